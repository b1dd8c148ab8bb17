/*
 * Click action that raises a goods row's selected quantity by one, up to the item's stock. It then
 * reveals and updates the row's quantity controls and reports the change through
 * GoodsAdapter.submitPurchase. Nothing is updated or submitted when the stock limit is reached.
 */
package com.calrelor.shoppingmall.ui.adapter;

import android.content.Context;

import com.calrelor.shoppingmall.enity.GoodsBean;

import com.calrelor.shoppingmall.databinding.AdapterGoodsBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import unnamed.ViewClickKt;

import utils.ToastUtils;

public final class IncreaseQuantityAction extends Lambda implements Function1 {
    public final GoodsBean item;
    public final AdapterGoodsBinding binding;
    public final GoodsAdapter adapter;

    @Override
    public Object invoke(Object o) {
        invoke((Context) o);
        return Unit.INSTANCE;
    }

    public final void invoke(Context it) {
        // The limit is inclusive: with a stock of 5 and a quantity of 5, the toast is shown and
        // the method returns before any view change or submit.
        if (item.getQuantity0() >= item.getStock0()) {
            ToastUtils.INSTANCE.show("库存不足");
            return;
        } else {
            item.setQuantity0(item.getQuantity0() + 1);
        }

        // The controls are shown on every successful increase because they may have been hidden
        // when the quantity was zero.
        ViewClickKt.show(binding.minusButton);
        ViewClickKt.show(binding.quantityText);

        binding.quantityText.setText(String.valueOf(item.getQuantity0()));
        adapter.submitPurchase(item);
    }

    public IncreaseQuantityAction(GoodsBean item, AdapterGoodsBinding binding, GoodsAdapter adapter) {
        super(1);
        this.item = item;
        this.binding = binding;
        this.adapter = adapter;
    }
}
