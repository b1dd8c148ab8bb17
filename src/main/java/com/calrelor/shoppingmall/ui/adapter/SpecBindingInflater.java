/*
 * Wraps the generated AdapterDialogGoodsSpecBinding.inflate method as a Kotlin three-argument
 * function value for BaseBindingQuickAdapter. DialogGoodsSpecAdapter passes the shared INSTANCE to
 * its super constructor.
 */
package com.calrelor.shoppingmall.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.calrelor.shoppingmall.databinding.AdapterDialogGoodsSpecBinding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class SpecBindingInflater extends FunctionReferenceImpl implements Function3 {
    public static final SpecBindingInflater INSTANCE = new SpecBindingInflater();

    public SpecBindingInflater() {
        super(3, AdapterDialogGoodsSpecBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/calrelor/shoppingmall/databinding/AdapterDialogGoodsSpecBinding;", 0);
    }

    @Override
    public Object invoke(Object inflater, Object parent, Object attach) {
        // Arguments are cast by position; the attach flag must be a non-null Boolean or unboxing
        // fails.
        return inflateBinding((LayoutInflater) inflater, (ViewGroup) parent, ((Boolean) attach).booleanValue());
    }

    public final AdapterDialogGoodsSpecBinding inflateBinding(LayoutInflater p0, ViewGroup p1, boolean attachToParent) {
        // Only the inflater is null-checked; the parent goes through to inflate as given.
        Intrinsics.checkNotNullParameter(p0, "p0");
        return AdapterDialogGoodsSpecBinding.inflate(p0, p1, attachToParent);
    }
}
