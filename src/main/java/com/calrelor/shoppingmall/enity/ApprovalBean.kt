/*
 * Holds one approval record as nullable fields, inheriting from BaseBean, and turns its
 * application time into a shorter display string. getDate reads only applyTime, asks DateUtils
 * which of three checks it passes, and reformats it from the full "yyyy-MM-dd HH:mm:ss" pattern.
 */
package com.calrelor.shoppingmall.enity

import com.calrelor.shoppingmall.base.BaseBean
import utils.DateUtils
import java.text.SimpleDateFormat

/**
 * Every parameter defaults to null, so an instance can be built from any subset of fields;
 * applyTime alone is a val.
 */
data class ApprovalBean(
    var agreeTime: String? = null,
    var applyAttachments: String? = null,
    var applyPeople: String? = null,
    var applyPeopleId: Int? = null,
    val applyTime: String? = null,
    var bpmBusinessInfoRespDtoList: List<BpmBusinessInfoRespDto?>? = null,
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
    var dealPeopleList: List<String?>? = null,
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
) : BaseBean() {
    // Reformats applyTime for display; empty when it is missing or matches none of the checks.
    fun getDate(): String {
        // Because applyTime is a val, this guard also lets it be used as non-null in the parse
        // calls below.
        if (applyTime.isNullOrBlank()) {
            return ""
        }
        // The checks run in order and the first that passes picks the output, so a value passing
        // several gets the shortest form; each branch parses with the same full pattern.
        return if (DateUtils.isTimeOnly(applyTime)) {
            SimpleDateFormat("HH:mm").format(SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(applyTime))
        } else if (DateUtils.isMonthDayTime(applyTime)) {
            SimpleDateFormat("MM-dd HH:mm").format(SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(applyTime))
        } else if (DateUtils.isYearMinuteTime(applyTime)) {
            // Only the seconds are dropped here, keeping the year, month, day, hour and minute.
            SimpleDateFormat("yyyy-MM-dd HH:mm").format(SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(applyTime))
        } else {
            ""
        }

    }
}
