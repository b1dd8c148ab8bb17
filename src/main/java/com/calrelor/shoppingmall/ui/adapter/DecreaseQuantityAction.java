/*
 * Click action that lowers a goods row's selected quantity by one, updates the row's quantity
 * controls and reports the new quantity through the adapter. GoodsAdapter wires it to the minus
 * button and runs it with a Context.
 */
package com.calrelor.shoppingmall.ui.adapter;

import android.content.Context;

import com.calrelor.shoppingmall.enity.GoodsBean;

import com.calrelor.shoppingmall.databinding.AdapterGoodsBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import unnamed.ViewClickKt;

public final class DecreaseQuantityAction extends Lambda implements Function1 {
    public final GoodsBean item;
    public final AdapterGoodsBinding binding;
    public final GoodsAdapter adapter;

    @Override
    public Object invoke(Object o) {
        invoke((Context) o);
        return Unit.INSTANCE;
    }

    public final void invoke(Context it) {
        // The count is lowered before it is checked. For example, a quantity of 1 becomes 0, which
        // hides the controls, while 3 becomes 2 and the text shows "2".
        item.setQuantity0(item.getQuantity0() - 1);
        if (item.getQuantity0() == 0) {
            ViewClickKt.hide(binding.minusButton);
            ViewClickKt.hide(binding.quantityText);
        } else {
            binding.quantityText.setText(String.valueOf(item.getQuantity0()));
        }

        // The change is reported in both branches, including when the quantity has just reached
        // zero.
        adapter.submitPurchase(item);
    }

    public DecreaseQuantityAction(GoodsBean item, AdapterGoodsBinding binding, GoodsAdapter adapter) {
        super(1);
        this.item = item;
        this.binding = binding;
        this.adapter = adapter;
    }
}
