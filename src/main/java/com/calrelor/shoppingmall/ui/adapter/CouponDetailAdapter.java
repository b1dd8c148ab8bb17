/*
 * Binds one coupon-detail row per CouponDetailBean. It copies the row's purchase items into
 * OrderItemDtoListBean objects and shows them through a nested OrderImageAdapter. It then picks
 * one coupon to summarise: the coupon marked selected if there is one, otherwise the one with the
 * highest denomination. That coupon fills a rule line, and a tip line shows either the number of
 * coupons or the selected discount. Taps on the coupon-info area reach the adapter's child-click
 * listener through the id registered in the constructor.
 */
package com.calrelor.shoppingmall.ui.adapter;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calrelor.shoppingmall.R;
import com.calrelor.shoppingmall.base.BaseBindingQuickAdapter;
import com.calrelor.shoppingmall.enity.CouponBean;
import com.calrelor.shoppingmall.enity.CouponDetailBean;
import com.calrelor.shoppingmall.enity.OrderItemDtoListBean;
import com.calrelor.shoppingmall.enity.PurchaseItemBean;
import com.calrelor.shoppingmall.ui.activity.CouponDetailActivity;

import util.MoneyFormatter;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import com.calrelor.shoppingmall.databinding.AdapterCouponDetailBinding;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

/**
 * Row adapter whose item type is CouponDetailBean and whose view binding comes from
 * CouponDetailInflater.
 */
public final class CouponDetailAdapter extends BaseBindingQuickAdapter<CouponDetailBean, AdapterCouponDetailBinding> {
    /**
     * Activity passed to the constructor, which rejects null, so it is non-null after
     * construction.
     */
    public CouponDetailActivity activity;

    public CouponDetailAdapter(ArrayList<CouponDetailBean> list, CouponDetailActivity activity) {
        // CouponDetailInflater.INSTANCE creates each row's binding, and the list passed in becomes
        // the adapter's starting data.
        super(CouponDetailInflater.INSTANCE, list, 0, 4, null);
        Intrinsics.checkNotNullParameter(list, "list");
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
        // Registering ll_coupon_info lets a child-click listener set on this adapter react to taps
        // on that view in any row.
        addChildClickViewIds(R.id.ll_coupon_info);
    }

