/*
 * Stateless singleton function that inflates the order-detail view binding from a LayoutInflater.
 * The activity's constructor passes INSTANCE to its base class.
 */
package com.calrelor.shoppingmall.ui.activity;

import android.view.LayoutInflater;

import com.calrelor.shoppingmall.databinding.ActivityOrderDetailBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class OrderDetailBindingInflater implements Function1<LayoutInflater, ActivityOrderDetailBinding> {
    public static final OrderDetailBindingInflater INSTANCE = new OrderDetailBindingInflater();

    public OrderDetailBindingInflater() {
    }

    @Override
    public final ActivityOrderDetailBinding invoke(LayoutInflater p0) {
        // A null inflater fails here, before any inflation.
        Intrinsics.checkNotNullParameter(p0, "p0");
        return ActivityOrderDetailBinding.inflate(p0);
    }
}
