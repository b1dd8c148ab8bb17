/*
 * Drives the order screens under Robolectric against the stub server. Each test creates its orders
 * through OrderFixture's server calls, opens a screen from the intent that the screen's own start
 * method produced, and waits for the server answer to render. It then acts through taps, direct
 * adapter callbacks or activity results handed back to the screen. Checks fall on three things:
 * the intents a screen starts next, toasts and view text, and the order state the stub server
 * keeps, such as the status it records after a cancel.
 */
package com.calrelor.shoppingmall.orders;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.calrelor.shoppingmall.AppRule;
import com.calrelor.shoppingmall.R;
import com.calrelor.shoppingmall.cart.Shop;
import com.calrelor.shoppingmall.enity.AddressBean;
import com.calrelor.shoppingmall.enity.InvoiceBean;
import com.calrelor.shoppingmall.ui.activity.DeliverDetailActivity;
import com.calrelor.shoppingmall.ui.activity.InputActivity;
import com.calrelor.shoppingmall.ui.activity.LogisticsActivity;
import com.calrelor.shoppingmall.ui.activity.MyOrderActivity;
import com.calrelor.shoppingmall.ui.activity.OrderDetailActivity;
import com.calrelor.shoppingmall.ui.activity.OrderWithPhotoActivity;
import com.calrelor.shoppingmall.ui.fragment.OrderFragment;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import androidx.recyclerview.widget.RecyclerView;

