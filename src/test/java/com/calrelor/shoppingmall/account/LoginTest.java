package com.calrelor.shoppingmall.account;

import android.content.Intent;

import com.calrelor.shoppingmall.AppRule;
import com.calrelor.shoppingmall.databinding.ActivityLoginBinding;
import com.calrelor.shoppingmall.ui.activity.InviteCodeActivity;
import com.calrelor.shoppingmall.ui.activity.LoginActivity;
import com.calrelor.shoppingmall.ui.activity.MessageCenterActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import utils.UserManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Rule
    public AppRule app = new AppRule();

    /** The login screen as a login guard opens it: the message centre, logged out. */
    private LoginActivity fromGuard() {
        // Starting a screen that needs login while logged out must start the login screen in its
        // place; the assertion checks that redirect.
        MessageCenterActivity.launcher.start(AppRule.context());
        Intent intent = AppRule.nextStarted();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    /**
     * Follows the user's order: phone, then send code, which must disable the button and show the
     * 60-second countdown, then the code the server issued for that phone, the agreement tick, and
     * login.
     */
    private void login(LoginActivity a, String phone) {
        ActivityLoginBinding v = a.getV();
        v.etPhone.setText(phone);
        AppRule.click(v.btnYzm);
        AppRule.waitUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(v.btnYzm.isEnabled());
        assertEquals("重新获取(60s)", v.btnYzm.getText().toString());
        v.etCode.setText(app.server.smsCode(phone));
        AppRule.click(v.ivSelect);
        AppRule.click(v.btnLogin);
    }

    @Test
    public void logsInWithSmsCodeAndReturns() {
        LoginActivity a = fromGuard();
        login(a, "13800000001");
        AppRule.waitUntil(a::isFinishing);
        // The stored uid must be 1 for this phone and a token must be present. No next started
        // screen means the login went back to its caller.
        assertEquals(1, UserManager.getInstance().getUser().getUid());
        assertNotNull(UserManager.getInstance().getUser().getToken());
        assertNull(AppRule.nextStarted());
    }

    @Test
    public void newUserGoesOnToTheInviteCode() {
        LoginActivity a = fromGuard();
        login(a, "13900000009");
        AppRule.waitUntil(() -> UserManager.getInstance().isLogin());
        Intent next = AppRule.nextStarted();
        assertEquals(InviteCodeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("skip", false));
    }

    @Test
    public void checksPhoneCodeAndAgreementBeforeSending() {
        // Built without a guard intent. Each check is asserted right after the click, so it must
        // toast before any call: "1380000" has only seven digits and "12" two. Without the
        // agreement, the agreement row plays one animation.
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ActivityLoginBinding v = a.getV();
        v.etPhone.setText("1380000");
        AppRule.click(v.btnYzm);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        v.etPhone.setText("13800000001");
        v.etCode.setText("12");
        AppRule.click(v.btnLogin);
        assertEquals("请输入正确的验证码", ShadowToast.getTextOfLatestToast());
        v.etCode.setText("123456");
        AppRule.click(v.btnLogin);
        assertEquals("请您先阅读并同意平台服务协议和隐私政策", ShadowToast.getTextOfLatestToast());
        assertEquals(1, shadowOf(v.agreementLayout).getAnimations().size());
        AppRule.click(v.ivSelect);
        AppRule.click(v.btnLogin);
        // Once the agreement is ticked the request goes out; "123456" is not the issued code, so
        // the server's error toast appears and no user is stored.
        AppRule.waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserManager.getInstance().isLogin());
    }
}
