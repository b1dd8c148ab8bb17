/*
 * Holds one cart response: valid goods, invalid goods grouped per product, and a carriage fee.
 * Each group judges its state by scanning its item list, which its three checks dereference with
 * !!, so the list must be set first.
 */
package com.calrelor.shoppingmall.enity

import com.calrelor.shoppingmall.base.BaseBean

/**
 * 购物车实体类
 * 包含有效和无效商品
 */
data class PurchaseBean(
    // 有效商品
    var effective: PurchaseEffectiveBean? = null,
    // 无效商品
    var invalid: List<PurchaseDataBean>? = null,
    // 运费
    var carriage: FeeBean? = null
) : BaseBean() {

    data class PurchaseDataBean(
        // 是否为无效
        var isInvalidGoods: Boolean = false,
        // 是否下架
        var hasNotSale: Boolean = false,
        var spuId: Int = 0,
        var type: Int = 0,
        // 商品名称
        var spuName: String? = null,
        // 商品图标
        var spuPic: String? = null,
        // 商品列表
        var userPurchaseDtoList: ArrayList<PurchaseItemBean>? = null
    ) : BaseBean() {
        // 如果商品全部下架
        fun isAllNotSale(): Boolean {
            // An item is available only when it is on sale and not out of stock, and one such item
            // makes this false.
            for (bean in userPurchaseDtoList!!) {
                if (bean.isSale && !bean.isOutStock) {
                    return false
                }
            }
            // An empty list also returns true.
            return true
        }

        // 判断选择的时候商品是否可以被点击，如果force，即无效商品的时候也可以
        fun isCanSelect(force: Boolean): Boolean {
            // Force bypasses both the invalid flag and the stock check.
            if (force) {
                return true
            }
            // 无效商品不可以选择
            if (isInvalidGoods) {
                return false
            }
            for (bean in userPurchaseDtoList!!) {
                if (bean.isSale && !bean.isOutStock) {
                    return true
                }
            }
            return false
        }

        fun isSelect(force: Boolean): Boolean {
            // Without force, a group with no available item never reads as selected.
            if (!force && isAllNotSale()) {
                return false
            }
            for (bean in userPurchaseDtoList!!) {
                // Unselectable items are skipped, so the group counts as selected when every
                // selectable item is.
                if (bean.isCanSelect(force) && !bean.isSelect) {
                    return false
                }
            }
            return true
        }
    }
}
