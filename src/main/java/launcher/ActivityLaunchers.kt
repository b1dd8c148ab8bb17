/*
 * Declares each start operation as a member extension on KClass or Intent plus a plain-function
 * twin that takes the target or intent as an argument, in three kinds: start only, start with a
 * result callback, and suspend until the result comes. Options are supplied as a function
 * returning ActivityOptionsCompat, BASIC by default. The companion and DefaultImpls rebuild
 * Kotlin's defaults from a mask so Java code can call the callback form.
 */
package launcher

import android.app.Activity
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.LifecycleOwner
import com.brarelia.msa.Result
import kotlin.reflect.KClass

/**
 * Starts activities, with or without a result, from an activity or fragment. The host calls
 * initManageStartActivity while it is being created, so the result launcher is registered in time.
 */
@JvmDefaultWithoutCompatibility
interface ActivityLaunchers {

    /**
     * ActivityLaunchersFactory casts Host to ActivityResultCaller here, so Host must also
     * implement ActivityResultCaller there.
     */
    fun <Host : LifecycleOwner> Host.initManageStartActivity()

    /**
     * Lets Java callers pass the activity instead of calling the extension on it.
     */
    fun initManageStartActivity(activity: ComponentActivity) = activity.initManageStartActivity()

    fun <T : KClass<out Activity>> T.start(options: () -> ActivityOptionsCompat = BASIC, block: (intent: Intent) -> Unit = {})

    fun Intent.start(options: () -> ActivityOptionsCompat = BASIC)

    fun startActivity(target: KClass<out Activity>, options: () -> ActivityOptionsCompat = BASIC, block: (intent: Intent) -> Unit = {})

    fun <T : KClass<out Activity>> T.startForResult(
        block: (intent: Intent) -> Unit = {},
        options: () -> ActivityOptionsCompat = BASIC,
        result: (resultCode: Int, data: Intent?) -> Unit
    )

    fun Intent.startForResult(options: () -> ActivityOptionsCompat = BASIC, result: (resultCode: Int, data: Intent?) -> Unit)

    fun startActivityForResult(
        target: KClass<out Activity>,
        block: (intent: Intent) -> Unit = {},
        options: () -> ActivityOptionsCompat = BASIC,
        result: (resultCode: Int, data: Intent?) -> Unit
    )

    fun Intent.launchForResult(result: (resultCode: Int, data: Intent?) -> Unit) = startForResult(BASIC, result)

    fun startActivityForResult(intent: Intent, options: () -> ActivityOptionsCompat = BASIC, result: (resultCode: Int, data: Intent?) -> Unit)

    /**
     * Suspends until the started screen finishes and returns its code and data together as a
     * Result instead of through a callback.
     */
    suspend fun <T : KClass<out Activity>> T.startForResultSync(options: () -> ActivityOptionsCompat = BASIC, block: (intent: Intent) -> Unit = {}): Result

    suspend fun Intent.startForResultSync(options: () -> ActivityOptionsCompat = BASIC): Result

    suspend fun startActivityForResultSync(target: KClass<out Activity>, options: () -> ActivityOptionsCompat = BASIC, block: (intent: Intent) -> Unit = {}): Result

    suspend fun startActivityForResultSync(intent: Intent, options: () -> ActivityOptionsCompat = BASIC): Result

    /** Entry points for callers outside the host class; `mask` and `marker` follow Kotlin's default-argument bridges. */
    companion object {
        /**
         * Builds a new makeBasic() options object on every call, so no instance is shared between
         * launches.
         */
        val BASIC: () -> ActivityOptionsCompat = { ActivityOptionsCompat.makeBasic() }

        /** Runs [onOk] with the returned data when the started screen answers RESULT_OK. */
        fun startForResult(host: ActivityLaunchers, intent: Intent, onOk: (data: Intent?) -> Unit) =
            host.startActivityForResult(intent, BASIC) { code, data -> if (code == Activity.RESULT_OK) onOk(data) }

        /**
         * A set bit 1 in mask means options was left out and BASIC is used; a null options also
         * falls back to BASIC, while mask 0 with given options uses them.
         */
        @JvmName("startForResult\$default")
        fun startForResult(host: ActivityLaunchers, intent: Intent, options: (() -> ActivityOptionsCompat)?, result: (Int, Intent?) -> Unit, mask: Int, marker: Any?) =
            host.startActivityForResult(intent, options?.takeIf { mask and 1 == 0 } ?: BASIC, result)

        /**
         * Bit 1 of mask swaps block for an empty one and bit 2 swaps options for BASIC: mask 3
         * launches target with neither, mask 2 still runs block.
         */
        fun startForResult(
            host: ActivityLaunchers, target: KClass<out Activity>, block: ((Intent) -> Unit)?, options: (() -> ActivityOptionsCompat)?,
            result: (Int, Intent?) -> Unit, mask: Int, marker: Any?
        ) = host.startActivityForResult(target, block?.takeIf { mask and 1 == 0 } ?: {}, options?.takeIf { mask and 2 == 0 } ?: BASIC, result)
    }

    /** The Java form of `intent.startForResult(...)` called on a host. */
    object DefaultImpls {
        /**
         * Forwards unchanged to the companion overload, so both Java entry points apply the same
         * mask rule.
         */
        @JvmStatic
        @JvmName("startForResult\$default")
        fun startForResult(host: ActivityLaunchers, intent: Intent, options: (() -> ActivityOptionsCompat)?, result: (Int, Intent?) -> Unit, mask: Int, marker: Any?) =
            Companion.startForResult(host, intent, options, result, mask, marker)
    }
}
