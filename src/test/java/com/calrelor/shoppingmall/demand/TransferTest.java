/*
 * Tests what can be made from a pending demand and where it shows up: a purchase order, transfer
 * orders with a car number, the transfer list with its close action, and the screen of documents
 * linked to a demand. Each test places a demand through Fixture. It then either walks the screens
 * by tapping and opening each started Intent, checked by started(), or creates the documents on
 * the server and only checks the screens. Two tests save an activity's state, destroy it and
 * rebuild it from the Bundle to check that paged lists come back with their rows.
 */
package com.calrelor.shoppingmall.demand;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.calrelor.shoppingmall.AppRule;
import com.calrelor.shoppingmall.R;
import com.calrelor.shoppingmall.ui.activity.AllocationActivity;
import com.calrelor.shoppingmall.ui.activity.AllocationDetailActivity;
import com.calrelor.shoppingmall.ui.activity.ConfirmDemandActivity;
import com.calrelor.shoppingmall.ui.activity.DemandActivity;
import com.calrelor.shoppingmall.ui.activity.DemandDetailActivity;
import com.calrelor.shoppingmall.ui.activity.EditAllocationActivity;
import com.calrelor.shoppingmall.ui.activity.PurchaseActivity;
import com.calrelor.shoppingmall.ui.activity.PurchaseAllocationActivity;
import com.calrelor.shoppingmall.ui.activity.SubmitAllocationActivity;
import com.calrelor.shoppingmall.ui.activity.SubmitDemandActivity;
import com.google.gson.JsonArray;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import fragment.AllocationFragment;
import fragment.ListFragment;

import static com.calrelor.shoppingmall.AppRule.click;
import static com.calrelor.shoppingmall.AppRule.waitUntil;
import static com.calrelor.shoppingmall.demand.Fixture.call;
import static com.calrelor.shoppingmall.demand.Fixture.detail;
import static com.calrelor.shoppingmall.AppRule.input;
import static com.calrelor.shoppingmall.AppRule.next;
import static com.calrelor.shoppingmall.AppRule.open;
import static com.calrelor.shoppingmall.demand.Fixture.status;
import static com.calrelor.shoppingmall.AppRule.tap;
import static com.calrelor.shoppingmall.AppRule.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Purchase and transfer orders made from a demand, the transfer list and the documents linked to a demand. */
@RunWith(RobolectricTestRunner.class)
public class TransferTest {
    @Rule
    public AppRule app = new AppRule();

    /**
     * Takes the next started Intent and fails unless it targets screen, so a wrong navigation is
     * reported where it happens.
     */
    private static Intent started(Class<?> screen) {
        Intent i = next();
        assertEquals(screen.getName(), i.getComponent().getClassName());
        return i;
    }

