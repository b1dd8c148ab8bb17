/*
 * Binds one refundable SKU row: image, name, unit return price, spec, count and a subtotal, with
 * both prices formatted by MoneyFormatter behind a yuan sign.
 */
package com.calrelor.shoppingmall.ui.adapter;

import android.text.TextUtils;

import com.calrelor.shoppingmall.base.BaseBindingQuickAdapter;
import com.calrelor.shoppingmall.enity.AfterSaleGoodsBean;

import g7.ImageLoader;
import util.MoneyFormatter;

import com.calrelor.shoppingmall.databinding.AdapterRefundGoodsBinding;

public final class RefundGoodsAdapter extends BaseBindingQuickAdapter<AfterSaleGoodsBean.CanSkuDetailDTO, AdapterRefundGoodsBinding> {


    public RefundGoodsAdapter() {
        super(RefundGoodsInflater.INSTANCE, null, 0, 6, null);
    }

    @Override
    public void convert(BaseBindingHolder holder, AfterSaleGoodsBean.CanSkuDetailDTO item) {
        AdapterRefundGoodsBinding viewBinding = (AdapterRefundGoodsBinding) holder.getViewBinding();

        // The SKU image is used when it is present; a null or empty URL falls back to the
        // product-level image.
        ImageLoader.INSTANCE.load(TextUtils.isEmpty(item.getImgUrl()) ? item.getSpuImg() : item.getImgUrl(), viewBinding.ivGoods);
        viewBinding.tvGoodsName.setText(item.getProductName());
        viewBinding.tvPrice.setText(String.format("¥%s", MoneyFormatter.format(item.getReturnPrice())));
        viewBinding.tvSpec.setText(item.getSpes());
        viewBinding.tvNum.setText(String.valueOf(item.getNum()));
        // The subtotal is the return price times the count; for example, a price of 10 and a count
        // of 3 format as 30.
        viewBinding.tvSubtotal.setText(String.format("小计：¥%s", MoneyFormatter.format(item.getReturnPrice() * item.getNum())));
    }
}
