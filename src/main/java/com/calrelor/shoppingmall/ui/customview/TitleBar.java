/*
 * Inflates the title-bar layout into itself, then sets the title and an optional right text from
 * the TitleBar attributes. Callers can later change the title, the right text, its visibility and
 * its click. The back arrow walks the context chain to the hosting Activity and triggers its back
 * handling.
 */
package com.calrelor.shoppingmall.ui.customview;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.calrelor.shoppingmall.R;
import com.calrelor.shoppingmall.databinding.LayoutTitleBarBinding;

/**
 * The screens' title bar: back arrow (a back press), title, and an optional right-hand action.
 */
public class TitleBar extends FrameLayout {
    private final LayoutTitleBarBinding binding;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = LayoutTitleBarBinding.inflate(LayoutInflater.from(context), this, true);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        setTitle(a.getText(R.styleable.TitleBar_title));
        // Visibility is only switched on here, when the layout supplies rightText; otherwise it
        // keeps what the inflated layout gives it.
        CharSequence right = a.getText(R.styleable.TitleBar_rightText);
        if (right != null) {
            setRightText(right);
            setRightVisible(true);
        }
        a.recycle();
        binding.ivBack.setOnClickListener(v -> {
            // The view's context may be a wrapper such as a themed context, so base contexts are
            // peeled off until an Activity or a non-wrapper is reached; without an Activity the
            // tap does nothing.
            Context c = getContext();
            while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
            if (c instanceof Activity) ((Activity) c).onBackPressed();
        });
    }

    public CharSequence getTitle() {
        return binding.tvTitle.getText();
    }

    public void setTitle(CharSequence title) {
        binding.tvTitle.setText(title);
    }

    public void setRightText(CharSequence text) {
        binding.tvRight.setText(text);
    }

    public void setRightVisible(boolean visible) {
        binding.tvRight.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setRightClick(View.OnClickListener listener) {
        binding.tvRight.setOnClickListener(listener);
    }
}
