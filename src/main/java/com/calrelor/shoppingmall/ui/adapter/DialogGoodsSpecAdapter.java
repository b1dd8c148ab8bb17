/*
 * Fills each row of the goods spec list in a dialog from one GoodsSpecBean, using rows inflated by
 * SpecBindingInflater. Each bind sets the spec name and the price or an ask-price label. It also
 * sets the SKU number, pack quantity, rounded delivery days and an optional material code. The
 * divider state reads the adapter's current data size.
 */
package com.calrelor.shoppingmall.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.calrelor.shoppingmall.base.BaseBindingQuickAdapter;
import com.calrelor.shoppingmall.enity.GoodsSpecBean;

import com.calrelor.shoppingmall.databinding.AdapterDialogGoodsSpecBinding;

import java.text.DecimalFormat;
import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.text.StringsKt;

import unnamed.ViewClickKt;

import util.MoneyFormatter;

/**
 * 规格
 */
public final class DialogGoodsSpecAdapter extends BaseBindingQuickAdapter<GoodsSpecBean, AdapterDialogGoodsSpecBinding> {
    public DialogGoodsSpecAdapter() {
        super(
                SpecBindingInflater.INSTANCE,
                null,
                0,
                6,
                null
        );
    }

    /**
     * 绑定布局
     */
    @Override
    public void convert(BaseBindingQuickAdapter.BaseBindingHolder holder, final GoodsSpecBean item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        AdapterDialogGoodsSpecBinding viewBinding = (AdapterDialogGoodsSpecBinding) holder.getViewBinding();
        viewBinding.tvSpec.setText(item.getSpec());
        TextView textView = viewBinding.tvPrice;
        // The ask-price label is the default; it is replaced only when the item has a real price.
        String str = "需询价";
        if (!item.isAskPrice()) {
            StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
            // The price text is MoneyFormatter's output with the 元 unit appended directly, with no
            // space between.
            String format = String.format("%s%s", Arrays.copyOf(new Object[]{MoneyFormatter.formatPrice(item.getPrice()), "元"}, 2));
            Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
            str = format;
        }
        textView.setText(str);
        // The last row's divider becomes INVISIBLE, not GONE, so it keeps its space. Other
        // rows are VISIBLE. Both depend on the current data size, so a row that stops being
        // last needs a rebind to show its divider again.
        viewBinding.divider.setVisibility(getData().size() - 1 == holder.getLayoutPosition() ? View.INVISIBLE : View.VISIBLE);
        TextView textView2 = viewBinding.tvSkuNo;
        StringCompanionObject stringCompanionObject2 = StringCompanionObject.INSTANCE;
        // When the SKU object is missing, %s receives null and the row shows the literal text null
        // after the label.
        String format2 = String.format("商品编码：%s", Arrays.copyOf(new Object[]{item.getSkuDto() == null ? null : item.getSkuDto().getSkuNo()}, 1));
        Intrinsics.checkNotNullExpressionValue(format2, "format(format, *args)");
        textView2.setText(format2);
        TextView textView3 = viewBinding.tvPackageNumber;
        String format3 = String.format("件装数量：%s", Arrays.copyOf(new Object[]{item.getPackageNumber()}, 1));
        Intrinsics.checkNotNullExpressionValue(format3, "format(format, *args)");
        textView3.setText(format3);
        TextView textView4 = viewBinding.tvDeliveryTime;
        // DecimalFormat "#.##" keeps at most two decimals and drops trailing zeros, so 3.0 shows
        // as 3 days and 2.456 as 2.46 days.
        String format4 = String.format("预计出货：%s天", Arrays.copyOf(new Object[]{new DecimalFormat("#.##").format(item.getDeliveryTime())}, 1));
        Intrinsics.checkNotNullExpressionValue(format4, "format(format, *args)");
        textView4.setText(format4);

        String materialCode = item.getSkuDto() == null ? null : item.getSkuDto().getMaterialCode();
        // Blank covers null, empty and whitespace-only codes, so all three hide the material code
        // group.
        boolean noMaterialCode = materialCode == null || StringsKt.isBlank(materialCode);
        if (noMaterialCode) {
            // Both branches set visibility explicitly, because a recycled row may still carry the
            // state of the item it showed before.
            ViewClickKt.gone(viewBinding.groupMaterialCode);
        } else {
            ViewClickKt.visible(viewBinding.groupMaterialCode);
            viewBinding.tvMaterialCode.setText(item.getSkuDto() == null ? null : item.getSkuDto().getMaterialCode());
        }
    }
}
