/*
 * Supplies the base activity with a stateless function that turns a LayoutInflater into the bank
 * transfer tips view binding, shared through one static instance.
 */
package com.calrelor.shoppingmall.ui.activity;

import android.view.LayoutInflater;

import com.calrelor.shoppingmall.databinding.ActivityBanktransferTipsBinding;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class BankTransferBindingInflater implements Function1<LayoutInflater, ActivityBanktransferTipsBinding> {
    public static final BankTransferBindingInflater INSTANCE = new BankTransferBindingInflater();

    public BankTransferBindingInflater() {
    }

    @Override
    public final ActivityBanktransferTipsBinding invoke(LayoutInflater layoutInflater) {
        // A null inflater is rejected here, before inflation is attempted.
        Intrinsics.checkNotNullParameter(layoutInflater, "p0");
        return ActivityBanktransferTipsBinding.inflate(layoutInflater);
    }
}
