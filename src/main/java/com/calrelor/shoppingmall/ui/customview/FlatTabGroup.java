package com.calrelor.shoppingmall.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A row of tabs, one per child view; the selected tab is the selected child. A tap selects its tab and tells the
 * listener; setSelection only selects.
 */
public class FlatTabGroup extends LinearLayout {
    public interface OnTabCheckedListener {
        void onTabChecked(FlatTabGroup group, int index);
    }

    private OnTabCheckedListener listener;

    public FlatTabGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            int index = i;
            getChildAt(i).setOnClickListener(v -> {
                setSelection(index);
                if (listener != null) {
                    listener.onTabChecked(this, index);
                }
            });
        }
    }

    public void setSelection(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == index);
        }
    }

    public void setOnTabCheckedListener(OnTabCheckedListener listener) {
        this.listener = listener;
    }
}
