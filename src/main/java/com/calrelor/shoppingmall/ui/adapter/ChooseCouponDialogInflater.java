/*
 * Wraps AdapterDialogChooseCouponBinding.inflate as a three-argument Kotlin function.
 * ChooseCouponDialogAdapter hands the shared INSTANCE to its base class to create coupon rows, and
 * invoke casts the untyped arguments and forwards them to inflate.
 */
package com.calrelor.shoppingmall.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.calrelor.shoppingmall.databinding.AdapterDialogChooseCouponBinding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * 列表项绑定类 inflate 方法的引用
 */
public final class ChooseCouponDialogInflater extends FunctionReferenceImpl implements Function3 {
    public static final ChooseCouponDialogInflater INSTANCE = new ChooseCouponDialogInflater();

    public ChooseCouponDialogInflater() {
        // Arity 3 matches Function3; the owner class, name and JVM signature point at the
        // binding's inflate(LayoutInflater, ViewGroup, boolean).
        super(3, AdapterDialogChooseCouponBinding.class,
                "inflate",
                "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/calrelor/shoppingmall/databinding/AdapterDialogChooseCouponBinding;",
                0);
    }

    public final AdapterDialogChooseCouponBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return AdapterDialogChooseCouponBinding.inflate(inflater, parent, attachToParent);
    }

    @Override
    public Object invoke(Object inflater, Object parent, Object attachToParent) {
        // A null third argument throws NullPointerException on unboxing, and mistyped arguments
        // throw ClassCastException.
        return inflate((LayoutInflater) inflater, (ViewGroup) parent, (Boolean) attachToParent);
    }
}
