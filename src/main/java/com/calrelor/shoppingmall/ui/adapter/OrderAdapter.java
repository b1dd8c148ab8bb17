/*
 * Binds each OrderBean to an order card showing the status text and icon, the pay and cancel
 * buttons, the order number, the goods count with a payment label, the amount, and a nested goods
 * preview of at most two goods. The constructor registers the pay, cancel and buy-again buttons as
 * child-click views, so their taps go to whatever child-click listener the owner sets and are not
 * handled here. Tapping a previewed good opens the order detail screen, and the more button opens
 * the full goods list screen. Pay and cancel appear only when the signed-in user's uid equals the
 * order's userId.
 */
package com.calrelor.shoppingmall.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calrelor.shoppingmall.R;
import com.calrelor.shoppingmall.base.BaseBindingQuickAdapter;
import com.calrelor.shoppingmall.enity.OrderBean;
import com.calrelor.shoppingmall.enity.OrderItemDtoListBean;
import com.calrelor.shoppingmall.ui.activity.OrderDetailActivity;
import com.calrelor.shoppingmall.ui.activity.OrderGoodsListActivity;

import com.calrelor.shoppingmall.databinding.AdapterOrderBinding;

import java.util.Arrays;
import java.util.List;

import unnamed.ViewClickKt;

import util.MoneyFormatter;
import utils.UserManager;

public final class OrderAdapter extends BaseBindingQuickAdapter<OrderBean, AdapterOrderBinding> {
   public OrderAdapter() {
      // Hands the shared OrderAdapterInflater singleton to the base adapter to build each row's
      // AdapterOrderBinding, and passes null as the initial data list.
      super(OrderAdapterInflater.INSTANCE, null, 0, 6, null);
      addChildClickViewIds(R.id.tv_pay, R.id.tv_cancel_order, R.id.tv_buy_again);
   }

   /**
    * Serves as the body of the preview's item-click lambda and ignores adapter, view and position,
    * so every previewed good opens the detail of the whole order.
    */
   public static final void onGoodsItemClick(OrderGoodsListAdapter goodsAdapter, OrderBean item, BaseQuickAdapter adapter, View view, int position) {
      // Mask 4 leaves the third argument at its declared default
      OrderDetailActivity.Companion.start$default(OrderDetailActivity.Companion, goodsAdapter.getContext(), item.getOrderNo(), false, 4, null);
   }

   @Override
   public void convert(BaseBindingQuickAdapter.BaseBindingHolder holder, OrderBean item) {
      AdapterOrderBinding binding = (AdapterOrderBinding) holder.getViewBinding();
      binding.statusText.setText(item.getOrderStatusMsg());
      // Only statuses 4, 5, 6 and 11 show the status icon, and any other status hides it, so a
      // recycled row never keeps a previous state.
      if (item.getOrderStatus() != 4 && item.getOrderStatus() != 5 && item.getOrderStatus() != 6 && item.getOrderStatus() != 11) {
         ViewClickKt.gone(binding.statusIcon);
      } else {
         ViewClickKt.visible(binding.statusIcon);
      }

      TextView cancelButton = binding.tvCancelOrder;
      // getUserInfo() is dereferenced without a check, so binding requires user info to be
      // present.
      int uid = UserManager.getInstance().getUserInfo().getUid();
      int userId = item.getUserId();
      // Cancel is offered only to the order's own user, and only in status 3 or 20.
      cancelButton.setVisibility(uid == userId && (item.getOrderStatus() == 3 || item.getOrderStatus() == 20) ? View.VISIBLE : View.GONE);
      // Status 2 gets a different pay label, and the pay button itself shows only for the owner in
      // status 2 or 3.
      binding.tvPay.setText(item.getOrderStatus() == 2 ? "确认并付款" : "付款");
      binding.tvPay.setVisibility(UserManager.getInstance().getUserInfo().getUid() == item.getUserId()
              && (item.getOrderStatus() == 2 || item.getOrderStatus() == 3) ? View.VISIBLE : View.GONE);

      String orderNo = String.format("订单编号：%s", Arrays.copyOf(new Object[]{item.getOrderNo()}, 1));
      binding.orderNoText.setText(orderNo);

      // A null goods list counts as 0, and pay channel 5 swaps the label, so 3 goods on channel 5
      // read "3种货品，收货后再付款：".
      String count = String.format("%d种货品，%s", Arrays.copyOf(new Object[]{item.getOrderItemDtoList() == null ? 0 : item.getOrderItemDtoList().size(), item.getPayChannel() == 5 ? "收货后再付款：" : "总金额："}, 2));
      binding.countText.setText(count);

      // Statuses 2, 3, 11 and 20 show the transaction pay amount, and every other status shows the
      // actual pay amount.
      String amount = String.format("¥%s", Arrays.copyOf(new Object[]{item.getOrderStatus() != 2 && item.getOrderStatus() != 3
              && item.getOrderStatus() != 11 && item.getOrderStatus() != 20 ? MoneyFormatter.format(item.getActualPayAmount())
              : MoneyFormatter.format(item.getTransactionPayAmount())}, 1));
      binding.amountText.setText(amount);

      // The button shows only for three or more goods, which matches the two-item cap on the
      // preview below.
      binding.moreButton.setVisibility(item.getOrderItemDtoList() != null && item.getOrderItemDtoList().size() > 2 ? View.VISIBLE : View.GONE);
      // onMoreClick receives the full order list, not the trimmed preview.
      binding.moreButton.setOnClickListener(view -> onMoreClick(this, item, view));

      List<OrderItemDtoListBean> goods = item.getOrderItemDtoList();
      if (goods != null) {
         RecyclerView goodsRecycler = binding.goodsRecycler;
         // At most the first two goods are previewed
         List<OrderItemDtoListBean> shown = goods.size() > 2 ? goods.subList(0, 2) : goods;
         // subList returns a view backed by the order's list, and a fresh child adapter with
         // subtotals off is built on every bind.
         OrderGoodsListAdapter goodsAdapter = new OrderGoodsListAdapter(shown, false, 2, null);
         goodsAdapter.setOnItemClickListener((adapter, view, position) -> onGoodsItemClick(goodsAdapter, item, adapter, view, position));
         goodsRecycler.setAdapter(goodsAdapter);
      } else {
         // Clearing the adapter stops a recycled row from showing the previous order's goods.
         binding.goodsRecycler.setAdapter(null);
      }
   }

   public static final void onMoreClick(OrderAdapter adapter, OrderBean item, View view) {
      // The whole goods list is passed, so the screen shows every good, including those cut from
      // the preview.
      OrderGoodsListActivity.Companion.start(adapter.getContext(), item.getOrderItemDtoList());
   }
}
