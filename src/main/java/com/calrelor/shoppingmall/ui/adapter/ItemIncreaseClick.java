/*
 * Debounced click handler for the increase button of an entry row in the nested list. Unlike the
 * group version, it caps the quantity at the item's own stock.
 */
package com.calrelor.shoppingmall.ui.adapter;

import androidx.appcompat.widget.AppCompatImageView;

import com.calrelor.shoppingmall.enity.PurchaseItemBean;

import utils.ToastUtils;

import kotlin.collections.CollectionsKt;

import com.calrelor.shoppingmall.databinding.AdapterPurchaseItemBinding;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import unnamed.ViewClickKt;

public final class ItemIncreaseClick extends Lambda implements Function1 {
    public final PurchaseItemBean item;
    public final AdapterPurchaseItemBinding binding;
    public final PurchaseAdapter adapter;

    public ItemIncreaseClick(PurchaseItemBean item, AdapterPurchaseItemBinding binding, PurchaseAdapter adapter) {
        super(1);
        this.item = item;
        this.binding = binding;
        this.adapter = adapter;
    }

    public final void invoke(AppCompatImageView it) {
        // Example: with stock 5, quantity 4 becomes 5 and the decrease button and label are made
        // visible. A further tap leaves the quantity at 5 and shows the insufficient-stock toast.
        if (item.getQuantity() < item.getStock()) {
            item.setQuantity(item.getQuantity() + 1);
            binding.tvQuantity.setText(String.valueOf(item.getQuantity()));
            ViewClickKt.visible(binding.btnDecrease);
            ViewClickKt.visible(binding.tvQuantity);
        } else {
            ToastUtils.INSTANCE.show("库存不足");
        }
        // These calls run on both branches, so the adapter redraw, total refresh and fragment
        // update happen even when the cap blocks the increase.
        adapter.notifyDataSetChanged();
        adapter.getFragment().refreshTotal();
        adapter.getFragment().updatePurchase(CollectionsKt.arrayListOf(new PurchaseItemBean[]{item}));
    }

    @Override
    public Object invoke(Object o) {
        invoke((AppCompatImageView) o);
        return kotlin.Unit.INSTANCE;
    }
}
