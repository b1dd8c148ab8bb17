/*
 * Supplies the layout-binding factory that MyCouponActivity passes to its base class.
 */
package com.calrelor.shoppingmall.ui.activity;

import android.view.LayoutInflater;

import com.calrelor.shoppingmall.databinding.ActivityMyCouponBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class MyCouponInflater implements Function1<LayoutInflater, ActivityMyCouponBinding> {
    /**
     * One shared stateless instance, reused by every MyCouponActivity.
     */
    public static final MyCouponInflater instance = new MyCouponInflater();

    public MyCouponInflater() {
    }

    @Override
    public final ActivityMyCouponBinding invoke(LayoutInflater layoutInflater) {
        Intrinsics.checkNotNullParameter(layoutInflater, "p0");
        // Returns a newly inflated binding on each call.
        return ActivityMyCouponBinding.inflate(layoutInflater);
    }
}
