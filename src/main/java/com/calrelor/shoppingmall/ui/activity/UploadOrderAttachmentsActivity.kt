/*
 * Edits a set of picture attachments passed in through the "list" extra and sends the non-null
 * items back as the result when the user submits. PictureEditAdapter holds the pictures plus a
 * trailing null entry that acts as the "add" slot, present only while there are fewer than 10
 * entries. Tapping that slot opens PictureSelector, and onResult keeps only the pictures whose
 * path starts with "http", appends the new picks and then restores the slot. Tapping a picture
 * opens a preview, and delete removes it.
 */
package com.calrelor.shoppingmall.ui.activity

import android.content.Context
import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.calrelor.shoppingmall.R
import com.calrelor.shoppingmall.base.BaseVMActivity
import com.calrelor.shoppingmall.base.BaseViewModel
import com.calrelor.shoppingmall.databinding.ActivityOrderAttachmentsBinding
import com.calrelor.shoppingmall.ui.adapter.PictureEditAdapter
import utils.ImageEngineHolder
import preview.ImagePreview
import unnamed.clickWithDebounce

class UploadOrderAttachmentsActivity :
    BaseVMActivity<BaseViewModel<ActivityOrderAttachmentsBinding>, ActivityOrderAttachmentsBinding>(
        ActivityOrderAttachmentsBinding::inflate
    ),
    OnResultCallbackListener<LocalMedia>,
    OnItemChildClickListener {

    companion object {
        fun newIntent(context: Context, list: ArrayList<LocalMedia>): Intent {
            return Intent(context, UploadOrderAttachmentsActivity::class.java).apply {
                putExtra("list", list)
            }
        }
    }

    /**
     * The true argument is passed straight to PictureEditAdapter, and this activity handles its
     * child clicks.
     */
    private val pictureAdapter by lazy {
        PictureEditAdapter(true).apply {
            setOnItemChildClickListener(this@UploadOrderAttachmentsActivity)
        }
    }

    override fun initVM() {

    }

    override fun initViewAndData() {
        pictureAdapter.addData(intent.getSerializableExtra("list") as java.util.ArrayList<LocalMedia?>)
        // With 4 pictures the slot makes 5 entries; with 10 pictures no slot is added.
        if (pictureAdapter.data.size < 10) pictureAdapter.addData(null as LocalMedia?)
        v.rvPicture.adapter = pictureAdapter
        v.btnSubmit.clickWithDebounce {
            setResult(
                RESULT_OK,
                Intent().apply { putExtra("list", ArrayList<LocalMedia>().apply { addAll(pictureAdapter.data.filterNotNull()) }) })
            finish()
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (view.id) {
            R.id.ivDelete -> {
                pictureAdapter.removeAt(position)
                // After a removal, the add slot comes back if the last entry is now a picture, as
                // when the list was full at 10.
                if (pictureAdapter.data[pictureAdapter.data.size - 1] != null) {
                    pictureAdapter.addData(null as LocalMedia?)
                }
            }

            R.id.ivAdd -> {
                // 处理主要区域点击事件
                if (pictureAdapter.data[position] == null) {
                    openGalleryPicker()
                } else {
                    val allImageUrls =
                        pictureAdapter.data.mapNotNull { it?.path }
                    ImagePreview.show(mContext, allImageUrls, position, false)
                }
            }
        }
    }

    override fun onCancel() {

    }

    override fun onResult(result: MutableList<LocalMedia>) {
        // Local picks are dropped here because the picker result holds the full local selection
        // again; only pictures with an http path are carried over.
        pictureAdapter.data.mapNotNull { it?.takeIf { localMedia -> localMedia.path?.startsWith("http") == true } }
            .let { pictureAdapter.setList(it) }
        pictureAdapter.addData(result)
        if (pictureAdapter.data.size < 10) pictureAdapter.addData(null as LocalMedia?)
    }

    private fun openGalleryPicker() {
        PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
            .isWeChatStyle(true)
            .imageEngine(ImageEngineHolder.engine())
            .isCompress(true)
            .isGif(false)
            .isPreviewImage(true)
            .maxSelectNum(
                10 - pictureAdapter.data
                    .mapNotNull { it?.takeIf { localMedia -> localMedia.path?.startsWith("http") == true } }.size
            )
            .selectionData(pictureAdapter.data.subList(0, pictureAdapter.data.size - 1)
                .mapNotNull { it?.takeIf { localMedia -> localMedia.compressPath != null } }
                .toMutableList())
            .forResult(this)
    }
}
