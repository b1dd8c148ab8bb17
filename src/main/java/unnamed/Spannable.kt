@file:JvmName("SpannableKt")

package unnamed

import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.widget.TextView

/** Sets this view's text from the pieces [init] adds; clickable pieces make the text clickable. */
fun TextView.buildSpannableString(init: SpannableBuilder.() -> Unit) {
    val builder = SpannableBuilder(context).apply(init)
    if (builder.clickable) {
        movementMethod = LinkMovementMethod.getInstance()
        highlightColor = Color.TRANSPARENT
    }
    text = builder.text
}
