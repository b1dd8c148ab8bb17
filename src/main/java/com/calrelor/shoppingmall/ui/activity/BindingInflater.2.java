package com.calrelor.shoppingmall.ui.activity;

import android.view.LayoutInflater;

import com.calrelor.shoppingmall.databinding.ActivityChooseAddressBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Function reference to ActivityChooseAddressBinding.inflate, given to BaseVMActivity to build the
 * binding. The instance holds no state, so one shared INSTANCE is enough.
 */
public final class BindingInflater extends FunctionReferenceImpl implements Function1<LayoutInflater, ActivityChooseAddressBinding> {
    public static final BindingInflater INSTANCE = new BindingInflater();

    public BindingInflater() {
        super(1, ActivityChooseAddressBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/calrelor/shoppingmall/databinding/ActivityChooseAddressBinding;", 0);
    }

    @Override
    public final ActivityChooseAddressBinding invoke(LayoutInflater layoutInflater) {
        return ActivityChooseAddressBinding.inflate(layoutInflater);
    }
}
