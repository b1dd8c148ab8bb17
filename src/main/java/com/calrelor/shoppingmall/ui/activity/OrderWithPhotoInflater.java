package com.calrelor.shoppingmall.ui.activity;

import android.view.LayoutInflater;

import s6.OrderWithPhotoBinding;

import t8.Function1;

import u8.FunctionReferenceImpl;
import u8.Intrinsics;

/**
 * Binding factory passed to the base activity constructor as a one-argument function.
 */
public final class OrderWithPhotoInflater extends FunctionReferenceImpl implements Function1<LayoutInflater, OrderWithPhotoBinding> {
    public static final OrderWithPhotoInflater inflater = new OrderWithPhotoInflater();

    public OrderWithPhotoInflater() {
        // Arity 1, with the referenced inflate method's name and signature.
        super(1, OrderWithPhotoBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/calrelor/shoppingmall/databinding/ActivityOrderWithPhotoBinding;", 0);
    }

    @Override
    public final OrderWithPhotoBinding invoke(LayoutInflater p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        return OrderWithPhotoBinding.inflate(p0);
    }
}
