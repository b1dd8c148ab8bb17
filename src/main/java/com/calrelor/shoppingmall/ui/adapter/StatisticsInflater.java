/*
 * Singleton inflater for statistics rows, adapting the generated binding's inflate method to the
 * Kotlin Function3 type that the base adapter constructor takes.
 */
package com.calrelor.shoppingmall.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.calrelor.shoppingmall.databinding.AdapterStatisticsBinding;

import kotlin.jvm.functions.Function3;


public final class StatisticsInflater implements Function3<LayoutInflater, ViewGroup, Boolean, AdapterStatisticsBinding> {
    public static final StatisticsInflater INSTANCE = new StatisticsInflater();

    public StatisticsInflater() {
    }

    /**
     * Delegates to inflate, which unboxes the Boolean attach flag, so a null flag throws a
     * NullPointerException.
     */
    @Override
    public AdapterStatisticsBinding invoke(LayoutInflater layoutInflater, ViewGroup viewGroup, Boolean z) {
        return inflate(layoutInflater, viewGroup, z);
    }

    public final AdapterStatisticsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        return AdapterStatisticsBinding.inflate(layoutInflater, viewGroup, z);
    }
}
