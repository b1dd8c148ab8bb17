/*
 * A vertical wheel picker that draws strings around a center row, enlarging and fading each row by
 * its distance from the center. Drags set a pixel offset, scrollOffset, which updateScrollOffset
 * turns into whole rows, itemOffset. A release either starts a Scroller fling, which computeScroll
 * drives frame by frame, or calls settleToNearestItem. That method rounds to the nearest row,
 * commits selectedIndex, notifies the listener and zeroes the offsets. setCurIndex settles first
 * and then animates toward its target. normalizeIndex maps any row offset to a list position,
 * wrapping when loop is on and clamping otherwise.
 */
package com.calrelor.shoppingmall.ui.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.calrelor.shoppingmall.R;

import java.util.ArrayList;

import g7.LogUtils;

public class EasyPickerView extends View {
    public ArrayList<String> dataList = new ArrayList<>();
    /**
     * Becomes true once a move passes touchSlop and stays true until the up event, so later small
     * moves still scroll and an up without a drag counts as a tap.
     */
    public boolean dragging = false;
    public Paint.FontMetrics fontMetrics;
    public float flingStartOffset;
    public OnScrollChangedListener scrollListener;
    public Scroller scroller;
    public float scrollDelta;
    /**
     * Pixel displacement of the content from the committed row, positive when the content is
     * dragged down. During a drag it is the total since the down event, not a per-move step.
     */
    public float scrollOffset;
    public int selectedIndex;
    public int centerX;
    public int centerY;
    public int viewHeight;
    /**
     * Text height only, from the font metrics' bottom minus top. Each layout step adds itemSpacing
     * to get the row pitch.
     */
    public int itemHeight;
    public float downY;
    /**
     * Whole rows the content has moved from selectedIndex during a scroll, positive downward, so
     * the center row is selectedIndex minus this value.
     */
    public int itemOffset;
    public int itemSpacing;
    public int textSize;
    public int textColor;
    public int touchSlop;
    public int viewWidth;
    /**
     * The widest string measured so far. onMeasure scales it by zoomRatio because the center row
     * is drawn that much larger.
     */
    public float maxTextWidth;
    public int minFlingVelocity;
    public int maxFlingVelocity;
    public int visibleCount;
    public float zoomRatio;
    public float minAlpha;
    public TextPaint textPaint;
    /**
     * 是否循环滚动
     */
    public boolean loop;
    public VelocityTracker velocityTracker;

    public EasyPickerView(Context context) {
        this(context, null);
    }

    public EasyPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EasyPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Defaults when an attribute is absent: 16sp text, black, 20dp spacing, a center row twice
        // as large, edge alpha 0.4, looping on and three visible rows.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.EasyPickerView, defStyleAttr, 0);
        textSize = a.getDimensionPixelSize(R.styleable.EasyPickerView_textSize, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        textColor = a.getColor(R.styleable.EasyPickerView_textColor, Color.BLACK);
        itemSpacing = a.getDimensionPixelSize(R.styleable.EasyPickerView_pickerItemSpacing, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics()));
        zoomRatio = a.getFloat(R.styleable.EasyPickerView_zoomRatio, 2f);
        minAlpha = a.getFloat(R.styleable.EasyPickerView_minAlpha, 0.4f);
        loop = a.getBoolean(R.styleable.EasyPickerView_isLoop, true);

        visibleCount = a.getInteger(R.styleable.EasyPickerView_visibleCount, 3);
        a.recycle();

