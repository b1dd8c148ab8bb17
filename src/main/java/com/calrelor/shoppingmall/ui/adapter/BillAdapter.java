/*
 * Binds one bill row: signed balance, added and deducted totals, a settlement deadline tip, and a
 * detail area collapsed and expanded by the expand icon. A negative balance puts the row into a
 * refund-pending state with no expand icon and no settlement area. New click listeners holding the
 * current bill are made on each bind, opening the refund page, the bank-transfer tips page or the
 * account popup. Expansion is reset to collapsed on every bind, so it is not kept when rows are
 * recycled.
 */
package com.calrelor.shoppingmall.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.calrelor.shoppingmall.base.BaseBindingQuickAdapter;
import com.calrelor.shoppingmall.enity.BillBean;
import com.calrelor.shoppingmall.ui.activity.BankTransferTipsActivity;
import com.calrelor.shoppingmall.ui.activity.RefundActivity;
import com.calrelor.shoppingmall.ui.customview.ShapeTextView;

import com.calrelor.shoppingmall.databinding.AdapterBillBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import unnamed.ViewClickKt;

import util.MoneyFormatter;

public final class BillAdapter extends BaseBindingQuickAdapter<BillBean, AdapterBillBinding> {

    public BillAdapter() {
        super(BillBindingInflater.INSTANCE, null, 0, 6, null);
    }

    @Override
    public void convert(BaseBindingHolder holder, BillBean item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        AdapterBillBinding binding = (AdapterBillBinding) holder.getViewBinding();
        // The sign is written on its own and the absolute value formatted, so a balance of -12.5
        // shows as "-¥" followed by the formatted 12.5.
        binding.tvSurplusAmount.setText(String.format("%s¥%s", item.getSurplusAmount() < 0 ? "-" : "", MoneyFormatter.format(Math.abs(item.getSurplusAmount()))));
        binding.tvPlusAmount.setText(String.format("¥%s", MoneyFormatter.format(item.getPlusAmount())));
        // Starts hidden; only BillSelectToggleListener reveals it, and only for a positive
        // deducted amount.
        ViewClickKt.gone(binding.subtractLayout);
        binding.tvSubtractAmount.setText(String.format("¥%s", MoneyFormatter.format(item.getSubtractAmount())));

        // Zero days hides the tip; -3 flips to a three-days-overdue message and 5 to a
        // settle-within-five-days message.
        if (item.getSurplusDate() == 0) {
            ViewClickKt.gone(binding.tvSettleTip);
        } else if (item.getSurplusDate() < 0) {
            ViewClickKt.visible(binding.tvSettleTip);
            binding.tvSettleTip.setText(String.format("已逾期%d天，请尽快结算", 0 - item.getSurplusDate()));
        } else {
            ViewClickKt.visible(binding.tvSettleTip);
            binding.tvSettleTip.setText(String.format("请在%d天内完成结算", item.getSurplusDate()));
        }
        // Collapsed state for every bind, matching the hidden layouts.
        binding.ivExpand.setSelected(false);
        ViewClickKt.gone(binding.expandLayout);
        ViewClickKt.singleClick$default(binding.ivExpand, 0L, new BillSelectToggleListener(binding, item), 1, null);
        // A negative balance means the platform owes a refund, so expansion and the settle area
        // are removed and the date line says so.
        if (item.getSurplusAmount() < 0) {
            ViewClickKt.gone(binding.ivExpand);
            ViewClickKt.gone(binding.settleLayout);
            binding.tvSettleDate.setText("待平台退款");
        } else {
            ViewClickKt.visible(binding.ivExpand);
            // The settle area hides when status is 0 or settlement status is 2; the date line
            // shows the out-set date for status 0 and the set date for any other status.
            binding.settleLayout.setVisibility((item.getStatus() == 0 || item.getSettlementStatus() == 2) ? View.GONE : View.VISIBLE);
            binding.tvSettleDate.setText(String.format("%s", item.getStatus() == 0 ? item.getOutSetDate() : item.getSetDate()));
        }

        // Listeners are built per bind so a recycled row always acts on the bill it currently
        // shows.
        ViewClickKt.singleClick$default(binding.tvBankTransfer, 0L, new BillBankTransferClickListener(item), 1, null);
        ViewClickKt.singleClick$default(binding.tvSubtractAmount, 0L, new BillRefundClickListener(item), 1, null);
        ViewClickKt.singleClick$default(binding.tvPlusAmount, 0L, new BillAccountPopupListener(item, this), 1, null);
    }

    /**
     * 点击退款
     */
    final class BillRefundClickListener extends Lambda<Unit> implements Function1<TextView, Unit> {
        public final BillBean item;

        BillRefundClickListener(BillBean billBean) {
            super(1);
            this.item = billBean;
        }

        /**
         * Opens the refund page for this bill's number; as an inner class it reaches the enclosing
         * adapter's Context.
         */
        public final void openRefundPage(TextView it) {
            Intrinsics.checkNotNullParameter(it, "it");
            RefundActivity.Companion companion = RefundActivity.Companion;
            companion.start(BillAdapter.this.getContext(), item.getBillNo());
        }

        @Override // kotlin.jvm.functions.Function1
        public Unit invoke(TextView textView) {
            // Click callback; Unit is a placeholder return.
            openRefundPage(textView);
            return Unit.INSTANCE;
        }
    }

    /**
     * 点击银行转账提示
     */
    final class BillBankTransferClickListener extends Lambda<Unit> implements Function1<ShapeTextView, Unit> {
        public final BillBean item;

        BillBankTransferClickListener(BillBean billBean) {
            super(1);
            this.item = billBean;
        }

        /**
         * Opens the bank-transfer tips page for this bill's number, using the enclosing adapter's
         * Context.
         */
        public final void openBankTransferTips(ShapeTextView it) {
            Intrinsics.checkNotNullParameter(it, "it");

            BankTransferTipsActivity.Companion companion = BankTransferTipsActivity.Companion;
            companion.start(BillAdapter.this.getContext(), item.getBillNo());
        }

        @Override // kotlin.jvm.functions.Function1
        public Unit invoke(ShapeTextView shapeTextView) {
            // Click callback; Unit is a placeholder return.
            openBankTransferTips(shapeTextView);
            return Unit.INSTANCE;
        }
    }
}
