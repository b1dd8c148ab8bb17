/*
 * Shows each coupon as a short "threshold minus amount" label in a list on the goods detail
 * screen.
 */
package com.calrelor.shoppingmall.ui.adapter;

import com.calrelor.shoppingmall.base.BaseBindingQuickAdapter;
import com.calrelor.shoppingmall.enity.CouponBean;

import java.text.DecimalFormat;

import com.calrelor.shoppingmall.databinding.AdapterGoodsDetailCouponBinding;

public final class GoodsDetailCouponAdapter extends BaseBindingQuickAdapter<CouponBean, AdapterGoodsDetailCouponBinding> {
    public GoodsDetailCouponAdapter() {
        // Only the inflater is passed; the other constructor arguments use their defaults.
        super(CouponBindingInflater.INSTANCE, null, 0, 6, null);
    }

    @Override
    public void convert(BaseBindingHolder holder, CouponBean item) {
        AdapterGoodsDetailCouponBinding binding = (AdapterGoodsDetailCouponBinding) holder.getViewBinding();
        // "#.##" formatting strips trailing zeros, so a condition of 200.00 with a denomination of
        // 20.00 reads "满200减20券".
        binding.amountText.setText(String.format("满%s减%s券", new DecimalFormat("#.##").format(item.getCondition()),
                new DecimalFormat("#.##").format(item.getDenomination())));
    }
}
