/*
 * Handles a click on one bill entry row by opening a detail screen chosen by the entry's
 * receivable type. It keeps the clicked entry and the owning inner adapter, and uses that
 * adapter's context to start the screen. invoke casts its argument to a View, runs onItemClick and
 * returns Unit, as a one-argument function must.
 */
package com.calrelor.shoppingmall.ui.adapter;

import android.view.View;

import com.calrelor.shoppingmall.enity.BillOrderBean;
import com.calrelor.shoppingmall.ui.activity.AfterSaleDetailActivity;
import com.calrelor.shoppingmall.ui.activity.BillDetailActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

public final class UnRecordItemClickListener extends Lambda implements Function1 {
    public final BillOrderBean $item;
    public final UnRecordAdapter.UnRecordItemAdapter this$0;

    public UnRecordItemClickListener(BillOrderBean bean, UnRecordAdapter.UnRecordItemAdapter adapter) {
        super(1);
        this.$item = bean;
        this.this$0 = adapter;
    }

    public final void onItemClick(@NotNull View it) {
        // Type 4 goes to the after-sale screen, keyed by the source number. Every other type falls
        // through to the bill detail screen, keyed by the receivable number.
        if (this.$item.getReceivableType() == 4) {
            AfterSaleDetailActivity.Companion.start(this.this$0.getContext(), this.$item.getSourceNo());
            return;
        }
        BillDetailActivity.Launcher.startWithDefaults(BillDetailActivity.launcher, this.this$0.getContext(), this.$item.getReceivableNo(), null, 4, (Object) null);
    }

    @Override
    public Object invoke(Object obj) {
        onItemClick((View) obj);
        return Unit.INSTANCE;
    }
}
