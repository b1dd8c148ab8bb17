/*
 * Singleton inflater for receipt rows that adapts the generated view binding inflate method to the
 * three-argument Kotlin function type expected by the base adapter.
 */
package com.calrelor.shoppingmall.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.calrelor.shoppingmall.databinding.AdapterReceiptBinding;

import kotlin.jvm.functions.Function3;


public final class ReceiptInflater implements Function3<LayoutInflater, ViewGroup, Boolean, AdapterReceiptBinding> {
    public static final ReceiptInflater INSTANCE = new ReceiptInflater();

    public ReceiptInflater() {
    }

    /**
     * The boxed Boolean is unboxed here, so a null value throws before inflation.
     */
    @Override
    public AdapterReceiptBinding invoke(LayoutInflater layoutInflater, ViewGroup viewGroup, Boolean z) {
        return inflate(layoutInflater, viewGroup, z);
    }

    public final AdapterReceiptBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        return AdapterReceiptBinding.inflate(layoutInflater, viewGroup, z);
    }
}
