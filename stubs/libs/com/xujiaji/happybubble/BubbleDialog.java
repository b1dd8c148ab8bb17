// Stand-in for HappyBubble's BubbleDialog: a Dialog showing its content in a rounded white bubble placed under the clicked
// view (above it when there is no room below), centred on it and kept on screen.
package com.xujiaji.happybubble;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

@SuppressWarnings("unchecked")
public class BubbleDialog<C extends BubbleDialog> extends Dialog {
    private final FrameLayout bubble;
    private View clickedView;

    public BubbleDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        // The bubble is a plain white rounded rectangle with no arrow toward the clicked view,
        // unlike HappyBubble, whose BubbleLayout draws one.
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(8 * density);
        bubble = new FrameLayout(context);
        bubble.setBackground(background);
        int padding = (int) (8 * density);
        bubble.setPadding(padding, padding, padding, padding);
        setContentView(bubble);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCanceledOnTouchOutside(true);
    }

    public C addContentView(View view) {
        bubble.removeAllViews();
        bubble.addView(view);
        return (C) this;
    }

    public C setClickedView(View view) {
        clickedView = view;
        return (C) this;
    }

    /** Leaves the screen behind the bubble undimmed. */
    public C setTransParentBackground() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        return (C) this;
    }

    @Override
    public void show() {
        if (clickedView != null) {
            placeAtClickedView();
        }
        super.show();
    }

    private void placeAtClickedView() {
        DisplayMetrics screen = getContext().getResources().getDisplayMetrics();
        bubble.measure(View.MeasureSpec.makeMeasureSpec(screen.widthPixels, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(screen.heightPixels, View.MeasureSpec.AT_MOST));
        int width = bubble.getMeasuredWidth();
        int height = bubble.getMeasuredHeight();
        int[] anchor = new int[2];
        clickedView.getLocationOnScreen(anchor);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.TOP | Gravity.START;
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.x = Math.max(0, Math.min(screen.widthPixels - width, anchor[0] + (clickedView.getWidth() - width) / 2));
        int below = anchor[1] + clickedView.getHeight();
        // The only placement here is below the view, or above it when there is no room;
        // HappyBubble lets the caller choose the side with setPosition.
        params.y = below + height <= screen.heightPixels ? below : Math.max(0, anchor[1] - height);
        getWindow().setAttributes(params);
    }
}
