package com.omadahealth.github.swipyrefreshlayout.library;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Stand-in for the SwipyRefreshLayout library (no registry serves it). It hands on to AndroidX
 * SwipeRefreshLayout, so a pull from the top calls onRefresh(TOP).
 */
public class SwipyRefreshLayout extends SwipeRefreshLayout {

    public interface OnRefreshListener {
        void onRefresh(SwipyRefreshLayoutDirection direction);
    }

    public SwipyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(final OnRefreshListener listener) {
        super.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Only TOP is ever reported here, unlike the library, which also reports pulls
                // from the bottom.
                listener.onRefresh(SwipyRefreshLayoutDirection.TOP);
            }
        });
    }
}
