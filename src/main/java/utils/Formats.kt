package utils

import android.content.Context
import util.MoneyFormatter

fun Double.moneyFormat() = MoneyFormatter.format(this)

fun Double.formatDecimal() = MoneyFormatter.format(this)

fun callPhone(context: Context, phone: String?) = MoneyFormatter.callPhone(context, phone)
