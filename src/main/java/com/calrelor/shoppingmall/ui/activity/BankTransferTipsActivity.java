/*
 * Shows the bank account details needed to pay a bill by bank transfer and lets each detail be
 * copied to the clipboard. The bill number is read lazily from the launching intent and passed to
 * the view model's load call, both at setup and when the loading layout's retry is tapped. initVM
 * subscribes showBankTransfer to the view model's bank transfer data, so each emitted bean refills
 * the amount, payee, bank, account, remark, settlement date and overdue views. onClick copies the
 * text currently shown in those views, so a copy made before data arrives takes whatever the
 * layout already holds.
 */
package com.calrelor.shoppingmall.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.calrelor.shoppingmall.R;
import com.calrelor.shoppingmall.base.BaseVMActivity;
import com.calrelor.shoppingmall.enity.BankTransferBean;

import util.MoneyFormatter;
import utils.ToastUtils;

import kotlin.Lazy;
import kotlin.LazyKt;

import viewmodel.BankTransferViewModel;

import com.calrelor.shoppingmall.databinding.ActivityBanktransferTipsBinding;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.StringCompanionObject;

import java.util.Arrays;

public final class BankTransferTipsActivity extends BaseVMActivity<BankTransferViewModel, ActivityBanktransferTipsBinding> implements View.OnClickListener {
    public static final Companion Companion = new Companion(null);
    /**
     * Read through getBillNo; the intent is queried once, on first access, and the value is cached
     * after that.
     */
    public final Lazy<String> billNo;

    public final String getBillNo() {
        return (String) this.billNo.getValue();
    }

    public BankTransferTipsActivity() {
        // Hands the base class the function that inflates the binding type this activity is
        // parameterised with.
        super(BankTransferBindingInflater.INSTANCE);
        // Reads the bill number from the launching intent on first access
        final class BillNoSupplier extends Lambda<String> implements Function0<String> {
            public BillNoSupplier() {
                super(0);
            }

            @Override
            public final String invoke() {
                // Deferred rather than run in the constructor, so the intent is read only when the
                // bill number is first needed; getStringExtra yields null when the extra is
                // absent.
                return getIntent().getStringExtra("billNo");
            }
        }
        this.billNo = LazyKt.lazy(new BillNoSupplier());
    }


    @Override
    public void initViewAndData() {
        // Only starts the load; results arrive through the observer registered in initVM, not
        // here.
        getVm().loadBankTransfer(getBillNo());
        getV().loadingLayout.setOnRetryClickListener(view -> retryLoadBill(this, view));
    }


    @Override
    public void initVM() {
        // Each emission is routed to showBankTransfer, with this activity passed explicitly.
        getVm().getBankTransferData().observe(this, bean -> showBankTransfer(this, bean));
    }

    public static final void showBankTransfer(BankTransferTipsActivity bankTransferTipsActivity, BankTransferBean bankTransferBean) {
        Intrinsics.checkNotNullParameter(bankTransferTipsActivity, "this$0");
        // A null bean is ignored, so the views keep whatever they showed before.
        if (bankTransferBean != null) {
            TextView textView = bankTransferTipsActivity.getV().tvTransferAmount;
            StringCompanionObject formatter = StringCompanionObject.INSTANCE;
            Object[] args = new Object[1];
            // The amount is formatted by MoneyFormatter and then prefixed with the yuan sign.
            args[0] = MoneyFormatter.formatAmount(bankTransferBean.getTransferAmount());
            String format = String.format("¥%s", Arrays.copyOf(args, 1));
            Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
            textView.setText(format);
            bankTransferTipsActivity.getV().tvPayee.setText(bankTransferBean.getPayee());
            bankTransferTipsActivity.getV().tvOpeningBank.setText(bankTransferBean.getOpeningBank());
            bankTransferTipsActivity.getV().tvAccountNumber.setText(bankTransferBean.getAccountNumber());
            bankTransferTipsActivity.getV().tvRemark.setText(bankTransferBean.getRemark());
            TextView textView2 = bankTransferTipsActivity.getV().tvSettlementDate;
            Object[] args2 = new Object[1];
            String settlementDate = bankTransferBean.getSettlementDate();
            // Keeps only the first ten characters of the settlement date; a null date is passed on
            // to the format call as null.
            String substring = settlementDate == null ? null : settlementDate.substring(0, 10);
            args2[0] = substring;
            String format2 = String.format("请在%s前进行结算", Arrays.copyOf(args2, 1));
            Intrinsics.checkNotNullExpressionValue(format2, "format(format, *args)");
            textView2.setText(format2);
            // The overdue label is visible only for a negative surplus day count, but its text is
            // always set from the absolute value, so -3 reads as overdue by 3 days.
            bankTransferTipsActivity.getV().tvOverdue.setVisibility(bankTransferBean.getSurplusDate() < 0 ? View.VISIBLE : View.GONE);
            TextView textView3 = bankTransferTipsActivity.getV().tvOverdue;
            Object[] args3 = new Object[1];
            args3[0] = Integer.valueOf(Math.abs(bankTransferBean.getSurplusDate()));
            String format3 = String.format("（已逾期%d天）", Arrays.copyOf(args3, 1));
            Intrinsics.checkNotNullExpressionValue(format3, "format(format, *args)");
            textView3.setText(format3);
        }
    }

