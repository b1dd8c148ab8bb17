/*
 * Checks the message center list. One message sent to category 1 gives the first row one unread
 * item, shows its title and lights its dot, while the second row stays dotless. A mark-all-read
 * action in the title bar clears the dot, and a second use only reports that nothing is unread.
 * Tapping a row opens the message list for that category.
 */
package com.calrelor.shoppingmall.message;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calrelor.shoppingmall.AppRule;
import com.calrelor.shoppingmall.R;
import com.calrelor.shoppingmall.enity.MessageSetBean;
import com.calrelor.shoppingmall.ui.activity.MessageActivity;
import com.calrelor.shoppingmall.ui.activity.MessageCenterActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MessageCenterTest {
    @Rule
    public AppRule app = new AppRule();

    /**
     * Looks up the unread dot of a bound row. The row must already be laid out, which is why the
     * test settles before calling this.
     */
    private static View dot(RecyclerView rv, int row) {
        return rv.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.view_dot);
    }

    @Test
    public void listsCategoriesAndMarksAllRead() throws Exception {
        app.login("13800000001");
        // The second argument is the message category, which the first row and the opened list
        // both expect to be 1.
        app.server.state().sendMessage(1, 1, "订单已发货", "订单DD1已发货", "order_detail", "orderNo", "DD1");
        MessageCenterActivity.launcher.start(AppRule.context());
        MessageCenterActivity a = Robolectric.buildActivity(MessageCenterActivity.class, AppRule.nextStarted()).setup().get();
        RecyclerView rv = a.getV().recyclerView;
        AppRule.waitUntil(() -> a.menuAdapter.getItemCount() > 1);
        AppRule.settle();
        assertEquals(1, a.menuAdapter.getData().get(0).getUnreadNum());
        assertEquals("订单已发货", AppRule.text(a, R.id.tv_message));
        assertEquals(View.VISIBLE, dot(rv, 0).getVisibility());
        assertEquals(View.GONE, dot(rv, 1).getVisibility());

        // The first tap clears the dot. The second tap, with nothing left unread, only shows a
        // toast.
        AppRule.click(a.getV().titleBar.findViewById(R.id.tv_right));
        AppRule.waitUntil(() -> dot(rv, 0).getVisibility() == View.GONE);
        AppRule.click(a.getV().titleBar.findViewById(R.id.tv_right));
        assertEquals("暂无未读消息", ShadowToast.getTextOfLatestToast());

        // The category travels to the list screen as a serialized bean under the msg extra.
        AppRule.click(rv.findViewHolderForAdapterPosition(0).itemView);
        Intent list = AppRule.nextStarted();
        assertEquals(MessageActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(1, ((MessageSetBean) list.getSerializableExtra("msg")).getMsgCategory());
    }
}
