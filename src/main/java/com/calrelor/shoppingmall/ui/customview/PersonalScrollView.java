/*
 * A ScrollView that stretches vertically when pulled past its top or bottom and springs back on
 * release. At an edge, while enabled and not animating, onInterceptTouchEvent tracks the active
 * pointer and starts dragging once a pull away from that edge passes touchSlop. onTouchEvent then
 * turns the pull distance into a scale through computeDamping and applies it with the pivot on the
 * pulled edge. On up or cancel, animateRelease animates the scale back to 1. downY,
 * activePointerId, pullDistance and pullScale are shared by both touch methods.
 */
package com.calrelor.shoppingmall.ui.customview;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.widget.ScrollView;

import androidx.core.view.MotionEventCompat;
import androidx.core.view.ViewCompat;

/**
 *
 * @description 到达顶部或底部时可弹性拉伸的 scrollview
 */

public class PersonalScrollView extends ScrollView {

    public float downY;// 记录手指按下时的y坐标
    /**
     * Current vertical scale, where 1 means unstretched; animateRelease starts from it and resets
     * it to 1 at once.
     */
    public float pullScale;

    public static boolean setAnimating(PersonalScrollView personalScrollView, boolean animating) {
        personalScrollView.animating = animating;
        return animating;
    }

    public boolean animating;
    /**
     * Set once a pull passes touchSlop; while true, onInterceptTouchEvent claims the gesture.
     */
    public boolean dragging;
    public int touchSlop;
    /**
     * Set to -1 after up or cancel to mean no pointer is being tracked.
     */
    public int activePointerId;
    /**
     * Last signed pull from onTouchEvent; on release, when content fits both edges, its sign picks
     * which edge springs back.
     */
    public float pullDistance;


