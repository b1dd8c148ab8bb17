/*
 * Shows one thumbnail per ordered good, with a quantity badge. The URL is imgUrl, or spuImg when
 * imgUrl is null or blank, followed by the suffix from ImageUrlUtils.getSuffix(75).
 */
package com.calrelor.shoppingmall.ui.adapter;

import com.google.android.material.imageview.ShapeableImageView;
import com.calrelor.shoppingmall.base.BaseBindingQuickAdapter;
import com.calrelor.shoppingmall.enity.OrderItemDtoListBean;

import com.calrelor.shoppingmall.databinding.AdapterOrderImageBinding;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import unnamed.ViewClickKt;

import g7.ImageLoader;
import utils.ImageUrlUtils;

public final class OrderImageAdapter extends BaseBindingQuickAdapter<OrderItemDtoListBean, AdapterOrderImageBinding> {
   public OrderImageAdapter() {
      super(OrderImageAdapterInflater.INSTANCE, null, 0, 6, null);
   }

   @Override
   public void convert(BaseBindingQuickAdapter.BaseBindingHolder holder, OrderItemDtoListBean item) {
      AdapterOrderImageBinding binding = (AdapterOrderImageBinding) holder.getViewBinding();
      String imgUrl = item.getImgUrl();
      String source;
      if (imgUrl == null || StringsKt.isBlank(imgUrl)) {
         source = item.getSpuImg();
      } else {
         source = item.getImgUrl();
      }

      // stringPlus writes a null source as the text "null" ahead of the suffix.
      String url = Intrinsics.stringPlus(source, ImageUrlUtils.getSuffix(75));
      ShapeableImageView image = binding.image;
      ImageLoader.INSTANCE.load(url, image);
      // The badge is hidden first so a recycled view drops the previous count. It is shown only
      // for a positive quantity, and 1000 or more reads "999+".
      ViewClickKt.gone(binding.countBadge);
      if (item.getQuantity() > 0) {
         ViewClickKt.visible(binding.countBadge);
         binding.countBadge.setText(item.getQuantity() > 999 ? "999+" : String.valueOf(item.getQuantity()));
      }
   }
}
