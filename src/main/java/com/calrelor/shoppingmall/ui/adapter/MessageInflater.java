/*
 * Supplies MessageAdapter's row bindings. INSTANCE goes to the base constructor, and each invoke
 * unboxes the flag and returns AdapterMessageBinding.inflate on the same inflater, parent and
 * attach flag.
 */
package com.calrelor.shoppingmall.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.calrelor.shoppingmall.databinding.AdapterMessageBinding;

import kotlin.jvm.functions.Function3;


public final class MessageInflater implements Function3<LayoutInflater, ViewGroup, Boolean, AdapterMessageBinding> {
    public static final MessageInflater INSTANCE = new MessageInflater();

    public MessageInflater() {
    }

    @Override
    public AdapterMessageBinding invoke(LayoutInflater p0, ViewGroup p1, Boolean p2) {
        return inflateBinding(p0, p1, p2);
    }
    
    public final AdapterMessageBinding inflateBinding(LayoutInflater p0, ViewGroup p1, boolean p2) {
        return AdapterMessageBinding.inflate(p0, p1, p2);
    }
}
