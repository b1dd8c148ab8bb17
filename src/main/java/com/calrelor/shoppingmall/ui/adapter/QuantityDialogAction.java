/*
 * Opens a quantity input dialog for one row of EditAllocationAdapter. It passes the item's stock
 * and current quantity to DialogHelper, and writes the chosen value back to the item. The same
 * call updates the row's quantity text and minus icon, keeping them consistent with the plus and
 * minus handlers.
 */
package com.calrelor.shoppingmall.ui.adapter;

import android.content.Context;

import com.calrelor.shoppingmall.R;
import com.calrelor.shoppingmall.enity.OrderItemDtoListBean;

import com.calrelor.shoppingmall.databinding.AdapterEditAllocationBinding;

import dialog.DialogHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class QuantityDialogAction extends Lambda<Unit> implements Function1<Context, Unit> {

    public final EditAllocationAdapter adapter;
    public final AdapterEditAllocationBinding binding;
    public final OrderItemDtoListBean item;

    public QuantityDialogAction(EditAllocationAdapter adapter, OrderItemDtoListBean item, AdapterEditAllocationBinding binding) {
        super(1);
        this.adapter = adapter;
        this.item = item;
        this.binding = binding;
    }

    /**
     * A value of 0 shows the delete icon and any other value the decrease icon. The item is
     * updated before the text, and the adapter is not notified.
     */
    public static final void updateQuantity(AdapterEditAllocationBinding binding, OrderItemDtoListBean item, int value) {
        Intrinsics.checkNotNullParameter(binding, "$this_apply");
        Intrinsics.checkNotNullParameter(item, "$item");
        if (value == 0) {
            binding.ivMinus.setImageResource(R.mipmap.ic_delete);
        } else {
            binding.ivMinus.setImageResource(R.mipmap.ic_decrease);
        }
        item.setQuantity(value);
        binding.tvQuantity.setText(String.valueOf(value));
    }

    @Override
    public Unit invoke(Context it) {
        Intrinsics.checkNotNullParameter(it, "it");

        // The adapter's context is used rather than the one passed in. Stock is given as the
        // maximum, with the shown message for exceeding it.
        DialogHelper.INSTANCE.showQuantityInputDialog(
                adapter.getContext(),
                item.getStock(),
                item.getQuantity(),
                value -> updateQuantity(binding, item, value),
                "超出最大数量"
        );

        return Unit.INSTANCE;
    }
}
