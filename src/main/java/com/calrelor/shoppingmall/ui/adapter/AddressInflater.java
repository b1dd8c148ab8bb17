/*
 * Function reference to AdapterAddressBinding.inflate(LayoutInflater, ViewGroup, boolean), handed
 * by AddressAdapter to its base class. invoke casts its three untyped arguments and forwards them,
 * so they must arrive in that order and with those types.
 */
package com.calrelor.shoppingmall.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.calrelor.shoppingmall.databinding.AdapterAddressBinding;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.FunctionReferenceImpl;

public final class AddressInflater extends FunctionReferenceImpl implements Function3 {
    public static final AddressInflater INSTANCE = new AddressInflater();

    public AddressInflater() {
        // The name and signature string identify the referenced inflate method.
        super(3, AdapterAddressBinding.class, "inflate",
                "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/calrelor/shoppingmall/databinding/AdapterAddressBinding;",
                0);
    }

    @Override
    public Object invoke(Object o, Object o1, Object o2) {
        return inflate((LayoutInflater) o, (ViewGroup) o1, (Boolean) o2);
    }

    public final AdapterAddressBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        return AdapterAddressBinding.inflate(layoutInflater, viewGroup, z);
    }
}
