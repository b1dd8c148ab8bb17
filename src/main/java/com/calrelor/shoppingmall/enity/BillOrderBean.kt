/*
 * Carries one bill or order row and derives short display strings from its raw date text. Each
 * derived value is a body property recomputed on every read, so it is left out of the data class's
 * equals, copy and component functions. Null or blank source text gives an empty string.
 */
package com.calrelor.shoppingmall.enity

import com.calrelor.shoppingmall.base.BaseBean
import java.text.SimpleDateFormat

data class BillOrderBean constructor(

    val actualPayAmount: Double = 0.00, // 支付金额

    val amount: Double = 0.00, // 账单金额

    val createdTime: String? = null, // 账单生成日期

    val id: Int? = null, // 主键

    val name: String? = null,

    val orderNo: String? = null, // 订单号

    val orderType: Int = 0,

    val occurredTime: String? = null, //业务发生日期

    val receivableNo: String? = null, //账单号

    val createTime: String? = null,

    val billNo: String? = null,

    val entryDate: String? = null, //出库时间

    val outDate: String? = null, //归还时间

    val businessType: Int = 0,

    val type: Int = 1,

    val receivableType: Int = 0,

    val sourceNo: String? = null // 原始单号

) : BaseBean() {
    /**
     * Parses outDate as yyyy-MM-dd and reformats it as MM.dd, which drops the year and joins the
     * month and day digits with a dot.
     */
    val endDate: String
        get() {
            val string = if (outDate == null || outDate.isBlank()) {
                ""
            } else {
                //对日期进行格式化
                val sdf = SimpleDateFormat("MM.dd")
                //获取要显示的时间
                val format = SimpleDateFormat("yyyy-MM-dd")
                val parse = format.parse(outDate)
                sdf.format(parse)

            }
            return string
        }

    /**
     * Does the same conversion as endDate, but reads entryDate.
     */
    val startDate: String
        get() {
            val string = if (entryDate == null || entryDate.isBlank()) {
                ""
            } else {
                //对日期进行格式化
                val sdf = SimpleDateFormat("MM.dd")
                //获取要显示的时间
                val format = SimpleDateFormat("yyyy-MM-dd")
                val parse = format.parse(entryDate)
                sdf.format(parse)

            }
            return string
        }

    /**
     * Keeps the first ten characters, which are the yyyy-MM-dd part when createdTime begins with a
     * full date.
     */
    val createDate: String
        get() {
            val string = if (createdTime == null || createdTime.isBlank()) {
                ""
            } else {
                createdTime.substring(0, 10)
            }
            return string
        }

    /**
     * Takes the characters at indices 5 and 6 of createTime, which are the month digits of a
     * yyyy-MM prefix, and appends 月. It reads createTime, not createdTime.
     */
    val month: String
        get() {
            val string = if (createTime == null || createTime.isBlank()) {
                ""
            } else {
                createTime.substring(5, 7) + "月"
            }
            return string
        }

    /**
     * Takes the same ten-character slice as createDate, but from occurredTime.
     */
    val occurredDate: String
        get() {
            val string = if (occurredTime == null || occurredTime.isBlank()) {
                ""
            } else {
                occurredTime.substring(0, 10)
            }
            return string
        }

}
