/*
 * Binds bill rows: a signed amount, a date range shown only for business type 2, and a label
 * giving the bill's number within its month, counted in reverse. Two helpers compare each row's
 * month with its neighbours and read a row's month, so month grouping can be derived from the same
 * data list.
 */
package com.calrelor.shoppingmall.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.calrelor.shoppingmall.base.BaseBindingQuickAdapter;
import com.calrelor.shoppingmall.enity.BillOrderBean;

import util.MoneyFormatter;

import java.util.ArrayList;
import java.util.Arrays;

import com.calrelor.shoppingmall.databinding.AdapterHistoryBillBinding;

public final class HistoryBillAdapter extends BaseBindingQuickAdapter<BillOrderBean, AdapterHistoryBillBinding> {
    public HistoryBillAdapter() {
        super(HistoryBillBindingInflater.INSTANCE, null, 0, 6, null);
    }

    @Override
    public void convert(BaseBindingQuickAdapter.BaseBindingHolder baseBindingHolder, BillOrderBean billOrderBean) {
        AdapterHistoryBillBinding historyBillBinding = (AdapterHistoryBillBinding) baseBindingHolder.getViewBinding();

        // 设置账单金额
        TextView textView = historyBillBinding.tvAmount;
        // The sign goes before ¥ and only the absolute value is formatted, so -12.5 becomes "-¥"
        // followed by MoneyFormatter's output for 12.5.
        String string = String.format("%s¥%s", Arrays.copyOf(new Object[]{billOrderBean.getAmount() < 0 ? "-" : "", MoneyFormatter.format(Math.abs(billOrderBean.getAmount()))}, 2));
        textView.setText(string);

        // 根据账单类型设置日期显示状态和内容
        TextView textView2 = historyBillBinding.tvDate;
        // The date range is set even while hidden.
        textView2.setVisibility(billOrderBean.getBusinessType() == 2 ? View.VISIBLE : View.GONE);
        TextView textView3 = historyBillBinding.tvDate;
        String string2 = String.format("%s-%s", Arrays.copyOf(new Object[]{billOrderBean.getStartDate(), billOrderBean.getEndDate()}, 2));
        textView3.setText(string2);

        // 设置账单索引显示的内容
        TextView textView4 = historyBillBinding.tvIndex;
        // The bill number is computed from the holder's layout position, so it tracks where the
        // row currently sits in the data list.
        String string3 = String.format("第%d笔账单", Arrays.copyOf(new Object[]{Integer.valueOf(getReverseIndexInMonth(baseBindingHolder.getLayoutPosition()))}, 1));
        textView4.setText(string3);
    }

    /**
     * Filters the rows that share row i's month, then returns that count minus row i's index among
     * them. With three rows in one month, the first gives 3 - 0 = 3 and the last gives 3 - 2 = 1.
     * This scans the whole list on each call, and indexOf matches by equals, so equal beans take
     * the first match's index.
     */
    public final int getReverseIndexInMonth(int i) {
        // 筛选出和当前项月份相同的所有项，计算它们的数量，并返回反向索引
        Iterable iterable = getData();
        ArrayList arrayList = new ArrayList();
        for (Object obj : iterable) {
            if (TextUtils.equals(((BillOrderBean) obj).getMonth(), getData().get(i).getMonth())) {
                arrayList.add(obj);
            }
        }
        return arrayList.size() - arrayList.indexOf(getData().get(i));
    }

    /**
     * Row 0 always starts a month; any other row starts one when its month differs from the
     * previous row's. An index at or past the end is clamped to the last row, so i equal to size
     * compares the last row with itself and returns false.
     */
    public final boolean isMonthStart(int i) {
        // 检查是否是每个月的第一笔账单
        if (i == 0) {
            return true;
        }
        return !TextUtils.equals(getData().get(i - 1).getMonth(), getData().get(i >= getData().size() ? getData().size() - 1 : i).getMonth());
    }

    public final String getMonthAt(int i) {
        // 返回指定位置的月份字符串
        return getData().get(i).getMonth();
    }
}
