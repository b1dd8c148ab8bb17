/*
 * Shows a bubble popup beside a tapped total, listing each settlement account of the bill with its
 * formatted amount. BillAdapter builds one per bind for the plus-amount view, passing the bill and
 * itself, and the adapter is used only for its Context. Nothing is shown when the bill has no
 * percent info or its item list is null or empty.
 */
package com.calrelor.shoppingmall.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.calrelor.shoppingmall.R;
import com.calrelor.shoppingmall.enity.BillAccountBean;
import com.calrelor.shoppingmall.enity.BillBean;
import com.calrelor.shoppingmall.enity.BillPercentInfoResponse;
import com.xujiaji.happybubble.BubbleDialog;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import util.MoneyFormatter;

/**
 * 点击显示结算账户明细
 */
public final class BillAccountPopupListener extends Lambda<Unit> implements Function1<TextView, Unit> {
    public final BillAdapter billAdapter;
    public final BillBean item;

    public BillAccountPopupListener(BillBean billBean, BillAdapter billAdapter) {
        super(1);
        this.item = billBean;
        this.billAdapter = billAdapter;
    }

    /**
     * Each account adds a line "name（¥amount）" ending in a newline, so two accounts give
     * "A（¥x）\nB（¥y）\n" before the last character is cut. The list is non-empty here, so the text
     * is never empty and the cut cannot fail.
     */
    public final void showAccountPopup(TextView totalView) {
        Intrinsics.checkNotNullParameter(totalView, "totalView");
        BillPercentInfoResponse billPercentInfoResponse = item.getBillPercentInfoResponse();
        if (billPercentInfoResponse != null) {
            List<BillAccountBean> items = billPercentInfoResponse.getItems();
            if (items != null) {
                if (!items.isEmpty()) {
                    // Inflated with no parent, since the dialog holds the view.
                    View popupView = LayoutInflater.from(billAdapter.getContext()).inflate(R.layout.layout_bill_account_popup_item, null);
                    TextView content = popupView.findViewById(R.id.tv_content);
                    String text = "";
                    for (BillAccountBean billAccount : items) {
                        text += String.format("%s（¥%s）\n", billAccount.getName(), MoneyFormatter.format(billAccount.getAmount()));
                    }
                    content.setText(text.substring(0, text.length() - 1));
                    BubbleDialog bubbleDialog = new BubbleDialog(billAdapter.getContext());
                    // setClickedView anchors the bubble to the total view that was tapped.
                    bubbleDialog.addContentView(popupView)
                            .setClickedView(totalView)
                            .show();
                }
            }
        }
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(TextView textView) {
        showAccountPopup(textView);
        return Unit.INSTANCE;
    }
}
