/*
 * A HorizontalScrollView that passes each real change of scroll position to a list of listeners.
 * onScrollChanged forwards to scrollDispatcher only when x or y differs from the old value. The
 * dispatcher calls onSheetScrollChanged on each non-null listener in list order, and all of this
 * happens before the superclass handles the change.
 */
package com.calrelor.shoppingmall.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * @description 自定义水平滚动视图
 */

public class MySheetHorizontalScrollView extends HorizontalScrollView {

    public MySheetHorizontalScrollView(Context context) {
        // The shorter constructors chain to the three-argument one with null attributes and
        // default style 0.
        this(context, null);
    }

    public MySheetHorizontalScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MySheetHorizontalScrollView(Context context, AttributeSet attrs,
                                       int defStyle) {
        super(context, attrs, defStyle);

    }

    public ScrollListenerDispatcher scrollDispatcher = new ScrollListenerDispatcher();

    /**
     * 将滚动变化分发给已注册的监听器
     * */
    public static class ScrollListenerDispatcher {
        public List<OnScrollListener> listeners = new ArrayList<OnScrollListener>();
        public void dispatchScrollChanged(int l, int t, int oldl, int oldt) {
            if(null != listeners && listeners.size() >0) {
                // The indexed loop re-reads size on each pass, so a listener added during dispatch
                // is also called in the same pass.
                for(int i = 0; i < listeners.size(); i++) {
                    OnScrollListener listener = listeners.get(i);
                    if(null != listener) {
                        listener.onSheetScrollChanged(l, t, oldl, oldt);
                }
                }
            }
        }
    }

    @Override
    public void onScrollChanged(int x, int y, int oldX, int oldY) {
        if (scrollDispatcher != null && ((x != oldX) || (y != oldY))) {
            scrollDispatcher.dispatchScrollChanged(x, y, oldX, oldY);
        }
        super.onScrollChanged(x, y, oldX, oldY);
    }

    public interface OnScrollListener{
        void onSheetScrollChanged(int x, int y, int oldX, int oldY);
    }
}
