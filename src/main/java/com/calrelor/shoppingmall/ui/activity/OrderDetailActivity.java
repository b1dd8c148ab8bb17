/*
 * Shows one order's full detail and lets the user act on it: edit the address, coupons, invoice
 * and remark, pay, cancel, buy again and reach after-sale or logistics screens. The order number
 * is read lazily from the launching intent and sent to the view model. initVM wires each LiveData
 * result to a handler. Order data flows through showOrderDetail into bindOrder and then
 * updateStatusViews. Most edits open another screen for a result and then reload the detail, so
 * the UI is rebuilt from the server copy. The fields order, invoice, invoiceMode, actionViews and
 * countdownJob are shared between the binders, the click handlers and the result callbacks, and
 * bindOrder must store order before calling updateStatusViews.
 */
package com.calrelor.shoppingmall.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.calrelor.shoppingmall.R;
import com.calrelor.shoppingmall.base.BaseModel;
import com.calrelor.shoppingmall.base.BaseVMActivity;
import com.calrelor.shoppingmall.enity.AddressBean;
import com.calrelor.shoppingmall.enity.ApplyAfterSaleBean;
import com.calrelor.shoppingmall.enity.CouponBean;
import com.calrelor.shoppingmall.enity.CouponDetailBean;
import com.calrelor.shoppingmall.enity.CouponInfoBean;
import com.calrelor.shoppingmall.enity.InvoiceBean;
import com.calrelor.shoppingmall.enity.OrderBean;
import com.calrelor.shoppingmall.enity.OrderItemDtoListBean;
import com.calrelor.shoppingmall.enity.PurchaseItemBean;
import com.calrelor.shoppingmall.ui.adapter.OrderImageAdapter;
import com.calrelor.shoppingmall.utils.CustomerHelper;

import countdown.CountdownHelper;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

import com.calrelor.shoppingmall.databinding.ActivityOrderDetailBinding;

import dialog.AfterSaleMorePopup;
import dialog.DialogHelper;
import dialog.MorePopup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.text.StringsKt;

import launcher.ActivityLaunchers;

import store.InvoiceTypeStore;

import unnamed.SpannableKt;
import unnamed.ViewClickKt;

import utils.DimenUtils;
import utils.EventBusHelper;
import util.MoneyFormatter;
import util.TimeUtils;
import utils.ToastUtils;
import utils.UserManager;

import viewmodel.OrderDetailViewModel;

/**
 * The activity is its own click listener and its own thumbnail item listener. onClick dispatches
 * on view id, and onItemClick turns a thumbnail tap into a tap on the goods row.
 */
public final class OrderDetailActivity extends BaseVMActivity<OrderDetailViewModel, ActivityOrderDetailBinding> implements View.OnClickListener, OnItemClickListener {
    /**
     * Static holder for the start helpers that build the launching intent.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Set only from the address picker's result, and then passed straight to updateAddress.
     */
    public AddressBean address;
    /**
     * Scope handed back by CountdownHelper.start through the job receivers in updateStatusViews.
     * It is null until a countdown has started, and it is cancelled when status 11 is bound and in
     * onDestroy.
     */
    public CoroutineScope countdownJob;
    /**
     * Filled from the order's invoice record in bindOrder and replaced by the invoice screen's
     * result. It is cleared by applyInvoiceType when the chosen type is neither 1 nor 2.
     */
    public InvoiceBean invoice;
    /**
     * Last order passed to bindOrder, possibly null. Many click paths call checkNotNull on it, so
     * they assume a detail has already loaded.
     */
    public OrderBean order;
    /**
     * Reads the "orderNo" extra the first time it is accessed. The result is null if the intent
     * has no such extra.
     */
    public final Lazy orderNoLazy;
    /**
     * Passed to the invoice-type dialog as the current choice. It starts at 2, applyInvoiceType
     * sets it to 0 or 2, and onInvoiceUpdated locks the type selector when it is 0.
     */
    public int invoiceMode = 2;
    /**
     * Rebuilt on every bindOrder. Only its size is read, to decide whether the bottom actions
     * collapse into the more button.
     */
    public final ArrayList<View> actionViews = new ArrayList<>();

    public OrderDetailActivity() {
        super(OrderDetailBindingInflater.INSTANCE);
        final class OrderNoProvider extends Lambda<String> implements Function0<String> {
            public OrderNoProvider() {
                super(0);
            }

            @Override
            public final String invoke() {
                return OrderDetailActivity.this.getIntent().getStringExtra("orderNo");
            }
        }
        // Deferring the read means getIntent is not called during construction, only on the first
        // getOrderNo call.
        this.orderNoLazy = LazyKt.lazy(new OrderNoProvider());
    }

