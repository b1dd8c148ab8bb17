/*
 * Wraps the generated AdapterEditAllocationBinding.inflate method as a Kotlin three-argument
 * function value, so it can be handed to BaseBindingQuickAdapter. EditAllocationAdapter passes the
 * shared INSTANCE to its super constructor.
 */
package com.calrelor.shoppingmall.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.calrelor.shoppingmall.databinding.AdapterEditAllocationBinding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class AllocationBindingInflater extends FunctionReferenceImpl implements Function3 {
    public static final AllocationBindingInflater INSTANCE = new AllocationBindingInflater();

    public AllocationBindingInflater() {
        super(3, AdapterEditAllocationBinding.class, "inflate",
                "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/calrelor/shoppingmall/databinding/AdapterEditAllocationBinding;",
                0);
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        // The untyped arguments are cast to inflater, parent and attach flag in that order; a
        // third argument that is not a Boolean fails the cast, and a null one fails on unboxing.
        return inflateBinding((LayoutInflater) p1, (ViewGroup) p2, ((Boolean) p3).booleanValue());
    }

    public final AdapterEditAllocationBinding inflateBinding(LayoutInflater p0, ViewGroup p1, boolean p2) {
        // Only the inflater is null-checked; the parent goes through to inflate unchecked.
        Intrinsics.checkNotNullParameter(p0, "p0");
        return AdapterEditAllocationBinding.inflate(p0, p1, p2);
    }
}
