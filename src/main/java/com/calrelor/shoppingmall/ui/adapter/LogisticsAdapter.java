/*
 * Binds one delivery record per row and nests two lists inside it. convert shows or hides each
 * detail section by whether its text is present, and gives rvTracking a TrackingAdapter over
 * either the first two entries or all of them. It also registers an ExpandTrackingListener that
 * later swaps in the full list. GoodsAdapter lists the shipped goods. Every section outside the
 * tracking block gets its visibility set on each bind.
 */
package com.calrelor.shoppingmall.ui.adapter;

import android.text.TextUtils;
import android.view.View;

import com.calrelor.shoppingmall.R;
import com.calrelor.shoppingmall.base.BaseBindingQuickAdapter;
import com.calrelor.shoppingmall.enity.LogisticsBean;
import com.calrelor.shoppingmall.enity.OrderItemDtoListBean;

import kotlin.text.StringsKt;

import g7.ImageLoader;
import utils.ImageUrlUtils;
import util.MoneyFormatter;

import java.util.List;

import com.calrelor.shoppingmall.databinding.AdapterLogisticsBinding;
import com.calrelor.shoppingmall.databinding.AdapterLogisticsGoodsBinding;
import com.calrelor.shoppingmall.databinding.AdapterLogisticsTrackingBinding;

import unnamed.ViewClickKt;
import androidx.core.content.ContextCompat;

public final class LogisticsAdapter extends BaseBindingQuickAdapter<LogisticsBean, AdapterLogisticsBinding> {

    public LogisticsAdapter() {
        super(LogisticsInflater.INSTANCE, null, 0, 6, null);
    }

    @Override
    public void convert(BaseBindingHolder holder, LogisticsBean item) {
        AdapterLogisticsBinding vb = (AdapterLogisticsBinding) holder.getViewBinding();
        // A null or empty time list hides the whole tracking block. The null check comes first, so
        // isEmpty is never called on null.
        if(item.getTimeList() == null || item.getTimeList().isEmpty()) {
            ViewClickKt.hide(vb.llTracking);
        }else {
            ViewClickKt.show(vb.llTracking);
            // tvExpand is hidden first so that a list of one or two entries never offers
            // expansion; for example, size 2 takes the else branch with no button.
            ViewClickKt.hide(vb.tvExpand);
            // longer tracking lists start with the first two entries; vb.tvExpand expands them
            if(item.getTimeList().size() > 2) {
                ViewClickKt.show(vb.tvExpand);
                // subList(0, 2) is a view over the item's own list. With 5 entries the collapsed
                // timeline draws indexes 0 and 1, and indexes 2 to 4 appear only after the
                // listener rebuilds the adapter.
                vb.rvTracking.setAdapter(new TrackingAdapter(item.getTimeList().subList(0, 2)));
            }else {
                vb.rvTracking.setAdapter(new TrackingAdapter(item.getTimeList()));
            }
        }
        // mask 1: the click interval keeps its default value
        ViewClickKt.setDebouncedClick(vb.tvExpand,0L,new ExpandTrackingListener(vb,item),1,null);

        // TextUtils.isEmpty is true for both null and "", so a missing delivery number hides its
        // row, while text made only of spaces still counts as present. The four checks below
        // follow the same rule.
        if(TextUtils.isEmpty(item.getDeliveryOrderNo())) {
            ViewClickKt.hide(vb.llDeliveryNo);
        }else {
            ViewClickKt.show(vb.llDeliveryNo);
            vb.tvDeliveryNo.setText(item.getDeliveryOrderNo());
        }

        if(TextUtils.isEmpty(item.getDeliveryTime())) {
            ViewClickKt.hide(vb.llDeliveryTime);
        }else {
            ViewClickKt.show(vb.llDeliveryTime);
            vb.tvDeliveryTime.setText(item.getDeliveryTime());
        }

        if(TextUtils.isEmpty(item.getDriverName())) {
            ViewClickKt.hide(vb.llDriver);
        }else {
            ViewClickKt.show(vb.llDriver);
            vb.tvDriver.setText(item.getDriverName());
        }

        if(TextUtils.isEmpty(item.getDriverMobile())) {
            ViewClickKt.hide(vb.llDriverMobile);
        }else {
            ViewClickKt.show(vb.llDriverMobile);
            vb.tvDriverMobile.setText(item.getDriverMobile());
        }

        if(TextUtils.isEmpty(item.getCarNumber())) {
            ViewClickKt.hide(vb.llCarNo);
        }else {
            ViewClickKt.show(vb.llCarNo);
            vb.tvCarNo.setText(item.getCarNumber());
        }

        // All three consignee rows start hidden, and each one is shown only after its own text is
        // set. A null address or empty fields therefore keep them hidden.
        ViewClickKt.hide(vb.llConsignee);
        ViewClickKt.hide(vb.llConsigneeMobile);
        ViewClickKt.hide(vb.llAddress);
        LogisticsBean.AddressBean address = item.getAddress();
        if(address != null) {
            if(!TextUtils.isEmpty(address.getConsigneeName())) {
                vb.tvConsignee.setText(address.getConsigneeName());
                ViewClickKt.show(vb.llConsignee);
            }
            if(!TextUtils.isEmpty(address.getConsigneeMobile())) {
                vb.tvConsigneeMobile.setText(address.getConsigneeMobile());
                ViewClickKt.show(vb.llConsigneeMobile);
            }
            if(!TextUtils.isEmpty(address.getAllAddress())) {
                vb.tvAddress.setText(address.getAllAddress());
                // The same address is written twice: plain into vb.tvAddress, and with the "收货地址：" prefix
                // into vb.tvReceiveAddress.
                vb.tvReceiveAddress.setText(String.format("收货地址：%s",address.getAllAddress()));
                ViewClickKt.show(vb.llAddress);
            }
        }
        List<OrderItemDtoListBean> itemList = item.getItemList();
        // A null goods list sets a null adapter, which clears goods left over from a recycled row.
        // An empty list gets an adapter with no rows.
        vb.rvGoods.setAdapter(itemList!=null?new GoodsAdapter(itemList):null);
    }

