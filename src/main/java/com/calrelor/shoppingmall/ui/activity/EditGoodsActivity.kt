/*
 * Runs a form screen that either creates a new goods entry or loads and edits an existing one,
 * then saves it through EditGoodsViewModel. Edit mode is chosen by whether an id extra was passed:
 * with an id, the view model loads the goods and its observer fills the fields, date and picture
 * list. The picture list always ends with a null "add" slot while it holds fewer than 10 items.
 * Choosing pictures replaces the local entries and keeps the remote ones. On submit, local
 * pictures are uploaded on the IO dispatcher before the bean is saved, and the result observer
 * either clears the form or leaves the screen, depending on which button started the submit.
 */
package com.calrelor.shoppingmall.ui.activity

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.DatePicker

import androidx.lifecycle.lifecycleScope

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.calrelor.shoppingmall.R
import com.calrelor.shoppingmall.base.BaseModel
import com.calrelor.shoppingmall.base.BaseVMActivity
import com.calrelor.shoppingmall.enity.CustomerGoodsBean
import com.calrelor.shoppingmall.ui.adapter.PictureEditAdapter

import com.calrelor.shoppingmall.databinding.ActivityEditGoodsBinding

import extensions.buildSpannableString
import extensions.clickDebounce
import extensions.colorOf

import dialog.DialogHelper

import java.util.ArrayList
import java.util.Calendar

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

import preview.ImagePreview

import utils.ImageEngineHolder
import utils.ImageUrlUtils
import utils.KeyboardUtils
import utils.ToastUtils

import viewmodel.EditGoodsViewModel

