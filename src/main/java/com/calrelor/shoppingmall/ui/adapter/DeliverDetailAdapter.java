/*
 * Binds OrderItemDtoListBean rows for a delivery detail list. Each row shows the goods image, name
 * and specs, the unit price, the quantity, and a subtotal computed from price times quantity. It
 * also shows the ordered, delivered and undelivered counts, each with the item's unit. The adapter
 * starts with no data, so callers must supply the list after construction.
 */
package com.calrelor.shoppingmall.ui.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.calrelor.shoppingmall.base.BaseBindingQuickAdapter;
import com.calrelor.shoppingmall.enity.OrderItemDtoListBean;

import g7.ImageLoader;
import utils.ImageUrlUtils;
import util.MoneyFormatter;

import java.util.Arrays;

import com.calrelor.shoppingmall.databinding.AdapterDeliverDetailBinding;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import androidx.core.text.HtmlCompat;

public final class DeliverDetailAdapter extends BaseBindingQuickAdapter<OrderItemDtoListBean, AdapterDeliverDetailBinding> {
    public DeliverDetailAdapter() {
        // DeliverDetailInflater.INSTANCE creates the row binding, and the null list means the data
        // is set later.
        super(DeliverDetailInflater.INSTANCE, null, 0, 6, null);
    }

    @Override
    public void convert(BaseBindingQuickAdapter.BaseBindingHolder baseBindingHolder, OrderItemDtoListBean orderItemDto) {
        Intrinsics.checkNotNullParameter(baseBindingHolder, "holder");
        Intrinsics.checkNotNullParameter(orderItemDto, "item");
        AdapterDeliverDetailBinding binding = (AdapterDeliverDetailBinding) baseBindingHolder.getViewBinding();
        // Uses imgUrl unless it is null or empty, in which case spuImg is used. The thumbnail
        // parameter for size 70 is then appended to whichever URL was chosen.
        ImageLoader.INSTANCE.load(Intrinsics.stringPlus(TextUtils.isEmpty(orderItemDto.getImgUrl()) ? orderItemDto.getSpuImg() : orderItemDto.getImgUrl(), ImageUrlUtils.thumbnailParam(70)), binding.ivGoods);
        binding.tvGoodsName.setText(orderItemDto.getProductName());
        binding.tvSpecs.setText(orderItemDto.getSpes());
        TextView textView = binding.tvPrice;
        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        String format = String.format("¥%s", Arrays.copyOf(new Object[]{MoneyFormatter.format(orderItemDto.getPrice())}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
        textView.setText(format);
        TextView textView2 = binding.tvQuantity;
        // String.format prints a null unit as the text "null".
        String format2 = String.format("x %d%s", Arrays.copyOf(new Object[]{Integer.valueOf(orderItemDto.getQuantity()), orderItemDto.getUnit()}, 2));
        Intrinsics.checkNotNullExpressionValue(format2, "format(format, *args)");
        textView2.setText(format2);
        TextView textView3 = binding.tvSubtotal;
        Object[] objArr = new Object[1];
        // The subtotal is quantity times unit price: 3 × 12.5 = 37.5, which is then passed to
        // MoneyFormatter.
        double quantity = (double) orderItemDto.getQuantity();
        double price = orderItemDto.getPrice();
        Double.isNaN(quantity);
        objArr[0] = MoneyFormatter.format(quantity * price);
        String format3 = String.format("小计：¥%s", Arrays.copyOf(objArr, 1));
        Intrinsics.checkNotNullExpressionValue(format3, "format(format, *args)");
        textView3.setText(format3);
        TextView textView4 = binding.tvOrderQuantity;
        String format4 = String.format("订单数量：%d%s", Arrays.copyOf(new Object[]{Integer.valueOf(orderItemDto.getQuantity()), orderItemDto.getUnit()}, 2));
        Intrinsics.checkNotNullExpressionValue(format4, "format(format, *args)");
        textView4.setText(format4);
        TextView textView5 = binding.tvDelivered;
        String format5 = String.format("已发：%d%s", Arrays.copyOf(new Object[]{Integer.valueOf(orderItemDto.getDeliveryNum()), orderItemDto.getUnit()}, 2));
        Intrinsics.checkNotNullExpressionValue(format5, "format(format, *args)");
        textView5.setText(format5);
        // The undelivered count is wrapped in a red font tag when it is above 0 and a grey one
        // otherwise. Flag 0 is HtmlCompat's legacy parsing mode.
        binding.tvUndelivered.setText(HtmlCompat.fromHtml("未发：" + (orderItemDto.getSurplusNum() > 0 ? "<font color= '#FF3B30'>" : "<font color= '#666666'>") + orderItemDto.getSurplusNum() + ((Object) orderItemDto.getUnit()) + "</font>", 0));
    }
}
