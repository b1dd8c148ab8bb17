/*
 * Click handler for a group row's checkbox. It flips the checkbox and copies the new state to
 * every entry of the group that may be selected in the current edit mode, then redraws the adapter
 * and notifies the fragment.
 */
package com.calrelor.shoppingmall.ui.adapter;

import androidx.appcompat.widget.AppCompatImageView;

import com.calrelor.shoppingmall.enity.PurchaseBean;
import com.calrelor.shoppingmall.enity.PurchaseItemBean;

import kotlin.Unit;

import com.calrelor.shoppingmall.databinding.AdapterPurchaseBinding;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class GroupSelectAllClick extends Lambda implements Function1 {
    public final AdapterPurchaseBinding binding;
    public final PurchaseBean.PurchaseDataBean item;
    public final PurchaseAdapter adapter;

    public GroupSelectAllClick(AdapterPurchaseBinding binding, PurchaseBean.PurchaseDataBean item, PurchaseAdapter adapter) {
        super(1);
        this.binding = binding;
        this.item = item;
        this.adapter = adapter;
    }

    public final void invoke(AppCompatImageView it) {
        binding.ivSelect.setSelected(!binding.ivSelect.isSelected());

        // Entries that fail isCanSelect keep their old status, so a group can stay partly
        // selected. Status is stored as 1 for selected and 0 for not selected.
        for (PurchaseItemBean group : item.getUserPurchaseDtoList()) {
            if (group.isCanSelect(adapter.isEditMode())) {
                group.setSelectedStatus(binding.ivSelect.isSelected() ? 1 : 0);
            }
        }
        adapter.notifyDataSetChanged();
        adapter.getFragment().updateSelection(adapter.getData());
        // The whole group list is sent, including the entries the loop skipped.
        adapter.getFragment().updatePurchase(item.getUserPurchaseDtoList());
        adapter.getFragment().refreshTotal();
    }

    @Override
    public Object invoke(Object o) {
        invoke((AppCompatImageView) o);
        return Unit.INSTANCE;
    }
}
