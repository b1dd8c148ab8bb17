/*
 * Lets a scrollable child inside a ViewPager2 page keep the drags it can use while the pager takes
 * the rest. Every intercept check passes the event to handleTouchEvent. That method finds the
 * nearest ViewPager2 ancestor, checks whether the first child can scroll along the pager's axis,
 * and toggles the disallow-intercept flag up the parent chain. The down position stored in
 * initialX and initialY is what later move events are measured from.
 */
package com.calrelor.shoppingmall.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

/**
 * 处理ViewPager2和RecyclerView同时滑动的冲突
 */
public final class NestedScrollableHost extends FrameLayout {
    /**
     * This is read in a field initializer, which runs after the FrameLayout constructor, so
     * getContext is already set.
     */
    public  int touchSlop = ViewConfiguration.get(this.getContext()).getScaledTouchSlop();
    public  float initialX;
    public  float initialY;

    private final ViewPager2 getParentViewPager() {
        ViewParent parent = this.getParent();
        View view = parent instanceof View ? (View)parent : null;

        // Walks up the parent chain until it reaches a ViewPager2 or a parent that is not a View.
        for(; view != null && !(view instanceof ViewPager2); view = parent instanceof View ? (View)parent : null) {
            parent = view.getParent();
        }

        return view instanceof ViewPager2 ? (ViewPager2)view : null;
    }

    private final View getChild() {
        return this.getChildCount() > 0 ? this.getChildAt(0) : null;
    }

    public final boolean canChildScroll(int orientation, float delta) {
        // The sign is inverted because a positive drag delta pulls content toward its start:
        // dragging right by 40 asks whether the child can scroll left (direction -1). Orientation
        // 0 is horizontal and 1 is vertical, matching ViewPager2's constants.
        int direction = -((int)Math.signum(delta));
        boolean canScroll = false;
        switch(orientation) {
            case 0: {
                View child = this.getChild();
                if (child != null) {
                    canScroll = child.canScrollHorizontally(direction);
                }
                return canScroll;
            }
            case 1: {
                View child = this.getChild();
                if (child != null) {
                    canScroll = child.canScrollVertically(direction);
                }
                return canScroll;
            }
            default:
                throw new IllegalArgumentException();
        }
    }

    public final void handleTouchEvent(MotionEvent event) {
        ViewPager2 parentViewPager = getParentViewPager();
        Integer orientation = null;
        if (parentViewPager != null) {
            orientation = parentViewPager.getOrientation();
        }
        if (orientation == null) {
            return;
        }
        int orientationValue = orientation;
        // A child that cannot scroll either way gets no special handling, which leaves every
        // gesture to the pager.
        if (!this.canChildScroll(orientationValue, -1.0F) && !this.canChildScroll(orientationValue, 1.0F)) {
            return;
        }
        // Action 0 is ACTION_DOWN. Parents are blocked at once so the pager cannot take the
        // gesture before its direction is known.
        if (event.getAction() == 0) {
            this.initialX = event.getX();
            this.initialY = event.getY();
            this.getParent().requestDisallowInterceptTouchEvent(true);
        } else if (event.getAction() == 2) {
            float dx = event.getX() - this.initialX;
            float dy = event.getY() - this.initialY;
            boolean isVpHorizontal = orientationValue == 0;
            // movement along the pager's axis counts half
            float scaledDx = Math.abs(dx) * (isVpHorizontal ? .5f : 1f);
            float scaledDy = Math.abs(dy) * (isVpHorizontal ? 1f : .5f);
            // Nothing changes until a scaled move passes the slop. With a horizontal pager, a slop
            // of 16, dx 30 and dy 20 scale to 15 and 20, so the gesture counts as perpendicular.
            if (scaledDx > this.touchSlop || scaledDy > this.touchSlop) {
                if (isVpHorizontal == (scaledDy > scaledDx)) {
                    // Gesture is perpendicular, allow all parents to intercept
                    this.getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    // Gesture is parallel, query child if movement in that direction is possible
                    if (this.canChildScroll(orientationValue, isVpHorizontal ? dx : dy)) {
                        // Child can scroll, disallow all parents to intercept
                        this.getParent().requestDisallowInterceptTouchEvent(true);
                    } else {
                        // Child cannot scroll, allow all parents to intercept
                        this.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        this.handleTouchEvent(e);
        return super.onInterceptTouchEvent(e);
    }

    public NestedScrollableHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedScrollableHost(Context context) {
        super(context);
    }
}
