/*
 * Singleton function given to the base activity to inflate the after-sale screen's view binding
 * from a LayoutInflater, rejecting a null inflater before it inflates.
 */
package com.calrelor.shoppingmall.ui.activity;

import android.view.LayoutInflater;

import com.calrelor.shoppingmall.databinding.ActivityAfterSaleBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class AfterSaleBindingInflater implements Function1<LayoutInflater, ActivityAfterSaleBinding> {
    public static final AfterSaleBindingInflater INSTANCE = new AfterSaleBindingInflater();

    public AfterSaleBindingInflater() {
    }

    @Override
    public final ActivityAfterSaleBinding invoke(LayoutInflater p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        return ActivityAfterSaleBinding.inflate(p0);
    }
}
