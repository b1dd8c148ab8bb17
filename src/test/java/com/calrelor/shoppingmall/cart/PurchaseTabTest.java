/*
 * Drives the cart tab of MainActivity under Robolectric against the test server. Each test fills
 * the buyer's cart through Shop, opens the tab with tab(), then reads the fragment's list and
 * labels or taps views inside its RecyclerView. row() and line() lay the list out again before
 * each lookup so the child views match the current list, and tap() runs pending main-looper work
 * before clicking. Results are checked on screen (totals, toasts, dialogs, started activities) and
 * on the server through Shop.cart(app).
 */
package com.calrelor.shoppingmall.cart;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.calrelor.shoppingmall.AppRule;
import com.calrelor.shoppingmall.R;
import com.calrelor.shoppingmall.enity.PurchaseItemBean;
import com.calrelor.shoppingmall.ui.activity.ConfirmOrderActivity;
import com.calrelor.shoppingmall.ui.activity.GoodsDetailActivity;
import com.calrelor.shoppingmall.ui.activity.MainActivity;
import com.calrelor.shoppingmall.ui.fragment.PurchaseFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The purchase list tab of the main screen (the older cart). */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTabTest {
    /**
     * JUnit builds a new test instance per test method, so each test gets its own AppRule with its
     * own server state, login and wait helpers.
     */
    @Rule
    public AppRule app = new AppRule();

    /** Opens the main screen on tab 3 as MainActivity.start(ctx, 3) does, and waits for the list. */
    static PurchaseFragment tab() {
        // start() only sends an Intent; the shadow application records it, and it is taken back
        // here so the activity is built with the same extras.
        MainActivity.start(AppRule.context(), 3);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // The fragment is looked up again on each check because it is attached only after setup,
        // and feeBean is only filled once the fee data has come back, so the total and fee labels
        // are set before any test reads them.
        AppRule.waitUntil(() -> fragment(main) != null && fragment(main).feeBean != null);
        AppRule.settle();
        return fragment(main);
    }

    /**
     * Answers null until the main screen has attached the fragment, which is why tab() polls for
     * it.
     */
    private static PurchaseFragment fragment(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof PurchaseFragment) return (PurchaseFragment) f;
        }
        return null;
    }

    /** The row of a goods, laid out afresh. */
    static View row(PurchaseFragment tab, int row) {
        // A RecyclerView only creates child views in a layout pass. The 1000 by 3000 box is tall
        // enough for the rows these tests put in the list, so the index given can be read as a
        // list position.
        tab.recyclerView.measure(0, 0);
        tab.recyclerView.layout(0, 0, 1000, 3000);
        return tab.recyclerView.getChildAt(row);
    }

    /** A view of a cart line: the row of a goods, then the line within it. */
    static View line(PurchaseFragment tab, int row, int line, int id) {
        View goods = row(tab, row);
        // layout_lines holds one child view per cart line of that goods, so line picks a cart line
        // by its position within the goods.
        return ((android.view.ViewGroup) goods.findViewById(R.id.layout_lines)).getChildAt(line).findViewById(id);
    }

    static void tap(View view) {
        // Runs main-looper work due within the next second and moves the clock with it, so updates
        // posted by the previous tap land before this click.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        AppRule.click(view);
    }

    /** Two goods in the cart and one taken off sale. */
    private PurchaseFragment withAnInvalidGoods() throws Exception {
        app.login(Shop.BUYER);
        // Pairs are skuId, quantity: 2 and 3 units on two goods, plus one unit of sku 701, whose
        // goods (spuId 7, as the test then checks) is taken off sale.
        Shop.cart(app, 101, 2, 301, 3, 701, 1);
        app.server.state().setOnSale(7, false);
        return tab();
    }

    @Test
    public void showsTheCartWithItsTotalsAndOpensAGoods() throws Exception {
        PurchaseFragment tab = withAnInvalidGoods();
        assertEquals(3, tab.purchaseList.size());
        // The off-sale goods is listed last, after the two effective ones.
        assertTrue(tab.purchaseList.get(2).isInvalidGoods);
        assertEquals(7, tab.purchaseList.get(2).spuId);
        // 2 kinds and 5 units come from the effective goods only, 2 + 3; the off-sale line's
        // single unit is not counted.
        assertEquals("2种5件", tab.tv_select_num.getText().toString());
        assertEquals("¥95.50", tab.tv_total_cost.getText().toString());
        assertEquals("另需配送费20.00", tab.tv_fee.getText().toString());
        assertEquals("满500.00免运费，还差424.50元", tab.tv_tips.getText().toString());

        tap(row(tab, 0));
        Intent detail = shadowOf(tab.requireActivity()).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
    }

    @Test
    public void changesQuantitiesWithinTheStock() throws Exception {
        app.login(Shop.BUYER);
        Shop.cart(app, 402, 12, 101, 1);
        PurchaseFragment tab = tab();
        // The goods with spuId 4 is found by its data rather than by assuming the list order.
        int row = tab.purchaseList.get(0).spuId == 4 ? 0 : 1;
        // Plus on the 12-unit line is refused for stock. Minus then brings it to 11, and its check
        // box takes it out of the selection, leaving only the other goods chosen: 1 kind, 1 unit.
        tap(line(tab, row, 0, R.id.tv_plus));
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
        tap(line(tab, row, 0, R.id.tv_minus));
        tap(line(tab, row, 0, R.id.iv_check));
        AppRule.waitUntil(() -> "1种1件".equals(tab.tv_select_num.getText().toString()));

        // Minus on a quantity of 1 asks to delete the line instead of going to 0.
        tap(line(tab, 1 - row, 0, R.id.tv_minus));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确认删除这个商品吗?", shadowOf(confirm).getMessage().toString());
        AppRule.click(confirm.getButton(AlertDialog.BUTTON_POSITIVE));
        AppRule.waitUntil(() -> tab.purchaseList.size() == 1);
        // The server keeps the quantity set by the earlier minus: 12 - 1 = 11.
        assertEquals(11, Shop.cart(app).getAsJsonArray("effective").get(0).getAsJsonObject().getAsJsonArray("userPurchaseDtoList")
                .get(0).getAsJsonObject().get("quantity").getAsInt());
    }

    @Test
    public void deletesTheChosenGoodsInEditMode() throws Exception {
        PurchaseFragment tab = withAnInvalidGoods();
        // tv_right switches to edit mode. Lines start chosen, so select all here clears them and
        // delete has nothing to remove.
        tap(tab.tv_right);
        tap(tab.tv_select_all);
        tap(tab.tv_delete);
        assertEquals("您还没有选择要删除的商品哦", ShadowToast.getTextOfLatestToast());

        // Choosing the one line of the first goods makes the dialog ask about 1 kind, and
        // confirming leaves two rows.
        tap(line(tab, 0, 0, R.id.iv_check));
        tap(tab.tv_delete);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确认删除这1种商品吗?", shadowOf(confirm).getMessage().toString());
        AppRule.click(confirm.getButton(AlertDialog.BUTTON_POSITIVE));
        AppRule.waitUntil(() -> tab.purchaseList.size() == 2);

        // The off-sale row, now at position 1, has its own delete button, and using it empties the
        // server's invalid list.
        tap(row(tab, 1).findViewById(R.id.tv_del));
        AppRule.waitUntil(() -> tab.purchaseList.size() == 1);
        assertEquals(0, Shop.cart(app).getAsJsonArray("invalid").size());
    }

    @Test
    public void freeFreightAndChecksOutTheChosenLines() throws Exception {
        app.login(Shop.BUYER);
        // 20 units of sku 101 and 3 of sku 301 reach the 500.00 free-freight mark.
        Shop.cart(app, 101, 20, 301, 3);
        PurchaseFragment tab = tab();
        assertEquals("免配送费", tab.tv_fee.getText().toString());
        assertEquals("已满500.00免运费", tab.tv_tips.getText().toString());
        tap(tab.tv_toPay);
        Intent order = shadowOf(tab.requireActivity()).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), order.getComponent().getClassName());
        // Both chosen lines reach the confirm screen in the serializable list extra.
        assertEquals(2, ((ArrayList<PurchaseItemBean>) order.getSerializableExtra("list")).size());

        tap(tab.tv_select_all);
        tap(tab.tv_toPay);
        assertEquals("您还没有选择要结算的商品哦", ShadowToast.getTextOfLatestToast());
    }
}
