/*
 * Connects PhotoOrderFragment's bound fields and its @OnClick handler to the views of the
 * fragment's layout. The constructor looks up each id in the given root view with ButterKnife's
 * required-view helpers, which throw when an id is missing. Five views, tv_city, et_remark, tv_ok,
 * tv_right and choose_layout, get a DebouncingOnClickListener that forwards to the fragment's
 * onClick, and each of them is kept in a field so unbind can remove its listener. unbind nulls the
 * fragment's fields, detaches those listeners and the target, and throws if it is called again.
 */
package com.calrelor.shoppingmall.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrelor.shoppingmall.R;

public class PhotoOrderFragment_ViewBinding implements Unbinder {
    public PhotoOrderFragment target;
    /**
     * These five fields hold the click-bound views so unbind can detach their listeners; tv_ok,
     * tv_right and choose_layout have no field in the fragment itself.
     */
    public View cityView;
    public View remarkView;
    public View submitView;
    public View recordView;
    public View addressView;

    public PhotoOrderFragment_ViewBinding(final PhotoOrderFragment photoOrderFragment, View view) {
        this.target = photoOrderFragment;
        // tv_city is both a field and a click target, so the view is found once, cast for the
        // field and given a listener.
        View viewFindRequiredView = Utils.findRequiredView(view, R.id.tv_city, "field 'tv_city' and method 'onClick'");
        photoOrderFragment.tv_city = Utils.castView(viewFindRequiredView, R.id.tv_city, "field 'tv_city'", TextView.class);
        this.cityView = viewFindRequiredView;
        // ButterKnife's debouncing listener drops further clicks on debounced views until its
        // posted re-enable has run on the main thread.
        viewFindRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                photoOrderFragment.onClick(view2);
            }
        });

        photoOrderFragment.rv_picture = Utils.findRequiredViewAsType(view, R.id.rv_picture, "field 'rv_picture'", RecyclerView.class);
        photoOrderFragment.iv_address = Utils.findRequiredViewAsType(view, R.id.iv_address, "field 'iv_address'", ImageView.class);
        photoOrderFragment.tv_address = Utils.findRequiredViewAsType(view, R.id.tv_address, "field 'tv_address'", TextView.class);
        photoOrderFragment.tv_name = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'tv_name'", TextView.class);
        photoOrderFragment.tv_phone = Utils.findRequiredViewAsType(view, R.id.tv_phone, "field 'tv_phone'", TextView.class);
        // et_remark is clickable as well, though the fragment's onClick returns at once for it.
        View viewFindRequiredView2 = Utils.findRequiredView(view, R.id.et_remark, "field 'et_remark' and method 'onClick'");
        photoOrderFragment.et_remark = Utils.castView(viewFindRequiredView2, R.id.et_remark, "field 'et_remark'", EditText.class);
        this.remarkView = viewFindRequiredView2;
        viewFindRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                photoOrderFragment.onClick(view2);
            }
        });

        photoOrderFragment.scrollView = Utils.findRequiredViewAsType(view, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        photoOrderFragment.contentView = Utils.findRequiredView(view, R.id.contentView, "field 'contentView'");
        photoOrderFragment.bottom_layout = Utils.findRequiredView(view, R.id.bottom_layout, "field 'bottom_layout'");
        photoOrderFragment.tv_input_num = Utils.findRequiredViewAsType(view, R.id.tv_input_num, "field 'tv_input_num'", TextView.class);
        // tv_ok is looked up only for its click, which starts the compression and upload in the
        // fragment.
        View viewFindRequiredView3 = Utils.findRequiredView(view, R.id.tv_ok, "method 'onClick'");
        this.submitView = viewFindRequiredView3;
        viewFindRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                photoOrderFragment.onClick(view2);
            }
        });

        View viewFindRequiredView4 = Utils.findRequiredView(view, R.id.tv_right, "method 'onClick'");
        this.recordView = viewFindRequiredView4;
        viewFindRequiredView4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                photoOrderFragment.onClick(view2);
            }
        });

        // choose_layout opens the address screen through onClick.
        View viewFindRequiredView5 = Utils.findRequiredView(view, R.id.choose_layout, "method 'onClick'");
        this.addressView = viewFindRequiredView5;
        viewFindRequiredView5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                photoOrderFragment.onClick(view2);
            }
        });
    }

    @Override
    public void unbind() {
        PhotoOrderFragment photoOrderFragment = this.target;
        // The constructor set all five listener views or threw, so none of them is null here.
        if (photoOrderFragment != null) {
            this.target = null;
            photoOrderFragment.tv_city = null;
            photoOrderFragment.rv_picture = null;
            photoOrderFragment.iv_address = null;
            photoOrderFragment.tv_address = null;
            photoOrderFragment.tv_name = null;
            photoOrderFragment.tv_phone = null;
            photoOrderFragment.et_remark = null;
            photoOrderFragment.scrollView = null;
            photoOrderFragment.contentView = null;
            photoOrderFragment.bottom_layout = null;
            photoOrderFragment.tv_input_num = null;
            this.cityView.setOnClickListener(null);
            this.cityView = null;
            this.remarkView.setOnClickListener(null);
            this.remarkView = null;
            this.submitView.setOnClickListener(null);
            this.submitView = null;
            this.recordView.setOnClickListener(null);
            this.recordView = null;
            this.addressView.setOnClickListener(null);
            this.addressView = null;
            return;
        }
        // Reached on a second unbind.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
