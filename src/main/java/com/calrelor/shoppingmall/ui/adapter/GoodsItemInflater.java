/*
 * Stateless Function3 that GoodsAdapter hands to its base class through the shared INSTANCE to
 * create goods-row bindings. invoke unboxes the Boolean attach flag, and inflateBinding passes the
 * inflater, parent and flag to AdapterLogisticsGoodsBinding.inflate.
 */
package com.calrelor.shoppingmall.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.calrelor.shoppingmall.databinding.AdapterLogisticsGoodsBinding;

import kotlin.jvm.functions.Function3;


public final class GoodsItemInflater implements Function3<LayoutInflater, ViewGroup, Boolean, AdapterLogisticsGoodsBinding> {
    public static final GoodsItemInflater INSTANCE = new GoodsItemInflater();

    public GoodsItemInflater() {
    }

    @Override
    public AdapterLogisticsGoodsBinding invoke(LayoutInflater p0, ViewGroup p1, Boolean p2) {
        // Passing a null Boolean would throw here when p2 is unboxed.
        return inflateBinding(p0, p1, p2);
    }
    
    public final AdapterLogisticsGoodsBinding inflateBinding(LayoutInflater p0, ViewGroup p1, boolean p2) {
        return AdapterLogisticsGoodsBinding.inflate(p0, p1, p2);
    }
}
