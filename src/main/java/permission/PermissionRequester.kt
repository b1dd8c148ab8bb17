/*
 * permissions stores the names and request checks them: if every one is already granted the
 * callback runs at once with all of them granted; otherwise a headless RequestFragment is added,
 * asks the system, reports the granted and denied split, and removes itself. Each request uses the
 * names set last.
 */
package permission

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/** Asks for runtime permissions from an activity: `with(activity).permissions(...).request { allGranted, granted, denied -> }`. */
class PermissionRequester private constructor(private val activity: FragmentActivity) {
    private var names: List<String> = emptyList()

    fun interface Callback {
        fun onResult(allGranted: Boolean, grantedList: List<String>, deniedList: List<String>)
    }

    fun permissions(vararg permissions: String) = apply { names = permissions.toList() }

    fun permission(vararg permissions: String) = permissions(*permissions)

    fun request(callback: Callback) {
        // With no names all() is true, so an empty request reports allGranted at once.
        if (names.all { ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED }) {
            callback.onResult(true, names, emptyList())
            return
        }
        val fragment = RequestFragment()
        fragment.names = names
        fragment.callback = callback
        activity.supportFragmentManager.beginTransaction().add(fragment, null).commitNowAllowingStateLoss()
    }

    /** Holds one request; it removes itself once answered. */
    class RequestFragment : Fragment() {
        var names: List<String> = emptyList()
        var callback: Callback? = null

        @Suppress("DEPRECATION")
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // A recreated fragment comes back without its callback set, so it removes itself
            // instead of asking again.
            if (callback == null) parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
            else requestPermissions(names.toTypedArray(), 1)
        }

        @Suppress("DEPRECATION")
        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
            // permissions and grantResults line up by index; whatever is not granted counts as
            // denied.
            val granted = permissions.filterIndexed { i, _ -> grantResults[i] == PackageManager.PERMISSION_GRANTED }
            val denied = permissions.filterNot { it in granted }
            // An empty result, as after an interrupted request, reports allGranted false with both
            // lists empty.
            callback?.onResult(denied.isEmpty() && permissions.isNotEmpty(), granted, denied)
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        }
    }

    companion object {
        @JvmStatic
        fun with(context: Context) = PermissionRequester(context as FragmentActivity)

        @JvmStatic
        fun init(context: Context) = with(context)
    }
}