    /** The view of a plain screen whose text holds [text]. */
    private static View button(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = button(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Presses the positive button of the alert dialog shown last.
     */
    private static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void purchaseOrderFromADemandThenItsGoodsBackToTheCart() throws Exception {
        String no = Fixture.demand(app, false);
        DemandDetailActivity d = detail(() -> DemandDetailActivity.Companion.start(AppRule.context(), no, false));
        tap(d, R.id.btn_purchase);
        ConfirmDemandActivity c = open(ConfirmDemandActivity.class, started(ConfirmDemandActivity.class));
        // The confirm screen is settled before the price view is checked.
        AppRule.settle();
        assertEquals(View.VISIBLE, c.findViewById(R.id.tv_price).getVisibility());
        click(button(c.getWindow().getDecorView(), "生成采购单"));
        SubmitDemandActivity s = open(SubmitDemandActivity.class, started(SubmitDemandActivity.class));
        tap(s, R.id.btn_submit);
        // Submitting opens a dialog whose message is checked before confirm() presses its positive
        // button.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定提交采购单？", shadowMessage(dialog));
        confirm();
        waitUntil(() -> "提交成功".equals(toast()) && s.isFinishing());
        // After success the demand list is started, the demand is at status 4, and the purchase
        // order holds all 10 bags that Fixture.demand ordered.
        started(DemandActivity.class);
        assertEquals(4, status(app, no));
        assertEquals(10, call(app, "purchase-orders?demandNo=" + no, null).getAsJsonArray().get(0).getAsJsonObject().get("totalNum").getAsInt());

        // Opened again, the detail's btn_submit leads to the purchase screen; peek() is polled, so
        // intents started before that one are passed over.
        DemandDetailActivity again = detail(() -> DemandDetailActivity.Companion.start(AppRule.context(), no, false));
        tap(again, R.id.btn_submit);
        waitUntil(() -> PurchaseActivity.class.getName().equals(peek()));
    }

    /**
     * Answers the class name of the next started Intent, or null when next() has none; unlike
     * started(), it asserts nothing.
     */
    private static String peek() {
        Intent i = next();
        return i == null ? null : i.getComponent().getClassName();
    }

    /**
     * Reads the dialog's message through its Robolectric shadow.
     */
    private static String shadowMessage(AlertDialog dialog) {
        return org.robolectric.Shadows.shadowOf(dialog).getMessage().toString();
    }

    @Test
    public void transferOrderFromADemand() throws Exception {
        String no = Fixture.demand(app, false);
        DemandDetailActivity d = detail(() -> DemandDetailActivity.Companion.start(AppRule.context(), no, false));
        tap(d, R.id.btn_transfer);
        EditAllocationActivity e = open(EditAllocationActivity.class, started(EditAllocationActivity.class));
        View root = e.getWindow().getDecorView();
        ((EditText) ((ViewGroup) button(root, "生成调拨单").getParent()).getChildAt(1)).setText("浙A12345");
        // Generating all documents opens SubmitAllocationActivity in its paged form. It is built
        // through a controller so that its state can be saved and the screen recreated.
        click(button(root, "生成全部单据"));
        Intent generated = started(SubmitAllocationActivity.class);
        ActivityController<SubmitAllocationActivity> screen = Robolectric.buildActivity(SubmitAllocationActivity.class, generated).setup();
        SubmitAllocationActivity all = screen.get();
        assertTrue(all.getV().viewPager.isShown());
        FragmentStateAdapter pages = (FragmentStateAdapter) all.getV().viewPager.getAdapter();
        // Pages 0 and 1 each hold one row.
        for (int i = 0; i < 2; i++) assertEquals(1, ((ListFragment<?>) pages.createFragment(i)).getAdapter().getData().size());
        Bundle saved = new Bundle();
        // The screen saves its state, then is paused, stopped and destroyed; the rebuilt one gets
        // the same Intent and the saved Bundle.
        screen.saveInstanceState(saved).pause().stop().destroy();
        SubmitAllocationActivity again = Robolectric.buildActivity(SubmitAllocationActivity.class, generated).setup(saved).get();
        // ViewPager2's FragmentStateAdapter tags its fragments "f" plus the item id, so f0 is the
        // restored page 0, which must come back with its row.
        waitUntil(() -> again.getSupportFragmentManager().findFragmentByTag("f0") != null);
        assertEquals(1, ((ListFragment<?>) again.getSupportFragmentManager().findFragmentByTag("f0")).getAdapter().getData().size());
        // The rebuilt screen is finished, and the edit screen, which root still points into, is
        // used again for the transfer-only path.
        again.finish();
        click(button(root, "生成调拨单"));
        SubmitAllocationActivity s = open(SubmitAllocationActivity.class, started(SubmitAllocationActivity.class));
        // Generating only the transfer shows a single list, holding one row, instead of the pager.
        assertTrue(s.getV().recyclerView.isShown());
        assertEquals(1, s.getV().recyclerView.getAdapter().getItemCount());
        tap(s, R.id.btn_submit);
        assertEquals("确定提交调拨单？", shadowMessage(ShadowAlertDialog.getLatestAlertDialog()));
        confirm();
        waitUntil(() -> "提交成功".equals(toast()) && s.isFinishing());
        // The server's transfer carries the car number typed above, and the demand is at status 4,
        // as after the purchase.
        JsonArray transfers = call(app, "transfers?demandNo=" + no, null).getAsJsonArray();
        assertEquals("浙A12345", transfers.get(0).getAsJsonObject().get("carNumber").getAsString());
        assertEquals(4, status(app, no));
    }

    /** A transfer (3 bags) and a purchase order (7) made from a demand through the server. */
    private String documents() throws Exception {
        String no = Fixture.demand(app, false);
        call(app, "transfers", "{\"demandOrderNo\":\"" + no + "\",\"demandGoodsRespDtoList\":[{\"skuId\":101,\"type\":0,\"quantity\":3}]}");
        call(app, "demands/" + no + "/purchase", "{\"items\":[{\"skuNo\":\"" + skuNo(no) + "\",\"type\":0,\"quantity\":7}]}");
        return no;
    }

    private String skuNo(String demandNo) {
        // Reads the skuNo of the demand's first item line.
        return call(app, "demands/" + demandNo, null).getAsJsonObject().getAsJsonArray("materialDemandOrderItemRespDtoList")
                .get(0).getAsJsonObject().get("skuNo").getAsString();
    }

    @Test
    public void transferListOpensOneAndClosesItWithAReason() throws Exception {
        String no = documents();
        // Only one transfer exists here, so get(0) is it.
        String transferNo = call(app, "transfers", null).getAsJsonArray().get(0).getAsJsonObject().get("transferNo").getAsString();
        // Same default-argument bridge as elsewhere: mask 2 leaves the int at its default, and the
        // pager is then expected on page 1.
        AllocationActivity.Companion.start$default(AllocationActivity.Companion, AppRule.context(), 0, 2, null);
        AllocationActivity a = open(AllocationActivity.class, next());
        waitUntil(() -> a.getV().viewPager.getAdapter() != null && a.getV().viewPager.getCurrentItem() == 1);
        AllocationFragment waiting = (AllocationFragment) ((FragmentStatePagerAdapter) a.getV().viewPager.getAdapter()).getItem(1);
        waitUntil(() -> waiting.getAdapter().getData().size() == 1);
        click(Fixture.row(Fixture.list(waiting), 0));
        AllocationDetailActivity detail = open(AllocationDetailActivity.class, started(AllocationDetailActivity.class));
        // The detail is ready once it shows the transfer number; tv_price is awaited too because
        // it is checked next, and for a transfer it is invisible.
        waitUntil(() -> button(detail.getWindow().getDecorView(), transferNo) != null && detail.findViewById(R.id.tv_price) != null);
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.tv_price).getVisibility());

        // Close is pressed on the list row, not on the detail, so the reason screen answers to the
        // list activity; an empty reason is refused with a toast.
        click(Fixture.row(Fixture.list(waiting), 0).findViewById(R.id.tv_close));
        Intent opened = next();
        input(a, opened, "");
        assertEquals("请填写关闭原因", toast());
        input(a, opened, "改用采购");
        // The server then reports the transfer as closed, and the demand, which still has its
        // purchase order, is at status 3.
        waitUntil(() -> "已关闭".equals(call(app, "transfers/" + transferNo, null).getAsJsonObject().get("statusDesc").getAsString()));
        assertEquals(3, status(app, no));
    }

