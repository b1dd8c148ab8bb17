/*
 * Wraps the static AdapterGuideBinding.inflate(inflater, parent, attachToParent) as a
 * three-argument function object. GuideAdapter uses the shared INSTANCE to create one binding per
 * onboarding page.
 */
package com.calrelor.shoppingmall.ui.activity;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.calrelor.shoppingmall.databinding.AdapterGuideBinding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class GuideAdapterInflater
extends FunctionReferenceImpl
implements Function3 {
    public static final GuideAdapterInflater INSTANCE = new GuideAdapterInflater();

    public GuideAdapterInflater() {
        // Arity 3, owner class, method name and JVM signature describe the referenced method for
        // metadata. The actual call path goes through invoke.
        super(3, AdapterGuideBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/calrelor/shoppingmall/databinding/AdapterGuideBinding;", 0);
    }

    public final AdapterGuideBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean bl) {
        Intrinsics.checkNotNullParameter(layoutInflater, "p0");
        return AdapterGuideBinding.inflate((LayoutInflater)layoutInflater, (ViewGroup)viewGroup, (boolean)bl);
    }

    @Override
    public Object invoke(Object object, Object object2, Object object3) {
        // Casts the arguments positionally. A null Boolean in the third slot throws when it is
        // unboxed.
        return this.inflate((LayoutInflater)object, (ViewGroup)object2, (Boolean)object3);
    }
}
