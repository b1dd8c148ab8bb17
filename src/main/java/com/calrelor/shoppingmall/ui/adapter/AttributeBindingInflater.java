/*
 * Wraps the generated AdapterDialogGoodsAttributeBinding.inflate method as a Kotlin three-argument
 * function value for BaseBindingQuickAdapter. DialogGoodsAttributeAdapter passes the shared
 * INSTANCE to its super constructor, and each call ends in the binding's own inflate.
 */
package com.calrelor.shoppingmall.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.calrelor.shoppingmall.databinding.AdapterDialogGoodsAttributeBinding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class AttributeBindingInflater extends FunctionReferenceImpl implements Function3 {
    public static final AttributeBindingInflater INSTANCE = new AttributeBindingInflater();

    public AttributeBindingInflater() {
        super(3, AdapterDialogGoodsAttributeBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/calrelor/shoppingmall/databinding/AdapterDialogGoodsAttributeBinding;", 0);
    }

    @Override
    public Object invoke(Object inflater, Object parent, Object attach) {
        // Arguments arrive untyped and are cast by position; the attach flag must be a non-null
        // Boolean or the unboxing fails.
        return inflateBinding((LayoutInflater) inflater, (ViewGroup) parent, ((Boolean) attach).booleanValue());
    }

    public final AdapterDialogGoodsAttributeBinding inflateBinding(LayoutInflater p0, ViewGroup p1, boolean attachToParent) {
        // Only the inflater is null-checked; a null parent is passed through as given.
        Intrinsics.checkNotNullParameter(p0, "p0");
        return AdapterDialogGoodsAttributeBinding.inflate(p0, p1, attachToParent);
    }
}
