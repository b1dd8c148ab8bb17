/*
 * A ShapeTextView with no behavior of its own: each of its three constructors passes its arguments
 * straight to the matching base constructor, so all styling and attribute handling comes from
 * ShapeTextView.
 */
package com.calrelor.shoppingmall.ui.customview;

import android.content.Context;
import android.util.AttributeSet;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CountDownTextView extends ShapeTextView {
    public CountDownTextView(@NotNull Context context) {
        super(context);
    }

    public CountDownTextView(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownTextView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
