/*
 * Robolectric tests of the Mine tab in MainActivity. Each test logs a seeded user in through
 * AppRule and opens MainActivity on tab index 4. It then drives the profile header and the rows of
 * rv_mine_menu, with row 1 for the invite code, row 2 for customer service, row 3 for about and
 * row 4 for settings. Screens the taps start are read back through AppRule.nextStarted, where null
 * means nothing was started. The customer service test follows the contact dialog into clipboard
 * copying and then through a denied and a granted CALL_PHONE permission before a call intent
 * appears.
 */
package com.calrelor.shoppingmall.account;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calrelor.shoppingmall.AppRule;
import com.calrelor.shoppingmall.R;
import com.calrelor.shoppingmall.ui.activity.InviteCodeActivity;
import com.calrelor.shoppingmall.ui.activity.MainActivity;
import com.calrelor.shoppingmall.ui.activity.SetActivity;
import com.calrelor.shoppingmall.ui.activity.WebViewActivity;
import com.calrelor.shoppingmall.utils.CustomerDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import permission.PermissionRequester;
import utils.UserManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MineTest {
    @Rule
    public AppRule app = new AppRule();

    /**
     * Login has to happen before MainActivity is built, so the tab loads that user's profile. The
     * wait ends only once tv_nick exists and no longer shows the login/register placeholder, which
     * means the profile has been bound. The order is optional because only the first test checks
     * an unpaid count.
     */
    private MainActivity mine(String phone, boolean withOrder) throws Exception {
        app.login(phone);
        if (withOrder) placeOrder();
        MainActivity.start(AppRule.context(), 4);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, AppRule.nextStarted()).setup().get();
        AppRule.waitUntil(() -> main.findViewById(R.id.tv_nick) != null && !"登录/注册".equals(AppRule.text(main, R.id.tv_nick)));
        return main;
    }

    /** An order of user 1 to pay, placed over the server's order call. */
    private void placeOrder() throws Exception {
        // The order is posted straight to the test server with the logged-in user's bearer token,
        // so it exists before the Mine tab asks for its counts. Placement fails the test unless
        // the reply contains code 200.
        String body = "{\"cityId\":330100,\"deliveryAddressId\":901,\"createOrderSkuList\":[{\"skuId\":101,\"quantity\":2}]}";
        Request request = new Request.Builder().url(app.server.baseUrl() + "orders")
                .header("Authorization", "Bearer " + UserManager.getInstance().getUser().getToken())
                .post(RequestBody.create(MediaType.parse("application/json"), body)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            assertTrue(response.body().string().contains("\"code\":200"));
        }
    }

    /**
     * The list must already be laid out. findViewHolderForAdapterPosition gives null for an
     * unbound position, and reading itemView then throws.
     */
    private static View menu(MainActivity main, int position) {
        RecyclerView rv = main.findViewById(R.id.rv_mine_menu);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void showsTheProfileAndOpensTheMenuScreens() throws Exception {
        MainActivity main = mine("13800000001", true);
        assertEquals("张三", AppRule.text(main, R.id.tv_nick));
        // The unpaid badge is the second child of the label's parent. One placed order must show
        // "1" there and be visible.
        ViewGroup unPay = (ViewGroup) main.findViewById(R.id.tv_unPay).getParent();
        assertEquals("1", ((TextView) unPay.getChildAt(1)).getText().toString());
        assertTrue(unPay.getChildAt(1).isShown());
        // User 13800000001 already has invite code 1234 bound, so the row shows it as a subtitle
        // and tapping it starts nothing.
        View invite = menu(main, 1);
        assertEquals("已绑定邀请码", ((TextView) invite.findViewById(R.id.tvName)).getText().toString());
        assertEquals("1234", ((TextView) invite.findViewById(R.id.tvSubtitle)).getText().toString());
        AppRule.click(invite);
        assertNull(AppRule.nextStarted());
        // Row 3 opens WebViewActivity with the about-us title, and row 4 opens SetActivity.
        AppRule.click(menu(main, 3));
        Intent about = AppRule.nextStarted();
        assertEquals(WebViewActivity.class.getName(), about.getComponent().getClassName());
        assertEquals("关于我们", about.getStringExtra("title"));
        AppRule.click(menu(main, 4));
        assertEquals(SetActivity.class.getName(), AppRule.nextStarted().getComponent().getClassName());
    }

    @Test
    public void inviteCodeOpensWhileNoneIsBound() throws Exception {
        // The second seeded user has no bound code, so the same row opens InviteCodeActivity.
        MainActivity main = mine("13800000002", false);
        AppRule.click(menu(main, 1));
        assertEquals(InviteCodeActivity.class.getName(), AppRule.nextStarted().getComponent().getClassName());
    }

    @Test
    public void customerServiceCopiesWeChatAndDials() throws Exception {
        MainActivity main = mine("13800000001", false);
        AppRule.click(menu(main, 2));
        // Tapping row 2 shows a CustomerDialog. The test waits until it is both the latest dialog
        // and showing before reading its list.
        AppRule.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof CustomerDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView contacts = dialog.findViewById(R.id.recyclerView);
        // Settling lays out the dialog's list so positions 0 and 1 have view holders. Row 0 is the
        // service phone, and row 1 is the WeChat entry.
        AppRule.settle();
        assertEquals(2, contacts.getAdapter().getItemCount());
        assertEquals("客服电话：400-800-1234", ((TextView) contacts.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvContact)).getText().toString());
        // Tapping the WeChat row copies mall_service as the first clip item and toasts that it was
        // copied.
        AppRule.click(contacts.findViewHolderForAdapterPosition(1).itemView);
        assertEquals("微信号已复制", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("mall_service", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // The dialog is opened again, because the phone row is tested in the second dialog.
        AppRule.click(menu(main, 2));
        AppRule.settle();
        RecyclerView again = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        AppRule.click(again.findViewHolderForAdapterPosition(0).itemView);
        // The first tap on the phone row goes through a PermissionRequester.RequestFragment added
        // to the activity. Its result is fed by hand with request code 1 and a denial.
        Fragment request = main.getSupportFragmentManager().getFragments().stream()
                .filter(PermissionRequester.RequestFragment.class::isInstance).findFirst().get();
        request.onRequestPermissionsResult(1, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_DENIED});
        // After the denial, only the platform permission request intent is recorded, and the
        // following null shows no call was placed.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", AppRule.nextStarted().getAction());
        assertNull(AppRule.nextStarted());

        // With CALL_PHONE granted, the same row dials at once: ACTION_CALL with tel:400-800-1234,
        // the number shown in row 0.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        AppRule.click(again.findViewHolderForAdapterPosition(0).itemView);
        AppRule.settle();
        Intent call = AppRule.nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-800-1234", call.getDataString());
    }
}