class EditGoodsActivity :BaseVMActivity<EditGoodsViewModel, ActivityEditGoodsBinding>(ActivityEditGoodsBinding::inflate),
    OnResultCallbackListener<LocalMedia>, OnItemChildClickListener {

    /**
     * True when an id extra was given; it is cleared after a "continue" save so that later submits
     * are sent as new entries.
     */
    private var isEditMode = false
    private lateinit var editAdapter: PictureEditAdapter
    private var loadingDialog: Dialog? = null
    private var imageUploader = ImageUrlUtils()
    /**
     * Set by the two submit buttons and read later by the result observer, which runs after the
     * save finishes.
     */
    private var resetOnSubmit = false

    /**
     * Starting date shown by the picker; replaced by a loaded deliveredTime and by each date the
     * user picks, so the picker reopens on the last choice.
     */
    var pickYear = Calendar.getInstance()[Calendar.YEAR]
    var pickMonth = Calendar.getInstance()[Calendar.MONTH]
    var pickDay = Calendar.getInstance()[Calendar.DAY_OF_MONTH]

    /**
     * Today's date, captured when the activity is created; onDateChanged moves the picker back to
     * it if an earlier date is chosen.
     */
    var minYear = Calendar.getInstance()[Calendar.YEAR]
    var minMonth = Calendar.getInstance()[Calendar.MONTH]
    var minDay = Calendar.getInstance()[Calendar.DAY_OF_MONTH]


    /**
     * Holds -1 when no id was passed, which means create mode.
     */
    private val idExtra by lazy {
        intent.getIntExtra("", -1)
    }

    /**
     * When present, it prefills the name field and makes a save go to PurchaseActivity instead of
     * MainActivity.
     */
    private val searchContent by lazy {
        intent.getStringExtra("searchContent")
    }
    companion object {
        fun start(context: Context, id: Int = -1, goodsName: String? = null) {
            Intent(context, EditGoodsActivity::class.java).apply {
                // Needed so callers can start this screen from a Context that is not an Activity.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                putExtra("", id)
                putExtra("searchContent", goodsName)
                context.startActivity(this)
            }
        }
    }
    override fun errorResult(baseModel: BaseModel<*>) {
        super.errorResult(baseModel)
        // Closes the loading dialog only for failed results, so a failed save does not leave the
        // screen blocked.
        if (!baseModel.isSuccess()) {
            loadingDialog?.dismiss()
        }
    }

    override fun initVM() {
        vm.goodsBean().observe(this) { goodsBean ->
            goodsBean?.let { bean ->
                bean.spuName?.let { v.etName.setText(it) }
                // Quantity is shown as its toInt value.
                bean.quantity?.let { v.etNum.setText(it.toInt().toString()) }
                bean.unit?.let { v.etUnit.setText(it) }
                bean.brand?.let { v.etBrand.setText(it) }
                bean.spes?.let { v.etSpes.setText(it) }
                bean.purpose?.let { v.etPurpose.setText(it) }
                bean.deliveredTime?.let { time ->
                    v.tvTime.setText(time)
                    // Expects "year-MM-dd": for a value ending in "-03-07", pickMonth becomes 2
                    // (DatePicker months are 0-based) and pickDay becomes 7.
                    val split = time.split("-")
                    pickYear = split[0].toInt()
                    pickMonth = split[1].toInt() - 1
                    pickDay = split[2].toInt()
                }
                val lm = ArrayList<LocalMedia>()
                bean.imgUrls?.forEach { url ->
                    val media = LocalMedia()
                    media.path = url
                    lm.add(media)
                }
                editAdapter.setList(lm)
                // Adds the trailing add slot only while there are fewer than 10 pictures, so a
                // full list shows no slot.
                if (editAdapter.data.size < 10) {
                    editAdapter.addData(null as LocalMedia?)
                }
            }
        }
        vm.result.observe(this) {
            // A "continue" save clears every field and resets the list to a lone add slot, ready
            // for the next entry.
            if (resetOnSubmit) {
                v.etName.setText("")
                v.etNum.setText("")
                v.etUnit.setText("")
                v.etBrand.setText("")
                v.etSpes.setText("")
                v.etPurpose.setText("")
                v.tvTime.setText("")
                editAdapter.setList(ArrayList())
                editAdapter.addData(null as LocalMedia?)
                isEditMode = false
            } else {
                finish()
                // No search text sends the user to MainActivity with 3; otherwise to
                // PurchaseActivity.
                if (searchContent == null) {
                    MainActivity.start(mContext,3)
                } else {
                    PurchaseActivity.start(mContext)
                }
            }
            ToastUtils.show("")
            loadingDialog?.dismiss()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initViewAndData() {
        v.etName.apply {
            // Queued with post so that the text, focus and keyboard are applied after the current
            // setup finishes.
            post {
                val s = searchContent
                if (!s.isNullOrBlank()) {
                    setText(s)
                    setSelection(s.length)
                }
                isFocusable = true
                isFocusableInTouchMode = true
                requestFocus()
                KeyboardUtils.show(mContext, this)
            }
        }
        v.tvNameKey.buildSpannableString {
            addText("*") { setColor(colorOf(R.color.red)) }
            addText("")
        }
        v.tvNumKey.buildSpannableString {
            addText("*") { setColor(colorOf(R.color.red)) }
            addText("")
        }
        v.tvUnitKey.buildSpannableString {
            addText("*") { setColor(colorOf(R.color.red)) }
            addText("")
        }
        // start() passes -1 by default, so only an explicit id turns on edit mode.
        isEditMode = (idExtra != -1)
        v.titleBar.setTitle(if (isEditMode) "" else "")
        val loading = DialogHelper.create(mContext, "")
        loading.setCanceledOnTouchOutside(false)
        loadingDialog = loading
        // The same dialog is given to the uploader used during submit.
        imageUploader.attach(loading)
        editAdapter = PictureEditAdapter(true)
        editAdapter.setOnItemChildClickListener(this)
        v.recyclerView.adapter = editAdapter
        v.refreshView.setOnClickListener { vm.loadGoods(idExtra) }
        // In create mode nothing is loaded, so the add slot must be added here; in edit mode the
        // goods observer adds it.
        if (isEditMode) {
            vm.loadGoods(idExtra)
        } else {
            editAdapter.addData(null as LocalMedia?)
        }
        v.tvContinue.clickDebounce {
            resetOnSubmit = true
            submit()
        }
        v.tvSave.clickDebounce {
            resetOnSubmit = false
            submit()
        }
        v.tvTime.clickDebounce {
            // Local copies give the picker its starting date; the callback writes the chosen date
            // back to the fields.
            val pickYear = pickYear
            val pickMonth = pickMonth
            val pickDay = pickDay
            object : DatePickerDialog(
                this@EditGoodsActivity,
                { _, i1, i2, i3 ->
                    this.pickYear = i1
                    this.pickMonth = i2
                    this.pickDay = i3
                    /**
                     * Month is 0-based, so i2 = 2 with i3 = 7 is shown as "-03-07"; i2 < 9 pads
                     * months 1 to 9 and i3 < 10 pads single-digit days.
                     */
                    v.tvTime.text = "$i1-${if (i2 < 9) "0${i2 + 1}" else "${i2+1}"}-${if (i3 < 10) "0$i3" else i3}"
                },
                pickYear,
                pickMonth,
                pickDay
            ) {
                // Dates before the minimum date are reset to it.
                override fun onDateChanged(view: DatePicker, i: Int, i1: Int, i2: Int) {
                    // Each check compares one level only when the higher levels equal the minimum,
                    // so any date before today snaps back to today.
                    if (i < minYear) view.updateDate(minYear, minMonth, minDay)
                    if (i1 < minMonth && i == minYear) view.updateDate(minYear, minMonth, minDay)
                    if (i2 < minDay && i == minYear && i1 == minMonth) view.updateDate(minYear, minMonth, minDay)
                }
            }.show()
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (view.id) {
            R.id.ivDelete -> {
                editAdapter.removeAt(position)
                // Deleting from a full list of 10 leaves a real picture last, so the add slot is
                // put back; otherwise the slot is already there.
                if (editAdapter.data[editAdapter.data.size - 1] != null) {
                    editAdapter.addData(null as LocalMedia?)
                }
            }
            R.id.ivAdd -> {
                // A null item is the add slot and opens the gallery; a real item opens a preview
                // whose index matches position because the null sits last.
                val data = editAdapter.data[position]
                if (data == null) {
                    pickImages()
                } else {
                    val images = editAdapter.data.mapNotNullTo(ArrayList<String>()) { it?.path }
                    ImagePreview.show(mContext, images, position, false)
                }
            }
        }
    }

    override fun onResult(result: MutableList<LocalMedia>?) {
        // Only remote pictures are kept here; local ones come back in result because pickImages
        // passes them as the preselection.
        val pictureList = editAdapter.data.filter { it?.path != null && it.path.startsWith("http") }
        editAdapter.setList(pictureList as MutableList<LocalMedia?>?)
        // New picks follow the remote pictures, and the add slot is appended after them if there
        // is room.
        editAdapter.addData(result!!)
        // A trailing null item is the "add picture" slot.
        if (editAdapter.data.size < 10) editAdapter.addData(null as LocalMedia?)
    }

    /**
     * Cancelling leaves the list unchanged.
     */
    override fun onCancel() { }

    private fun pickImages() {
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())
            .isWeChatStyle(true)
            .imageEngine(ImageEngineHolder.engine())
            .isCompress(true)
            .isGif(false)
            .isPreviewImage(true)
            .maxSelectNum(10 - editAdapter.data.filter { it != null && it.path.startsWith("http") }.size)
            .selectionData(editAdapter.data.subList(0,editAdapter.data.size-1).filter { it?.compressPath != null }).forResult(this)
    }

    private fun submit() {
        // Checks run in order and only the first failure is shown: name, then quantity, then unit.
        if (v.etName.text.toString().isBlank()) {
            ToastUtils.show("")
        } else if (v.etNum.text.toString().isBlank() || (v.etNum.text.toString().toIntOrNull() ?: 0)==0) {
            ToastUtils.show("")
        } else if (v.etUnit.text.toString().isBlank()) {
            ToastUtils.show("")
        } else {
            loadingDialog?.show()
            lifecycleScope.launch {
                // Runs on IO because uploads block; pictures keep their list order, and the null
                // slot is skipped.
                flow {
                    val list = ArrayList<String>()
                    editAdapter.data.forEach { localMedia ->
                        localMedia?.let {
                            // A compressPath marks a local pick that must be uploaded first;
                            // remote pictures keep their existing path.
                            if (it.compressPath != null) {
                                list.add(imageUploader.upload(it.compressPath))
                            } else {
                                list.add(it.path)
                            }
                        }
                    }
                    emit(list)
                }.flowOn(Dispatchers.IO).collect { list ->
                    vm.saveGoods(
                        CustomerGoodsBean(
                            brand = v.etBrand.text.toString().ifBlank { null },
                            deliveredTime = v.tvTime.text.toString().ifBlank { null },
                            id = idExtra,
                            imgUrls = list,
                            purpose = v.etPurpose.text.toString().ifBlank { null },
                            quantity = v.etNum.text.toString().toInt(),
                            spes = v.etSpes.text.toString().ifBlank { null },
                            spuName = v.etName.text.toString(),
                            unit = v.etUnit.text.toString()
                        ),
                        isEditMode
                    )
                }
            }
        }
    }
}
