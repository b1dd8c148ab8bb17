/*
 * Debounced click handler for the increase button of a group row. It raises the first entry's
 * quantity by one up to a fixed ceiling, then pushes the change to the adapter and the fragment.
 * No stock value is read here, so only the ceiling limits growth.
 */
package com.calrelor.shoppingmall.ui.adapter;

import androidx.appcompat.widget.AppCompatImageView;

import com.calrelor.shoppingmall.enity.PurchaseBean;
import com.calrelor.shoppingmall.enity.PurchaseItemBean;

import utils.ToastUtils;

import kotlin.collections.CollectionsKt;

import com.calrelor.shoppingmall.databinding.AdapterPurchaseBinding;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import unnamed.ViewClickKt;

public final class GroupIncreaseClick extends Lambda implements Function1 {
    public final PurchaseBean.PurchaseDataBean item;
    public final AdapterPurchaseBinding binding;
    public final PurchaseAdapter adapter;

    public GroupIncreaseClick(PurchaseBean.PurchaseDataBean item, AdapterPurchaseBinding binding, PurchaseAdapter adapter) {
        super(1);
        this.item = item;
        this.binding = binding;
        this.adapter = adapter;
    }

    public final void invoke(AppCompatImageView it) {
        // Example: 99999998 becomes 99999999. At 99999999 the toast saying stock is insufficient
        // is shown and the quantity stays as it is.
        if (item.getUserPurchaseDtoList().get(0).getQuantity() < 99999999) {
            item.getUserPurchaseDtoList().get(0).setQuantity(item.getUserPurchaseDtoList().get(0).getQuantity() + 1);
            binding.tvQuantity.setText(String.valueOf(item.getUserPurchaseDtoList().get(0).getQuantity()));
            ViewClickKt.visible(binding.btnDecrease);
            ViewClickKt.visible(binding.tvQuantity);
        } else {
            ToastUtils.INSTANCE.show("库存不足");
        }
        // These three calls run on both branches, so at the ceiling the fragment still receives
        // the unchanged entry and recomputes the total.
        adapter.notifyDataSetChanged();
        adapter.getFragment().refreshTotal();
        adapter.getFragment().updatePurchase(CollectionsKt.arrayListOf(new PurchaseItemBean[]{item.getUserPurchaseDtoList().get(0)}));
    }

    @Override
    public Object invoke(Object o) {
        invoke((AppCompatImageView) o);
        return kotlin.Unit.INSTANCE;
    }
}
