/*
 * Debounced click handler for the decrease button of a group row, which always acts on the first
 * entry of the row's purchase list. At quantity one or less it asks the fragment to remove that
 * entry by id. Otherwise it lowers the count by one, shows the new count and redraws the adapter,
 * then has the fragment recompute the total and receive the changed entry.
 */
package com.calrelor.shoppingmall.ui.adapter;

import androidx.appcompat.widget.AppCompatImageView;

import com.calrelor.shoppingmall.enity.PurchaseBean;
import com.calrelor.shoppingmall.enity.PurchaseItemBean;

import kotlin.collections.CollectionsKt;

import com.calrelor.shoppingmall.databinding.AdapterPurchaseBinding;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class GroupDecreaseClick extends Lambda implements Function1 {
    public final PurchaseBean.PurchaseDataBean item;
    public final PurchaseAdapter adapter;
    public final AdapterPurchaseBinding binding;

    public GroupDecreaseClick(PurchaseBean.PurchaseDataBean item, PurchaseAdapter adapter, AdapterPurchaseBinding binding) {
        super(1);
        this.item = item;
        this.adapter = adapter;
        this.binding = binding;
    }

    public final void invoke(AppCompatImageView it) {
        // Example: quantity 3 becomes 2, while quantity 1 is removed rather than shown as 0. The
        // list must hold at least one entry for get(0) to succeed.
        if (item.getUserPurchaseDtoList().get(0).getQuantity() <= 1) {
            adapter.getFragment().removeItem(item.getUserPurchaseDtoList().get(0).getId());
        } else {
            item.getUserPurchaseDtoList().get(0).setQuantity(item.getUserPurchaseDtoList().get(0).getQuantity() - 1);
            binding.tvQuantity.setText(String.valueOf(item.getUserPurchaseDtoList().get(0).getQuantity()));
            adapter.notifyDataSetChanged();
            adapter.getFragment().refreshTotal();
            adapter.getFragment().updatePurchase(CollectionsKt.arrayListOf(new PurchaseItemBean[]{item.getUserPurchaseDtoList().get(0)}));
        }
    }

    @Override
    public Object invoke(Object o) {
        invoke((AppCompatImageView) o);
        return kotlin.Unit.INSTANCE;
    }
}