    public PersonalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);

        ViewConfiguration vc = ViewConfiguration.get(getContext());
        touchSlop = vc.getScaledTouchSlop(); // 最小位移距离
    }


    private void onAnimationFrame(boolean isTop, ValueAnimator animation) {
        float animatedValue = (float) animation.getAnimatedValue();
        if (isTop) {
            scaleFromTop(animatedValue);
        } else {
            scaleFromBottom(animatedValue);
        }
    }

    public final void animateRelease(final boolean isTop) {
        // The current scale is captured as the start value before pullScale is reset, so the
        // animation runs from the stretched value to 1 over 300 ms with a decelerating curve.
        ValueAnimator animator = ValueAnimator.ofFloat(pullScale, 1);
        pullScale = 1;
        animator.setDuration(300);
        animator.setInterpolator(new DecelerateInterpolator(2));
        animator.addUpdateListener(animator1 -> onAnimationFrame(isTop, animator1));
        animator.addListener(new Animator.AnimatorListener() {
            @Override public void onAnimationStart(Animator animation) {
                // While true, onInterceptTouchEvent leaves touches to the plain ScrollView, unless
                // a new ACTION_DOWN clears it.
                animating = true;
            }

            @Override public void onAnimationEnd(Animator animation) {
                animating = false;
            }

            @Override public void onAnimationCancel(Animator animation) {
            }

            @Override public void onAnimationRepeat(Animator animation) {
            }
        });
        animator.start();
    }

    public final float computeDamping(float pullDistance) {
        // ratio is the pull as a fraction of screen height, capped at 1, and the scale is 1 + (2r
        // - r²)/5, rising from 1 to at most 1.2. A 480 px pull on a 1920 px screen gives r = 0.25
        // and 1 + (0.5 - 0.0625)/5 = 1.0875.
        float ratio = Math.min(1, pullDistance / getResources().getDisplayMetrics().heightPixels);

        return 1 + (2 * ratio - (float) Math.pow(ratio, 2)) / 5;
    }

    public final float getActivePointerY(MotionEvent event) {
        int index = event.findPointerIndex(activePointerId);
        if (index >= 0) {
            return event.getY(index);
        }
        // -1 marks a pointer id that is not in this event.
        return -1;
    }

    public final boolean isAtBottom() {
        return !ViewCompat.canScrollVertically(this, 1);
    }

    public final boolean isAtTop() {
        return !ViewCompat.canScrollVertically(this, -1);
    }

    public final void onPointerUp(MotionEvent event) {
        final int pointerIndex = MotionEventCompat.getActionIndex(event);
        final int pointerId = event.getPointerId(pointerIndex);

        if (pointerId == activePointerId) {
            // This was our active pointer going up. Choose a new
            // active pointer and adjust accordingly.
            final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
            activePointerId = event.getPointerId(newPointerIndex);
            // The other of the first two pointers takes over, and downY shifts by the gap so the
            // pull does not jump: with downY 100, lifted finger at 400 and new one at 300, downY
            // becomes 0 and the pull stays 300.
            downY += event.getY(newPointerIndex) - event.getY(pointerIndex);
        }
    }

    public final void scaleFromBottom(float pullScale) {
        this.setPivotY(getHeight());
        this.setScaleY(pullScale);
    }

    public final void scaleFromTop(float pullScale) {
        this.setPivotY(0);
        this.setScaleY(pullScale);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action =  MotionEventCompat.getActionMasked(ev);

        // A new touch during the spring-back clears the flag so the gesture can start a fresh
        // drag.
        if (animating && action == MotionEvent.ACTION_DOWN) {
            animating = false;
        }

        // Acts only at the top or bottom; in the middle of the content normal ScrollView
        // interception applies.
        if (!this.isEnabled() || animating || !(isAtTop() || isAtBottom())) {
            return super.onInterceptTouchEvent(ev);
        }

        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                activePointerId = ev.getPointerId(0);
                dragging = false;

                float y = getActivePointerY(ev);
                if (y == -1) {
                    return super.onInterceptTouchEvent(ev);
                }

                downY = y;
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                if (activePointerId == -1) {
                    return super.onInterceptTouchEvent(ev);
                }

                float y = getActivePointerY(ev);
                if (y == -1) {
                    return super.onInterceptTouchEvent(ev);
                }

                // Content taller than the view sits at one edge and takes pulls away from that
                // edge only, content that fits sits at both and takes either direction, and the
                // last branch returns to ScrollView when neither holds.
                if (isAtTop() && !isAtBottom()) {
                    if (y - downY > touchSlop && !dragging) {
                        dragging = true;
                    }
                } else if (!isAtTop() && isAtBottom()) {
                    if (downY - y > touchSlop && !dragging) {
                        dragging = true;
                    }
                } else if (isAtTop() && isAtBottom()) {
                    if (Math.abs(y - downY) > touchSlop && !dragging) {
                        dragging = true;
                    }
                } else {
                    return super.onInterceptTouchEvent(ev);
                }
                break;
            }

            case MotionEvent.ACTION_CANCEL: {
                activePointerId = -1;
                dragging = false;
                break;
            }

            case MotionEvent.ACTION_POINTER_UP: {
                onPointerUp(ev);
                break;
            }

            case MotionEvent.ACTION_UP: {
                activePointerId = -1;
                dragging = false;
            }
        }

        // Returning true once dragging takes the rest of the gesture from the children, so later
        // moves reach onTouchEvent.
        return dragging || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (MotionEventCompat.getActionMasked(ev)) {
            case MotionEvent.ACTION_DOWN: {
                activePointerId = ev.getPointerId(0);
                dragging = false;
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                float y = getActivePointerY(ev);

                if (isAtTop() && !isAtBottom()) {
                    pullDistance = y - downY;
                    // A negative pull, back toward the content, goes to normal ScrollView
                    // scrolling.
                    if (pullDistance < 0) {
                        return super.onTouchEvent(ev);
                    }

                    pullScale = computeDamping(pullDistance);
                    scaleFromTop(pullScale);
                } else if (!isAtTop() && isAtBottom()) {
                    pullDistance = downY - y;
                    if (pullDistance < 0) {
                        return super.onTouchEvent(ev);
                    }

                    pullScale = computeDamping(pullDistance);
                    scaleFromBottom(pullScale);
                } else if (isAtTop() && isAtBottom()) {
                    pullDistance = y - downY;
                    if (pullDistance > 0) {
                        pullScale = computeDamping(pullDistance);
                        scaleFromTop(pullScale);
                    } else {
                        pullScale = computeDamping(-pullDistance);
                        scaleFromBottom(pullScale);
                    }
                } else {
                    return super.onTouchEvent(ev);
                }
                // Consumes the move so the ScrollView does not also scroll the content while it is
                // stretched.
                return true;
            }

            case MotionEvent.ACTION_POINTER_UP: {
                onPointerUp(ev);
                break;
            }

            case MotionEvent.ACTION_POINTER_DOWN: {
                final int pointerIndex = MotionEventCompat.getActionIndex(ev);
                final int pointerId = ev.getPointerId(pointerIndex);

                // The new finger becomes the active pointer, and shifting downY by its offset from
                // the old one keeps the pull distance continuous.
                float oldY = getActivePointerY(ev);
                if (oldY != -1) {
                    downY += ev.getY(pointerIndex) - oldY;
                }
                activePointerId = pointerId;
                break;
            }

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                // Up and cancel both spring back from the edge being pulled; when content fits
                // both edges, the sign of the last pullDistance picks top or bottom.
                if (isAtTop() && !isAtBottom()) {
                    animateRelease(true);
                } else if (!isAtTop() && isAtBottom()) {
                    animateRelease(false);
                } else if (isAtTop() && isAtBottom()) {
                    if (pullDistance > 0) {
                        animateRelease(true);
                    } else {
                        animateRelease(false);
                    }
                } else {
                    return super.onTouchEvent(ev);
                }
                break;
            }
        }

        return super.onTouchEvent(ev);
    }
}
