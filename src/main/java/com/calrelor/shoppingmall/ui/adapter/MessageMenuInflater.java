package com.calrelor.shoppingmall.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.calrelor.shoppingmall.databinding.AdapterMessageMenuBinding;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Function reference to MessageMenuBinding.inflate, the row factory for MessageMenuAdapter.
 * INSTANCE is shared because it holds no state.
 */
public final class MessageMenuInflater extends FunctionReferenceImpl implements Function3<LayoutInflater, ViewGroup, Boolean, AdapterMessageMenuBinding> {
    public static final MessageMenuInflater INSTANCE = new MessageMenuInflater();

    public MessageMenuInflater() {
        // The arity and signature string must match the referenced inflate.
        super(3, AdapterMessageMenuBinding.class,  "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/calrelor/shoppingmall/databinding/AdapterMessageMenuBinding;", 0);
    }

    @Override
    public AdapterMessageMenuBinding invoke(LayoutInflater p0, ViewGroup p1, Boolean p2) {
        // p2 is unboxed here, so a null Boolean throws NullPointerException.
        return inflateBinding(p0, p1, p2);
    }
    
    public final AdapterMessageMenuBinding inflateBinding(LayoutInflater p0, ViewGroup p1, boolean p2) {
        return AdapterMessageMenuBinding.inflate(p0, p1, p2);
    }
}
