/*
 * Holds an approval operator's id, name and avatar, each nullable and defaulting to null.
 */
package com.calrelor.shoppingmall.enity

import com.calrelor.shoppingmall.base.BaseBean

data class ApprovalUserBean(
    //操作人id
    var operatorId: Int? = null,
    //操作人名称
    var operatorName:String? = null,
    //操作人头像
    var operatorFace:String? = null

) : BaseBean()
