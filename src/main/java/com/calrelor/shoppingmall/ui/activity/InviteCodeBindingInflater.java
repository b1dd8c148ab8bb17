/*
 * Stateless inflater that InviteCodeActivity hands to its base class, through the shared INSTANCE,
 * to build the ActivityInviteCodeBinding view binding from a LayoutInflater.
 */
package com.calrelor.shoppingmall.ui.activity;

import android.view.LayoutInflater;

import com.calrelor.shoppingmall.databinding.ActivityInviteCodeBinding;

import kotlin.jvm.functions.Function1;

public final class InviteCodeBindingInflater implements Function1<LayoutInflater, ActivityInviteCodeBinding> {
    public static final InviteCodeBindingInflater INSTANCE = new InviteCodeBindingInflater();

    public InviteCodeBindingInflater() {
    }

    @Override
    public final ActivityInviteCodeBinding invoke(LayoutInflater layoutInflater) {
        return ActivityInviteCodeBinding.inflate(layoutInflater);
    }
}
