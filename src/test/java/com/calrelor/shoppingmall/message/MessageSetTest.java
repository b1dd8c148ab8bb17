/*
 * Checks the notification settings screen. Per-category switches keep their state when the screen
 * is opened afresh. With system notifications turned off, the screen shows a different status
 * text, and touching a switch brings up a dialog whose confirm button leads to the app's
 * notification settings.
 */
package com.calrelor.shoppingmall.message;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.provider.Settings;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calrelor.shoppingmall.AppRule;
import com.calrelor.shoppingmall.R;
import com.calrelor.shoppingmall.ui.activity.MessageSetActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MessageSetTest {
    @Rule
    public AppRule app = new AppRule();

    /**
     * Waits for more than one row and settles the layout, so toggle() can find bound view holders
     * for rows 0 and 1.
     */
    private static MessageSetActivity open() {
        MessageSetActivity.launcher.start(AppRule.context());
        MessageSetActivity a = Robolectric.buildActivity(MessageSetActivity.class, AppRule.nextStarted()).setup().get();
        AppRule.waitUntil(() -> a.adapter.getItemCount() > 1);
        AppRule.settle();
        return a;
    }

    private static View toggle(MessageSetActivity a, int row) {
        RecyclerView rv = a.getV().recyclerView;
        return rv.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.ivSwitch);
    }

    @Test
    public void switchesAreSavedPerCategory() throws Exception {
        app.login("13800000001");
        MessageSetActivity a = open();
        assertEquals("已开启", AppRule.text(a, R.id.notificationStatus));
        assertTrue(toggle(a, 1).isSelected());
        // Only row 1 is switched off. Reopening as a new activity must show it still off while row
        // 0 stays on.
        AppRule.click(toggle(a, 1));
        assertFalse(toggle(a, 1).isSelected());
        AppRule.settle();

        MessageSetActivity again = open();
        assertFalse(toggle(again, 1).isSelected());
        assertTrue(toggle(again, 0).isSelected());
    }

    @Test
    public void withNotificationsOffItLeadsToTheSystemSettings() throws Exception {
        app.login("13800000001");
        NotificationManager nm = (NotificationManager) AppRule.context().getSystemService(Context.NOTIFICATION_SERVICE);
        // Robolectric's shadow makes the system report notifications as disabled, which the screen
        // reflects in its status text.
        shadowOf(nm).setNotificationsEnabled(false);
        MessageSetActivity a = open();
        assertEquals("已关闭", AppRule.text(a, R.id.notificationStatus));
        AppRule.click(toggle(a, 0));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("需要先开启消息通知，才能接收感兴趣的消息哦~", shadowOf(dialog).getMessage().toString());
        // Confirming the dialog launches the system notification settings action, and the switch
        // it was raised from stays selected.
        AppRule.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, AppRule.nextStarted().getAction());
        assertTrue(toggle(a, 0).isSelected());
    }
}
