/*
 * Wraps AdapterOrderImageBinding.inflate as a three-argument Kotlin function taking an inflater, a
 * parent and an attach flag. OrderImageAdapter hands the shared INSTANCE to its base adapter to
 * create each thumbnail binding.
 */
package com.calrelor.shoppingmall.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.calrelor.shoppingmall.databinding.AdapterOrderImageBinding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class OrderImageAdapterInflater extends FunctionReferenceImpl implements Function3 {
    public static final OrderImageAdapterInflater INSTANCE = new OrderImageAdapterInflater();

    public OrderImageAdapterInflater() {
        // The arity of 3 and the JVM signature string describe the referenced static inflate
        // method.
        super(3, AdapterOrderImageBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/calrelor/shoppingmall/databinding/AdapterOrderImageBinding;", 0);
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        // Unboxing the third argument throws if it is null or not a Boolean.
        return invoke((LayoutInflater) p1, (ViewGroup) p2, ((Boolean) p3).booleanValue());
    }

    public final AdapterOrderImageBinding invoke(LayoutInflater p1, ViewGroup p2, boolean p3) {
        return AdapterOrderImageBinding.inflate(p1, p2, p3);
    }
}
