/*
 * Checks how a message action is routed to a screen. Type 1 opens the web view with the action's
 * URL and title. Type 2 reads a page name from the openData JSON and opens the matching screen,
 * depending on login and account. The remaining cases tested start nothing. Each check pops the
 * next started intent, so actions and reads must line up one to one.
 */
package com.calrelor.shoppingmall.message;

import android.content.Intent;

import com.calrelor.shoppingmall.AppRule;
import com.calrelor.shoppingmall.enity.MessageActionBean;
import com.calrelor.shoppingmall.ui.activity.AfterSaleDetailActivity;
import com.calrelor.shoppingmall.ui.activity.BillActivity;
import com.calrelor.shoppingmall.ui.activity.DemandDetailActivity;
import com.calrelor.shoppingmall.ui.activity.GoodsDetailActivity;
import com.calrelor.shoppingmall.ui.activity.LoginActivity;
import com.calrelor.shoppingmall.ui.activity.MainActivity;
import com.calrelor.shoppingmall.ui.activity.MyCouponActivity;
import com.calrelor.shoppingmall.ui.activity.MyOrderActivity;
import com.calrelor.shoppingmall.ui.activity.OrderDetailActivity;
import com.calrelor.shoppingmall.ui.activity.ReceiptActivity;
import com.calrelor.shoppingmall.ui.activity.WebViewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class RouteTest {
    @Rule
    public AppRule app = new AppRule();

    /**
     * Builds an action with a fixed title, which the web route is expected to pass on as the page
     * title.
     */
    static MessageActionBean action(Integer openType, String openData) {
        MessageActionBean action = new MessageActionBean();
        action.setOpenType(openType);
        action.setOpenData(openData);
        action.setTitle("春季建材节");
        return action;
    }

    /**
     * Pops the next started intent and returns its class name, or null when nothing was started.
     */
    private static String next() {
        Intent intent = AppRule.nextStarted();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void mainRoutesTheActionItIsStartedWith() {
        MainActivity.start(AppRule.context(), 0, action(1, "http://www.mall.example/app/activity.html"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, AppRule.nextStarted()).setup().get();
        Intent web = AppRule.nextStarted();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://www.mall.example/app/activity.html", web.getStringExtra("url"));
        assertEquals("春季建材节", web.getStringExtra("title"));

        // The category page needs no login and reopens the main screen on tab 1.
        action(2, "{\"page\":\"category_page\",\"data\":{}}").actionIntent(main);
        Intent category = AppRule.nextStarted();
        assertEquals(MainActivity.class.getName(), category.getComponent().getClassName());
        assertEquals(1, category.getIntExtra("tab", -1));

        // While logged out, an order page routes to login instead of the order.
        action(2, "{\"page\":\"order_detail\",\"data\":{\"orderNo\":\"DD1\"}}").actionIntent(main);
        assertEquals(LoginActivity.class.getName(), next());
        // A goods page without spuNo, type 3, and a null type must all start nothing. One null
        // read covers all three only because none of them queued an intent.
        action(2, "{\"page\":\"goods_detail\",\"data\":{}}").actionIntent(main);
        action(3, "{\"page\":\"home_page\"}").actionIntent(main);
        action(null, "{\"page\":\"home_page\"}").actionIntent(main);
        assertNull(next());
    }

    @Test
    public void inAppPagesOpenTheirScreensForALoggedInUser() throws Exception {
        app.login("13800000001");
        String[][] routes = {
                {"{\"page\":\"coupon_page\",\"data\":{}}", MyCouponActivity.class.getName()},
                {"{\"page\":\"goods_detail\",\"data\":{\"spuNo\":\"1\"}}", GoodsDetailActivity.class.getName()},
                {"{\"page\":\"order_detail\",\"data\":{\"orderNo\":\"DD1\"}}", OrderDetailActivity.class.getName()},
                {"{\"page\":\"order_return_detail\",\"data\":{\"afterSaleNo\":\"SH1\"}}", AfterSaleDetailActivity.class.getName()},
                {"{\"page\":\"bill_detail\",\"data\":{}}", BillActivity.class.getName()},
                {"{\"page\":\"sign_manager_wait\",\"data\":{}}", MyOrderActivity.class.getName()},
                {"{\"page\":\"demand_detail\",\"data\":{\"demandNo\":\"XQ1\"}}", DemandDetailActivity.class.getName()}};
        // The route JSON is used as the assertion message, so a failure names the page that went
        // to the wrong screen.
        for (String[] route : routes) {
            action(2, route[0]).actionIntent(AppRule.context());
            assertEquals(route[0], route[1], next());
        }
        // The same page maps by account: the first account gets the order list, and the second
        // gets the receipt screen.
        app.login("13900000001");
        action(2, "{\"page\":\"sign_manager_wait\",\"data\":{}}").actionIntent(AppRule.context());
        assertEquals(ReceiptActivity.class.getName(), next());
    }
}
