/*
 * An image view that can be dragged around its parent and still works as a clickable view. On down
 * it records the touch point. A move past 10 pixels on either axis marks a drag and repositions
 * the view under the finger. On up it clicks when no drag happened, and otherwise clears the drag
 * flag. onTouchEvent returns true for every event, so the view keeps the whole gesture.
 */
package com.calrelor.shoppingmall.ui.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DraggableView extends AppCompatImageView {
    public float downX;
    public float downY;
    /**
     * Set by a drag and cleared on the next up. setMove lets callers change it from outside, which
     * decides whether that up clicks.
     */
    public boolean moving;

    public DraggableView(@Nullable Context context) {
        super(context);
        Intrinsics.checkNotNull(context);
    }

    public DraggableView(@Nullable Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNull(context);
    }

    public DraggableView(@Nullable Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNull(context);
    }

    public final void setMove(boolean move) {
        this.moving = move;
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public boolean onTouchEvent(@NotNull MotionEvent event) {
        switch (event.getAction()) {
            case 0:
                this.downX = event.getX();
                this.downY = event.getY();
                break;
            case 1:
                if (!this.moving) {
                    performClick();
                    break;
                } else {
                    this.moving = false;
                    break;
                }
            case 2:
                if (Math.abs(event.getX() - this.downX) > 10.0f || Math.abs(event.getY() - this.downY) > 10.0f) {
                    this.moving = true;
                    // The event x is relative to the view, so adding getLeft gives the parent
                    // coordinate, and subtracting half the width centers the view there. For
                    // example, left 100, width 40 and a touch at 30 give a new left of 110.
                    int left = (((int) event.getX()) + getLeft()) - (getMeasuredWidth() / 2);
                    int top = (((int) event.getY()) + getTop()) - (getMeasuredHeight() / 2);
                    layout(left, top, left + getMeasuredWidth(), top + getMeasuredHeight());
                    break;
                }
        }
        return true;
    }
}
