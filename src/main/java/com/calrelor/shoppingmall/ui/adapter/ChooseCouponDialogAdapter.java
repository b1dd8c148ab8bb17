/*
 * Lists coupons with face value, threshold, name and validity range, and lets the user tick at
 * most one selectable coupon. Selection is kept in each CouponBean's selected flag. A tap on a row
 * edits those flags across getData() and then rebinds the whole list.
 */
package com.calrelor.shoppingmall.ui.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.widget.TextView;

import com.calrelor.shoppingmall.R;
import com.calrelor.shoppingmall.base.BaseBindingQuickAdapter;
import com.calrelor.shoppingmall.enity.CouponBean;

import com.calrelor.shoppingmall.databinding.AdapterDialogChooseCouponBinding;

import java.text.DecimalFormat;

import kotlin.Unit;

import unnamed.ViewClickKt;

/**
 * 优惠券
 */
public final class ChooseCouponDialogAdapter extends BaseBindingQuickAdapter<CouponBean, AdapterDialogChooseCouponBinding> {

    public ChooseCouponDialogAdapter() {
        super(ChooseCouponDialogInflater.INSTANCE, null, 0, 6, null);
    }

    @Override
    public void convert(BaseBindingQuickAdapter.BaseBindingHolder helper, CouponBean item) {
        AdapterDialogChooseCouponBinding mBinding = helper.getViewBinding();

        //面额
        TextView tv = mBinding.tvDenomination;
        //用DecimalFormat控制显示转换的字符串,"#.##是显示成两位小数代表 如果保留2位小数后面是0则不显示 这里也可以用0.00表示 则显示0.00"
        DecimalFormat format = new DecimalFormat("#.##");
        // "#.##" keeps at most two decimals and drops trailing zeros: 10.0 shows as ¥10, 10.5 as
        // ¥10.5, and 9.999 rounds to ¥10.
        SpannableString ssTotal = new SpannableString("¥" + format.format(item.getDenomination()));//初始化SPannableString
        //仅首字符¥应用该样式
        ssTotal.setSpan(new TextAppearanceSpan(getContext(), R.style.CouponRmb), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The CouponRmb style was applied to index 0 to 1, which covers only the leading ¥.
        tv.setText(ssTotal, TextView.BufferType.SPANNABLE);
        //满减
        mBinding.tvCondition.setText(String.format("满¥%s可用", format.format(item.getCondition())));
        //名称
        mBinding.tvName.setText(item.getName());
        //有效期
        mBinding.tvValidity.setText(String.format("%s~%s", item.getEffectiveStartTime(), item.getEffectiveEndTime()));
        mBinding.ivSelect.setSelected(item.getSelected());
        // The enabled state mirrors isCanSelect, and the click handler below reads it back to
        // ignore taps on coupons that cannot be chosen.
        mBinding.ivSelect.setEnabled(item.isCanSelect());
        mBinding.ivSelect.setImageResource(item.isCanSelect() ? R.drawable.ic_check : R.mipmap.ic_check_disabled);

        ViewClickKt.onDebouncedClick(helper.itemView, 0L, view -> {
            if (!mBinding.ivSelect.isEnabled()) return Unit.INSTANCE;
            // Tapping an unselected coupon clears every coupon's flag before setting this one, so
            // at most one is selected. Tapping the selected coupon clears it and leaves none
            // selected.
            if (!item.getSelected()) {
                //清除其它选择优惠券选择状态
                for (CouponBean coupon : getData()) {
                    coupon.setSelected(false);
                }
                //当前选择状态
                item.setSelected(true);
            } else {
                item.setSelected(false);
            }
            // The whole list is refreshed because the loop may have cleared another row's flag,
            // not just this one.
            notifyDataSetChanged();
            return Unit.INSTANCE;
        }, 1, null);
    }
}
