/*
 * Creates the bindings for MsgTxtAdapter's key-value lines. INSTANCE is handed to the base
 * constructor, and invoke delegates to inflateBinding, which calls AdapterMsgTextBinding.inflate
 * with the given inflater, parent and unboxed attach flag.
 */
package com.calrelor.shoppingmall.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.calrelor.shoppingmall.databinding.AdapterMsgTextBinding;

import kotlin.jvm.functions.Function3;


public final class MsgTextInflater implements Function3<LayoutInflater, ViewGroup, Boolean, AdapterMsgTextBinding> {
    public static final MsgTextInflater INSTANCE = new MsgTextInflater();

    public MsgTextInflater() {
    }

    @Override
    public AdapterMsgTextBinding invoke(LayoutInflater p0, ViewGroup p1, Boolean p2) {
        return inflateBinding(p0, p1, p2);
    }
    
    public final AdapterMsgTextBinding inflateBinding(LayoutInflater p0, ViewGroup p1, boolean p2) {
        return AdapterMsgTextBinding.inflate(p0, p1, p2);
    }
}
