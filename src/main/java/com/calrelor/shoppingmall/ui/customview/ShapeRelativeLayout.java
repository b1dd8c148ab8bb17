/*
 * Builds a RelativeLayout background in code as a rounded rectangle with a fill colour and an
 * optional border, all taken from the ShapeView styleable. Constructors that receive an
 * AttributeSet call readAttributes to populate the public fields, then applyBackground to turn
 * them into a GradientDrawable. The fields are only read at that moment, so later changes need
 * another applyBackground call to show.
 */
package com.calrelor.shoppingmall.ui.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.calrelor.shoppingmall.R;

/**
 * 代码里动态使用shape
 */
public class ShapeRelativeLayout extends RelativeLayout {
    /**
     * Pixel radii. Each corner is either its own attribute or, when it is left at defaultValue,
     * the shared cornerRadius.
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
     * This constructor leaves the background untouched and every shape field at 0.
     */
    public ShapeRelativeLayout(Context context) {
        super(context);
    }

    @SuppressLint("CustomViewStyleable")
    public final void readAttributes(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ShapeView);

        try {
            // Unset radii fall back to defaultValue. That value is 0 here because no code assigns
            // it before the constructors call this method.
            cornerRadius = a.getDimensionPixelOffset(R.styleable.ShapeView_radius, defaultValue);
            topLeftRadius = a.getDimensionPixelOffset(R.styleable.ShapeView_topLeftRadius, defaultValue);
            topRightRadius = a.getDimensionPixelOffset(R.styleable.ShapeView_topRightRadius, defaultValue);
            bottomRightRadius = a.getDimensionPixelOffset(R.styleable.ShapeView_bottomRightRadius, defaultValue);
            bottomLeftRadius = a.getDimensionPixelOffset(R.styleable.ShapeView_bottomLeftRadius, defaultValue);

            solidColor = a.getColor(R.styleable.ShapeView_solidColor, 0);
            strokeWidth = a.getDimensionPixelOffset(R.styleable.ShapeView_shapeStrokeWidth, 0);
            strokeColor = a.getColor(R.styleable.ShapeView_shapeStrokeColor, 0);

            // Example: radius 6px with topRightRadius 10px yields corners 6, 10, 6, 6. Only
            // corners equal to defaultValue are replaced.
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
            // Recycled in finally so the TypedArray is released even when an attribute lookup
            // fails.
            a.recycle();
        }

    }

    public final void applyBackground() {
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.RECTANGLE);
        // The order is top-left, top-right, bottom-right, bottom-left, each given as an x then y
        // radius of equal value.
        background.setCornerRadii(new float[]{topLeftRadius, topLeftRadius,
                topRightRadius, topRightRadius,
                bottomRightRadius, bottomRightRadius,
                bottomLeftRadius, bottomLeftRadius});

        // The border is drawn only for a positive width. A zero-width border is skipped entirely.
        if (strokeWidth > 0) {
            background.setStroke(strokeWidth, strokeColor);
        }

        background.setColor(solidColor);
        // Applied after the superclass constructor, so this replaces an XML android:background.
        setBackground(background);
    }

    public ShapeRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.readAttributes(attrs);
        this.applyBackground();
    }

    public ShapeRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.readAttributes(attrs);
        this.applyBackground();
    }
}
