package utils

import com.calrelor.shoppingmall.base.BaseModel
import org.greenrobot.eventbus.EventBus

/** The app's events are BaseModel messages on the default EventBus. */
object EventBusHelper {
    @JvmField
    val instance = this

    @JvmStatic
    fun register(subscriber: Any) {
        if (!EventBus.getDefault().isRegistered(subscriber)) EventBus.getDefault().register(subscriber)
    }

    @JvmStatic
    fun unregister(subscriber: Any) = EventBus.getDefault().unregister(subscriber)

    @JvmStatic
    fun post(model: BaseModel<out Any?>) = EventBus.getDefault().post(model)
}
