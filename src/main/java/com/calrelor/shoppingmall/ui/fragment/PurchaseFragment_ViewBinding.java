/*
 * Binds PurchaseFragment's fields to views found in a given root view, and routes clicks on seven
 * of those views to the fragment's onClick. The constructor looks up each view by id, casts it
 * where the field type needs that, and keeps each clickable view in its own field so that unbind
 * can later detach the listener. unbind clears the fragment's view fields and the listeners, and
 * throws if it is called a second time.
 */
package com.calrelor.shoppingmall.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.calrelor.shoppingmall.R;
import com.calrelor.shoppingmall.ui.customview.EmptyRecyclerView;

public class PurchaseFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null to detect a repeated call.
     */
    public PurchaseFragment target;

    /**
     * These views are kept only so that unbind can remove the click listeners set on them.
     */
    public View ivBackView;
    public View tvCityView;
    public View tvDeleteView;
    public View tvRightView;
    public View tvSelectAllView;
    public View tvToPayView;
    public View btnAgainView;

    /**
     * Each findRequired call throws if source lacks the id, and the description string names the
     * field or method in that error.
     */
    public PurchaseFragment_ViewBinding(final PurchaseFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
        target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
        ivBackView = view;
        // DebouncingOnClickListener drops repeated clicks that arrive in quick succession before
        // forwarding to onClick; every click bound here uses it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onClick'");
        target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
        tvRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_city, "field 'tv_city' and method 'onClick'");
        target.tv_city = Utils.castView(view, R.id.tv_city, "field 'tv_city'", TextView.class);
        tvCityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These views get no listener; findRequiredViewAsType does the lookup and the cast in one
        // call.
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EmptyRecyclerView.class);
        // emptyView and the two layout containers are plain View fields, so no cast is needed.
        target.emptyView = Utils.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
        view = Utils.findRequiredView(source, R.id.tv_select_all, "field 'tv_select_all' and method 'onClick'");
        target.tv_select_all = Utils.castView(view, R.id.tv_select_all, "field 'tv_select_all'", TextView.class);
        tvSelectAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_select_num = Utils.findRequiredViewAsType(source, R.id.tv_select_num, "field 'tv_select_num'", TextView.class);
        target.tv_fee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'tv_fee'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_toPay, "field 'tv_toPay' and method 'onClick'");
        target.tv_toPay = Utils.castView(view, R.id.tv_toPay, "field 'tv_toPay'", TextView.class);
        tvToPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tv_delete' and method 'onClick'");
        target.tv_delete = Utils.castView(view, R.id.tv_delete, "field 'tv_delete'", TextView.class);
        tvDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_total_cost = Utils.findRequiredViewAsType(source, R.id.tv_total_cost, "field 'tv_total_cost'", TextView.class);
        target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
        target.net_err_lay = Utils.findRequiredView(source, R.id.net_err_lay, "field 'net_err_lay'");
        target.loadingView = Utils.findRequiredView(source, R.id.loadingView, "field 'loadingView'");
        target.net_err_tv = Utils.findRequiredViewAsType(source, R.id.net_err_tv, "field 'net_err_tv'", TextView.class);
        // btn_again has no field on the fragment; the view is kept here only so its listener can
        // be removed.
        view = Utils.findRequiredView(source, R.id.btn_again, "method 'onClick'");
        btnAgainView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PurchaseFragment target = this.target;
        // Rejects a second call; target is nulled before the fields are cleared, so the check
        // holds for any later call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, any access to these fields from the fragment gets null instead of a view
        // from the discarded layout.
        target.iv_back = null;
        target.tv_right = null;
        target.tv_city = null;
        target.smartRefreshLayout = null;
        target.recyclerView = null;
        target.emptyView = null;
        target.tv_select_all = null;
        target.tv_select_num = null;
        target.tv_fee = null;
        target.tv_toPay = null;
        target.tv_delete = null;
        target.tv_total_cost = null;
        target.tv_tips = null;
        target.net_err_lay = null;
        target.loadingView = null;
        target.net_err_tv = null;

        // Removing the listeners drops the anonymous classes, so the stored views no longer
        // reference the fragment.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvRightView.setOnClickListener(null);
        tvRightView = null;
        tvCityView.setOnClickListener(null);
        tvCityView = null;
        tvSelectAllView.setOnClickListener(null);
        tvSelectAllView = null;
        tvToPayView.setOnClickListener(null);
        tvToPayView = null;
        tvDeleteView.setOnClickListener(null);
        tvDeleteView = null;
        btnAgainView.setOnClickListener(null);
        btnAgainView = null;
    }
}
