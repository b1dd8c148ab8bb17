/*
 * Lists per-category message switches and shows whether system notifications are enabled for the
 * app. A switch may only be toggled while system notifications are on; otherwise a dialog offers
 * to open the notification settings. Each toggle flips the bean locally, redraws that row, and
 * saves the full list through the view model. Both the status text and the settings reload on
 * every resume.
 */
package com.calrelor.shoppingmall.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.core.app.NotificationManagerCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.calrelor.shoppingmall.base.BaseVMActivity;
import com.calrelor.shoppingmall.enity.MessageSetBean;
import com.calrelor.shoppingmall.ui.adapter.MessageSetAdapter;

import com.calrelor.shoppingmall.databinding.ActivityMessageSetBinding;

import dialog.DialogHelper;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import util.NotificationUtils;

import viewmodel.MessageSetViewModel;

public final class MessageSetActivity extends BaseVMActivity<MessageSetViewModel, ActivityMessageSetBinding> implements OnItemChildClickListener {

    public static final Launcher launcher = new Launcher(null);

    public final MessageSetAdapter adapter;

    public MessageSetActivity() {
        super(MessageSetInflater.instance);
        MessageSetAdapter messageSetAdapter = new MessageSetAdapter();
        // This activity receives child-view clicks, not row clicks, so only the views the adapter
        // registers as clickable trigger a toggle.
        messageSetAdapter.setOnItemChildClickListener(this);
        this.adapter = messageSetAdapter;
    }

    public static final void showSettingList(MessageSetActivity messageSetActivity, List<MessageSetBean> mList) {
        Intrinsics.checkNotNullParameter(messageSetActivity, "this$0");
        // A null emission leaves the current switches in place.
        if (mList != null) {
            messageSetActivity.adapter.setList(mList);
        }
    }

    @Override
    public void initVM() {
        getVm().getSettingList().observe(this, mList -> showSettingList(this, mList));
    }

    @Override
    public void initViewAndData() {
        getV().recyclerView.setAdapter(this.adapter);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
        Intrinsics.checkNotNullParameter(baseQuickAdapter, "adapter");
        Intrinsics.checkNotNullParameter(view, "view");
        // Checked on every click, because the user can turn notifications off in system settings
        // while this screen is open.
        if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            // The dialog asks the user to enable notifications first. The confirm action opens the
            // system notification settings, and cancel does nothing.
            DialogHelper.showDialog$default(DialogHelper.INSTANCE, this, "需要先开启消息通知，才能接收感兴趣的消息哦~", "去开启", null, new DialogHelper.ActionListener() {
                @Override
                public void doCancelAction() {
                }

                @Override
                public void doOKAction() {
                    NotificationUtils.openNotificationSettings(MessageSetActivity.this.getMContext());
                }
            }, 8, null);
        } else {
            // Flips the switch value: 0 becomes 1, while any non-zero value becomes 0, so a stored
            // 2 would also turn off.
            this.adapter.getData().get(position).setOnOff(this.adapter.getData().get(position).getOnOff() == 0 ? 1 : 0);
            this.adapter.notifyItemChanged(position);
            // The entire list is saved, not just the changed row.
            getVm().saveSettings(this.adapter.getData());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshed on each resume so the on/off label reflects changes the user made in system
        // settings.
        getV().notificationStatus.setText(NotificationManagerCompat.from(this).areNotificationsEnabled() ? "已开启" : "已关闭");
        getVm().loadSettings();
    }

    public static final class Launcher {
        public Launcher() {
        }

        public Launcher(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final void start(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intent intent = new Intent(context, MessageSetActivity.class);
            // Adds the new-task flag so startActivity also works when the context is not an
            // activity.
            intent.addFlags(268435456);
            context.startActivity(intent);
        }
    }
}