    @Override
    public void convert(BaseBindingQuickAdapter.BaseBindingHolder baseBindingHolder, CouponDetailBean couponDetailBean) {
        Intrinsics.checkNotNullParameter(baseBindingHolder, "holder");
        Intrinsics.checkNotNullParameter(couponDetailBean, "item");
        // Each row's holder carries its own binding, so the casts and view lookups are per row.
        AdapterCouponDetailBinding binding = (AdapterCouponDetailBinding) baseBindingHolder.getViewBinding();
        RecyclerView recyclerView = binding.rvGoods;
        Iterable spuAndSkus = couponDetailBean.getSpuAndSkus();
        BaseQuickAdapter adapter;
        // A null goods list sets a null adapter on the nested RecyclerView, so a recycled row does
        // not keep the previous item's goods.
        if (spuAndSkus == null) {
            adapter = null;
        } else {
            ArrayList<OrderItemDtoListBean> list = new ArrayList<>();
            for (PurchaseItemBean bean : (Iterable<PurchaseItemBean>) spuAndSkus) {
                // Copies only the picture, name, quantity, price, specs, unit, ask-price flag and
                // type from each purchase item. Every other constructor argument is a fixed zero,
                // null, empty string or true.
                list.add(new OrderItemDtoListBean(
                        0,
                        "",
                        0.0d,
                        0,
                        null,
                        0,
                        null,
                        0,
                        bean.getSkuPic(),
                        null,
                        0,
                        null,
                        0.0d,
                        null,
                        bean.getSpuName(),
                        bean.getQuantity(),
                        0,
                        bean.getPrice(),
                        null,
                        bean.getSpecs(),
                        null,
                        0,
                        null,
                        null,
                        bean.getUnit(),
                        null,
                        0,
                        0,
                        0,
                        0,
                        0,
                        bean.isAskPrice(),
                        0,
                        0,
                        bean.getType(),
                        0.0d,
                        true,
                        0,
                        null,
                        0.0d));
            }
            // A fresh nested adapter is built on every bind and filled with the converted list.
            adapter = new OrderImageAdapter();
            adapter.setList(list);
        }
        recyclerView.setAdapter(adapter);
        // Because the running maximum starts at 0, a coupon becomes the fallback only if its
        // denomination is above 0. Ties keep the earlier index, so denominations [5, 10, 10] give
        // index 1. If no denomination is positive, index 0 is used.
        double denomination2 = 0.0d;
        List<CouponBean> coupons = couponDetailBean.getCoupons();
        Iterable indices;
        // i: index of the selected coupon (-1 if none), i2: index of the coupon with the highest denomination
        int i;
        int i2;
        if (coupons != null && (indices = CollectionsKt.getIndices(coupons)) != null) {
            Iterator it = indices.iterator();
            i = -1;
            i2 = 0;
            // One pass sets both indices. If several coupons are marked selected, the last one
            // wins: flags [true, false, true] give i = 2.
            while (it.hasNext()) {
                int intValue = ((IntIterator) it).nextInt();
                List<CouponBean> coupons1 = couponDetailBean.getCoupons();
                Intrinsics.checkNotNull(coupons1);
                // The list is fetched again through the getter on each access, and checkNotNull
                // throws if the getter has since returned null.
                if (coupons1.get(intValue).getSelected()) {
                    i = intValue;
                }
                List<CouponBean> coupons2 = couponDetailBean.getCoupons();
                Intrinsics.checkNotNull(coupons2);
                if (coupons2.get(intValue).getDenomination() > denomination2) {
                    List<CouponBean> coupons3 = couponDetailBean.getCoupons();
                    Intrinsics.checkNotNull(coupons3);
                    denomination2 = coupons3.get(intValue).getDenomination();
                    i2 = intValue;
                }
            }
        } else {
            i = -1;
            i2 = 0;
        }
        // Without any coupon, both lines are cleared so a recycled row does not keep old text.
        List<CouponBean> allCoupons = couponDetailBean.getCoupons();
        if (allCoupons == null || allCoupons.isEmpty()) {
            binding.tvCouponRule.setText("");
            binding.tvCouponTip.setText("");
            return;
        }
        // With no selected coupon, the rule comes from the highest-denomination coupon and the tip
        // counts every coupon. For example, condition 100 and denomination 10 with 3 coupons give
        // "满100减10" and "共3张可用".
        if (i == -1) {
            TextView textView = binding.tvCouponRule;
            StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
            Object[] objArr = new Object[2];
            // "#.##" drops trailing zeros and keeps at most two decimals, so 100.0 prints as "100"
            // and 12.50 as "12.5".
            DecimalFormat decimalFormat = new DecimalFormat("#.##");
            List<CouponBean> coupons4 = couponDetailBean.getCoupons();
            Intrinsics.checkNotNull(coupons4);
            objArr[0] = decimalFormat.format(coupons4.get(i2).getCondition());
            DecimalFormat decimalFormat2 = new DecimalFormat("#.##");
            List<CouponBean> coupons5 = couponDetailBean.getCoupons();
            Intrinsics.checkNotNull(coupons5);
            objArr[1] = decimalFormat2.format(coupons5.get(i2).getDenomination());
            String format = String.format("满%s减%s", Arrays.copyOf(objArr, objArr.length));
            Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
            textView.setText(format);
            TextView textView2 = binding.tvCouponTip;
            Object[] objArr2 = new Object[1];
            List<CouponBean> coupons6 = couponDetailBean.getCoupons();
            Intrinsics.checkNotNull(coupons6);
            objArr2[0] = Integer.valueOf(coupons6.size());
            String format2 = String.format("共%d张可用", Arrays.copyOf(objArr2, objArr2.length));
            Intrinsics.checkNotNullExpressionValue(format2, "format(format, *args)");
            textView2.setText(format2);
            return;
        }
        // A selected coupon drives both lines: its condition and denomination fill the rule, and
        // its denomination, formatted by MoneyFormatter, follows "-¥" in the tip.
        TextView textView3 = binding.tvCouponRule;
        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        Object[] objArr3 = new Object[2];
        DecimalFormat decimalFormat3 = new DecimalFormat("#.##");
        List<CouponBean> coupons7 = couponDetailBean.getCoupons();
        Intrinsics.checkNotNull(coupons7);
        objArr3[0] = decimalFormat3.format(coupons7.get(i).getCondition());
        DecimalFormat decimalFormat4 = new DecimalFormat("#.##");
        List<CouponBean> coupons8 = couponDetailBean.getCoupons();
        Intrinsics.checkNotNull(coupons8);
        objArr3[1] = decimalFormat4.format(coupons8.get(i).getDenomination());
        String format3 = String.format("满%s减%s", Arrays.copyOf(objArr3, objArr3.length));
        Intrinsics.checkNotNullExpressionValue(format3, "format(format, *args)");
        textView3.setText(format3);
        TextView textView4 = binding.tvCouponTip;
        Object[] objArr4 = new Object[1];
        List<CouponBean> coupons9 = couponDetailBean.getCoupons();
        Intrinsics.checkNotNull(coupons9);
        objArr4[0] = MoneyFormatter.format(coupons9.get(i).getDenomination());
        String format4 = String.format("-¥%s", Arrays.copyOf(objArr4, objArr4.length));
        Intrinsics.checkNotNullExpressionValue(format4, "format(format, *args)");
        textView4.setText(format4);
    }
}
