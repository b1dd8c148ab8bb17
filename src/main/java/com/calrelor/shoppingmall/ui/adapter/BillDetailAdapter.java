/*
 * Binds one after-sale record per row: the after-sale number, the first ten characters of its
 * creation time and the refunded credit amount. It then nests a BillDetailGoodsAdapter that lists
 * the returned items. Two flags fixed at construction steer the row: afterSaleMode shows or hides
 * the after-sale block, and together with refundMode it decides where a tap on a nested goods row
 * goes. The no-argument constructor goes through the mask constructor with mask 3, so it yields
 * afterSaleMode true and refundMode false. Each row view comes from the nested BindingInflater,
 * which the base adapter calls.
 */
package com.calrelor.shoppingmall.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrelor.shoppingmall.base.BaseBindingQuickAdapter;
import com.calrelor.shoppingmall.databinding.AdapterBillDetailBinding;
import com.calrelor.shoppingmall.enity.AfterSaleBean;
import com.calrelor.shoppingmall.enity.OrderItemDtoListBean;
import com.calrelor.shoppingmall.ui.activity.AfterSaleDetailActivity;
import com.calrelor.shoppingmall.ui.activity.CustomerGoodsDetailActivity;
import com.calrelor.shoppingmall.ui.activity.GoodsDetailActivity;

import decoration.SpacingItemDecoration;

import java.util.ArrayList;
import java.util.Arrays;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.text.StringsKt;

import unnamed.ViewClickKt;

import utils.DimenUtils;
import util.MoneyFormatter;

public final class BillDetailAdapter extends BaseBindingQuickAdapter<AfterSaleBean, AdapterBillDetailBinding> {

    /**
     * Read on every bind and on every nested tap, so a change after construction affects later
     * binds and taps. When true, the after-sale block is visible and taps open the after-sale
     * detail screen.
     */
    public boolean afterSaleMode;
    /**
     * Consulted only when afterSaleMode is false; a true value then also routes taps to the
     * after-sale detail screen instead of a goods page.
     */
    public boolean refundMode;

    public BillDetailAdapter() {
        // Mask 3 sets both bits, so the passed false values are ignored: afterSaleMode becomes
        // true and refundMode false.
        this(false, false, 3, null);
    }

