package cn.cyrara.widget.swipeback;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * 渐变阴影视图，阴影透明度沿圆弧曲线变化
 * <p>opacity = (int) (255 * (1.25f - Math.sqrt(1.5625f - distance * distance)))</p>
 */
public class ShadowView extends View{
    public final float density;
    public final Paint shadowPaint;
    /**
     * Eleven gradient stops, one per tenth of the normalized distance from 0 to 1.
     */
    public int[] gradientColors = new int[11];
    public float[] gradientPositions = new float[11];
    public int shadowColor;
    public int lastWidth;
    public boolean shadowEnabled;
    public ShadowView(Context context) {
        this(context, true, true);
    }

    public ShadowView(Context context, boolean shadowEnabled, boolean toBackground) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;
        shadowPaint = new Paint();
        shadowPaint.setDither(true);
        shadowPaint.setAntiAlias(true);
        shadowPaint.setSubpixelText(true);
        setShadow(Color.BLACK, shadowEnabled,  toBackground);
    }

    /**
     * (1.25f - sqrt(1.5625f - x*x))
     * @param distance 距离(归一化)
     * @return opacity 透明度(0~255)
     */
    public final int distanceToAlpha(float distance){
        // 1.5625 is 1.25 squared. Distance 0 gives alpha 0, and distance 1 gives 255*0.5+0.5, so
        // 128. Past 1.25 the root is NaN, and the int cast turns that into 0.
        double value = (int) (255 * (1.25f - Math.sqrt(1.5625f - distance * distance)) + 0.5d);
        return value <= 0 ? 0 : value >= 255 ? 255 : (int) value;
    }

    /**
     * sqrt(1.5625f - (1.25f - opacity/255.0f)^2)
     * @param opacity 透明度(0~255)
     * @return distance 距离(归一化)
     */
    public final float alphaToDistance(int opacity){
        // This is the inverse of distanceToAlpha, clamped to 0..1 so it can be used as a gradient
        // position. An opacity of 128 gives about 1.003, which is clamped to 1, and 0 gives 0.
        double value = 1.5625f - Math.pow(1.25f - opacity / 255.0f, 2);
        return value <= 0 ? 0 : value >= 1 ? 1 : (float) Math.sqrt(value);
    }

    public void setShadow(int color,  boolean shadowEnabled,  boolean toBackground){
        shadowColor = color | 0xFF000000;//确保不透明
        this.shadowEnabled = shadowEnabled;
        //设置渐变阴影色(右->左), x = 1.25f - sqrt(1.5625f - (0.1f * i) * (0.1f * i));
        if (shadowEnabled){
            int opacity;
            for (int i = 0; i < gradientColors.length; i++) {
                opacity = distanceToAlpha(0.1f * i);
                gradientColors[i] = (shadowColor & 0xFFFFFF) | ((opacity) << 24);
                // The position is taken from the rounded alpha, so each stop sits where the curve
                // actually reaches that alpha. Positions rise with i.
                gradientPositions[i] = alphaToDistance(opacity);
            }
        }
        //背景阴影色
        Drawable toDrawable = toBackground ? new ColorDrawable(shadowColor & 0x66FFFFFF):null;
        // The background is the shadow color with alpha 0x66 (102 of 255). Passing null clears any
        // background.
        setBackground(toDrawable);
        // The next layout rebuilds the shader from the new colors.
        lastWidth = 0;
        requestLayout();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (shadowEnabled){
            canvas.save();
            canvas.clipRect(getRight() - 22 * density, getTop(), getRight(), getBottom());
            //绘制渐变阴影
            canvas.drawPaint(shadowPaint);
            canvas.restore();
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = getWidth();
        // The shader is rebuilt when the width changes or setShadow has reset lastWidth. The
        // gradient spans the rightmost 22dp, transparent at its left end and darkest at the right
        // edge.
        if (width != lastWidth) {
            lastWidth = width;
            LinearGradient gradient = new LinearGradient(width - 22 * density, 0, lastWidth, 0, gradientColors, gradientPositions, Shader.TileMode.CLAMP);
            shadowPaint.setShader(gradient);
        }
    }
}
