package com.calrelor.shoppingmall.ui.adapter;

import androidx.appcompat.widget.AppCompatImageView;

import com.calrelor.shoppingmall.enity.PurchaseBean;
import com.calrelor.shoppingmall.enity.PurchaseItemBean;

import i8.n_2;

import databinding.AdapterPurchaseBinding;

import t8.l_2;

import u8.m_2;

/**
 * Click handler for a group row's decrease button. Only the first entry of the user purchase list
 * is affected.
 */
public final class GroupDecreaseClick extends m_2 implements l_2 {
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
        // At 1 or below, the first entry is removed through the fragment instead of reaching 0,
        // and no local refresh happens here.
        if (item.getUserPurchaseDtoList().get(0).getQuantity() <= 1) {
            adapter.getFragment().removeItem(item.getUserPurchaseDtoList().get(0).getId());
        } else {
            item.getUserPurchaseDtoList().get(0).setQuantity(item.getUserPurchaseDtoList().get(0).getQuantity() - 1);
            binding.tvQuantity.setText(String.valueOf(item.getUserPurchaseDtoList().get(0).getQuantity()));
            adapter.notifyDataSetChanged();
            adapter.getFragment().refreshTotal();
            adapter.getFragment().updatePurchase(n_2.e(new PurchaseItemBean[]{item.getUserPurchaseDtoList().get(0)}));
        }
    }

    @Override
    public Object invoke(Object o) {
        invoke((AppCompatImageView) o);
        return h8.n_2.a;
    }
}
