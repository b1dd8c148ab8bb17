/*
 * Turns a LayoutInflater into the invoice screen's view binding; the single INSTANCE is what
 * InvoiceActivity hands to its base class constructor.
 */
package com.calrelor.shoppingmall.ui.activity;

import android.view.LayoutInflater;

import com.calrelor.shoppingmall.databinding.ActivityInvoiceBinding;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

// 以函数引用的形式加载InvoiceActivity的布局文件
public final class InvoiceActivityInflater implements Function1<LayoutInflater, ActivityInvoiceBinding> {
    public static final InvoiceActivityInflater INSTANCE = new InvoiceActivityInflater();

    public InvoiceActivityInflater() {
    }

    @Override
    public final ActivityInvoiceBinding invoke(LayoutInflater p1) {
        // A null inflater throws here before inflation.
        Intrinsics.checkNotNullParameter(p1, "p0");
        return ActivityInvoiceBinding.inflate(p1);
    }
}
