/*
 * Base fragment that inflates its view binding through the constructor's inflate function and
 * creates its view model from the first generic type argument by reflection. It wires the model's
 * loading and error LiveData to a loading dialog and to errorResult. onCreate takes the host
 * activity, may register with the event bus, builds the dialog and sets up the launcher delegate.
 * onCreateView then inflates, creates and binds the model, and calls initViewAndData before
 * initVM. lazyLoadData runs once the view exists and the page is marked visible, and every
 * activity-launch method is forwarded to one delegate.
 */
package com.calrelor.shoppingmall.base

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.brarelia.msa.Result
import com.calrelor.shoppingmall.application.MyApplication
import com.calrelor.shoppingmall.ui.activity.PurchaseActivity
import g7.ActivityUtils
import utils.EventBusHelper
import utils.ReflectUtils
import utils.ToastUtils
import kotlin.reflect.KClass
import org.greenrobot.eventbus.Subscribe
import launcher.ActivityLaunchers
import t5.ActivityLauncherDelegate
import t5.createActivityLauncherDelegate
import dialog.DialogHelper

/**
 * describe: Fragment基类
 */
abstract class BaseVMFragment<VM : BaseViewModel<VB>, VB : ViewBinding>(private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB) : Fragment(), ActivityLaunchers {

    /**
     * Assigned in onCreateView, so reading it earlier throws because it is lateinit.
     */
    lateinit var v: VB

    /**
     * Assigned by init(), which runs only from onCreateView.
     */
    lateinit var vm: VM

    private var isUIVisible = false            //fragment是否可见

    var isVisibleToUser = false

    private var isViewCreated = false            //view是否被初始化

    /**
     * The host activity is cast in onCreate, which throws if the host is not an AppCompatActivity.
     */
    lateinit var mContext: AppCompatActivity

    abstract fun initViewAndData()               //初始化View及其他事件
    abstract fun initVM()                        //初始化VM的事件及参数配置

    private var loadingDialog: Dialog? = null    //Loading加载框

    /**
     * Created when the fragment is constructed, so it already exists when onCreate hands it this
     * fragment as lifecycle host.
     */
    private val delegate: ActivityLauncherDelegate = createActivityLauncherDelegate()

    //初始化VM并订阅事件
    private fun init() {
        //通过泛型反射获取VM类型并创建对应的VM
        vm = ViewModelProvider(this).get(
            ReflectUtils.getGenericClass(
                javaClass, arrayListOf(ReflectUtils.TypeArg(0, 0))
            ) as Class<VM>
        )
        vm.apply {
            //订阅事件
            observe(this@BaseVMFragment, this@BaseVMFragment)
            // These observers use the view lifecycle, so they stop when the view is destroyed and
            // are added again on each onCreateView.
            isShowLoading.observe(viewLifecycleOwner) { isShowLoading ->
                if (isShowLoading) {
                    showLoading()
                } else {
                    hideLoading()
                }
            }
            errorData.observe(viewLifecycleOwner) { model ->
                errorResult(model)
            }
        }
    }

    /**
     * It is read in both onCreate and onDestroy, so an override must return the same value both
     * times to keep registration and unregistration paired.
     */
    open fun isRegisterEventBus(): Boolean = false

    open fun lazyLoadData() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = activity as AppCompatActivity
        if (isRegisterEventBus()) {
            //注册EventBusHelper
            EventBusHelper.register(this)
        }

