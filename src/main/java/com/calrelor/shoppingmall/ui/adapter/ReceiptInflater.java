package com.calrelor.shoppingmall.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.calrelor.shoppingmall.databinding.AdapterReceiptBinding;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Creates an AdapterReceiptBinding for each row of the base adapter. It has no fields of its own,
 * so the single shared INSTANCE serves every adapter.
 */
public final class ReceiptInflater extends FunctionReferenceImpl implements Function3<LayoutInflater, ViewGroup, Boolean, AdapterReceiptBinding> {
    public static final ReceiptInflater INSTANCE = new ReceiptInflater();

    public ReceiptInflater() {
        // Describes a three-argument reference to the binding's static inflate method.
        super(3, AdapterReceiptBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/calrelor/shoppingmall/databinding/AdapterReceiptBinding;", 0);
    }

    @Override
    public AdapterReceiptBinding invoke(LayoutInflater layoutInflater, ViewGroup viewGroup, Boolean z) {
        return inflate(layoutInflater, viewGroup, z);
    }

    public final AdapterReceiptBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        return AdapterReceiptBinding.inflate(layoutInflater, viewGroup, z);
    }
}
