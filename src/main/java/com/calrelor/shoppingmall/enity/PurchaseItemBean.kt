/*
 * Holds one cart line's goods data and derives its unit price, line total, stock state and
 * selectability from those fields. The unit price depends on LocationCache.currentMode(), and
 * totalPrice multiplies it by quantity. isCanSelect combines isSale, isAskPrice, type and
 * isOutStock. Type 1 lines pass both the sale-status and the stock checks.
 */
package com.calrelor.shoppingmall.enity

import cache.LocationCache
import com.calrelor.shoppingmall.base.BaseBean

data class PurchaseItemBean(
//    购物车id
    var id: Int = 0,
    var spuName: String? = null,
    var spuNameExt: String? = null,
    var skuPic: String? = null,
    var spuPic: String? = null,
    var quantity: Int = 0,
    //选择状态 (1:已选择，0：未选择)
    var selectedStatus: Int? = null,
    //商品id sku
    var skuId: Int = 0,
    //商品id spu
    var spuId: Int = 0,
    var spuNo: String? = null,
    var stock: Int = 0,
    var unit: String? = null,
    var specs: String? = null,
    var price: Double = 0.0,
    var sellPrice: Double = 0.0,
    var status: Int? = null,
    var isInvalidGoods: Boolean = false,
    var generalTaxPrice: Double = 0.0,
    var vatPrice: Double = 0.0,
    var imgUrl: String? = null,
    /**
     * 是否显示 询价
     */
    var isAskPrice: Boolean = false,
//    0正常价格，1询价
    var type: Int = 0,
) : BaseBean() {
    // 按当前模式选价：2 取 vatPrice，其余取 generalTaxPrice
    val choosePrice: Double
        get() {
            return when (LocationCache.currentMode()) {
                1 -> generalTaxPrice
                2 -> vatPrice
                else -> generalTaxPrice
            }
        }

    /**
     * The checks run in order: force accepts anything, and a line not on sale is then rejected.
     * Ask-price and type 1 lines are accepted whatever the stock; any other line needs quantity
     * within stock. For example, status 1, type 0, quantity 5 and stock 3 gives false.
     */
    fun isCanSelect(force: Boolean): Boolean {
        if (force) {
            return true
        }
        if (!isSale) {
            return false
        }
        if (isAskPrice) {
            return true
        }
        if (type == 1) {
            return true
        }

        return !isOutStock
    }

    /**
     * The mode is read again on each access, so quantity 3 at a choosePrice of 12.5 gives 37.5
     * until the mode changes.
     */
    val totalPrice: Double
        get() {
            return quantity * choosePrice
        }
    val isOutStock: Boolean
        get() {
            // A quantity equal to stock still counts as in stock; only more than stock is out.
            return if (type == 1) false else quantity > stock
        }
    val isSale: Boolean
        get() {
            // Unless type is 1, only status 1 means on sale; null, 0 (off sale) and 2 (deleted) do not.
            return if (type == 1) true else status == 1
        }
    /**
     * True only when selectedStatus is non-null and not 0.
     */
    val isSelect: Boolean
        get() = selectedStatus != null && (selectedStatus == null || selectedStatus != 0)
}
