/*
 * Feeds push bodies to the vendor-message activity. It parses the JSON body, starts the main
 * screen on tab 0 with the parsed action as a serialized extra, and finishes during create.
 * Malformed fields are dropped one by one rather than stopping the launch.
 */
package com.calrelor.shoppingmall.message;

import android.content.Intent;

import com.calrelor.shoppingmall.AppRule;
import com.calrelor.shoppingmall.enity.MessageActionBean;
import com.calrelor.shoppingmall.ui.activity.MainActivity;
import com.calrelor.shoppingmall.ui.activity.MfrMessageActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    @Rule
    public AppRule app = new AppRule();

    /**
     * Shared checks for every body: the activity must be finishing after create, and the main
     * screen on tab 0 must be started next. Each test then only looks at the returned action.
     */
    private MessageActionBean click(String body) {
        Intent intent = new Intent(AppRule.context(), MfrMessageActivity.class).putExtra("body", body);
        MfrMessageActivity a = Robolectric.buildActivity(MfrMessageActivity.class, intent).create().get();
        assertTrue(a.isFinishing());
        Intent main = AppRule.nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(0, main.getIntExtra("tab", -1));
        return (MessageActionBean) main.getSerializableExtra("action");
    }

    @Test
    public void aPushClickOpensMainWithItsAction() {
        MessageActionBean action = click("{\"title\":\"订单已发货\",\"extra\":{\"openType\":\"2\",\"inboxId\":\"1203\","
                + "\"openData\":\"{\\\"page\\\":\\\"order_detail\\\",\\\"data\\\":{\\\"orderNo\\\":\\\"DD1\\\"}}\"}}");
        // The string openType and inboxId inside extra become Integers, while openData stays the
        // raw nested JSON text.
        assertEquals(Integer.valueOf(2), action.getOpenType());
        assertEquals(Integer.valueOf(1203), action.getInboxId());
        assertEquals("{\"page\":\"order_detail\",\"data\":{\"orderNo\":\"DD1\"}}", action.getOpenData());
    }

    @Test
    public void malformedBodyStillOpensMain() {
        // A non-numeric openType comes back null without losing openData. A body that is not JSON
        // at all still opens the main screen, just with no open data.
        MessageActionBean action = click("{\"extra\":{\"openData\":\"x\",\"openType\":\"web\"}}");
        assertEquals("x", action.getOpenData());
        assertNull(action.getOpenType());
        assertNull(click("not json").getOpenData());
    }
}
