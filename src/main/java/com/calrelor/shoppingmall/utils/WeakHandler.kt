package com.calrelor.shoppingmall.utils

import android.os.Handler
import android.os.Looper
import android.os.Message
import java.lang.ref.WeakReference

/** A main-thread Handler that hands its messages to a callback it holds weakly, so a pending message can't leak it. */
class WeakHandler<T : WeakHandler.MessageCallback>(callback: T) : Handler(Looper.getMainLooper()) {
    interface MessageCallback {
        fun handleMessage(msg: Message)
    }

    private val callback = WeakReference(callback)

    override fun handleMessage(msg: Message) {
        callback.get()?.handleMessage(msg)
    }
}
