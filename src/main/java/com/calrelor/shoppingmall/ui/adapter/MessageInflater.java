package com.calrelor.shoppingmall.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import s6.MessageBinding;

import t8.Function3;

import u8.FunctionReferenceImpl;

/**
 * Function reference to MessageBinding.inflate, the row factory for MessageAdapter. Stateless, so
 * one INSTANCE is shared.
 */
public final class MessageInflater extends FunctionReferenceImpl implements Function3<LayoutInflater, ViewGroup, Boolean, MessageBinding> {
    public static final MessageInflater INSTANCE = new MessageInflater();

    public MessageInflater() {
        // Arity 3 and the signature describe the referenced inflate; keep them in step with it.
        super(3, MessageBinding.class,  "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/calrelor/shoppingmall/databinding/AdapterMessageBinding;", 0);
    }

    @Override
    public MessageBinding invoke(LayoutInflater p0, ViewGroup p1, Boolean p2) {
        // Unboxing p2 throws NullPointerException on null.
        return inflateBinding(p0, p1, p2);
    }
    
    public final MessageBinding inflateBinding(LayoutInflater p0, ViewGroup p1, boolean p2) {
        return MessageBinding.inflate(p0, p1, p2);
    }
}
