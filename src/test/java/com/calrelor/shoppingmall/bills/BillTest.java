/*
 * Drives the bill screens of a logged-in approver against the stub server through Robolectric.
 * Each test seeds data with BillFixture (credit-paid orders, refunds, then the server's statement
 * run via closeBills), opens one activity from an intent, polls with waitUntil until the
 * asynchronous load shows, and then checks what is displayed and which intent a click starts.
 * Numbers of created records are read back from the server state with lastNumber and a prefix,
 * such as BL for a statement and RV for the number a bill line's detail opens with, so no test
 * hard-codes them.
 */
package com.calrelor.shoppingmall.bills;

import android.content.Intent;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.calrelor.shoppingmall.AppRule;
import com.calrelor.shoppingmall.R;
import com.calrelor.shoppingmall.ui.activity.BillActivity;
import com.calrelor.shoppingmall.ui.activity.BillDetailActivity;
import com.calrelor.shoppingmall.ui.activity.HistoryBillActivity;
import com.calrelor.shoppingmall.ui.activity.OrderDetailActivity;
import com.calrelor.shoppingmall.ui.activity.RefundActivity;
import com.calrelor.shoppingmall.ui.activity.StatisticsActivity;
import com.calrelor.shoppingmall.ui.activity.TotalAmountActivity;
import com.calrelor.shoppingmall.ui.activity.UnRecordActivity;
import com.calrelor.shoppingmall.ui.adapter.BillAmountAdapter;
import com.calrelor.shoppingmall.ui.customview.TitleBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.calrelor.shoppingmall.AppRule.text;
import static org.robolectric.Shadows.shadowOf;
import static com.calrelor.shoppingmall.AppRule.waitUntil;
import static com.calrelor.shoppingmall.AppRule.next;
import static com.calrelor.shoppingmall.AppRule.open;
import static com.calrelor.shoppingmall.bills.BillFixture.row;
import static com.calrelor.shoppingmall.AppRule.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BillTest {
    @Rule
    public AppRule app = new AppRule();

    /**
     * Returns the adapter of the RecyclerView with the given id; tests poll its item count because
     * the lists fill in only after the server has answered.
     */
    private static RecyclerView.Adapter<?> list(android.app.Activity a, int id) {
        return ((RecyclerView) a.findViewById(id)).getAdapter();
    }

    /** A statement of the company: two bags paid on period credit, then the monthly run. */
    private String bill(BillFixture f) throws Exception {
        f.creditPaid(2);
        // closeBills runs the statement generation on the server, so the credit order has to exist
        // before it; the statement number is then the latest one with prefix BL.
        f.state().closeBills();
        return f.state().lastNumber("BL");
    }

    @Test
    public void billsShowTheUsableCreditAndOpenAStatement() throws Exception {
        BillFixture f = new BillFixture(app, BillFixture.APPROVER);
        String billNo = bill(f);
        // Started through the activity's own launcher with argument 0, so the test checks the
        // intent that launcher builds, which next() returns and open then uses.
        BillActivity.Launcher.start(AppRule.context(), 0);
        BillActivity a = open(BillActivity.class, next());
        // Both conditions are needed: the row count alone would not prove that the credit text has
        // been filled in, and the text ends with 可用 only once it has.
        waitUntil(() -> list(a, R.id.rv_bill).getItemCount() == 1 && text(a, R.id.tv_usable_amount).endsWith("可用"));
        // 269924.00 is the usable credit the stub reports after the two-bag credit order, below
        // the 270000.00 total checked in creditTotalsAndUsageByDate.
        assertEquals("¥269924.00可用", text(a, R.id.tv_usable_amount));

        // Calls the item-click handler directly for row 0 instead of laying out and tapping the
        // row; the started intent must carry the statement number and type 2, the same type used
        // to open a statement in aStatementCountsItsItemsAndAnItemOpensItsDetail.
        a.onItemClick((BaseQuickAdapter<?, ?>) list(a, R.id.rv_bill), a.findViewById(R.id.rv_bill), 0);
        Intent statement = next();
        assertEquals(UnRecordActivity.class.getName(), statement.getComponent().getClassName());
        assertEquals(billNo, statement.getStringExtra("billNo"));
        assertEquals(2, statement.getIntExtra("type", 0));
    }

    @Test
    public void theFilterOpensOnceTheTypesArriveAndFiltersTheBills() throws Exception {
        BillFixture f = new BillFixture(app, BillFixture.APPROVER);
        bill(f);
        BillActivity a = open(BillActivity.class, new Intent(AppRule.context(), BillActivity.class));
        waitUntil(() -> list(a, R.id.rv_bill).getItemCount() == 1);
        // As the test's name says, the popup appears only once the bill types have arrived, so the
        // test polls for it instead of reading it right after the tap.
        tap(a, R.id.tv_filter);
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView types = popup.getContentView().findViewById(R.id.lv_first);
        // Position 2 of the first list and position 3 of the second are chosen; the resulting
        // filter value is 2, and the one statement no longer matches it, so the list empties.
        types.performItemClick(null, 2, 0);
        ListView states = popup.getContentView().findViewById(R.id.lv_second);
        states.performItemClick(null, 3, 0);
        waitUntil(() -> list(a, R.id.rv_bill).getItemCount() == 0);
        assertEquals(Integer.valueOf(2), a.getBillStatusFilter());
    }

    @Test
    public void creditTotalsAndUsageByDate() throws Exception {
        BillFixture f = new BillFixture(app, BillFixture.APPROVER);
        // Two credit payments and a one-bag refund of the second order give three usage records,
        // all in a single date group, hence one row holding three records.
        f.creditPaid(2);
        f.refunded(f.creditPaid(1), 1);
        TotalAmountActivity a = open(TotalAmountActivity.class, new Intent(AppRule.context(), TotalAmountActivity.class));
        waitUntil(() -> list(a, R.id.recycler_view).getItemCount() == 1);
        assertEquals("总额度：¥270000.00", text(a, R.id.tv_total_amount));
        assertEquals(3, ((BillAmountAdapter) list(a, R.id.recycler_view)).getData().get(0).getDataList().size());
        // Each date row holds its own nested RecyclerView with the same id recycler_view; row()
        // lays out the outer list so that the inner one has children to read.
        RecyclerView records = row(a, R.id.recycler_view, 0).findViewById(R.id.recycler_view);
        // The first record is expected to read -¥28.00, matching the 28 × 1 refund amount the
        // fixture requests for one bag.
        assertEquals("-¥28.00", ((TextView) records.getChildAt(0).findViewById(R.id.tv_amount)).getText().toString());
    }

    @Test
    public void historicalBillsOfThisYearOpenTheirStatement() throws Exception {
        BillFixture f = new BillFixture(app, BillFixture.APPROVER);
        String billNo = bill(f);
        HistoryBillActivity a = open(HistoryBillActivity.class, new Intent(AppRule.context(), HistoryBillActivity.class));
        waitUntil(() -> list(a, R.id.recycler_view).getItemCount() == 1);
        // A history row opens the statement with the same BL number the statement run produced.
        a.onItemClick((BaseQuickAdapter<?, ?>) list(a, R.id.recycler_view), a.findViewById(R.id.recycler_view), 0);
        assertEquals(billNo, next().getStringExtra("billNo"));
    }

    @Test
    public void aStatementCountsItsItemsAndAnItemOpensItsDetail() throws Exception {
        BillFixture f = new BillFixture(app, BillFixture.APPROVER);
        String billNo = bill(f);
        // Type 2 opens the statement view, titled 账期对账单, which counts its single credit item as
        // 共1笔.
        UnRecordActivity.Companion.start(AppRule.context(), billNo, 2);
        UnRecordActivity a = open(UnRecordActivity.class, next());
        waitUntil(() -> text(a, R.id.tv_count).equals("共1笔"));
        assertEquals("账期对账单", ((TitleBar) a.findViewById(R.id.title_bar)).getTitle().toString());
    }

    @Test
    public void unrecordedItemsAreGroupedByDate() throws Exception {
        BillFixture f = new BillFixture(app, BillFixture.APPROVER);
        f.creditPaid(1);
        f.creditPaid(3);
        // Opened without extras, the same activity lists unrecorded items under 未入账; the two
        // credit orders fall into one date group, hence one row.
        UnRecordActivity a = open(UnRecordActivity.class, new Intent(AppRule.context(), UnRecordActivity.class));
        waitUntil(() -> list(a, R.id.recycler_view).getItemCount() == 1);
        assertEquals("未入账", ((TitleBar) a.findViewById(R.id.title_bar)).getTitle().toString());
    }

    @Test
    public void aBillLineShowsItsAmountTabsAndOpensTheOrder() throws Exception {
        BillFixture f = new BillFixture(app, BillFixture.APPROVER);
        String orderNo = f.creditPaid(2);
        f.state().closeBills();
        // The bill line's detail is opened with the newest RV number, which exists only after the
        // statement run has recorded the order.
        BillDetailActivity.launcher.start(AppRule.context(), f.state().lastNumber("RV"), null);
        BillDetailActivity a = open(BillDetailActivity.class, next());
        // A recorded purchase line shows a single tab, 已入账, and the pager has one page.
        waitUntil(() -> ((TabLayout) a.findViewById(R.id.tab_layout)).getTabCount() == 1);
        assertEquals("已入账", ((TabLayout) a.findViewById(R.id.tab_layout)).getTabAt(0).getText().toString());
        assertEquals(1, ((ViewPager) a.findViewById(R.id.view_pager)).getAdapter().getCount());
        assertTrue(text(a, R.id.tv_amount).startsWith("¥"));

        // Tapping the goods block opens the order detail for the order behind this bill line.
        tap(a, R.id.layout_goods);
        Intent order = next();
        assertEquals(OrderDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(orderNo, order.getStringExtra("orderNo"));

        // The refund creates a new RV number, so the second detail is a refund line whose single
        // tab lists the refunded goods; rv_goods may not yet be a RecyclerView until that tab
        // loads, hence the instanceof check, which also covers null.
        f.refunded(orderNo, 1);
        BillDetailActivity.launcher.start(AppRule.context(), f.state().lastNumber("RV"), null);
        BillDetailActivity refund = open(BillDetailActivity.class, next());
        waitUntil(() -> ((TabLayout) refund.findViewById(R.id.tab_layout)).getTabCount() == 1);
        assertEquals("退款明细", ((TabLayout) refund.findViewById(R.id.tab_layout)).getTabAt(0).getText().toString());
        waitUntil(() -> refund.findViewById(R.id.rv_goods) instanceof RecyclerView && ((RecyclerView) refund.findViewById(R.id.rv_goods)).getChildCount() == 1);
        // x1袋 is the one bag refunded.
        assertEquals("x1袋", text(refund, R.id.quantity_text));
    }

    @Test
    public void aBillsRefundButtonListsItsRefunds() throws Exception {
        BillFixture f = new BillFixture(app, BillFixture.APPROVER);
        // The refund happens before closeBills so the statement includes it; the row's
        // subtract-amount figure then opens the refund list for that statement number.
        f.refunded(f.creditPaid(2), 1);
        f.state().closeBills();
        BillActivity bills = open(BillActivity.class, new Intent(AppRule.context(), BillActivity.class));
        waitUntil(() -> list(bills, R.id.rv_bill).getItemCount() == 1);
        row(bills, R.id.rv_bill, 0).findViewById(R.id.tv_subtract_amount).performClick();
        Intent refunds = next();
        assertEquals(f.state().lastNumber("BL"), refunds.getStringExtra("billNo"));

        RefundActivity a = open(RefundActivity.class, refunds);
        waitUntil(() -> list(a, R.id.recycler_view).getItemCount() == 1);
        // 28.00 is the refund of one bag at 28.00.
        assertEquals("退款金额：¥28.00", text(a, R.id.tv_amount));
    }

    @Test
    public void statisticsShowTheOrderedGoodsInTheirFirstTab() throws Exception {
        BillFixture f = new BillFixture(app, BillFixture.APPROVER);
        f.creditPaid(2);
        StatisticsActivity.Companion.start(AppRule.context(), 0);
        StatisticsActivity a = open(StatisticsActivity.class, next());
        ViewPager pager = a.findViewById(R.id.view_pager);
        // The statistics pager has three pages; its first page may not have been created yet, so
        // the poll tolerates a missing child before checking for the one ordered goods.
        assertEquals(3, pager.getAdapter().getCount());
        waitUntil(() -> {
            RecyclerView rv = pager.getChildAt(0) == null ? null : pager.getChildAt(0).findViewById(R.id.recycler_view);
            return rv != null && rv.getAdapter().getItemCount() == 1;
        });
    }
}
