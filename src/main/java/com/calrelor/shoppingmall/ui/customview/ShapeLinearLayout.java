/*
 * Gives a LinearLayout a rounded-rectangle background that is built in code from the ShapeView XML
 * attributes, so no drawable resource is needed. The constructors that take an AttributeSet first
 * call readAttributes, which fills the public shape fields. They then call applyBackground, which
 * turns those fields into a GradientDrawable. The order matters because applyBackground only reads
 * the fields. Callers can change the public fields later and call applyBackground again to rebuild
 * the background.
 */
package com.calrelor.shoppingmall.ui.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.calrelor.shoppingmall.R;

/**
 * 代码里动态使用shape
 */
public class ShapeLinearLayout extends LinearLayout {
    /**
     * Radii are in whole pixels. cornerRadius is the shared radius, and after readAttributes each
     * corner field holds either its own attribute or cornerRadius.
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
     * This constructor reads no attributes and sets no background, so every shape field stays 0
     * until assigned and applyBackground is called.
     */
    public ShapeLinearLayout(Context context) {
        super(context);
    }

    @SuppressLint("CustomViewStyleable")
    public final void readAttributes(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ShapeView);

        try {
            // Each radius falls back to defaultValue, which is still 0 during construction because
            // nothing assigns it first. getDimensionPixelOffset truncates fractional pixels to an
            // int.
            cornerRadius = a.getDimensionPixelOffset(R.styleable.ShapeView_radius, defaultValue);
            topLeftRadius = a.getDimensionPixelOffset(R.styleable.ShapeView_topLeftRadius, defaultValue);
            topRightRadius = a.getDimensionPixelOffset(R.styleable.ShapeView_topRightRadius, defaultValue);
            bottomRightRadius = a.getDimensionPixelOffset(R.styleable.ShapeView_bottomRightRadius, defaultValue);
            bottomLeftRadius = a.getDimensionPixelOffset(R.styleable.ShapeView_bottomLeftRadius, defaultValue);

            solidColor = a.getColor(R.styleable.ShapeView_solidColor, 0);
            strokeWidth = a.getDimensionPixelOffset(R.styleable.ShapeView_shapeStrokeWidth, 0);
            strokeColor = a.getColor(R.styleable.ShapeView_shapeStrokeColor, 0);

            // A corner still equal to defaultValue takes cornerRadius. For example, radius 8px
            // with only topLeftRadius 4px gives corners 4, 8, 8, 8. A corner set explicitly to the
            // defaultValue is treated the same as one left unset.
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
            // Recycling happens in finally, so the TypedArray is returned even if a lookup throws.
            // It must not be read after this.
            a.recycle();
        }

    }

    public final void applyBackground() {
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.RECTANGLE);
        // GradientDrawable expects four x/y pairs in top-left, top-right, bottom-right,
        // bottom-left order. Repeating each radius makes every corner circular.
        background.setCornerRadii(new float[]{topLeftRadius, topLeftRadius,
                topRightRadius, topRightRadius,
                bottomRightRadius, bottomRightRadius,
                bottomLeftRadius, bottomLeftRadius});

        if (strokeWidth > 0) {
            background.setStroke(strokeWidth, strokeColor);
        }

        background.setColor(solidColor);
        // This replaces any android:background from XML, because the superclass constructor
        // applied that before this code runs.
        setBackground(background);
    }

    public ShapeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        readAttributes(attrs);
        applyBackground();
    }

    public ShapeLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        readAttributes(attrs);
        applyBackground();
    }
}
