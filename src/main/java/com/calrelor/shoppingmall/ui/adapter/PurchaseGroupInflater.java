/*
 * Wraps the static AdapterPurchaseBinding.inflate(LayoutInflater, ViewGroup, boolean) as a
 * three-argument function object. MyPurchaseAdapter passes its shared INSTANCE to the base adapter
 * to build each goods-group row. The boolean is the usual attach-to-parent flag.
 */
package com.calrelor.shoppingmall.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.calrelor.shoppingmall.databinding.AdapterPurchaseBinding;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.FunctionReferenceImpl;

public final class PurchaseGroupInflater extends FunctionReferenceImpl implements Function3 {
    public static final PurchaseGroupInflater INSTANCE = new PurchaseGroupInflater();

    public PurchaseGroupInflater() {
        // Declares arity 3 and names the referenced static method together with its JVM
        // descriptor.
        super(3, AdapterPurchaseBinding.class, "inflate",
                "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/calrelor/shoppingmall/databinding/AdapterPurchaseBinding;", 0);
    }

    @Override
    public Object invoke(Object layoutInflater, Object viewGroup, Object aBoolean) {
        // The generic entry point casts its arguments and unboxes the Boolean, so arguments of any
        // other type fail with ClassCastException.
        return invoke((LayoutInflater) layoutInflater, (ViewGroup) viewGroup, ((Boolean) aBoolean).booleanValue());
    }

    public final AdapterPurchaseBinding invoke(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean aBoolean) {
        return AdapterPurchaseBinding.inflate(layoutInflater, viewGroup, aBoolean);
    }
}
