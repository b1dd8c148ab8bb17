/*
 * Wraps the generated entry binding's static inflate as a shared three-argument Kotlin function
 * that BillAmountItemAdapter uses to create each nested row.
 */
package com.calrelor.shoppingmall.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.calrelor.shoppingmall.databinding.AdapterUnrecordItemBinding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class BillAmountItemBindingInflater extends FunctionReferenceImpl implements Function3 {
    /**
     * Stateless; every nested adapter uses this one instance.
     */
    public static final BillAmountItemBindingInflater INSTANCE = new BillAmountItemBindingInflater();

    public BillAmountItemBindingInflater() {
        // Arity 3 plus the JVM signature pin down which inflate method is meant.
        super(3, AdapterUnrecordItemBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/calrelor/shoppingmall/databinding/AdapterUnrecordItemBinding;", 0);
    }

    @Override // kotlin.jvm.functions.Function3
    public Object invoke(Object layoutInflater, Object viewGroup, Object bool) {
        // Generic entry point: casts the views and unboxes the flag, throwing on null or mistyped
        // input.
        return invoke((LayoutInflater) layoutInflater, (ViewGroup) viewGroup, ((Boolean) bool).booleanValue());
    }

    public final AdapterUnrecordItemBinding invoke(LayoutInflater p0, ViewGroup p1, boolean p2) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        // p2 controls attaching to p1, which may be null; p0 is required.
        return AdapterUnrecordItemBinding.inflate(p0, p1, p2);
    }
}
