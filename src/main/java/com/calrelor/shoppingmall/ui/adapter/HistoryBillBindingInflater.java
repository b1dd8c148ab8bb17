/*
 * Stateless singleton that adapts the generated AdapterHistoryBillBinding.inflate to a Kotlin
 * Function3, which HistoryBillAdapter hands to its base class to create item bindings. invoke
 * unboxes the Boolean attach flag before calling inflate.
 */
package com.calrelor.shoppingmall.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.calrelor.shoppingmall.databinding.AdapterHistoryBillBinding;

import kotlin.jvm.functions.Function3;


public final class HistoryBillBindingInflater implements Function3<LayoutInflater, ViewGroup, Boolean, AdapterHistoryBillBinding> {
    public static final HistoryBillBindingInflater INSTANCE = new HistoryBillBindingInflater();

    public HistoryBillBindingInflater() {
    }

    @Override
    public AdapterHistoryBillBinding invoke(LayoutInflater layoutInflater, ViewGroup viewGroup, Boolean z) {
        return inflate(layoutInflater, viewGroup, z);
    }

    public final AdapterHistoryBillBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        return AdapterHistoryBillBinding.inflate(layoutInflater, viewGroup, z);
    }
}
