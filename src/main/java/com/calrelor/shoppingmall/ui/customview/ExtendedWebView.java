/*
 * A WebView that decides on each touch whether its grandparent may take the gesture.
 * onOverScrolled records in clampedX whether the last horizontal scroll hit an edge. onTouchEvent
 * reads that flag on each single-finger move, so the grandparent can intercept horizontal drags
 * only once the page cannot scroll further sideways.
 */
package com.calrelor.shoppingmall.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

import androidx.core.view.MotionEventCompat;

/**
 *
 * @description 功能更完善的WebView
 */

public class ExtendedWebView extends WebView {

    public boolean clampedX = false;

    public ExtendedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        this.clampedX = clampedX;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if(MotionEventCompat.getPointerCount(ev) == 1) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // A new gesture clears the edge flag and blocks the grandparent from
                    // intercepting until a move reports an edge.
                    clampedX = false;
                    getParent().getParent().requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_MOVE:
                    getParent().getParent().requestDisallowInterceptTouchEvent(!clampedX);//如果水平方向滑动到底，不拦截Touch事件，让父容器来捕获这个事件
                    break;
                default:
                    getParent().getParent().requestDisallowInterceptTouchEvent(false);
            }
        } else {
            // With two or more fingers the grandparent is kept from intercepting, leaving
            // multi-touch to the WebView.
            getParent().getParent().requestDisallowInterceptTouchEvent(true);
        }

        return super.onTouchEvent(ev);
    }

    public ExtendedWebView(Context context) {
        super(context);
    }
}