        // One dialog is built per fragment instance, and showLoading and hideLoading reuse it.
        loadingDialog = DialogHelper.createLoadingDialog(mContext, "加载中...")
        this.initManageStartActivity()
    }

    override fun <Host> Host.initManageStartActivity() where Host : LifecycleOwner {
        with(delegate) { this@initManageStartActivity.initManageStartActivity() }
    }

    open fun errorResult(baseModel: BaseModel<*>) {
        // Only the first matching branch runs, so a model with both isTokenInvalid and isErrorBack
        // set shows only the logout dialog. A failed model with show false and no flag set shows
        // nothing.
        when {
            baseModel.isTokenInvalid -> {
                DialogHelper.showMessageDialog(
                    mContext, baseModel.msg
                ) {
                    MyApplication.companion.instance.logoutToMain()
                }
            }
            baseModel.isErrorBack -> {
                DialogHelper.showMessageDialog(mContext, baseModel.msg) {
                    mContext.onBackPressed()
                }
            }
            baseModel.isPurchaseFull -> {
                DialogHelper.showAlertDialog(mContext,
                    "购物车已满！",
                    message = "不能添加更多了，可删除加购的部分商品",
                    listener = object : DialogHelper.Listener {
                        override fun doOKAction() {
                            PurchaseActivity.start(mContext)
                        }

                        override fun doCancelAction() {

                        }
                    })
            }
            !baseModel.isSuccess && baseModel.show -> {
                ToastUtils.showToast(baseModel.msg)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        v = inflate(inflater, container, false)

        //初始化VM
        init()

        // The model is created and bound before both subclass hooks, so initViewAndData and initVM
        // can use v and vm.
        vm.binding(v)
        //执行View及其他绑定事件
        initViewAndData()
        //配置VM的参数以及事件
        initVM()

        return v.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing here closes a dialog that a pending request left open.
        hideLoading()

        if (isRegisterEventBus()) {
            EventBusHelper.unregister(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // isViewCreated is set only here, and isUIVisible only in setUserVisibleHint, so both
        // callbacks are needed before lazyLoadData can run.
        isViewCreated = true
        lazyLoad()
    }

    /**
     * Only a host that calls this hint, such as a pager adapter, ever makes isUIVisible true.
     * Otherwise lazyLoadData never runs.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        this.isVisibleToUser = isVisibleToUser
        if (isVisibleToUser) {
            isUIVisible = true
            lazyLoad()
        } else isUIVisible = false
    }

    //懒加载
    fun lazyLoad() {
        //这里进行双重标记判断,是因为setUserVisibleHint会多次回调,并且会在onCreateView执行前回调,必须确保onCreateView加载完毕且页面可见,才加载数据
        if (isViewCreated && isUIVisible) {
            // Example: the hint arrives true before the view exists, so lazyLoad does nothing.
            // onViewCreated then sets isViewCreated and the data loads once. Clearing both flags
            // means later visibility changes do not reload it until the view is created again.
            lazyLoadData()
            //数据加载完毕,恢复标记,防止重复加载
            isViewCreated = false
            isUIVisible = false
        }
    }

    private fun showLoading() {
        // It shows the dialog only when it is not already showing and the activity is not
        // destroyed, so repeated true values do not stack dialogs.
        if (loadingDialog != null && !ActivityUtils.isDestroyed(mContext) && !loadingDialog!!.isShowing)
            loadingDialog!!.show()
    }

    private fun hideLoading() {
        if (loadingDialog != null) {
            loadingDialog!!.dismiss()
        }
    }

    @Subscribe
    fun onEventMainThread(model: BaseModel<Any>?) {
        // Null events are dropped before they reach receiveEvent.
        model?.let { receiveEvent(it) }
    }

    open fun receiveEvent(model: BaseModel<Any>) {
        //	处理EventBus返回数据
    }

    /**
     * This and the launch methods below only forward to the shared delegate, so launches and
     * results follow its registration made in onCreate.
     */
    override fun <T: KClass<out Activity>> T.start(
        options: () -> ActivityOptionsCompat,
        block: (intent: Intent) -> Unit
    ) {
        with(delegate) { this@start.start(options, block) }
    }
    override fun Intent.start(
        options: () -> ActivityOptionsCompat,
    ) {
        with(delegate) { this@start.start(options) }
    }

    override fun startActivity(
        target: KClass<out Activity>,
        options: () -> ActivityOptionsCompat,
        block: (intent: Intent) -> Unit
    ) {
        delegate.startActivity(target, options, block)
    }

    override fun <T: KClass<out Activity>> T.startForResult(
        block: (intent: Intent) -> Unit,
        options: () -> ActivityOptionsCompat,
        result: (resultCode: Int, data: Intent?) -> Unit
    ) {
        with(delegate) { this@startForResult.startForResult(block, options, result) }
    }

    override fun Intent.startForResult(
        options: () -> ActivityOptionsCompat,
        result: (resultCode: Int, data: Intent?) -> Unit
    ) {
        with(delegate) { this@startForResult.startForResult(options, result) }
    }

    override fun startActivityForResult(
        target: KClass<out Activity>,
        block: (intent: Intent) -> Unit,
        options: () -> ActivityOptionsCompat,
        result: (resultCode: Int, data: Intent?) -> Unit
    ) {
        delegate.startActivityForResult(target, block, options, result)
    }

    override fun startActivityForResult(
        intent: Intent,
        options: () -> ActivityOptionsCompat,
        result: (resultCode: Int, data: Intent?) -> Unit
    ) {
        delegate.startActivityForResult(intent, options, result)
    }

    /**
     * The suspend variants return the delegate's Result for the launched activity.
     */
    override suspend fun <T: KClass<out Activity>> T.startForResultSync(
        options: () -> ActivityOptionsCompat,
        block: (intent: Intent) -> Unit
    ): Result = with(delegate) { this@startForResultSync.startForResultSync(options, block) }

    override suspend fun Intent.startForResultSync(
        options: () -> ActivityOptionsCompat
    ): Result = with(delegate) { this@startForResultSync.startForResultSync(options) }

    override suspend fun startActivityForResultSync(
        target: KClass<out Activity>,
        options: () -> ActivityOptionsCompat,
        block: (intent: Intent) -> Unit
    ): Result = delegate.startActivityForResultSync(target, options, block)

    override suspend fun startActivityForResultSync(
        intent: Intent,
        options: () -> ActivityOptionsCompat,
    ): Result = delegate.startActivityForResultSync(intent, options)

}
