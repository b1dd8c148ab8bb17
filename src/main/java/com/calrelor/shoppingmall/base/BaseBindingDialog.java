/*
 * Dialog base that builds its view binding from a supplied inflate function in onCreate and uses
 * the binding's root as the content view. Subclasses reach their views through getBinding, which
 * works only after onCreate has run.
 */
package com.calrelor.shoppingmall.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class BaseBindingDialog<VB extends ViewBinding> extends Dialog {
    /**
     * Usually a generated binding's inflate method reference. It is called once per onCreate with
     * the dialog's own inflater.
     */
    private final Function1<LayoutInflater, VB> inflate;
    public VB binding;

    /**
     * Throws UninitializedPropertyAccessException when read before the dialog has been created,
     * for example before the first show().
     */
    public final VB getBinding() {
        VB binding = this.binding;
        if (binding != null) {
            return binding;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            return null;
        }
    }

    public final void setBinding(VB binding) {
        Intrinsics.checkNotNullParameter(binding, "<set-?>");
        this.binding = binding;
    }

    // Default-argument bridge: when mask bit 4 is set, the default dialog theme is used.
    public BaseBindingDialog(Context context, Function1 inflate, int style, int mask, DefaultConstructorMarker marker) {
        this(context, inflate, (mask & 4) != 0 ? 2131886361 : style);
    }

    public BaseBindingDialog(Context context, Function1<? super LayoutInflater, ? extends VB> inflate, int style) {
        super(context, style);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(inflate, "inflate");
        this.inflate = (Function1<LayoutInflater, VB>) (Function1) inflate;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Function1<LayoutInflater, VB> inflate = this.inflate;
        LayoutInflater layoutInflater = this.getLayoutInflater();
        Intrinsics.checkNotNullExpressionValue(layoutInflater, "layoutInflater");
        // The binding must be assigned before setContentView, because the next line reads its root
        // through getBinding.
        this.setBinding((VB) inflate.invoke(layoutInflater));
        this.setContentView(this.getBinding().getRoot());
    }
}
