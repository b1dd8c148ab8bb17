/*
 * Lets the user attach one image as a transfer voucher for an order and upload it. When a
 * pictureUrl extra is present, the screen is view-only: the upload button is hidden, and tapping
 * the picture opens the full-screen viewer. Otherwise a tap opens the gallery, onResult stores the
 * pick and previews it, and the upload button sends the compressed file. The uploaded URL then
 * goes with orderNo to vm.upload, whose result observer confirms success. A picture must be
 * selected before upload does anything.
 */
package com.calrelor.shoppingmall.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.view.View
import androidx.lifecycle.lifecycleScope
import coil.Coil
import coil.request.ImageRequest
import coil.target.Target
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.calrelor.shoppingmall.R
import com.calrelor.shoppingmall.base.BaseVMActivity
import com.calrelor.shoppingmall.databinding.ActivityUploadtransferpictureBinding
import utils.ClickGuard
import utils.DimenUtils
import utils.ImageEngineHolder
import g7.ImageLoader
import utils.ImageUrlUtils
import utils.ToastUtils
import viewmodel.UploadViewModel
import unnamed.hideView
import unnamed.showView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import java.io.File

/**
 * 上传转账凭证
 */
class UploadTransferPictureActivity :
    BaseVMActivity<UploadViewModel, ActivityUploadtransferpictureBinding>(ActivityUploadtransferpictureBinding::inflate),
    View.OnClickListener, OnResultCallbackListener<LocalMedia> {

    /**
     * Read lazily so the intent is available; a missing extra becomes an empty string, which is
     * still passed to vm.upload.
     */
    private val orderNo by lazy { intent.getStringExtra("orderNo") ?: "" }
    /**
     * Null or blank means no voucher exists yet, and onClick uses it to choose between the gallery
     * and the viewer. It is set to the uploaded URL before vm.upload runs, so later picture taps
     * open the viewer.
     */
    var pictureUrl: String? = null
    /**
     * Holds the latest gallery result and is fed back through selectionData so the picker shows it
     * preselected; only the first item is ever used.
     */
    var selectedMedia: MutableList<LocalMedia>? = null
    private val imageUploader = ImageUrlUtils()

    override fun onCancel() {

    }

    override fun initViewAndData() {
        pictureUrl = intent.getStringExtra("pictureUrl")
        // Hands the base activity's loading dialog to the uploader.
        imageUploader.attachDialog(getLoadingDialog())
        if (pictureUrl.isNullOrBlank()) {
            v.btnUpload.showView()
        } else {
            v.btnUpload.hideView()
            ImageLoader.load(pictureUrl, v.ivPicture)
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.iv_picture -> {
                if (pictureUrl.isNullOrBlank()) {
                    // Single-image selection without GIFs, with compression on; the result comes
                    // back to onResult because this activity is passed as the listener.
                    PictureSelector.create(this).openGallery(PictureMimeType.ofImage()).isWeChatStyle(true).imageEngine(
                        ImageEngineHolder.get()
                    ).isCompress(true).isGif(false).isPreviewImage(true).selectionMode(1)
                        .selectionData(selectedMedia).forResult(this)
                } else {
                    PictureActivity.start(this, arrayListOf(pictureUrl!!), 0, v.ivPicture)
                }
            }

            R.id.btn_upload -> {
                // Taps that ClickGuard reports as fast clicks are skipped.
                if (!ClickGuard.isFastClick()) {
                    if (selectedMedia.isNullOrEmpty()) {
                        ToastUtils.show("请先选择凭证")
                        return
                    }
                    lifecycleScope.launch {
                        // Emits at most one value, the upload result for the first item's
                        // compressPath. flowOn moves only the upload onto IO, while collect stays
                        // on lifecycleScope's main dispatcher.
                        flow {
                            selectedMedia?.let { list ->
                                list[0]?.let { media -> emit(imageUploader.upload(media.compressPath)) }
                            }
                        }.flowOn(Dispatchers.IO).collect {
                            pictureUrl = it
                            vm.upload(orderNo, it)
                        }
                    }
                }
            }
        }
    }

    /**
     * A null result keeps the previous selection.
     */
    override fun onResult(result: MutableList<LocalMedia>?) {
        if (result != null) {
            this.selectedMedia = result
            // 先加载后显示，then 回调里设置
            result[0]?.let {
                Coil.imageLoader(this).enqueue(
                    ImageRequest.Builder(this).data(File(it.compressPath)).target(object : Target {
                        override fun onSuccess(result: Drawable) {
                            // 成功回调
                            val layoutParams = v.ivPicture.layoutParams
                            layoutParams.width = DimenUtils.dp2px(mContext, 361f)
                            // Height keeps the aspect ratio at a fixed width. For example, if
                            // dp2px returns 722 for a 720x1280 image, the height is 722*1280/720 =
                            // 1283 px. Multiplying before dividing keeps integer precision.
                            layoutParams.height =
                                DimenUtils.dp2px(mContext, 361f) * result.intrinsicHeight / result.intrinsicWidth
                            v.ivPicture.setImageDrawable(result)
                        }
                    }).build()
                )
            }
        }
    }

    override fun initVM() {
        // Every emitted result is handled as a success.
        vm.result.observe(this) { res ->
            handleUploadResult(res)
        }
    }

    private fun handleUploadResult(res: Any?) {
        ToastUtils.show("凭证上传成功")
        // Hiding the button stops the same voucher from being submitted again from this screen.
        v.btnUpload.hideView()
    }

    companion object {
        fun start(context: Context, orderNo: String?, pictureUrl: String?) {
            Intent(context, UploadTransferPictureActivity::class.java).apply {
                putExtra("pictureUrl", pictureUrl)
                putExtra("orderNo", orderNo)
                // NEW_TASK allows start to be called with a non-activity context.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(this)
            }
        }
    }
}
