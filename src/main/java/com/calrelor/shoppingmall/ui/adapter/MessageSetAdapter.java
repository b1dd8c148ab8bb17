package com.calrelor.shoppingmall.ui.adapter;

import com.calrelor.shoppingmall.R;
import com.calrelor.shoppingmall.base.BaseBindingQuickAdapter;
import com.calrelor.shoppingmall.databinding.AdapterMessageSetBinding;
import com.calrelor.shoppingmall.enity.MessageSetBean;

/**
 * One row per message category with its push switch. The screen flips onOff on a click of the
 * switch, so the switch only shows the state.
 */
public final class MessageSetAdapter extends BaseBindingQuickAdapter<MessageSetBean, AdapterMessageSetBinding> {
    public MessageSetAdapter() {
        super(AdapterMessageSetBinding::inflate, null, -1);
        addChildClickViewIds(R.id.ivSwitch);
    }

    @Override
    public void convert(BaseBindingHolder holder, MessageSetBean item) {
        AdapterMessageSetBinding vb = holder.getViewBinding();
        vb.tvName.setText(item.getMsgCategoryDesc());
        vb.ivSwitch.setSelected(item.getOnOff() == 1);
    }
}
