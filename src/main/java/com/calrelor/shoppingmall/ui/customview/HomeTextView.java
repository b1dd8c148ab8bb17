/*
 * A TextView that reports itself as focused at all times, so marquee text keeps scrolling without
 * real focus; the constructors only pass through to TextView.
 */
package com.calrelor.shoppingmall.ui.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 *
 * @description 走马灯的 textview
 */
@SuppressLint("AppCompatCustomView")
public class HomeTextView extends TextView{
    public HomeTextView(Context context) {
        super(context);
    }

    public HomeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isFocused() {//始终视为获得焦点，使走马灯持续滚动
        return true;
    }
}
