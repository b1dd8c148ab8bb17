/*
 * Fills category 1 with twelve messages and category 2 with one, then opens the list for category
 * 1. It checks paging in pages of ten, the launcher badge count carried in a broadcast, and that a
 * message's category_page action reopens the main screen on tab 1.
 */
package com.calrelor.shoppingmall.message;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.calrelor.shoppingmall.AppRule;
import com.calrelor.shoppingmall.R;
import com.calrelor.shoppingmall.enity.MessageSetBean;
import com.calrelor.shoppingmall.ui.activity.MainActivity;
import com.calrelor.shoppingmall.ui.activity.MessageActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MessageListTest {
    @Rule
    public AppRule app = new AppRule();

    @Test
    public void pagesTheMessagesOpensTheirActionAndUpdatesTheBadge() throws Exception {
        app.login("13800000002");
        State st = app.server.state();
        // Eleven order messages plus one category message make twelve in category 1. The first
        // page shows ten, and loading more brings the total to twelve. The after-sale message sits
        // in category 2 and is never listed.
        for (int i = 1; i <= 11; i++) {
            st.sendMessage(2, 1, "订单提交成功" + i, "订单已提交", "order_detail", "orderNo", "DD" + i);
        }
        st.sendMessage(2, 1, "分类上新", "新品已上架", "category_page");
        st.sendMessage(2, 2, "售后申请已提交", "售后单已提交", "order_return_detail", "afterSaleNo", "SH1");
        MessageSetBean category = new MessageSetBean();
        category.setMsgCategory(1);
        category.setMsgCategoryDesc("订单消息");
        MessageActivity.Companion.start(AppRule.context(), category);
        MessageActivity a = Robolectric.buildActivity(MessageActivity.class, AppRule.nextStarted()).setup().get();
        RecyclerView rv = a.getV().recyclerView;
        AppRule.waitUntil(() -> rv.getAdapter().getItemCount() == 10);
        assertEquals("订单消息", AppRule.text(a, R.id.tv_title));
        a.onLoadMore(a.getV().refreshLayout);
        AppRule.waitUntil(() -> rv.getAdapter().getItemCount() == 12);

        // Waits for the latest badge broadcast to carry 1, which matches the single category 2
        // message this screen does not show.
        AppRule.waitUntil(() -> badge() == 1);
        // The category message was sent last yet is expected at row 0, so the list is expected
        // newest first. Scrolling and settling make sure that row has a view holder.
        rv.scrollToPosition(0);
        AppRule.settle();
        AppRule.click(rv.findViewHolderForAdapterPosition(0).itemView);
        Intent category1 = AppRule.nextStarted();
        assertEquals(MainActivity.class.getName(), category1.getComponent().getClassName());
        assertEquals(1, category1.getIntExtra("tab", -1));
    }

    /** The count of the latest launcher badge broadcast, or -1. */
    private static int badge() {
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        for (int i = sent.size() - 1; i >= 0; i--) {
            if ("android.intent.action.BADGE_COUNT_UPDATE".equals(sent.get(i).getAction())) return sent.get(i).getIntExtra("badge_count", -1);
        }
        return -1;
    }
}
