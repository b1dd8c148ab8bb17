/*
 * Wraps the generated bill row binding's static inflate as a shared three-argument Kotlin function
 * used by BillAdapter to create row bindings.
 */
package com.calrelor.shoppingmall.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.calrelor.shoppingmall.databinding.AdapterBillBinding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class BillBindingInflater extends FunctionReferenceImpl implements Function3 {
    /**
     * One stateless instance is shared by all bill adapters.
     */
    public static final BillBindingInflater INSTANCE = new BillBindingInflater();

    public BillBindingInflater() {
        // Owner class, name and JVM signature identify the referenced inflate overload.
        super(3, AdapterBillBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/calrelor/shoppingmall/databinding/AdapterBillBinding;", 0);
    }

    @Override // kotlin.jvm.functions.Function3
    public Object invoke(Object layoutInflater, Object viewGroup, Object bool) {
        // Casts the views and unboxes the flag; null or wrong types throw here.
        return invoke((LayoutInflater) layoutInflater, (ViewGroup) viewGroup, ((Boolean) bool).booleanValue());
    }

    public final AdapterBillBinding invoke(LayoutInflater p0, ViewGroup p1, boolean p2) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        // The attach flag goes straight through; the parent may be null, the inflater not.
        return AdapterBillBinding.inflate(p0, p1, p2);
    }
}
