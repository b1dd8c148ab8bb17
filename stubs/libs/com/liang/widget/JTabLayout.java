// Stand-in for JTabLayout (com.liang.widget): a fixed strip of equal-width text tabs with an underline under the selected
// one; like Material's TabLayout the first tab added is selected, and selection changes reach the listeners.
package com.liang.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.liang.jtablayout.tab.Tab;

import java.util.ArrayList;
import java.util.List;

public class JTabLayout extends HorizontalScrollView {
    private static final int SELECTED_COLOR = 0xFF333333;
    private static final int NORMAL_COLOR = 0xFF999999;

    private final LinearLayout strip;
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    private final Paint indicatorPaint = new Paint();
    private final float indicatorHeight;
    private TabView selectedTab;

    public JTabLayout(Context context) {
        this(context, null);
    }

    /**
     * Reads no JTabLayout XML attributes in this stub: colors, 14sp text and the 2dp underline are
     * fixed, unlike the library, which takes them from its styleable attributes.
     */
    public JTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        strip = new LinearLayout(context);
        addView(strip, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(SELECTED_COLOR);
        indicatorHeight = 2 * getResources().getDisplayMetrics().density;
    }

    public Tab newTab() {
        return new TabView(getContext());
    }

    public void addTab(@NonNull Tab tab) {
        TabView view = (TabView) tab;
        view.position = strip.getChildCount();
        strip.addView(view, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        if (selectedTab == null) {
            selectTab(view);
        }
    }

    public Tab getTabAt(int index) {
        return index >= 0 && index < strip.getChildCount() ? (Tab) strip.getChildAt(index) : null;
    }

    public void addOnTabSelectedListener(@NonNull OnTabSelectedListener listener) {
        listeners.add(listener);
    }

    private void selectTab(TabView tab) {
        TabView previous = selectedTab;
        if (previous == tab) {
            for (OnTabSelectedListener listener : new ArrayList<>(listeners)) {
                listener.onTabReselected(tab);
            }
            return;
        }
        selectedTab = tab;
        if (previous != null) {
            previous.setChecked(false);
            for (OnTabSelectedListener listener : new ArrayList<>(listeners)) {
                listener.onTabUnselected(previous);
            }
        }
        tab.setChecked(true);
        invalidate();
        for (OnTabSelectedListener listener : new ArrayList<>(listeners)) {
            listener.onTabSelected(tab);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (selectedTab != null) {
            canvas.drawRect(selectedTab.getLeft(), getHeight() - indicatorHeight, selectedTab.getRight(), getHeight(), indicatorPaint);
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    private final class TabView extends TextView implements Tab {
        private int position = -1;

        TabView(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            setChecked(false);
            setOnClickListener(v -> select());
        }

        void setChecked(boolean checked) {
            setSelected(checked);
            setTextColor(checked ? SELECTED_COLOR : NORMAL_COLOR);
            setTypeface(checked ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }

        @Override
        public int getPosition() {
            return position;
        }

        @Override
        public Tab setTitle(CharSequence title) {
            setText(title);
            return this;
        }

        @Override
        public void select() {
            selectTab(this);
        }
    }
}
