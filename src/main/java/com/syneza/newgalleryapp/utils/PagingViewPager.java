/*
 * Wraps ViewPager so that a flag can block page swipes while the pages' own views still get their
 * touches.
 */
package com.syneza.newgalleryapp.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * The main screen's pager (fragment_main viewPager): a ViewPager whose swiping can be turned off.
 */
public class PagingViewPager extends ViewPager {
    /**
     * Starts true, so the pager swipes until setPagingEnabled(false) is called.
     */
    private boolean pagingEnabled = true;

    public PagingViewPager(Context context) {
        super(context);
    }

    public PagingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingEnabled(boolean enabled) {
        pagingEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // With paging off, false is returned before ViewPager sees the event, so no drag starts
        // and children keep the gesture; onTouchEvent below likewise consumes nothing.
        return pagingEnabled && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return pagingEnabled && super.onTouchEvent(event);
    }
}
