/*
 * Shows editable order line items, one OrderItemDtoListBean per row. Each row has an image, name,
 * spec, stock, price and a quantity stepper. Four flags fixed at construction control swipe, the
 * group view, stock visibility and price visibility. Plus, minus and tapping the quantity change
 * the item's quantity and update the row's views directly, without notifying the adapter. The
 * delete button removes the item from the adapter's data. Typing a quantity is delegated to
 * QuantityDialogAction, which writes back through the same binding.
 */
package com.calrelor.shoppingmall.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;
import com.calrelor.shoppingmall.R;
import com.calrelor.shoppingmall.base.BaseBindingQuickAdapter;
import com.calrelor.shoppingmall.enity.OrderItemDtoListBean;

import com.calrelor.shoppingmall.databinding.AdapterEditAllocationBinding;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import unnamed.ViewClickKt;

import g7.ImageLoader;
import utils.ImageUrlUtils;
import util.MoneyFormatter;
import utils.ToastUtils;

public final class EditAllocationAdapter extends BaseBindingQuickAdapter<OrderItemDtoListBean, AdapterEditAllocationBinding> {
    /**
     * Shows the row's group view when true, otherwise GONE.
     */
    public final boolean showGroup;
    /**
     * Passed to the swipe layout on every bind, so recycled rows follow the same setting.
     */
    public final boolean swipeEnabled;
    /**
     * Shows the stock text; rows whose surplus quantity is -1 still hide it.
     */
    public final boolean showStock;
    /**
     * Makes the price INVISIBLE rather than GONE, so the layout keeps its space.
     */
    public final boolean hidePrice;

    public EditAllocationAdapter(boolean showGroup, boolean swipeEnabled, boolean showStock, boolean hidePrice) {
        super(
                AllocationBindingInflater.INSTANCE,
                null,
                0,
                6,
                null
        );
        this.showGroup = showGroup;
        this.swipeEnabled = swipeEnabled;
        this.showStock = showStock;
        this.hidePrice = hidePrice;
    }

