/*
 * Binds each order row to one text view showing the order number followed, after three tab
 * characters, by the status name in gray (#666666). The combined string is parsed as HTML before
 * it is displayed.
 */
package com.calrelor.shoppingmall.ui.customview;

import android.widget.TextView;

import com.calrelor.shoppingmall.base.BaseBindingQuickAdapter;
import com.calrelor.shoppingmall.databinding.PhotoOrderBinding;
import com.calrelor.shoppingmall.enity.OrderBean;

import org.jetbrains.annotations.NotNull;

import text.HtmlUtils;

public final class PhotoAdapter extends BaseBindingQuickAdapter<OrderBean, PhotoOrderBinding> {
    protected PhotoAdapter() {
        super(null, null, 0);
    }

    @Override
    public void convert(@NotNull BaseBindingHolder holder, @NotNull OrderBean item) {
        PhotoOrderBinding viewBinding = (PhotoOrderBinding) holder.getViewBinding();
        TextView textView = viewBinding.tvOrder;
        textView.setText(HtmlUtils.fromHtml(item.getOrderNo() + "<font color= '#666666'>\t\t\t" + item.getOrderStatusName() + "</font>", 0));
    }

}
