/*
 * Tests two screens from the user's own area: the coupon list and the browsing history. The coupon
 * test opens MyCouponActivity through its launcher, checks the counts in the tab labels and
 * follows a coupon's use button to the goods it applies to. The history test first views two goods
 * through the API so the server records them. It then checks that they are grouped under one day,
 * that a row opens the goods page, and that edit mode can select and delete everything.
 */
package com.calrelor.shoppingmall.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrelor.shoppingmall.AppRule;
import com.calrelor.shoppingmall.R;
import com.calrelor.shoppingmall.databinding.ActivityMyCouponBinding;
import com.calrelor.shoppingmall.databinding.ActivityMyHistoryBinding;
import com.calrelor.shoppingmall.enity.MyHistoryBean;
import com.calrelor.shoppingmall.ui.activity.CouponGoodsActivity;
import com.calrelor.shoppingmall.ui.activity.GoodsDetailActivity;
import com.calrelor.shoppingmall.ui.activity.MyCouponActivity;
import com.calrelor.shoppingmall.ui.activity.MyHistoryActivity;
import com.calrelor.shoppingmall.ui.adapter.HistoryAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.HashMap;
import java.util.List;

import app.common.core.net.RetrofitManager;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CouponHistoryTest {
    @Rule
    public AppRule app = new AppRule();

    @Test
    public void myCouponsOpenTheGoodsTheyApplyTo() throws Exception {
        app.login("13800000001");
        MyCouponActivity.launcher.start(AppRule.context());
        // HomeTest.started finds the recorded start among any others.
        MyCouponActivity activity = Robolectric.buildActivity(MyCouponActivity.class, HomeTest.started(MyCouponActivity.class)).setup().get();
        ActivityMyCouponBinding v = activity.getV();
        AppRule.waitUntil(() -> v.tabLayout.getTabCount() == 2);
        // The tab labels carry the count of coupons in each state: one unused, none unavailable.
        assertEquals("未使用(1)", v.tabLayout.getTabAt(0).getText().toString());
        assertEquals("不可用(0)", v.tabLayout.getTabAt(1).getText().toString());
        AppRule.settle();
        // The view pager's first child holds the first tab's page, which contains the coupon list.
        RecyclerView coupons = v.viewPager.getChildAt(0).findViewById(R.id.recyclerView);
        View coupon = CategoryTest.row(coupons, 0);
        assertEquals("新人专享满100减10", ((TextView) coupon.findViewById(R.id.tvName)).getText().toString());
        AppRule.click(coupon.findViewById(R.id.tvUse));
        Intent goods = HomeTest.started(CouponGoodsActivity.class);
        // The coupon's id is passed on under "id" to the goods screen.
        assertEquals(4, goods.getIntExtra("id", 0));
    }

    @Test
    public void historyGroupsTheGoodsViewedAndDeletesTheSelected() throws Exception {
        app.login("13800000002");
        for (int spuId : new int[]{5, 14}) {
            // Fetching the details as a logged-in user records a view on the server; blockingFirst
            // makes each fetch finish before the history is loaded.
            RetrofitManager.getInstance().getApiService().getGoodsDetail(spuId, new HashMap<>()).blockingFirst();
        }
        MyHistoryActivity activity = Robolectric.buildActivity(MyHistoryActivity.class, new Intent(AppRule.context(), MyHistoryActivity.class)).setup().get();
        ActivityMyHistoryBinding v = activity.getV();
        // The adapter's list is read once, so the wait below depends on the adapter filling this
        // same list.
        List<MyHistoryBean> days = ((HistoryAdapter) v.recyclerView.getAdapter()).getData();
        AppRule.waitUntil(() -> days.size() == 1);
        assertEquals(2, days.get(0).getGoodsList().size());
        // The goods viewed last, 14, comes first.
        assertEquals(14, days.get(0).getGoodsList().get(0).getTrackSpuDto().getId());

        RecyclerView goods = CategoryTest.row(v.recyclerView, 0).findViewById(R.id.rv_goods);
        // The second goods row opens the goods page.
        AppRule.click(CategoryTest.row(goods, 1));
        HomeTest.started(GoodsDetailActivity.class);

        AppRule.click(v.tvEdit);
        assertEquals(View.VISIBLE, v.layoutBottom.getVisibility());
        AppRule.click(v.ivSelectAll);
        // Select all marks both goods, so the delete label shows 2.
        assertEquals("删除(2)", v.tvDelete.getText().toString());
        AppRule.click(v.tvDelete);
        // Deleting asks for confirmation first; afterwards the list is empty and the edit button
        // is hidden.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRule.waitUntil(() -> days.isEmpty() && v.tvEdit.getVisibility() == View.GONE);
    }
}
