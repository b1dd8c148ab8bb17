/*
 * Adapts AdapterCustomerBinding.inflate to a three-argument function so that CustomerAdapter can
 * hand its shared INSTANCE to BaseBindingQuickAdapter, which supplies the inflater, parent and
 * attach flag for each row.
 */
package com.calrelor.shoppingmall.utils;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.calrelor.shoppingmall.databinding.AdapterCustomerBinding;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;

public final class CustomerAdapterInflater implements Function3<LayoutInflater, ViewGroup, Boolean, AdapterCustomerBinding> {

    public static final CustomerAdapterInflater INSTANCE = new CustomerAdapterInflater();

    public CustomerAdapterInflater() {
    }

    @Override
    public AdapterCustomerBinding invoke(LayoutInflater p1, ViewGroup p2, Boolean p3) {
        // Unboxing the Boolean here means a null attach flag throws before inflation starts.
        return inflateBinding(p1, p2, p3);
    }

    public final AdapterCustomerBinding inflateBinding(LayoutInflater p0, ViewGroup p1, boolean p2) {
        Intrinsics.checkNotNullParameter(p0, "p0");

        return AdapterCustomerBinding.inflate(p0, p1, p2);
    }
}
