/*
 * Tests the checkout screen ConfirmOrderActivity under Robolectric against the test server, from
 * the cart lines it is opened with, through the choices it offers, to the order it submits. open()
 * logs a buyer in, syncs the cart through Shop, hands the matching cart lines to
 * ConfirmOrderActivity's start, and waits for the coupon info to load. Screens the confirm screen
 * starts are either built for real from the recorded Intent or answered directly with answer(),
 * which feeds a result Intent back as RESULT_OK. Outcomes are read from the screen's views and
 * toasts, and from the server's order numbers and statuses.
 */
package com.calrelor.shoppingmall.confirm;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrelor.shoppingmall.AppRule;
import com.calrelor.shoppingmall.R;
import com.calrelor.shoppingmall.cart.Shop;
import com.calrelor.shoppingmall.enity.AddressBean;
import com.calrelor.shoppingmall.enity.InvoiceBean;
import com.calrelor.shoppingmall.enity.OrderItemDtoListBean;
import com.calrelor.shoppingmall.enity.PurchaseItemBean;
import com.calrelor.shoppingmall.ui.activity.AddressActivity;
import com.calrelor.shoppingmall.ui.activity.ApplyUserListActivity;
import com.calrelor.shoppingmall.ui.activity.ConfirmOrderActivity;
import com.calrelor.shoppingmall.ui.activity.CouponDetailActivity;
import com.calrelor.shoppingmall.ui.activity.DeliverGoodsListActivity;
import com.calrelor.shoppingmall.ui.activity.DemandActivity;
import com.calrelor.shoppingmall.ui.activity.EditApplyUserActivity;
import com.calrelor.shoppingmall.ui.activity.InputActivity;
import com.calrelor.shoppingmall.ui.activity.OrderDetailActivity;
import com.calrelor.shoppingmall.ui.activity.OrderGoodsListActivity;
import com.calrelor.shoppingmall.ui.activity.UploadOrderAttachmentsActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Checking out: the confirm screen as the cart opens it, its choices and its submit. */
@RunWith(RobolectricTestRunner.class)
public class ConfirmOrderTest {
    /**
     * JUnit builds a new test instance per test method, so each test gets its own AppRule, server
     * state and login.
     */
    @Rule
    public AppRule app = new AppRule();

    /** Logs in, puts (sku, quantity) pairs in the cart and opens the screen with those cart lines, once its preview and address have come. */
    static ConfirmOrderActivity open(AppRule app, String phone, int... skuQuantity) throws Exception {
        app.login(phone);
        Shop.cart(app, skuQuantity);
        ArrayList<PurchaseItemBean> list = new ArrayList<>();
        // Walks the sku pairs in argument order. For each pair it fetches the cart again and keeps
        // every effective line with that skuId, so the list follows the order of the arguments and
        // lines from the invalid part of the cart are never passed.
        for (int i = 0; i < skuQuantity.length; i += 2) {
            for (JsonElement group : Shop.cart(app).getAsJsonArray("effective")) {
                for (JsonElement line : group.getAsJsonObject().getAsJsonArray("userPurchaseDtoList")) {
                    PurchaseItemBean b = new Gson().fromJson(line, PurchaseItemBean.class);
                    if (b.getSkuId() == skuQuantity[i]) list.add(b);
                }
            }
        }
        ConfirmOrderActivity.Companion.start(AppRule.context(), list);
        // nextStarted() hands back the Intent start() recorded, so the screen gets the same extras
        // the cart would send.
        ConfirmOrderActivity a = Robolectric.buildActivity(ConfirmOrderActivity.class, AppRule.nextStarted()).setup().get();
        // couponInfo is set once the screen's preview has loaded; settle then lets the remaining
        // views update.
        AppRule.waitUntil(() -> a.getVm().getCouponInfo().getValue() != null);
        AppRule.settle();
        return a;
    }

