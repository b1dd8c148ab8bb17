/*
 * Stateless factory that MessageMenuAdapter passes to its base class as INSTANCE. invoke converts
 * the Boolean attach flag to a primitive, and inflateBinding returns a new
 * AdapterMessageMenuBinding built with that inflater, parent and flag.
 */
package com.calrelor.shoppingmall.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.calrelor.shoppingmall.databinding.AdapterMessageMenuBinding;

import kotlin.jvm.functions.Function3;


public final class MessageMenuInflater implements Function3<LayoutInflater, ViewGroup, Boolean, AdapterMessageMenuBinding> {
    public static final MessageMenuInflater INSTANCE = new MessageMenuInflater();

    public MessageMenuInflater() {
    }

    @Override
    public AdapterMessageMenuBinding invoke(LayoutInflater p0, ViewGroup p1, Boolean p2) {
        return inflateBinding(p0, p1, p2);
    }
    
    public final AdapterMessageMenuBinding inflateBinding(LayoutInflater p0, ViewGroup p1, boolean p2) {
        return AdapterMessageMenuBinding.inflate(p0, p1, p2);
    }
}
