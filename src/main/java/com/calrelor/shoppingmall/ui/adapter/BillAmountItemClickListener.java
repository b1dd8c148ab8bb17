/*
 * Click handler for a bill entry row that opens an after-sale detail page or a bill detail page
 * depending on the entry's receivable type. The nested adapter that created it supplies the
 * Context.
 */
package com.calrelor.shoppingmall.ui.adapter;

import android.view.View;

import com.calrelor.shoppingmall.enity.BillOrderBean;
import com.calrelor.shoppingmall.ui.activity.AfterSaleDetailActivity;
import com.calrelor.shoppingmall.ui.activity.BillDetailActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BillAmountItemClickListener extends Lambda<Unit> implements Function1<View, Unit> {
    public final BillOrderBean item;
    public final BillAmountAdapter.BillAmountItemAdapter itemAdapter;

    public BillAmountItemClickListener(BillOrderBean billOrderBean, BillAmountAdapter.BillAmountItemAdapter billAmountItemAdapter) {
        super(1);
        this.item = billOrderBean;
        this.itemAdapter = billAmountItemAdapter;
    }

    public final void openOrderDetail(View it) {
        Intrinsics.checkNotNullParameter(it, "it");

        // Receivable type 4 opens after-sale detail by source number and returns; every other type
        // falls through to bill detail by order number.
        if (this.item.getReceivableType() == 4) {
            AfterSaleDetailActivity.Companion companion = AfterSaleDetailActivity.Companion;
            companion.start(this.itemAdapter.getContext(), this.item.getSourceNo());
            return;
        }
        // 掩码 2：第二个参数使用默认值
        BillDetailActivity.Launcher.startWithDefaults(BillDetailActivity.launcher, this.itemAdapter.getContext(), null, this.item.getOrderNo(), 2, null);
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(View view) {
        // Click callback; Unit is a placeholder return.
        openOrderDetail(view);
        return Unit.INSTANCE;
    }
}
