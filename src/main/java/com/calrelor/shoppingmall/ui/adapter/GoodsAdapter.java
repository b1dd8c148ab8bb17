/*
 * Binds goods rows for a cart-style list, showing the coupon tag, image, name, price and badge,
 * and wiring the plus, minus and quantity controls. Each control runs a separate action object
 * that changes the item's quantity and then calls submitPurchase, which forwards a one-item
 * purchase list to the CartCallback. The payload overload refreshes only the badge. The category
 * helpers let callers find where the grouped data starts a new category.
 */
package com.calrelor.shoppingmall.ui.adapter;

import android.text.TextUtils;

import com.google.android.material.imageview.ShapeableImageView;
import com.calrelor.shoppingmall.R;
import com.calrelor.shoppingmall.base.BaseBindingQuickAdapter;
import com.calrelor.shoppingmall.enity.CouponBean;
import com.calrelor.shoppingmall.enity.GoodsBean;
import com.calrelor.shoppingmall.enity.PurchaseItemBean;

import callback.CartCallback;

import com.calrelor.shoppingmall.databinding.AdapterGoodsBinding;

import kotlin.collections.CollectionsKt;

import kotlin.Unit;

import unnamed.ViewClickKt;

import g7.ImageLoader;
import utils.ImageUrlUtils;

import java.text.DecimalFormat;
import java.util.List;

public final class GoodsAdapter extends BaseBindingQuickAdapter<GoodsBean, AdapterGoodsBinding> {
    public final CartCallback listener;

    public GoodsAdapter(CartCallback listener) {
        // Only the inflater is supplied; the other base-constructor arguments take their defaults.
        super(GoodsBindingInflater.INSTANCE, null, 0, 6, null);
        this.listener = listener;
        // Registers addToCart so that taps on it are reported through the adapter's child-click
        // handling.
        addChildClickViewIds(R.id.addToCart);
    }

    @Override
    public void convert(BaseBindingHolder holder, final GoodsBean item) {
        final AdapterGoodsBinding binding = (AdapterGoodsBinding) holder.getViewBinding();

        // Rows are recycled, so the tag is hidden first and shown again only when this item has
        // coupons. Otherwise a stale tag from an earlier item would remain.
        ViewClickKt.hide(binding.couponTag);
        List<CouponBean> couponList = item.getCouponTagDTOList();
        if (couponList != null) {
            if (!couponList.isEmpty()) {
                ViewClickKt.show(binding.couponTag);
                // Only the first coupon is shown. DecimalFormat "#.##" drops trailing zeros and
                // keeps at most two decimals, so a condition of 100.0 with a denomination of 10.50
                // gives "满100减10.5券".
                binding.couponTag.setText(String.format("满%s减%s券", new DecimalFormat("#.##").format(couponList.get(0).getCondition()),
                        new DecimalFormat("#.##").format(couponList.get(0).getDenomination())));
            }
        }

        ImageLoader imageLoader = ImageLoader.INSTANCE;
        // The size parameter for 95 is appended directly to the image URL before loading.
        String url = item.getImgUrl() + ImageUrlUtils.sizeParam(95);
        ShapeableImageView imageView = binding.goodsImage;
        imageLoader.load(url, imageView);

        binding.spuName.setText(item.getSpuNameExt());

        // When every price is ask-only, fixed text replaces the styled price span.
        binding.price.setText(item.isAllAskPrice()? "需询价" : item.getSpan(getContext()));

        ViewClickKt.hide(binding.subLabel);
        ViewClickKt.show(binding.extraLabel);
        // The badge is hidden at zero or below. Counts above 999 are capped in the text, so a
        // count of 1500 shows "999+".
        binding.quantityBadge.setVisibility(item.getNum() <= 0 ? android.view.View.GONE : android.view.View.VISIBLE);
        binding.quantityBadge.setText(item.getNum() > 999 ? "999+" : String.valueOf(item.getNum()));

        // Listeners are set on every bind so that they capture the current item and binding. Each
        // tap creates a fresh action that is run through runInContext with the adapter's context.
        ViewClickKt.singleClick$default(binding.plusButton, 0L, it -> {
            ViewClickKt.runInContext(getContext(), new IncreaseQuantityAction(item, binding, this));
            return Unit.INSTANCE;
        }, 1, null);
        ViewClickKt.singleClick$default(binding.minusButton, 0L, it -> {
            ViewClickKt.runInContext(getContext(), new DecreaseQuantityAction(item, binding, this));
            return Unit.INSTANCE;
        }, 1, null);
        // Tapping the count opens the quantity picker instead of stepping the value by one.
        binding.quantityText.setOnClickListener(v -> ViewClickKt.runInContext(getContext(), new QuantityPickerAction(this, item, binding)));
    }

    /**
     * Partial refresh with payloads updates only the badge and leaves the other views and
     * listeners as the full bind set them. It uses the same visibility and 999+ rules.
     */
    @Override
    public void convert(BaseBindingHolder holder, GoodsBean item, List<? extends Object> payloads) {
        final AdapterGoodsBinding binding = (AdapterGoodsBinding) holder.getViewBinding();
        binding.quantityBadge.setVisibility(item.getNum() > 0 ? android.view.View.VISIBLE : android.view.View.GONE);
        binding.quantityBadge.setText(item.getNum() > 999 ? "999+" : String.valueOf(item.getNum()));
    }

    // True when the item at this position starts a new category group
    public final boolean isFirstInCategory(int position) {
        // Compares the category of the previous item with the category at this position, and
        // position 0 always starts a group. A position equal to the data size is clamped to the
        // last index, so for three items, position 3 compares item 2 with itself and returns
        // false. TextUtils.equals treats two null names as equal.
        return (position == 0) || !TextUtils.equals(getData().get(position - 1).getCategoryName(), getData().get(position >= getData().size() ? getData().size() - 1 : position).getCategoryName());
    }

    public final String getCategoryNameAt(int position) {
        // A missing category name is returned as an empty string, never null.
        String s = getData().get(position).getCategoryName();
        if (s == null) {
            s = "";
        }
        return s;
    }

    /**
     * Does nothing when no callback was supplied. Otherwise it sends one PurchaseItemBean that
     * carries the item's current quantity, its id as the SPU id, its stock and its SKU id.
     */
    public final void submitPurchase(GoodsBean item) {
        CartCallback callback = listener;
        if (callback != null) {
            PurchaseItemBean it = new PurchaseItemBean();
            it.setQuantity(item.getQuantity0());
            it.setSpuId(item.getId());
            it.setStock(item.getStock0());
            it.setSkuId(item.getSkuId());
            callback.submit(CollectionsKt.arrayListOf(new PurchaseItemBean[]{it}), null, 0);
        }
    }
}
