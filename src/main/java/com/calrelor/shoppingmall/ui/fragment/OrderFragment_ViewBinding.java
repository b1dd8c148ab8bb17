/*
 * Connects OrderFragment's @BindView fields to the views of its inflated layout and clears them
 * again. The constructor looks up each id in the given root view with ButterKnife's required-view
 * helpers, which throw when an id is missing. unbind nulls every field and the target, so a second
 * unbind throws.
 */
package com.calrelor.shoppingmall.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.calrelor.shoppingmall.R;
import com.calrelor.shoppingmall.ui.customview.EmptyRecyclerView;

public class OrderFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null marks the bindings as cleared.
     */
    public OrderFragment target;

    public OrderFragment_ViewBinding(OrderFragment orderFragment, View view) {
        this.target = orderFragment;
        // The AsType variant also casts the found view to the field's type.
        orderFragment.smartRefreshLayout = Utils.findRequiredViewAsType(view, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        orderFragment.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", EmptyRecyclerView.class);
        orderFragment.emptyView = Utils.findRequiredView(view, R.id.emptyView, "field 'emptyView'");
        orderFragment.net_err_lay = Utils.findRequiredView(view, R.id.net_err_lay, "field 'net_err_lay'");
        orderFragment.loadingView = Utils.findRequiredView(view, R.id.loadingView, "field 'loadingView'");
        orderFragment.fail_btn = Utils.findRequiredView(view, R.id.fail_btn, "field 'fail_btn'");
        orderFragment.net_err_tv = Utils.findRequiredViewAsType(view, R.id.net_err_tv, "field 'net_err_tv'", TextView.class);
    }

    @Override
    public void unbind() {
        OrderFragment orderFragment = this.target;
        if (orderFragment != null) {
            this.target = null;
            orderFragment.smartRefreshLayout = null;
            orderFragment.recyclerView = null;
            orderFragment.emptyView = null;
            orderFragment.net_err_lay = null;
            orderFragment.loadingView = null;
            orderFragment.fail_btn = null;
            orderFragment.net_err_tv = null;
            return;
        }
        // Reached when unbind runs a second time.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
