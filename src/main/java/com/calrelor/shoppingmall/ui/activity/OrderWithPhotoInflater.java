/*
 * Turns a LayoutInflater into the order-list screen's view binding; OrderWithPhotoActivity passes
 * the shared instance to its base constructor.
 */
package com.calrelor.shoppingmall.ui.activity;

import android.view.LayoutInflater;

import com.calrelor.shoppingmall.databinding.ActivityOrderWithPhotoBinding;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class OrderWithPhotoInflater implements Function1<LayoutInflater, ActivityOrderWithPhotoBinding> {
    public static final OrderWithPhotoInflater inflater = new OrderWithPhotoInflater();

    public OrderWithPhotoInflater() {
    }

    @Override
    public final ActivityOrderWithPhotoBinding invoke(LayoutInflater p0) {
        // A null inflater throws here before inflation.
        Intrinsics.checkNotNullParameter(p0, "p0");
        return ActivityOrderWithPhotoBinding.inflate(p0);
    }
}
