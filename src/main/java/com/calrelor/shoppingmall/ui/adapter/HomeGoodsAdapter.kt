/*
 * Binds one card layout for two goods bean types, checked for each item at bind time. Entity goods
 * get an ask-price or priced label, the add button and a cart badge. Model goods get a low-to-high
 * price range with both the button and the badge hidden.
 */
package com.calrelor.shoppingmall.ui.adapter

import com.calrelor.shoppingmall.R
import com.calrelor.shoppingmall.base.BaseBindingQuickAdapter
import com.calrelor.shoppingmall.databinding.AdapterHomeGoodsBinding
import com.calrelor.shoppingmall.enity.GoodsBean
import g7.ImageLoader
import unnamed.hide
import unnamed.show
import utils.ImageUrlUtils
import com.calrelor.shoppingmall.mvp.model.GoodsBean as MGoodsBean

/**
 * Goods grid cards of the home tab (older beans) and of a coupon's goods (newer beans, with the add
 * button [R.id.iv_add] and the cart count).
 */
class HomeGoodsAdapter<T> @JvmOverloads constructor(list: MutableList<T>? = null) :
    BaseBindingQuickAdapter<T, AdapterHomeGoodsBinding>(AdapterHomeGoodsBinding::inflate, list, 0) {
    init {
        // Lets the screen receive taps on the add button through the adapter's child click
        // listener.
        addChildClickViewIds(R.id.iv_add)
    }

    override fun convert(holder: BaseBindingQuickAdapter.BaseBindingHolder, item: T) {
        val b: AdapterHomeGoodsBinding = holder.getViewBinding()
        if (item is GoodsBean) {
            ImageLoader.load(item.imgUrl + ImageUrlUtils.sizeParam(170), b.ivGoods)
            b.tvName.text = item.spuNameExt
            b.tvPrice.text = if (item.isAllAskPrice) "需询价" else item.getSpan(context)
            b.ivAdd.show()
            // Capped for width, so 1200 shows "999+"; a count of 0 hides the badge.
            b.tvCartCount.text = if (item.getNum() > 999) "999+" else item.getNum().toString()
            if (item.getNum() > 0) b.tvCartCount.show() else b.tvCartCount.hide()
        } else if (item is MGoodsBean) {
            ImageLoader.load(item.imgUrl + ImageUrlUtils.sizeParam(170), b.ivGoods)
            b.tvName.text = item.spuNameExt
            // One price when low equals high, otherwise low and high joined by "~¥".
            b.tvPrice.text = "¥" + item.getPrice(item.lowPrice) +
                    if (item.lowPrice == item.highPrice) "" else "~¥" + item.getPrice(item.highPrice)
            b.ivAdd.hide()
            b.tvCartCount.hide()
        }
    }
}