    /**
     * Timeline adapter. A new one is made on each bind that has entries and again on expansion,
     * and the list it receives is its whole data set.
     */
    public static final class TrackingAdapter extends BaseBindingQuickAdapter<LogisticsBean.TimeBean, AdapterLogisticsTrackingBinding>{

        public TrackingAdapter(List<LogisticsBean.TimeBean> list) {
            super(TrackingItemInflater.INSTANCE, list,0, 4, null);
        }

        @Override
        public void convert(BaseBindingHolder holder, LogisticsBean.TimeBean item) {
            AdapterLogisticsTrackingBinding vb = (AdapterLogisticsTrackingBinding) holder.getViewBinding();
            vb.tvTitle.setText(item.getTitle());
            vb.tvTime.setText(item.getTime());
            String time = item.getTime();
            // Text is set first either way; the time view is gone when the time is null or
            // StringsKt.isBlank(time) holds.
            vb.tvTime.setVisibility(time == null || StringsKt.isBlank(time)?View.GONE:View.VISIBLE);
            // Both branches set the dot and both text colours, so a recycled entry never keeps the
            // highlight of an earlier end entry.
            if(item.isEnd()) {
                vb.ivDot.setImageResource(R.mipmap.ic_track_end);
                vb.tvTime.setTextColor(ContextCompat.getColor(getContext(),R.color.category_selected));
                vb.tvTitle.setTextColor(ContextCompat.getColor(getContext(),R.color.category_selected));
            }else {
                vb.tvTime.setTextColor(ContextCompat.getColor(getContext(),R.color.text_gray));
                vb.tvTitle.setTextColor(ContextCompat.getColor(getContext(),R.color.text_gray));
                // Any nonzero icon, such as 1, selects ic_track_dot_active; only 0 gives the plain
                // dot.
                vb.ivDot.setImageResource(item.getIcon()==0?R.mipmap.ic_track_dot:R.mipmap.ic_track_dot_active);
            }
            // The first entry hides vb.lineTop and the last hides vb.lineBottom; a single entry hides both. The
            // size comes from this adapter's own data, so it is 2 while the list is collapsed.
            vb.lineTop.setVisibility(holder.getLayoutPosition()==0?View.INVISIBLE:View.VISIBLE);
            vb.lineBottom.setVisibility(holder.getLayoutPosition()==getData().size()-1?View.INVISIBLE:View.VISIBLE);
        }
    }

    public static final class GoodsAdapter extends BaseBindingQuickAdapter<OrderItemDtoListBean, AdapterLogisticsGoodsBinding>{

        public GoodsAdapter(List<OrderItemDtoListBean> list) {
            super(GoodsItemInflater.INSTANCE, list,0, 4, null);
        }

        @Override
        public void convert(BaseBindingHolder holder, OrderItemDtoListBean item) {
            AdapterLogisticsGoodsBinding vb = (AdapterLogisticsGoodsBinding) holder.getViewBinding();
            // imgUrl is used when it is non-empty, otherwise spuImg. The thumbnail(70) suffix is
            // appended to either one before it is loaded into ivGoods.
            ImageLoader.INSTANCE.load((TextUtils.isEmpty(item.getImgUrl())? item.getSpuImg() : item.getImgUrl()) + ImageUrlUtils.thumbnail(70),vb.ivGoods);
            vb.tvProductName.setText(item.getProductName());
            vb.tvSpec.setText(item.getSpes());
            // MoneyFormatter produces the amount text, and ¥ is prefixed to it.
            vb.tvPrice.setText(String.format("¥%s", MoneyFormatter.format(item.getPrice())));
            // The quantity reads as x, then the delivery count, then the unit: count 3 with unit
            // "kg" gives "x3kg", and a null unit gives "x3".
            vb.tvQuantity.setText(String.format("x%s%s",item.getDeliveryNum(),item.getUnit()==null?"":item.getUnit()));
        }
    }
}
