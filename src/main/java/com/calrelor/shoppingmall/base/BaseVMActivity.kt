/*
 * Base activity that wires a ViewModel and a view binding together in onCreate before subclass
 * hooks run. initBase gets the ViewModel class through ReflectUtils.getGenericClass, inflates the
 * binding, links the two and sets the content view. Only after that do initViewAndData and initVM
 * run, so subclasses can use vm and v there. The ViewModel's loading flag drives one shared
 * loading dialog, and its error data goes through errorResult. The activity is pushed onto
 * ActivityStackManager on create and removed on destroy, and EventBus registration follows
 * isRegisterEventBus.
 */
package com.calrelor.shoppingmall.base

import android.app.Dialog
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.umeng.analytics.MobclickAgent
import com.umeng.message.PushAgent
import com.calrelor.shoppingmall.application.MyApplication
import com.calrelor.shoppingmall.ui.activity.PurchaseActivity
import dialog.DialogHelper
import launcher.ActivityLaunchers
import launcher.ActivityLaunchersFactory
import manager.ActivityStackManager
import manager.PrivacyStore
import org.greenrobot.eventbus.Subscribe
import utils.EventBusHelper
import util.MoneyFormatter
import utils.ReflectUtils
import utils.ToastUtils
import utils.ViewUtils

abstract class BaseVMActivity<VM : BaseViewModel<in VB>, VB : ViewBinding>(
    private val inflate: (inflater: LayoutInflater) -> VB
) : AppCompatActivity(), ActivityLaunchers by ActivityLaunchersFactory.create() {
    private var loadingDialog: Dialog? = null

    /**
     * 上下文
     */
    lateinit var mContext: AppCompatActivity

    /**
     * 视图绑定
     */
    lateinit var v: VB

    /**
     *viewModel对象
     */
    lateinit var vm: VM


    private fun initBase() {
        //泛型得到Class
        val clazzVM = ReflectUtils.getGenericClass(this::class.java, arrayListOf(ReflectUtils.TypeArg(0, 0))) as Class<VM>
        // A provider scoped to this activity returns the same ViewModel instance across
        // configuration changes.
        vm = ViewModelProvider(this).get(clazzVM)
        //视图绑定
        v = inflate(layoutInflater)
        //加入vm接口
        vm.binding(v)
        //观察者注册
        vm.observe(this, this)
        setContentView(v.root)
        // Push startup runs only once the privacy agreement stored in PrivacyStore is accepted.
        if (PrivacyStore.getInstance(this).isAgreed) {
            //初始化友盟推送
            PushAgent.getInstance(this).onAppStart()
        }
        mContext = this
        ActivityStackManager.instance?.push(this)
        //判断是否需要注册EventBus
        if (isRegisterEventBus()) {
            EventBusHelper.register(this)
        }
        // One loading dialog is created per activity and reused by showLoading and hideLoading.
        loadingDialog = DialogHelper.createLoading(this, "加载中...")
        ViewUtils.adjust(this)
        // A true value shows the dialog and a false value dismisses it.
        vm.isShowLoading.observe(this) { flag: Boolean -> if (flag) showLoading() else hideLoading() }
        vm.errorData.observe(this) { model: BaseModel<*> -> errorResult(model) }
        initManageStartActivity(this)

    }

    private fun showLoading() {
        // Returns early when there is no dialog, when MoneyFormatter.isDestroyed reports the
        // activity destroyed, or when the dialog is already visible, so repeated true values don't
        // reshow it.
        if (loadingDialog == null || MoneyFormatter.isDestroyed(this) || loadingDialog!!.isShowing) return
        loadingDialog!!.show()
    }

    private fun hideLoading() {
        if (loadingDialog == null) return
        loadingDialog!!.dismiss()
    }

    /**
     * Setting null makes showLoading and hideLoading do nothing.
     */
    fun setLoadingDialog(loadingDialog: Dialog?) {
        this.loadingDialog = loadingDialog
    }

    fun getLoadingDialog(): Dialog? {
        return loadingDialog
    }

    /**
     * 错误结果信息
     */
    open fun errorResult(baseModel: BaseModel<*>) {
        // Branches are checked in order, so a model matching several flags takes only the first.
        // An invalid token logs out, error-back closes the screen, and purchase-full offers the
        // cart. Otherwise a failed model whose show flag is set becomes a toast.
        if (baseModel.isTokenInvalid()) {
            DialogHelper.showConfirm(
                this, baseModel.msg
            ) { MyApplication.companion.instance.logoutToMain() }
        } else if (baseModel.isErrorBack()) {
            DialogHelper.showConfirm(
                this,
                baseModel.msg
            ) { onBackPressed() }
        } else if (baseModel.isPurchaseFull()) {
            DialogHelper.showPurchaseFull(
                mContext,
                "购物车已满！",
                "不能添加更多了，可删除加购的部分商品",
                listener = object : DialogHelper.ActionListener {
                    override fun doCancelAction() {}
                    override fun doOKAction() {
                        PurchaseActivity.start(mContext)
                    }
                })
        } else if (!baseModel.isSuccess() && baseModel.show) {
            ToastUtils.showToast(baseModel.msg)
        }
    }

    /**
     * 重写配置字体大小
     */
    override fun getResources(): Resources {
        // Resets fontScale to 1 so the system font size doesn't resize this activity's text; for
        // example, a scale of 1.3 becomes 1. updateConfiguration runs only when the scale differs.
        val res = super.getResources()
        if (res != null) {
            val c = res.configuration
            if (c != null && c.fontScale != 1f) {
                c.fontScale = 1f
                res.updateConfiguration(c, res.displayMetrics)
            }
        }
        return res
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before the abstract hooks, since they depend on vm and v being
        // initialized.
        initBase()
        initViewAndData()
        initVM()
    }

    override fun onDestroy() {
        // Unregistering uses the same condition as registering, so isRegisterEventBus must return
        // the same value both times.
        if (isRegisterEventBus()) {
            EventBusHelper.unregister(this)
        }
        // Dismisses any visible loading dialog before the activity is torn down.
        hideLoading()
        super.onDestroy()
        ActivityStackManager.instance?.remove(this)
    }

    override fun onResume() {
        super.onResume()
        // Analytics page tracking, paired with MobclickAgent.onPause in onPause.
        MobclickAgent.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }

    /**
     * 是否注册事件分发
     * 子类如果要使用EventBus，则必须重写该方法
     *
     * @return true 绑定  false 不绑定（默认）
     */
    open fun isRegisterEventBus(): Boolean = false

    /**
     * 初始化包含View的Data数据
     */
    abstract fun initViewAndData()

    /**
     * 初始化VM
     */
    abstract fun initVM()

    /**
     * 接收EventBus事件
     *
     * @param model 接收简单Post事件参数
     */
    @Subscribe
    fun onEventMainThread(model: BaseModel<Any>?) {
        // Null events are dropped; other events go to receiveEvent, which does nothing unless
        // overridden.
        if (model != null) receiveEvent(model)
    }

    /**
     * 接收通用事件
     *
     * @param model 模型数据
     */
    open fun receiveEvent(model: BaseModel<Any>?) {}
}
