package com.calrelor.shoppingmall.ui.activity;

import android.view.LayoutInflater;

import com.calrelor.shoppingmall.databinding.ActivityAddressBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

/**
 * Single function object handed to the base activity to inflate its view binding.
 */
public final class AddressBindingInflater extends FunctionReferenceImpl implements Function1<LayoutInflater, ActivityAddressBinding> {
    public static final AddressBindingInflater INSTANCE = new AddressBindingInflater();

    public AddressBindingInflater() {
        // Arity 1 plus the name and JVM signature of the static inflate method it refers to.
        super(1, ActivityAddressBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/calrelor/shoppingmall/databinding/ActivityAddressBinding;", 0);
    }

    @Override
    public final ActivityAddressBinding invoke(LayoutInflater p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        return ActivityAddressBinding.inflate(p0);
    }
}
