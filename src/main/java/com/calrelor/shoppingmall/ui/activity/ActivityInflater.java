/*
 * Supplies the bill-detail screen's view binding as a function object: invoke inflates
 * ActivityBillDetailBinding from the given LayoutInflater, and the single shared INSTANCE is
 * handed to the activity's base class.
 */
package com.calrelor.shoppingmall.ui.activity;

import android.view.LayoutInflater;

import com.calrelor.shoppingmall.databinding.ActivityBillDetailBinding;

import kotlin.jvm.functions.Function1;

public final class ActivityInflater implements Function1<LayoutInflater, ActivityBillDetailBinding> {
    public static final ActivityInflater INSTANCE = new ActivityInflater();

    public ActivityInflater() {
    }

    @Override
    public final ActivityBillDetailBinding invoke(LayoutInflater layoutInflater) {
        return ActivityBillDetailBinding.inflate(layoutInflater);
    }
}
