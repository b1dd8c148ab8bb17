package com.calrelor.shoppingmall.ui.adapter;

import android.view.View;

import com.calrelor.shoppingmall.base.BaseBindingQuickAdapter;
import com.calrelor.shoppingmall.enity.InboxBean;
import com.calrelor.shoppingmall.enity.MessageSetBean;

import g7.ImageLoader;

import com.calrelor.shoppingmall.databinding.AdapterMessageMenuBinding;

import unnamed.ViewClickKt;

public final class MessageMenuAdapter extends BaseBindingQuickAdapter<MessageSetBean, AdapterMessageMenuBinding> {

    public MessageMenuAdapter() {
        super(MessageMenuInflater.INSTANCE,null, 0, 6, null);
    }

    @Override
    public void convert(BaseBindingHolder holder, MessageSetBean item) {
        AdapterMessageMenuBinding vb = (AdapterMessageMenuBinding) holder.getViewBinding();
        ImageLoader.INSTANCE.load(item.getIcon(),vb.ivIcon);
        vb.tvName.setText(item.getMsgCategoryDesc());
        // Defaults are reset on every bind: the "暂无消息" text and a hidden vb.tvTime. A non-null inbox
        // overrides both, so a recycled row never keeps another category's latest message.
        vb.tvMessage.setText("暂无消息");
        ViewClickKt.hide(vb.tvTime);
        if(item.getInbox()!=null) {
            InboxBean iBox = item.getInbox();
            vb.tvMessage.setText(iBox.getInboxTitle());
            ViewClickKt.show(vb.tvTime);
            vb.tvTime.setText(iBox.getInboxTimeDesc());
        }
        // Shown only for a positive unread count; zero or negative hides it.
        vb.viewDot.setVisibility(item.getUnreadNum()>0?View.VISIBLE:View.GONE);
    }
}
