/*
 * Drives the demand screens under Robolectric against the server state that AppRule holds. Each
 * test places a demand through Fixture, opens a screen, acts through taps and the reason-input
 * screen, then checks toasts, views and the status the server reports. A screen is reached by
 * taking the Intent a tap started from next() and passing it to open().
 */
package com.calrelor.shoppingmall.demand;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.calrelor.shoppingmall.AppRule;
import com.calrelor.shoppingmall.R;
import com.calrelor.shoppingmall.ui.activity.DemandActivity;
import com.calrelor.shoppingmall.ui.activity.DemandDetailActivity;
import com.calrelor.shoppingmall.ui.activity.InputActivity;
import com.calrelor.shoppingmall.ui.activity.PurchaseActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import fragment.ListFragment;

import static com.calrelor.shoppingmall.AppRule.waitUntil;
import static com.calrelor.shoppingmall.demand.Fixture.detail;
import static com.calrelor.shoppingmall.AppRule.input;
import static com.calrelor.shoppingmall.AppRule.next;
import static com.calrelor.shoppingmall.AppRule.open;
import static com.calrelor.shoppingmall.demand.Fixture.status;
import static com.calrelor.shoppingmall.AppRule.tap;
import static com.calrelor.shoppingmall.AppRule.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The demand list, a demand's detail and its actions: cancel, approve, refuse, revoke, delete. */
@RunWith(RobolectricTestRunner.class)
public class DemandTest {
    /**
     * JUnit makes a new instance per test, so each test gets its own AppRule with login, server
     * state and the UI helpers used below.
     */
    @Rule
    public AppRule app = new AppRule();

    @Test
    public void listOpensTheDetailWithItsActions() throws Exception {
        // Without approval the demand is pending at once, so the list's first page shows it and
        // the detail offers cancel, purchase and transfer.
        String no = Fixture.demand(app, false);
        DemandActivity.Companion.start(AppRule.context());
        DemandActivity list = open(DemandActivity.class, next());
        ListFragment<?> page = (ListFragment<?>) list.getSupportFragmentManager().getFragments().get(0);
        waitUntil(() -> page.getAdapter().getData().size() == 1);
        // Clicking row 0 starts the detail, and its extras are read before it is opened. The
        // default true passed to getBooleanExtra makes the check fail if isApproval is missing,
        // rather than pass by accident.
        AppRule.click(Fixture.row(Fixture.list(page), 0));
        Intent opened = next();
        assertEquals(no, opened.getStringExtra("demandNo"));
        assertFalse(opened.getBooleanExtra("isApproval", true));

        DemandDetailActivity d = detail(() -> AppRule.context().startActivity(opened));
        assertEquals("待处理", d.getV().titleBar.getTitle().toString());
        assertTrue(AppRule.text(d, R.id.tv_demand_no).contains(no));
        // tv_right is hidden for a demand with nothing made from it yet, whereas in TransferTest a
        // demand with a transfer and a purchase shows it.
        assertEquals(View.GONE, d.findViewById(R.id.tv_right).getVisibility());
        for (View b : new View[]{d.getV().btnCancel, d.getV().btnPurchase, d.getV().btnTransfer, d.getV().layoutBottom}) {
            assertEquals(View.VISIBLE, b.getVisibility());
        }
        assertTrue(AppRule.text(d, R.id.tv_creator).contains(Fixture.MANAGER));

        // The row's own cancel and submit-again do what the detail's do.
        View cancel = Fixture.row(Fixture.list(page), 0).findViewById(R.id.tv_cancel);
        assertEquals("取消", ((TextView) cancel).getText().toString());
        AppRule.click(cancel);
        // The reason screen is answered on behalf of the list activity, which started it; status 5
        // is what the server reports once the cancel goes through.
        input(list, next(), "项目暂停");
        waitUntil(() -> "订单取消成功".equals(toast()) && status(app, no) == 5);
        // Fixture.row lays the list out again on every poll, so the check sees the row as it
        // stands after the cancel, with submit-again now shown.
        waitUntil(() -> Fixture.row(Fixture.list(page), 0).findViewById(R.id.btn_load_order).getVisibility() == View.VISIBLE);
        View again = Fixture.row(Fixture.list(page), 0).findViewById(R.id.btn_load_order);
        assertEquals("再次提交", ((TextView) again).getText().toString());
        AppRule.click(again);
        // Each poll takes one more started Intent from next(), so intents started before the
        // PurchaseActivity one are passed over.
        waitUntil(() -> { Intent i = next(); return i != null && PurchaseActivity.class.getName().equals(i.getComponent().getClassName()); });
    }

    @Test
    public void cancelNeedsAReason() throws Exception {
        String no = Fixture.demand(app, false);
        DemandDetailActivity d = detail(() -> DemandDetailActivity.Companion.start(AppRule.context(), no, false));
        tap(d, R.id.btn_cancel);
        Intent opened = next();
        assertEquals(InputActivity.class.getName(), opened.getComponent().getClassName());
        // An empty reason is refused with a toast, and the same Intent is then answered again with
        // a real reason.
        input(d, opened, "");
        assertEquals("请填写取消原因", toast());
        input(d, opened, "项目暂停");
        // The status is checked without waiting, so the server already holds 5 when input returns;
        // only the toast and the new title are awaited.
        assertEquals(5, status(app, no));
        waitUntil(() -> "订单取消成功".equals(toast()) && "已取消".equals(d.getV().titleBar.getTitle().toString()));
    }

    /** As the approval list opens it (isApproval): the approver refuses (a reason is needed), agrees; the applicant revokes, then deletes. */
    @Test
    public void approveRefuseRevokeAndDelete() throws Exception {
        // With approval required the demand waits for the manager, who is also the approver, so
        // the detail opened with isApproval true shows the approval block.
        String refused = Fixture.demand(app, true);
        DemandDetailActivity d = detail(() -> DemandDetailActivity.Companion.start(AppRule.context(), refused, true));
        assertEquals(View.VISIBLE, d.getV().layoutBpmList.getVisibility());
        tap(d, R.id.tv_refuse);
        Intent opened = next();
        input(d, opened, "");
        assertEquals("请填写驳回原因", toast());
        input(d, opened, "数量有误");
        // A refusal puts the demand at status 1 and brings up tv_delete.
        waitUntil(() -> status(app, refused) == 1 && d.getV().tvDelete.getVisibility() == View.VISIBLE);
        tap(d, R.id.tv_delete);
        // The server's demand list is already empty before the confirm dialog is answered;
        // pressing its positive button then finishes the detail.
        waitUntil(() -> Fixture.call(app, "demands", null).getAsJsonArray().size() == 0);
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(d::isFinishing);

        // Agreeing is done on a fresh demand, since the refused one is gone, and moves it to
        // status 2.
        String agreed = Fixture.demand(app, true);
        DemandDetailActivity a = detail(() -> DemandDetailActivity.Companion.start(AppRule.context(), agreed, true));
        tap(a, R.id.tv_agree);
        input(a, next(), "同意");
        waitUntil(() -> status(app, agreed) == 2);

        // Revoking, done by the same manager as applicant, puts a third demand at status 1, the
        // same status a refusal gives.
        String revoked = Fixture.demand(app, true);
        DemandDetailActivity r = detail(() -> DemandDetailActivity.Companion.start(AppRule.context(), revoked, true));
        tap(r, R.id.tv_revoke);
        input(r, next(), "重新提交");
        waitUntil(() -> status(app, revoked) == 1);
    }
}
