package com.calrelor.shoppingmall.base

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBinding
import app.common.core.net.ApiService
import app.common.core.net.RetrofitManager
import com.google.gson.JsonParseException
import kotlinx.coroutines.launch
import retrofit2.HttpException
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.UnknownHostException

/**
 * Base of every view model: holds the screen's binding, the loading state and the failures that
 * BaseVMActivity/BaseVMFragment.errorResult handle. Screens without requests use it as it is.
 */
open class BaseViewModel<VB : ViewBinding> : ViewModel() {
    lateinit var v: VB

    val isShowLoading = MutableLiveData<Boolean>()
    val errorData = MutableLiveData<BaseModel<*>>()

    /** Whether the next requests show the loading dialog. */
    var needShowLoadingView: Boolean = false
        @JvmName("updateNeedShowLoadingView") set

    fun setNeedShowLoadingView(show: Boolean) {
        needShowLoadingView = show
    }

    fun binding(v: VB) {
        this.v = v
    }

    /** Hook for observers the view model registers on its screen. */
    open fun observe(activity: LifecycleOwner, owner: LifecycleOwner) {}

    val api: ApiService get() = RetrofitManager.getInstance().apiService

    /**
     * Runs one server call: a success goes to [success]; a failure (envelope or network) goes to
     * errorData, shown to the user unless [show] is false, and then to [failure].
     */
    fun <T> request(
        show: Boolean = true,
        call: suspend ApiService.() -> BaseModel<T>,
        failure: (BaseModel<*>) -> Unit = {},
        success: (BaseModel<T>) -> Unit
    ) {
        viewModelScope.launch {
            val loading = needShowLoadingView
            if (loading) isShowLoading.value = true
            val result: BaseModel<T> = try {
                api.call()
            } catch (e: Exception) {
                networkError(e)
            }
            if (loading) isShowLoading.value = false
            if (result.isSuccess) {
                success(result)
            } else {
                result.show = show && result.show
                errorData.value = result
                failure(result)
            }
        }
    }

    private fun <T> networkError(e: Exception): BaseModel<T> = when (e) {
        is ConnectException, is UnknownHostException -> BaseModel<T>(1003).apply { msg = "服务连接失败" }
        is InterruptedIOException -> BaseModel<T>(1004).apply { msg = "服务连接超时" }
        is HttpException -> BaseModel<T>(1002).apply { msg = "服务似乎出了点问题" }
        is JsonParseException -> BaseModel<T>(1001).apply { msg = "数据解析失败" }
        else -> BaseModel<T>(1005).apply { msg = "系统错误" }
    }
}
