/*
 * Describes one approval-process operation: its result, remark, time and channel, operator ids and
 * names, process instance and source numbers, attachments and per-operator details.
 */
package com.calrelor.shoppingmall.enity

import com.calrelor.shoppingmall.base.BaseBean

data class BpmBusinessInfoRespDto(
    var approvalAgreeChannel: String? = null,
    var bpmAttachment: BpmAttachmentBean? = null,
    var operationRemark: String? = null,
    var operationResult: String? = null,
    var operationTime: String? = null,
    var operatorIdList: List<Int>? = null,
    var operatorNameList: List<String>? = null,
    var processInstanceId: String? = null,
    var sourceNo: String? = null,
    var bpmBusinessOperatorInfoRespDtoList: List<ApprovalUserBean>? = null
) : BaseBean()
