/*
 * Robolectric tests of SetActivity for logged-in user 13800000001. Logging out and closing the
 * account share leavesAfterTheConfirm: tap the button, check the confirm dialog's message, press
 * its positive button, wait for the activity to finish, then check the toast, a MainActivity
 * restart on tab 0 and that UserManager reports no login. The remaining tests cover the version
 * check, cache clearing, the privacy and message links, the environment switch, and a newer
 * release offered for download.
 */
package com.calrelor.shoppingmall.account;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.calrelor.shoppingmall.AppRule;
import com.calrelor.shoppingmall.R;
import com.calrelor.shoppingmall.ui.activity.MainActivity;
import com.calrelor.shoppingmall.ui.activity.MessageSetActivity;
import com.calrelor.shoppingmall.ui.activity.SetActivity;
import com.calrelor.shoppingmall.ui.activity.WebViewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import utils.UserManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SetTest {
    @Rule
    public AppRule app = new AppRule();

    /**
     * The companion start records an intent, which AppRule.nextStarted hands back so the activity
     * is built from it.
     */
    private SetActivity open() throws Exception {
        app.login("13800000001");
        SetActivity.Companion.start(AppRule.context());
        return Robolectric.buildActivity(SetActivity.class, AppRule.nextStarted()).setup().get();
    }

    private void leavesAfterTheConfirm(int button, String message, String toast) throws Exception {
        SetActivity a = open();
        AppRule.click(a.findViewById(button));
        confirm(message);
        // The toast and the MainActivity intent are read only after the activity is finishing, so
        // they come from the completed logout or close.
        AppRule.waitUntil(a::isFinishing);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        Intent main = AppRule.nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The default of -1 makes a missing tab extra fail instead of passing as 0.
        assertEquals(0, main.getIntExtra("tab", -1));
        assertFalse(UserManager.getInstance().isLogin());
    }

    /**
     * The message is compared before the positive button is pressed, so a different dialog fails
     * the test before anything runs.
     */
    private static void confirm(String message) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(message, shadowOf(dialog).getMessage().toString());
        AppRule.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void logsOutAfterTheConfirm() throws Exception {
        leavesAfterTheConfirm(R.id.btnLogout, "确定要退出登录吗？", "退出成功");
    }

    @Test
    public void closesTheAccountAfterTheConfirm() throws Exception {
        leavesAfterTheConfirm(R.id.tvCloseAccount, "确定要注销账号吗？", "账户注销成功！");
    }

    @Test
    public void settingsRowsDoTheirJobs() throws Exception {
        SetActivity a = open();
        AppRule.click(a.findViewById(R.id.tvVersion));
        // With the default server state, the version tap ends in the up-to-date toast.
        AppRule.waitUntil(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));

        // A 4096-byte file in the cache directory gives clearing something to delete. Its absence
        // afterwards shows the clear ran.
        File cached = new File(a.getCacheDir(), "picture.jpg");
        Files.write(cached.toPath(), new byte[4096]);
        AppRule.click(a.findViewById(R.id.tvClearCache));
        confirm("确定要清除缓存吗？");
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
        assertFalse(cached.exists());

        AppRule.click(a.findViewById(R.id.tvPrivacyPolicy));
        Intent web = AppRule.nextStarted();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("隐私政策", web.getStringExtra("title"));
        AppRule.click(a.findViewById(R.id.tvMessageSet));
        assertEquals(MessageSetActivity.class.getName(), AppRule.nextStarted().getComponent().getClassName());

        AppRule.click(a.getV().presetTwo);
        AppRule.click(a.getV().switchEnvButton);
        assertEquals("切换环境成功，请重启APP", ShadowToast.getTextOfLatestToast());
        assertEquals("http://api.shop.example/", AppRule.prefs("guide").getString("baseUrl", null));
        assertTrue(a.getV().clickTarget.isShown());
    }

    @Test
    public void aNewerVersionIsOfferedForDownload() throws Exception {
        // The server state gets release 2.2.0, with false as the second argument, before the
        // screen opens. The version tap then shows an alert whose title carries the release notes.
        app.server.state().release("2.2.0", false);
        SetActivity a = open();
        AppRule.click(a.findViewById(R.id.tvVersion));
        AppRule.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("1. 优化下单流程\n2. 修复已知问题", shadowOf(dialog).getTitle().toString());
        // The positive button starts ACTION_VIEW on the server's files/app-release.apk URL.
        AppRule.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        Intent download = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(app.server.baseUrl() + "files/app-release.apk", download.getDataString());
    }
}
