package com.calrelor.shoppingmall.ui.activity;

import android.view.LayoutInflater;

import com.calrelor.shoppingmall.databinding.ActivityInviteCodeBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * A stateless function object that the base activity calls to inflate ActivityInviteCodeBinding. A
 * single shared instance is reused for every screen.
 */
public final class InviteCodeBindingInflater extends FunctionReferenceImpl implements Function1<LayoutInflater, ActivityInviteCodeBinding> {
    public static final InviteCodeBindingInflater INSTANCE = new InviteCodeBindingInflater();

    public InviteCodeBindingInflater() {
        super(1, ActivityInviteCodeBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/calrelor/shoppingmall/databinding/ActivityInviteCodeBinding;", 0);
    }

    @Override
    public final ActivityInviteCodeBinding invoke(LayoutInflater layoutInflater) {
        return ActivityInviteCodeBinding.inflate(layoutInflater);
    }
}
