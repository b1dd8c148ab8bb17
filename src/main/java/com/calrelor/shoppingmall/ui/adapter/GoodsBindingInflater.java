/*
 * Presents the goods row binding's inflate method as a three-argument function object.
 * GoodsAdapter passes the single INSTANCE to its base class to create each row.
 */
package com.calrelor.shoppingmall.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.calrelor.shoppingmall.databinding.AdapterGoodsBinding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class GoodsBindingInflater extends FunctionReferenceImpl implements Function3 {
    public static final GoodsBindingInflater INSTANCE = new GoodsBindingInflater();

    public GoodsBindingInflater() {
        // These values describe the wrapped inflate method, giving its arity, owner class, name
        // and JVM signature.
        super(3, AdapterGoodsBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/calrelor/shoppingmall/databinding/AdapterGoodsBinding;", 0);
    }

    @Override
    public Object invoke(Object inflater, Object parent, Object attachToParent) {
        // The untyped arguments are cast, and the boolean is unboxed, so a null flag cannot be
        // passed.
        return this.inflateBinding((LayoutInflater) inflater, (ViewGroup) parent, ((Boolean) attachToParent).booleanValue());
    }

    public final AdapterGoodsBinding inflateBinding(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return AdapterGoodsBinding.inflate(inflater, parent, attachToParent);
    }
}
