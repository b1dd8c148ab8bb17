/*
 * Click handler for an entry row's checkbox. It ignores taps when the item may not be selected in
 * the current edit mode. Otherwise it flips the checkbox and stores the new state on the item as 1
 * or 0, then redraws the adapter. Finally it gives the fragment the full adapter data for
 * selection and the single item for the purchase update, and asks for a new total.
 */
package com.calrelor.shoppingmall.ui.adapter;

import androidx.appcompat.widget.AppCompatImageView;

import com.calrelor.shoppingmall.enity.PurchaseItemBean;

import kotlin.collections.CollectionsKt;

import com.calrelor.shoppingmall.databinding.AdapterPurchaseItemBinding;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class ItemSelectClick extends Lambda implements Function1 {
    public final PurchaseItemBean item;
    public final PurchaseAdapter adapter;
    public final AdapterPurchaseItemBinding binding;

    public ItemSelectClick(PurchaseItemBean item, PurchaseAdapter adapter, AdapterPurchaseItemBinding binding) {
        super(1);
        this.item = item;
        this.adapter = adapter;
        this.binding = binding;
    }

    public final void invoke(AppCompatImageView it) {
        // The check reads editMode at tap time, so a mode change after the row was bound still
        // applies.
        if (!item.isCanSelect(adapter.isEditMode())) return;
        binding.ivSelect.setSelected(!binding.ivSelect.isSelected());
        item.setSelectedStatus(binding.ivSelect.isSelected() ? 1 : 0);
        adapter.notifyDataSetChanged();
        adapter.getFragment().updateSelection(adapter.getData());
        adapter.getFragment().updatePurchase(CollectionsKt.arrayListOf(new PurchaseItemBean[]{item}));
        adapter.getFragment().refreshTotal();
    }

    @Override
    public Object invoke(Object o) {
        invoke((AppCompatImageView) o);
        return kotlin.Unit.INSTANCE;
    }
}
