/*
 * Row factory for LogisticsAdapter, passed to the base class as the shared INSTANCE. invoke
 * unboxes the attach flag, and inflateBinding returns a new AdapterLogisticsBinding for the given
 * inflater and parent.
 */
package com.calrelor.shoppingmall.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.calrelor.shoppingmall.databinding.AdapterLogisticsBinding;

import kotlin.jvm.functions.Function3;


public final class LogisticsInflater implements Function3<LayoutInflater, ViewGroup, Boolean, AdapterLogisticsBinding> {
    public static final LogisticsInflater INSTANCE = new LogisticsInflater();

    public LogisticsInflater() {
    }

    @Override
    public AdapterLogisticsBinding invoke(LayoutInflater p0, ViewGroup p1, Boolean p2) {
        return inflateBinding(p0, p1, p2);
    }
    
    public final AdapterLogisticsBinding inflateBinding(LayoutInflater p0, ViewGroup p1, boolean p2) {
        return AdapterLogisticsBinding.inflate(p0, p1, p2);
    }
}
