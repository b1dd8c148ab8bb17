/*
 * Holds the counts of approvals copied to the user and pending approvals, both nullable.
 */
package com.calrelor.shoppingmall.enity

import com.calrelor.shoppingmall.base.BaseBean

data class ApprovalCountBean(
        //抄送我数量
    val cc:Int? = null,
        //待处理数量
    val pending:Int? = null

) : BaseBean()
