/*
 * Sizes an ImageView's height from its image's aspect ratio at a given width, and copies its
 * layout parameters onto an optional linked view. getImageSize refreshes the shared imageWidth and
 * imageHeight fields from the current bitmap. onMeasure uses them to set the measured height, and
 * setImageDrawable uses them to write width and height into the layout parameters. Each call to
 * setLayoutParams, including the one from setImageDrawable, is passed on to linkedView when it is
 * set.
 */
package com.calrelor.shoppingmall.ui.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

@SuppressLint("AppCompatCustomView")
/**
 *
 * @description 支持根据图片自动调整控件高度（控件的宽度要确定），并可将布局参数同步给联动View的ImageView
 */

public class AutoHeightImageView extends ImageView {

    public int imageWidth;
    public int imageHeight;
    public Context context;

    public AutoHeightImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
    }

    /**
     *
     * @description 获取图片的宽高
     */
    private void getImageSize() {
        // Both fields are reset first, so a null drawable, a drawable that is not a
        // BitmapDrawable, or any exception leaves them at 0, which callers treat as no usable
        // size.
        imageWidth = 0;
        imageHeight = 0;
        try {
            Drawable d = getDrawable();//获取当前ImageView的Drawable对象
            if (null == d){
                return;
            }
            BitmapDrawable bd = (BitmapDrawable) d;
            Bitmap bitmap = bd.getBitmap();
            imageWidth = bitmap.getWidth();
            imageHeight = bitmap.getHeight();
        } catch (Exception e){

        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        getImageSize();
        if(0 == imageWidth || 0 == imageHeight) {
            return;
        }
        // Keeps the width the parent gave and derives the height by integer division: a 1080-pixel
        // width with a 400x300 bitmap gives 1080*300/400 = 810.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth()*imageHeight /imageWidth);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        getImageSize();
        if(0 == imageWidth || 0 == imageHeight) {

            return;
        }
        ViewGroup.LayoutParams params = this.getLayoutParams();
        if(null == params) {
            //如果ImageView的LayoutParams为null，直接返回
            return;
        }
        // Uses the width from the last measure pass; before the view has been measured it is 0 and
        // the method returns with no change.
        int width = getMeasuredWidth();
        if(0 >= width) {
            //若控件的宽度无效，直接返回
            return;
        }
        params.width = width;
        params.height = width*imageHeight /imageWidth;
        this.setLayoutParams(params);
    }

    /**
     * @description 与图片ImageView联动的View
     */
    public View linkedView;

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        if(null != linkedView) {
            linkedView.setLayoutParams(params);
        }
    }
}