    @Test
    public void transferPagesKeepTheirStatusWhenTheScreenIsRecreated() throws Exception {
        String no = Fixture.demand(app, false);
        // Two transfers, of 3 and 7 bags, are made and the first one listed is closed, so page 1
        // is expected to hold a single row.
        for (int quantity : new int[]{3, 7}) {
            call(app, "transfers", "{\"demandOrderNo\":\"" + no + "\",\"demandGoodsRespDtoList\":[{\"skuId\":101,\"type\":0,\"quantity\":" + quantity + "}]}");
        }
        String closed = call(app, "transfers", null).getAsJsonArray().get(0).getAsJsonObject().get("transferNo").getAsString();
        call(app, "transfers/" + closed + "/close", "{\"cancelRemark\":\"改用采购\"}");
        AllocationActivity.Companion.start$default(AllocationActivity.Companion, AppRule.context(), 0, 2, null);
        Intent intent = next();
        // The screen is built through a controller so that, once its pager has an adapter, its
        // state can be saved and the screen rebuilt from that Bundle with the same Intent.
        ActivityController<AllocationActivity> screen = Robolectric.buildActivity(AllocationActivity.class, intent).setup();
        waitUntil(() -> screen.get().getV().viewPager.getAdapter() != null);
        Bundle saved = new Bundle();
        screen.saveInstanceState(saved).pause().stop().destroy();
        AllocationActivity a = Robolectric.buildActivity(AllocationActivity.class, intent).setup(saved).get();
        ViewPager pager = a.getV().viewPager;
        waitUntil(() -> pager.getAdapter() != null && pager.getCurrentItem() == 1);
        // instantiateItem answers the fragment the pager already holds for page 1 when there is
        // one, so this reads the restored page.
        ListFragment<?> waiting = (ListFragment<?>) pager.getAdapter().instantiateItem(pager, 1);
        waitUntil(() -> waiting.getAdapter().getData().size() == 1);
    }

    @Test
    public void documentsLinkedToADemand() throws Exception {
        String no = documents();
        DemandDetailActivity d = detail(() -> DemandDetailActivity.Companion.start(AppRule.context(), no, false));
        // A demand with a transfer and a purchase shows tv_right with its linked-documents label,
        // and clicking it opens the linked documents screen.
        assertEquals("查看关联单据", AppRule.text(d, R.id.tv_right));
        click(d.findViewById(R.id.tv_right));
        PurchaseAllocationActivity p = open(PurchaseAllocationActivity.class, started(PurchaseAllocationActivity.class));
        assertEquals("关联的单据", p.getV().titleBar.getTitle().toString());
        waitUntil(() -> p.getV().viewPager.getAdapter() != null);
        // Page 0 lists purchase orders and page 1 transfers. The pager moves to page 1 without
        // smooth scrolling before the wait for both pages to hold their single row.
        FragmentStatePagerAdapter pages = (FragmentStatePagerAdapter) p.getV().viewPager.getAdapter();
        ListFragment<?> purchases = (ListFragment<?>) pages.getItem(0);
        ListFragment<?> transfers = (ListFragment<?>) pages.getItem(1);
        p.getV().viewPager.setCurrentItem(1, false);
        waitUntil(() -> purchases.getAdapter().getData().size() == 1 && transfers.getAdapter().getData().size() == 1);
    }
}
