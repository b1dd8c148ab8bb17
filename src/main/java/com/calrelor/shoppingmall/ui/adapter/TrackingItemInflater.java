/*
 * Factory for timeline entry bindings, used through its single INSTANCE by every TrackingAdapter,
 * collapsed or expanded. invoke unboxes the attach flag, and inflateBinding returns
 * AdapterLogisticsTrackingBinding.inflate of that inflater, parent and flag.
 */
package com.calrelor.shoppingmall.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.calrelor.shoppingmall.databinding.AdapterLogisticsTrackingBinding;

import kotlin.jvm.functions.Function3;


public final class TrackingItemInflater implements Function3<LayoutInflater, ViewGroup, Boolean, AdapterLogisticsTrackingBinding> {
    public static final TrackingItemInflater INSTANCE = new TrackingItemInflater();

    public TrackingItemInflater() {
    }

    @Override
    public AdapterLogisticsTrackingBinding invoke(LayoutInflater p0, ViewGroup p1, Boolean p2) {
        return inflateBinding(p0, p1, p2);
    }
    
    public final AdapterLogisticsTrackingBinding inflateBinding(LayoutInflater p0, ViewGroup p1, boolean p2) {
        return AdapterLogisticsTrackingBinding.inflate(p0, p1, p2);
    }
}
