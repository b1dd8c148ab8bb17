package com.calrelor.shoppingmall.ui.activity;

import android.view.LayoutInflater;

import com.calrelor.shoppingmall.databinding.ActivityEditApplyUserBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

/**
 * Function reference to ActivityEditApplyUserBinding.inflate(LayoutInflater). The base activity
 * calls it to build this screen's view binding.
 */
public final class EditApplyUserInflater
extends FunctionReferenceImpl
implements Function1<LayoutInflater, ActivityEditApplyUserBinding> {
    public static final EditApplyUserInflater INSTANCE = new EditApplyUserInflater();

    public EditApplyUserInflater() {
        super(1, ActivityEditApplyUserBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/calrelor/shoppingmall/databinding/ActivityEditApplyUserBinding;", 0);
    }

    @Override
    public final ActivityEditApplyUserBinding invoke(LayoutInflater layoutInflater) {
        Intrinsics.checkNotNullParameter((Object)layoutInflater, (String)"p0");
        return ActivityEditApplyUserBinding.inflate((LayoutInflater)layoutInflater);
    }
}
