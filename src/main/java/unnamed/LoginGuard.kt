@file:JvmName("ViewClickKt")
@file:JvmMultifileClass

package unnamed

import android.content.Context
import com.calrelor.shoppingmall.ui.activity.LoginActivity
import utils.UserManager

/** Runs [block] when a user is logged in; otherwise opens the login screen instead. */
fun Context.runAfterLogin(block: Context.() -> Unit) {
    if (UserManager.getInstance().isLogin) block() else LoginActivity.Companion.start(this, false)
}

fun Context.withLogin(block: Context.() -> Unit) = runAfterLogin(block)

fun Context.runWithContext(block: Context.() -> Unit) = runAfterLogin(block)

fun Context.runInContext(block: Context.() -> Unit) = runAfterLogin(block)

fun Context.runWith(block: Context.() -> Unit) = runAfterLogin(block)
