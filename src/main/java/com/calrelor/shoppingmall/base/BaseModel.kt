package com.calrelor.shoppingmall.base

import java.io.Serializable

/**
 * The server's envelope {"code","msg","data","total"} and the app's local EventBus message
 * (BaseModel(code[, data])).
 */
open class BaseModel<T> : Serializable {
    var code: Int? = null
    var msg: String? = null
    var data: T? = null

    /** Total rows of a paged list. */
    @JvmField
    var total: Int = 0

    /** Whether a failure is shown to the user; silent requests clear it. */
    var show: Boolean = true

    constructor()

    constructor(code: Int) {
        this.code = code
    }

    constructor(code: Int, data: T?) {
        this.code = code
        this.data = data
    }

    val isSuccess: Boolean @JvmName("isSuccessValue") get() = code == SUCCESS
    val isTokenInvalid: Boolean @JvmName("isTokenInvalidValue") get() = code == TOKEN_INVALID
    val isErrorBack: Boolean @JvmName("isErrorBackValue") get() = code == ERROR_BACK
    val isPurchaseFull: Boolean @JvmName("isPurchaseFullValue") get() = code == PURCHASE_FULL

    fun isSuccess(): Boolean = isSuccess
    fun isTokenInvalid(): Boolean = isTokenInvalid
    fun isErrorBack(): Boolean = isErrorBack
    fun isPurchaseFull(): Boolean = isPurchaseFull

    companion object {
        const val SUCCESS = 200
        const val TOKEN_INVALID = 401
        const val ERROR_BACK = 404
        const val PURCHASE_FULL = 4001
    }
}
