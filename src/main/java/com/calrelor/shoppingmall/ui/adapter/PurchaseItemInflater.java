/*
 * Wraps the static AdapterPurchaseItemBinding.inflate(LayoutInflater, ViewGroup, boolean) as a
 * three-argument function object. PurchaseItemAdapter passes its shared INSTANCE to the base
 * adapter to build each entry row. The boolean is the usual attach-to-parent flag.
 */
package com.calrelor.shoppingmall.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.calrelor.shoppingmall.databinding.AdapterPurchaseItemBinding;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.FunctionReferenceImpl;

public final class PurchaseItemInflater extends FunctionReferenceImpl implements Function3 {
    public static final PurchaseItemInflater INSTANCE = new PurchaseItemInflater();

    public PurchaseItemInflater() {
        // Declares arity 3 and names the referenced static method together with its JVM
        // descriptor.
        super(3, AdapterPurchaseItemBinding.class, "inflate",
                "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/calrelor/shoppingmall/databinding/AdapterPurchaseItemBinding;", 0);
    }

    @Override
    public Object invoke(Object layoutInflater, Object viewGroup, Object aBoolean) {
        // The generic entry point casts its arguments and unboxes the Boolean, so arguments of any
        // other type fail with ClassCastException.
        return invoke((LayoutInflater) layoutInflater, (ViewGroup) viewGroup, ((Boolean) aBoolean).booleanValue());
    }

    public final AdapterPurchaseItemBinding invoke(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean aBoolean) {
        return AdapterPurchaseItemBinding.inflate(layoutInflater, viewGroup, aBoolean);
    }
}
