/*
 * Holds one company's configuration: creator and updater details plus boolean switches for
 * approval, receipt, attachment and applicant requirements, all as mutable constructor properties.
 */
package com.calrelor.shoppingmall.enity

import com.calrelor.shoppingmall.base.BaseBean

/**
 * The first seven flags are nullable, so null stays distinct from false; the attachment and
 * applicant flags are non-null and default to false.
 */
data class CompanyConfigBean(
    var companyId: Int? = null,
    var createId: Int? = null,
    var createName: String? = null,
    var createTime: String? = null,
    var customGoodsRequired: Boolean? = null,
    var demandOrderApproveRequired: Boolean? = null,
    var generateDemandOrderRequired: Boolean? = null,
    var phoneOrderApproveRequired: Boolean? = null,
    var receiptApproveRequired: Boolean? = null,
    var receiptImgRequired: Boolean? = null,
    var receiptOrderEnabled: Boolean? = null,
    var attachmentEnabled: Boolean = false,
    var attachmentRequired: Boolean = false,
    var applicantEnabled: Boolean = false,
    var applicantRequired: Boolean = false,
    var updateId: Int? = null,
    var updateName: String? = null,
    var updateTime: String? = null
) : BaseBean()
