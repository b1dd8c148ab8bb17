/*
 * Wraps AdapterOrderBinding.inflate as a three-argument Kotlin function taking an inflater, a
 * parent and an attach flag. OrderAdapter passes the shared INSTANCE to its base adapter as the
 * row binding factory.
 */
package com.calrelor.shoppingmall.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.calrelor.shoppingmall.databinding.AdapterOrderBinding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class OrderAdapterInflater extends FunctionReferenceImpl implements Function3 {
    public static final OrderAdapterInflater INSTANCE = new OrderAdapterInflater();

    public OrderAdapterInflater() {
        // The arity of 3 and the JVM signature string describe the referenced static inflate
        // method and must stay in step with it.
        super(3, AdapterOrderBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/calrelor/shoppingmall/databinding/AdapterOrderBinding;", 0);
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        // Unboxing the third argument throws if it is null or not a Boolean.
        return invoke((LayoutInflater) p1, (ViewGroup) p2, ((Boolean) p3).booleanValue());
    }

    public final AdapterOrderBinding invoke(LayoutInflater p1, ViewGroup p2, boolean p3) {
        return AdapterOrderBinding.inflate(p1, p2, p3);
    }
}
