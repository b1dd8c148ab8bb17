@file:JvmName("ViewClickKt")
@file:JvmMultifileClass

package unnamed

import android.os.SystemClock
import android.view.View

private const val CLICK_INTERVAL = 500L

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.show() = visible()

fun View.hide() = gone()

fun View.showView() = visible()

fun View.hideView() = gone()

fun View.setGone() = gone()

fun View.prepareView() = visible()

fun View.pulse() = visible()

/** Runs [block] on a click unless the last click it ran for was less than [interval] ms before. */
fun <T : View> T.throttleClick(interval: Long = CLICK_INTERVAL, block: (T) -> Unit) {
    var last: Long? = null
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (last.let { it == null || now - it >= interval }) {
            last = now
            block(this)
        }
    }
}

fun <T : View> T.onThrottleClick(interval: Long = CLICK_INTERVAL, block: (T) -> Unit) = throttleClick(interval, block)

fun <T : View> T.clickWithTrigger(interval: Long = CLICK_INTERVAL, block: (T) -> Unit) = throttleClick(interval, block)

fun <T : View> T.clickWithDebounce(interval: Long = CLICK_INTERVAL, block: (T) -> Unit) = throttleClick(interval, block)

fun <T : View> T.onClickDebounced(interval: Long = CLICK_INTERVAL, block: (T) -> Unit) = throttleClick(interval, block)

fun <T : View> T.onClick(interval: Long = CLICK_INTERVAL, block: (T) -> Unit) = throttleClick(interval, block)

/** throttleClick as Java calls it, with Kotlin's default-argument mask: bit 1 stands for the default interval. */
fun <T : View> setOnClick(view: T, interval: Long, block: (T) -> Unit, mask: Int, marker: Any?) =
    view.throttleClick(if (mask and 1 != 0) CLICK_INTERVAL else interval, block)

fun <T : View> onDebouncedClick(view: T, interval: Long, block: (T) -> Unit, mask: Int, marker: Any?) = setOnClick(view, interval, block, mask, marker)

fun <T : View> onSingleClick(view: T, interval: Long, block: (T) -> Unit, mask: Int, marker: Any?) = setOnClick(view, interval, block, mask, marker)

fun <T : View> setDebouncedClick(view: T, interval: Long, block: (T) -> Unit, mask: Int, marker: Any?) = setOnClick(view, interval, block, mask, marker)

fun <T : View> setOnSingleClick(view: T, interval: Long, block: (T) -> Unit, mask: Int, marker: Any?) = setOnClick(view, interval, block, mask, marker)

fun <T : View> clickWithTrigger(view: T, interval: Long, block: (T) -> Unit, mask: Int, marker: Any?) = setOnClick(view, interval, block, mask, marker)

fun <T : View> onClick(view: T, interval: Long, block: (T) -> Unit, mask: Int, marker: Any?) = setOnClick(view, interval, block, mask, marker)

@JvmName("clickDebounced\$default")
fun <T : View> clickDebounced(view: T, interval: Long, block: (T) -> Unit, mask: Int, marker: Any?) = setOnClick(view, interval, block, mask, marker)

@JvmName("singleClick\$default")
fun <T : View> singleClick(view: T, interval: Long, block: (T) -> Unit, mask: Int, marker: Any?) = setOnClick(view, interval, block, mask, marker)
