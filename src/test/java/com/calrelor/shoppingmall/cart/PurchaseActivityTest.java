/*
 * Drives the cart activity against the stub server: a test logs in, puts goods into the server
 * cart through Shop, opens PurchaseActivity from the intent its start method builds and waits for
 * the totals line to fill. Rows are nested lists, groups holding goods holding lines, so the
 * helpers lay out the outer list afresh and dig down by index before each tap. Results are checked
 * both on screen and in the cart the server returns, polling with waitUntil where the app saves
 * changes asynchronously.
 */
package com.calrelor.shoppingmall.cart;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calrelor.shoppingmall.AppRule;
import com.calrelor.shoppingmall.R;
import com.calrelor.shoppingmall.enity.PurchaseItemBean;
import com.calrelor.shoppingmall.ui.activity.ConfirmOrderActivity;
import com.calrelor.shoppingmall.ui.activity.EditGoodsActivity;
import com.calrelor.shoppingmall.ui.activity.GoodsDetailActivity;
import com.calrelor.shoppingmall.ui.activity.PurchaseActivity;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static com.calrelor.shoppingmall.cart.PurchaseTabTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The cart screen of the newer screens (PurchaseActivity). */
@RunWith(RobolectricTestRunner.class)
public class PurchaseActivityTest {
    @Rule
    public AppRule app = new AppRule();

    /** Opens the cart as PurchaseActivity.start does and waits for its totals. */
    static PurchaseActivity open() {
        PurchaseActivity.start(AppRule.context());
        // start only records the intent under Robolectric; building the activity from it runs the
        // screen, and tv_count stays empty until the cart has loaded.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PurchaseActivity cart = Robolectric.buildActivity(PurchaseActivity.class, intent).setup().get();
        AppRule.waitUntil(() -> cart.findViewById(R.id.tv_count) != null && !AppRule.text(cart, R.id.tv_count).isEmpty());
        return cart;
    }

    /** The rows (one per coupon, the goods without one, the invalid goods), laid out afresh. */
    static RecyclerView rows(PurchaseActivity cart) {
        RecyclerView rows = cart.findViewById(R.id.recycler_view);
        // Measuring with 0 specs and laying out 5000 pixels tall lets every row be bound, so
        // getChildAt can reach rows below the first.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 5000);
        return rows;
    }

    /**
     * Returns goods view number goods inside row row; line goes one level deeper to a single line
     * of that goods and returns its view with the given id.
     */
    static View goods(PurchaseActivity cart, int row, int goods) {
        return ((RecyclerView) rows(cart).getChildAt(row).findViewById(R.id.rv_goods)).getChildAt(goods);
    }

    static View line(PurchaseActivity cart, int row, int goods, int line, int id) {
        return ((RecyclerView) goods(cart, row, goods).findViewById(R.id.rv_items)).getChildAt(line).findViewById(id);
    }

    /**
     * Returns the first line of the given effective group in the cart the server now holds,
     * fetched anew on each call so polls see saved changes.
     */
    static JsonObject serverLine(AppRule app, int group) {
        return Shop.cart(app).getAsJsonArray("effective").get(group).getAsJsonObject().getAsJsonArray("userPurchaseDtoList")
                .get(0).getAsJsonObject();
    }

    /** Two goods in the cart and one taken off sale. */
    private PurchaseActivity withAnInvalidGoods() throws Exception {
        app.login(Shop.BUYER);
        Shop.cart(app, 101, 2, 301, 3, 701, 1);
        // Taking one goods off sale leaves two valid goods and one invalid goods in the cart.
        app.server.state().setOnSale(7, false);
        return open();
    }

