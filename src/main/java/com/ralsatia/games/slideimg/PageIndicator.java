/*
 * Lets a view attach to a ViewPager and follow its page changes.
 */
package com.ralsatia.games.slideimg;

import androidx.viewpager.widget.ViewPager;

/**
 * An indicator that follows the pages of a ViewPager.
 */
public interface PageIndicator {
    void setViewPager(ViewPager view);
}
