/*
 * Debounced click handler for the decrease button of one entry row in the nested item list. It
 * works like the group version but on its own PurchaseItemBean. At quantity one or less the item
 * is removed through the fragment by id. Otherwise the count drops by one, the label and adapter
 * are refreshed, and the fragment recomputes the total and receives the item.
 */
package com.calrelor.shoppingmall.ui.adapter;

import androidx.appcompat.widget.AppCompatImageView;

import com.calrelor.shoppingmall.enity.PurchaseItemBean;

import kotlin.collections.CollectionsKt;

import com.calrelor.shoppingmall.databinding.AdapterPurchaseItemBinding;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class ItemDecreaseClick extends Lambda implements Function1 {
    public final PurchaseItemBean item;
    public final PurchaseAdapter adapter;
    public final AdapterPurchaseItemBinding binding;

    public ItemDecreaseClick(PurchaseItemBean item, PurchaseAdapter adapter, AdapterPurchaseItemBinding binding) {
        super(1);
        this.item = item;
        this.adapter = adapter;
        this.binding = binding;
    }

    public final void invoke(AppCompatImageView it) {
        // Example: 2 becomes 1, and 1 is removed.
        if (item.getQuantity() <= 1) {
            adapter.getFragment().removeItem(item.getId());
        } else {
            item.setQuantity(item.getQuantity() - 1);
            binding.tvQuantity.setText(String.valueOf(item.getQuantity()));
            adapter.notifyDataSetChanged();
            adapter.getFragment().refreshTotal();
            adapter.getFragment().updatePurchase(CollectionsKt.arrayListOf(new PurchaseItemBean[]{item}));
        }
    }

    @Override
    public Object invoke(Object o) {
        invoke((AppCompatImageView) o);
        return kotlin.Unit.INSTANCE;
    }
}
