/*
 * Wraps the generated approval row binding's static inflate method as a shared three-argument
 * Kotlin function that ApprovalManageAdapter passes to its base class for creating row bindings.
 */
package com.calrelor.shoppingmall.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.calrelor.shoppingmall.databinding.AdapterApprovalManageBinding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class ApprovalManageBindingInflater extends FunctionReferenceImpl implements Function3 {
    /**
     * Stateless, so one instance serves every adapter.
     */
    public static final ApprovalManageBindingInflater INSTANCE = new ApprovalManageBindingInflater();

    public ApprovalManageBindingInflater() {
        // The name and JVM signature identify exactly which inflate overload this reference stands
        // for.
        super(3, AdapterApprovalManageBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/calrelor/shoppingmall/databinding/AdapterApprovalManageBinding;", 0);
    }

    @Override // kotlin.jvm.functions.Function3
    public Object invoke(Object layoutInflater, Object viewGroup, Object bool) {
        // Generic entry point that casts its arguments and unboxes the flag; null or mistyped
        // arguments throw here.
        return invoke((LayoutInflater) layoutInflater, (ViewGroup) viewGroup, ((Boolean) bool).booleanValue());
    }

    public final AdapterApprovalManageBinding invoke(LayoutInflater p0, ViewGroup p1, boolean p2) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        // p2 decides whether the row is attached to p1, which may be null; p0 must not be.
        return AdapterApprovalManageBinding.inflate(p0, p1, p2);
    }
}
