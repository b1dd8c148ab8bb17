/*
 * Binds each ordered good to a row showing its image, quantity with unit, name, spec, a price or
 * ask-price label, and an optional subtotal. When price is 0.0 the general tax price is used
 * instead, and that same fallback feeds the subtotal. Whether the subtotal shows is fixed per
 * adapter by showSubtotal and per item by its show-price flag, type 0 and not being ask-price.
 * OrderAdapter builds its two-item preview with subtotals off.
 */
package com.calrelor.shoppingmall.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;
import com.calrelor.shoppingmall.base.BaseBindingQuickAdapter;
import com.calrelor.shoppingmall.enity.OrderItemDtoListBean;

import com.calrelor.shoppingmall.databinding.AdapterOrderGoodslistBinding;

import java.util.Arrays;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

import g7.ImageLoader;
import util.MoneyFormatter;

public final class OrderGoodsListAdapter extends BaseBindingQuickAdapter<OrderItemDtoListBean, AdapterOrderGoodslistBinding> {
   /**
    * Set once at construction; when it is false the subtotal row stays gone whatever the item
    * flags say.
    */
   public final boolean showSubtotal;

   public OrderGoodsListAdapter(List<OrderItemDtoListBean> list) {
      // The single-list form turns subtotals off.
      this(list, false);
   }

   // Default-argument bridge: bit 2 of mask selects the default for showSubtotal
   public OrderGoodsListAdapter(List list, boolean showSubtotal, int mask, DefaultConstructorMarker marker) {
      this(list, (mask & 2) != 0 ? false : showSubtotal);
   }

   @Override
   public void convert(BaseBindingQuickAdapter.BaseBindingHolder holder, OrderItemDtoListBean item) {
      AdapterOrderGoodslistBinding binding = (AdapterOrderGoodslistBinding) holder.getViewBinding();
      // TextUtils.isEmpty treats both null and "" as empty, and either one falls back to spuImg.
      String imageUrl = TextUtils.isEmpty(item.getImgUrl()) ? item.getSpuImg() : item.getImgUrl();
      ShapeableImageView goodsImage = binding.goodsImage;
      ImageLoader.INSTANCE.load(imageUrl, goodsImage);

      TextView quantityText = binding.quantityText;
      String unit = item.getUnit();
      // A null unit falls back to 件, so quantity 3 with unit 箱 reads "x3箱". A zero quantity hides
      // this text.
      String quantity = String.format("x%d%s", Arrays.copyOf(new Object[]{item.getQuantity(), unit == null ? "件" : unit}, 2));
      quantityText.setText(quantity);
      binding.quantityText.setVisibility(item.getQuantity() == 0 ? View.GONE : View.VISIBLE);
      binding.productNameText.setText(item.getProductName());
      binding.specText.setText(item.getSpes());

      // A price of exactly 0.0 is treated as unset and replaced by the general tax price.
      double price = item.getPrice() == 0.0 ? item.getGeneralTaxPrice() : item.getPrice();
      TextView priceText = binding.priceText;
      String priceLabel;
      // Type 1 is checked before ask-price, so it always gets an empty label, and the ask-price
      // text applies only to other types.
      if (item.getType() == 1) {
         priceLabel = "";
      } else if (item.isAskPrice()) {
         priceLabel = "需询价";
      } else {
         priceLabel = String.format("¥%s", Arrays.copyOf(new Object[]{MoneyFormatter.format(price)}, 1));
      }

      priceText.setText(priceLabel);
      // Visibility depends only on the show-price flag, independent of which label was chosen.
      binding.priceText.setVisibility(item.isShowPrice() ? View.VISIBLE : View.GONE);

      TextView subtotalText = binding.subtotalText;
      double subtotal;
      // Zero quantity takes the order's stored total; otherwise price times quantity, e.g. 12.5 ×
      // 4 = 50.0, using the price above, including its fallback.
      if (item.getQuantity() == 0) {
         subtotal = item.getActualPriceTotal();
      } else {
         double unitPrice = price;
         double count = item.getQuantity();
         subtotal = unitPrice * count;
      }

      String subtotalLabel = String.format("小计：¥%s", Arrays.copyOf(new Object[]{MoneyFormatter.format(subtotal)}, 1));
      subtotalText.setText(subtotalLabel);
      // All four conditions must hold, so type 1 and ask-price items never show a subtotal, even
      // when showSubtotal is true.
      binding.subtotalText.setVisibility(this.showSubtotal && item.isShowPrice() && item.getType() == 0 && !item.isAskPrice() ? View.VISIBLE : View.GONE);
   }

   public OrderGoodsListAdapter(List<OrderItemDtoListBean> list, boolean showSubtotal) {
      // Uses the shared inflater singleton and takes the given list as the initial data.
      super(OrderGoodsListAdapterInflater.INSTANCE, list, 0, 4, null);
      this.showSubtotal = showSubtotal;
   }
}
