package com.calrelor.shoppingmall.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.calrelor.shoppingmall.databinding.AdapterMyHistoryBinding;

import kotlin.jvm.functions.Function3;


/**
 * Function reference to MyHistoryItemBinding.inflate, handed to HistoryAdapter to create group row
 * bindings. One shared INSTANCE serves every instance.
 */
public final class MyHistoryBindingInflater implements Function3<LayoutInflater, ViewGroup, Boolean, AdapterMyHistoryBinding> {
    public static final MyHistoryBindingInflater INSTANCE = new MyHistoryBindingInflater();

    public MyHistoryBindingInflater() {
    }

    @Override
    public AdapterMyHistoryBinding invoke(LayoutInflater layoutInflater, ViewGroup viewGroup, Boolean z) {
        // The boxed Boolean is unboxed here, so a null flag throws NullPointerException.
        return inflate(layoutInflater, viewGroup, z);
    }

    public final AdapterMyHistoryBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        return AdapterMyHistoryBinding.inflate(layoutInflater, viewGroup, z);
    }
}
