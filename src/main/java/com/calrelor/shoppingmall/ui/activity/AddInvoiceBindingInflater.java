/*
 * Inflates ActivityAddInvoiceBinding as a Kotlin one-argument function object, so it can be passed
 * where a binding inflater is expected. INSTANCE is a shared instance, and invoke throws when it
 * is given a null inflater.
 */
package com.calrelor.shoppingmall.ui.activity;

import android.view.LayoutInflater;

import com.calrelor.shoppingmall.databinding.ActivityAddInvoiceBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class AddInvoiceBindingInflater implements Function1<LayoutInflater, ActivityAddInvoiceBinding> {
    public static final AddInvoiceBindingInflater INSTANCE = new AddInvoiceBindingInflater();

    public AddInvoiceBindingInflater() {
    }

    @Override
    public final ActivityAddInvoiceBinding invoke(LayoutInflater p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        return ActivityAddInvoiceBinding.inflate(p0);
    }
}
