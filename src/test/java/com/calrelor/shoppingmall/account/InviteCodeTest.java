/*
 * Tests the invite code screen after logging in a fixed phone through AppRule. A code that is not
 * four digits long is refused at once, an unknown code is refused by the server, and a known code
 * closes the screen without starting another. With skip set, the header's right button starts the
 * main screen.
 */
package com.calrelor.shoppingmall.account;

import android.content.Intent;

import com.calrelor.shoppingmall.AppRule;
import com.calrelor.shoppingmall.R;
import com.calrelor.shoppingmall.ui.activity.InviteCodeActivity;
import com.calrelor.shoppingmall.ui.activity.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class InviteCodeTest {
    @Rule
    public AppRule app = new AppRule();

    /**
     * The screen is started through its companion start, so the intent carries skip as the app
     * builds it; that intent is then taken from the started queue and built.
     */
    private InviteCodeActivity open(boolean skip) throws Exception {
        app.login("13800000002");
        InviteCodeActivity.Companion.start(AppRule.context(), skip);
        Intent intent = AppRule.nextStarted();
        return Robolectric.buildActivity(InviteCodeActivity.class, intent).setup().get();
    }

    @Test
    public void bindsAFourDigitCode() throws Exception {
        InviteCodeActivity a = open(false);
        a.getV().edCount.setText("12");
        AppRule.click(a.findViewById(R.id.tvConfirm));
        // Asserted without waiting, so the length check must toast before any server call.
        assertEquals("请输入4位数字的邀请码", ShadowToast.getTextOfLatestToast());
        a.getV().edCount.setText("9999");
        AppRule.click(a.findViewById(R.id.tvConfirm));
        AppRule.waitUntil(() -> "邀请码不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
        a.getV().edCount.setText("2468");
        AppRule.click(a.findViewById(R.id.tvConfirm));
        AppRule.waitUntil(a::isFinishing);
        assertEquals("邀请码添加成功", ShadowToast.getTextOfLatestToast());
        assertNull(AppRule.nextStarted());
    }

    @Test
    public void skipInTheLoginFlowOpensMain() throws Exception {
        InviteCodeActivity a = open(true);
        AppRule.click(a.getV().header.findViewById(R.id.tv_right));
        assertEquals(MainActivity.class.getName(), AppRule.nextStarted().getComponent().getClassName());
        assertTrue(a.isSkip());
    }
}
