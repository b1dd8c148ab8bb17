/*
 * Shows or hides an externally assigned go-to-top button as the view scrolls. Each scroll change
 * compares the vertical offset with a screen height read once from DimenUtils when the view is
 * created.
 */
package com.calrelor.shoppingmall.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.core.widget.NestedScrollView;

import utils.DimenUtils;

import unnamed.ViewClickKt;

/**
 * 回到顶部的NestScrollView
 */
public final class GoTopScrollView extends NestedScrollView {

    /**
     * This is the threshold for showing the button, and it can be replaced through
     * setScreenHeight.
     */
    public int screenHeight = DimenUtils.getInstance().getScreenHeight();

    public final ImageView getGoTopBtn() {
        return goTopBtn;
    }

    public final void setGoTopBtn(ImageView goTopBtn) {
        this.goTopBtn = goTopBtn;
    }

    public ImageView goTopBtn;

    public GoTopScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The comparison is strictly greater: with screenHeight 1920, an offset of 2000 shows the
        // button while exactly 1920 hides it. If no button has been assigned, nothing happens.
        if(t>screenHeight){
            if(goTopBtn!=null){
                ViewClickKt.show(goTopBtn);
            }
        }else{
            if(goTopBtn!=null){
                ViewClickKt.hide(goTopBtn);
            }
        }
    }

    public final int getScreenHeight() {
        return screenHeight;
    }

    public final void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }
}
