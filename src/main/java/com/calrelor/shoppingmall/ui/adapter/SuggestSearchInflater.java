/*
 * Singleton inflater for search suggestion rows, adapting the generated binding's inflate method
 * to the Kotlin Function3 type that the base adapter constructor takes.
 */
package com.calrelor.shoppingmall.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.calrelor.shoppingmall.databinding.AdapterSearchSuggestBinding;

import kotlin.jvm.functions.Function3;


public final class SuggestSearchInflater implements Function3<LayoutInflater, ViewGroup, Boolean, AdapterSearchSuggestBinding> {
    public static final SuggestSearchInflater INSTANCE = new SuggestSearchInflater();

    public SuggestSearchInflater() {
    }

    /**
     * Delegates to inflate, which unboxes the Boolean attach flag, so a null flag throws a
     * NullPointerException.
     */
    @Override
    public AdapterSearchSuggestBinding invoke(LayoutInflater layoutInflater, ViewGroup viewGroup, Boolean z) {
        return inflate(layoutInflater, viewGroup, z);
    }

    public final AdapterSearchSuggestBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        return AdapterSearchSuggestBinding.inflate(layoutInflater, viewGroup, z);
    }
}