import static com.calrelor.shoppingmall.AppRule.input;
import static com.calrelor.shoppingmall.AppRule.text;
import static com.calrelor.shoppingmall.AppRule.waitUntil;
import static com.calrelor.shoppingmall.orders.OrderFixture.awaitNext;
import static com.calrelor.shoppingmall.AppRule.next;
import static com.calrelor.shoppingmall.AppRule.open;
import static com.calrelor.shoppingmall.orders.OrderFixture.started;
import static com.calrelor.shoppingmall.AppRule.tap;
import static com.calrelor.shoppingmall.AppRule.toast;
import static com.calrelor.shoppingmall.orders.OrderFixture.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderTest {
    /**
     * The rule supplies the stub server and the login that OrderFixture uses. JUnit builds a new
     * test instance for each test method, so each test gets its own rule.
     */
    @Rule
    public AppRule app = new AppRule();

    /**
     * Goes through OrderDetailActivity.start so the intent carries whatever extras start puts on
     * it.
     */
    private OrderDetailActivity detail(String orderNo) {
        OrderDetailActivity a = open(OrderDetailActivity.class, started(() -> OrderDetailActivity.start(AppRule.context(), orderNo)));
        // The detail fills in asynchronously, so the helper waits until the order number from the
        // server's answer is on screen before any caller reads a view.
        waitUntil(() -> orderNo.equals(text(a, R.id.tv_order_no)));
        return a;
    }

    @Test
    public void myOrdersListEachStatusAndOpenTheDetail() throws Exception {
        OrderFixture f = new OrderFixture(app);
        String toPay = f.unpaid();
        f.paid();
        // Two orders with different statuses exist. Tab index 1 lists only the unpaid one, so a
        // list size of 1 also shows that the paid order was left out.
        MyOrderActivity a = open(MyOrderActivity.class, started(() -> MyOrderActivity.start(AppRule.context(), 1)));
        // The fragment for tab index n is found by the tag "f" followed by n.
        OrderFragment page = (OrderFragment) a.getSupportFragmentManager().findFragmentByTag("f1");
        waitUntil(() -> page.orderList.size() == 1);
        assertEquals(toPay, page.orderList.get(0).orderNo);

        // Calls the item-click callback directly for row 0 rather than tapping a laid-out row. The
        // detail intent it starts must carry that row's order number.
        page.onItemClick(page.adapter, page.recyclerView, 0);
        assertEquals(toPay, next().getStringExtra("orderNo"));
    }

    @Test
    public void myOrdersLoadTheNextPage() throws Exception {
        OrderFixture f = new OrderFixture(app);
        // Eleven unpaid orders on tab 0. The first load stops at 10, and onLoadMore fetches the
        // remaining one, so the list grows from 10 to 11.
        for (int i = 0; i < 11; i++) f.unpaid();
        MyOrderActivity a = open(MyOrderActivity.class, started(() -> MyOrderActivity.start(AppRule.context(), 0)));
        OrderFragment page = (OrderFragment) a.getSupportFragmentManager().findFragmentByTag("f0");
        waitUntil(() -> page.orderList.size() == 10);
        page.onLoadMore(page.smartRefreshLayout);
        waitUntil(() -> page.orderList.size() == 11);
    }

    @Test
    public void cancelFromTheListWithAReason() throws Exception {
        OrderFixture f = new OrderFixture(app);
        String no = f.unpaid();
        // Here the tab is chosen by its title instead of an index, and it resolves to the same
        // fragment tag f1 that index 1 does.
        MyOrderActivity a = open(MyOrderActivity.class, started(() -> MyOrderActivity.start(AppRule.context(), "待付款")));
        OrderFragment page = (OrderFragment) a.getSupportFragmentManager().findFragmentByTag("f1");
        waitUntil(() -> page.orderList.size() == 1);

        // A bare view with the cancel button's id makes the adapter take its cancel branch for row
        // 0. That branch starts the input screen for a reason.
        page.onItemChildClick(page.adapter, view(R.id.tv_cancel), 0);
        Intent opened = next();
        // Hands the reason back as if the input screen had finished, under the extra name content.
        shadowOf(a).receiveResult(opened, Activity.RESULT_OK, new Intent().putExtra("content", "不想要了"));
        // Waits on the server first: the stub records status 11 once the cancel request with the
        // reason has arrived. The row then drops out of the unpaid list.
        waitUntil(() -> f.state().orderStatus(no) == 11);
        waitUntil(() -> "订单取消成功".equals(toast()) && page.orderList.isEmpty());
    }

    @Test
    public void cancelFromTheDetailNeedsAReason() throws Exception {
        OrderFixture f = new OrderFixture(app);
        String no = f.unpaid();
        OrderDetailActivity d = detail(no);
        tap(d, R.id.tv_cancel_order);
        Intent opened = next();
        InputActivity in = open(InputActivity.class, opened);
        // Submitting the input screen with nothing typed is refused with a toast, so the cancel
        // request is never sent without a reason.
        tap(in, R.id.tv_right);
        assertEquals("请填写取消原因", toast());

        // input returns the typed reason to the detail screen as the result for the intent the
        // detail had opened.
        input(d, opened, "地址写错了");
        assertEquals(11, f.state().orderStatus(no));
        // After the cancel, the detail reloads and its status tip shows the reason that was given.
        waitUntil(() -> "订单取消成功".equals(toast()) && "地址写错了".equals(text(d, R.id.tv_status_tip)));
    }

    @Test
    public void detailShowsTheOrderCopiesItsNumberAndPays() throws Exception {
        OrderFixture f = new OrderFixture(app);
        String no = f.unpaid();
        OrderDetailActivity d = detail(no);
        assertEquals("待付款", text(d, R.id.tv_order_status));
        // Two units of the 28.00 sku: 2 × 28.00 = 56.00.
        assertEquals("¥56.00", text(d, R.id.tv_goods_amount));
        assertEquals("张三\t\t13800000001", text(d, R.id.tv_consignee));
        assertTrue(text(d, R.id.tv_address).contains("文三路90号"));
        waitUntil(() -> ((RecyclerView) d.findViewById(R.id.rv_goods)).getAdapter().getItemCount() == 1);
        // An unpaid order offers pay but not after-sale, and its tip counts down the time left to
        // pay.
        assertEquals(View.VISIBLE, d.findViewById(R.id.tv_pay).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.tv_apply_after_sale).getVisibility());
        assertTrue(text(d, R.id.tv_status_tip).startsWith("剩余付款时间："));
        // Pay starts the payment screen with this order's number.
        tap(d, R.id.tv_pay);
        Intent pay = next();
        assertEquals("com.calrelor.shoppingmall.ui.activity.PayActivity", pay.getComponent().getClassName());
        assertEquals(no, pay.getStringExtra("orderNo"));

        tap(d, R.id.tv_copy);
        assertEquals("订单号已复制", toast());
        tap(d, R.id.tv_contact_service);
        // The contact dialog appears after the tap rather than at once, hence the wait.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theTransferVoucherOfABankTransferOpensFullScreen() throws Exception {
        OrderFixture f = new OrderFixture(app);
        String no = f.unpaid();
        // The voucher is attached through the server's own call before the detail opens, so the
        // first load already includes it. It stays hidden until the more section is expanded.
        f.post("pay/transfer-voucher", "{\"orderNo\":\"" + no + "\",\"voucher\":\"http://x/voucher.png\"}");
        OrderDetailActivity d = detail(no);
        tap(d, R.id.tv_show_more);
        assertEquals(View.VISIBLE, d.findViewById(R.id.iv_voucher).getVisibility());
        tap(d, R.id.iv_voucher);
        // Tapping the voucher opens a viewer whose list extra holds the voucher's URL as its first
        // entry.
        assertEquals("http://x/voucher.png", next().getStringArrayListExtra("list").get(0));
    }

    @Test
    public void confirmAQuotedOrderThenPay() throws Exception {
        OrderFixture f = new OrderFixture(app);
        // An order of the ask-price sku waits for confirmation. quote then sets a unit price of
        // 12.5 on it in the stub's state.
        String no = f.order(OrderFixture.ASK_PRICE_SKU, 10);
        f.state().quote(no, OrderFixture.ASK_PRICE_SKU, 12.5);
        OrderDetailActivity d = detail(no);
        // On a quoted order, the pay button both confirms and pays.
        assertEquals("确认并付款", text(d, R.id.tv_pay));

        tap(d, R.id.tv_pay);
        // The pay screen starts only once the confirm request has answered, so awaitNext polls for
        // it. By then the server has moved the order to status 3.
        Intent pay = awaitNext();
        assertEquals(3, f.state().orderStatus(no));
        assertEquals("com.calrelor.shoppingmall.ui.activity.PayActivity", pay.getComponent().getClassName());
        assertEquals(no, pay.getStringExtra("orderNo"));
    }

    @Test
    public void confirmAQuotedOrderWithTwoCoupons() throws Exception {
        OrderFixture f = new OrderFixture(app);
        f.post("coupons/2/receive", "{}");
        f.post("coupons/3/receive", "{}");
        // Two received coupons, and an order of 20 quoted units plus one unit of sku 502. At 12.5
        // each, the quoted line comes to 20 × 12.5 = 250.00.
        String no = f.post("orders", "{\"cityId\":330100,\"addressId\":901,\"createOrderSkuList\":[{\"skuId\":801,\"type\":0,"
                + "\"quantity\":20},{\"skuId\":502,\"type\":0,\"quantity\":1}]}").getAsString();
        f.state().quote(no, OrderFixture.ASK_PRICE_SKU, 12.5);
        OrderDetailActivity d = detail(no);
        // The coupon discount appears only after the detail has loaded the quoted prices.
        waitUntil(() -> "-¥140.00".equals(text(d, R.id.tv_coupon)));
        tap(d, R.id.tv_pay);
        awaitNext();
        // Reopening the detail after confirming shows the same discount, so confirmation leaves it
        // unchanged.
        assertEquals("-¥140.00", text(detail(no), R.id.tv_coupon));
    }

    @Test
    public void changeRemarkAddressAndInvoiceOfAnUnpaidOrder() throws Exception {
        OrderFixture f = new OrderFixture(app);
        OrderDetailActivity d = detail(f.unpaid());
        // Each of the three edits opens a picker, receives a result and is saved by a server call
        // that ends in its own toast. Each step waits for its toast before the next one starts.
        tap(d, R.id.layout_remark);
        input(d, next(), "请送到门卫");
        waitUntil(() -> "备注修改成功".equals(toast()));

        tap(d, R.id.layout_address);
        AddressBean address = new AddressBean();
        address.setId(901);
        // The address comes back as an AddressBean under bean, with only id 901 set: the seeded
        // address.
        shadowOf(d).receiveResult(next(), Activity.RESULT_OK, new Intent().putExtra("bean", address));
        waitUntil(() -> "收货地址修改成功".equals(toast()));

        tap(d, R.id.layout_invoice);
        InvoiceBean invoice = new InvoiceBean();
        invoice.setId(951);
        // The invoice comes back under invoice with only id 951 set. The bean carries no name, so
        // the name shown afterwards comes from the server's answer.
        shadowOf(d).receiveResult(next(), Activity.RESULT_OK, new Intent().putExtra("invoice", invoice));
        waitUntil(() -> "发票信息修改成功".equals(toast()));
        waitUntil(() -> text(d, R.id.tv_invoice_info).contains("张三"));
    }

    @Test
    public void buyAgainOpensTheCart() throws Exception {
        OrderFixture f = new OrderFixture(app);
        OrderDetailActivity d = detail(f.paid());
        // A paid order shows no pay-reminder button.
        assertEquals(View.GONE, d.findViewById(R.id.tv_remind_pay).getVisibility());
        // Buy again goes through the server before the purchase list opens, hence awaitNext.
        tap(d, R.id.tv_buy_again);
        assertTrue(awaitNext().getComponent().getClassName().endsWith("PurchaseActivity"));
        // Reads the cart back from the server. The first line of the first effective group must be
        // the same sku at the order's quantity of 2.
        JsonObject line = Shop.cart(app).getAsJsonArray("effective").get(0).getAsJsonObject().getAsJsonArray("userPurchaseDtoList").get(0).getAsJsonObject();
        assertEquals(OrderFixture.SKU, line.get("skuId").getAsInt());
        assertEquals(2, line.get("quantity").getAsInt());
    }

    @Test
    public void logisticsAndDeliveryDetailOfAShippedOrder() throws Exception {
        OrderFixture f = new OrderFixture(app);
        OrderDetailActivity d = detail(f.shipped());
        tap(d, R.id.tv_logistics);
        LogisticsActivity logistics = open(LogisticsActivity.class, next());
        RecyclerView shipments = logistics.findViewById(R.id.recycler_view);
        // Both counts are awaited: the adapter count shows the data has arrived, and the child
        // count shows the row has been laid out, which the nested lookup below needs.
        waitUntil(() -> shipments.getAdapter().getItemCount() == 1 && shipments.getChildCount() == 1);
        RecyclerView shipped = shipments.getChildAt(0).findViewById(R.id.rv_goods);
        waitUntil(() -> shipped.getChildCount() == 1);
        // The shipped quantity matches the 2 units of the order that was shipped.
        assertEquals("x2袋", ((TextView) shipped.getChildAt(0).findViewById(R.id.tv_quantity)).getText().toString());

        tap(d, R.id.tv_delivery_detail);
        DeliverDetailActivity delivered = open(DeliverDetailActivity.class, next());
        RecyclerView lines = delivered.findViewById(R.id.recycler_view);
        // The delivery detail lists a single row for this order.
        waitUntil(() -> lines.getAdapter().getItemCount() == 1);
    }

    @Test
    public void ordersOfAPhotoOrderPayCancelAndOpen() throws Exception {
        OrderFixture f = new OrderFixture(app);
        // Submits a photo order for address 901. The call's answer is not used; the photo order's
        // number is read from the stub's state through lastNumber.
        f.post("photo-orders", "{\"deliveryId\":901,\"consignee\":\"张三\",\"consigneeMobile\":\"13800000001\",\"imgs\":[\"http://x/p.png\"]}");
        String photo = f.state().lastNumber("PH");
        // photoToOrder turns the photo order into an order of 3 units of the fixture sku. Every
        // intent below must carry that order's number.
        String no = f.state().photoToOrder(photo, Map.of(OrderFixture.SKU, 3));
        OrderWithPhotoActivity a = open(OrderWithPhotoActivity.class, started(() -> OrderWithPhotoActivity.launcher.start(AppRule.context(), photo, null)));
        waitUntil(() -> a.orderAdapter.getData().size() == 1);

        // Pay and the row click each start a screen carrying the order number, while buy again
        // waits for its server call.
        a.onItemChildClick(a.orderAdapter, view(R.id.tv_pay), 0);
        assertEquals(no, next().getStringExtra("orderNo"));
        a.onItemClick(a.orderAdapter, view(R.id.recycler_view), 0);
        assertEquals(no, next().getStringExtra("orderNo"));
        a.onItemChildClick(a.orderAdapter, view(R.id.tv_buy_again), 0);
        assertTrue(awaitNext().getComponent().getClassName().endsWith("PurchaseActivity"));

        a.onItemChildClick(a.orderAdapter, view(R.id.tv_cancel_order), 0);
        Intent cancel = next();
        // Cancelling from this screen opens the reason input with type 2.
        assertEquals(2, cancel.getIntExtra("type", 0));
        input(a, cancel, "拍错了");
        assertEquals(11, f.state().orderStatus(no));
        assertEquals("订单取消成功", toast());
        // Unlike the order list, the row stays here; only its status becomes 11 once the list
        // reloads.
        waitUntil(() -> a.orderAdapter.getData().get(0).getOrderStatus() == 11);
    }
}
