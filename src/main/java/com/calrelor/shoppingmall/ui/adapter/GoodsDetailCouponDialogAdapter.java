/*
 * Binds coupon rows in the goods-detail coupon dialog. Each row shows a styled amount, the
 * spending condition, the coupon name, a validity period and an action button whose look depends
 * on the coupon's status. The host receives clicks on that button through the adapter's
 * child-click handling, registered in the constructor.
 */
package com.calrelor.shoppingmall.ui.adapter;

import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.calrelor.shoppingmall.R;
import com.calrelor.shoppingmall.base.BaseBindingQuickAdapter;
import com.calrelor.shoppingmall.enity.CouponBean;

import java.text.DecimalFormat;

import com.calrelor.shoppingmall.databinding.AdapterGoodsDetailCouponDialogBinding;

import kotlin.text.StringsKt;

public final class GoodsDetailCouponDialogAdapter extends BaseBindingQuickAdapter<CouponBean, AdapterGoodsDetailCouponDialogBinding> {
    public GoodsDetailCouponDialogAdapter() {
        super(CouponDialogBindingInflater.INSTANCE, null, 0, 6, null);
        // Registers action_button so that taps on it are delivered as child clicks for the row's
        // position.
        this.addChildClickViewIds(new int[]{R.id.action_button});
    }

    @Override
    public void convert(BaseBindingHolder holder, CouponBean item) {
        AdapterGoodsDetailCouponDialogBinding binding = (AdapterGoodsDetailCouponDialogBinding) holder.getViewBinding();
        TextView amountView = binding.amount;
        // A denomination of 5.50 gives "¥5.5". The currency sign is always at index 0, which the
        // span below relies on.
        SpannableString amountText = new SpannableString("¥" + new DecimalFormat("#.##").format(item.getDenomination()));
        // The style covers only the first character, the currency sign. Flag 33 is
        // SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge is not styled.
        amountText.setSpan(new TextAppearanceSpan(this.getContext(), R.style.CouponRmb), 0, 1, 33);
        amountView.setText(amountText, TextView.BufferType.SPANNABLE);
        binding.conditionText.setText(String.format("满¥%s可用", new DecimalFormat("#.##").format(item.getCondition())));
        binding.nameText.setText(item.getName());
        String startTime = item.getEffectiveStartTime();
        String period;
        // Without a start time the coupon is valid for a number of days after it is claimed
        if (startTime == null || StringsKt.isBlank(startTime)) {
            // For example, an effective-days value of 7 gives "领取后7天内有效". A blank start time made
            // only of spaces takes this branch as well.
            period = String.format("领取后%d天内有效", item.getEffectiveDays());
        } else {
            // The end time is not checked, so a null end prints as "null" after the "~".
            period = String.format("%s~%s", item.getEffectiveStartTime(), item.getEffectiveEndTime());
        }
        binding.periodText.setText(period);
        // Statuses 0 and 2 share the action color and background and differ only in label, while
        // status 1 uses the received look. Any other status leaves the button as a recycled row
        // last set it.
        switch (item.getStatus()) {
            case 0:
                binding.actionButton.setText("领取");
                binding.actionButton.setTextColor(ContextCompat.getColor(this.getContext(), R.color.coupon_action));
                binding.actionButton.setBackground(ContextCompat.getDrawable(this.getContext(), R.drawable.bg_coupon_action));
                break;
            case 1:
                binding.actionButton.setText("已领取");
                binding.actionButton.setTextColor(ContextCompat.getColor(this.getContext(), R.color.coupon_received));
                binding.actionButton.setBackground(ContextCompat.getDrawable(this.getContext(), R.drawable.bg_coupon_received));
                break;
            case 2:
                binding.actionButton.setText("继续领取");
                binding.actionButton.setTextColor(ContextCompat.getColor(this.getContext(), R.color.coupon_action));
                binding.actionButton.setBackground(ContextCompat.getDrawable(this.getContext(), R.drawable.bg_coupon_action));
                break;
        }
    }
}
