/*
 * Caps a RecyclerView's measured height at a maxHeight read from XML. When no positive cap is set,
 * the normal measure spec is left in place.
 */
package com.calrelor.shoppingmall.ui.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.calrelor.shoppingmall.R;

public final class MaxHeightRecyclerView extends RecyclerView {

    public int maxHeight;

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        int height = heightSpec;
        // The parent's height spec is discarded here: with maxHeight 600 and an exact 1000 from
        // the parent, the list still measures at most 600.
        if (this.maxHeight > 0) {
            height = MeasureSpec.makeMeasureSpec(this.maxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, height);
    }

    public final void initAttributes(Context context, @Nullable AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView);
        // Falls back to the current value, 0, when the attribute is absent. The match_parent and
        // wrap_content values come back negative, so both leave the cap off.
        this.maxHeight = (int) typedArray.getLayoutDimension(R.styleable.MaxHeightRecyclerView_maxHeight, this.maxHeight);
        typedArray.recycle();
    }

    public MaxHeightRecyclerView(@NonNull Context context) {
        // This constructor reads no attributes, so maxHeight stays 0 and no cap applies.
        super(context);
    }

    public MaxHeightRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.initAttributes(context, attrs);
    }

    public MaxHeightRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initAttributes(context, attrs);
    }
}
