/*
 * Draws a RecyclerView's background as a rectangle whose per-corner radii, fill colour and
 * optional border come from the ShapeView attributes. The AttributeSet constructors run
 * readAttributes, which loads the public fields, and then applyBackground, which builds a
 * GradientDrawable from them. applyBackground depends on readAttributes having run first. The
 * single-argument constructor skips both, so its shape only appears once the fields are set and
 * applyBackground is called.
 */
package com.calrelor.shoppingmall.ui.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.calrelor.shoppingmall.R;

public final class ShapeRecyclerView extends RecyclerView {
    /**
     * These are pixel radii. The four corner fields are resolved against cornerRadius in
     * readAttributes.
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
     * No background is created here, and all fields keep their zero values.
     */
    public ShapeRecyclerView(Context context) {
        super(context);
    }

    @SuppressLint("CustomViewStyleable")
    public final void readAttributes(AttributeSet attrs) {
        TypedArray a = this.getContext().obtainStyledAttributes(attrs, R.styleable.ShapeView);
        try {
            // Missing radius attributes take defaultValue, which is 0 when this runs from a
            // constructor.
            cornerRadius = a.getDimensionPixelOffset(R.styleable.ShapeView_radius, this.defaultValue);
            topLeftRadius = a.getDimensionPixelOffset(R.styleable.ShapeView_topLeftRadius, this.defaultValue);
            topRightRadius = a.getDimensionPixelOffset(R.styleable.ShapeView_topRightRadius, this.defaultValue);
            bottomRightRadius = a.getDimensionPixelOffset(R.styleable.ShapeView_bottomRightRadius, this.defaultValue);
            bottomLeftRadius = a.getDimensionPixelOffset(R.styleable.ShapeView_bottomLeftRadius, this.defaultValue);
            solidColor = a.getColor(R.styleable.ShapeView_solidColor, 0);
            strokeWidth = a.getDimensionPixelOffset(R.styleable.ShapeView_shapeStrokeWidth, 0);
            strokeColor = a.getColor(R.styleable.ShapeView_shapeStrokeColor, 0);
            // A corner left at defaultValue inherits the shared radius. For example, radius 12px
            // plus bottomLeftRadius 0 gives 12, 12, 12, 12, while bottomLeftRadius 3px gives 12,
            // 12, 12, 3. Because of this, an explicit 0 corner cannot be kept square while radius
            // is set.
            if (this.defaultValue == this.topLeftRadius) {
                this.topLeftRadius = this.cornerRadius;
            }

            if (this.defaultValue == this.topRightRadius) {
                this.topRightRadius = this.cornerRadius;
            }

            if (this.defaultValue == this.bottomRightRadius) {
                this.bottomRightRadius = this.cornerRadius;
            }

            if (this.defaultValue == this.bottomLeftRadius) {
                this.bottomLeftRadius = this.cornerRadius;
            }
        } finally {
            // This is done in finally so the TypedArray goes back to the pool on every path.
            a.recycle();
        }

    }

    public final void applyBackground() {
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.RECTANGLE);
        // The array holds x and y radii per corner, clockwise from top-left, with each int value
        // widened to float.
        background.setCornerRadii(new float[]{(float) this.topLeftRadius, (float) this.topLeftRadius, (float) this.topRightRadius, (float) this.topRightRadius, (float) this.bottomRightRadius, (float) this.bottomRightRadius, (float) this.bottomLeftRadius, (float) this.bottomLeftRadius});
        // Without a positive width no border is added, so strokeColor on its own is ignored. An
        // unset solidColor is 0, which is a fully transparent fill.
        if (this.strokeWidth > 0) {
            background.setStroke(this.strokeWidth, this.strokeColor);
        }

        background.setColor(this.solidColor);
        // This overrides any background the superclass constructor took from XML.
        this.setBackground(background);
    }

    public ShapeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.readAttributes(attrs);
        this.applyBackground();
    }

    public ShapeRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.readAttributes(attrs);
        this.applyBackground();
    }
}
