package com.calrelor.shoppingmall.ui.activity;

import android.view.LayoutInflater;

import com.calrelor.shoppingmall.databinding.ActivityPayBinding;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Handed to the base activity to inflate the layout. It behaves like a reference to
 * ActivityPayBinding.inflate.
 */
public final class PayBindingInflater extends FunctionReferenceImpl implements Function1<LayoutInflater, ActivityPayBinding> {
    public static final PayBindingInflater INSTANCE = new PayBindingInflater();

    public PayBindingInflater() {
        super(1, ActivityPayBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/calrelor/shoppingmall/databinding/ActivityPayBinding;", 0);
    }

    @Override
    public final ActivityPayBinding invoke(LayoutInflater p0) {
        return ActivityPayBinding.inflate(p0);
    }
}
