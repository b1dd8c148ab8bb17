/*
 * Supplies the after-sale detail page's view binding: one shared instance whose invoke inflates
 * ActivityAfterSaleDetailBinding from the given LayoutInflater, passed to the base activity's
 * constructor.
 */
package com.calrelor.shoppingmall.ui.activity;

import android.view.LayoutInflater;

import com.calrelor.shoppingmall.databinding.ActivityAfterSaleDetailBinding;

import kotlin.jvm.functions.Function1;

public final class AfterSaleDetailInflater implements Function1<LayoutInflater, ActivityAfterSaleDetailBinding> {
    public static final AfterSaleDetailInflater INSTANCE = new AfterSaleDetailInflater();

    public AfterSaleDetailInflater() {
    }

    @Override
    public final ActivityAfterSaleDetailBinding invoke(LayoutInflater layoutInflater) {
        return ActivityAfterSaleDetailBinding.inflate(layoutInflater);
    }
}
