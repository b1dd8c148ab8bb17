package com.calrelor.shoppingmall.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import s6.MessageMenuBinding;

import t8.Function3;

import u8.FunctionReferenceImpl;

/**
 * Function reference to MessageMenuBinding.inflate, the row factory for MessageMenuAdapter.
 * INSTANCE is shared because it holds no state.
 */
public final class MessageMenuInflater extends FunctionReferenceImpl implements Function3<LayoutInflater, ViewGroup, Boolean, MessageMenuBinding> {
    public static final MessageMenuInflater INSTANCE = new MessageMenuInflater();

    public MessageMenuInflater() {
        // The arity and signature string must match the referenced inflate.
        super(3, MessageMenuBinding.class,  "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/calrelor/shoppingmall/databinding/AdapterMessageMenuBinding;", 0);
    }

    @Override
    public MessageMenuBinding invoke(LayoutInflater p0, ViewGroup p1, Boolean p2) {
        // p2 is unboxed here, so a null Boolean throws NullPointerException.
        return inflateBinding(p0, p1, p2);
    }
    
    public final MessageMenuBinding inflateBinding(LayoutInflater p0, ViewGroup p1, boolean p2) {
        return MessageMenuBinding.inflate(p0, p1, p2);
    }
}
