/*
 * Feeds error envelopes, built from a code and a message, into a screen's errorResult and checks
 * where each code leads. Three codes raise a dialog whose positive button logs the user out,
 * leaves the screen or opens the purchase list. Other codes toast their message only when the
 * envelope is marked to be shown. The token case alone runs through the server, making a real load
 * fail with an expired token.
 */
package com.calrelor.shoppingmall.start;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;

import android.app.AlertDialog;

import com.calrelor.shoppingmall.AppRule;
import com.calrelor.shoppingmall.base.BaseModel;
import com.calrelor.shoppingmall.enity.UserBean;
import com.calrelor.shoppingmall.ui.activity.GuideActivity;
import com.calrelor.shoppingmall.ui.activity.MainActivity;
import com.calrelor.shoppingmall.ui.activity.MessageCenterActivity;
import com.calrelor.shoppingmall.ui.activity.PurchaseActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import utils.UserManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** How a failed envelope reaches the user on any view-model screen. */
@RunWith(RobolectricTestRunner.class)
public class ErrorResultTest {
    @Rule
    public AppRule app = new AppRule();

    /**
     * The envelope carries only a code and a message. show keeps BaseModel's default, which the
     * last test relies on to produce a toast.
     */
    private static BaseModel<Object> failure(int code, String msg) {
        BaseModel<Object> model = new BaseModel<>(code);
        model.setMsg(msg);
        return model;
    }

    /**
     * Presses the positive button of the newest dialog, then settles, so whatever the press posted
     * has run before the caller checks.
     */
    private static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRule.settle();
    }

    @Test
    public void anInvalidTokenLogsOutToTheHomeTab() throws Exception {
        app.login("13800000001");
        UserBean user = UserManager.getInstance().getUser();
        // Saves back a token the server does not accept, so the next request sends it.
        user.setToken("expired");
        UserManager.getInstance().setUser(user);
        MessageCenterActivity.launcher.start(AppRule.context());
        // Builds the message center from the intent its launcher started, so its load runs with
        // the expired token.
        Robolectric.buildActivity(MessageCenterActivity.class, AppRule.nextStarted()).setup();
        AppRule.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        confirm();
        assertFalse(UserManager.getInstance().isLogin());
        Intent main = AppRule.nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The -1 default makes a missing tab extra fail the check.
        assertEquals(0, main.getIntExtra("tab", -1));
    }

    @Test
    public void anErrorBackLeavesTheScreen() {
        // GuideActivity is built only to have a screen on which errorResult can be called
        // directly.
        GuideActivity screen = Robolectric.buildActivity(GuideActivity.class).setup().get();
        screen.errorResult(failure(BaseModel.ERROR_BACK, "订单不存在"));
        confirm();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aFullCartOffersThePurchaseList() {
        GuideActivity screen = Robolectric.buildActivity(GuideActivity.class).setup().get();
        screen.errorResult(failure(BaseModel.PURCHASE_FULL, "购物车已满"));
        confirm();
        assertEquals(PurchaseActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void otherFailuresToastOnlyWhenShown() {
        GuideActivity screen = Robolectric.buildActivity(GuideActivity.class).setup().get();
        BaseModel<Object> silent = failure(500, "静默失败");
        silent.setShow(false);
        // An envelope marked not to be shown leaves no toast at all. The same code with show left
        // alone toasts its message.
        screen.errorResult(silent);
        assertNull(ShadowToast.getTextOfLatestToast());
        screen.errorResult(failure(500, "库存不足"));
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
    }
}