    /**
     * Observer for order data. bindOrder runs even when the bean is null; it then only clears
     * this.order. The goods summary and thumbnails are filled only when the item list exists.
     */
    public static final void showOrderDetail(OrderDetailActivity this$0, OrderBean orderBean) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.bindOrder(orderBean);
        if (orderBean != null) {
            ArrayList<OrderItemDtoListBean> items = orderBean.getOrderItemDtoList();
            List list = items;
            // With a null item list, the count text and thumbnail adapter keep their previous
            // content.
            if (list != null) {
                TextView textView = this$0.getV().tvGoodsCount;
                Object[] args = new Object[2];
                // The first placeholder is the number of item lines, not the number of units.
                args[0] = items.size();
                Iterator iterator = list.iterator();
                int quantity = 0;
                while (iterator.hasNext()) {
                    quantity += ((OrderItemDtoListBean) iterator.next()).getQuantity();
                }
                String quantityText;
                // A zero total leaves the second placeholder empty. For example, two lines with
                // quantities 3 and 5 sum to 8 and give "共2种8件", while two lines that both have
                // quantity 0 give "共2种".
                if (quantity == 0) {
                    quantityText = "";
                } else {
                    StringBuilder builder = new StringBuilder();
                    Iterator iterator2 = list.iterator();
                    int total = 0;
                    while (iterator2.hasNext()) {
                        total += ((OrderItemDtoListBean) iterator2.next()).getQuantity();
                    }
                    quantityText = builder.append(total).append('件').toString();
                }
                args[1] = quantityText;
                String format = String.format("共%d种%s", Arrays.copyOf(args, 2));
                Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
                textView.setText(format);
                RecyclerView recyclerView = this$0.getV().rvGoods;
                OrderImageAdapter orderImageAdapter = new OrderImageAdapter();
                // At most the first three lines are shown as thumbnails, as a subList view of the
                // same list. A new adapter is made on every emission.
                orderImageAdapter.setList(items.size() > 3 ? items.subList(0, 3) : items);
                orderImageAdapter.setOnItemClickListener(this$0);
                recyclerView.setAdapter(orderImageAdapter);
            }
        }
    }

    /**
     * Caches the loaded customer list in CustomerHelper and opens the dialog. Later
     * contact-service taps reuse the cache, and load only when nothing is cached.
     */
    public static final void showCustomers(OrderDetailActivity this$0, List list) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (list != null) {
            CustomerHelper customerHelper = CustomerHelper.instance;
            customerHelper.setCustomers(list);
            customerHelper.showCustomerDialog(this$0.getMContext());
        }
    }

    /**
     * Runs after confirmOrder returns. It goes straight to payment and posts event 1004, the same
     * code that a successful cancel posts.
     */
    public static final void payConfirmedOrder(OrderDetailActivity this$0, Object it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.startPayment();
        EventBusHelper.INSTANCE.post(new BaseModel<>(1004));
    }

    /**
     * Address result observer: it toasts and refetches, so the new address is shown from the
     * server copy.
     */
    public static final void onAddressUpdated(OrderDetailActivity this$0, Object it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ToastUtils.INSTANCE.show("收货地址修改成功");
        OrderDetailViewModel.getOrderDetail$default(this$0.getVm(), this$0.getOrderNo(), null, false, 6, null);
    }

    /**
     * When invoiceMode is 0, the type selector is locked before the refetch. The refetch runs
     * updateStatusViews again, which can re-enable the selector for statuses 2 and 3 when the
     * order's invoice type is 2.
     */
    public static final void onInvoiceUpdated(OrderDetailActivity this$0, Object it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (this$0.invoiceMode == 0) {
            ViewClickKt.gone(this$0.getV().ivInvoiceTypeArrow);
            this$0.getV().tvInvoiceType.setEnabled(false);
        }
        ToastUtils.INSTANCE.show("发票信息修改成功");
        OrderDetailViewModel.getOrderDetail$default(this$0.getVm(), this$0.getOrderNo(), null, false, 6, null);
    }

    /**
     * Callback from the invoice-type dialog. The store's type 1 shows "普通发票" and sets invoiceMode
     * 0. Type 2 shows "专用发票" and leaves invoiceMode unchanged. Any other value shows "无需发票", hides
     * the invoice row, drops the invoice and sets invoiceMode 2. The store's 1 and 2 do not line
     * up with the order's 0 and 1 that bindOrder maps to the same labels.
     */
    public static final void applyInvoiceType(OrderDetailActivity this$0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        InvoiceTypeStore store = InvoiceTypeStore.INSTANCE;
        int invoiceType = store.getInvoiceType();
        if (invoiceType != 1) {
            if (invoiceType != 2) {
                this$0.getV().tvInvoiceType.setText("无需发票");
                ViewClickKt.gone(this$0.getV().layoutInvoice);
                this$0.invoice = null;
                this$0.invoiceMode = 2;
            } else {
                this$0.getV().tvInvoiceType.setText("专用发票");
                ViewClickKt.visible(this$0.getV().layoutInvoice);
            }
        } else {
            this$0.getV().tvInvoiceType.setText("普通发票");
            ViewClickKt.visible(this$0.getV().layoutInvoice);
            this$0.invoiceMode = 0;
        }
        OrderDetailViewModel vm = this$0.getVm();
        OrderBean currentOrder = this$0.order;
        // An order must already be bound, or checkNotNull throws before the update is sent.
        Intrinsics.checkNotNull(currentOrder);
        OrderDetailViewModel.updateInvoice$default(vm, currentOrder.getId(), null, null, 6, null);
        // The view model is told the store's type after the update request has been issued.
        this$0.getVm().setInvoiceType(store.getInvoiceType());
    }

    /**
     * Fills every order field into the views. It calls updateStatusViews partway through, and the
     * code after that call reads the enabled and visible state that method leaves behind. Nothing
     * is done when the bean is null, apart from storing it.
     */
    public final void bindOrder(OrderBean bea) {
        String str;
        // Stored first, even when null, because updateStatusViews and all the click handlers read
        // this.order rather than the parameter.
        this.order = bea;
        ActivityOrderDetailBinding binding = (ActivityOrderDetailBinding) getV();
        if (bea != null) {
            this.invoice = bea.getOrderInvoiceRecordDto();
            TextView textView = binding.tvConsignee;
            StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
            // Consignee name and mobile are separated by two tabs.
            String format = String.format("%s\t\t%s", Arrays.copyOf(new Object[]{bea.getConsigneeName(), bea.getConsigneeMobile()}, 2));
            Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
            textView.setText(format);
            binding.tvAddress.setText(bea.getAllAddress());
            // The project label shows only for project orders. Its span text is rebuilt on every
            // bind, whether the label is visible or not.
            getV().tvProject.setVisibility(bea.isProject() ? View.VISIBLE : View.GONE);
            TextView tvProject = getV().tvProject;
            Intrinsics.checkNotNullExpressionValue(tvProject, "v.tvProject");
            SpannableKt.buildSpannableString(tvProject, new OrderProjectSpanBuilder(bea));
            // This must run before the coupon, address and action-bar logic below. That logic
            // tests layoutCoupon.isEnabled(), tvApplyAfterSale and tvBuyAgain, which
            // updateStatusViews sets.
            updateStatusViews(bea.getOrderStatus());
            // The coupon row is enabled only at status 2 with non-empty coupon details, so the
            // arrow appears only there.
            binding.ivCouponArrow.setVisibility(binding.layoutCoupon.isEnabled() ? View.VISIBLE : View.GONE);
            if (binding.layoutCoupon.isEnabled()) {
                // In an editable row, an applied coupon shows as "-¥amount". Without one, the row
                // shows how many coupons are usable.
                if (bea.getCouponAmount() > 0.0) {
                    TextView textView2 = binding.tvCoupon;
                    StringCompanionObject stringCompanionObject2 = StringCompanionObject.INSTANCE;
                    String format2 = String.format("-¥%s", Arrays.copyOf(new Object[]{MoneyFormatter.formatMoney(Double.valueOf(bea.getCouponAmount()))}, 1));
                    Intrinsics.checkNotNullExpressionValue(format2, "format(format, *args)");
                    textView2.setText(format2);
                } else {
                    TextView textView3 = binding.tvCoupon;
                    StringCompanionObject stringCompanionObject3 = StringCompanionObject.INSTANCE;
                    CouponInfoBean canUseCoupons = bea.getCanUseCoupons();
                    Integer couponCount;
                    Iterable couponDetails;
                    // Enabled implies updateStatusViews found non-empty details, so the count is
                    // set here. Null coupon lists count as 0; for example, details holding 2, null
                    // and 1 coupons give "共3张可用".
                    if (canUseCoupons != null && (couponDetails = canUseCoupons.getCouponDetails()) != null) {
                        int total = 0;
                        for (CouponDetailBean detail : (Iterable<CouponDetailBean>) couponDetails) {
                            List<CouponBean> coupons = detail.getCoupons();
                            total += coupons == null ? 0 : coupons.size();
                        }
                        couponCount = total;
                    } else {
                        couponCount = null;
                    }
                    String format3 = String.format("共%d张可用", Arrays.copyOf(new Object[]{couponCount}, 1));
                    Intrinsics.checkNotNullExpressionValue(format3, "format(format, *args)");
                    textView3.setText(format3);
                }
            } else if (bea.getCouponAmount() > 0.0) {
                TextView textView4 = binding.tvCoupon;
                StringCompanionObject stringCompanionObject4 = StringCompanionObject.INSTANCE;
                String format4 = String.format("-¥%s", Arrays.copyOf(new Object[]{MoneyFormatter.formatMoney(Double.valueOf(bea.getCouponAmount()))}, 1));
                Intrinsics.checkNotNullExpressionValue(format4, "format(format, *args)");
                textView4.setText(format4);
                ViewClickKt.visible(binding.layoutCoupon);
            }
            // The discount row shows the coupon and favorable amounts combined. For example, 10
            // and 5.5 give "-¥" followed by the formatted 15.5, and the row is hidden when the sum
            // is not positive.
            if (bea.getCouponAmount() + bea.getFavorableAmount() > 0.0) {
                ViewClickKt.visible(binding.layoutDiscount);
                TextView textView5 = binding.tvDiscount;
                StringCompanionObject stringCompanionObject5 = StringCompanionObject.INSTANCE;
                String format5 = String.format("-¥%s", Arrays.copyOf(new Object[]{MoneyFormatter.formatMoney(Double.valueOf(bea.getCouponAmount() + bea.getFavorableAmount()))}, 1));
                Intrinsics.checkNotNullExpressionValue(format5, "format(format, *args)");
                textView5.setText(format5);
            } else {
                ViewClickKt.gone(binding.layoutDiscount);
            }
            // Either lock can undo the address editing that updateStatusViews enabled: a non-zero
            // audit flag, or an order that belongs to another user.
            if (bea.isOMSAudit() != 0) {
                binding.layoutAddress.setEnabled(false);
                ViewClickKt.gone(binding.ivAddressArrow);
            }
            if (bea.getUserId() != UserManager.getInstance().getUser().getUid()) {
                binding.layoutAddress.setEnabled(false);
                ViewClickKt.gone(binding.ivAddressArrow);
            }
            // A positive urgent fee shows its own row and uses the order's urgent description as
            // the delivery type. Otherwise the standard delivery text is shown.
            if (bea.getUrgentFee() > 0.0) {
                ViewClickKt.visible(binding.layoutUrgentFee);
                TextView textView6 = binding.tvUrgentFee;
                StringCompanionObject stringCompanionObject6 = StringCompanionObject.INSTANCE;
                String format6 = String.format("¥%s", Arrays.copyOf(new Object[]{MoneyFormatter.formatMoney(Double.valueOf(bea.getUrgentFee()))}, 1));
                Intrinsics.checkNotNullExpressionValue(format6, "format(format, *args)");
                textView6.setText(format6);
                binding.tvDeliveryType.setText(bea.getUrgentDes());
            } else {
                ViewClickKt.gone(binding.layoutUrgentFee);
                binding.tvDeliveryType.setText("普通配送");
            }
            binding.tvAfterSale.setVisibility(bea.isHaveSale() == 1 ? View.VISIBLE : View.GONE);
            // Logistics and delivery-detail buttons share one rule: delivery status above 2.
            binding.tvLogistics.setVisibility(bea.getDeliveryStatus() > 2 ? View.VISIBLE : View.GONE);
            binding.tvDeliveryDetail.setVisibility(bea.getDeliveryStatus() > 2 ? View.VISIBLE : View.GONE);
            // Actions are collected in display order: logistics, delivery detail, apply
            // after-sale, after-sale and buy again. The visibility of apply after-sale and buy
            // again comes from updateStatusViews.
            this.actionViews.clear();
            if (bea.getDeliveryStatus() > 2) {
                this.actionViews.add(binding.tvLogistics);
                this.actionViews.add(binding.tvDeliveryDetail);
            }
            if (binding.tvApplyAfterSale.getVisibility() == View.VISIBLE) {
                this.actionViews.add(binding.tvApplyAfterSale);
            }
            if (bea.isHaveSale() == 1) {
                this.actionViews.add(binding.tvAfterSale);
            }
            if (binding.tvBuyAgain.getVisibility() == View.VISIBLE) {
                this.actionViews.add(binding.tvBuyAgain);
            }
            // This is evaluated before the collapse below, so hiding two buttons there cannot hide
            // the bar. tvMore then takes their place.
            binding.layoutBottom.setVisibility((binding.tvApplyAfterSale.getVisibility() == View.VISIBLE || binding.tvAfterSale.getVisibility() == View.VISIBLE || binding.tvLogistics.getVisibility() == View.VISIBLE || binding.tvDeliveryDetail.getVisibility() == View.VISIBLE || binding.tvBuyAgain.getVisibility() == View.VISIBLE) ? View.VISIBLE : View.GONE);
            // With more than three actions, some of them move into the "more" menu
            if (this.actionViews.size() > 3) {
                // For example, at delivery status 3 with an after-sale record and status 5, all
                // five actions are collected. After-sale and buy again are then hidden, and the
                // tv_more popups offer buy again.
                ViewClickKt.gone(binding.tvAfterSale);
                ViewClickKt.visible(binding.tvMore);
                ViewClickKt.gone(binding.tvBuyAgain);
            }
            binding.titleBar.setTitle(bea.getOrderStatusMsg());
            binding.tvOrderStatus.setText(bea.getOrderStatusMsg());
            TextView textView7 = binding.tvGoodsAmount;
            StringCompanionObject stringCompanionObject7 = StringCompanionObject.INSTANCE;
            String format7 = String.format("¥%s", Arrays.copyOf(new Object[]{MoneyFormatter.formatMoney(Double.valueOf(bea.getGoodsAmount()))}, 1));
            Intrinsics.checkNotNullExpressionValue(format7, "format(format, *args)");
            textView7.setText(format7);
            TextView textView8 = binding.tvPostage;
            String format8 = String.format("¥%s", Arrays.copyOf(new Object[]{MoneyFormatter.formatMoney(Double.valueOf(bea.getPostage()))}, 1));
            Intrinsics.checkNotNullExpressionValue(format8, "format(format, *args)");
            textView8.setText(format8);
            // The free-postage hint is reset on each bind and shown only when postage is exactly 0
            // and a positive free threshold exists.
            ViewClickKt.gone(binding.tvFreePostage);
            if (bea.getPostage() == 0.0 && bea.getFreeAmount() > 0.0) {
                ViewClickKt.visible(binding.tvFreePostage);
                TextView textView9 = binding.tvFreePostage;
                StringCompanionObject stringCompanionObject8 = StringCompanionObject.INSTANCE;
                String format9 = String.format("已满%s免运费", Arrays.copyOf(new Object[]{MoneyFormatter.formatMoney(Double.valueOf(bea.getFreeAmount()))}, 1));
                Intrinsics.checkNotNullExpressionValue(format9, "format(format, *args)");
                textView9.setText(format9);
            }
            TextView textView10 = binding.tvTransactionAmount;
            StringCompanionObject stringCompanionObject9 = StringCompanionObject.INSTANCE;
            String format10 = String.format("¥%s", Arrays.copyOf(new Object[]{MoneyFormatter.formatMoney(Double.valueOf(bea.getTransactionAmount()))}, 1));
            Intrinsics.checkNotNullExpressionValue(format10, "format(format, *args)");
            textView10.setText(format10);
            // Statuses 2, 3 and 11 show the payable amount. Others show the paid amount, falling
            // back to the transaction pay amount when the paid amount is 0 or less. The amount is
            // rendered red through an HTML font tag.
            if (bea.getOrderStatus() == 2 || bea.getOrderStatus() == 3 || bea.getOrderStatus() == 11) {
                binding.tvPayAmount.setText(HtmlCompat.fromHtml("应付金额：<font color= '#FF3B30'>¥" + MoneyFormatter.formatMoney(Double.valueOf(bea.getTransactionPayAmount())) + "</font> ", 0));
            } else {
                StringBuilder sb = new StringBuilder();
                sb.append("实付金额：<font color= '#FF3B30'>¥");
                double actualPayAmount = bea.getActualPayAmount();
                sb.append((Object) MoneyFormatter.formatMoney(Double.valueOf(actualPayAmount > 0.0 ? bea.getActualPayAmount() : bea.getTransactionPayAmount())));
                sb.append("</font> ");
                binding.tvPayAmount.setText(HtmlCompat.fromHtml(sb.toString(), 0));
            }
            // At status 2 the pay-amount line is hidden, whatever text was set above.
            binding.tvPayAmount.setVisibility(bea.getOrderStatus() == 2 ? View.GONE : View.VISIBLE);
            // The favorable row is hidden first so that an earlier bind cannot leave it showing
            // when the amount is now 0.
            ViewClickKt.gone(binding.layoutFavorable);
            if (bea.getFavorableAmount() > 0.0) {
                ViewClickKt.visible(binding.layoutFavorable);
                TextView textView11 = binding.tvFavorable;
                StringCompanionObject stringCompanionObject10 = StringCompanionObject.INSTANCE;
                String format11 = String.format("-¥%s", Arrays.copyOf(new Object[]{MoneyFormatter.formatMoney(Double.valueOf(bea.getFavorableAmount()))}, 1));
                Intrinsics.checkNotNullExpressionValue(format11, "format(format, *args)");
                textView11.setText(format11);
            }
            TextView textView12 = binding.tvPayableAmount;
            StringCompanionObject stringCompanionObject11 = StringCompanionObject.INSTANCE;
            String format12 = String.format("¥%s", Arrays.copyOf(new Object[]{MoneyFormatter.formatMoney(Double.valueOf(bea.getTransactionPayAmount()))}, 1));
            Intrinsics.checkNotNullExpressionValue(format12, "format(format, *args)");
            textView12.setText(format12);
            // Company users always see "无需发票". For everyone else, the order's invoice type 0 maps
            // to "普通发票", 1 to "专用发票" and anything else to "无需发票".
            if (UserManager.getInstance().getUser().isCompanyUser()) {
                binding.tvInvoiceType.setText("无需发票");
            } else {
                TextView textView13 = binding.tvInvoiceType;
                int invoiceType = bea.getInvoiceType();
                textView13.setText(invoiceType != 0 ? invoiceType != 1 ? "无需发票" : "专用发票" : "普通发票");
            }
            LinearLayout layoutInvoice = binding.layoutInvoice;
            // The invoice row is visible only to the order's owner, when the invoice type is not 2
            // and the status is not 20. Whether it is editable was settled by updateStatusViews.
            layoutInvoice.setVisibility((UserManager.getInstance().getUser().getUid() == bea.getUserId() && bea.getInvoiceType() != 2 && bea.getOrderStatus() != 20) ? View.VISIBLE : View.GONE);
            // The invoice is read again from the order, replacing any invoice chosen earlier in
            // the invoice screen.
            this.invoice = bea.getOrderInvoiceRecordDto();
            if (bea.getOrderInvoiceRecordDto() != null) {
                TextView textView14 = getV().tvInvoiceInfo;
                InvoiceBean currentInvoice = this.invoice;
                Intrinsics.checkNotNull(currentInvoice);
                // Record type 0 is labelled as an electronic ordinary invoice; every other type is
                // labelled as a VAT special invoice.
                String invoiceKind = currentInvoice.getType() == 0 ? "电子普通发票" : "增值税专用发票";
                InvoiceBean currentInvoice2 = this.invoice;
                Intrinsics.checkNotNull(currentInvoice2);
                String format13 = String.format("%s\t\t%s", Arrays.copyOf(new Object[]{invoiceKind, currentInvoice2.getInvoiceTitle()}, 2));
                Intrinsics.checkNotNullExpressionValue(format13, "format(format, *args)");
                textView14.setText(format13);
            }
            String buyerRemark = bea.getBuyerRemark();
            // A blank remark leaves the row as updateStatusViews set it. That row is visible only
            // at statuses 2 and 3, and hidden otherwise.
            if (!(buyerRemark == null || StringsKt.isBlank(buyerRemark))) {
                binding.tvRemark.setText(bea.getBuyerRemark());
                ViewClickKt.visible(getV().layoutRemark);
            }
            binding.tvOrderNo.setText(bea.getOrderNo());
            binding.tvCreateTime.setText(bea.getCreatedTime());
            // The voucher image is hidden first and shown again only in the bank-transfer branch,
            // when a voucher value is present.
            ViewClickKt.gone(binding.ivVoucher);
            TextView textView15 = binding.tvPayChannel;
            switch (bea.getPayChannel()) {
                case 1:
                    str = "微信支付";
                    break;
                case 2:
                    str = "支付宝支付";
                    break;
                case 3:
                // Channel 3 and any value not listed share the bank-transfer label and the voucher
                // check.
                default:
                    if (!(bea.getTransferVoucher() == null || bea.getTransferVoucher().length() == 0)) {
                        ViewClickKt.visible(binding.ivVoucher);
                    }
                    str = "银行转账";
                    break;
                case 4:
                    str = "账期支付";
                    break;
                case 5:
                    str = "货到付款";
                    break;
            }
            textView15.setText(str);
            binding.tvPayCompany.setText(bea.getPaymentCompanyName());
            LinearLayout layoutPayCompany = binding.layoutPayCompany;
            // The paying-company row is hidden when the name is null or blank.
            layoutPayCompany.setVisibility((bea.getPaymentCompanyName() == null || StringsKt.isBlank(bea.getPaymentCompanyName())) ? View.GONE : View.VISIBLE);
            binding.tvPayDate.setText(bea.getPayDate());
            binding.tvDeliveryDate.setText(bea.getActualDeliveryDate());
            binding.tvReceiptDate.setText(bea.getReceiptDate());
        }
    }

    /**
     * Resets every status-dependent widget to hidden or disabled, then turns on only what the
     * status allows. Company users lose the invoice-type selector at the end. Each status branch
     * calls checkNotNull on this.order, so bindOrder must store the order first.
     */
    public final void updateStatusViews(int status) {
        ViewClickKt.gone(getV().tvMore);
        getV().layoutAddress.setEnabled(false);
        getV().layoutInvoice.setEnabled(false);
        getV().layoutRemark.setEnabled(false);
        ViewClickKt.gone(getV().layoutRemark);
        getV().layoutCoupon.setEnabled(false);
        ViewClickKt.gone(getV().layoutCoupon);
        ViewClickKt.gone(getV().ivInvoiceArrow);
        ViewClickKt.gone(getV().tvContactService);
        ViewClickKt.gone(getV().tvCancelOrder);
        ViewClickKt.gone(getV().layoutPayChannel);
        ViewClickKt.gone(getV().layoutPayDate);
        ViewClickKt.gone(getV().layoutDeliveryDate);
        ViewClickKt.gone(getV().layoutReceiptDate);
        ViewClickKt.gone(getV().tvApplyAfterSale);
        ViewClickKt.invisible(getV().layoutConfirmTip);
        ViewClickKt.gone(getV().tvBuyAgain);
        ViewClickKt.gone(getV().ivAddressArrow);
        ViewClickKt.gone(getV().tvStatusTip);
        ViewClickKt.gone(getV().layoutFavorable);
        getV().tvInvoiceType.setEnabled(false);
        ViewClickKt.gone(getV().ivInvoiceTypeArrow);
        // The pay button text is reset because status 2 renames it to "确认并付款".
        getV().tvPay.setText("付款");
        ViewClickKt.gone(getV().tvPay);
        switch (status) {
            case 2: {
                // Waiting for the buyer to confirm the order
                OrderBean current = this.order;
                Intrinsics.checkNotNull(current);
                // A countdown runs only while time remains. The value is divided by 1000 to get
                // whole seconds, so 90500 gives 90, and any remainder below a second is dropped.
                if (current.getPayTimeLeft() > 0L) {
                    ViewClickKt.visible(getV().tvStatusTip);
                    OrderBean current2 = this.order;
                    Intrinsics.checkNotNull(current2);
                    // Keeps the countdown scope in countdownJob so that status 11 and onDestroy
                    // can cancel it.
                    final class ConfirmJobReceiver extends Lambda implements Function1 {
                        public ConfirmJobReceiver() {
                            super(1);
                        }

                        public final void onStart(CoroutineScope it) {
                            Intrinsics.checkNotNullParameter(it, "it");
                            OrderDetailActivity.access$setCountdownJob$p(OrderDetailActivity.this, it);
                        }

                        @Override
                        public Object invoke(Object p1) {
                            onStart((CoroutineScope) p1);
                            return Unit.INSTANCE;
                        }
                    }
                    // When the countdown expires, the tip reads "订单已超时" and the detail is
                    // refetched. The refetch rebinds the views under the server's new status.
                    final class ConfirmTimeoutHandler extends Lambda implements Function0 {
                        public final void onFinish() {
                            OrderDetailActivity.this.getV().tvStatusTip.setText("订单已超时");
                            OrderDetailViewModel.getOrderDetail$default(OrderDetailActivity.this.getVm(), OrderDetailActivity.access$getOrderNo(OrderDetailActivity.this), null, false, 6, null);
                        }

                        public ConfirmTimeoutHandler() {
                            super(0);
                        }

                        @Override
                        public Object invoke() {
                            onFinish();
                            return Unit.INSTANCE;
                        }
                    }
                    // Shows the remaining seconds as text built by TimeUtils, with the long
                    // narrowed to int.
                    final class ConfirmTickHandler extends Lambda implements Function1 {
                        public final void onTick(long secondsLeft) {
                            TextView tvStatusTip = OrderDetailActivity.this.getV().tvStatusTip;
                            String format = String.format("剩余确认时间：%s", Arrays.copyOf(new Object[]{TimeUtils.formatSeconds((int) secondsLeft)}, 1));
                            Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
                            tvStatusTip.setText(format);
                        }

                        public ConfirmTickHandler() {
                            super(1);
                        }

                        @Override
                        public Object invoke(Object p1) {
                            onTick(((Number) p1).longValue());
                            return Unit.INSTANCE;
                        }
                    }
                    CountdownHelper.start(this, current2.getPayTimeLeft() / 1000, new ConfirmJobReceiver(), new ConfirmTimeoutHandler(), new ConfirmTickHandler());
                }
                OrderBean current3 = this.order;
                Intrinsics.checkNotNull(current3);
                // The invoice-type selector is editable only when the order's invoice type is 2.
                // Company users lose it again at the end of this method.
                if (current3.getInvoiceType() == 2) {
                    getV().tvInvoiceType.setEnabled(true);
                    ViewClickKt.visible(getV().ivInvoiceTypeArrow);
                }
                ViewClickKt.visible(getV().ivAddressArrow);
                getV().ivStatus.setImageResource(R.mipmap.ic_order_confirm);
                getV().tvPay.setText("确认并付款");
                // Only the order's owner sees the confirm-and-pay button.
                int uid = UserManager.getInstance().getUser().getUid();
                OrderBean current4 = this.order;
                Intrinsics.checkNotNull(current4);
                if (uid == current4.getUserId()) {
                    ViewClickKt.visible(getV().tvPay);
                }
                ViewClickKt.gone(getV().tvRemindPay);
                ViewClickKt.visible(getV().layoutConfirmTip);
                getV().layoutAddress.setEnabled(true);
                LinearLayout layoutInvoice = getV().layoutInvoice;
                OrderBean current5 = this.order;
                Intrinsics.checkNotNull(current5);
                // The invoice row is editable only when the invoice flag is not 3 and the current
                // user owns the order. The arrow follows that state.
                boolean z = false;
                if (current5.isInvoice() != 3) {
                    int uid2 = UserManager.getInstance().getUser().getUid();
                    OrderBean current6 = this.order;
                    Intrinsics.checkNotNull(current6);
                    if (uid2 == current6.getUserId()) {
                        z = true;
                    }
                }
                layoutInvoice.setEnabled(z);
                getV().layoutRemark.setEnabled(true);
                if (getV().layoutInvoice.isEnabled()) {
                    ViewClickKt.visible(getV().ivInvoiceArrow);
                }
                ViewClickKt.visible(getV().layoutRemark);
                ViewClickKt.visible(getV().tvContactService);
                ViewClickKt.visible(getV().tvCancelOrder);
                OrderBean current7 = this.order;
                Intrinsics.checkNotNull(current7);
                // The coupon row is shown and enabled only when coupon details exist and are
                // non-empty. bindOrder reads this enabled state to choose its coupon text.
                CouponInfoBean canUseCoupons = current7.getCanUseCoupons();
                if (canUseCoupons != null) {
                    Collection couponDetails = canUseCoupons.getCouponDetails();
                    if (couponDetails != null && !couponDetails.isEmpty()) {
                        ViewClickKt.visible(getV().layoutCoupon);
                        getV().layoutCoupon.setEnabled(true);
                    }
                }
                break;
            }
            case 3: {
                // Waiting for payment
                ViewClickKt.visible(getV().tvPay);
                OrderBean current = this.order;
                Intrinsics.checkNotNull(current);
                if (current.getPayTimeLeft() > 0L) {
                    ViewClickKt.visible(getV().tvStatusTip);
                    OrderBean current2 = this.order;
                    Intrinsics.checkNotNull(current2);
                    final class PayJobReceiver extends Lambda implements Function1 {
                        public PayJobReceiver() {
                            super(1);
                        }

                        public final void onStart(CoroutineScope it) {
                            Intrinsics.checkNotNullParameter(it, "it");
                            OrderDetailActivity.access$setCountdownJob$p(OrderDetailActivity.this, it);
                        }

                        @Override
                        public Object invoke(Object p1) {
                            onStart((CoroutineScope) p1);
                            return Unit.INSTANCE;
                        }
                    }
                    final class PayTimeoutHandler extends Lambda implements Function0 {
                        public final void onFinish() {
                            OrderDetailActivity.this.getV().tvStatusTip.setText("订单已超时");
                            OrderDetailViewModel.getOrderDetail$default(OrderDetailActivity.this.getVm(), OrderDetailActivity.access$getOrderNo(OrderDetailActivity.this), null, false, 6, null);
                        }

                        public PayTimeoutHandler() {
                            super(0);
                        }

                        @Override
                        public Object invoke() {
                            onFinish();
                            return Unit.INSTANCE;
                        }
                    }
                    final class PayTickHandler extends Lambda implements Function1 {
                        public final void onTick(long secondsLeft) {
                            TextView tvStatusTip = OrderDetailActivity.this.getV().tvStatusTip;
                            String format = String.format("剩余付款时间：%s", Arrays.copyOf(new Object[]{TimeUtils.formatSeconds((int) secondsLeft)}, 1));
                            Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
                            tvStatusTip.setText(format);
                        }

                        public PayTickHandler() {
                            super(1);
                        }

                        @Override
                        public Object invoke(Object p1) {
                            onTick(((Number) p1).longValue());
                            return Unit.INSTANCE;
                        }
                    }
                    // This countdown is the same as at status 2, apart from the payment wording in
                    // the tip.
                    CountdownHelper.start(this, current2.getPayTimeLeft() / 1000, new PayJobReceiver(), new PayTimeoutHandler(), new PayTickHandler());
                }
                OrderBean current3 = this.order;
                Intrinsics.checkNotNull(current3);
                if (current3.getInvoiceType() == 2) {
                    getV().tvInvoiceType.setEnabled(true);
                    ViewClickKt.visible(getV().ivInvoiceTypeArrow);
                }
                getV().ivStatus.setImageResource(R.mipmap.ic_order_to_pay);
                getV().layoutAddress.setEnabled(true);
                LinearLayout layoutInvoice2 = getV().layoutInvoice;
                OrderBean current4 = this.order;
                Intrinsics.checkNotNull(current4);
                boolean z2 = false;
                if (current4.isInvoice() != 3) {
                    int uid = UserManager.getInstance().getUser().getUid();
                    OrderBean current5 = this.order;
                    Intrinsics.checkNotNull(current5);
                    if (uid == current5.getUserId()) {
                        z2 = true;
                    }
                }
                layoutInvoice2.setEnabled(z2);
                getV().layoutRemark.setEnabled(true);
                ViewClickKt.visible(getV().ivAddressArrow);
                if (getV().layoutInvoice.isEnabled()) {
                    ViewClickKt.visible(getV().ivInvoiceArrow);
                }
                ViewClickKt.visible(getV().layoutRemark);
                ViewClickKt.visible(getV().tvContactService);
                ViewClickKt.visible(getV().tvRemindPay);
                OrderBean current6 = this.order;
                Intrinsics.checkNotNull(current6);
                if (current6.getUserId() == UserManager.getInstance().getUser().getUid()) {
                    ViewClickKt.visible(getV().tvCancelOrder);
                }
                break;
            }
            // The address stays editable unless the order is a project order. The invoice row is
            // editable only when no invoice record exists yet.
            case 4: {
                ViewClickKt.visible(getV().tvBuyAgain);
                ViewClickKt.visible(getV().tvApplyAfterSale);
                getV().layoutAddress.setEnabled(true);
                ViewClickKt.visible(getV().ivAddressArrow);
                ViewClickKt.visible(getV().layoutPayChannel);
                ViewClickKt.visible(getV().layoutPayDate);
                getV().ivStatus.setImageResource(R.mipmap.ic_order_to_deliver);
                OrderBean current = this.order;
                Intrinsics.checkNotNull(current);
                if (current.getOrderInvoiceRecordDto() == null) {
                    getV().layoutInvoice.setEnabled(true);
                    ViewClickKt.visible(getV().ivInvoiceArrow);
                }
                OrderBean current2 = this.order;
                Intrinsics.checkNotNull(current2);
                if (current2.isProject()) {
                    getV().layoutAddress.setEnabled(false);
                    ViewClickKt.gone(getV().ivAddressArrow);
                }
                break;
            }
            // Like status 4, but with the delivery date shown and the address left locked.
            case 5: {
                ViewClickKt.visible(getV().tvBuyAgain);
                ViewClickKt.visible(getV().tvApplyAfterSale);
                ViewClickKt.visible(getV().layoutPayChannel);
                ViewClickKt.visible(getV().layoutPayDate);
                ViewClickKt.visible(getV().layoutDeliveryDate);
                getV().ivStatus.setImageResource(R.mipmap.ic_order_delivered);
                OrderBean current = this.order;
                Intrinsics.checkNotNull(current);
                if (current.getOrderInvoiceRecordDto() == null) {
                    getV().layoutInvoice.setEnabled(true);
                    ViewClickKt.visible(getV().ivInvoiceArrow);
                }
                break;
            }
            // Adds the receipt date to the rows shown at status 5.
            case 6: {
                ViewClickKt.visible(getV().tvBuyAgain);
                ViewClickKt.visible(getV().tvApplyAfterSale);
                ViewClickKt.visible(getV().layoutPayChannel);
                ViewClickKt.visible(getV().layoutPayDate);
                ViewClickKt.visible(getV().layoutDeliveryDate);
                ViewClickKt.visible(getV().layoutReceiptDate);
                getV().ivStatus.setImageResource(R.mipmap.ic_order_completed);
                OrderBean current = this.order;
                Intrinsics.checkNotNull(current);
                if (current.getOrderInvoiceRecordDto() == null) {
                    getV().layoutInvoice.setEnabled(true);
                    ViewClickKt.visible(getV().ivInvoiceArrow);
                }
                break;
            }
            case 11: {
                ViewClickKt.visible(getV().tvBuyAgain);
                // A countdown started by an earlier bind, at status 2 or 3, is stopped here.
                CoroutineScope job = this.countdownJob;
                if (job != null) {
                    CoroutineScopeKt.cancel(job, null);
                }
                getV().tvInvoiceInfo.setHint("");
                LinearLayout layoutPayDate = getV().layoutPayDate;
                OrderBean current = this.order;
                Intrinsics.checkNotNull(current);
                // The pay date and pay channel rows both depend on whether a pay date exists.
                layoutPayDate.setVisibility(TextUtils.isEmpty(current.getPayDate()) ? View.GONE : View.VISIBLE);
                LinearLayout layoutPayChannel = getV().layoutPayChannel;
                OrderBean current2 = this.order;
                Intrinsics.checkNotNull(current2);
                layoutPayChannel.setVisibility(TextUtils.isEmpty(current2.getPayDate()) ? View.GONE : View.VISIBLE);
                TextView tvStatusTip = getV().tvStatusTip;
                OrderBean current3 = this.order;
                Intrinsics.checkNotNull(current3);
                tvStatusTip.setText(current3.getCancelComments());
                TextView tvStatusTip2 = getV().tvStatusTip;
                OrderBean current4 = this.order;
                Intrinsics.checkNotNull(current4);
                String cancelComments = current4.getCancelComments();
                // The cancel comments show as the status tip only when they are not blank.
                tvStatusTip2.setVisibility((cancelComments != null && !StringsKt.isBlank(cancelComments)) ? View.VISIBLE : View.GONE);
                getV().ivStatus.setImageResource(R.mipmap.ic_order_cancelled);
                break;
            }
            // Only the owner may cancel here. The invoice row is hidden, matching the status-20
            // rule in bindOrder.
            case 20: {
                int uid = UserManager.getInstance().getUser().getUid();
                OrderBean current = this.order;
                Intrinsics.checkNotNull(current);
                if (uid == current.getUserId()) {
                    ViewClickKt.visible(getV().tvCancelOrder);
                }
                ViewClickKt.gone(getV().layoutInvoice);
                break;
            }
            default:
                break;
        }
        // Applied after the switch, so company users never get the invoice-type selector, whatever
        // the status.
        if (UserManager.getInstance().getUser().isCompanyUser()) {
            getV().tvInvoiceType.setEnabled(false);
            ViewClickKt.gone(getV().ivInvoiceTypeArrow);
        }
    }

    /**
     * Each observer is tied to this activity's lifecycle and forwards its value to the static
     * handler of the same purpose. Order-state changes need no activity and go straight to the
     * event post.
     */
    @Override
    public void initVM() {
        OrderDetailActivity activity = this;
        getVm().getOrderData().observe(this, bean -> showOrderDetail(activity, bean));
        getVm().getCustomer().observe(this, list -> showCustomers(activity, list));
        getVm().getConfirmResult().observe(this, it -> payConfirmedOrder(activity, it));
        getVm().getAfterSaleData().observe(this, bean -> chooseAfterSaleType(activity, bean));
        getVm().getAddressResult().observe(this, it -> onAddressUpdated(activity, it));
        getVm().getInvoiceResult().observe(this, it -> onInvoiceUpdated(activity, it));
        getVm().getOrderStateChanged().observe(this, it -> postOrderStateChanged(it));
        getVm().getBuyAgainResult().observe(this, it -> openPurchase(activity, it));
    }

    @Override
    public void initViewAndData() {
        OrderDetailActivity activity = this;
        // The retry button on the loading layout refetches with the same order number.
        getV().loadingLayout.setOnRetryClickListener(view -> reloadOrderDetail(activity, view));
        OrderDetailViewModel.getOrderDetail$default(getVm(), getOrderNo(), null, false, 6, null);
        // When launched with isToPay, the payment screen opens at once, alongside the first fetch
        // rather than after it.
        if (getIntent().getBooleanExtra("isToPay", false)) {
            startPayment();
        }
    }

    @Override
    public void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        int id = view.getId();
        switch (id) {
            // Opens the address picker, passing the order's area, or null before an order has
            // loaded. The result code is ignored: any "bean" extra is stored and sent to
            // updateAddress, and the view refreshes through onAddressUpdated.
            case R.id.layout_address: {
                AddressActivity.Companion addressCompanion = AddressActivity.Companion;
                AppCompatActivity mContext = getMContext();
                OrderBean currentOrder = this.order;
                final class AddressResultHandler extends Lambda implements Function2 {
                    public final void onResult(int resultCode, Intent intent) {
                        AddressBean bean = (AddressBean) (intent == null ? null : intent.getSerializableExtra("bean"));
                        if (bean != null) {
                            OrderDetailActivity activity = OrderDetailActivity.this;
                            OrderDetailActivity.access$setAddress$p(activity, bean);
                            OrderDetailViewModel vm = activity.getVm();
                            OrderBean orderBean = OrderDetailActivity.access$getOrder$p(activity);
                            Intrinsics.checkNotNull(orderBean);
                            vm.updateAddress(orderBean.getId(), OrderDetailActivity.access$getAddress$p(activity));
                        }
                    }

                    public AddressResultHandler() {
                        super(2);
                    }

                    @Override
                    public Object invoke(Object p1, Object p2) {
                        onResult(((Number) p1).intValue(), (Intent) p2);
                        return Unit.INSTANCE;
                    }
                }
                ActivityLaunchers.DefaultImpls.startForResult$default(this, addressCompanion.newIntent(mContext, currentOrder != null ? currentOrder.getArea() : null), null, new AddressResultHandler(), 1, null);
                break;
            }
            // Needs a bound order whose usable coupons and details are non-null, or checkNotNull
            // throws. The row is enabled only when updateStatusViews found coupon details.
            case R.id.layout_coupon: {
                CouponDetailActivity.Companion couponCompanion = CouponDetailActivity.Companion;
                AppCompatActivity mContext2 = getMContext();
                OrderBean order2 = this.order;
                Intrinsics.checkNotNull(order2);
                CouponInfoBean coupons = order2.getCanUseCoupons();
                OrderBean order3 = this.order;
                Intrinsics.checkNotNull(order3);
                CouponInfoBean canUseCoupons = order3.getCanUseCoupons();
                Intrinsics.checkNotNull(canUseCoupons);
                ArrayList<PurchaseItemBean> details = canUseCoupons.getDetails();
                Intrinsics.checkNotNull(details);
                final class CouponResultHandler extends Lambda implements Function2 {
                    public final void onResult(int resultCode, Intent intent) {
                        CouponInfoBean bean = (CouponInfoBean) (intent == null ? null : intent.getSerializableExtra("bean"));
                        if (bean != null) {
                            OrderDetailActivity activity = OrderDetailActivity.this;
                            // Selected coupon numbers are joined with a trailing comma. For
                            // example, A1 and B2 give "A1,B2,", and nothing selected gives "". The
                            // detail is refetched with that string rather than updated directly.
                            String couponNos = "";
                            Iterable couponDetails = bean.getCouponDetails();
                            if (couponDetails != null) {
                                for (CouponDetailBean detail : (Iterable<CouponDetailBean>) couponDetails) {
                                    Iterable detailCoupons = detail.getCoupons();
                                    if (detailCoupons == null) {
                                        continue;
                                    }
                                    for (CouponBean coupon : (Iterable<CouponBean>) detailCoupons) {
                                        if (coupon.getSelected()) {
                                            couponNos = couponNos + coupon.getCouponNo() + ",";
                                        }
                                    }
                                }
                            }
                            activity.getVm().getOrderDetail(OrderDetailActivity.access$getOrderNo(activity), couponNos, false);
                        }
                    }

                    public CouponResultHandler() {
                        super(2);
                    }

                    @Override
                    public Object invoke(Object p1, Object p2) {
                        onResult(((Number) p1).intValue(), (Intent) p2);
                        return Unit.INSTANCE;
                    }
                }
                ActivityLaunchers.DefaultImpls.startForResult$default(this, couponCompanion.newIntent(mContext2, coupons, details), null, new CouponResultHandler(), 1, null);
                break;
            }
            case R.id.layout_goods: {
                OrderGoodsListActivity.Companion goodsCompanion = OrderGoodsListActivity.Companion;
                // Reads the goods from the LiveData's current value rather than this.order. Both
                // come from the same emission.
                OrderBean bean = (OrderBean) getVm().getOrderData().getValue();
                goodsCompanion.start(this, bean != null ? bean.getOrderItemDtoList() : null);
                break;
            }
            case R.id.layout_invoice: {
                InvoiceActivity.Companion invoiceCompanion = InvoiceActivity.Companion;
                AppCompatActivity mContext4 = getMContext();
                InvoiceBean invoiceBean = this.invoice;
                OrderBean order5 = this.order;
                final class InvoiceResultHandler extends Lambda implements Function2 {
                    public final void onResult(int resultCode, Intent intent) {
                        InvoiceBean bean = (InvoiceBean) (intent == null ? null : intent.getSerializableExtra("invoice"));
                        if (bean != null) {
                            OrderDetailActivity activity = OrderDetailActivity.this;
                            OrderDetailActivity.access$setInvoice$p(activity, bean);
                            OrderDetailViewModel vm = activity.getVm();
                            OrderBean orderBean = OrderDetailActivity.access$getOrder$p(activity);
                            Intrinsics.checkNotNull(orderBean);
                            int orderId = orderBean.getId();
                            InvoiceBean currentInvoice = OrderDetailActivity.access$getInvoice$p(activity);
                            OrderBean orderBean2 = OrderDetailActivity.access$getOrder$p(activity);
                            Intrinsics.checkNotNull(orderBean2);
                            vm.updateInvoice(orderId, currentInvoice, orderBean2.getInvoiceRecordId());
                        }
                    }

                    public InvoiceResultHandler() {
                        super(2);
                    }

                    @Override
                    public Object invoke(Object p1, Object p2) {
                        onResult(((Number) p1).intValue(), (Intent) p2);
                        return Unit.INSTANCE;
                    }
                }
                // The invoice screen gets the current invoice and 1 when the order's invoice type
                // is 1, otherwise 0. Any returned "invoice" is stored and sent with the order's
                // invoice record id.
                ActivityLaunchers.DefaultImpls.startForResult$default(this, invoiceCompanion.newIntent(mContext4, invoiceBean, order5 != null && order5.getInvoiceType() == 1 ? 1 : 0, true), null, new InvoiceResultHandler(), 1, null);
                break;
            }
            case R.id.layout_remark: {
                InputActivity.Starter inputCompanion = InputActivity.Companion;
                AppCompatActivity mContext3 = getMContext();
                // The remark screen opens with the remark currently shown. Its other arguments are
                // 0, 50, the order id, a null, and 32 as the last int.
                String remark = getV().tvRemark.getText().toString();
                OrderBean order4 = this.order;
                Intrinsics.checkNotNull(order4);
                final class RemarkResultHandler extends Lambda implements Function2 {
                    public final void onResult(int resultCode, Intent intent) {
                        if (intent != null) {
                            String stringExtra = intent.getStringExtra("content");
                            if (stringExtra != null) {
                                OrderDetailActivity activity = OrderDetailActivity.this;
                                // The new remark is shown immediately, before the refetch confirms
                                // it.
                                activity.getV().tvRemark.setText(stringExtra);
                                ToastUtils.INSTANCE.show("备注修改成功");
                                OrderDetailViewModel.getOrderDetail$default(activity.getVm(), OrderDetailActivity.access$getOrderNo(activity), null, false, 6, null);
                            }
                        }
                    }

                    public RemarkResultHandler() {
                        super(2);
                    }

                    @Override
                    public Object invoke(Object p1, Object p2) {
                        onResult(((Number) p1).intValue(), (Intent) p2);
                        return Unit.INSTANCE;
                    }
                }
                ActivityLaunchers.DefaultImpls.startForResult$default(this, InputActivity.Companion.newIntent$default(inputCompanion, mContext3, 0, remark, 50, order4.getId(), null, 32, null), null, new RemarkResultHandler(), 1, null);
                break;
            }
            case R.id.tv_show_more:
                // Reveals the extra info rows and removes the toggle, so the change cannot be
                // undone on this screen.
                ViewClickKt.visible(getV().layoutMoreInfo);
                ViewClickKt.gone(getV().tvShowMore);
                break;
            case R.id.iv_voucher: {
                PictureActivity.Companion pictureCompanion = PictureActivity.Companion;
                String[] urls = new String[1];
                OrderBean currentOrder = this.order;
                // The picture viewer always gets a one-element list, even when the order or
                // voucher is null.
                urls[0] = currentOrder != null ? currentOrder.getTransferVoucher() : null;
                pictureCompanion.start(this, CollectionsKt.arrayListOf(urls), 0, getV().ivVoucher);
                break;
            }
            case R.id.tv_invoice_type: {
                OrderDetailActivity activity = this;
                // invoiceMode tells the dialog the current choice; applyInvoiceType handles the
                // pick.
                DialogHelper.INSTANCE.showInvoiceTypeDialog(getMContext(), () -> applyInvoiceType(activity), this.invoiceMode);
                break;
            }
            case R.id.tv_buy_again:
                // Buy again runs through the view model, and its result observer opens the
                // purchase screen.
                getVm().buyAgain(getOrderNo());
                break;
            case R.id.tv_apply_after_sale:
                getVm().applyAfterSale(getOrderNo());
                break;
            case R.id.tv_cancel_order: {
                InputActivity.Starter inputCompanion = InputActivity.Companion;
                AppCompatActivity mContext6 = getMContext();
                OrderBean order9 = this.order;
                Intrinsics.checkNotNull(order9);
                final class CancelResultHandler extends Lambda implements Function2 {
                    public final void onResult(int resultCode, Intent intent) {
                        // Success is signalled only by a "content" extra; the result code is
                        // ignored. The event code matches the one posted after confirmation.
                        if (intent != null && intent.getStringExtra("content") != null) {
                            OrderDetailActivity activity = OrderDetailActivity.this;
                            ToastUtils.INSTANCE.show("订单取消成功");
                            OrderDetailViewModel.getOrderDetail$default(activity.getVm(), OrderDetailActivity.access$getOrderNo(activity), null, false, 6, null);
                            EventBusHelper.INSTANCE.post(new BaseModel<>(1004));
                        }
                    }

                    public CancelResultHandler() {
                        super(2);
                    }

                    @Override
                    public Object invoke(Object p1, Object p2) {
                        onResult(((Number) p1).intValue(), (Intent) p2);
                        return Unit.INSTANCE;
                    }
                }
                // The cancel screen reuses InputActivity with mode 2, no initial text and 36 as
                // the last int.
                ActivityLaunchers.DefaultImpls.startForResult$default(this, InputActivity.Companion.newIntent$default(inputCompanion, mContext6, 2, null, 50, order9.getId(), null, 36, null), null, new CancelResultHandler(), 1, null);
                break;
            }
            case R.id.tv_after_sale:
                AfterSaleActivity.Companion.start(getMContext(), getOrderNo());
                break;
            case R.id.tv_logistics:
                LogisticsActivity.Companion.start(getMContext(), getOrderNo());
                break;
            case R.id.tv_copy:
                // Copies only when the order-number view has text, which is set once an order has
                // loaded.
                if (!TextUtils.isEmpty(getV().tvOrderNo.getText().toString())) {
                    MoneyFormatter.copyToClipboard(getV().tvOrderNo.getText().toString());
                    ToastUtils.INSTANCE.show("订单号已复制");
                }
                break;
            case R.id.tv_contact_service: {
                CustomerHelper customerHelper = CustomerHelper.instance;
                // On the first tap the customers are loaded and the handler returns. showCustomers
                // then caches the list and opens the dialog, so later taps open it directly.
                if (customerHelper.getCustomers() == null) {
                    getVm().loadCustomer();
                    return;
                }
                customerHelper.showCustomerDialog(getMContext());
                break;
            }
            case R.id.tv_delivery_detail:
                DeliverDetailActivity.Companion.start(getMContext(), getOrderNo());
                break;
            case R.id.tv_more: {
                OrderBean currentOrder = this.order;
                // Orders with an after-sale record get the after-sale popup, dropped 120dp above
                // the anchor. Others get the plain popup, dropped 70dp above. Both route buy again
                // back to the view model.
                if (currentOrder != null && currentOrder.isHaveSale() == 1) {
                    OrderDetailActivity activity = this;
                    new AfterSaleMorePopup(getMContext(), getOrderNo(), () -> buyAgainFromAfterSaleMenu(activity))
                            .showAsDropDown(view, DimenUtils.dp2px(getMContext(), 7.0f), DimenUtils.dp2px(getMContext(), -120.0f));
                    break;
                }
                OrderDetailActivity activity = this;
                new MorePopup(getMContext(), () -> buyAgainFromMoreMenu(activity))
                        .showAsDropDown(view, DimenUtils.dp2px(getMContext(), 7.0f), DimenUtils.dp2px(getMContext(), -70.0f));
                break;
            }
            case R.id.tv_pay: {
                OrderBean order6 = this.order;
                Intrinsics.checkNotNull(order6);
                // At status 2 the order is first confirmed with the selected coupon numbers,
                // joined as in the coupon result. The confirm-result observer then starts payment.
                // Other statuses go straight to payment.
                if (order6.getOrderStatus() == 2) {
                    String couponNos = "";
                    OrderBean order7 = this.order;
                    if (order7 != null) {
                        CouponInfoBean canUseCoupons = order7.getCanUseCoupons();
                        if (canUseCoupons != null) {
                            Iterable couponDetails = canUseCoupons.getCouponDetails();
                            if (couponDetails != null) {
                                for (CouponDetailBean detail : (Iterable<CouponDetailBean>) couponDetails) {
                                    Iterable detailCoupons = detail.getCoupons();
                                    if (detailCoupons == null) {
                                        continue;
                                    }
                                    for (CouponBean coupon : (Iterable<CouponBean>) detailCoupons) {
                                        if (coupon.getSelected()) {
                                            couponNos = couponNos + coupon.getCouponNo() + ",";
                                        }
                                    }
                                }
                            }
                        }
                    }
                    OrderDetailViewModel vm = getVm();
                    OrderBean order8 = this.order;
                    Intrinsics.checkNotNull(order8);
                    vm.confirmOrder(order8.getId(), couponNos);
                    return;
                }
                startPayment();
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops further tick and finish callbacks, which write to views and refetch,
        // once the activity is gone.
        CoroutineScope job = this.countdownJob;
        if (job != null) {
            CoroutineScopeKt.cancel(job, null);
        }
    }

    /**
     * Static accessors through which the local handler classes read and write this activity's
     * fields and order number.
     */
    public static final AddressBean access$getAddress$p(OrderDetailActivity activity) {
        return activity.address;
    }

    public static final InvoiceBean access$getInvoice$p(OrderDetailActivity activity) {
        return activity.invoice;
    }

    public static final OrderBean access$getOrder$p(OrderDetailActivity activity) {
        return activity.order;
    }

    public static final String access$getOrderNo(OrderDetailActivity activity) {
        return activity.getOrderNo();
    }

    public static final void access$setAddress$p(OrderDetailActivity activity, AddressBean address) {
        activity.address = address;
    }

    public static final void access$setInvoice$p(OrderDetailActivity activity, InvoiceBean invoice) {
        activity.invoice = invoice;
    }

    public static final void access$setCountdownJob$p(OrderDetailActivity activity, CoroutineScope job) {
        activity.countdownJob = job;
    }

    /**
     * After-sale data observer: it opens the type chooser with the data and the order number, and
     * ignores null.
     */
    public static final void chooseAfterSaleType(OrderDetailActivity this$0, ApplyAfterSaleBean bean) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (bean != null) {
            ChooseAfterSaleTypeActivity.Companion.start(this$0.getMContext(), bean, this$0.getOrderNo());
        }
    }

    /**
     * Posts event 1002 on every order-state emission, whatever its value.
     */
    public static final void postOrderStateChanged(Object it) {
        EventBusHelper.INSTANCE.post(new BaseModel<>(1002));
    }

    /**
     * Buy-again result observer: it opens the purchase screen and ignores the value.
     */
    public static final void openPurchase(OrderDetailActivity this$0, Object it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        PurchaseActivity.Companion.start(this$0.getMContext());
    }

    public static final void reloadOrderDetail(OrderDetailActivity this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        OrderDetailViewModel.getOrderDetail$default(this$0.getVm(), this$0.getOrderNo(), null, false, 6, null);
    }

    /**
     * Both popups' buy-again callbacks do the same as the tv_buy_again button.
     */
    public static final void buyAgainFromAfterSaleMenu(OrderDetailActivity this$0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.getVm().buyAgain(this$0.getOrderNo());
    }

    public static final void buyAgainFromMoreMenu(OrderDetailActivity this$0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.getVm().buyAgain(this$0.getOrderNo());
    }

    /**
     * Opens the payment screen for a result. Any outcome, including a cancelled one, refetches the
     * detail so the status and amounts are current.
     */
    public final void startPayment() {
        final class PayResultHandler extends Lambda implements Function2 {
            public PayResultHandler() {
                super(2);
            }

            public final void onResult(int resultCode, Intent intent) {
                OrderDetailViewModel.getOrderDetail$default(OrderDetailActivity.this.getVm(), OrderDetailActivity.access$getOrderNo(OrderDetailActivity.this), null, false, 6, null);
            }

            @Override
            public Object invoke(Object p1, Object p2) {
                onResult(((Number) p1).intValue(), (Intent) p2);
                return Unit.INSTANCE;
            }
        }
        ActivityLaunchers.DefaultImpls.startForResult$default(this, PayActivity.Companion.createIntent(this, getOrderNo()), null, new PayResultHandler(), 1, null);
    }

    /**
     * Returns the cached intent extra and may be null; every fetch and every screen launch here
     * uses it.
     */
    public final String getOrderNo() {
        return (String) this.orderNoLazy.getValue();
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(view, "view");
        // Simulates a tap on the goods row, so tapping any thumbnail does the same as tapping that
        // row.
        getV().layoutGoods.performClick();
    }

    /**
     * The two-argument form launches without opening payment.
     */
    public static void start(Context context, String orderNo) {
        Companion.start(context, orderNo, false);
    }

    public static void start(Context context, String orderNo, boolean isToPay) {
        Companion.start(context, orderNo, isToPay);
    }

    public static final class Companion {
        /**
         * Stores the extras that orderNoLazy and initViewAndData read, and adds a flag to the
         * intent before starting it from the given context.
         */
        public final void start(Context context, String orderNo, boolean isToPay) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intent intent = new Intent(context, OrderDetailActivity.class);
            intent.putExtra("orderNo", orderNo);
            intent.putExtra("isToPay", isToPay);
            intent.addFlags(268435456);
            context.startActivity(intent);
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * When bit 4 of the mask is set, isToPay is replaced with false.
         */
        public static void start$default(Companion companion, Context context, String orderNo, boolean isToPay, int mask, Object marker) {
            companion.start(context, orderNo, (mask & 4) != 0 ? false : isToPay);
        }
    }
}
