package com.calrelor.shoppingmall.ui.activity;

import android.view.LayoutInflater;

import com.calrelor.shoppingmall.databinding.ActivityOrderWithPhotoBinding;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

/**
 * Binding factory passed to the base activity constructor as a one-argument function.
 */
public final class OrderWithPhotoInflater extends FunctionReferenceImpl implements Function1<LayoutInflater, ActivityOrderWithPhotoBinding> {
    public static final OrderWithPhotoInflater inflater = new OrderWithPhotoInflater();

    public OrderWithPhotoInflater() {
        // Arity 1, with the referenced inflate method's name and signature.
        super(1, ActivityOrderWithPhotoBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/calrelor/shoppingmall/databinding/ActivityOrderWithPhotoBinding;", 0);
    }

    @Override
    public final ActivityOrderWithPhotoBinding invoke(LayoutInflater p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        return ActivityOrderWithPhotoBinding.inflate(p0);
    }
}
