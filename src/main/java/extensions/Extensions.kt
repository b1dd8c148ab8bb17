/*
 * Gives short extension names that each forward straight to an imported helper, so call sites can
 * use either spelling.
 */
package extensions

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import unnamed.ResourceUtils
import unnamed.SpannableBuilder
import unnamed.throttleClick
import unnamed.buildSpannableString as unnamedBuildSpannableString
import unnamed.gone as unnamedGone
import unnamed.visible as unnamedVisible

fun View.gone() = unnamedGone()

fun View.visible() = unnamedVisible()

/**
 * clickDebounce and clickWithTrigger both forward to the same throttleClick with the same block,
 * so they behave the same.
 */
fun <T : View> T.clickDebounce(block: (T) -> Unit) = throttleClick(block = block)

fun <T : View> T.clickWithTrigger(block: (T) -> Unit) = throttleClick(block = block)

fun Context.colorOf(@ColorRes id: Int) = ResourceUtils.getColor(this, id)

/**
 * Only the block is forwarded; the TextView receiver is not used.
 */
fun TextView.buildSpannableString(init: SpannableBuilder.() -> Unit) = unnamedBuildSpannableString(init)
