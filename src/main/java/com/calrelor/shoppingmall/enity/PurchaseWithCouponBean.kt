/*
 * Sums the selected cart lines across grouped purchase lists and applies one coupon to that sum.
 * getSelectPrice is the base for both getTotalDiscount and getTotalPrice, which apply the same
 * coupon rules, so the discount plus the payable total equals the selected sum. The force flag
 * goes to each item's isCanSelect.
 */
package com.calrelor.shoppingmall.enity

import com.calrelor.shoppingmall.base.BaseBean

data class PurchaseWithCouponBean(
    var coupon: CouponBean? = null,
    var couponIds: List<Int>? = null,
    var userPurchaseListDtos: ArrayList<PurchaseBean.PurchaseDataBean>? = null,
) : BaseBean() {
    /**
     * Adds the totalPrice of each item that is selected, selectable and not invalid. Groups with a
     * null item list are skipped, and 0.0 is returned when nothing qualifies.
     */
    fun getSelectPrice(force: Boolean): Double {
        var totalPrice = 0.0
        if (userPurchaseListDtos == null) {
            return totalPrice
        }
        userPurchaseListDtos?.forEach {
            it.userPurchaseDtoList?.forEach { goods ->
                if (goods.isSelect && goods.isCanSelect(force) && !goods.isInvalidGoods) {
                    totalPrice += goods.totalPrice
                }
            }
        }
        return totalPrice
    }

    /**
     * Returns 0.0 for a coupon with receiveStatus 0 or an unmet condition. With condition 100 and
     * denomination 20, a sum of 120 gives 20 and a sum of 99 gives 0.
     */
    fun getTotalDiscount(force: Boolean): Double {
        val totalPrice = getSelectPrice(force)
        coupon?.let {
            if (it.receiveStatus == 0) {
                return 0.0
            }
            if (totalPrice >= it.condition) {
                return it.denomination
            }
        }
        return 0.0
    }

    fun getTotalPrice(force: Boolean): Double {
        val totalPrice = getSelectPrice(force)
        coupon?.let {
            if (it.receiveStatus == 0) {
                return totalPrice
            }
            // The threshold is inclusive, so a sum of exactly 100 with condition 100 and
            // denomination 20 pays 80.
            if (totalPrice >= it.condition) {
                return totalPrice - it.denomination
            }
        }
        return totalPrice
    }

}