    @Override
    public void onClick(View v) {
        // A null view maps to a null id, which matches no branch and ends at the plain return.
        Integer valueOf = v == null ? null : Integer.valueOf(v.getId());
        // The inverted checks below form one chain: each copy button is reached only after every
        // earlier id has failed to match, and an unknown id returns without action.
        if (valueOf != null && valueOf.intValue() == R.id.iv_back) {
            onBackPressed();
        } else if (valueOf == null || valueOf.intValue() != R.id.tv_copy_all) {
            if (valueOf == null || valueOf.intValue() != R.id.tv_copy_payee) {
                if (valueOf == null || valueOf.intValue() != R.id.tv_copy_bank) {
                    if (valueOf == null || valueOf.intValue() != R.id.tv_copy_account) {
                        if (valueOf == null || valueOf.intValue() != R.id.tv_copy_summary) {
                            return;
                        }
                        // Copies the remark as currently displayed, not a value fetched from the
                        // view model.
                        MoneyFormatter.copyToClipboard(getV().tvRemark.getText().toString());
                        ToastUtils.INSTANCE.show("用途/备注/摘要已复制");
                        return;
                    }
                    MoneyFormatter.copyToClipboard(getV().tvAccountNumber.getText().toString());
                    ToastUtils.INSTANCE.show("开户行账号已复制");
                    return;
                }
                MoneyFormatter.copyToClipboard(getV().tvOpeningBank.getText().toString());
                ToastUtils.INSTANCE.show("开户行已复制");
                return;
            }
            MoneyFormatter.copyToClipboard(getV().tvPayee.getText().toString());
            ToastUtils.INSTANCE.show("收款方已复制");
        } else {
            // Copies all transfer details at once
            StringCompanionObject formatter = StringCompanionObject.INSTANCE;
            // Builds one multi-line text from the displayed amount, payee, bank and account, plus
            // the bill number taken from the intent rather than from the loaded bean.
            String format = String.format("订单金额：%s元\n收款方：%s\n开户行：%s\n账号：%s\n订单编号：%s\n注：转账用途请务必填写订单编号。\n【示例】用途/备注/摘要:2021042700000001", Arrays.copyOf(new Object[]{getV().tvTransferAmount.getText().toString(), getV().tvPayee.getText().toString(), getV().tvOpeningBank.getText().toString(), getV().tvAccountNumber.getText().toString(), getBillNo()}, 5));
            Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
            MoneyFormatter.copyToClipboard(format);
            ToastUtils.INSTANCE.show("内容已全部复制");
        }
    }

    public static final void retryLoadBill(BankTransferTipsActivity bankTransferTipsActivity, View view) {
        Intrinsics.checkNotNullParameter(bankTransferTipsActivity, "this$0");
        // Retries with the same cached bill number; the intent is not read again.
        bankTransferTipsActivity.getVm().loadBankTransfer(bankTransferTipsActivity.getBillNo());
    }

    public static final class Companion {

        public Companion() {
        }

        /**
         * Only delegates to the no-argument constructor; the marker argument is ignored.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        // Opens this screen in a new task for the given bill number
        public final void start(Context context, String str) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intent intent = new Intent(context, BankTransferTipsActivity.class);
            // Stored under the same key that BillNoSupplier reads back.
            intent.putExtra("billNo", str);
            intent.addFlags(268435456);
            context.startActivity(intent);
        }
    }
}
