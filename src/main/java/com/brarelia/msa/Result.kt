/*
 * Holds an activity result code together with its optional Intent payload.
 */
package com.brarelia.msa

import android.content.Intent
import androidx.annotation.Keep

@Keep
data class Result(val resultCode:Int,val data:Intent?)
