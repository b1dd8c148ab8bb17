package com.calrelor.shoppingmall.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.calrelor.shoppingmall.databinding.AdapterHomeCouponBinding;

import kotlin.jvm.functions.Function3;


/**
 * Function reference to HomeCouponBinding.inflate, handed to HomeCouponAdapter to create card
 * bindings. One shared INSTANCE serves every instance.
 */
public final class HomeCouponBindingInflater implements Function3<LayoutInflater, ViewGroup, Boolean, AdapterHomeCouponBinding> {
    public static final HomeCouponBindingInflater INSTANCE = new HomeCouponBindingInflater();

    public HomeCouponBindingInflater() {
    }

    @Override
    public AdapterHomeCouponBinding invoke(LayoutInflater layoutInflater, ViewGroup viewGroup, Boolean z) {
        // The boxed Boolean is unboxed here, so a null flag throws NullPointerException.
        return inflate(layoutInflater, viewGroup, z);
    }

    public final AdapterHomeCouponBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        return AdapterHomeCouponBinding.inflate(layoutInflater, viewGroup, z);
    }
}