        textPaint = new TextPaint();
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);
        fontMetrics = textPaint.getFontMetrics();
        itemHeight = (int) (fontMetrics.bottom - fontMetrics.top);

        //初始化移动的帮助类
        scroller = new Scroller(context);
        minFlingVelocity = ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity();
        maxFlingVelocity = ViewConfiguration.get(getContext()).getScaledMaximumFlingVelocity();
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    /**
     * 设置展示的列表
     */
    public void setDataList(ArrayList<String> list) {
        dataList.clear();
        dataList.addAll(list);

        // We have to recalculate the text width and the selected item position
        // after having a new data set
        if (list != null && list.size() > 0) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                float textWidth = textPaint.measureText(list.get(i));
                if (textWidth > maxTextWidth) {
                    maxTextWidth = textWidth;
                }
            }
            // A non-empty list always starts at its first entry. requestLayout follows because the
            // measured width depends on maxTextWidth.
            selectedIndex = 0;
        }
        requestLayout();
        invalidate();
    }

    /**
     * 动画实现从itemOffset归零的过程
     */
    private void startScrollToIndex(int value) {
        // dy moves the content by whole row pitches and is negative when a later index must come
        // to the center. With looping, the shorter way round is chosen. For example, with size 5
        // and pitch 100, moving from 0 to 4 gives iFinal -4, tFinal 400 and tBegin 100, so dy is
        // +100 instead of -400.
        int itemHeight = this.itemHeight + itemSpacing;

        int dy;
        if (!loop) {
            dy = (selectedIndex - value) * itemHeight;
        } else {
            int iFinal = selectedIndex - value;
            int tFinal = Math.abs(iFinal) * itemHeight;
            int tBegin = itemHeight * (dataList.size() - Math.abs(iFinal));
            if (iFinal > 0) {
                dy = tFinal < tBegin ? tFinal : -tBegin;
            } else {
                dy = tFinal < tBegin ? -tFinal : tBegin;
            }
        }
        // Scrolls from 0 to dy; computeScroll moves scrollOffset toward dy until the
        // scroller finishes, then the settle commits the new index.
        scroller.startScroll(0, 0, 0, dy);
        invalidate();
    }

    /**
     * 移动指定的距离
     */
    public void moveBy(int value) {
        // value is relative to the current selection, so moveBy(1) targets the next row. At a
        // non-looping end the clamped target equals the current index, and setCurIndex does
        // nothing.
        int index = normalizeIndex(value);
        setCurIndex(index);
    }

    public int getCurIndex() {
        return normalizeIndex(-itemOffset);
    }

    /**
     * 移动到指定的item项
     */
    public void setCurIndex(int value) {
        if (value < 0 || value >= dataList.size() || selectedIndex == value)
            return;
        LogUtils.log("movetO=" + value);
        //如果动画没执行完要强制执行到最后
        if (!scroller.isFinished()) {
            scroller.forceFinished(true);
        }
        //修正位置到靠近当前位置
        settleToNearestItem();
        // startScrollToIndex runs on a later pass of the message loop, after the settle above has
        // committed selectedIndex and zeroed the offsets, so its distance is measured from the row
        // now shown.
        post(() -> startScrollToIndex(value));
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Stops any parent from intercepting gestures that start here, so vertical drags move the
        // picker rather than a scrolling parent.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(event);
    }

    /**
     * 重置滚动状态
     */
    public final void resetScrollState() {
        scrollOffset = 0;
        flingStartOffset = 0;
        itemOffset = 0;
        scrollDelta = 0;
    }

    /**
     * Rounds the partial row. With pitch 100, scrollOffset 260 and itemOffset 2, the remainder 60
     * exceeds 50, so itemOffset becomes 3 and the row three before the old selection is committed.
     * onItemSelected is sent even when the index did not change.
     */
    public final void settleToNearestItem() {
        int itemHeight = this.itemHeight + itemSpacing;
        if (scrollOffset % itemHeight > itemHeight * 0.5f) {
            itemOffset++;
        } else if (scrollOffset % itemHeight < -itemHeight * 0.5f) {
            itemOffset--;
        }
        // 计算当前应该选中哪一个item
        selectedIndex = normalizeIndex(-itemOffset);
        // 突然跳过去
        scrollDelta = itemOffset * itemHeight - scrollOffset;
        scrollOffset += scrollDelta;
        if (scrollListener != null) {
            scrollListener.onItemSelected(selectedIndex);
        }
        resetScrollState();
        postInvalidate();
    }

    /**
     * 计算一个 index 最终正确的值
     *
     * @return 最终正确的值
     */
    public final int normalizeIndex(final int index) {
        //规划化选中的索引
        int resultIndex = selectedIndex + index;

        // The sum is relative to selectedIndex. Without looping it is clamped to the list. An
        // empty list also takes the clamping path, which gives 0 for negative sums and -1
        // otherwise.
        if (loop && !dataList.isEmpty()) {//如果循环滚动就等于用余数就为了达到滚动过最后要滚出最初的视线
            if (resultIndex < 0) {
                // Wraps negatives, e.g. size 5: -1 gives 4 and -6 gives 4. The list is never
                // empty here.
                resultIndex = dataList.size() + (resultIndex + 1) % dataList.size() - 1;
            } else if (resultIndex > (dataList.size() - 1)) {
                resultIndex = resultIndex % dataList.size();
            }
        } else {
            if (resultIndex < 0) {
                resultIndex = 0;
            } else if (resultIndex > (dataList.size() - 1)) {
                resultIndex = dataList.size() - 1;
            }
        }

        return resultIndex;
    }

    /**
     * 通过系统的数值进行计算 itemOffset 的值
     */
    public final void updateScrollOffset() {
        // The int cast truncates toward zero, so the row count changes only after a full pitch.
        // With pitch 100, a scrollOffset of -250 gives -2, and the center shows the row two after
        // the selection.
        int itemHeight = this.itemHeight + itemSpacing;
        int offset = (int) (scrollOffset / itemHeight);//计算偏移量
        if (!loop) {//如果不是循环滚动则计算当前选中的下标是否在合法范围内
            int changedIndex = selectedIndex - offset;
            // Without looping, a row count that would pass either end is not applied, and the view
            // settles instead.
            if (changedIndex < 0 || changedIndex >= dataList.size()) {
                settleToNearestItem();
                return;
            }
        }
        if (itemOffset != offset) {
            itemOffset = offset;
            if (scrollListener != null) {
                scrollListener.onItemScrolling(normalizeIndex(-offset));
            }
        }
        postInvalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (dataList == null || dataList.size() <= 0) {
            return;
        }
        //设置显示区域的宽度和高度，仅仅在这区域内部进行绘制
        canvas.clipRect(centerX - viewWidth / 2, centerY - viewHeight / 2, centerX + viewWidth / 2, centerY + viewHeight / 2);

        int listSize = dataList.size();

        int itemHeight = this.itemHeight + itemSpacing;
        // One row more than half the visible count is drawn on each side; with 3 visible rows that
        // is offsets -2 to 2, so a row sliding in is painted before it reaches the clipped area.
        int radius = (visibleCount / 2) + 1;
        //避免直接中间一个值突然过渡到最小值
        for (int i = -radius; i <= radius; i++) {
            // Uses the uncommitted itemOffset, so the drawing follows a scroll before it settles.
            // With looping, the index wraps the same way normalizeIndex wraps.
            int index = selectedIndex - itemOffset + i;
            if (loop) {
                if (index < 0) {//如果超过第一个元素则从后开始取
                    index = dataList.size() + (index + 1) % dataList.size() - 1;
                } else if (index > (dataList.size() - 1)) {//如果超过最后一个元素则从头开始
                    index = index % dataList.size();
                }
            }
            // 越界不画
            if (index < 0 || index >= listSize) {
                continue;
            }

            //计算出本次绘制的文字的y坐标
            int startY = (int) (i * itemHeight + centerY + scrollOffset % itemHeight);

            // 根据绘制位置与中心的距离计算缩放比例
            float ratio = (1.0f - Math.abs(startY - centerY) * 1.0f / itemHeight);
            // ratio is 1 at the center and 0 one pitch away. With zoomRatio 2, a row half a pitch
            // off gets scale 1.5, and rows farther than a pitch are clamped to 1.
            float scale = ratio * (zoomRatio - 1.0f) + 1.0f; // 放大
            scale = scale < 1.0f ? 1.0f : scale;
            float alpha = minAlpha;//最小透明度
            if (zoomRatio != 1.0f) {//默认是放大到2倍
                // Alpha rises linearly with scale from minAlpha to 1, so with the defaults the
                // half-pitch row gets 0.4 + 0.6 × 0.5 = 0.7. With zoomRatio 1 the division would
                // be by zero, so this step is skipped and every row keeps minAlpha.
                alpha += (1.0f - minAlpha) * ((scale - 1.0f) / (zoomRatio - 1.0f));
            }

            // 绘制文字放大
            textPaint.setTextSize(textSize * scale);
            textPaint.setAlpha((int) (alpha * 255));

            Paint.FontMetrics metrics = textPaint.getFontMetrics();
            String content = dataList.get(index);
            float textWidth = textPaint.measureText(content);
            // Subtracting the mean of ascent and descent, read at the new size, puts the middle of
            // the glyphs on startY.
            canvas.drawText(content, centerX - textWidth / 2f, startY - (metrics.ascent + metrics.descent) / 2, textPaint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measuredWidth;
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        // The width fits the widest string at the enlarged center size plus horizontal padding. It
        // is used unless the width mode is EXACTLY.
        viewWidth = (int) (maxTextWidth * zoomRatio + getPaddingLeft() + getPaddingRight());
        measuredWidth = widthMode == MeasureSpec.EXACTLY ? widthSize : viewWidth;

        int measuredHeight;
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        viewHeight = itemHeight * visibleCount + itemSpacing * visibleCount;
        measuredHeight = heightMode == MeasureSpec.EXACTLY ? heightSize : viewHeight + getPaddingTop() + getPaddingBottom();

        centerX = measuredWidth / 2;
        centerY = measuredHeight / 2;

        setMeasuredDimension(measuredWidth, measuredHeight);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = true;
        // 待跟踪速度。
        trackVelocity(event);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A touch during a fling or animation stops it and commits the nearest row, so the
                // new drag starts from rest.
                if (!scroller.isFinished()) {
                    scroller.forceFinished(true);
                    settleToNearestItem();
                }
                downY = event.getY();
                break;

            case MotionEvent.ACTION_MOVE:
                scrollOffset = event.getY() - downY;
                if (dragging || Math.abs(scrollOffset) > touchSlop) {
                    dragging = true;
                    updateScrollOffset();
                }
                break;
            case MotionEvent.ACTION_UP:
                // Fling speed is two thirds of the tracked velocity, so 3000 px/s flings at 2000.
                int velocity = getScrollYVelocity() * 2 / 3;
                if (Math.abs(velocity) > minFlingVelocity) {
                    flingStartOffset = scrollOffset;
                    // The fling starts at 0 and has no vertical bound. computeScroll adds
                    // flingStartOffset to it, so the motion continues from where the finger
                    // released the content.
                    scroller.fling(0, 0, 0, velocity, 0, 0, -Integer.MAX_VALUE, Integer.MAX_VALUE);
                    invalidate();
                } else {
                    //没有滚动就近修整位置
                    settleToNearestItem();
                }

                // 如果没有拖拽，当点击在视图的上三分之一时减1，点击在下三分之一时加1。
                if (!dragging) {
                    // Compared against viewHeight, the rows' height without padding. With a
                    // viewHeight of 300, a tap above 100 moves back one row, a tap below 200 moves
                    // forward one, and the middle does nothing.
                    if (this.downY < viewHeight / 3) { // 点击屏幕上方
                        moveBy(-1);
                    } else if (this.downY > viewHeight * 2 / 3) { // 点击屏幕下方
                        moveBy(1);
                    }
                }
                dragging = false;
                // Released on every up. trackVelocity obtains a fresh tracker on the next event.
                recycleVelocityTracker();
                break;
        }
        return result;
    }

    /**
     * Reads the tracker filled by trackVelocity, which onTouchEvent calls before handling any
     * action. Units of 1000 give pixels per second, capped at maxFlingVelocity.
     */
    private int getScrollYVelocity() {
        VelocityTracker velocityTracker = this.velocityTracker;
        //以每秒像素数计算速度
        velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
        return (int) velocityTracker.getYVelocity();
    }

    public final void trackVelocity(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        this.velocityTracker.addMovement(event);
    }

    /**
     * 计算滚动
     */
    @Override
    public void computeScroll() {
        // While the scroller runs, each call sets scrollOffset to the start offset plus the
        // scroller's position and updates the row count. The step on which it finishes settles
        // instead.
        if (scroller.computeScrollOffset()) {
            scrollOffset = flingStartOffset + this.scroller.getCurrY();
            if (!scroller.isFinished()) {
                updateScrollOffset();
            } else {
                settleToNearestItem();
            }
        }
    }


    public final void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * Returns the live list, so changing it directly skips the width measurement and selection
     * reset that setDataList performs.
     */
    public ArrayList<String> getDataList() {
        return dataList;
    }

    public void setOnScrollChangedListener(OnScrollChangedListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    /**
     * onItemScrolling fires from updateScrollOffset each time the whole-row count changes.
     * onItemSelected fires from settleToNearestItem when a position is committed.
     */
    public interface OnScrollChangedListener {
        /**
         * 展示的区域正在滚动
         */
        void onItemScrolling(int position);

        /**
         * 展示的区域以及停下来选中了
         */
        void onItemSelected(int position);
    }
}