    /** A tap a moment after the last one (the screens ignore taps closer than their guard interval). */
    static void tap(View view) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        AppRule.click(view);
    }

    /** Hands [data] back to [a] as the screen started by the last click answers. */
    static void answer(Activity a, Intent data) {
        // getNextStartedActivity removes the Intent from the queue. Tests that build the started
        // screen first use peekNextStartedActivity, which leaves the Intent for this call.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, data);
        AppRule.settle();
    }

    @Test
    public void paysAnOrderAtTheDefaultAddress() throws Exception {
        // Buyer 13800000001 has a default address, so submit needs no address choice.
        ConfirmOrderActivity a = open(app, "13800000001", 101, 20);
        assertEquals("¥550.00", AppRule.text(a, R.id.tv_actual_amount));
        // Neither the monthly-account row nor the arrival row shows for this buyer.
        assertFalse(a.getV().llMonthly.isShown() || a.getV().llArrival.isShown());
        tap(a.findViewById(R.id.deliver));
        AppRule.waitUntil(a::isFinishing);
        Intent detail = AppRule.nextStarted();
        // lastNumber("SO") reads the sales order number the server issued last; the detail screen
        // must get that same number and be told the order is to pay.
        String no = app.server.state().lastNumber("SO");
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(no, detail.getStringExtra("orderNo"));
        assertTrue(detail.getBooleanExtra("isToPay", false));
        // Status 3 here, against 4 for the company order paid from the monthly account below.
        assertEquals(3, app.server.state().orderStatus(no));
    }

    @Test
    public void noAddressNoOrder() throws Exception {
        // Buyer 13800000002 has no address, so submit stops at the toast and the screen stays
        // open.
        ConfirmOrderActivity a = open(app, "13800000002", 101, 20);
        tap(a.findViewById(R.id.deliver));
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
    }

    @Test
    public void companyOrderAtAChosenProjectSitePaysFromTheMonthlyAccount() throws Exception {
        // A company buyer: the invoice row is gone and the button reads 提交.
        ConfirmOrderActivity a = open(app, "13900000003", 101, 20);
        assertEquals(View.GONE, a.getV().llInvoice.getVisibility());
        assertEquals("提交", AppRule.text(a, R.id.tv_submit));
        // The address chooser is not built; answer() returns site 21 as the chosen bean, with the
        // order's city code.
        AppRule.click(a.findViewById(R.id.change));
        AddressBean site = new AddressBean();
        site.setId(21);
        site.setConsignee("周工");
        site.setCityCode("330100");
        answer(a, new Intent().putExtra("bean", site));
        assertTrue(AppRule.text(a, R.id.tv_consignee).startsWith("周工"));
        tap(a.findViewById(R.id.deliver));
        AppRule.waitUntil(a::isFinishing);
        // The monthly-account order reaches status 4, unlike 3 for the order at the default
        // address.
        assertEquals(4, app.server.state().orderStatus(app.server.state().lastNumber("SO")));
    }

    @Test
    public void offlinePayStaysChosenWhenTheOrderIsRepriced() throws Exception {
        ConfirmOrderActivity a = open(app, "13900000003", 101, 20);
        AppRule.click(a.findViewById(R.id.change));
        AddressBean site = new AddressBean();
        site.setId(21);
        site.setCityCode("330100");
        answer(a, new Intent().putExtra("bean", site));
        // Offline pay is chosen before urgent delivery reprices the order. The final status 3
        // shows that the reprice kept offline pay.
        tap(a.findViewById(R.id.offLine));
        AppRule.click(a.findViewById(R.id.urgent));
        AppRule.settle();
        assertTrue(a.getV().tvUrgentDelivery.isSelected());
        tap(a.findViewById(R.id.deliver));
        AppRule.waitUntil(a::isFinishing);
        assertEquals(3, app.server.state().orderStatus(app.server.state().lastNumber("SO")));
    }

    @Test
    public void onlyAnAddressOfTheOrdersCityCanBeChosen() throws Exception {
        ConfirmOrderActivity a = open(app, "13800000001", 101, 20);
        AppRule.click(a.findViewById(R.id.change));
        // Peeking leaves the Intent queued, so answer() can still take it after the chooser has
        // been built from it.
        Intent choose = shadowOf(a).peekNextStartedActivity();
        assertEquals("330100", choose.getStringExtra("cityCode"));
        AddressActivity list = Robolectric.buildActivity(AddressActivity.class, choose).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        AppRule.waitUntil(() -> rows.getChildCount() == 2);
        List<?> shown = ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData();
        // Finds the row holding address 902 by its id, since the list order is not fixed. That
        // address is refused and the list stays open, while the other row (901) is taken and ends
        // it.
        int other = ((AddressBean) shown.get(0)).getId() == 902 ? 0 : 1;
        AppRule.click(rows.getChildAt(other));
        assertFalse(list.isFinishing());
        AppRule.click(rows.getChildAt(1 - other));
        assertTrue(list.isFinishing());
        answer(a, shadowOf(list).getResultIntent());
        assertEquals(901, ((AddressBean) shadowOf(list).getResultIntent().getSerializableExtra("bean")).getId());
        assertTrue(AppRule.text(a, R.id.tv_consignee).startsWith("张三"));
    }

    @Test
    public void aCompanyThatPlansDemandsGetsADemandOrder() throws Exception {
        // Buyer 13900000001 is in a company that plans demands, so submit yields an MD number and
        // opens DemandActivity, and no SO order is made.
        ConfirmOrderActivity a = open(app, "13900000001", 101, 20);
        assertEquals("提交", AppRule.text(a, R.id.tv_submit));
        tap(a.findViewById(R.id.deliver));
        AppRule.waitUntil(a::isFinishing);
        assertEquals(DemandActivity.class.getName(), AppRule.nextStarted().getComponent().getClassName());
        assertNotNull(app.server.state().lastNumber("MD"));
        assertNull(app.server.state().lastNumber("SO"));
    }

    @Test
    public void requiredAttachmentsAndApplicantAreAskedFor() throws Exception {
        for (String s : new String[]{"attachmentEnabled", "attachmentRequired", "applicantEnabled", "applicantRequired"}) {
            // All four attachment and applicant switches are turned on for company 2 before the
            // screen is opened.
            app.server.state().companySetting(2, s, true);
        }
        ConfirmOrderActivity a = open(app, "13900000003", 101, 20);
        AppRule.click(a.findViewById(R.id.change));
        AddressBean site = new AddressBean();
        site.setId(21);
        answer(a, new Intent().putExtra("bean", site));
        // With both required, the attachment is asked for first, and the applicant is asked for
        // only once the attachment is in.
        tap(a.findViewById(R.id.deliver));
        assertEquals("请上传附件", ShadowToast.getTextOfLatestToast());

        AppRule.click(a.findViewById(R.id.upload));
        Intent upload = shadowOf(a).peekNextStartedActivity();
        UploadOrderAttachmentsActivity u = Robolectric.buildActivity(UploadOrderAttachmentsActivity.class, upload).setup().get();
        List<LocalMedia> picked = new ArrayList<>();
        // Ten picked pictures all show on the upload screen before it is submitted.
        for (int i = 0; i < 10; i++) {
            LocalMedia m = new LocalMedia();
            m.setPath("/sdcard/DCIM/" + i + ".jpg");
            picked.add(m);
        }
        u.onResult(picked);
        assertEquals(10, ((RecyclerView) u.findViewById(R.id.rv_picture)).getAdapter().getItemCount());
        AppRule.click(u.findViewById(R.id.btn_submit));
        answer(a, shadowOf(u).getResultIntent());
        assertEquals("已上传", AppRule.text(a, R.id.tv_attachment));

        tap(a.findViewById(R.id.deliver));
        assertEquals("请选择申请人", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void choosingNoCouponShowsHowManyCouldBeUsed() throws Exception {
        ConfirmOrderActivity a = open(app, "13800000001", 101, 20);
        // The default coupon takes ¥10.00 off the amount.
        assertEquals("-¥10.00", AppRule.text(a, R.id.tv_coupon));
        AppRule.click(a.findViewById(R.id.coupon));
        CouponDetailActivity c = Robolectric.buildActivity(CouponDetailActivity.class, shadowOf(a).peekNextStartedActivity()).setup().get();
        RecyclerView groups = c.findViewById(R.id.recycler_view);
        AppRule.click(groups.getChildAt(0).findViewById(R.id.ll_coupon_info));
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's custom panel holds a RecyclerView of choices; its first row is clicked,
        // then the positive button confirms it.
        AppRule.click(((RecyclerView) ((ViewGroup) dialog.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0)).getChildAt(0));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRule.click(c.findViewById(R.id.btn_confirm));
        answer(a, shadowOf(c).getResultIntent());
        // With no coupon chosen the row shows how many could be used, and the amount rises by the
        // 10 to ¥560.00.
        assertEquals("共1张可用", AppRule.text(a, R.id.tv_coupon));
        assertEquals("¥560.00", AppRule.text(a, R.id.tv_actual_amount));
    }

    @Test
    public void specialInvoiceRepricesAndTakesAVatTitle() throws Exception {
        ConfirmOrderActivity a = open(app, "13800000001", 101, 20);
        AppRule.click(a.findViewById(R.id.invoiceType));
        // Item 2 of the invoice type list is the special invoice. It reprices the order to
        // ¥500.00, and the invoice chooser is then opened with invoiceType 1.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        AppRule.settle();
        assertEquals("专用发票", AppRule.text(a, R.id.tv_invoice_type));
        assertEquals("¥500.00", AppRule.text(a, R.id.tv_actual_amount));
        AppRule.click(a.findViewById(R.id.invoice));
        assertEquals(1, shadowOf(a).peekNextStartedActivity().getIntExtra("invoiceType", -1));
        InvoiceBean vat = new InvoiceBean();
        vat.setId(5);
        vat.setType(1);
        vat.setInvoiceTitle("杭州某建设有限公司");
        answer(a, new Intent().putExtra("invoice", vat));
        // The info line joins the VAT type label and the title with two tabs.
        assertEquals("增值税专用发票\t\t杭州某建设有限公司", AppRule.text(a, R.id.tv_invoice_info));
    }

    @Test
    public void remarkIsCappedAtFiftyCharacters() throws Exception {
        ConfirmOrderActivity a = open(app, "13800000001", 101, 20);
        AppRule.click(a.findViewById(R.id.remark));
        InputActivity in = Robolectric.buildActivity(InputActivity.class, shadowOf(a).peekNextStartedActivity()).setup().get();
        // Sixty characters are typed, the counter stops at 50/50, and only 50 come back to the
        // confirm screen.
        in.getV().tvInput.setText("请".repeat(60));
        assertEquals("50/50个字", in.getV().tvNum.getText().toString());
        AppRule.click(in.getV().header.findViewById(R.id.tv_right));
        answer(a, shadowOf(in).getResultIntent());
        assertEquals("请".repeat(50), AppRule.text(a, R.id.tv_remark));
    }

    @Test
    public void urgentDeliveryAddsItsFeeAndAsksWhenRefused() throws Exception {
        ConfirmOrderActivity a = open(app, "13800000001", 101, 20);
        // Urgent delivery adds ¥50.00: ¥550.00 becomes ¥600.00. Tapping the address row then
        // brings the amount back to ¥550.00.
        AppRule.click(a.findViewById(R.id.urgent));
        AppRule.settle();
        assertTrue(a.getV().tvUrgentDelivery.isSelected());
        assertEquals("¥600.00", AppRule.text(a, R.id.tv_actual_amount));
        AppRule.click(a.findViewById(R.id.address));
        AppRule.settle();
        assertEquals("¥550.00", AppRule.text(a, R.id.tv_actual_amount));

        // A second screen for the same buyer with only sku 1101; open() logs in again and replaces
        // the cart. Urgent delivery is first refused and a dialog asks; its positive button turns
        // it on and shows the urgent fee row.
        ConfirmOrderActivity b = open(app, "13800000001", 1101, 6);
        AppRule.click(b.findViewById(R.id.urgent));
        AppRule.settle();
        assertFalse(b.getV().tvUrgentDelivery.isSelected());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRule.settle();
        assertTrue(b.getV().tvUrgentDelivery.isSelected());
        assertEquals(View.VISIBLE, b.getV().llUrgentFee.getVisibility());
    }

    @Test
    public void goodsListAndDeliveryBatches() throws Exception {
        // Three lines are passed in the order 801, 1101, 101. The goods list shows all three, and
        // its third row gives the price as 需询价.
        ConfirmOrderActivity a = open(app, "13800000001", 801, 1, 1101, 6, 101, 2);
        AppRule.click(a.findViewById(R.id.ll_goods));
        OrderGoodsListActivity list = Robolectric.buildActivity(OrderGoodsListActivity.class, AppRule.nextStarted()).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        assertEquals(3, rows.getAdapter().getItemCount());
        assertEquals("需询价", ((TextView) rows.getChildAt(2).findViewById(R.id.price_text)).getText().toString());

        // The delivery batch list also holds three lines, and the second is marked as arriving
        // later.
        AppRule.click(a.findViewById(R.id.stock));
        DeliverGoodsListActivity batches = Robolectric.buildActivity(DeliverGoodsListActivity.class, AppRule.nextStarted()).setup().get();
        RecyclerView lines = batches.findViewById(R.id.recycler_view);
        assertEquals(3, lines.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, lines.getChildAt(1).findViewById(R.id.tv_later_arrival).getVisibility());
    }

    @Test
    public void goodsListSubtotalUsesTheShownPrice() {
        // The subtotal is the shown price times the quantity: 12.50 × 4 = 50.00.
        OrderItemDtoListBean line = new OrderItemDtoListBean();
        line.setGeneralTaxPrice(12.5);
        line.setQuantity(4);
        OrderGoodsListActivity.Companion.start(AppRule.context(), new ArrayList<>(List.of(line)));
        View row = ((RecyclerView) Robolectric.buildActivity(OrderGoodsListActivity.class, AppRule.nextStarted()).setup().get()
                .findViewById(R.id.recycler_view)).getChildAt(0);
        assertEquals("¥12.50", ((TextView) row.findViewById(R.id.price_text)).getText().toString());
        assertEquals("小计：¥50.00", ((TextView) row.findViewById(R.id.subtotal_text)).getText().toString());
    }

    @Test
    public void applicantIsAddedChosenAndClearedWhenDeleted() throws Exception {
        app.server.state().companySetting(2, "applicantEnabled", true);
        ConfirmOrderActivity a = open(app, "13900000003", 101, 20);
        AppRule.click(a.findViewById(R.id.applicant));
        ActivityController<ApplyUserListActivity> shown = Robolectric.buildActivity(ApplyUserListActivity.class, shadowOf(a).peekNextStartedActivity()).setup();
        ApplyUserListActivity list = shown.get();
        AppRule.click(list.getV().titleBar.findViewById(R.id.tv_right));
        EditApplyUserActivity edit = Robolectric.buildActivity(EditApplyUserActivity.class, AppRule.nextStarted()).setup().get();
        // Each try fails on the next check in turn: an empty name, a blank phone, then a phone of
        // only five digits.
        String[][] tries = {{"", ""}, {"周工", " "}, {"周工", "12345"}};
        String[] toasts = {"请填写申请人姓名", "请填写申请人手机号", "请输入正确的手机号"};
        for (int i = 0; i < tries.length; i++) {
            edit.getV().etName.setText(tries[i][0]);
            edit.getV().etPhone.setText(tries[i][1]);
            tap(edit.getV().btnSubmit);
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
        }
        // The name 周工 from the last try stays in its field.
        edit.getV().etPhone.setText("13712345678");
        tap(edit.getV().btnSubmit);
        AppRule.waitUntil(edit::isFinishing);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());

        // Pausing and resuming the list makes it load again, so the added applicant shows as one
        // row.
        shown.pause().resume();
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        AppRule.waitUntil(() -> rows.getChildCount() == 1);
        AppRule.click(rows.getChildAt(0));
        answer(a, shadowOf(list).getResultIntent());
        assertEquals("周工 13712345678", AppRule.text(a, R.id.tv_applicant));

        // A second list, opened without the confirm screen's Intent. Editing the name there
        // updates the confirm screen's applicant while it stays open, with no result handed back,
        // and deleting the applicant clears that text.
        ApplyUserListActivity again = Robolectric.buildActivity(ApplyUserListActivity.class).setup().get();
        RecyclerView rows2 = again.findViewById(R.id.recycler_view);
        AppRule.waitUntil(() -> rows2.getChildCount() == 1);
        AppRule.click(rows2.getChildAt(0).findViewById(R.id.tv_edit));
        EditApplyUserActivity change = Robolectric.buildActivity(EditApplyUserActivity.class, AppRule.nextStarted()).setup().get();
        change.getV().etName.setText("周工长");
        tap(change.getV().btnSubmit);
        AppRule.waitUntil(() -> AppRule.text(a, R.id.tv_applicant).equals("周工长"));
        AppRule.click(rows2.getChildAt(0).findViewById(R.id.tv_delete));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRule.waitUntil(() -> AppRule.text(a, R.id.tv_applicant).isEmpty());
    }
}
