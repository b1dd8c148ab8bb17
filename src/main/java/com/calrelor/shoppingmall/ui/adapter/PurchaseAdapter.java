/*
 * Binds the purchase list as three nested RecyclerView levels. Each outer row pairs an optional
 * coupon banner with a goods list (MyPurchaseAdapter), and each goods row holds a list of entries
 * (PurchaseItemAdapter). Every bind rebuilds the nested adapters and attaches new click handlers.
 * Those handlers change the bean objects in place, then call back into the PurchaseFragment to
 * remove items, update purchases and selection, or refresh the total. The editMode and
 * selectedPosition fields are shared by all levels and are read only during binding or inside
 * handlers.
 */
package com.calrelor.shoppingmall.ui.adapter;

import android.view.View;

import com.calrelor.shoppingmall.R;
import com.calrelor.shoppingmall.base.BaseBindingQuickAdapter;
import com.calrelor.shoppingmall.enity.CouponBean;
import com.calrelor.shoppingmall.enity.PurchaseBean;
import com.calrelor.shoppingmall.enity.PurchaseItemBean;
import com.calrelor.shoppingmall.enity.PurchaseWithCouponBean;
import com.calrelor.shoppingmall.ui.activity.EditGoodsActivity;
import com.calrelor.shoppingmall.ui.activity.GoodsDetailActivity;

import fragment.PurchaseFragment;

import g7.ImageLoader;
import utils.ImageUrlUtils;
import util.MoneyFormatter;

import kotlin.collections.CollectionsKt;

import java.text.DecimalFormat;
import java.util.List;

import cache.LocationCache;

import com.calrelor.shoppingmall.databinding.AdapterMyPurchaseBinding;
import com.calrelor.shoppingmall.databinding.AdapterPurchaseBinding;
import com.calrelor.shoppingmall.databinding.AdapterPurchaseItemBinding;

import unnamed.ViewClickKt;

import dialog.DialogHelper;

public final class PurchaseAdapter extends BaseBindingQuickAdapter<PurchaseWithCouponBean, AdapterMyPurchaseBinding> {
    /**
     * Position within a goods list whose invalid label is shown. The constructor sets -1, which
     * matches no layout position, so the label starts hidden.
     */
    public int selectedPosition;
    public PurchaseFragment fragment;
    /**
     * When true, invalid, unavailable or out-of-stock rows get an enabled checkbox, and
     * isCanSelect, isSelect and getSelectPrice receive this flag.
     */
    public boolean editMode;

    public PurchaseAdapter(final PurchaseFragment fragment) {
        super(PurchaseBindingInflater.INSTANCE, null, 0, 6, null);
        this.selectedPosition = -1;
        this.fragment = fragment;
        // Registers the coupon action button so that the adapter's child-click listener fires for
        // it.
        addChildClickViewIds(R.id.btn_coupon_action);
    }