    // Default-argument constructor: mask bit 0 makes afterSaleMode true, bit 1 makes refundMode false
    public BillDetailAdapter(boolean afterSaleMode, boolean refundMode, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? true : afterSaleMode, (mask & 2) != 0 ? false : refundMode);
    }

    public BillDetailAdapter(boolean afterSaleMode, boolean refundMode) {
        // Hands the base adapter the shared BindingInflater so each row is inflated as
        // AdapterBillDetailBinding.
        super(BindingInflater.INSTANCE, null, 0, 6, null);
        this.afterSaleMode = afterSaleMode;
        this.refundMode = refundMode;
    }

    @Override
    public void convert(final BaseBindingHolder holder, AfterSaleBean item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        final AdapterBillDetailBinding viewBinding = (AdapterBillDetailBinding) holder.getViewBinding();
        TextView textView = viewBinding.tvAfterSaleNo;
        StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
        String format = String.format("售后单号：%s", Arrays.copyOf(new Object[]{item.getAfterSaleNo()}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
        textView.setText(format);
        TextView textView2 = viewBinding.tvDate;
        String createdTime = item.getCreatedTime();
        // A null or blank time shows empty text; otherwise only the first ten characters are kept,
        // so a non-blank value must be at least ten characters long.
        textView2.setText(createdTime == null || StringsKt.isBlank(createdTime) ? "" : createdTime.subSequence(0, 10));
        TextView textView3 = viewBinding.tvRefundAmount;
        Number actualRefundAmount = item.getActualRefundAmount();
        // A null amount reaches %s as null, which String.format prints as the word null; otherwise
        // MoneyFormatter formats the double value.
        String format2 = String.format("已退回授信额度：¥%s", Arrays.copyOf(new Object[]{actualRefundAmount == null ? null : MoneyFormatter.format(actualRefundAmount.doubleValue())}, 1));
        Intrinsics.checkNotNullExpressionValue(format2, "format(format, *args)");
        textView3.setText(format2);
        if (getAfterSaleMode()) {
            ViewClickKt.visible(viewBinding.layoutAfterSale);
        } else {
            ViewClickKt.gone(viewBinding.layoutAfterSale);
        }
        RecyclerView recyclerView = viewBinding.rvGoods;
        // The click listener below captures this same list object, so a position from the nested
        // adapter indexes straight into it.
        final ArrayList<OrderItemDtoListBean> returnOrderItemDtoList = item.getReturnOrderItemDtoList();
        if (returnOrderItemDtoList != null) {
            // A fresh nested adapter is built on each bind, so its listener sees this row's item
            // and list, not those of an item a recycled holder showed earlier.
            final BillDetailGoodsAdapter billDetailGoodsAdapter = new BillDetailGoodsAdapter();
            billDetailGoodsAdapter.setList(returnOrderItemDtoList);
            // Routing order: afterSaleMode wins, then refundMode, and both open the after-sale
            // detail by after-sale number. Otherwise type 0 opens the goods detail by spu id and
            // spu number, and any other type opens the customer goods detail by sku id and
            // quantity. For example, with both flags false and a tapped item of type 2,
            // CustomerGoodsDetailActivity starts.
            billDetailGoodsAdapter.setOnItemClickListener((adapter, view, position) -> {
                if (BillDetailAdapter.this.afterSaleMode) {
                    AfterSaleDetailActivity.Companion.start(billDetailGoodsAdapter.getContext(), item.getAfterSaleNo());
                } else if (BillDetailAdapter.this.refundMode) {
                    AfterSaleDetailActivity.Companion.start(billDetailGoodsAdapter.getContext(), item.getAfterSaleNo());
                } else if (returnOrderItemDtoList.get(position).getType() == 0) {
                    GoodsDetailActivity.Companion.start(billDetailGoodsAdapter.getContext(), returnOrderItemDtoList.get(position).getSpuId(), returnOrderItemDtoList.get(position).getSpuNo());
                } else {
                    CustomerGoodsDetailActivity.Companion.start(billDetailGoodsAdapter.getContext(), returnOrderItemDtoList.get(position).getSkuId(), returnOrderItemDtoList.get(position).getQuantity());
                }
            });
            recyclerView.setAdapter(billDetailGoodsAdapter);
        } else {
            // Clearing the adapter keeps a recycled holder from showing the previous record's
            // goods when this record has none.
            recyclerView.setAdapter(null);
        }
        // Holders are recycled, so the spacing is added only once per list
        if (recyclerView.getItemDecorationCount() == 0) {
            // The spacing value is 5 dp, converted to pixels with the list's own context.
            recyclerView.addItemDecoration(new SpacingItemDecoration(0, DimenUtils.dp2px(recyclerView.getContext(), 5.0f)));
        }
    }

    /**
     * Used by convert to choose the visibility of the after-sale block.
     */
    public final boolean getAfterSaleMode() {
        return this.afterSaleMode;
    }

    /**
     * Exposes AdapterBillDetailBinding.inflate as a three-argument function object; its single
     * INSTANCE is what the constructor passes to the base adapter.
     */
    public static final class BindingInflater extends FunctionReferenceImpl implements Function3 {
        public static final BindingInflater INSTANCE = new BindingInflater();

        public BindingInflater() {
            super(3, AdapterBillDetailBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/calrelor/shoppingmall/databinding/AdapterBillDetailBinding;", 0);
        }

        @Override
        public Object invoke(Object obj, Object obj2, Object obj3) {
            // Arguments arrive untyped: the inflater, the parent group and a boxed attach flag,
            // which is unboxed before delegating.
            return inflate(((LayoutInflater) obj), ((ViewGroup) obj2), ((Boolean) obj3).booleanValue());
        }

        public final AdapterBillDetailBinding inflate(LayoutInflater p0, ViewGroup p1, boolean p2) {
            Intrinsics.checkNotNullParameter(p0, "p0");
            return AdapterBillDetailBinding.inflate(p0, p1, p2);
        }
    }
}
