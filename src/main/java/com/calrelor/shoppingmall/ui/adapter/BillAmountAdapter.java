/*
 * Shows bill records grouped into dated sections, each outer row hosting its own nested list of
 * bill entries. The outer adapter also answers, by adapter position, whether a position starts a
 * new year and what year title to show, both taken from the first four characters of a section
 * header. Nested rows show signed amounts and open a detail page when tapped.
 */
package com.calrelor.shoppingmall.ui.adapter;

import android.text.TextUtils;

import com.calrelor.shoppingmall.R;
import com.calrelor.shoppingmall.base.BaseBindingQuickAdapter;
import com.calrelor.shoppingmall.enity.BillOrderBean;
import com.calrelor.shoppingmall.enity.MyBillOrderBean;

import java.util.List;

import com.calrelor.shoppingmall.databinding.AdapterUnrecordBinding;
import com.calrelor.shoppingmall.databinding.AdapterUnrecordItemBinding;

import kotlin.jvm.internal.Intrinsics;

import unnamed.ResourceUtils;
import unnamed.ViewClickKt;

import util.MoneyFormatter;

public final class BillAmountAdapter extends BaseBindingQuickAdapter<MyBillOrderBean, AdapterUnrecordBinding> {

    public BillAmountAdapter() {
        super(BillAmountBindingInflater.INSTANCE, null, 0, 6, null);
    }

    @Override
    public void convert(BaseBindingHolder holder, MyBillOrderBean item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");

        AdapterUnrecordBinding binding = (AdapterUnrecordBinding) holder.getViewBinding();
        // A new nested adapter is made on every bind from the item's data list, which must be
        // non-null.
        binding.recyclerView.setAdapter(new BillAmountItemAdapter(item.getDataList()));
        binding.tvDate.setText(item.getSetDate());
    }

    // 与上一项 header 的前 4 位（年份）不同时返回 true
    public final boolean isYearChanged(int i) {
        // Position 0 always starts a year. Otherwise the headers at i-1 and i are compared by
        // their first four characters, with an i at or past the end clamped to the last entry. A
        // null header compares as the text "null", so two null headers count as one year. Non-null
        // headers need at least four characters, or substring throws. Example: headers starting
        // "ABCD" and "ABCE" give true.
        if (i != 0) {
            MyBillOrderBean myBillOrderBean = (MyBillOrderBean) getData().get(i - 1);
            String header = myBillOrderBean.getHeader();
            String substring = header == null ? null : header.substring(0, 4);
            MyBillOrderBean myBillOrderBean2 = (MyBillOrderBean) getData().get(i >= getData().size() ? getData().size() - 1 : i);
            String header2 = myBillOrderBean2.getHeader();
            String substring2 = header2 == null ? null : header2.substring(0, 4);
            return !TextUtils.equals(String.valueOf(substring), String.valueOf(substring2));
        }
        return true;
    }

    public final String getYearTitle(int i) {
        // i must be a valid index; the first four header characters get 年 appended, and a null
        // header yields "null年".
        MyBillOrderBean myBillOrderBean = (MyBillOrderBean) getData().get(i);
        String header = myBillOrderBean.getHeader();
        String substring = header == null ? null : header.substring(0, 4);
        return Intrinsics.stringPlus(substring, "年");
    }

    /**
     * 账单明细子列表
     */
    public static final class BillAmountItemAdapter extends BaseBindingQuickAdapter<BillOrderBean, AdapterUnrecordItemBinding> {

        /**
         * The list reaches super before it is checked for null.
         */
        public BillAmountItemAdapter(List<BillOrderBean> list) {
            super(BillAmountItemBindingInflater.INSTANCE, list, 0, 4, null);
            Intrinsics.checkNotNullParameter(list, "list");
        }

        @Override
        public void convert(BaseBindingHolder holder, BillOrderBean item) {
            Intrinsics.checkNotNullParameter(holder, "holder");
            Intrinsics.checkNotNullParameter(item, "item");

            AdapterUnrecordItemBinding binding = (AdapterUnrecordItemBinding) holder.getViewBinding();
            // The color is set on every bind, so recycled rows never keep a different one.
            binding.tvAmount.setTextColor(ResourceUtils.getColor(getContext(), R.color.app_main_theme_txt_color));
            // Same sign handling as the bill row: a negative amount shows "-¥" plus its absolute
            // value.
            binding.tvAmount.setText(String.format("%s¥%s", item.getActualPayAmount() < 0 ? "-" : "", MoneyFormatter.format(Math.abs(item.getActualPayAmount()))));
            binding.tvName.setText(item.getName());
            // The more arrow stays hidden; the whole row is the click target.
            ViewClickKt.gone(binding.moreView);

            ViewClickKt.singleClick$default(holder.itemView, 0L, new BillAmountItemClickListener(item, this), 1, null);
        }
    }
}
