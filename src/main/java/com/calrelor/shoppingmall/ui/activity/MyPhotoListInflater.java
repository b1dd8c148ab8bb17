package com.calrelor.shoppingmall.ui.activity;

import android.view.LayoutInflater;

import s6.MyPhotoListBinding;

import t8.Function1;

import u8.FunctionReferenceImpl;
import u8.Intrinsics;

/**
 * Binding factory handed to the base activity constructor as a one-argument function.
 */
public final class MyPhotoListInflater extends FunctionReferenceImpl implements Function1<LayoutInflater, MyPhotoListBinding> {
    public static final MyPhotoListInflater inflater = new MyPhotoListInflater();

    public MyPhotoListInflater() {
        // Arity 1, with the referenced inflate method's name and signature.
        super(1, MyPhotoListBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/calrelor/shoppingmall/databinding/ActivityMyPhotoListBinding;", 0);
    }

    @Override
    public final MyPhotoListBinding invoke(LayoutInflater p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        return MyPhotoListBinding.inflate(p0);
    }
}
