/*
 * Wraps the static AdapterMyPurchaseBinding.inflate(LayoutInflater, ViewGroup, boolean) as a
 * three-argument function object. PurchaseAdapter hands its shared INSTANCE to the base adapter to
 * build each outer row. The boolean is the usual attach-to-parent flag.
 */
package com.calrelor.shoppingmall.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.calrelor.shoppingmall.databinding.AdapterMyPurchaseBinding;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.FunctionReferenceImpl;

public final class PurchaseBindingInflater extends FunctionReferenceImpl implements Function3 {
    public static final PurchaseBindingInflater INSTANCE = new PurchaseBindingInflater();

    public PurchaseBindingInflater() {
        // Declares arity 3 and names the referenced static method together with its JVM
        // descriptor.
        super(3, AdapterMyPurchaseBinding.class, "inflate",
                "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/calrelor/shoppingmall/databinding/AdapterMyPurchaseBinding;", 0);
    }

    @Override
    public Object invoke(Object layoutInflater, Object viewGroup, Object aBoolean) {
        // The generic entry point casts its arguments and unboxes the Boolean, so arguments of any
        // other type fail with ClassCastException.
        return invoke((LayoutInflater) layoutInflater, (ViewGroup) viewGroup, ((Boolean) aBoolean).booleanValue());
    }

    public final AdapterMyPurchaseBinding invoke(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean aBoolean) {
        return AdapterMyPurchaseBinding.inflate(layoutInflater, viewGroup, aBoolean);
    }
}
