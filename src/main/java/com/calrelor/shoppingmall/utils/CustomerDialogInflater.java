/*
 * Wraps DialogCustomerBinding.inflate as a one-argument function;
 * CustomerHelper.showCustomerDialog passes the shared INSTANCE to CustomerDialog, which forwards
 * it to BaseBindingDialog. A null inflater fails the parameter check before any inflation.
 */
package com.calrelor.shoppingmall.utils;

import android.view.LayoutInflater;

import com.calrelor.shoppingmall.databinding.DialogCustomerBinding;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class CustomerDialogInflater implements Function1<LayoutInflater, DialogCustomerBinding> {

    public static final CustomerDialogInflater INSTANCE = new CustomerDialogInflater();

    public CustomerDialogInflater() {
    }

    @Override
    public DialogCustomerBinding invoke(LayoutInflater p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");

        return DialogCustomerBinding.inflate(p0);
    }
}
