/*
 * Wraps AdapterProjectChooseBinding.inflate as a three-argument Kotlin function object.
 * ChooseBillProjectAdapter's constructor passes the shared INSTANCE to its base class to create
 * project rows, and invoke casts its untyped arguments and delegates to inflate.
 */
package com.calrelor.shoppingmall.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.calrelor.shoppingmall.databinding.AdapterProjectChooseBinding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * 列表项绑定类 inflate 方法的引用
 */
public final class ChooseBillProjectInflater extends FunctionReferenceImpl implements Function3 {
    public static final ChooseBillProjectInflater INSTANCE = new ChooseBillProjectInflater();

    public ChooseBillProjectInflater() {
        // Arity 3 matches Function3; the class, name and JVM signature identify
        // inflate(LayoutInflater, ViewGroup, boolean) on AdapterProjectChooseBinding.
        super(3, AdapterProjectChooseBinding.class,
                "inflate",
                "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/calrelor/shoppingmall/databinding/AdapterProjectChooseBinding;",
                0);
    }

    public final AdapterProjectChooseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return AdapterProjectChooseBinding.inflate(inflater, parent, attachToParent);
    }

    @Override
    public Object invoke(Object inflater, Object parent, Object attachToParent) {
        // The Boolean unboxing throws NullPointerException for null, and a wrong argument type
        // throws ClassCastException.
        return inflate((LayoutInflater) inflater, (ViewGroup) parent, (Boolean) attachToParent);
    }
}
