@file:JvmName("ViewClickKt")
@file:JvmMultifileClass

package unnamed

import android.content.Context
import com.calrelor.shoppingmall.util.LoginManager

/** Login guards: [block] runs for a logged-in user; otherwise the login screen opens instead. */
fun Context.runWithContext(block: Context.() -> Unit) {
    if (LoginManager.getInstance().checkLogin(this, false)) block()
}

fun Context.runInContext(block: Context.() -> Unit) = runWithContext(block)

fun Context.withLogin(block: Context.() -> Unit) = runWithContext(block)

fun Context.runAfterLogin(block: Context.() -> Unit) = runWithContext(block)
