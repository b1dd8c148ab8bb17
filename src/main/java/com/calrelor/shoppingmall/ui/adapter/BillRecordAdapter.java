/*
 * Shows a vertical timeline of receivable log entries, one per row, each with a date and a content
 * line. Each row has a connector line above and below it. convert hides the top one on the first
 * row, the bottom one on the last row, and both when the list has at most one entry.
 */
package com.calrelor.shoppingmall.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calrelor.shoppingmall.base.BaseBindingQuickAdapter;
import com.calrelor.shoppingmall.databinding.AdapterBillRecordBinding;
import com.calrelor.shoppingmall.enity.InReceivableDtos;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import unnamed.ViewClickKt;

public final class BillRecordAdapter extends BaseBindingQuickAdapter<InReceivableDtos, AdapterBillRecordBinding> {
    public BillRecordAdapter() {
        super(BindingInflater.INSTANCE, null, 0, 6, null);
    }

    @Override
    public void convert(final BaseBindingHolder holder, InReceivableDtos item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        AdapterBillRecordBinding viewBinding = (AdapterBillRecordBinding) holder.getViewBinding();
        // Both lines are reset to visible first, because a recycled holder may still carry the
        // hidden state of the row it showed before.
        ViewClickKt.visible(viewBinding.lineTop);
        ViewClickKt.visible(viewBinding.lineBottom);
        // With zero or one entry there is nothing to connect, so both lines become invisible; they
        // keep their space, so the layout does not shift.
        if (getData().size() <= 1) {
            ViewClickKt.invisible(viewBinding.lineTop);
            ViewClickKt.invisible(viewBinding.lineBottom);
        } else {
            // With three entries, position 0 hides only the top line, position 1 shows both, and
            // position 2 hides only the bottom line.
            viewBinding.lineTop.setVisibility(holder.getLayoutPosition() == 0 ? View.INVISIBLE : View.VISIBLE);
            viewBinding.lineBottom.setVisibility(holder.getLayoutPosition() == getData().size() - 1 ? View.INVISIBLE : View.VISIBLE);
        }
        viewBinding.tvDate.setText(item.getSetDate());
        viewBinding.tvContent.setText(item.getDateLog());
    }

    /**
     * Wraps AdapterBillRecordBinding.inflate as a three-argument function; the constructor hands
     * INSTANCE to the base adapter.
     */
    public static final class BindingInflater extends FunctionReferenceImpl implements Function3 {
        public static final BindingInflater INSTANCE = new BindingInflater();

        public BindingInflater() {
            super(3, AdapterBillRecordBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/calrelor/shoppingmall/databinding/AdapterBillRecordBinding;", 0);
        }

        @Override
        public Object invoke(Object obj, Object obj2, Object obj3) {
            return inflate(((LayoutInflater) obj), ((ViewGroup) obj2), ((Boolean) obj3).booleanValue());
        }

        public final AdapterBillRecordBinding inflate(LayoutInflater p0, ViewGroup p1, boolean p2) {
            Intrinsics.checkNotNullParameter(p0, "p0");
            return AdapterBillRecordBinding.inflate(p0, p1, p2);
        }
    }
}
