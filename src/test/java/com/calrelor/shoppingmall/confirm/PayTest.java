/*
 * Tests paying an order from its detail screen under Robolectric against the test server. order()
 * places an order straight through the API service, as the confirm screen would. pay() opens that
 * order's detail in to-pay mode, builds the PayActivity it starts, and waits until the order has
 * loaded. Tests then pick a pay method, confirm, and check the screen, toasts, clipboard and the
 * server's order status; the bank transfer and bill tests go on through the voucher upload and
 * transfer tips screens.
 */
package com.calrelor.shoppingmall.confirm;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrelor.shoppingmall.AppRule;
import com.calrelor.shoppingmall.R;
import com.calrelor.shoppingmall.mvp.model.ConfirmOrderBean;
import com.calrelor.shoppingmall.mvp.model.PostPurchaseBean;
import com.calrelor.shoppingmall.ui.activity.BankTransferActivity;
import com.calrelor.shoppingmall.ui.activity.BankTransferTipsActivity;
import com.calrelor.shoppingmall.ui.activity.BillActivity;
import com.calrelor.shoppingmall.ui.activity.OrderDetailActivity;
import com.calrelor.shoppingmall.ui.activity.PayActivity;
import com.calrelor.shoppingmall.ui.activity.UploadTransferPictureActivity;
import com.calrelor.shoppingmall.wxapi.WXEntryActivity;
import com.calrelor.shoppingmall.wxapi.WXPayEntryActivity;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.common.core.net.RetrofitManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Paying an order from its detail: online, from a credit account, by bank transfer with its voucher. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {
    /**
     * JUnit builds a new test instance per test method, so each test gets its own AppRule, server
     * state and login.
     */
    @Rule
    public AppRule app = new AppRule();

    /** Logs in and places an order of (sku, quantity) pairs at an address, as the confirm screen does. */
    private String order(String phone, int addressId, int... skuQuantity) throws Exception {
        app.login(phone);
        ConfirmOrderBean bean = new ConfirmOrderBean();
        bean.deliveryAddressId = addressId;
        bean.cityId = 330100;
        bean.createOrderSkuList = new ArrayList<>();
        for (int i = 0; i < skuQuantity.length; i += 2) {
            PostPurchaseBean line = new PostPurchaseBean();
            line.skuId = skuQuantity[i];
            line.quantity = skuQuantity[i + 1];
            bean.createOrderSkuList.add(line);
        }
        // blockingFirst waits for the submit call on the test thread. getData answers the new
        // order number, which pay() and the server's orderStatus take.
        return RetrofitManager.getInstance().getApiService().submitOrder(bean).blockingFirst().getData();
    }

    /** The payment screen the order's detail opens for an order to pay, once the order has loaded. */
    private PayActivity pay(String orderNo) {
        // Passing true makes the detail screen start PayActivity itself, and that screen is built
        // here from the Intent the detail recorded.
        OrderDetailActivity.start(AppRule.context(), orderNo, true);
        Activity detail = Robolectric.buildActivity(OrderDetailActivity.class, AppRule.nextStarted()).setup().get();
        PayActivity a = Robolectric.buildActivity(PayActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        // orderLiveData is set once the order has loaded, so the amount and pay choices are filled
        // before tests read them.
        AppRule.waitUntil(() -> a.getVm().orderLiveData().getValue() != null);
        return a;
    }

    @Test
    public void onlinePaymentLeavesTheOrderAsTheServerHasIt() throws Exception {
        String no = order("13800000001", 901, 101, 20);
        PayActivity a = pay(no);
        assertEquals("¥560.00", AppRule.text(a, R.id.tv_pay_amount));
        // Confirming the online annual pay leaves the screen open, and the order stays at status 3
        // as the server has it.
        AppRule.click(a.findViewById(R.id.tvSubmitAnnualSPay));
        AppRule.click(a.findViewById(R.id.btnConfirmOrder));
        AppRule.settle();
        assertFalse(a.isFinishing());
        assertEquals(3, app.server.state().orderStatus(no));
        // Back asks first. Its negative button gives up and closes the screen, while the positive
        // one keeps it open.
        a.onBackPressed();
        AppRule.click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE));
        assertTrue(a.isFinishing());
    }

    @Test
    public void creditAccountPaysTheOrder() throws Exception {
        String no = order("13900000003", 21, 101, 20);
        PayActivity a = pay(no);
        // Company buyer 13900000003 gets pay type 35 chosen up front. Paying from the credit
        // account finishes with RESULT_OK and moves the order to status 4.
        assertEquals(35, a.getPayType());
        AppRule.click(a.findViewById(R.id.btnConfirmOrder));
        AppRule.waitUntil(a::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals(4, app.server.state().orderStatus(no));
    }

    @Test
    public void anAccountShortOfTheAmountCannotBeChosen() throws Exception {
        // A larger order for the same company. The first account row is labelled short of credit,
        // and tapping it leaves pay type 13, the type chosen on opening.
        PayActivity a = pay(order("13900000003", 21, 102, 100, 502, 40, 501, 20));
        assertEquals(13, a.getPayType());
        RecyclerView accounts = a.findViewById(R.id.rv_monthly);
        assertTrue(((TextView) accounts.getChildAt(0).findViewById(R.id.label_text)).getText().toString().contains("额度不足"));
        AppRule.click(accounts.getChildAt(0));
        assertEquals(13, a.getPayType());
    }

    @Test
    public void bankTransferShowsTheAccountAndTakesTheVoucher() throws Exception {
        PayActivity a = pay(order("13800000001", 901, 101, 20));
        AppRule.click(a.findViewById(R.id.btnBankTransfer));
        AppRule.click(a.findViewById(R.id.btnConfirmOrder));
        BankTransferActivity t = Robolectric.buildActivity(BankTransferActivity.class, AppRule.nextStarted()).setup().get();
        // btnVoucher shows once the transfer account has loaded.
        AppRule.waitUntil(() -> t.getV().btnVoucher.getVisibility() == View.VISIBLE);
        assertEquals("¥560.00", AppRule.text(t, R.id.tv_transfer_amount));
        // The account number is shown in groups of four digits.
        assertEquals("1202 0210 0900 1234 567", AppRule.text(t, R.id.tv_account_number));

        AppRule.click(t.getV().btnVoucher);
        UploadTransferPictureActivity u = Robolectric.buildActivity(UploadTransferPictureActivity.class, AppRule.nextStarted()).setup().get();
        // Upload with no picture picked only toasts; ConfirmOrderTest.tap moves the clock a second
        // before each click.
        ConfirmOrderTest.tap(u.findViewById(R.id.btn_upload));
        assertEquals("请先选择凭证", ShadowToast.getTextOfLatestToast());
        File picture = File.createTempFile("voucher", ".png");
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        LocalMedia m = new LocalMedia();
        // Path and compress path both point at the temp file, so the upload finds it from either.
        m.setPath(picture.getPath());
        m.setCompressPath(picture.getPath());
        u.onResult(new ArrayList<>(List.of(m)));
        ConfirmOrderTest.tap(u.findViewById(R.id.btn_upload));
        AppRule.waitUntil(() -> "凭证上传成功".equals(ShadowToast.getTextOfLatestToast()));
        // After a successful upload the upload button hides.
        assertEquals(View.GONE, u.findViewById(R.id.btn_upload).getVisibility());
    }

    @Test
    public void overdueBillShowsItsDaysAndCopiesTheDetails() throws Exception {
        PayActivity a = pay(order("13900000003", 21, 101, 20));
        AppRule.click(a.findViewById(R.id.btnConfirmOrder));
        AppRule.waitUntil(a::isFinishing);
        // closeBills turns the credit payment into a bill, and skew moves the server's clock 40
        // days on, which the tips screen reports as 10 days overdue.
        app.server.state().closeBills();
        app.server.state().skew += Duration.ofDays(40).toMillis();
        String bill = app.server.state().lastNumber("BL");
        BillActivity bills = AppRule.open(BillActivity.class, new Intent(AppRule.context(), BillActivity.class));
        RecyclerView rows = bills.findViewById(R.id.rv_bill);
        AppRule.waitUntil(() -> rows.getChildCount() == 1);
        View transfer = rows.getChildAt(0).findViewById(R.id.tv_bank_transfer);
        assertTrue(transfer.isShown());
        AppRule.click(transfer);
        BankTransferTipsActivity t = Robolectric.buildActivity(BankTransferTipsActivity.class, AppRule.nextStarted()).setup().get();
        AppRule.waitUntil(() -> !AppRule.text(t, R.id.tv_payee).isEmpty());
        assertEquals("¥560.00", AppRule.text(t, R.id.tv_transfer_amount));
        assertEquals(View.VISIBLE, t.findViewById(R.id.tv_overdue).getVisibility());
        assertEquals("（已逾期10天）", AppRule.text(t, R.id.tv_overdue));
        // Copy all puts one text holding the bill number on the clipboard. Each copy button then
        // replaces it with exactly the text of its paired field and shows its own toast.
        AppRule.click(t.findViewById(R.id.tv_copy_all));
        assertEquals("内容已全部复制", ShadowToast.getTextOfLatestToast());
        ClipboardManager clip = (ClipboardManager) AppRule.context().getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clip.getPrimaryClip().getItemAt(0).getText().toString().contains("订单编号：" + bill));
        int[][] copies = {{R.id.tv_copy_payee, R.id.tv_payee}, {R.id.tv_copy_bank, R.id.tv_opening_bank}, {R.id.tv_copy_account, R.id.tv_account_number}, {R.id.tv_copy_summary, R.id.tv_remark}};
        String[] toasts = {"收款方已复制", "开户行已复制", "开户行账号已复制", "用途/备注/摘要已复制"};
        for (int i = 0; i < copies.length; i++) {
            AppRule.click(t.findViewById(copies[i][0]));
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            assertEquals(AppRule.text(t, copies[i][1]), clip.getPrimaryClip().getItemAt(0).getText().toString());
        }
    }

    @Test
    public void backAsksBeforeGivingUpAndTheCountdownEndsThePayment() throws Exception {
        PayActivity a = pay(order("13800000001", 901, 101, 20));
        a.onBackPressed();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("订单在3天内未支付将被取消，请尽快完成支付", shadowOf(ask).getMessage().toString());
        AppRule.click(ask.getButton(AlertDialog.BUTTON_POSITIVE));
        assertFalse(a.isFinishing());

        // Idling the main looper for 31 minutes runs the countdown out. The screen then shows the
        // timeout and a dialog whose positive button closes it with RESULT_OK.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMinutes(31));
        assertEquals("订单已超时", AppRule.text(a, R.id.tv_countdown));
        AppRule.click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }

    @Test
    public void weChatCallbacksCloseAndHandOn() {
        // Both WeChat callback screens finish as soon as they are set up.
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class).setup().get().isFinishing());
        assertTrue(Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().isFinishing());
    }
}
