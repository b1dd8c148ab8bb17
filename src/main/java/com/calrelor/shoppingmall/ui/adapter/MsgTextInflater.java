package com.calrelor.shoppingmall.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import s6.MsgTextBinding;

import t8.Function3;

import u8.FunctionReferenceImpl;

/**
 * Function reference to MsgTextBinding.inflate, the row factory for MsgTxtAdapter. INSTANCE is the
 * single shared copy.
 */
public final class MsgTextInflater extends FunctionReferenceImpl implements Function3<LayoutInflater, ViewGroup, Boolean, MsgTextBinding> {
    public static final MsgTextInflater INSTANCE = new MsgTextInflater();

    public MsgTextInflater() {
        // The arity and signature string must match the referenced inflate method.
        super(3, MsgTextBinding.class,  "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/calrelor/shoppingmall/databinding/AdapterMsgTextBinding;", 0);
    }

    @Override
    public MsgTextBinding invoke(LayoutInflater p0, ViewGroup p1, Boolean p2) {
        // p2 is unboxed for inflateBinding, so a null Boolean throws NullPointerException.
        return inflateBinding(p0, p1, p2);
    }
    
    public final MsgTextBinding inflateBinding(LayoutInflater p0, ViewGroup p1, boolean p2) {
        return MsgTextBinding.inflate(p0, p1, p2);
    }
}
