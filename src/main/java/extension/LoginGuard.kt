package extension

import android.content.Context
import unnamed.runWithContext

fun Context.runInContext(block: Context.() -> Unit) = runWithContext(block)
