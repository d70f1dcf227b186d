/*
 * Paints a centred row of page dots for a ViewPager. setViewPager stores the pager and takes its
 * current page. It also adds a page-change listener and, if an adapter is set, a data observer;
 * both only record state and request a redraw. onDraw reads the page count afresh each time and
 * fills the dot of the current page. Nothing is drawn until a pager with an adapter is attached.
 */
package com.ralsatia.games.slideimg;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Draws one circle per page of the pager, centred in a row, and fills the current page's circle.
 */
public class CirclePageIndicator extends View implements PageIndicator {
    private final Paint paintStroke = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private ViewPager viewPager;
    private int currentPage;

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This is 4 dp in pixels, for example 12 px at density 3; the stroke width (radius / 3)
        // and the dot spacing (radius * 3) derive from it.
        radius = 4 * getResources().getDisplayMetrics().density;
        paintStroke.setStyle(Paint.Style.STROKE);
        paintStroke.setColor(Color.DKGRAY);
        paintStroke.setStrokeWidth(radius / 3);
        paintFill.setColor(Color.DKGRAY);
    }

    @Override
    public void setViewPager(ViewPager view) {
        viewPager = view;
        currentPage = view.getCurrentItem();
        view.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                invalidate();
            }
        });
        if (view.getAdapter() != null) {
            // Only an adapter present at this moment gets an observer; one set on the pager later
            // is not watched here.
            view.getAdapter().registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    invalidate();
                }
            });
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        int count = viewPager.getAdapter().getCount();
        float spacing = radius * 3;
        // Centres the row of dot centres: width 300, radius 12 and 3 pages give spacing 36, a
        // first centre at (300 − 72) / 2 = 114 and a last one at 186.
        float left = (getWidth() - spacing * (count - 1)) / 2f;
        float cy = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            // If a data change leaves currentPage outside 0..count−1, no dot is filled until the
            // next page selection.
            canvas.drawCircle(left + i * spacing, cy, radius, i == currentPage ? paintFill : paintStroke);
        }
    }
}