    @Override
    public void convert(BaseBindingHolder baseBindingHolder, PurchaseWithCouponBean item) {
        AdapterMyPurchaseBinding binding = (AdapterMyPurchaseBinding) baseBindingHolder.getViewBinding();

        // 优惠券
        ViewClickKt.gone(binding.layoutCoupon);
        // Both coupon layouts are hidden before the null check because rows are recycled. Without
        // this, a row with no coupon would keep the banner of the row bound before it.
        ViewClickKt.gone(binding.layoutCouponSummary);
        CouponBean coupon = item.getCoupon();
        if (null != coupon) {
            ViewClickKt.visible(binding.layoutCoupon);
            ViewClickKt.visible(binding.layoutCouponSummary);
            // Example: condition 100 and denomination 20 give the title 满100减20券. The #.## pattern
            // drops trailing zeros and keeps at most two decimals.
            binding.tvCouponTitle.setText(String.format("满%s减%s券", new DecimalFormat("#.##").format(coupon.getCondition()), new DecimalFormat("#.##").format(coupon.getDenomination())));
            binding.tvCouponRule.setText(String.format("满%s减%s", new DecimalFormat("#.##").format(coupon.getCondition()), new DecimalFormat("#.##").format(coupon.getDenomination())));
            // Price of the selected goods as the bean computes it for the current edit mode. The
            // hint below depends on how it compares with the coupon's condition.
            double price = item.getSelectPrice(this.isEditMode());
            // A price of zero or less gives a neutral hint, and a price at or above the condition
            // says the condition is met. Otherwise the hint shows the shortfall: for example,
            // condition 100 and price 65 leave 35, formatted by MoneyFormatter.
            if (price <= 0) {
                binding.tvCouponHint.setText("以上商品参与");
            } else {
                if (price >= coupon.getCondition()) {
                    binding.tvCouponHint.setText("以上商品已满足");
                } else {
                    binding.tvCouponHint.setText(String.format("以上商品还差¥%s可享", MoneyFormatter.format(coupon.getCondition() - price)));
                }
            }
            // This switch runs after the price hint, so status 0 replaces that hint with a prompt
            // to claim the coupon first. Only statuses 0, 1 and 2 set the action text; any other
            // value leaves what the recycled view held.
            switch (coupon.getReceiveStatus()) {
                case 0:
                    binding.tvCouponHint.setText("领取优惠券后，以上商品可享");
                    binding.tvCouponAction.setText("领券");
                    break;
                case 1:
                    binding.tvCouponAction.setText("查看");
                    break;
                case 2:
                    binding.tvCouponAction.setText("继续领取");
                    break;
            }
        }

        // 商品
        MyPurchaseAdapter goodsAdapter;
        if (null == item.getUserPurchaseListDtos()) {
            goodsAdapter = null;
        } else {
            MyPurchaseAdapter listAdapter = new MyPurchaseAdapter(item.getUserPurchaseListDtos());
            // Taps on invalid goods are ignored. Type 0 opens the goods detail screen by spu id,
            // and any other type opens the edit screen for the first entry's id.
            listAdapter.setOnItemClickListener((adapter, view, position) -> {
                if (!item.getUserPurchaseListDtos().get(position).isInvalidGoods()) {
                    if (item.getUserPurchaseListDtos().get(position).getType() == 0) {
                        GoodsDetailActivity.Companion.start$default(GoodsDetailActivity.LAUNCHER, listAdapter.getContext(), item.getUserPurchaseListDtos().get(position).getSpuId(), null, 4, null);
                    } else {
                        EditGoodsActivity.Companion.start(listAdapter.getContext(), item.getUserPurchaseListDtos().get(position).getUserPurchaseDtoList().get(0).getId(), null);
                    }
                }
            });
            goodsAdapter = listAdapter;
        }
        binding.rvGoods.setAdapter(goodsAdapter);
    }

    /**
     * Middle level, with one row per purchase group. Each row shows the image, name and checkbox,
     * plus either the entry list (type 0) or the group quantity controls (any other type). As an
     * inner class, it reads the outer adapter's fragment, editMode and selectedPosition directly.
     */
    public final class MyPurchaseAdapter extends BaseBindingQuickAdapter<PurchaseBean.PurchaseDataBean, AdapterPurchaseBinding> {

        public MyPurchaseAdapter(List<PurchaseBean.PurchaseDataBean> sampleData) {
            super(PurchaseGroupInflater.INSTANCE, sampleData, 0, 4, null);
        }

