/*
 * Lists returnable SKUs and lets the user pick a unit count for each through plus and minus
 * buttons or a count picker. The count is written straight into the CanSkuDetailDTO item. After
 * every change the owning activity's updateSummary is called so it can recompute from the items.
 * Listeners are reattached on each bind, so they always act on the current row's item and binding.
 */
package com.calrelor.shoppingmall.ui.adapter;

import android.text.TextUtils;

import com.calrelor.shoppingmall.R;
import com.calrelor.shoppingmall.base.BaseBindingQuickAdapter;
import com.calrelor.shoppingmall.enity.AfterSaleGoodsBean;
import com.calrelor.shoppingmall.ui.activity.ChooseAfterSaleGoodsActivity;

import com.calrelor.shoppingmall.databinding.AdapterChooseAftersaleGoodsBinding;

import dialog.DialogHelper;

import unnamed.ViewClickKt;

import g7.ImageLoader;
import util.MoneyFormatter;
import utils.ToastUtils;

public final class ChooseAfterSaleGoodsAdapter extends BaseBindingQuickAdapter<AfterSaleGoodsBean.CanSkuDetailDTO, AdapterChooseAftersaleGoodsBinding> {

    /**
     * Held only so that quantity changes can call updateSummary on the activity.
     */
    public final ChooseAfterSaleGoodsActivity activity;

    public ChooseAfterSaleGoodsAdapter(ChooseAfterSaleGoodsActivity activity) {
        super(ChooseAfterSaleGoodsInflater.INSTANCE, null, 0, 6, null);
        this.activity = activity;
    }

    @Override
    public void convert(BaseBindingQuickAdapter.BaseBindingHolder helper, final AfterSaleGoodsBean.CanSkuDetailDTO item) {
        final AdapterChooseAftersaleGoodsBinding mBinding = helper.getViewBinding();

        //商品图片
        String url = item.getImgUrl();
        // TextUtils.isEmpty is true for both null and "", so a SKU without its own image falls
        // back to the SPU image.
        if (TextUtils.isEmpty(url)) url = item.getSpuImg();
        ImageLoader.INSTANCE.load(url, mBinding.ivGoods);
        //商品名称
        mBinding.tvProductName.setText(item.getProductName());
        //商品规格
        mBinding.tvSpes.setText(item.getSpes());
        //可申请售后数量
        mBinding.tvCanReturnNum.setText(String.format("可申请售后数量：%d", item.getCanReturnNum()));
        //商品售后退回金额
        mBinding.tvReturnPrice.setText(String.format("¥%s", MoneyFormatter.format(item.getReturnPrice())));

        //数量按钮-------------------------------------------start
        mBinding.tvCount.setEnabled(true);
        // The icon shows disabled at 0, matching the minus handler, which ignores clicks there.
        if (item.getNum() == 0) {
            mBinding.ivMinus.setImageResource(R.mipmap.ic_minus_disabled);
        } else {
            mBinding.ivMinus.setImageResource(R.mipmap.ic_minus);
        }
        mBinding.tvCount.setText(String.valueOf(item.getNum()));
        // Plus only counts up while num is below canReturnNum. With num 2 and a limit of 3, one
        // click gives 3, and the next click shows the limit toast instead. Any increase leaves num
        // at least 1, so the minus icon is always switched back to enabled.
        mBinding.ivPlus.setOnClickListener(v -> {
                    // 数量加一
                    if (item.getNum() < item.getCanReturnNum()) {
                        item.setNum(item.getNum() + 1);
                        ViewClickKt.pulse(mBinding.ivMinus);
                        ViewClickKt.pulse(mBinding.tvCount);
                        mBinding.tvCount.setText(String.valueOf(item.getNum()));
                        mBinding.ivMinus.setImageResource(R.mipmap.ic_minus);
                        ChooseAfterSaleGoodsAdapter.this.activity.updateSummary();
                    } else {
                        ToastUtils.INSTANCE.show("最大可售后数量为" + item.getCanReturnNum());
                    }
                }
        );

        // Returns early at 0 so the count never goes negative; stepping from 1 to 0 swaps in the
        // disabled icon.
        mBinding.ivMinus.setOnClickListener(v -> {
            // 数量减一
            if (item.getNum() <= 0) return;
            item.setNum(item.getNum() - 1);
            if (item.getNum() == 0) {
                mBinding.ivMinus.setImageResource(R.mipmap.ic_minus_disabled);
            }
            mBinding.tvCount.setText(String.valueOf(item.getNum()));
            ChooseAfterSaleGoodsAdapter.this.activity.updateSummary();
        });


        // The picker receives the limit, the current count and the same limit text the plus button
        // toasts. Its callback sets the icon from the chosen count, stores the count on the item
        // and refreshes the summary.
        mBinding.tvCount.setOnClickListener(v ->
                DialogHelper.INSTANCE.showCountPicker(
                        getContext(),
                        item.getCanReturnNum(),
                        item.getNum(),
                        count -> {
                            if (count == 0) {
                                mBinding.ivMinus.setImageResource(R.mipmap.ic_minus_disabled);
                            } else {
                                mBinding.ivMinus.setImageResource(R.mipmap.ic_minus);
                            }
                            item.setNum(count);
                            mBinding.tvCount.setText(String.valueOf(count));
                            this.activity.updateSummary();
                        },
                        "最大可售后数量为" + item.getCanReturnNum()
                )
        );
        //数量按钮-------------------------------------------end
    }
}
