/*
 * Binds rows that split one stock entry into two counts: goods arriving soon (toDayNum) and goods
 * arriving later (moreDayNum). The quantity, subtotal and order-quantity lines all use the sum of
 * the two counts. Each arrival line is shown only for its own count, and the constructor's flag
 * picks the wording of the first line. A bottom spacer appears only under the last row.
 */
package com.calrelor.shoppingmall.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.calrelor.shoppingmall.base.BaseBindingQuickAdapter;
import com.calrelor.shoppingmall.enity.OrderItemStockDtos;
import com.calrelor.shoppingmall.enity.PurchaseItemBean;

import g7.ImageLoader;
import utils.ImageUrlUtils;
import util.MoneyFormatter;

import java.util.Arrays;

import com.calrelor.shoppingmall.databinding.AdapterDeliverGoodslistBinding;

import kotlin.jvm.internal.Intrinsics;

import unnamed.ViewClickKt;

import androidx.core.text.HtmlCompat;

public final class DeliverGoodsListAdapter extends BaseBindingQuickAdapter<OrderItemStockDtos, AdapterDeliverGoodslistBinding> {
    /**
     * True labels the first arrival line "当日达" and false labels it "次日达". The value is read
     * through isSameDay on every bind.
     */
    public boolean sameDay;

    public DeliverGoodsListAdapter(boolean sameDay) {
        // No data is passed in, so the list is supplied after construction.
        super(DeliverGoodsListInflater.INSTANCE, null, 0, 6, null);
        this.sameDay = sameDay;
    }

    @Override
    public void convert(BaseBindingQuickAdapter.BaseBindingHolder baseBindingHolder, OrderItemStockDtos orderItemStockDtos) {
        Intrinsics.checkNotNullParameter(baseBindingHolder, "holder");
        Intrinsics.checkNotNullParameter(orderItemStockDtos, "order");
        AdapterDeliverGoodslistBinding binding = (AdapterDeliverGoodslistBinding) baseBindingHolder.getViewBinding();
        // The spacer is hidden first, then shown only when this row's layout position is the last
        // data index. A recycled row therefore never keeps a spacer from an earlier last position.
        ViewClickKt.hide(binding.bottomSpace);
        if (baseBindingHolder.getLayoutPosition() == getData().size() - 1) {
            ViewClickKt.show(binding.bottomSpace);
        }
        PurchaseItemBean skuCityDto = orderItemStockDtos.getSkuCityDto();
        // Without a skuCityDto, the image, name, specs, price, subtotal and quantity lines are not
        // set, and only the two arrival lines below are written.
        if (skuCityDto != null) {
            ImageLoader.INSTANCE.load(Intrinsics.stringPlus(skuCityDto.getImgUrl(), ImageUrlUtils.thumbnailParam(70)), binding.ivGoods);
            TextView textView = binding.tvQuantity;
            // The shown quantity is the sum of the two counts. For example, toDayNum 2 and
            // moreDayNum 3 give "x5" followed by the unit.
            String format = String.format("x%d%s", Arrays.copyOf(new Object[]{Integer.valueOf(orderItemStockDtos.getToDayNum() + orderItemStockDtos.getMoreDayNum()), skuCityDto.getUnit()}, 2));
            Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
            textView.setText(format);
            binding.tvGoodsName.setText(skuCityDto.getSpuNameExt());
            binding.tvSpecs.setText(skuCityDto.getSpecs());
            TextView textView2 = binding.tvPrice;
            String format2 = String.format("¥%s", Arrays.copyOf(new Object[]{MoneyFormatter.format(skuCityDto.getChoosePrice())}, 1));
            Intrinsics.checkNotNullExpressionValue(format2, "format(format, *args)");
            textView2.setText(format2);
            TextView textView3 = binding.tvSubtotal;
            Object[] objArr = new Object[1];
            double choosePrice = skuCityDto.getChoosePrice();
            // The subtotal is choosePrice times the summed count. With the same counts and a price
            // of 12.5, that is 12.5 × 5 = 62.5.
            double toDayNum = (double) (orderItemStockDtos.getToDayNum() + orderItemStockDtos.getMoreDayNum());
            Double.isNaN(toDayNum);
            objArr[0] = MoneyFormatter.format(choosePrice * toDayNum);
            String format3 = String.format("小计：¥%s", Arrays.copyOf(objArr, 1));
            Intrinsics.checkNotNullExpressionValue(format3, "format(format, *args)");
            textView3.setText(format3);
            TextView textView4 = binding.tvOrderQuantity;
            String format4 = String.format("订单数量：%d%s", Arrays.copyOf(new Object[]{Integer.valueOf(orderItemStockDtos.getToDayNum() + orderItemStockDtos.getMoreDayNum()), skuCityDto.getUnit()}, 2));
            Intrinsics.checkNotNullExpressionValue(format4, "format(format, *args)");
            textView4.setText(format4);
        }
        // Each arrival line appears only when its own count is positive.
        binding.tvSameDayArrival.setVisibility(orderItemStockDtos.getToDayNum() > 0 ? View.VISIBLE : View.GONE);
        TextView textView5 = binding.tvSameDayArrival;
        StringBuilder sb = new StringBuilder();
        sb.append("<font color= '#FF3B30'>");
        // Only the label depends on the flag. The count that follows is always toDayNum.
        sb.append(isSameDay() ? "当日达" : "次日达");
        sb.append("</font>  ");
        sb.append(orderItemStockDtos.getToDayNum());
        PurchaseItemBean skuCityDto2 = orderItemStockDtos.getSkuCityDto();
        // A null skuCityDto appends an empty unit, so the arrival line still shows the bare count.
        sb.append(skuCityDto2 == null ? "" : skuCityDto2.getUnit());
        textView5.setText(HtmlCompat.fromHtml(sb.toString(), 0));
        binding.tvLaterArrival.setVisibility(orderItemStockDtos.getMoreDayNum() > 0 ? View.VISIBLE : View.GONE);
        TextView textView6 = binding.tvLaterArrival;
        StringBuilder sb2 = new StringBuilder();
        // The later-arrival label is fixed text, whatever the sameDay flag is.
        sb2.append("<font color= '#FF3B30'>3~5日达</font>  ");
        sb2.append(orderItemStockDtos.getMoreDayNum());
        PurchaseItemBean skuCityDto3 = orderItemStockDtos.getSkuCityDto();
        sb2.append(skuCityDto3 == null ? "" : skuCityDto3.getUnit());
        textView6.setText(HtmlCompat.fromHtml(sb2.toString(), 0));
    }

    /**
     * Plain read of the flag set in the constructor.
     */
    public final boolean isSameDay() {
        return this.sameDay;
    }
}
