package extension

import android.content.Context
import unnamed.runAfterLogin

/** Runs [block] when a user is logged in; otherwise opens the login screen. */
fun Context.runInContext(block: Context.() -> Unit) = runAfterLogin(block)
