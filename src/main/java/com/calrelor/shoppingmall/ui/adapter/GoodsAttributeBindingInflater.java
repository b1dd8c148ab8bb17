/*
 * Adapts the attribute row binding's static inflate method to a three-argument function object,
 * with one shared INSTANCE used by GoodsAttributeAdapter.
 */
package com.calrelor.shoppingmall.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.calrelor.shoppingmall.databinding.AdapterGoodsAttributeBinding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class GoodsAttributeBindingInflater extends FunctionReferenceImpl implements Function3 {
    public static final GoodsAttributeBindingInflater INSTANCE = new GoodsAttributeBindingInflater();

    public GoodsAttributeBindingInflater() {
        // Arity, owner class, method name and JVM signature identify the referenced inflate method
        // to the function-reference base.
        super(3, AdapterGoodsAttributeBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/calrelor/shoppingmall/databinding/AdapterGoodsAttributeBinding;", 0);
    }

    @Override
    public Object invoke(Object inflater, Object parent, Object attachToParent) {
        // The casts require a LayoutInflater, a ViewGroup and a non-null Boolean, because the flag
        // is unboxed.
        return this.inflateBinding((LayoutInflater) inflater, (ViewGroup) parent, ((Boolean) attachToParent).booleanValue());
    }

    public final AdapterGoodsAttributeBinding inflateBinding(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return AdapterGoodsAttributeBinding.inflate(inflater, parent, attachToParent);
    }
}