    /**
     * Bits in mask replace the given flags with defaults: 1 makes showGroup false, 2 makes
     * swipeEnabled false, 4 makes showStock true, 8 makes hidePrice true.
     */
    public EditAllocationAdapter(boolean showGroup, boolean swipeEnabled, boolean showStock, boolean hidePrice, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? false : showGroup, (mask & 2) != 0 ? false : swipeEnabled, (mask & 4) != 0 ? true : showStock, (mask & 8) != 0 ? true : hidePrice);
    }

    @Override
    public void convert(BaseBindingQuickAdapter.BaseBindingHolder holder, final OrderItemDtoListBean item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        final AdapterEditAllocationBinding viewBinding = (AdapterEditAllocationBinding) holder.getViewBinding();
        viewBinding.swipeLayout.setSwipeEnable(this.swipeEnabled);
        // GONE is held here for the stock visibility choice further down.
        int i = View.GONE;
        viewBinding.group.setVisibility(this.showGroup ? View.VISIBLE : View.GONE);
        ImageLoader imageLoader = ImageLoader.INSTANCE;
        // The item's own image URL is used unless empty, in which case the SPU image is used;
        // either way the size suffix for 70 is appended.
        String imageUrl = Intrinsics.stringPlus(TextUtils.isEmpty(item.getImgUrl()) ? item.getSpuImg() : item.getImgUrl(), ImageUrlUtils.sizeSuffix(70));
        ShapeableImageView imageView = viewBinding.ivGoods;
        Intrinsics.checkNotNullExpressionValue(imageView, "ivGoods");
        imageLoader.load(imageUrl, imageView);
        viewBinding.tvName.setText(item.getProductName());
        viewBinding.tvSpec.setText(item.getSpes());
        // The click removes the bound item by value from the adapter's data. The deletion is not
        // tied to the row's position.
        ViewClickKt.onSingleClick(viewBinding.tvDelete, 0L, new Function1<TextView, Unit>() {
            @Override
            public Unit invoke(TextView it) {
                Intrinsics.checkNotNullParameter(it, "it");
                EditAllocationAdapter.this.remove(item);
                return Unit.INSTANCE;
            }
        }, 1, null);
        TextView textView = viewBinding.tvStock;
        StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
        // With stock 5 and no unit this gives x5件; %d needs the stock to be an integer type.
        String format2 = String.format("x%d%s", Arrays.copyOf(new Object[]{item.getStock(), item.getUnit() == null ? "件" : item.getUnit()}, 2));
        Intrinsics.checkNotNullExpressionValue(format2, "format(format, *args)");
        textView.setText(format2);
        // Visibility is reset first on every bind, so the -1 check below can override it without a
        // recycled row staying hidden.
        viewBinding.tvStock.setVisibility(this.showStock ? View.VISIBLE : i);
        // A surplus quantity of -1 hides the stock as INVISIBLE even when showStock is true,
        // keeping its space.
        if (item.getSurplusQuantity() == -1) {
            ViewClickKt.invisible(viewBinding.tvStock);
        }
        TextView textView2 = viewBinding.tvPrice;
        String str = "";
        // Items of type 1 show an empty price; other items show the ask-price label or the
        // formatted price with a ¥ prefix.
        if (item.getType() != 1) {
            if (item.isAskPrice()) {
                str = "需询价";
            } else {
                str = String.format("¥%s", Arrays.copyOf(new Object[]{MoneyFormatter.formatPrice(item.getPrice())}, 1));
                Intrinsics.checkNotNullExpressionValue(str, "format(format, *args)");
            }
        }
        textView2.setText(str);
        viewBinding.tvPrice.setVisibility(this.hidePrice ? View.INVISIBLE : View.VISIBLE);
        viewBinding.tvQuantity.setText(String.valueOf(item.getQuantity()));
        // At quantity 0 the minus button shows the delete icon, matching what the step handlers
        // set.
        viewBinding.ivMinus.setImageResource(item.getQuantity() == 0 ? R.mipmap.ic_delete : R.mipmap.ic_decrease);
        // Listeners are set anew on every bind so they hold the current item and binding,
        // replacing those of the row's previous item.
        viewBinding.ivPlus.setOnClickListener(view -> increaseQuantity(this, item, viewBinding, view));
        viewBinding.ivMinus.setOnClickListener(view -> decreaseQuantity(this, item, viewBinding, view));
        viewBinding.tvQuantity.setOnClickListener(view -> showQuantityDialog(this, item, viewBinding, view));
    }

    /**
     * Mask 15 sets all four bits, so this gives showGroup false, swipeEnabled false, showStock
     * true and hidePrice true.
     */
    public EditAllocationAdapter() {
        this(false, false, false, false, 15, null);
    }

    /**
     * Adds one only while quantity is below stock. With stock 3 and quantity 2 it becomes 3; a
     * further tap shows the max-exceeded toast. After any increase the quantity is at least 1, so
     * the minus icon is switched back to decrease.
     */
    public static final void increaseQuantity(final EditAllocationAdapter adapter, final OrderItemDtoListBean item, final AdapterEditAllocationBinding binding, View view) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(item, "$item");
        Intrinsics.checkNotNullParameter(binding, "$this_apply");

        ViewClickKt.runWithContext(adapter.getContext(), new Function1<Context, Unit>() {
            @Override
            public Unit invoke(Context it) {
                Intrinsics.checkNotNullParameter(it, "it");
                if (item.getQuantity() < item.getStock()) {
                    item.setQuantity(item.getQuantity() + 1);
                    binding.tvQuantity.setText(String.valueOf(item.getQuantity()));
                    binding.ivMinus.setImageResource(R.mipmap.ic_decrease);
                } else {
                    ToastUtils.INSTANCE.show("超出最大数量");
                }
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Subtracts one down to a floor of 0 and does nothing at 0. Reaching 0 swaps the minus icon to
     * delete, but the item stays in the list; only the delete button removes it.
     */
    public static final void decreaseQuantity(final EditAllocationAdapter adapter, final OrderItemDtoListBean item, final AdapterEditAllocationBinding binding, View view) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(item, "$item");
        Intrinsics.checkNotNullParameter(binding, "$this_apply");

        ViewClickKt.runWithContext(adapter.getContext(), new Function1<Context, Unit>() {
            @Override
            public Unit invoke(Context it) {
                Intrinsics.checkNotNullParameter(it, "it");
                if (item.getQuantity() <= 0) {
                    return Unit.INSTANCE;
                }
                item.setQuantity(item.getQuantity() - 1);
                binding.tvQuantity.setText(String.valueOf(item.getQuantity()));
                if (item.getQuantity() == 0) {
                    binding.ivMinus.setImageResource(R.mipmap.ic_delete);
                }
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Builds a QuantityDialogAction holding the item and binding, so the dialog result is written
     * to this row.
     */
    public static final void showQuantityDialog(final EditAllocationAdapter adapter, final OrderItemDtoListBean item, final AdapterEditAllocationBinding binding, View view) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(item, "$item");
        Intrinsics.checkNotNullParameter(binding, "$this_apply");

        ViewClickKt.runWithContext(adapter.getContext(), new QuantityDialogAction(adapter, item, binding));
    }
}
