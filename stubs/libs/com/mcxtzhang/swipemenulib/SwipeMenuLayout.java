// Stands in for SwipeDelMenuLayout's SwipeMenuLayout (not served here): a row whose last child is its menu.
package com.mcxtzhang.swipemenulib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/** A horizontal row; with swiping enabled its menu (the last child) is offered beside the content, else hidden. */
public class SwipeMenuLayout extends LinearLayout {
    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeEnable(boolean enable) {
        View menu = getChildAt(getChildCount() - 1);
        if (menu != null) menu.setVisibility(enable ? VISIBLE : GONE);
    }
}
