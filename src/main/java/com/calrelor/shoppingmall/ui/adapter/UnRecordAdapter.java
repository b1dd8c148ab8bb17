/*
 * Shows a list of bill groups, where each row holds a label taken from getSetDate and a nested
 * list of that group's bill entries. For each row, convert builds a new UnRecordItemAdapter from
 * the group's data list and installs it on the row's RecyclerView, so nothing carries over from
 * the group the recycled row showed before. Each entry row shows the amount with its sign, colors
 * it by that sign and shows an indicator when the amount is positive. It also attaches a
 * UnRecordItemClickListener that opens a detail screen for the entry.
 */
package com.calrelor.shoppingmall.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.calrelor.shoppingmall.R;
import com.calrelor.shoppingmall.base.BaseBindingQuickAdapter;
import com.calrelor.shoppingmall.databinding.AdapterUnrecordBinding;
import com.calrelor.shoppingmall.databinding.AdapterUnrecordItemBinding;
import com.calrelor.shoppingmall.enity.BillOrderBean;
import com.calrelor.shoppingmall.enity.MyBillOrderBean;

import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import unnamed.ResourceUtils;
import unnamed.ViewClickKt;

import util.MoneyFormatter;

public final class UnRecordAdapter extends BaseBindingQuickAdapter<MyBillOrderBean, AdapterUnrecordBinding> {
    public UnRecordAdapter() {
        super(UnRecordInflater.INSTANCE, null, 0, 6, null);

    }

    @Override
    public void convert(@NotNull BaseBindingHolder holder, @NotNull MyBillOrderBean item) {
        AdapterUnrecordBinding viewBinding = (AdapterUnrecordBinding) holder.getViewBinding();
        UnRecordItemAdapter adapter = new UnRecordItemAdapter(item.getDataList());
        viewBinding.recyclerView.setAdapter(adapter);
        viewBinding.tvDate.setText(item.getSetDate());
    }

    public static final class UnRecordItemAdapter extends BaseBindingQuickAdapter<BillOrderBean, AdapterUnrecordItemBinding> {
        public UnRecordItemAdapter(@NotNull List<BillOrderBean> list) {
            super(UnRecordItemInflater.INSTANCE, list, 0, 4, null);

        }

        @Override
        public void convert(@NotNull BaseBindingHolder holder, @NotNull BillOrderBean item) {
            AdapterUnrecordItemBinding viewBinding = (AdapterUnrecordItemBinding) holder.getViewBinding();
            TextView textView = viewBinding.tvAmount;
            // The sign is split off and only the absolute value goes to MoneyFormatter, so -12.5
            // becomes "-", then "¥", then the formatted 12.5, which puts the minus ahead of the
            // currency sign.
            String format = String.format("%s¥%s", Arrays.copyOf(new Object[]{item.getAmount() < 0 ? "-" : "", MoneyFormatter.format(Math.abs(item.getAmount()))}, 2));
            textView.setText(format);
            viewBinding.tvName.setText(item.getName());
            // Only amounts above zero get the red accent. Zero and negative amounts share the
            // category text color, and the indicator below uses the same rule.
            viewBinding.tvAmount.setTextColor(ResourceUtils.getColor(getContext(), item.getAmount() > (double) 0 ? R.color.accent_red : R.color.category_text));
            viewBinding.positiveIndicator.setVisibility(!(item.getAmount() > 0) ? View.GONE : View.VISIBLE);
            ViewClickKt.setOnSingleClick(holder.itemView, 0L, new UnRecordItemClickListener(item, this), 1, (Object) null);

        }
    }
}
