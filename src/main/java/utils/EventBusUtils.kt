package utils

import com.calrelor.shoppingmall.base.BaseModel

object EventBusUtils {
    @JvmStatic
    fun post(model: BaseModel<out Any?>) = EventBusHelper.post(model)
}
