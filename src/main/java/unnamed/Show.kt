package unnamed

import android.view.View

fun show(view: View) = view.show()

fun hide(view: View) = view.hide()
