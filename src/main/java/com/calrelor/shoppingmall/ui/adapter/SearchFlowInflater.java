/*
 * Singleton inflater for search keyword rows, adapting the generated binding's inflate method to
 * the Kotlin Function3 type that the base adapter constructor takes.
 */
package com.calrelor.shoppingmall.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.calrelor.shoppingmall.databinding.AdapterSearchFlowBinding;

import kotlin.jvm.functions.Function3;


public final class SearchFlowInflater implements Function3<LayoutInflater, ViewGroup, Boolean, AdapterSearchFlowBinding> {
    public static final SearchFlowInflater INSTANCE = new SearchFlowInflater();

    public SearchFlowInflater() {
    }

    /**
     * Delegates to inflate, which unboxes the Boolean attach flag, so a null flag throws a
     * NullPointerException.
     */
    @Override
    public AdapterSearchFlowBinding invoke(LayoutInflater layoutInflater, ViewGroup viewGroup, Boolean z) {
        return inflate(layoutInflater, viewGroup, z);
    }

    public final AdapterSearchFlowBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        return AdapterSearchFlowBinding.inflate(layoutInflater, viewGroup, z);
    }
}
