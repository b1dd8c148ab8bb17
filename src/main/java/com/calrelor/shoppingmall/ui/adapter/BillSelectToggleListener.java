/*
 * Expand icon handler for a bill row: each tap flips the icon's selected state and shows or hides
 * the row's detail sections to match. BillAdapter resets the icon to unselected and the sections
 * to hidden on every bind, so this state lasts only until the row is bound again.
 */
package com.calrelor.shoppingmall.ui.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.calrelor.shoppingmall.enity.BillBean;

import com.calrelor.shoppingmall.databinding.AdapterBillBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * 点击选中切换
 */
public final class BillSelectToggleListener extends Lambda<Unit> implements Function1<AppCompatImageView, Unit> {
    public final AdapterBillBinding binding;
    public final BillBean item;

    public BillSelectToggleListener(AdapterBillBinding adapterBillBinding, BillBean billBean) {
        super(1);
        this.binding = adapterBillBinding;
        this.item = billBean;
    }

    public final void toggleSelected(AppCompatImageView it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // Selected is read back after flipping, so both layouts follow the new state.
        it.setSelected(!it.isSelected());
        binding.expandLayout.setVisibility(it.isSelected() ? View.VISIBLE : View.GONE);
        // Needs both expanded and a deducted amount above zero; with a zero amount it stays hidden
        // even when expanded.
        binding.subtractLayout.setVisibility(it.isSelected() && item.getSubtractAmount() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(AppCompatImageView appCompatImageView) {
        // Click callback; Unit is a placeholder return.
        toggleSelected(appCompatImageView);
        return Unit.INSTANCE;
    }
}
