/*
 * A banner indicator that, when there is more than one page, draws a rounded translucent badge
 * showing the current page as "position/total". onMeasure sizes the view to the badge and onDraw
 * paints it, both through the paint and config inherited from BaseIndicator. With one page or
 * none, it draws nothing and keeps the default measurement.
 */
package com.calrelor.shoppingmall.ui.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.youth.banner.indicator.BaseIndicator;
import com.youth.banner.util.BannerUtils;

public final class NumIndicator extends BaseIndicator {
    public final Float  indicatorWidth=(float) BannerUtils.dp2px(34.f);
    public final Float  indicatorHeight=(float) BannerUtils.dp2px(16.f);
    public final Float  indicatorRadius=(float) BannerUtils.dp2px(8.f);
    public NumIndicator(Context context) {
        this(context,null);
    }



    public NumIndicator(Context context, AttributeSet attrs) {
        this(context,attrs,0);

    }

    public NumIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Centre alignment makes the x passed to drawText the middle of the text.
        this.mPaint.setTextSize((float) BannerUtils.dp2px(12));
        this.mPaint.setTextAlign(Paint.Align.CENTER);
    }
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int itemCount = this.config.getIndicatorSize();
        if (itemCount <= 1) {
            return;
        }
// 绘制矩形内圆角背景
        float width = (float) this.indicatorWidth;
        RectF rectF = new RectF(0.0F, 0.0F, width, (float) this.indicatorHeight);
        this.mPaint.setColor(Color.parseColor("#54000000"));
        canvas.drawRoundRect(rectF, (float) this.indicatorRadius, (float) this.indicatorRadius, this.mPaint);
// 绘制文本
        int curPosition = this.config.getCurrentPosition();
        // Position is zero-based, so the third of five pages reads "3/5".
        String currentText = String.format("%d/%d", curPosition + 1, itemCount);
        this.mPaint.setColor(-1);
        // Half of 34dp is the badge's horizontal centre.
        float textX = this.indicatorWidth / 2;
        double height = (double) ((float) this.indicatorHeight);
        // The text baseline sits at three quarters of the badge height, which is 12dp of 16dp.
        canvas.drawText(currentText, textX, (float)(height * 0.75D), this.mPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (this.config.getIndicatorSize() <= 1) {
            return;
        }
        int width = (int) this.indicatorWidth.floatValue();
        this.setMeasuredDimension(width, (int) this.indicatorHeight.floatValue());
    }

}
