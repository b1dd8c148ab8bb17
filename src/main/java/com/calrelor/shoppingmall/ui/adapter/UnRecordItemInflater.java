/*
 * Wraps AdapterUnrecordItemBinding.inflate as a three-argument function object, so
 * UnRecordItemAdapter can take the entry row's binding factory as one shared INSTANCE. invoke
 * casts the untyped arguments to the layout inflater, the nullable parent and the boxed attach
 * flag, then calls inflate. A null third argument fails when it is unboxed.
 */
package com.calrelor.shoppingmall.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.calrelor.shoppingmall.databinding.AdapterUnrecordItemBinding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class UnRecordItemInflater extends FunctionReferenceImpl implements Function3 {
    public static final UnRecordItemInflater INSTANCE = new UnRecordItemInflater();

    public UnRecordItemInflater() {
        super(3, AdapterUnrecordItemBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/calrelor/shoppingmall/databinding/AdapterUnrecordItemBinding;", 0);
    }

    public final AdapterUnrecordItemBinding inflate(@NotNull LayoutInflater p1, @Nullable ViewGroup p2, boolean p3) {
        return AdapterUnrecordItemBinding.inflate(p1, p2, p3);
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        return inflate((LayoutInflater) p1, (ViewGroup) p2, ((Boolean) p3).booleanValue());
    }
}
