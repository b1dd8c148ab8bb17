package com.calrelor.shoppingmall.ui.activity;

import android.view.LayoutInflater;

import com.calrelor.shoppingmall.databinding.ActivityLoginBinding;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class LoginActivityInflater extends FunctionReferenceImpl implements Function1<LayoutInflater, ActivityLoginBinding> {
   /**
    * Single stateless instance, passed to the base activity to inflate the binding.
    */
   public static final LoginActivityInflater INSTANCE = new LoginActivityInflater();

   public LoginActivityInflater() {
      // Arity 1 and this signature describe ActivityLoginBinding.inflate(LayoutInflater). Both
      // must follow the binding class if it is renamed.
      super(1, ActivityLoginBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/calrelor/shoppingmall/databinding/ActivityLoginBinding;", 0);
   }

    @Override
    public final ActivityLoginBinding invoke(LayoutInflater p1) {
      // Throws before inflating if the inflater is null.
      Intrinsics.checkNotNullParameter(p1, "p0");
      return ActivityLoginBinding.inflate(p1);
   }
}
