/*
 * Supplies the activity's view binding: the shared INSTANCE is handed to the BaseVMActivity
 * constructor, which calls invoke with a LayoutInflater to build ActivityChooseAddressBinding.
 */
package com.calrelor.shoppingmall.ui.activity;

import android.view.LayoutInflater;

import com.calrelor.shoppingmall.databinding.ActivityChooseAddressBinding;

import kotlin.jvm.functions.Function1;

public final class ChooseAddressBindingInflater implements Function1<LayoutInflater, ActivityChooseAddressBinding> {
    public static final ChooseAddressBindingInflater INSTANCE = new ChooseAddressBindingInflater();

    public ChooseAddressBindingInflater() {
    }

    @Override
    public final ActivityChooseAddressBinding invoke(LayoutInflater layoutInflater) {
        return ActivityChooseAddressBinding.inflate(layoutInflater);
    }
}
