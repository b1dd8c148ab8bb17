/*
 * The spec dialog helpers here are shared with CategoryTest, which calls waitForSpecDialog and
 * plus directly. Both tests open their screen from the recorded intent through HomeTest.started.
 * The scan test runs without an account until the first add sends it to login, then logs in and
 * adds again from the same row. The coupon test logs in first and searches within the coupon's
 * goods before adding one.
 */
package com.calrelor.shoppingmall.home;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrelor.shoppingmall.AppRule;
import com.calrelor.shoppingmall.R;
import com.calrelor.shoppingmall.databinding.ActivityCouponGoodsBinding;
import com.calrelor.shoppingmall.enity.GoodsBean;
import com.calrelor.shoppingmall.ui.activity.CouponGoodsActivity;
import com.calrelor.shoppingmall.ui.activity.GoodsDetailActivity;
import com.calrelor.shoppingmall.ui.activity.LoginActivity;
import com.calrelor.shoppingmall.ui.activity.ScanResultActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The scan results and a coupon's goods: both add to the cart through the spec dialog. */
@RunWith(RobolectricTestRunner.class)
public class GoodsListTest {
    @Rule
    public AppRule app = new AppRule();

    /** Adds one of the first sku through the spec dialog opened from the row's add button. */
    static void addOne(View add) {
        AppRule.click(add);
        waitForSpecDialog();
        plus(0);
        AppRule.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        // This waits for a different toast text from the one CategoryTest waits for after
        // confirming the dialog.
        AppRule.waitUntil(() -> "已同步至购物车".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits for the spec dialog (the loading dialog of the request shows first). */
    static void waitForSpecDialog() {
        // The request's loading dialog is the latest dialog at first, so the check also requires
        // the spec rows; isShowing skips a dialog that was already dismissed.
        AppRule.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.ll_specs) != null);
    }

    /** Taps "+" on the spec dialog's row. */
    static void plus(int row) {
        // The rows are the direct children of ll_specs, in spec order.
        ViewGroup rows = ShadowDialog.getLatestDialog().findViewById(R.id.ll_specs);
        AppRule.click(rows.getChildAt(row).findViewById(R.id.tv_plus));
    }

    @Test
    public void scanResultsAddToTheCart() throws Exception {
        // A scan result is built by hand, as the scanner would pass it to the results screen.
        GoodsBean helmet = new GoodsBean();
        helmet.setId(14);
        helmet.setSpuNameExt("3M ABS安全帽");
        helmet.setSpecHigh(1);
        ScanResultActivity.Companion.start(AppRule.context(), Collections.singletonList(helmet));
        ScanResultActivity scan = Robolectric.buildActivity(ScanResultActivity.class, HomeTest.started(ScanResultActivity.class)).setup().get();
        View row = CategoryTest.row(scan.getV().recyclerView, 0);
        assertEquals("3M ABS安全帽", ((TextView) row.findViewById(R.id.spu_name)).getText().toString());
        // Without an account, the add button leads to login instead of the dialog.
        AppRule.click(row.findViewById(R.id.addToCart));
        HomeTest.started(LoginActivity.class);
        app.login("13800000002");
        addOne(row.findViewById(R.id.addToCart));
        // After one add, the row's badge reads 1.
        assertEquals("1", ((TextView) row.findViewById(R.id.quantity_badge)).getText().toString());
        AppRule.click(row);
        assertEquals(14, HomeTest.started(GoodsDetailActivity.class).getIntExtra("id", 0));
    }

    @Test
    public void couponGoodsAreSearchedAndAdded() throws Exception {
        app.login("13800000002");
        // Opens the goods for coupon id 3; the tip text is built from the coupon name.
        CouponGoodsActivity.Companion.start(AppRule.context(), "涂料满1000减120", 3);
        Intent intent = HomeTest.started(CouponGoodsActivity.class);
        CouponGoodsActivity activity = Robolectric.buildActivity(CouponGoodsActivity.class, intent).setup().get();
        ActivityCouponGoodsBinding v = activity.getV();
        AppRule.waitUntil(() -> activity.getVm().getGoodsList().getValue() != null);
        assertEquals("以下商品可使用涂料满1000减120优惠券", v.tvTip.getText().toString());
        assertEquals(2, v.recyclerView.getAdapter().getItemCount());

        List<GoodsBean> before = activity.getVm().getGoodsList().getValue();
        v.etSearch.setText("乳胶");
        AppRule.click(v.tvSearch);
        // The search replaces the LiveData value with a new list, so the wait compares by identity
        // against the earlier list.
        AppRule.waitUntil(() -> activity.getVm().getGoodsList().getValue() != before);
        assertEquals(1, v.recyclerView.getAdapter().getItemCount());
        View row = CategoryTest.row(v.recyclerView, 0);
        assertTrue(((TextView) row.findViewById(R.id.tv_name)).getText().toString().contains("乳胶漆"));
        addOne(row.findViewById(R.id.iv_add));
        assertEquals("1", ((TextView) row.findViewById(R.id.tv_cart_count)).getText().toString());
    }
}
