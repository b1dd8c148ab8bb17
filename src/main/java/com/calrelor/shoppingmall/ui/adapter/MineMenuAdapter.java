/*
 * Binds each menu bean's icon, name and subtitle onto a row.
 */
package com.calrelor.shoppingmall.ui.adapter;

import android.view.View;

import com.calrelor.shoppingmall.base.BaseBindingQuickAdapter;
import com.calrelor.shoppingmall.databinding.AdapterMineMenuBinding;
import com.calrelor.shoppingmall.mvp.model.MineMenuBean;

import java.util.List;

/** The Mine tab's menu rows; the list is the fragment's own, so its changes show on notify. */
public class MineMenuAdapter extends BaseBindingQuickAdapter<MineMenuBean, AdapterMineMenuBinding> {
    public MineMenuAdapter(List<MineMenuBean> list) {
        super(AdapterMineMenuBinding::inflate, list, -1);
    }

    @Override
    public void convert(BaseBindingHolder holder, MineMenuBean item) {
        AdapterMineMenuBinding vb = holder.getViewBinding();
        vb.ivIcon.setImageResource(item.icon);
        vb.tvName.setText(item.name);
        vb.tvSubtitle.setText(item.subtitle);
        // The right-hand text is shown only when the bean's flag is set, and it is removed from
        // the layout otherwise.
        vb.tvRight.setVisibility(item.isShowRight ? View.VISIBLE : View.GONE);
    }
}
