package utils

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

object KeyboardUtils {
    private fun manager(context: Context) = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

    @JvmStatic
    fun hideSoftInput(context: Context, view: View) {
        manager(context).hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun hideKeyBoard(context: Context, view: View) = hideSoftInput(context, view)

    @JvmStatic
    fun hideKeyboard(context: Context, view: View) = hideSoftInput(context, view)

    @JvmStatic
    fun showSoftInput(context: Context, view: View) {
        view.requestFocus()
        manager(context).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    @JvmStatic
    fun showKeyboard(context: Context, view: View) = showSoftInput(context, view)

    @JvmStatic
    fun show(context: Context, view: View) = showSoftInput(context, view)
}
