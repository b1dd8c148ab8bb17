/*
 * Shows message categories with their unread counts, opens a category on tap, and marks everything
 * read from the title bar's right action. The view model's menu list fills the adapter. Any
 * emission on its result LiveData is taken as "all read": it zeroes every row's count locally and
 * clears the app badge. The menu reloads on every resume and on the loading view's retry.
 */
package com.calrelor.shoppingmall.ui.activity;

import android.content.Context;
import android.view.View;

import badge.UnreadBadgeHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.calrelor.shoppingmall.base.BaseVMActivity;
import com.calrelor.shoppingmall.enity.MessageSetBean;
import com.calrelor.shoppingmall.ui.adapter.MessageMenuAdapter;

import com.calrelor.shoppingmall.databinding.ActivityMessageCenterBinding;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import unnamed.ViewClickKt;

import utils.ToastUtils;

import viewmodel.MessageCenterViewModel;

public final class MessageCenterActivity extends BaseVMActivity<MessageCenterViewModel, ActivityMessageCenterBinding> implements OnItemClickListener {
    /**
     * Static entry point so other code can open this screen with only a Context.
     */
    public static final Launcher launcher = new Launcher(null);

    public final MessageMenuAdapter menuAdapter;

    /**
     * The adapter is built here with this activity as its item-click listener, so taps on rows
     * reach onItemClick.
     */
    public MessageCenterActivity() {
        super(MessageCenterInflater.instance);
        MessageMenuAdapter messageMenuAdapter = new MessageMenuAdapter();
        messageMenuAdapter.setOnItemClickListener(this);
        this.menuAdapter = messageMenuAdapter;
    }

    /**
     * A null list is ignored, so the rows already shown stay on screen.
     */
    public static final void showMenuList(MessageCenterActivity messageCenterActivity, List<MessageSetBean> mList) {
        Intrinsics.checkNotNullParameter(messageCenterActivity, "this$0");
        if (mList != null) {
            messageCenterActivity.menuAdapter.setList(mList);
        }
    }

    /**
     * The emitted object itself is unused. Counts are zeroed on the existing beans in place, and
     * the whole list is redrawn because any row may have changed.
     */
    public static final void clearUnreadCounts(MessageCenterActivity messageCenterActivity, Object obj) {
        Intrinsics.checkNotNullParameter(messageCenterActivity, "this$0");
        for (MessageSetBean messageSetBean : messageCenterActivity.menuAdapter.getData()) {
            messageSetBean.setUnreadNum(0);
        }
        messageCenterActivity.menuAdapter.notifyDataSetChanged();
        // Badge update failures are ignored.
        try {
            new UnreadBadgeHelper().clearBadge(messageCenterActivity.getMContext().getApplication(), null, 0);
        } catch (Exception unused) {
        }
    }

    public static final void reloadMenu(MessageCenterActivity messageCenterActivity, View view) {
        Intrinsics.checkNotNullParameter(messageCenterActivity, "this$0");
        messageCenterActivity.getVm().loadData();
    }

    /**
     * Sums unread counts over the rows currently in the adapter. For example, counts 2, 0 and 3
     * give 5, so the view model is asked to mark all read. An empty list or all zeros gives 0 and
     * only shows a "no unread messages" toast.
     */
    public static final void markAllReadIfUnread(MessageCenterActivity messageCenterActivity, View view) {
        Intrinsics.checkNotNullParameter(messageCenterActivity, "this$0");
        int totalUnreadNum = 0;
        for (MessageSetBean messageSetBean : messageCenterActivity.menuAdapter.getData()) {
            totalUnreadNum += messageSetBean.getUnreadNum();
        }
        if (totalUnreadNum > 0) {
            messageCenterActivity.getVm().markAllRead();
        } else {
            ToastUtils.INSTANCE.show("暂无未读消息");
        }
    }

    @Override
    public void initVM() {
        // Binds both view-model streams to this activity's lifecycle: the menu list refills the
        // adapter, and the result clears the counts.
        getVm().getMenuList().observe(this, mList -> showMenuList(this, mList));
        getVm().getResult().observe(this, obj -> clearUnreadCounts(this, obj));
    }

    @Override
    public void initViewAndData() {
        getV().recyclerView.setAdapter(this.menuAdapter);
        // Retry simply requests the menu again; the list observer handles the response.
        getV().loadingView.setOnRetryClickListener(view -> reloadMenu(this, view));
        getV().titleBar.setRightClick(view -> markAllReadIfUnread(this, view));
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
        Intrinsics.checkNotNullParameter(baseQuickAdapter, "adapter");
        Intrinsics.checkNotNullParameter(view, "view");
        // The position indexes the adapter data directly, and that row's bean is handed to
        // MessageActivity.
        MessageActivity.Companion.start(getMContext(), this.menuAdapter.getData().get(position));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the counts after the user returns from a category
        // screen.
        getVm().loadData();
    }

    public static final class Launcher {
        public Launcher() {
        }

        public Launcher(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final void start(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            // The activity is not started here. A StartAction that captures the context is passed
            // to runWith, and the start happens when that action is invoked.
            ViewClickKt.runWith(context, new StartAction(context));
        }
    }
}
