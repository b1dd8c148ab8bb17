package com.calrelor.shoppingmall.ui.activity;

import android.view.LayoutInflater;

import com.calrelor.shoppingmall.databinding.ActivityBanktransferTipsBinding;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

/**
 * Single shared reference to ActivityBanktransferTipsBinding.inflate that the activity hands to
 * its base class to build its binding.
 */
public final class BankTransferBindingInflater extends FunctionReferenceImpl implements Function1<LayoutInflater, ActivityBanktransferTipsBinding> {
    public static final BankTransferBindingInflater INSTANCE = new BankTransferBindingInflater();

    public BankTransferBindingInflater() {
        // Arity 1, the name and the signature describe inflate(LayoutInflater) and must stay in
        // line with invoke.
        super(1, ActivityBanktransferTipsBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/calrelor/shoppingmall/databinding/ActivityBanktransferTipsBinding;", 0);
    }

    @Override
    public final ActivityBanktransferTipsBinding invoke(LayoutInflater layoutInflater) {
        Intrinsics.checkNotNullParameter(layoutInflater, "p0");
        return ActivityBanktransferTipsBinding.inflate(layoutInflater);
    }
}
