/*
 * Stateless inflater that InputActivity hands to its base class, through the shared INSTANCE, to
 * build the ActivityInputBinding view binding from a LayoutInflater.
 */
package com.calrelor.shoppingmall.ui.activity;

import android.view.LayoutInflater;

import com.calrelor.shoppingmall.databinding.ActivityInputBinding;

import kotlin.jvm.functions.Function1;

public final class InputBindingInflater implements Function1<LayoutInflater, ActivityInputBinding> {
    public static final InputBindingInflater INSTANCE = new InputBindingInflater();

    public InputBindingInflater() {
    }

    @Override
    public final ActivityInputBinding invoke(LayoutInflater layoutInflater) {
        return ActivityInputBinding.inflate(layoutInflater);
    }
}
