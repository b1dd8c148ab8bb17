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
        ImageLoader.INSTANCE.load(item.getIcon(),vb.b);
        vb.e.setText(item.getMsgCategoryDesc());
        // Defaults are reset on every bind: the "暂无消息" text and a hidden vb.c. A non-null inbox
        // overrides both, so a recycled row never keeps another category's latest message.
        vb.d.setText("暂无消息");
        ViewClickKt.hide(vb.c);
        if(item.getInbox()!=null) {
            InboxBean iBox = item.getInbox();
            vb.d.setText(iBox.getInboxTitle());
            ViewClickKt.show(vb.c);
            vb.c.setText(iBox.getInboxTimeDesc());
        }
        // Shown only for a positive unread count; zero or negative hides it.
        vb.f.setVisibility(item.getUnreadNum()>0?View.VISIBLE:View.GONE);
    }
}
