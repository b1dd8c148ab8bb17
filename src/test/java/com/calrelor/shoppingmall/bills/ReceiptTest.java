/*
 * Walks receipts, the records a warehouse shipment creates, through signing, modification,
 * approval, refusal and revocation against the stub server. Each test ships an order with
 * BillFixture to get a receipt number, drives ReceiptDetailActivity and the InputActivity it
 * starts for a reason, and finally reads the receipt's status from the server's detail endpoint.
 * Steps that belong to another user are done by calling the sign endpoint directly and switching
 * login, which replaces both the fixture's token and the app's current user.
 */
package com.calrelor.shoppingmall.bills;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrelor.shoppingmall.AppRule;
import com.calrelor.shoppingmall.R;
import com.calrelor.shoppingmall.ui.activity.InputActivity;
import com.calrelor.shoppingmall.ui.activity.ReceiptActivity;
import com.calrelor.shoppingmall.ui.activity.ReceiptDetailActivity;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import static com.calrelor.shoppingmall.AppRule.toast;
import static com.calrelor.shoppingmall.AppRule.waitUntil;
import static com.calrelor.shoppingmall.bills.BillFixture.confirm;
import static com.calrelor.shoppingmall.AppRule.next;
import static com.calrelor.shoppingmall.AppRule.open;
import static com.calrelor.shoppingmall.bills.BillFixture.row;
import static com.calrelor.shoppingmall.AppRule.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReceiptTest {
    @Rule
    public AppRule app = new AppRule();

    /**
     * Reads the status from receipts/detail; the IOException is rethrown unchecked so the call can
     * sit inside waitUntil lambdas, as in the resubmit test.
     */
    private static int status(BillFixture f, String receiptNo) {
        try {
            return f.send("GET", "receipts/detail?receiptNo=" + receiptNo, null).getAsJsonObject().get("status").getAsInt();
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    /** The detail as an activity opens it, loaded. */
    private static ReceiptDetailActivity shown(Intent intent) {
        ReceiptDetailActivity a = open(ReceiptDetailActivity.class, intent);
        // The delivery number is filled only once the detail has loaded; AppRule.settle then runs
        // before the screen is handed back.
        waitUntil(() -> ((TextView) a.findViewById(R.id.tv_delivery_no_value)).getText().length() > 0);
        AppRule.settle();
        return a;
    }

    /** The receipt list as the message opens it (tab 待签收), and the detail its first row opens. */
    private static ReceiptDetailActivity firstWaiting() {
        // Index 1 opens the 待签收 tab; the freshly shipped receipt is its only row, and tapping that
        // row starts the detail.
        ReceiptActivity.Companion.start(AppRule.context(), 1);
        ReceiptActivity list = open(ReceiptActivity.class, next());
        waitUntil(() -> ((RecyclerView) list.findViewById(R.id.recycler_view)).getAdapter().getItemCount() == 1);
        row(list, R.id.recycler_view, 0).performClick();
        return shown(next());
    }

    /** The detail in approval mode (launch's default), opened from the receipt list. */
    private static ReceiptDetailActivity approval(String receiptNo) {
        ReceiptActivity list = open(ReceiptActivity.class, new Intent(AppRule.context(), ReceiptActivity.class));
        // The last two flags select approval mode for the given receipt, launched from the list
        // activity.
        ReceiptDetailActivity.Companion.launch(list, receiptNo, null, false, true);
        return shown(next());
    }

    @Test
    public void signForADeliveryWithItsStockInNumberAndPhotos() throws Exception {
        BillFixture f = new BillFixture(app, BillFixture.MEMBER);
        // SITE belongs to company 1, whose receipts need a stock-in number and photos, so signing
        // is refused twice before it goes through.
        String receiptNo = f.shippedReceipt(BillFixture.SITE);
        ReceiptDetailActivity a = firstWaiting();
        waitUntil(() -> a.findViewById(R.id.btn_sign).getVisibility() == View.VISIBLE);

        tap(a, R.id.btn_sign);
        assertEquals("请填写入库单号", toast());
        ((TextView) a.findViewById(R.id.et_receipt_no)).setText("RK2024001");
        tap(a, R.id.btn_sign);
        assertEquals("请选择图片", toast());

        // A small temp .png file is handed to onResult as if the picture picker had returned it.
        File photo = File.createTempFile("sign", ".png");
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getAbsolutePath());
        a.onResult(List.of(media));
        tap(a, R.id.btn_sign);
        // Signing asks for confirmation in an AlertDialog; confirm presses its positive button and
        // idles the main looper.
        confirm();
        waitUntil(() -> "签收成功".equals(toast()));
        // Status 3 here: with an approval required, the receipt does not reach the 7 that both the
        // no-approval path and an agreed approval end at.
        assertEquals(3, status(f, receiptNo));
    }

    @Test
    public void aReceiptWithoutExtraInformationIsSignedAndThenModified() throws Exception {
        BillFixture f = new BillFixture(app, BillFixture.PLAIN);
        // Address 21 is used for company 2's user; that company needs neither stock-in number nor
        // photos, so one tap and a confirmation sign it straight to status 7.
        String receiptNo = f.shippedReceipt(21);
        ReceiptDetailActivity a = firstWaiting();
        tap(a, R.id.btn_sign);
        confirm();
        waitUntil(() -> "签收成功".equals(toast()));
        assertEquals(7, status(f, receiptNo));

        // After signing, the screen starts the detail again; the signed receipt offers btn_update,
        // which opens the detail in modify mode with the button labelled 确认修改, and confirming
        // moves the status to 8.
        ReceiptDetailActivity signed = shown(next());
        waitUntil(() -> signed.findViewById(R.id.btn_update).getVisibility() == View.VISIBLE);
        tap(signed, R.id.btn_update);
        ReceiptDetailActivity update = shown(next());
        assertEquals("确认修改", ((TextView) update.findViewById(R.id.btn_sign)).getText().toString());
        tap(update, R.id.btn_sign);
        confirm();
        waitUntil(() -> "修改成功".equals(toast()));
        assertEquals(8, status(f, receiptNo));
    }

    @Test
    public void theApproverRefusesWithAReasonAndTheSignerResubmits() throws Exception {
        BillFixture f = new BillFixture(app, BillFixture.MEMBER);
        String receiptNo = f.shippedReceipt(BillFixture.SITE);
        // Signing through the endpoint skips the photo UI; login then switches the fixture and the
        // app to the approver.
        f.send("POST", "receipts/" + receiptNo + "/sign", "{\"receiveNo\":\"RK1\",\"signImageList\":[\"http://img/1.png\"]}");
        f.login(BillFixture.APPROVER);
        ReceiptDetailActivity a = approval(receiptNo);
        tap(a, R.id.ll_refuse);
        Intent opened = next();
        InputActivity in = open(InputActivity.class, opened);
        tap(in, R.id.tv_right);
        assertEquals("请填写驳回原因", toast());
        ((TextView) in.findViewById(R.id.tv_input)).setText("照片不清晰");
        tap(in, R.id.tv_right);
        waitUntil(in::isFinishing);
        // The reason reaches the detail by passing InputActivity's result intent to it by hand,
        // since the two activities were built separately.
        shadowOf(a).receiveResult(opened, Activity.RESULT_OK, shadowOf(in).getResultIntent());
        waitUntil(() -> "操作成功".equals(toast()));
        // Refusal gives status 6; the member's resubmit through ll_refuse_change returns it to 3,
        // the same status as right after signing.
        assertEquals(6, status(f, receiptNo));

        f.login(BillFixture.MEMBER);
        ReceiptDetailActivity mine = approval(receiptNo);
        tap(mine, R.id.ll_refuse_change);
        waitUntil(() -> status(f, receiptNo) == 3);
    }

    @Test
    public void theApproverAgrees() throws Exception {
        BillFixture f = new BillFixture(app, BillFixture.MEMBER);
        String receiptNo = f.shippedReceipt(BillFixture.SITE);
        f.send("POST", "receipts/" + receiptNo + "/sign", "{\"receiveNo\":\"RK1\",\"signImageList\":[\"http://img/1.png\"]}");
        f.login(BillFixture.APPROVER);
        ReceiptDetailActivity a = approval(receiptNo);
        tap(a, R.id.ll_agree);
        Intent opened = next();
        InputActivity in = open(InputActivity.class, opened);
        // The agree input comes prefilled with 同意, so it can be submitted unchanged.
        assertEquals("同意", ((TextView) in.findViewById(R.id.tv_input)).getText().toString());
        tap(in, R.id.tv_right);
        waitUntil(in::isFinishing);
        shadowOf(a).receiveResult(opened, Activity.RESULT_OK, shadowOf(in).getResultIntent());
        waitUntil(() -> "操作成功".equals(toast()));
        assertEquals(7, status(f, receiptNo));
    }

    @Test
    public void theSignerRevokesTheWaitingSignatureWithAReason() throws Exception {
        BillFixture f = new BillFixture(app, BillFixture.MEMBER);
        String receiptNo = f.shippedReceipt(BillFixture.SITE);
        f.send("POST", "receipts/" + receiptNo + "/sign", "{\"receiveNo\":\"RK1\",\"signImageList\":[\"http://img/1.png\"]}");
        // No login switch: the member who signed sees ll_return_change and can revoke while
        // approval is pending.
        ReceiptDetailActivity a = approval(receiptNo);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_return_change).getVisibility());
        tap(a, R.id.ll_return_change);
        Intent opened = next();
        InputActivity in = open(InputActivity.class, opened);
        tap(in, R.id.tv_right);
        assertEquals("请填写撤销原因", toast());
        ((TextView) in.findViewById(R.id.tv_input)).setText("入库单号填错");
        tap(in, R.id.tv_right);
        waitUntil(in::isFinishing);
        shadowOf(a).receiveResult(opened, Activity.RESULT_OK, shadowOf(in).getResultIntent());
        waitUntil(() -> "操作成功".equals(toast()));
        // Revoking with a reason puts the receipt back to status 1.
        assertEquals(1, status(f, receiptNo));
    }
}
