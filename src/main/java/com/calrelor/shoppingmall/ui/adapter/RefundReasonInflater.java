/*
 * Singleton inflater for refund reason rows, adapting the generated binding's inflate method to
 * the Kotlin Function3 type that the base adapter constructor takes.
 */
package com.calrelor.shoppingmall.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.calrelor.shoppingmall.databinding.AdapterRefundReasonBinding;

import kotlin.jvm.functions.Function3;


public final class RefundReasonInflater implements Function3<LayoutInflater, ViewGroup, Boolean, AdapterRefundReasonBinding> {
    public static final RefundReasonInflater INSTANCE = new RefundReasonInflater();

    public RefundReasonInflater() {
    }

    /**
     * Delegates to inflate, which unboxes the Boolean attach flag, so a null flag throws a
     * NullPointerException.
     */
    @Override
    public AdapterRefundReasonBinding invoke(LayoutInflater layoutInflater, ViewGroup viewGroup, Boolean z) {
        return inflate(layoutInflater, viewGroup, z);
    }

    public final AdapterRefundReasonBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        return AdapterRefundReasonBinding.inflate(layoutInflater, viewGroup, z);
    }
}
