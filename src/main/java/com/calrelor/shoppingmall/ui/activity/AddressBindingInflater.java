/*
 * Singleton function handed to the base activity to inflate the address screen's view binding from
 * a LayoutInflater; a null inflater fails the parameter check before inflation.
 */
package com.calrelor.shoppingmall.ui.activity;

import android.view.LayoutInflater;

import com.calrelor.shoppingmall.databinding.ActivityAddressBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class AddressBindingInflater implements Function1<LayoutInflater, ActivityAddressBinding> {
    public static final AddressBindingInflater INSTANCE = new AddressBindingInflater();

    public AddressBindingInflater() {
    }

    @Override
    public final ActivityAddressBinding invoke(LayoutInflater p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        return ActivityAddressBinding.inflate(p0);
    }
}