        @Override
        public void convert(BaseBindingHolder holder,
                               PurchaseBean.PurchaseDataBean item) {
            // 商品条目点击事件
            PurchaseItemAdapter itemAdapter = (null == item.getUserPurchaseDtoList()) ? null : new PurchaseItemAdapter(item.getUserPurchaseDtoList());
            // Long-pressing an entry looks it up by the pressed position and removes it through
            // the fragment by its id.
            if (itemAdapter != null) {
                itemAdapter.setOnItemLongClickListener((adapter, view, po) -> {
                    fragment.removeItem(item.getUserPurchaseDtoList().get(po).getId());
                    return false;
                });
            }

            AdapterPurchaseBinding binding = (AdapterPurchaseBinding) holder.getViewBinding();

            //商品图片
            ImageLoader.INSTANCE.load(item.getSpuPic() + ImageUrlUtils.thumbnailSuffix(70), binding.ivGoods);

            //商品名称
            binding.tvSpuName.setText(item.getSpuName());
            // The label shows only on the row whose position within its own goods list equals
            // selectedPosition and whose goods are invalid. That same index is therefore checked
            // in every outer row.
            binding.tvInvalid.setVisibility(selectedPosition == holder.getLayoutPosition() && item.isInvalidGoods() ? View.VISIBLE : View.GONE);

            binding.rvItems.setAdapter(itemAdapter);

            binding.ivSelect.setImageResource(R.drawable.ic_check);
            // Invalid goods are selectable only in edit mode; other goods follow isCanSelect for
            // the current mode.
            binding.ivSelect.setEnabled(item.isInvalidGoods() ? editMode : item.isCanSelect(editMode));
            binding.ivSelect.setSelected(item.isSelect(editMode));
            // disabled icon
            if (!binding.ivSelect.isEnabled()) binding.ivSelect.setImageResource(R.mipmap.ic_check_disabled);

            // Any type other than 0 shows group controls bound to the first entry of the list, so
            // that list must hold at least one entry.
            if (item.getType() == 0 ) {
                ViewClickKt.visible(binding.layoutSingle);
                ViewClickKt.gone(binding.layoutGroup);
            } else {
                // The group branch overrides the checkbox set above: it always uses the normal
                // icon, is always enabled, and takes its selected state from the first entry
                // rather than from the group.
                binding.ivSelect.setImageResource(R.drawable.ic_check);
                binding.ivSelect.setEnabled(true);
                binding.ivSelect.setSelected(item.getUserPurchaseDtoList().get(0).isSelect());

                ViewClickKt.gone(binding.layoutSingle);
                ViewClickKt.visible(binding.layoutGroup);

                binding.tvQuantity.setText(String.valueOf(item.getUserPurchaseDtoList().get(0).getQuantity()));
                binding.tvSpecs.setText(item.getUserPurchaseDtoList().get(0).getSpecs());

                //set click events
                ViewClickKt.clickDebounced$default(binding.btnIncrease, 0L, new GroupIncreaseClick(item, binding, PurchaseAdapter.this), 1, null);

                ViewClickKt.clickDebounced$default(binding.btnDecrease, 0L, new GroupDecreaseClick(item, PurchaseAdapter.this, binding), 1, null);

                // The quantity dialog is bounded by 99999999 and starts at the current quantity. A
                // result of 0 removes the first entry; any other value replaces the quantity and
                // refreshes the same way the plus and minus buttons do.
                binding.tvQuantity.setOnClickListener(view ->
                        DialogHelper.showQuantityDialog$default(
                                DialogHelper.INSTANCE,
                                getContext(),
                                99999999,
                                item.getUserPurchaseDtoList().get(0).getQuantity(),
                                quantity -> {
                                    if (quantity == 0) {
                                        fragment.removeItem(item.getUserPurchaseDtoList().get(0).getId());
                                    } else {
                                        item.getUserPurchaseDtoList().get(0).setQuantity(quantity);
                                        binding.tvQuantity.setText(String.valueOf(item.getUserPurchaseDtoList().get(0).getQuantity()));
                                        PurchaseAdapter.this.notifyDataSetChanged();
                                        fragment.refreshTotal();
                                        fragment.updatePurchase(CollectionsKt.arrayListOf(new PurchaseItemBean[]{item.getUserPurchaseDtoList().get(0)}));
                                    }
                                },
                                null, 16, null)
                );

                // Long-pressing anywhere on a group row removes its first entry, and returning
                // true consumes the press.
                holder.itemView.setOnLongClickListener(view -> {
                    fragment.removeItem(item.getUserPurchaseDtoList().get(0).getId());
                    return true;
                });
            }

            ViewClickKt.clickDebounced$default(binding.ivSelect, 0L, new GroupSelectAllClick(binding, item, PurchaseAdapter.this), 1, null);

            ViewClickKt.clickDebounced$default(binding.tvClearInvalid, 0L, new ClearInvalidClick(PurchaseAdapter.this), 1, null);
        }

        public final class PurchaseItemAdapter extends BaseBindingQuickAdapter<PurchaseItemBean, AdapterPurchaseItemBinding> {

            public PurchaseItemAdapter(List<PurchaseItemBean> data) {
                super(PurchaseItemInflater.INSTANCE, data, 0, 4, null);
            }

