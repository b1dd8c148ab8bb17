/*
 * Carries one invoice's applicant, tax, bank and recipient details in mutable fields that default
 * to zero, false or null, allowing a no-argument construction.
 */
package com.calrelor.shoppingmall.enity

import com.calrelor.shoppingmall.base.BaseBean

/**
 * Being a constructor property, isSelect takes part in the generated equals and hashCode.
 */
data class InvoiceBean(
        var applicantType: Int = 0,
        var bankAccount: String? = null,
        var companyRegisteredAddress: String? = null,
        var consigneeMail: String? = null,
        var depositBank: String? = null,
        var id: Int = 0,
        var invoiceTitle: String? = null,
        var recipientAddress: String? = null,
        var recipientName: String? = null,
        var recipientPhone: String? = null,
        var registrationTelephone: String? = null,
        var taxpayerCode: String? = null,
        var type: Int = 0,
        var uid: Int = 0,
        var orderNo:String? = null,
        var status:Int = 0,
        var isSelect:Boolean = false
) : BaseBean()
