/*
 * Singleton inflater for refund goods rows, adapting the generated binding's inflate method to the
 * Kotlin Function3 type that the base adapter constructor takes.
 */
package com.calrelor.shoppingmall.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.calrelor.shoppingmall.databinding.AdapterRefundGoodsBinding;

import kotlin.jvm.functions.Function3;


public final class RefundGoodsInflater implements Function3<LayoutInflater, ViewGroup, Boolean, AdapterRefundGoodsBinding> {
    public static final RefundGoodsInflater INSTANCE = new RefundGoodsInflater();

    public RefundGoodsInflater() {
    }

    /**
     * Delegates to inflate, which unboxes the Boolean attach flag, so a null flag throws a
     * NullPointerException.
     */
    @Override
    public AdapterRefundGoodsBinding invoke(LayoutInflater layoutInflater, ViewGroup viewGroup, Boolean z) {
        return inflate(layoutInflater, viewGroup, z);
    }

    public final AdapterRefundGoodsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        return AdapterRefundGoodsBinding.inflate(layoutInflater, viewGroup, z);
    }
}
