/*
 * Switches a frame between an error page, an empty page and the caller's content by changing which
 * child is visible. The constructor inflates the error and empty layouts first, so they take child
 * indexes 0 and 1 and the XML content added afterwards becomes index 2. The show methods rely on
 * that order, and onFinishInflate starts with only the last child visible.
 */
package com.calrelor.shoppingmall.ui.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calrelor.shoppingmall.R;
import com.calrelor.shoppingmall.base.BaseModel;

public final class LoadingLayout extends FrameLayout {

    public int loadingLayoutRes;
    public int emptyLayoutRes;

    public LoadingLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context,attrs, defStyle);
        // Load attributes

        final TypedArray typedArray;
        // Each attribute falls back to the bundled layout when it is absent. The TypedArray is
        // recycled in finally, so it is released even if inflation throws.
        typedArray = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.LoadingLayout, 0, 0);

        try {
            loadingLayoutRes = typedArray.getResourceId(R.styleable.LoadingLayout_loadingLayout, R.layout.layout_load_error);
            emptyLayoutRes = typedArray.getResourceId(R.styleable.LoadingLayout_emptyLayout, R.layout.layout_load_empty);
            LayoutInflater inflater = LayoutInflater.from(getContext());
            inflater.inflate(loadingLayoutRes, LoadingLayout.this, true);
            inflater.inflate(emptyLayoutRes, LoadingLayout.this, true);
        } finally {
            typedArray.recycle();
        }
    }

    public LoadingLayout(@NonNull Context context) {
        this(context,null);
    }

    public LoadingLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context,attrs,-1);
    }

    public final void showContent(){
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            // Index 2 is the first child from XML. Any further children are hidden as well.
            if(i==2){
                view.setVisibility(View.VISIBLE);
            }else{
                view.setVisibility(View.GONE);
            }
        }
    }
    public final void showError(@NonNull BaseModel<?> baseModel){
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if(i==0){
                // The error layout needs a tv_msg view, and its text is replaced by the model's
                // message on every call.
                TextView tvMsg = view.findViewById(R.id.tv_msg);
                tvMsg.setText(baseModel.getMsg());
                view.setVisibility(View.VISIBLE);
            }else{
                view.setVisibility(View.GONE);
            }
        }
    }
    public final void showEmpty(){
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if(i==1){
                view.setVisibility(View.VISIBLE);
            }else{
                view.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // j is fixed before the loop, so every child except the last is hidden. With a single XML
        // child, the content is what shows first.
        for (int i = 0,j=getChildCount()-1; i < j; i++) {
            getChildAt(i).setVisibility(View.GONE);
        }
        View llRetry=findViewById(R.id.ll_retry);
        // Expects a view with id ll_retry among the children. The click reads the listener when
        // the click happens, so a listener set after inflation still receives clicks.
        llRetry.setOnClickListener(v -> {
            if(retryClickListener!=null){
                retryClickListener.onClick(v);
            }
        });
    }

    public OnClickListener retryClickListener;
    public final void setOnRetryClickListener(@Nullable OnClickListener retryClickListener) {
        this.retryClickListener = retryClickListener;
    }

}
