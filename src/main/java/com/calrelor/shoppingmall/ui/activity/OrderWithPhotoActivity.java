/*
 * Lists orders, optionally narrowed by the orderNo and purchaseNo extras, with pull-to-refresh and
 * load-more. Each load goes through the view model, and the order list observer replaces or
 * appends rows depending on pageNum. Row taps open the order detail, and the row buttons pay, open
 * a cancel input screen or call the view model's cancelOrder. A 1004 event, as posted by
 * CancelResultHandler, resets to page 1 and reloads.
 */
package com.calrelor.shoppingmall.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.calrelor.shoppingmall.R;
import com.calrelor.shoppingmall.base.BaseModel;
import com.calrelor.shoppingmall.base.BaseVMActivity;
import com.calrelor.shoppingmall.enity.OrderBean;
import com.calrelor.shoppingmall.ui.adapter.OrderAdapter;
import com.calrelor.shoppingmall.ui.customview.EmptyRecyclerView;

import kotlin.Lazy;
import kotlin.LazyKt;

import viewmodel.OrderWithPhotoViewModel;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import com.calrelor.shoppingmall.databinding.ActivityOrderWithPhotoBinding;

import launcher.ActivityLaunchers;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OrderWithPhotoActivity extends BaseVMActivity<OrderWithPhotoViewModel, ActivityOrderWithPhotoBinding> implements OnRefreshLoadMoreListener, OnItemChildClickListener, OnItemClickListener {
   /**
    * Created in the constructor with this activity as both click listeners, so it exists before
    * initViewAndData attaches it to the list.
    */
   public final OrderAdapter orderAdapter;
   /**
    * Set when a row's pay button is tapped; the payRequest observer in initVM also reads it, so it
    * holds the last order tapped for payment.
    */
   public String selectedOrderNo;
   /**
    * 1 means the next result replaces the list and anything higher means it is appended. Refresh,
    * retry and the 1004 event reset it to 1; load-more adds one.
    */
   public int pageNum;
   /**
    * Each reads its intent extra once, on first use; both are null when the Launcher was given no
    * value.
    */
   public final Lazy orderNoLazy;
   public final Lazy purchaseNoLazy;
   public static final Launcher launcher = new Launcher((DefaultConstructorMarker)null);
   public static final Launcher Companion = launcher;

   public OrderWithPhotoActivity() {
      super(OrderWithPhotoInflater.inflater);
      this.orderNoLazy = LazyKt.lazy(new OrderNoSupplier());
      this.purchaseNoLazy = LazyKt.lazy(new PurchaseNoSupplier());
      OrderAdapter adapter = new OrderAdapter();
      adapter.setOnItemChildClickListener(this);
      adapter.setOnItemClickListener(this);
      this.orderAdapter = adapter;
      this.pageNum = 1;
   }

   public final int getPageNum() {
      return this.pageNum;
   }

   @Override
   public boolean isRegisterEventBus() {
      return true;
   }

   @Override
   public void initViewAndData() {
      EmptyRecyclerView recyclerView = getV().recyclerView;
      recyclerView.setAdapter(this.orderAdapter);
      recyclerView.setEmptyView(getV().emptyView);
      // The first load runs with the initial pageNum of 1, so its result replaces the list.
      this.getVm().loadOrders(this.getOrderNo(), this.getPurchaseNo());
      getV().refreshLayout.setOnRefreshLoadMoreListener(this);
      final OrderWithPhotoActivity activity = this;
      getV().loadingView.setOnRetryClickListener(view -> {
         // Retry restarts from the first page so the observer replaces rather than appends.
         activity.pageNum = 1;
         activity.getVm().loadOrders(activity.getOrderNo(), activity.getPurchaseNo());
      });
   }

   @Override
   public void initVM() {
      final OrderWithPhotoActivity activity = this;
      getVm().getOrderList().observe(activity, list -> {
         // A null list leaves the rows and the refresh indicators untouched.
         if (list != null) {
            if (activity.getPageNum() == 1) {
               activity.orderAdapter.setList(list);
            } else {
               activity.orderAdapter.addData(list);
            }

            // Both finish calls run on every non-null result, so whichever gesture started the
            // load stops its indicator.
            activity.getV().refreshLayout.finishRefresh();
            activity.getV().refreshLayout.finishLoadMore();
         }

      });
      getVm().getPurchaseRequest().observe(activity, o -> {
         // Any emission opens the purchase screen; the emitted value is not read.
         PurchaseActivity.Companion.start(activity.getMContext());
      });
      getVm().getPayRequest().observe(activity, o -> {
         // Uses whatever selectedOrderNo holds at emission time, normally the order last tapped in
         // onItemChildClick.
         Intent payIntent = PayActivity.Companion.createIntent(activity.getMContext(), activity.selectedOrderNo);
         ActivityLaunchers.Companion.startForResult$default(activity, payIntent, null, PayResultNoOp.INSTANCE, 1, null);
      });
   }

   @Override
   public void receiveEvent(BaseModel<Object> event) {
      super.receiveEvent(event);
      Integer code = event == null ? null : event.getCode();
      if (code != null && code.intValue() == 1004) {
         this.pageNum = 1;
         this.getVm().loadOrders(this.getOrderNo(), this.getPurchaseNo());
      }

   }

   public final String getOrderNo() {
      return (String)this.orderNoLazy.getValue();
   }

   public final String getPurchaseNo() {
      return (String)this.purchaseNoLazy.getValue();
   }

   @Override
   public void onRefresh(RefreshLayout refreshLayout) {
      Intrinsics.checkNotNullParameter(refreshLayout, "refreshLayout");
      this.pageNum = 1;
      this.getVm().loadOrders(this.getOrderNo(), this.getPurchaseNo());
   }

   @Override
   public void onLoadMore(RefreshLayout refreshLayout) {
      Intrinsics.checkNotNullParameter(refreshLayout, "refreshLayout");
      // Raised before the request so the observer appends; after two load-mores it is 3.
      ++this.pageNum;
      this.getVm().loadOrders(this.getOrderNo(), this.getPurchaseNo());
   }

   @Override
   public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
      Intrinsics.checkNotNullParameter(adapter, "adapter");
      Intrinsics.checkNotNullParameter(view, "view");
      // the numbers are the view ids of the action buttons in an order item
      int id = view.getId();
      if (id != R.id.tv_buy_again) {
         if (id != R.id.tv_cancel_order) {
            if (id == R.id.tv_pay) {
               // Stored, not just used here, so a later payRequest emission pays for the same
               // order.
               this.selectedOrderNo = ((OrderBean)this.orderAdapter.getData().get(position)).getOrderNo();
               // Status 2 opens the order detail instead of paying; any other status opens
               // PayActivity, whose result PayResultNoOpAlt ignores.
               if (((OrderBean)this.orderAdapter.getData().get(position)).getOrderStatus() == 2) {
                  OrderDetailActivity.Companion.start$default(OrderDetailActivity.Companion, this.getMContext(), this.selectedOrderNo, false, 4, null);
               } else {
                  Intent payIntent = PayActivity.Companion.createIntent(this.getMContext(), this.selectedOrderNo);
                  ActivityLaunchers.Companion.startForResult$default(this, payIntent, null, PayResultNoOpAlt.INSTANCE, 1, null);
               }
            }
         } else {
            // Opens the input screen for the row's id; its returned content goes to
            // CancelResultHandler, which toasts and posts 1004 to reload this list.
            Intent inputIntent = InputActivity.Starter.newIntent$default(InputActivity.Companion, this.getMContext(), 2, (String)null, 50, ((OrderBean)this.orderAdapter.getData().get(position)).getId(), (String)null, 36, (Object)null);
            ActivityLaunchers.Companion.startForResult$default(this, inputIntent, null, CancelResultHandler.INSTANCE, 1, null);
         }
      } else {
         // Passes the row's orderNo straight to the view model's cancelOrder without opening any
         // screen.
         this.getVm().cancelOrder(((OrderBean)this.orderAdapter.getData().get(position)).getOrderNo());
      }

   }

   @Override
   public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
      Intrinsics.checkNotNullParameter(adapter, "adapter");
      Intrinsics.checkNotNullParameter(view, "view");
      // Mask 4 marks the boolean argument as omitted, so its default applies instead of the false
      // passed.
      OrderDetailActivity.Companion.start$default(OrderDetailActivity.Companion, this.getMContext(), ((OrderBean)this.orderAdapter.getData().get(position)).getOrderNo(), false, 4, null);
   }

   public static final class Launcher {
      public final void start(Context context, String orderNo, String purchaseNo) {
         Intrinsics.checkNotNullParameter(context, "context");
         Intent it = new Intent(context, OrderWithPhotoActivity.class);
         // Intent.FLAG_ACTIVITY_NEW_TASK, allowing a non-activity Context to start the screen.
         it.addFlags(268435456);
         it.putExtra("orderNo", orderNo);
         it.putExtra("purchaseNo", purchaseNo);
         context.startActivity(it);
      }

      /**
       * Mask bit 2 omits orderNo and bit 4 omits purchaseNo; mask 6 starts the screen with both
       * extras null.
       */
      public static void start$default(Launcher launcher, Context context, String orderNo, String purchaseNo, int mask, Object marker) {
         if ((mask & 2) != 0) {
            orderNo = null;
         }

         if ((mask & 4) != 0) {
            purchaseNo = null;
         }

         launcher.start(context, orderNo, purchaseNo);
      }

      public Launcher() {
      }

      public Launcher(DefaultConstructorMarker marker) {
         this();
      }
   }

   private final class PurchaseNoSupplier extends Lambda<String> implements Function0<String> {
      PurchaseNoSupplier() {
         super(0);
      }

      @Override
      public final String invoke() {
         return OrderWithPhotoActivity.this.getIntent().getStringExtra("purchaseNo");
      }
   }

   private final class OrderNoSupplier extends Lambda<String> implements Function0<String> {
      OrderNoSupplier() {
         super(0);
      }

      @Override
      public final String invoke() {
         return OrderWithPhotoActivity.this.getIntent().getStringExtra("orderNo");
      }
   }
}
