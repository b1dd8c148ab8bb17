/*
 * Packages AdapterCouponDetailBinding.inflate as a three-argument Kotlin function object, so that
 * CouponDetailAdapter can pass it to its base class to create row bindings. invoke unboxes the
 * arguments and hands them to inflateBinding, which calls the generated inflate.
 */
package com.calrelor.shoppingmall.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.calrelor.shoppingmall.databinding.AdapterCouponDetailBinding;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class CouponDetailInflater extends FunctionReferenceImpl implements Function3 {
    /**
     * A single shared instance is used because the object holds no per-call state.
     */
    public static final CouponDetailInflater INSTANCE = new CouponDetailInflater();

    public CouponDetailInflater() {
        // Describes the referenced method to the Kotlin runtime: arity 3, owner class, name and
        // JVM signature.
        super(3, AdapterCouponDetailBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/calrelor/shoppingmall/databinding/AdapterCouponDetailBinding;", 0);
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        // Casts the untyped arguments. A wrong argument type throws ClassCastException, and a null
        // attach flag throws NullPointerException during unboxing.
        return inflateBinding((LayoutInflater) obj, (ViewGroup) obj2, ((Boolean) obj3).booleanValue());
    }

    public final AdapterCouponDetailBinding inflateBinding(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        Intrinsics.checkNotNullParameter(layoutInflater, "p0");
        return AdapterCouponDetailBinding.inflate(layoutInflater, viewGroup, z);
    }
}
