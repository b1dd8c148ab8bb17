/*
 * Holds one BpmBusiness record as a mutable data class in which every field is nullable and
 * defaults to null, except two non-null Boolean flags that default to false;
 * bpmBusinessInfoRespDtoList carries the related BpmBusinessInfoRespDto entries.
 */
package com.calrelor.shoppingmall.enity

import com.calrelor.shoppingmall.base.BaseBean

/**
 * Because every constructor parameter has a default, Kotlin on the JVM also generates a
 * no-argument constructor, and the generated equals, hashCode, copy and toString cover all listed
 * properties, including the two Boolean flags.
 */
data class BpmBusinessRespDto(
    var agreeTime: String? = null,
    var applyAttachments: String? = null,
    var applyPeople: String? = null,
    var applyPeopleId: Int? = null,
    var applyTime: String? = null,
    var bpmBusinessInfoRespDtoList: MutableList<BpmBusinessInfoRespDto>? = null,
    var bpmNo: String? = null,
    var cause: String? = null,
    var ccPeople: String? = null,
    var ccPeopleId: String? = null,
    var ccReadPeople: String? = null,
    var ccReadPeopleId: String? = null,
    var companyProjectCode: String? = null,
    var companyProjectId: Int? = null,
    var companyProjectName: String? = null,
    var createId: Int? = null,
    var createName: String? = null,
    var createTime: String? = null,
    var dealPeople: String? = null,
    var dealPeopleId: String? = null,
    var id: Int? = null,
    var initiatorDepartmentIds: String? = null,
    var initiatorDepartmentMsg: String? = null,
    var operatorType: String? = null,
    var processInstanceId: String? = null,
    var refusePeople: String? = null,
    var refusePeopleId: Int? = null,
    var refuseTime: String? = null,
    var sourceNo: String? = null,
    var sourceType: Int? = null,
    var sourceTypeName: String? = null,
    var status: Int? = null,
    var statusName: String? = null,
    var title: String? = null,
    var updateId: Int? = null,
    var updateName: String? = null,
    var updateTime: String? = null,

    var showButtonAgreeOrRefuse: Boolean = false,
    var showButtonRevoke: Boolean = false,
) : BaseBean()
