/*
 * Gives an AppCompatTextView a rounded-rectangle background made in code from the ShapeView
 * attributes, holding corner radii, fill colour and border. When an AttributeSet is supplied, the
 * constructors run readAttributes to fill the public fields and then applyBackground to build the
 * GradientDrawable. Because applyBackground reads whatever the fields currently hold, callers may
 * edit them and call it again to restyle the text view.
 */
package com.calrelor.shoppingmall.ui.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.calrelor.shoppingmall.R;

/**
 * 代码里动态使用shape
 */
public class ShapeTextView extends AppCompatTextView {
    /**
     * Radii in pixels. readAttributes resolves each corner against the shared cornerRadius.
     */
    public int cornerRadius;
    public int topLeftRadius;
    public int topRightRadius;
    public int bottomRightRadius;
    public int bottomLeftRadius;
    public int solidColor;
    public int strokeWidth;
    public int strokeColor;

    // 未单独设置圆角时的默认值
    public int defaultValue;

    /**
     * Nothing is read or drawn here, so the fields stay 0 until someone sets them and calls
     * applyBackground.
     */
    public ShapeTextView(Context context) {
        super(context);
    }


    @SuppressLint("CustomViewStyleable")
    public final void readAttributes(AttributeSet attrs) {
        TypedArray a = this.getContext().obtainStyledAttributes(attrs, R.styleable.ShapeView);
        try {
            // Every radius defaults to defaultValue, which is 0 during construction. Dimensions
            // are truncated to whole pixels.
            cornerRadius = a.getDimensionPixelOffset(R.styleable.ShapeView_radius, defaultValue);
            topLeftRadius = a.getDimensionPixelOffset(R.styleable.ShapeView_topLeftRadius, defaultValue);
            topRightRadius = a.getDimensionPixelOffset(R.styleable.ShapeView_topRightRadius, defaultValue);
            bottomRightRadius = a.getDimensionPixelOffset(R.styleable.ShapeView_bottomRightRadius, defaultValue);
            bottomLeftRadius = a.getDimensionPixelOffset(R.styleable.ShapeView_bottomLeftRadius, defaultValue);

            solidColor = a.getColor(R.styleable.ShapeView_solidColor, 0);
            strokeWidth = a.getDimensionPixelOffset(R.styleable.ShapeView_shapeStrokeWidth, 0);
            strokeColor = a.getColor(R.styleable.ShapeView_shapeStrokeColor, 0);

            // A corner still at defaultValue copies cornerRadius. For example, radius 5px and
            // bottomRightRadius 9px give 5, 5, 9, 5.
            if (defaultValue == topLeftRadius) {
                topLeftRadius = cornerRadius;
            }

            if (defaultValue == topRightRadius) {
                topRightRadius = cornerRadius;
            }

            if (defaultValue == bottomRightRadius) {
                bottomRightRadius = cornerRadius;
            }

            if (defaultValue == bottomLeftRadius) {
                bottomLeftRadius = cornerRadius;
            }
        } finally {
            // The finally block releases the TypedArray whether or not reading succeeds.
            a.recycle();
        }

    }

    public final void applyBackground() {
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.RECTANGLE);
        // Four x/y pairs, clockwise from top-left. Equal x and y values give round corners.
        background.setCornerRadii(new float[]{(float) topLeftRadius, (float) topLeftRadius, (float) topRightRadius, (float) topRightRadius, (float) bottomRightRadius, (float) bottomRightRadius, (float) bottomLeftRadius, (float) bottomLeftRadius});
        // The border is added only for a positive width, so a colour without a width draws
        // nothing.
        if (strokeWidth > 0) {
            background.setStroke(strokeWidth, strokeColor);
        }

        background.setColor(solidColor);
        // This takes the place of any android:background the superclass constructor applied from
        // XML.
        this.setBackground(background);
    }


    public ShapeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.readAttributes(attrs);
        this.applyBackground();
    }

    public ShapeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.readAttributes(attrs);
        this.applyBackground();
    }
}
