/*
 * Forwards the builder block to the imported function; the TextView receiver itself is not passed
 * on.
 */
package ext

import android.widget.TextView
import unnamed.SpannableBuilder
import unnamed.buildSpannableString as unnamedBuildSpannableString

fun TextView.buildSpannableString(init: SpannableBuilder.() -> Unit) = unnamedBuildSpannableString(init)
