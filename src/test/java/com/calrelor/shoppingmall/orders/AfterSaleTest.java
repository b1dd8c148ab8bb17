/*
 * Drives the after-sale flows against the stub server. It covers applying from an order, choosing
 * type, reason and goods, submitting a refund, listing and paging an order's after-sales, reading
 * a detail, and adding a logistics number or a return note to an agreed return. OrderFixture
 * creates orders in given states and posts raw after-sale JSON, so tests can start from a server
 * state without walking the whole UI. The test instance can also subscribe to EventBus and record
 * the code of each BaseModel event it receives, which the refund test checks after submitting.
 */
package com.calrelor.shoppingmall.orders;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrelor.shoppingmall.AppRule;
import com.calrelor.shoppingmall.R;
import com.calrelor.shoppingmall.base.BaseModel;
import com.calrelor.shoppingmall.enity.CustomerBean;
import com.calrelor.shoppingmall.enity.AfterSaleGoodsBean;
import com.calrelor.shoppingmall.enity.ApplyAfterSaleBean;
import com.calrelor.shoppingmall.ui.activity.AddAfterSaleInfoActivity;
import com.calrelor.shoppingmall.ui.activity.AfterSaleActivity;
import com.calrelor.shoppingmall.ui.activity.AfterSaleDetailActivity;
import com.calrelor.shoppingmall.ui.activity.ApplyRefundActivity;
import com.calrelor.shoppingmall.ui.activity.ChooseAfterSaleGoodsActivity;
import com.calrelor.shoppingmall.ui.activity.ChooseAfterSaleTypeActivity;
import com.calrelor.shoppingmall.ui.activity.OrderDetailActivity;
import com.calrelor.shoppingmall.ui.adapter.AfterSaleDetailMenuAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static com.calrelor.shoppingmall.AppRule.text;
import static com.calrelor.shoppingmall.AppRule.waitUntil;
import static com.calrelor.shoppingmall.orders.OrderFixture.awaitNext;
import static com.calrelor.shoppingmall.AppRule.next;
import static com.calrelor.shoppingmall.AppRule.open;
import static com.calrelor.shoppingmall.orders.OrderFixture.started;
import static com.calrelor.shoppingmall.AppRule.tap;
import static com.calrelor.shoppingmall.AppRule.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AfterSaleTest {
    @Rule
    public AppRule app = new AppRule();
    /**
     * Filled only after a test registers this instance with EventBus; the other tests leave it
     * empty.
     */
    private final List<Integer> events = new ArrayList<>();

    /**
     * Receives each posted BaseModel and keeps only its code.
     */
    @Subscribe
    public void onEvent(BaseModel<?> event) {
        events.add(event.getCode());
    }

    /** A refund of both cement bags of a paid, unshipped order, as the server takes it; returns its number. */
    private static String refund(OrderFixture f, String orderNo) throws Exception {
        // Asks 56 for two units, 28 each, the same per-unit amount the paging test uses. Cause 11
        // is later shown on the detail screen as the same reason text that heads the refund reason
        // list.
        f.post("after-sales", "{\"orderNo\":\"" + orderNo + "\",\"applicationType\":1,\"applicationCause\":11,\"applicationRefundAmount\":56,"
                + "\"explainReason\":\"买多了\",\"returnGoodsStatus\":1,\"returnOrderChannel\":1,\"imgObj\":[\"http://x/v.png\"],"
                + "\"returnSaveSkuVOList\":[{\"skuNo\":\"S101\",\"isDelivery\":false,\"applyReturnNum\":2}]}");
        // The after-sale number is assigned by the server, so it is read back as the latest number
        // with this prefix.
        return f.state().lastNumber("AS");
    }

    /** A return of one shipped cement bag, agreed by the platform (status 2 待退货); returns its number. */
    private static String agreedReturn(OrderFixture f) throws Exception {
        f.post("after-sales", "{\"orderNo\":\"" + f.shipped() + "\",\"applicationType\":2,\"applicationCause\":31,\"applicationRefundAmount\":28,"
                + "\"explainReason\":\"破袋\",\"returnGoodsStatus\":2,\"returnOrderChannel\":1,"
                + "\"returnSaveSkuVOList\":[{\"skuNo\":\"S101\",\"isDelivery\":true,\"applyReturnNum\":1}]}");
        String afterSale = f.state().lastNumber("AS");
        // Agrees the return directly in server state, which puts it in the status the logistics
        // and note tests start from.
        f.state().reviewAfterSale(afterSale, true, null);
        return afterSale;
    }

    /**
     * Waits for the status text rather than for loading alone, so each caller also asserts which
     * state the detail reached.
     */
    private static AfterSaleDetailActivity detail(Intent opened, String status) {
        AfterSaleDetailActivity detail = open(AfterSaleDetailActivity.class, opened);
        waitUntil(() -> status.equals(text(detail, R.id.tv_status)));
        return detail;
    }

    /** Adds [text] under the selected tab of the info screen and waits for it to close. */
    private static void addInfo(AddAfterSaleInfoActivity add, String text) {
        ((TextView) add.findViewById(R.id.input_edit)).setText(text);
        tap(add, R.id.right_tv);
        // Both conditions are needed. The toast confirms the server accepted the info, and
        // finishing shows the screen closed before the caller reopens the detail.
        waitUntil(() -> "信息补充成功".equals(toast()) && add.isFinishing());
    }

    private static ChooseAfterSaleGoodsActivity chooseGoods(Intent opened) {
        ChooseAfterSaleGoodsActivity choose = open(ChooseAfterSaleGoodsActivity.class, opened);
        RecyclerView goods = choose.findViewById(R.id.recyclerView);
        // The adapter may be set only after loading, so null is checked first. Each order in these
        // tests has exactly one goods line.
        waitUntil(() -> goods.getAdapter() != null && goods.getAdapter().getItemCount() == 1);
        return choose;
    }

    @Test
    public void applyingFromADeliveredOrderOpensTheTypeChoice() throws Exception {
        OrderFixture f = new OrderFixture(app);
        String no = f.paid();
        OrderDetailActivity d = open(OrderDetailActivity.class, started(() -> OrderDetailActivity.start(AppRule.context(), no)));
        waitUntil(() -> no.equals(text(d, R.id.tv_order_no)));
        tap(d, R.id.tv_apply_after_sale);
        Intent type = awaitNext();
        assertEquals(ChooseAfterSaleTypeActivity.class.getName(), type.getComponent().getClassName());
        assertEquals(no, type.getStringExtra("orderNo"));
        // For a paid order the type chooser hides the return option, leaving refund only.
        assertEquals(View.GONE, open(ChooseAfterSaleTypeActivity.class, type).findViewById(R.id.tv_return).getVisibility());
    }

    @Test
    public void aShippedOrderOffersAReturnWithItsOwnReasons() throws Exception {
        OrderFixture f = new OrderFixture(app);
        String no = f.shipped();
        OrderDetailActivity d = open(OrderDetailActivity.class, started(() -> OrderDetailActivity.start(AppRule.context(), no)));
        waitUntil(() -> no.equals(text(d, R.id.tv_order_no)));
        tap(d, R.id.tv_apply_after_sale);
        ChooseAfterSaleTypeActivity type = open(ChooseAfterSaleTypeActivity.class, awaitNext());
        // A shipped order shows the return option, which opens the apply screen with the
        // return-and-refund title.
        tap(type, R.id.tv_return);
        ApplyRefundActivity apply = open(ApplyRefundActivity.class, next());
        assertEquals("我要退货退款", text(apply, R.id.tv_title));
        tap(apply, R.id.tv_reason);
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view);
        // The dialog lists four reasons. Its first reason differs from the first in the refund
        // list, so each type loads its own reasons.
        waitUntil(() -> list.getChildCount() == 4);
        list.getChildAt(0).performClick();
        assertEquals("质量问题", text(apply, R.id.tv_reason));
    }

    @Test
    public void applyForARefundChecksEachFieldThenSubmits() throws Exception {
        OrderFixture f = new OrderFixture(app);
        String no = f.paid();
        // Registers before submitting so that the event posted on success is recorded.
        EventBus.getDefault().register(this);
        ApplyAfterSaleBean bean = new ApplyAfterSaleBean();
        // The bean carries only an order status, handed to the chooser together with the order
        // number.
        bean.setOrderStatus(4);
        ChooseAfterSaleTypeActivity type = open(ChooseAfterSaleTypeActivity.class,
                started(() -> ChooseAfterSaleTypeActivity.Companion.start(AppRule.context(), bean, no)));
        tap(type, R.id.tv_refund);
        ApplyRefundActivity apply = open(ApplyRefundActivity.class, next());

        // Validation runs field by field: reason, goods, amount, then description. Each missing
        // field stops the submission with its own toast, so the fields are filled in that order.
        tap(apply, R.id.btn_submit);
        assertEquals("请选择申请原因", toast());
        tap(apply, R.id.tv_reason);
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog reasons = ShadowDialog.getLatestDialog();
        RecyclerView list = reasons.findViewById(R.id.recycler_view);
        waitUntil(() -> list.getChildCount() == 4);
        list.getChildAt(0).performClick();
        assertEquals("不想要了", text(apply, R.id.tv_reason));

        tap(apply, R.id.btn_submit);
        assertEquals("请选择售后商品", toast());
        tap(apply, R.id.tv_after_sale_select);
        Intent opened = next();
        ChooseAfterSaleGoodsActivity choose = chooseGoods(opened);
        tap(choose, R.id.selectAll);
        tap(choose, R.id.okBT);
        // The goods chooser was built as a separate activity, so its result is handed back to the
        // apply screen by hand, paired with the intent that opened it.
        shadowOf(apply).receiveResult(opened, Activity.RESULT_OK, shadowOf(choose).getResultIntent());
        EditText price = apply.findViewById(R.id.et_price);
        // Keeps the amount filled in from the chosen goods, so it can be restored after the
        // empty-amount check fails as intended.
        String amount = price.getText().toString();
        price.setText("");
        tap(apply, R.id.btn_submit);
        assertEquals("请输入正确的退款金额", toast());
        price.setText(amount);
        tap(apply, R.id.btn_submit);
        assertEquals("请填写申请说明", toast());

        ((EditText) apply.findViewById(R.id.et_content)).setText("买多了");
        tap(apply, R.id.btn_submit);
        // On success the after-sale list opens and a success toast shows. The server holds a new
        // after-sale number, and event code 1005 was posted.
        assertEquals(AfterSaleActivity.class.getName(), awaitNext().getComponent().getClassName());
        assertEquals("申请成功", toast());
        assertNotNull(f.state().lastNumber("AS"));
        assertTrue(events.contains(1005));
    }

    @Test
    public void chooseGoodsNeedsOneAndReturnsTheAmount() throws Exception {
        OrderFixture f = new OrderFixture(app);
        String no = f.paid();
        // Opened directly with an empty preselection list, so nothing is chosen at first and
        // confirming is refused.
        ChooseAfterSaleGoodsActivity choose = chooseGoods(ChooseAfterSaleGoodsActivity.Companion.createIntent(AppRule.context(), no, "我要退款（不需退货）", new ArrayList<>()));
        tap(choose, R.id.okBT);
        assertEquals("请选择售后商品", toast());

        tap(choose, R.id.selectAll);
        tap(choose, R.id.okBT);
        assertEquals(Activity.RESULT_OK, shadowOf(choose).getResultCode());
        List<AfterSaleGoodsBean.CanSkuDetailDTO> back = (List<AfterSaleGoodsBean.CanSkuDetailDTO>) shadowOf(choose).getResultIntent().getSerializableExtra("list");
        // Select all takes the whole quantity of the paid order's one line, two units. The
        // selected money is then at least the 56 the refund fixture asks for those units.
        assertEquals(2, back.get(0).getNum());
        assertTrue(ChooseAfterSaleGoodsActivity.Companion.getSelectedMoney() >= 56.0);
    }

    @Test
    public void afterSalesOfAnOrderOpenTheirDetailAndTheOrder() throws Exception {
        OrderFixture f = new OrderFixture(app);
        String no = f.paid();
        String afterSale = refund(f, no);
        AfterSaleActivity list = open(AfterSaleActivity.class, started(() -> AfterSaleActivity.Companion.start(AppRule.context(), no)));
        waitUntil(() -> list.afterSaleAdapter.getData().size() == 1);
        // Calls the list's item click handler directly for position 0 to open that after-sale's
        // detail.
        list.onItemClick(list.afterSaleAdapter, list.findViewById(R.id.recycler_view), 0);

        AfterSaleDetailActivity detail = detail(next(), "待审核");
        // The fixture asked for 56 and nothing has been paid back, so the actual amount shows
        // zero. Two units of one goods line give the count text.
        assertEquals("¥56.00", text(detail, R.id.tv_refund_amount));
        assertEquals("¥0.00", text(detail, R.id.tv_actual_amount));
        assertEquals(afterSale, detail.detailBean.getReturnOrderDto().getAfterSaleNo());
        assertEquals("共1种2件商品", text(detail, R.id.tv_goods_count));
        List<CustomerBean> rows = ((AfterSaleDetailMenuAdapter) ((RecyclerView) detail.findViewById(R.id.rv_menu)).getAdapter()).getData();
        assertTrue(rows.stream().anyMatch(r -> "售后原因".equals(r.getK()) && "不想要了".equals(r.getV())));
        // The one image URL in the fixture makes the image strip visible, and tapping it passes
        // the URL list to the next screen.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_images).getVisibility());
        detail.onItemClick(null, detail.findViewById(R.id.rv_images), 0);
        assertEquals("http://x/v.png", next().getStringArrayListExtra("list").get(0));
        // Contacting service must show a dialog, and going to the order passes the original order
        // number on.
        tap(detail, R.id.tv_contact_service);
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        tap(detail, R.id.tv_to_order);
        assertEquals(no, next().getStringExtra("orderNo"));
    }

    @Test
    public void afterSalesOfAnOrderComePageByPage() throws Exception {
        OrderFixture f = new OrderFixture(app);
        // An order of eleven units gets eleven single-unit after-sales, one more than a page of
        // ten.
        String no = f.order(OrderFixture.SKU, 11);
        f.state().markPaid(no);
        for (int i = 0; i < 11; i++) {
            f.post("after-sales", "{\"orderNo\":\"" + no + "\",\"applicationType\":1,\"applicationCause\":12,\"applicationRefundAmount\":28,"
                    + "\"explainReason\":\"多拍\",\"returnGoodsStatus\":1,\"returnSaveSkuVOList\":[{\"skuNo\":\"S101\",\"isDelivery\":false,\"applyReturnNum\":1}]}");
        }
        AfterSaleActivity list = open(AfterSaleActivity.class, started(() -> AfterSaleActivity.Companion.start(AppRule.context(), no)));
        waitUntil(() -> list.afterSaleAdapter.getData().size() == 10);
        // The second load brings in the eleventh item. A further load past the end is expected to
        // leave the page counter at 2.
        list.onLoadMore(list.findViewById(R.id.refresh_layout));
        waitUntil(() -> list.afterSaleAdapter.getData().size() == 11);
        list.onLoadMore(list.findViewById(R.id.refresh_layout));
        waitUntil(() -> list.pageNo == 2);
    }

    @Test
    public void addALogisticsNumberToAnAgreedReturnFromItsDetail() throws Exception {
        OrderFixture f = new OrderFixture(app);
        String afterSale = agreedReturn(f);
        AfterSaleDetailActivity detail = detail(started(() -> AfterSaleDetailActivity.start(AppRule.context(), afterSale)), "待退货");
        tap(detail, R.id.tv_add_info);
        AddAfterSaleInfoActivity add = open(AddAfterSaleInfoActivity.class, next());

        // Submitting with an empty field shows the logistics-number toast.
        tap(add, R.id.right_tv);
        assertEquals("请填写物流单号", toast());
        ((TextView) add.findViewById(R.id.input_edit)).setText("SF12345678901234567890123");
        // The field keeps only the first 20 of these 25 characters.
        assertEquals(20, text(add, R.id.input_edit).length());
        addInfo(add, "SF1234567890");
        // After the number is added, reopening the detail shows the 退款中 status, and the stored
        // logistics number is the one typed.
        AfterSaleDetailActivity after = detail(started(() -> AfterSaleDetailActivity.start(AppRule.context(), afterSale)), "退款中");
        assertEquals("SF1234567890", after.detailBean.getReturnOrderDto().getTrankNumber());
    }

    @Test
    public void addAReturnNoteInstead() throws Exception {
        OrderFixture f = new OrderFixture(app);
        String afterSale = agreedReturn(f);
        AddAfterSaleInfoActivity add = open(AddAfterSaleInfoActivity.class, started(() -> AddAfterSaleInfoActivity.Companion.start(AppRule.context(), afterSale)));
        // The return tab switches the same input to a return note, which has its own empty-field
        // toast. The note is stored and the status moves on just as with a logistics number.
        tap(add, R.id.tab_return);
        tap(add, R.id.right_tv);
        assertEquals("请填写退货备注", toast());
        addInfo(add, "已自行送回门店");
        AfterSaleDetailActivity detail = detail(started(() -> AfterSaleDetailActivity.start(AppRule.context(), afterSale)), "退款中");
        assertEquals("已自行送回门店", detail.detailBean.getReturnOrderDto().getReturnNote());
    }
}
