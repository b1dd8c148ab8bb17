package com.calrelor.shoppingmall.ui.activity;

import android.view.LayoutInflater;

import com.calrelor.shoppingmall.databinding.ActivityBillDetailBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Single shared function object handed to the base activity, which calls it to build this screen's
 * view binding.
 */
public final class ActivityInflater extends FunctionReferenceImpl implements Function1<LayoutInflater, ActivityBillDetailBinding> {
    public static final ActivityInflater INSTANCE = new ActivityInflater();

    public ActivityInflater() {
        // Name and signature describe the static inflate(LayoutInflater) of the generated binding
        // that invoke delegates to.
        super(1, ActivityBillDetailBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/calrelor/shoppingmall/databinding/ActivityBillDetailBinding;", 0);
    }

    @Override
    public final ActivityBillDetailBinding invoke(LayoutInflater layoutInflater) {
        return ActivityBillDetailBinding.inflate(layoutInflater);
    }
}
