/*
 * Exposes the generated row binding's static inflate(LayoutInflater, ViewGroup, boolean) as one
 * shared three-argument Kotlin function, which ApplyUserAdapter hands to its base class to create
 * each row's binding.
 */
package com.calrelor.shoppingmall.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.calrelor.shoppingmall.databinding.AdapterApplyUserBinding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class ApplyUserBindingInflater extends FunctionReferenceImpl implements Function3 {
    /**
     * A single instance is enough because it holds no state.
     */
    public static final ApplyUserBindingInflater INSTANCE = new ApplyUserBindingInflater();

    public ApplyUserBindingInflater() {
        // Arity, owner class, method name and JVM signature together describe the exact inflate
        // overload being referenced.
        super(3, AdapterApplyUserBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/calrelor/shoppingmall/databinding/AdapterApplyUserBinding;", 0);
    }

    @Override // kotlin.jvm.functions.Function3
    public Object invoke(Object layoutInflater, Object viewGroup, Object bool) {
        // Untyped entry point: casts both views and unboxes the flag, so a null flag or a wrong
        // type throws before inflating.
        return invoke((LayoutInflater) layoutInflater, (ViewGroup) viewGroup, ((Boolean) bool).booleanValue());
    }

    public final AdapterApplyUserBinding invoke(LayoutInflater p0, ViewGroup p1, boolean p2) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        // p2 is the attach-to-parent flag passed straight through; p1 may be null, p0 may not.
        return AdapterApplyUserBinding.inflate(p0, p1, p2);
    }
}
