/*
 * Binds one statistics row whose quantity and amount fields depend on a mode fixed at
 * construction. The project line is shown only for a non-blank name, missing goods names and specs
 * print as empty after their labels, and the amount is formatted by MoneyFormatter.
 */
package com.calrelor.shoppingmall.ui.adapter;

import android.view.View;

import kotlin.text.StringsKt;

import com.calrelor.shoppingmall.base.BaseBindingQuickAdapter;
import com.calrelor.shoppingmall.enity.StatisticsBean;

import util.MoneyFormatter;

import com.calrelor.shoppingmall.databinding.AdapterStatisticsBinding;

public final class StatisticsAdapter extends BaseBindingQuickAdapter<StatisticsBean, AdapterStatisticsBinding> {

    /**
     * This mode is fixed for the adapter's lifetime, so every row in one list uses the same
     * fields.
     */
    public final int statisticsMode;

    /**
     * @param statisticsMode 1 shows sale figures, 2 sign figures, other values the transfer count; 3 also hides the amount
     */
    public StatisticsAdapter(int statisticsMode) {
        super(StatisticsInflater.INSTANCE, null, 0, 6, null);
        this.statisticsMode = statisticsMode;
    }

    @Override
    public void convert(BaseBindingHolder holder, StatisticsBean item) {
        AdapterStatisticsBinding viewBinding = (AdapterStatisticsBinding) holder.getViewBinding();

        // The project group is hidden for both a null name and a name made only of whitespace.
        viewBinding.groupProject.setVisibility(item.getProjectName() == null || StringsKt.isBlank(item.getProjectName()) ? View.GONE : View.VISIBLE);
        viewBinding.tvProjectName.setText(item.getProjectName());
        viewBinding.tvGoodsName.setText("商品：" + (item.getSpuName() == null ? "" : item.getSpuName()));
        viewBinding.tvSpec.setText("规格：" + (item.getSpes() == null ? "" : item.getSpes()));
        viewBinding.tvNum.setText("数量：" + (statisticsMode == 1 ? item.getSkuSaleNumber() : statisticsMode == 2 ? item.getSkuSignNumber() : item.getTransferNumber()));
        // The sale price is used only in mode 1, and every other mode uses the sign price; for
        // example, mode 2 shows the sign number with the sign price.
        viewBinding.tvAmount.setText(String.format("金额：¥%s", MoneyFormatter.format(statisticsMode == 1 ? item.getSalePrice() : item.getSignPrice())));
        // INVISIBLE keeps the amount's space in the layout, so rows in mode 3 keep the same
        // alignment as in other modes.
        viewBinding.tvAmount.setVisibility(statisticsMode == 3 ? View.INVISIBLE : View.VISIBLE);
    }


    public final int getStatisticsMode() {
        return statisticsMode;
    }

}
