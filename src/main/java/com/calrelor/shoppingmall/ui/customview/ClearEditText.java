/*
 * An edit field that shows a clear icon at its right edge while it has focus and holds text, and
 * empties itself when that icon is tapped. Construction runs initClearIcon, which picks the icon,
 * sizes it and registers the view as its own focus and text listener. The focus and text callbacks
 * keep the icon's visibility in step through setClearIconVisible. onTouchEvent clears the text
 * when a touch lifts inside the icon's column.
 */
package com.calrelor.shoppingmall.ui.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.luck.picture.lib.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ResourceUtils;

public final class ClearEditText extends ShapeEditText implements View.OnFocusChangeListener, TextWatcher {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    public Drawable clearIcon;
    /**
     * Mirrors the last focus callback. onTextChanged reads it, so typing never shows the icon on
     * an unfocused field.
     */
    public boolean hasFocus;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Bits of the mask pick defaults: bit 2 replaces attrs with null, and bit 4 replaces
     * defStyleAttr with the editTextStyle attribute. The one-argument constructor passes 6 and so
     * gets both defaults.
     */
    public ClearEditText(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int i, DefaultConstructorMarker marker) {
        this(context, (i & 2) != 0 ? null : attrs, (i & 4) != 0 ? R.attr.editTextStyle : defStyleAttr);
    }

    public ClearEditText(@NotNull Context context) {
        this(context, (AttributeSet) null, 0, 6, (DefaultConstructorMarker) null);
    }

    public ClearEditText(@NotNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0, 4, (DefaultConstructorMarker) null);
    }

    @Override
    public void beforeTextChanged(@NotNull CharSequence s, int start, int i, int i2) {
    }

    @Override
    public void afterTextChanged(@NotNull Editable s) {
    }

    public ClearEditText(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initClearIcon();
    }

    public final void initClearIcon() {
        // Index 2 of the compound drawables is the right-hand one, so an icon set there in XML is
        // kept, and the default image is used only when there is none.
        this.clearIcon = getCompoundDrawables()[2];
        if (this.clearIcon == null) {
            this.clearIcon = ResourceUtils.getDrawable(getContext(), com.calrelor.shoppingmall.R.mipmap.ic_input_clear);
        }
        Drawable drawable = this.clearIcon;
        Intrinsics.checkNotNull(drawable);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // intrinsic size once, here.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        setClearIconVisible(false);
        // The view listens to itself. A later outside call to setOnFocusChangeListener would
        // replace this and stop the focus-based toggling.
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    @Override
    public void onFocusChange(@NotNull View v, boolean focused) {
        boolean z;
        this.hasFocus = focused;
        if (focused) {
            CharSequence text = getText();
            Intrinsics.checkNotNull(text);
            if (text.length() > 0) {
                z = true;
            } else {
                z = false;
            }
            setClearIconVisible(z);
            return;
        }
        setClearIconVisible(false);
    }

    @Override
    public void onTextChanged(@NotNull CharSequence s, int start, int before, int count) {
        boolean z;
        if (this.hasFocus) {
            if (s.length() > 0) {
                z = true;
            } else {
                z = false;
            }
            setClearIconVisible(z);
        }
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public boolean onTouchEvent(@NotNull MotionEvent event) {
        boolean z;
        if (event.getAction() == 1 && getCompoundDrawables()[2] != null) {
            // The column runs from the width minus the total right padding, which includes the
            // drawable and its padding, to the width minus the plain right padding. Only the
            // icon's column counts, at any height. Clearing the text then hides the icon through
            // onTextChanged while the field has focus.
            if (event.getX() > ((float) (getWidth() - getTotalPaddingRight())) && event.getX() < ((float) (getWidth() - getPaddingRight()))) {
                z = true;
            } else {
                z = false;
            }
            if (z) {
                setText("");
            }
        }
        return super.onTouchEvent(event);
    }

    public final void setClearIconVisible(boolean visible) {
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], visible ? this.clearIcon : null, getCompoundDrawables()[3]);
    }
}
