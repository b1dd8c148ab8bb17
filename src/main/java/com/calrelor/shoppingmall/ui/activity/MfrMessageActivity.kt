/*
 * Receives a push-notification click, reads the JSON in the "body" extra, and copies openData,
 * openType and inboxId from its "extra" object into a MessageActionBean. It then opens
 * MainActivity on tab 0 with that bean and closes itself.
 */
package com.calrelor.shoppingmall.ui.activity

import android.content.Intent
import com.umeng.message.UmengNotifyClickActivity
import com.calrelor.shoppingmall.enity.MessageActionBean
import g7.LogUtils
import org.json.JSONObject

class MfrMessageActivity: UmengNotifyClickActivity() {

    override fun onMessage(intent: Intent) {
        super.onMessage(intent)
        val extra = intent.getStringExtra("body")
        LogUtils.log("message=$extra")
        val data = MessageActionBean()
        // Any failure, such as a missing body, a missing key or a non-numeric value, is caught,
        // and fields set before it keep their values while the bean is still forwarded.
        try {
            val jsonObject = JSONObject(extra!!)
            val o = jsonObject["extra"] as JSONObject
            data.openData = o["openData"].toString()
            data.openType = o["openType"].toString().toInt()
            data.inboxId = o["inboxId"].toString().toInt()
        }catch (e :Exception){}

        MainActivity.start(this, 0, data)
        finish()
    }


}
