/*
 * Stateless singleton that adapts AdapterHistoryBinding.inflate to a Kotlin Function3, so
 * HistoryItemAdapter can have its base class create binding objects for each good's row. invoke
 * unboxes the Boolean attach flag and delegates.
 */
package com.calrelor.shoppingmall.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.calrelor.shoppingmall.databinding.AdapterHistoryBinding;

import kotlin.jvm.functions.Function3;


public final class HistoryItemBindingInflater implements Function3<LayoutInflater, ViewGroup, Boolean, AdapterHistoryBinding> {
    public static final HistoryItemBindingInflater INSTANCE = new HistoryItemBindingInflater();

    public HistoryItemBindingInflater() {
    }

    @Override
    public AdapterHistoryBinding invoke(LayoutInflater layoutInflater, ViewGroup viewGroup, Boolean z) {
        return inflate(layoutInflater, viewGroup, z);
    }

    public final AdapterHistoryBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        return AdapterHistoryBinding.inflate(layoutInflater, viewGroup, z);
    }
}
