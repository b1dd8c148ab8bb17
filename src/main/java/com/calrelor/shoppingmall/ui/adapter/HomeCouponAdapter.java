/*
 * Binds coupon cards: a denomination with a separately styled ¥ sign, a spending condition, a
 * name, a validity line and a receive/use label. The validity shows a fixed date range when a
 * start time is present; otherwise it shows a days-after-receipt period. Clicks on the registered
 * child view go to the base adapter's child-click listener.
 */
package com.calrelor.shoppingmall.ui.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.widget.TextView;

import kotlin.text.StringsKt;

import com.calrelor.shoppingmall.R;
import com.calrelor.shoppingmall.base.BaseBindingQuickAdapter;
import com.calrelor.shoppingmall.enity.CouponBean;

import java.text.DecimalFormat;
import java.util.Arrays;

import com.calrelor.shoppingmall.databinding.AdapterHomeCouponBinding;

public final class HomeCouponAdapter extends BaseBindingQuickAdapter<CouponBean, AdapterHomeCouponBinding> {
    public HomeCouponAdapter() {
        super(HomeCouponBindingInflater.INSTANCE, null, 0, 6, null);

        // Registers this view id so taps on it fire the child-click listener rather than the item
        // click.
        addChildClickViewIds(R.id.tvRecept);

    }

    @Override
    public void convert(BaseBindingHolder baseBindingHolder, CouponBean couponBean) {
        AdapterHomeCouponBinding homeCouponBinding = (AdapterHomeCouponBinding) baseBindingHolder.getViewBinding();

        TextView textView = homeCouponBinding.tvDenomination;
        // "#.##" drops trailing zeros and keeps at most two decimals, so 10.0 shows as "¥10" and
        // 9.5 as "¥9.5".
        SpannableString spannableString = new SpannableString("¥" + new DecimalFormat("#.##").format(couponBean.getDenomination()));

        // The span covers only index 0 to 1, the ¥ sign, and gives it the CouponRmb text
        // appearance.
        spannableString.setSpan(new TextAppearanceSpan(getContext(), R.style.CouponRmb),0,1,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        textView.setText(spannableString, TextView.BufferType.SPANNABLE);
        TextView textView2 = homeCouponBinding.tvCondition;

        String string = String.format("满%s可用", Arrays.copyOf(new Object[]{new DecimalFormat("#.##").format(couponBean.getCondition())}, 1));
        textView2.setText(string);
        homeCouponBinding.tvName.setText(couponBean.getName());

        // A null or blank start time selects the relative text "领取后N天内有效"; otherwise start and end
        // are shown as "start~end".
        if(couponBean.getEffectiveStartTime() == null || StringsKt.isBlank(couponBean.getEffectiveStartTime())){
            TextView textView3 = homeCouponBinding.tvValidity;
            String string2 = String.format("领取后%d天内有效", Arrays.copyOf(new Object[]{Integer.valueOf(couponBean.getEffectiveDays())}, 1));
            textView3.setText(string2);
        } else {
            TextView textView4 = homeCouponBinding.tvValidity;
            String string3 = String.format("%s~%s", Arrays.copyOf(new Object[]{couponBean.getEffectiveStartTime(), couponBean.getEffectiveEndTime()}, 2));
            textView4.setText(string3);
        }

        // Receive method 2 marks the bean itself as received during binding, so the flag stays on
        // the data item after this bind.
        if(couponBean.getReceiveMethod()==2){
            couponBean.setReceive(true);
        }

        homeCouponBinding.tvReceive.setText(couponBean.isReceive() ? "去使用" : "领取");
    }

}
