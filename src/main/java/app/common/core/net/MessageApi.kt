package app.common.core.net

import com.calrelor.shoppingmall.base.BaseModel
import com.calrelor.shoppingmall.enity.MessageActionBean
import com.calrelor.shoppingmall.enity.MessageBean
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The calls whose answers carry message actions, which route to screens all over the app; kept apart from
 * ApiService so that the service builds without those screens.
 */
interface MessageApi {
    /** The start-page ad, or null data when none runs. */
    @GET("app/splash")
    suspend fun loadAction(): BaseModel<MessageActionBean>

    /** Marks the returned messages read. */
    @GET("messages")
    suspend fun loadMessages(
        @Query("msgCategory") msgCategory: Int, @Query("current") current: Int, @Query("size") size: Int
    ): BaseModel<List<MessageBean>>
}
