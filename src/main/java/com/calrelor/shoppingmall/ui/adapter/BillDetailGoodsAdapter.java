/*
 * Binds one order or return line item per row: a product image resized with 70, the quantity with
 * its unit, the name, the spec, the unit price and a subtotal. Each text field prefers one source
 * and falls back to another when the first is null or blank, and a zero quantity or a price of
 * zero or less hides its view. BillDetailAdapter creates one of these for each record's returned
 * items and handles the taps on them.
 */
package com.calrelor.shoppingmall.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;
import com.calrelor.shoppingmall.base.BaseBindingQuickAdapter;
import com.calrelor.shoppingmall.databinding.AdapterOrderGoodslistBinding;
import com.calrelor.shoppingmall.enity.OrderItemDtoListBean;

import java.util.Arrays;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.text.StringsKt;

import unnamed.ViewClickKt;

import g7.ImageLoader;
import utils.ImageUrlUtils;
import util.MoneyFormatter;

public final class BillDetailGoodsAdapter extends BaseBindingQuickAdapter<OrderItemDtoListBean, AdapterOrderGoodslistBinding> {
    public BillDetailGoodsAdapter() {
        // Passes the shared BindingInflater so rows inflate as AdapterOrderGoodslistBinding.
        super(BindingInflater.INSTANCE, null, 0, 6, null);
    }

    @Override
    public void convert(BaseBindingHolder holder, OrderItemDtoListBean item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        AdapterOrderGoodslistBinding viewBinding = (AdapterOrderGoodslistBinding) holder.getViewBinding();
        ImageLoader imageLoader = ImageLoader.INSTANCE;
        String imgUrl = item.getImgUrl();
        ShapeableImageView shapeableImageView = viewBinding.goodsImage;
        Intrinsics.checkNotNullExpressionValue(shapeableImageView, "ivGoods");
        // Uses imgUrl when it holds non-whitespace text, otherwise spuImg, and appends the suffix
        // from ImageUrlUtils.resizeSuffix(70) before loading into the image view.
        imageLoader.load(Intrinsics.stringPlus((imgUrl == null || StringsKt.isBlank(imgUrl) ? item.getSpuImg() : item.getImgUrl()), ImageUrlUtils.resizeSuffix(70)), shapeableImageView);
        TextView textView = viewBinding.quantityText;
        StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
        String unit = item.getUnit();
        // The unit falls back to unitName when unit is null or blank, and to 件 when unitName is
        // also null; quantity 3 with unit box reads x3box.
        String unitName = (unit == null || StringsKt.isBlank(unit)) ? item.getUnitName() : item.getUnit();
        String format = String.format("x%d%s", Arrays.copyOf(new Object[]{item.getQuantity(), unitName == null ? "件" : unitName}, 2));
        Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
        textView.setText(format);
        // A zero quantity hides the count entirely rather than showing x0.
        viewBinding.quantityText.setVisibility(item.getQuantity() == 0 ? View.GONE : View.VISIBLE);
        viewBinding.productNameText.setText(item.getProductName());
        TextView textView2 = viewBinding.specText;
        String spes = item.getSpes();
        // Shows spes when it holds text, otherwise spec.
        textView2.setText((spes == null || StringsKt.isBlank(spes)) ? item.getSpec() : item.getSpes());
        TextView textView3 = viewBinding.priceText;
        String format2 = String.format("¥%s", Arrays.copyOf(new Object[]{MoneyFormatter.format(item.getPrice())}, 1));
        Intrinsics.checkNotNullExpressionValue(format2, "format(format, *args)");
        textView3.setText(format2);
        // Only a strictly positive price is shown; for zero or a negative price the label is
        // hidden, though its text is still set.
        viewBinding.priceText.setVisibility(item.getPrice() > 0.0d ? View.VISIBLE : View.GONE);
        TextView textView4 = viewBinding.subtotalText;
        // The subtotal is price times quantity, for example 12.5 × 2 = 25.0, passed through
        // MoneyFormatter; the next line then hides this view on every bind.
        String format3 = String.format("小计：¥%s", Arrays.copyOf(new Object[]{MoneyFormatter.format(item.getPrice() * item.getQuantity())}, 1));
        Intrinsics.checkNotNullExpressionValue(format3, "format(format, *args)");
        textView4.setText(format3);
        ViewClickKt.gone(viewBinding.subtotalText);
    }

    /**
     * Wraps AdapterOrderGoodslistBinding.inflate as a three-argument function; INSTANCE is the
     * object handed to the base adapter.
     */
    public static final class BindingInflater extends FunctionReferenceImpl implements Function3 {
        public static final BindingInflater INSTANCE = new BindingInflater();

        public BindingInflater() {
            super(3, AdapterOrderGoodslistBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/calrelor/shoppingmall/databinding/AdapterOrderGoodslistBinding;", 0);
        }

        @Override
        public Object invoke(Object p0, Object p1, Object p2) {
            // Casts the untyped inflater and parent and unboxes the attach flag before delegating.
            return inflate((LayoutInflater) p0, (ViewGroup) p1, ((Boolean) p2).booleanValue());
        }

        public final AdapterOrderGoodslistBinding inflate(LayoutInflater p0, ViewGroup p1, boolean p2) {
            Intrinsics.checkNotNullParameter(p0, "p0");
            return AdapterOrderGoodslistBinding.inflate(p0, p1, p2);
        }
    }
}
