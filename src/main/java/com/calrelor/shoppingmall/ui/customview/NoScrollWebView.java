/*
 * Measures a WebView against a near-unlimited height, so it grows to its content rather than to
 * the height its parent offers.
 */
package com.calrelor.shoppingmall.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class NoScrollWebView extends WebView {

    public NoScrollWebView(@NonNull Context context) {
        super(context);
    }



    public NoScrollWebView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

    }

    public NoScrollWebView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 fits in the 30-bit size field, so getSize returns it unchanged.
        // The incoming height spec is ignored.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(Integer.MAX_VALUE >> 2), MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
