/*
 * Wraps the static AdapterDotBinding.inflate(inflater, parent, attachToParent) as a three-argument
 * function object, so a list adapter can create dot item bindings through the one shared INSTANCE.
 */
package com.calrelor.shoppingmall.ui.activity;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.calrelor.shoppingmall.databinding.AdapterDotBinding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class DotAdapterInflater
extends FunctionReferenceImpl
implements Function3 {
    public static final DotAdapterInflater INSTANCE = new DotAdapterInflater();

    public DotAdapterInflater() {
        // Records the target for the reference's metadata: arity 3, owner class AdapterDotBinding,
        // method name and JVM signature. invoke does not use these; it calls inflate directly.
        super(3, AdapterDotBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/calrelor/shoppingmall/databinding/AdapterDotBinding;", 0);
    }

    public final AdapterDotBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean bl) {
        Intrinsics.checkNotNullParameter(layoutInflater, "p0");
        return AdapterDotBinding.inflate((LayoutInflater)layoutInflater, (ViewGroup)viewGroup, (boolean)bl);
    }

    @Override
    public Object invoke(Object object, Object object2, Object object3) {
        // Casts the untyped arguments in order. A null third argument throws when the Boolean is
        // unboxed to boolean.
        return this.inflate((LayoutInflater)object, (ViewGroup)object2, (Boolean)object3);
    }
}
