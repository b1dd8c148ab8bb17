/*
 * A NestedScrollView that reports each scroll change to one optional listener as a scaled value
 * rather than the raw offset. onScrollChanged first lets the base class update, then passes the
 * current vertical scroll position times 0.65, so a 200-pixel scroll reports 130. With no listener
 * set it does nothing.
 */
package com.calrelor.shoppingmall.ui.customview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AnimationNestedScrollView extends NestedScrollView {
    /**
     * Stays null until setOnAnimationScrollListener is called. Each call replaces the previous
     * listener, and passing null stops the reports.
     */
    public OnAnimationScrollListener scrollListener;

    public interface OnAnimationScrollListener {
        void onScrolled(float scrollHeight);
    }

    public AnimationNestedScrollView(@NotNull Context context) {
        super(context);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        OnAnimationScrollListener onAnimationScrollListener = scrollListener;
        if (onAnimationScrollListener != null) {
            Intrinsics.checkNotNull(onAnimationScrollListener);
            onAnimationScrollListener.onScrolled(((float) getScrollY()) * 0.65f);
        }
    }

    public AnimationNestedScrollView(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimationNestedScrollView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final void setOnAnimationScrollListener(OnAnimationScrollListener listener) {
        scrollListener = listener;
    }
}
