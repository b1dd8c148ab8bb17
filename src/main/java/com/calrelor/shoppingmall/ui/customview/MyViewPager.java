/*
 * A ViewPager with a fixed height and touch handling that splits gestures between itself and its
 * parent by direction. The height comes from the fixedHeight style attribute, defaulting to 360
 * dp, and onMeasure applies it whatever the parent asks. onInterceptTouchEvent blocks parent
 * interception at the start of every event and records the down point. Once a move passes
 * touchSlop, it either claims a horizontal drag or releases a vertical one to the parent.
 */
package com.calrelor.shoppingmall.ui.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.viewpager.widget.ViewPager;

import com.calrelor.shoppingmall.R;
import com.calrelor.shoppingmall.application.MyApplication;

/**
 *
 * @description 可指定页面高度的viewpager
 */

public class MyViewPager extends ViewPager {
    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        readStyleAttrs(attrs);
    }

    public float downX, downY;//用户按下手指的横纵坐标
    public int touchSlop;

    private void setParentScrollAble(boolean flag){
        this.getParent().requestDisallowInterceptTouchEvent(!flag);//请求Parent view不处理touch事件
    }

    /**
     * 自定义属性页面高
     */
    public int fixedHeight;

    public final void readStyleAttrs(AttributeSet attrs) {
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.MyViewPager);
        // When the attribute is absent, the 360 dp default converted through dp2px is used; the
        // value is in pixels.
        fixedHeight = (int) array.getDimension(R.styleable.MyViewPager_fixedHeight,
                MyApplication.getInstance().dp2px(360));
        array.recycle();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        setParentScrollAble(false);
        int action =  ev.getAction();
        switch (action){
            case MotionEvent.ACTION_DOWN:
                // 暂时没考虑多指
                downX =  ev.getX();
                downY =  ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float tempX = ev.getX();
                float tempY = ev.getY();
                float absX = Math.abs(tempX - downX);
                float absY = Math.abs(tempY - downY);
                // Horizontal is checked first, so a diagonal move past the slop on both axes, say
                // 20 px right and 30 px down with a slop of 16, is taken by the pager.
                if (absX > touchSlop) {//x方向上移动最小距离阻值
                    return true;
                }
                if (absY > touchSlop) {
                    // y方向上交给父容器处理
                    setParentScrollAble(true);
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
                // 默认状态
                this.setParentScrollAble(false);
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Keeps the measured width and replaces the height with fixedHeight, in pixels.
        setMeasuredDimension(getMeasuredWidth(), fixedHeight);
    }

    public MyViewPager(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        readStyleAttrs(null);
    }
}
