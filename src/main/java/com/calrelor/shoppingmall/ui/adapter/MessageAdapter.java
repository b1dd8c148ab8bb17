/*
 * Binds the messages of one category chosen at construction. Each message's body supplies the
 * title, the content and whether the detail link shows. msgSet's category picks what follows: 1 an
 * image, 2 a nested key-value list. Both start hidden on every bind, so any other category shows
 * neither.
 */
package com.calrelor.shoppingmall.ui.adapter;

import com.calrelor.shoppingmall.base.BaseBindingQuickAdapter;
import com.calrelor.shoppingmall.enity.CustomerBean;
import com.calrelor.shoppingmall.enity.MessageBean;
import com.calrelor.shoppingmall.enity.MessageSetBean;

import g7.ImageLoader;

import java.util.List;

import com.calrelor.shoppingmall.databinding.AdapterMessageBinding;
import com.calrelor.shoppingmall.databinding.AdapterMsgTextBinding;

import unnamed.ViewClickKt;

public final class MessageAdapter extends BaseBindingQuickAdapter<MessageBean, AdapterMessageBinding> {
    /**
     * Read on every bind, so one adapter gives all its rows the same layout branch.
     */
    public final MessageSetBean msgSet;

    public MessageAdapter(MessageSetBean msg) {
        super(MessageInflater.INSTANCE,null, 0, 6, null);
        msgSet = msg;
    }

    @Override
    public void convert(BaseBindingHolder holder, MessageBean item) {
        AdapterMessageBinding vb = (AdapterMessageBinding) holder.getViewBinding();
        vb.tvTime.setText(item.getCreateTimeDesc());
        // A null body passes null to setText, which leaves title and content empty instead of
        // showing a recycled row's text.
        vb.tvTitle.setText(item.getBodyDto()==null?null:item.getBodyDto().getTitle());
        vb.tvContent.setText(item.getBodyDto()==null?null:item.getBodyDto().getContent());
        vb.tvDetail.setText("查看详情");
        ViewClickKt.hide(vb.ivImage);
        ViewClickKt.hide(vb.rvExt);
        // vb.tvDetail and vb.viewLine show only for openType 1 or 2. A null body or openType hides them, and the
        // null checks guard the Integer unboxing in ==.
        if((item.getBodyDto()!=null && item.getBodyDto().getOpenType()!=null && item.getBodyDto().getOpenType()==1) || (item.getBodyDto()!=null && item.getBodyDto().getOpenType()!=null && item.getBodyDto().getOpenType()==2)) {
            ViewClickKt.show(vb.tvDetail);
            ViewClickKt.show(vb.viewLine);
        }else {
            ViewClickKt.hide(vb.tvDetail);
            ViewClickKt.hide(vb.viewLine);
        }
        /**内容类型 1图片 2文本*/
        switch (msgSet.getMsgCategory()) {
            case 1:
                ViewClickKt.show(vb.ivImage);
                ImageLoader.INSTANCE.load(item.getBodyDto()!=null?item.getBodyDto().getImg():null,vb.ivImage);
                // Only relabels vb.tvDetail; whether it is visible still comes from the openType check
                // above.
                vb.tvDetail.setText("查看全文");
                break;
            case 2:
                ViewClickKt.show(vb.rvExt);
                // Either a null body or a null ext list sets a null adapter, so rvExt shows no
                // rows.
                List<CustomerBean> extList = item.getBodyDto()!=null?item.getBodyDto().getExtList():null;
                vb.rvExt.setAdapter(extList!=null?new MsgTxtAdapter(extList):null);
                break;
        }
    }

    /**
     * Each CustomerBean becomes one line "k:v"; k "size" with v "L" gives "size:L", and
     * String.format writes a null k or v as "null".
     */
    public static final class MsgTxtAdapter extends BaseBindingQuickAdapter<CustomerBean, AdapterMsgTextBinding>{
        public MsgTxtAdapter(List<CustomerBean> list) {
            super(MsgTextInflater.INSTANCE, list,0, 4, null);
        }

        @Override
        public void convert(BaseBindingHolder holder, CustomerBean item) {
            AdapterMsgTextBinding vb = (AdapterMsgTextBinding) holder.getViewBinding();
            vb.tvExt.setText(String.format("%s:%s", item.getK(), item.getV()));
        }
    }
}
