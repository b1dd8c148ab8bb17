/*
 * Gives PayActivity's base class the means to build its view binding: one shared instance inflates
 * ActivityPayBinding from the LayoutInflater it receives.
 */
package com.calrelor.shoppingmall.ui.activity;

import android.view.LayoutInflater;

import com.calrelor.shoppingmall.databinding.ActivityPayBinding;

import kotlin.jvm.functions.Function1;


public final class PayBindingInflater implements Function1<LayoutInflater, ActivityPayBinding> {
    public static final PayBindingInflater INSTANCE = new PayBindingInflater();

    public PayBindingInflater() {
    }

    @Override
    public final ActivityPayBinding invoke(LayoutInflater p0) {
        return ActivityPayBinding.inflate(p0);
    }
}
