package com.calrelor.shoppingmall.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import databinding.HomeCouponBinding;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Function reference to HomeCouponBinding.inflate, handed to HomeCouponAdapter to create card
 * bindings. One shared INSTANCE serves every instance.
 */
public final class HomeCouponBindingInflater extends FunctionReferenceImpl implements Function3<LayoutInflater, ViewGroup, Boolean, HomeCouponBinding> {
    public static final HomeCouponBindingInflater INSTANCE = new HomeCouponBindingInflater();

    public HomeCouponBindingInflater() {
        super(3, HomeCouponBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/calrelor/shoppingmall/databinding/AdapterHomeCouponBinding;", 0);
    }

    @Override
    public HomeCouponBinding invoke(LayoutInflater layoutInflater, ViewGroup viewGroup, Boolean z) {
        // The boxed Boolean is unboxed here, so a null flag throws NullPointerException.
        return inflate(layoutInflater, viewGroup, z);
    }

    public final HomeCouponBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        return HomeCouponBinding.inflate(layoutInflater, viewGroup, z);
    }
}
