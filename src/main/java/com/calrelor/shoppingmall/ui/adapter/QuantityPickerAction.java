/*
 * Click action that opens a quantity picker for a goods row and applies the chosen value.
 * applyQuantity writes the value into the item, updates the count text, hides the controls when
 * the value is zero, and reports the result through GoodsAdapter.submitPurchase.
 */
package com.calrelor.shoppingmall.ui.adapter;

import android.app.Activity;
import android.content.Context;

import com.calrelor.shoppingmall.enity.GoodsBean;

import com.calrelor.shoppingmall.databinding.AdapterGoodsBinding;

import dialog.DialogHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import unnamed.ViewClickKt;

public final class QuantityPickerAction extends Lambda implements Function1 {
    public final GoodsAdapter adapter;
    public final GoodsBean item;
    public final AdapterGoodsBinding binding;

    /**
     * Runs as the picker's result callback. The chosen value replaces the quantity outright rather
     * than being added to it.
     */
    public static final void applyQuantity(AdapterGoodsBinding binding, GoodsBean item, GoodsAdapter adapter, int it) {
        // A choice of zero hides the minus button and count text. Any other value leaves their
        // visibility unchanged.
        if (it == 0) {
            ViewClickKt.setGone(binding.minusButton);
            ViewClickKt.setGone(binding.quantityText);
        }
        item.setQuantity0(it);

        binding.quantityText.setText(String.valueOf(it));
        adapter.submitPurchase(item);
    }

    @Override
    public Object invoke(Object o) {
        invoke((Context) o);
        return Unit.INSTANCE;
    }

    public final void invoke(Context it) {
        DialogHelper helper = DialogHelper.INSTANCE;
        // The adapter's context must be an Activity, or this cast throws ClassCastException.
        Activity activity = (Activity) adapter.getContext();
        int stock = item.getStock0();
        int quantity = item.getQuantity0();
        // The current stock and quantity are passed to the picker, and the picked value is routed
        // to applyQuantity. The trailing arguments leave the last parameter at its default.
        DialogHelper.showQuantityPicker$default(helper, activity, stock, quantity,
                value -> applyQuantity(binding, item, adapter, value), null, 16, null);
    }

    public QuantityPickerAction(GoodsAdapter adapter, GoodsBean item, AdapterGoodsBinding binding) {
        super(1);
        this.adapter = adapter;
        this.item = item;
        this.binding = binding;
    }
}
