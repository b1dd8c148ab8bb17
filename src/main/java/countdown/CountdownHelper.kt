package countdown

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** A once-a-second countdown that stops when its owner is destroyed. */
object CountdownHelper {
    private const val DEFAULT_SECONDS = 60L

    /** [onStart] gets the countdown's scope, [onTick] each remaining count from [seconds] down to 1, [onFinish] runs at 0. */
    @JvmStatic
    fun start(owner: LifecycleOwner, seconds: Long, onStart: (CoroutineScope) -> Unit, onFinish: () -> Unit, onTick: (Long) -> Unit): Job =
        owner.lifecycleScope.launch {
            onStart(this)
            for (left in seconds downTo 1) {
                onTick(left)
                delay(1000)
            }
            onFinish()
        }

    /** [start] through Kotlin's default-argument bridge: bit 1 of [mask] stands for the default of [seconds] (60). */
    @JvmStatic
    fun countDownDefault(
        owner: LifecycleOwner, seconds: Long, onStart: (CoroutineScope) -> Unit, onFinish: () -> Unit, onTick: (Long) -> Unit, mask: Int, marker: Any?
    ) = start(owner, if (mask and 1 != 0) DEFAULT_SECONDS else seconds, onStart, onFinish, onTick)
}
