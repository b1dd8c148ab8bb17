/*
 * Wraps AdapterOrderGoodslistBinding.inflate as a three-argument Kotlin function taking an
 * inflater, a parent and an attach flag. OrderGoodsListAdapter passes the shared INSTANCE to its
 * base adapter to create each goods row's binding.
 */
package com.calrelor.shoppingmall.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.calrelor.shoppingmall.databinding.AdapterOrderGoodslistBinding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class OrderGoodsListAdapterInflater extends FunctionReferenceImpl implements Function3 {
    public static final OrderGoodsListAdapterInflater INSTANCE = new OrderGoodsListAdapterInflater();

    public OrderGoodsListAdapterInflater() {
        // The arity of 3 and the JVM signature string describe the referenced static inflate
        // method and must match it.
        super(3, AdapterOrderGoodslistBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/calrelor/shoppingmall/databinding/AdapterOrderGoodslistBinding;", 0);
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        // Unboxing the third argument throws if it is null or not a Boolean.
        return invoke((LayoutInflater) p1, (ViewGroup) p2, ((Boolean) p3).booleanValue());
    }

    public final AdapterOrderGoodslistBinding invoke(LayoutInflater p1, ViewGroup p2, boolean p3) {
        return AdapterOrderGoodslistBinding.inflate(p1, p2, p3);
    }
}
