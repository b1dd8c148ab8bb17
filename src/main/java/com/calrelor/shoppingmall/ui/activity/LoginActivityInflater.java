/*
 * Turns a LayoutInflater into the login screen's view binding; INSTANCE is the one LoginActivity
 * passes to its base class.
 */
package com.calrelor.shoppingmall.ui.activity;

import android.view.LayoutInflater;

import com.calrelor.shoppingmall.databinding.ActivityLoginBinding;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class LoginActivityInflater implements Function1<LayoutInflater, ActivityLoginBinding> {
   public static final LoginActivityInflater INSTANCE = new LoginActivityInflater();

   public LoginActivityInflater() {
   }

    @Override
    public final ActivityLoginBinding invoke(LayoutInflater p1) {
      // A null inflater throws here instead of reaching inflate.
      Intrinsics.checkNotNullParameter(p1, "p0");
      return ActivityLoginBinding.inflate(p1);
   }
}
