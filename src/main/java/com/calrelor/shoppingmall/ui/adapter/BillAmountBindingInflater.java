/*
 * Wraps the generated section binding's static inflate as a shared three-argument Kotlin function
 * used by BillAmountAdapter to create its outer rows.
 */
package com.calrelor.shoppingmall.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.calrelor.shoppingmall.databinding.AdapterUnrecordBinding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class BillAmountBindingInflater extends FunctionReferenceImpl implements Function3 {
    /**
     * Holds no state, so one instance is shared.
     */
    public static final BillAmountBindingInflater INSTANCE = new BillAmountBindingInflater();

    public BillAmountBindingInflater() {
        // Names the exact inflate overload by owner, name and JVM signature.
        super(3, AdapterUnrecordBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/calrelor/shoppingmall/databinding/AdapterUnrecordBinding;", 0);
    }

    @Override // kotlin.jvm.functions.Function3
    public Object invoke(Object layoutInflater, Object viewGroup, Object bool) {
        // Casts each argument and unboxes the flag; a null flag throws when unboxed.
        return invoke((LayoutInflater) layoutInflater, (ViewGroup) viewGroup, ((Boolean) bool).booleanValue());
    }

    public final AdapterUnrecordBinding invoke(LayoutInflater p0, ViewGroup p1, boolean p2) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        // Passes the attach flag through unchanged; the parent may be null, the inflater may not.
        return AdapterUnrecordBinding.inflate(p0, p1, p2);
    }
}
