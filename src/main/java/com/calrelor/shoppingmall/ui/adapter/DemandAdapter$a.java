/*
 * Packages AdapterDemandBinding.inflate as a three-argument Kotlin function object, which
 * DemandAdapter passes to its base class to create row bindings. invoke casts and unboxes the
 * untyped arguments, then calls inflateBinding, which forwards to the generated inflate.
 */
package com.calrelor.shoppingmall.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.calrelor.shoppingmall.databinding.AdapterDemandBinding;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class DemandAdapter$a extends FunctionReferenceImpl implements Function3 {
    /**
     * A single stateless instance is shared by every DemandAdapter.
     */
    public static final DemandAdapter$a INSTANCE = new DemandAdapter$a();

    public DemandAdapter$a() {
        // Gives the Kotlin runtime the arity, owner, name and JVM signature of the referenced
        // inflate method.
        super(3, AdapterDemandBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/calrelor/shoppingmall/databinding/AdapterDemandBinding;", 0);
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        // A wrong argument type or a null third argument throws during the cast or unboxing.
        return inflateBinding((LayoutInflater) obj, (ViewGroup) obj2, ((Boolean) obj3).booleanValue());
    }

    public final AdapterDemandBinding inflateBinding(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        Intrinsics.checkNotNullParameter(layoutInflater, "p0");
        return AdapterDemandBinding.inflate(layoutInflater, viewGroup, z);
    }
}