            @Override
            public void convert(BaseBindingHolder holder, PurchaseItemBean item) {
                AdapterPurchaseItemBinding binding = (AdapterPurchaseItemBinding) holder.getViewBinding();
                binding.tvSpecs.setText(item.getSpecs());
                // Entries that need a price inquiry show 需询价 instead of an amount. The others show
                // ¥ followed by the MoneyFormatter form of the chosen price.
                binding.tvPrice.setText(item.isAskPrice() ? "需询价" : String.format("¥%s", MoneyFormatter.format(item.getChoosePrice())));
                binding.tvStock.setText(String.format("可售%d件", item.getStock()));
                binding.tvQuantity.setText(String.valueOf(item.getQuantity()));

                // 先隐藏并重置状态
                ViewClickKt.gone(binding.tagOutOfStock);
                ViewClickKt.gone(binding.tagUnavailable);
                ViewClickKt.visible(binding.layoutSaleControls);
                binding.ivSelect.setImageResource(R.drawable.ic_check);
                // The defaults are disabled quantity controls and an enabled checkbox. The
                // branches below change only what they need, so a recycled row never keeps a
                // previous entry's state.
                binding.btnIncrease.setEnabled(false);
                binding.btnDecrease.setEnabled(false);
                binding.tvQuantity.setEnabled(false);
                binding.ivSelect.setEnabled(true);

                // 业务逻辑
                if (item.isSale()) {
                    // Applies only to goods on sale. Non-VIP users get quantity controls only when
                    // no price inquiry is needed, while VIP users always get them. Example: a
                    // non-VIP user on an ask-price entry sees all three controls disabled.
                    if (!LocationCache.INSTANCE.isVipUser()) {
                        binding.btnIncrease.setEnabled(!item.isAskPrice());
                        binding.btnDecrease.setEnabled(!item.isAskPrice());
                        binding.tvQuantity.setEnabled(!item.isAskPrice());
                    } else {
                        binding.btnIncrease.setEnabled(true);
                        binding.btnDecrease.setEnabled(true);
                        binding.tvQuantity.setEnabled(true);
                    }

                    // Out-of-stock entries keep their controls as set above but show a tag, and
                    // their checkbox works only in edit mode.
                    if (item.isOutStock()) {
                        ViewClickKt.visible(binding.tagOutOfStock);
                        binding.ivSelect.setEnabled(editMode);
                    }
                } else {
                    // Not on sale: the unavailable tag replaces the whole sale control block, and
                    // the checkbox works only in edit mode.
                    binding.ivSelect.setEnabled(editMode);
                    ViewClickKt.visible(binding.tagUnavailable);
                    ViewClickKt.gone(binding.layoutSaleControls);
                }

                // 统一的ivSelect状态设置
                binding.ivSelect.setSelected(item.isCanSelect(editMode) ? item.isSelect() : false);

                // 如果禁用，设置禁用图标
                if (!binding.ivSelect.isEnabled()) {
                    binding.ivSelect.setImageResource(R.mipmap.ic_check_disabled);
                }

                ViewClickKt.clickDebounced$default(binding.btnIncrease, 0L, new ItemIncreaseClick(item, binding, PurchaseAdapter.this), 1, null);

                ViewClickKt.clickDebounced$default(binding.btnDecrease, 0L, new ItemDecreaseClick(item, PurchaseAdapter.this, binding), 1, null);

                // The dialog here is bounded by the entry's stock rather than the fixed group
                // ceiling. A result of 0 removes the entry by id; other values replace its
                // quantity and refresh the same way the buttons do.
                binding.tvQuantity.setOnClickListener(view ->
                        DialogHelper.showQuantityDialog$default(
                                DialogHelper.INSTANCE,
                                getContext(),
                                item.getStock(),
                                item.getQuantity(),
                                quantity -> {
                                    if (quantity == 0) {
                                        fragment.removeItem(item.getId());
                                    } else {
                                        item.setQuantity(quantity);
                                        binding.tvQuantity.setText(String.valueOf(item.getQuantity()));
                                        PurchaseAdapter.this.notifyDataSetChanged();
                                        fragment.refreshTotal();
                                        fragment.updatePurchase(CollectionsKt.arrayListOf(new PurchaseItemBean[]{item}));
                                    }
                                },
                                null, 16, null)
                );

                ViewClickKt.clickDebounced$default(binding.ivSelect, 0L, new ItemSelectClick(item, PurchaseAdapter.this, binding), 1, null);
            }
        }
    }

    public final void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    public final int getSelectedPosition() {
        return selectedPosition;
    }

    public final PurchaseFragment getFragment() {
        return fragment;
    }

    public final boolean isEditMode() {
        return editMode;
    }

    /**
     * This stores the flag only and does not redraw, as with setSelectedPosition. Rows use it at
     * their next bind, and handlers use it when tapped.
     */
    public final void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }
}
