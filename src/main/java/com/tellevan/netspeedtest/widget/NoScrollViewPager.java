/*
 * Extends ViewPager with a switch that, when turned off through setPagerEnabled, makes both touch
 * handlers report every event as unhandled, so the user cannot swipe between pages; while it is
 * on, events pass to ViewPager as usual.
 */
package com.tellevan.netspeedtest.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NoScrollViewPager extends ViewPager{
    /**
     * Starts true, so swiping between pages works until it is disabled.
     */
    private boolean pagerEnabled=true;
    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(!pagerEnabled){//不可滑动
            return false;
        }else{
            return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if(!pagerEnabled){//不可滑动
            return false;
        }else{
            return super.onInterceptTouchEvent(ev);
        }
    }
    public void setPagerEnabled(boolean pagerEnabled){
        this.pagerEnabled=pagerEnabled;
    }

}
