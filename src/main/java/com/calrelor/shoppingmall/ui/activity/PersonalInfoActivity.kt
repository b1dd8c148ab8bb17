/*
 * Shows a user's profile passed in the launching Intent and lets the user replace the avatar. The
 * UserInfoBean arrives as a serializable extra, is read lazily, and fills the avatar, nickname,
 * mobile and company fields. Tapping the avatar row opens a single-image gallery picker. The
 * compressed path of the chosen image is converted on the IO dispatcher, kept in avatarPath and
 * passed to uploadAvatar. When the view model's result LiveData emits, a toast is shown and
 * avatarPath is loaded into the avatar view, so avatarPath must be set before that emission.
 */
package com.calrelor.shoppingmall.ui.activity

import android.content.Context
import android.content.Intent
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.calrelor.shoppingmall.base.BaseVMActivity
import com.calrelor.shoppingmall.enity.UserInfoBean
import g7.AvatarLoader
import utils.ImageEngineHolder
import g7.ImageLoader
import utils.ImageUrlUtils
import utils.ToastUtils
import viewmodel.PersonalInfoViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import com.calrelor.shoppingmall.databinding.ActivityPersonalInfoBinding
import unnamed.onClick

class PersonalInfoActivity :
    BaseVMActivity<PersonalInfoViewModel, ActivityPersonalInfoBinding>(ActivityPersonalInfoBinding::inflate) {

    companion object {
        /**
         * FLAG_ACTIVITY_NEW_TASK lets this be called from a non-Activity context; a null bean is
         * allowed and leaves the profile fields unfilled.
         */
        fun start(context: Context, bean: UserInfoBean?) {
            val starter = Intent(context, PersonalInfoActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("bean",bean)
            context.startActivity(starter)
        }
    }

    /**
     * Read on first access using the same "bean" key as start; the nullable cast yields null when
     * the extra is missing.
     */
    val userBean:UserInfoBean? by lazy {
        intent.getSerializableExtra("bean") as UserInfoBean?
    }

    // 上传的头像地址，修改成功后用于刷新头像
    private var avatarPath:String? = null

    override fun initViewAndData() {
        // With no bean nothing is filled in; the avatar is only loaded when face is non-null,
        // while the text fields simply receive whatever value is there, null included.
        userBean?.let {
            it.userBase?.face?.let { face ->
                ImageLoader.load(face,v.ivAvatar)
            }
            v.tvNickName.text = it.userBase?.nickName
            v.tvMobile.text = it.userBase?.mobile
            v.tvCompanyName.text = it.companyName
        }
        // maxSelectNum(1) means the picker returns at most one item, which is why only index 0 is
        // read below.
        v.llAvatar.onClick {
            PictureSelector
                .create(this)
                .openGallery(PictureMimeType.ofImage())
                .isWeChatStyle(true)
                .imageEngine(ImageEngineHolder.engine())
                .isCompress(true)
                .isGif(false)
                .isPreviewImage(true)
                .maxSelectNum(1)
                .forResult(object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: MutableList<LocalMedia>?) {
                        lifecycleScope.launch {
                            flow {
                                // A null result makes the flow emit nothing, so no upload starts.
                                result?.let {
                                    // avatarPath is stored before the upload so the result
                                    // observer can reload the avatar from it.
                                    avatarPath = ImageUrlUtils().toUrl(it[0]?.compressPath)
                                    emit(avatarPath)
                                }
                            }.flowOn(Dispatchers.IO)
                                .collect {
                                    // flowOn only moves the upstream block to IO, so this
                                    // collector runs on the lifecycleScope dispatcher.
                                    vm.uploadAvatar(it)
                                }
                        }
                    }
                    // Cancelling the picker starts no upload and leaves avatarPath unchanged.
                    override fun onCancel() {
                    }
                })
        }
    }

    override fun initVM() {
        vm.apply {
            // Each emission shows the toast regardless of its value; the avatar is refreshed only
            // when avatarPath was set.
            result.observe(this@PersonalInfoActivity, Observer {
                ToastUtils.show("头像修改成功")
                avatarPath?.let { it1 ->
                    AvatarLoader.load(mContext,it1,v.ivAvatar)
                }
            })
        }
    }
}
