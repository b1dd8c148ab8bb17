/*
 * Fills one after-sale row from an AfterSaleBean: the after-sale number, status text, goods image,
 * kind and piece counts, the paid and requested refund amounts, and a type line. Amounts go
 * through MoneyFormatter and get a yuan sign in front.
 */
package com.calrelor.shoppingmall.ui.adapter;

import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;
import com.calrelor.shoppingmall.base.BaseBindingQuickAdapter;
import com.calrelor.shoppingmall.enity.AfterSaleBean;

import g7.ImageLoader;
import util.MoneyFormatter;

import java.util.Arrays;

import com.calrelor.shoppingmall.databinding.AdapterAfterSaleBinding;

import kotlin.jvm.internal.StringCompanionObject;

public final class AfterSaleAdapter extends BaseBindingQuickAdapter<AfterSaleBean, AdapterAfterSaleBinding> {
    public AfterSaleAdapter() {
        super(AfterSaleInflater.INSTANCE, null, 0, 6, null);
    }

    @Override
    public void convert(BaseBindingQuickAdapter.BaseBindingHolder baseBindingHolder, AfterSaleBean afterSaleBean) {
        // Suffix for the type line; it stays empty unless the return type is 2 or 3.
        String str = "";
        AdapterAfterSaleBinding adapterAfterSaleBinding = (AdapterAfterSaleBinding) baseBindingHolder.getViewBinding();
        TextView textView = adapterAfterSaleBinding.tvAfterSaleNo;
        StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
        // The label reads "After-sale order number:" followed by the number.
        String format = String.format("售后单编号：%s", Arrays.copyOf(new Object[]{afterSaleBean.getAfterSaleNo()}, 1));
        textView.setText(format);
        adapterAfterSaleBinding.tvStatus.setText(afterSaleBean.getAfterSaleStatusMsg());
        ImageLoader imageLoader = ImageLoader.INSTANCE;
        String img = afterSaleBean.getCommonImg();
        ShapeableImageView shapeableImageView = adapterAfterSaleBinding.ivGoods;
        imageLoader.load(img, shapeableImageView);
        TextView textView2 = adapterAfterSaleBinding.tvCount;
        // The first count is the number of kinds and the second the total pieces; 2 and 5 read as
        // 2 kinds, 5 items in total.
        String format2 = String.format("共%d种%d件商品",
                Arrays.copyOf(new Object[]{afterSaleBean.getSkuNum(), afterSaleBean.getTotality()}, 2));
        textView2.setText(format2);
        TextView textView4 = adapterAfterSaleBinding.tvPayAmount;
        String format4 = String.format("¥%s", Arrays.copyOf(new Object[]{MoneyFormatter.format(afterSaleBean.getActualPayAmount())}, 1));
        textView4.setText(format4);
        TextView textView5 = adapterAfterSaleBinding.tvRefundAmount;
        String format5 = String.format("¥%s", Arrays.copyOf(new Object[]{MoneyFormatter.format(afterSaleBean.getApplicationRefundAmount())}, 1));
        textView5.setText(format5);
        TextView textView3 = adapterAfterSaleBinding.tvType;
        String applicationTypeMsg = afterSaleBean.getApplicationTypeMsg();
        // Only return types 2 and 3 add their message: type message A with return message B shows
        // "A-B", while any other type shows A alone.
        if (afterSaleBean.getReturnType() == 2 || afterSaleBean.getReturnType() == 3) {
            str = "-" + afterSaleBean.getReturnTypeMsg();
        }
        String format3 = String.format("%s%s", Arrays.copyOf(new Object[]{applicationTypeMsg, str}, 2));
        textView3.setText(format3);
    }
}
