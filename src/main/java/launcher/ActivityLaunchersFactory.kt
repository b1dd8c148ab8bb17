/*
 * Every start path builds or takes an Intent and ends in one of two calls:
 * ContextCompat.startActivity for plain starts, or the registered launcher for results. The result
 * path stores its callback in pending just before launching, the launcher's callback takes and
 * clears it, and the suspend form resumes a coroutine from that callback. initManageStartActivity
 * must run first, because host and launcher are lateinit and are only set there.
 */
package launcher

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.brarelia.msa.Result
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.reflect.KClass

/** The ActivityLaunchers of one host (an activity or a fragment); one result is awaited at a time. */
class ActivityLaunchersFactory : ActivityLaunchers {
    private lateinit var host: LifecycleOwner
    private lateinit var launcher: ActivityResultLauncher<Intent>
    /**
     * One slot only: a second result start before the first answer replaces the earlier callback.
     */
    private var pending: ((Int, Intent?) -> Unit)? = null

    /**
     * A fragment host gives requireContext(), which throws while detached; any other host must
     * itself be a Context.
     */
    private val context: Context get() = host.let { if (it is Fragment) it.requireContext() else it as Context }

    override fun <Host : LifecycleOwner> Host.initManageStartActivity() {
        host = this
        launcher = (this as ActivityResultCaller).registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Read and cleared before invoking, so a callback that starts another result leaves
            // its new pending in place.
            val callback = pending
            pending = null
            callback?.invoke(it.resultCode, it.data)
        }
    }

    override fun <T : KClass<out Activity>> T.start(options: () -> ActivityOptionsCompat, block: (intent: Intent) -> Unit) =
        startActivity(this, options, block)

    override fun Intent.start(options: () -> ActivityOptionsCompat) = ContextCompat.startActivity(context, this, options().toBundle())

    /**
     * block runs on the new Intent before it starts, which is where callers add extras.
     */
    override fun startActivity(target: KClass<out Activity>, options: () -> ActivityOptionsCompat, block: (intent: Intent) -> Unit) =
        Intent(context, target.java).apply(block).start(options)

    override fun <T : KClass<out Activity>> T.startForResult(
        block: (intent: Intent) -> Unit, options: () -> ActivityOptionsCompat, result: (resultCode: Int, data: Intent?) -> Unit
    ) = startActivityForResult(this, block, options, result)

    override fun Intent.startForResult(options: () -> ActivityOptionsCompat, result: (resultCode: Int, data: Intent?) -> Unit) {
        pending = result
        launcher.launch(this, options())
    }

    override fun startActivityForResult(
        target: KClass<out Activity>, block: (intent: Intent) -> Unit, options: () -> ActivityOptionsCompat, result: (resultCode: Int, data: Intent?) -> Unit
    ) = Intent(context, target.java).apply(block).startForResult(options, result)

    override fun startActivityForResult(intent: Intent, options: () -> ActivityOptionsCompat, result: (resultCode: Int, data: Intent?) -> Unit) =
        intent.startForResult(options, result)

    override suspend fun <T : KClass<out Activity>> T.startForResultSync(options: () -> ActivityOptionsCompat, block: (intent: Intent) -> Unit): Result =
        startActivityForResultSync(this, options, block)

    /**
     * Resumes only through the pending callback, wrapping the result code and data in a Result.
     */
    override suspend fun Intent.startForResultSync(options: () -> ActivityOptionsCompat): Result =
        suspendCoroutine { continuation -> startForResult(options) { code, data -> continuation.resume(Result(code, data)) } }

    override suspend fun startActivityForResultSync(target: KClass<out Activity>, options: () -> ActivityOptionsCompat, block: (intent: Intent) -> Unit): Result =
        Intent(context, target.java).apply(block).startForResultSync(options)

    override suspend fun startActivityForResultSync(intent: Intent, options: () -> ActivityOptionsCompat): Result = intent.startForResultSync(options)

    companion object {
        @JvmStatic
        fun create() = ActivityLaunchersFactory()
    }
}