    @Test
    public void showsTheCartWithItsTotalsAndOpensAGoods() throws Exception {
        PurchaseActivity cart = withAnInvalidGoods();
        // 2种5件 counts the two valid goods and their 2 + 3 pieces; the off-sale one is left out.
        assertEquals("2种5件", AppRule.text(cart, R.id.tv_count));
        assertEquals("¥95.50", AppRule.text(cart, R.id.tv_total));
        assertEquals("另需配送费20.00", AppRule.text(cart, R.id.tv_fee));
        // The freight tip shows the shortfall to the threshold: 500.00 − 95.50 = 424.50.
        assertEquals("满500.00免运费，还差424.50元", AppRule.text(cart, R.id.tv_tips));
        // Invalid goods form the last row, marked with tv_invalid.
        int last = rows(cart).getChildCount() - 1;
        assertEquals(View.VISIBLE, goods(cart, last, 0).findViewById(R.id.tv_invalid).getVisibility());
        assertTrue(((android.widget.TextView) goods(cart, last, 0).findViewById(R.id.tv_spu_name)).getText().toString().contains("电线"));

        tap(goods(cart, 0, 0));
        assertEquals(GoodsDetailActivity.class.getName(), shadowOf(cart).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aCustomGoodsLineOpensItsForm() throws Exception {
        app.login(Shop.BUYER);
        int id = Shop.customGoods(app, "防水卷材").get("id").getAsInt();
        PurchaseActivity cart = open();
        tap(goods(cart, 0, 0));
        Intent form = shadowOf(cart).getNextStartedActivity();
        assertEquals(EditGoodsActivity.class.getName(), form.getComponent().getClassName());
        // A custom goods line opens its edit form instead of a goods detail, carrying the id the
        // server gave it.
        assertEquals(id, form.getIntExtra("", -1));
    }

    @Test
    public void changesQuantitiesAndChecksLines() throws Exception {
        app.login(Shop.BUYER);
        Shop.cart(app, 402, 12);
        PurchaseActivity cart = open();
        // Increasing from 12 is refused with 库存不足; one decrease leaves 11, and unchecking the only
        // line drops the counts to zero and saves selectedStatus 0 on the server.
        tap(line(cart, 0, 0, 0, R.id.btn_increase));
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
        tap(line(cart, 0, 0, 0, R.id.btn_decrease));
        tap(line(cart, 0, 0, 0, R.id.iv_select));
        assertEquals("0种0件", AppRule.text(cart, R.id.tv_count));
        AppRule.waitUntil(() -> serverLine(app, 0).get("selectedStatus").getAsInt() == 0);
        assertEquals(11, serverLine(app, 0).get("quantity").getAsInt());
    }

    @Test
    public void decreasingAtOneRemovesTheLine() throws Exception {
        app.login(Shop.BUYER);
        Shop.cart(app, 101, 1);
        PurchaseActivity cart = open();
        // At quantity 1 a decrease deletes the line instead of going to 0, leaving no effective
        // groups.
        tap(line(cart, 0, 0, 0, R.id.btn_decrease));
        AppRule.waitUntil(() -> rows(cart).getChildCount() == 0);
        assertEquals(0, Shop.cart(app).getAsJsonArray("effective").size());
    }

    @Test
    public void deletesTheChosenLinesAndTheInvalidOnes() throws Exception {
        PurchaseActivity cart = withAnInvalidGoods();
        tap(cart.findViewById(R.id.tv_edit));
        // Lines start checked, so select-all here clears every check and delete has nothing to
        // remove.
        tap(cart.findViewById(R.id.iv_select_all));
        tap(cart.findViewById(R.id.tv_delete));
        assertEquals("您还没有选择要删除的商品哦", ShadowToast.getTextOfLatestToast());

        // Checking one line gives the one-kind confirmation; once saved, the server keeps one
        // effective group and the screen shows it plus the invalid row, which tv_clear_invalid
        // empties.
        tap(line(cart, 0, 0, 0, R.id.iv_select));
        tap(cart.findViewById(R.id.tv_delete));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确认删除这1种商品吗?", shadowOf(confirm).getMessage().toString());
        AppRule.click(confirm.getButton(AlertDialog.BUTTON_POSITIVE));
        AppRule.waitUntil(() -> Shop.cart(app).getAsJsonArray("effective").size() == 1);

        AppRule.waitUntil(() -> rows(cart).getChildCount() == 2);
        tap(goods(cart, 1, 0).findViewById(R.id.tv_clear_invalid));
        AppRule.waitUntil(() -> rows(cart).getChildCount() == 1);
        assertEquals(0, Shop.cart(app).getAsJsonArray("invalid").size());
    }

    @Test
    public void freeFreightAndChecksOutTheChosenLines() throws Exception {
        app.login(Shop.BUYER);
        Shop.cart(app, 101, 20, 301, 3);
        PurchaseActivity cart = open();
        // With these quantities the total passes the 500.00 threshold, so no delivery fee is
        // charged.
        assertEquals("免配送费", AppRule.text(cart, R.id.tv_fee));
        assertEquals("已满500.00免运费", AppRule.text(cart, R.id.tv_tips));
        tap(cart.findViewById(R.id.tv_settle));
        Intent order = shadowOf(cart).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), order.getComponent().getClassName());
        // Settle passes the two checked lines to order confirmation as a serializable list; after
        // select-all clears them, settling is refused with a toast.
        assertEquals(2, ((ArrayList<PurchaseItemBean>) order.getSerializableExtra("list")).size());

        tap(cart.findViewById(R.id.iv_select_all));
        tap(cart.findViewById(R.id.tv_settle));
        assertEquals("您还没有选择要结算的商品哦", ShadowToast.getTextOfLatestToast());
    }
}
