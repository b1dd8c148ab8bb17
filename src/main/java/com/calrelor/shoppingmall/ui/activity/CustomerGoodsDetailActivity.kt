/*
 * Shows a custom goods item, loaded by its "skuId" extra, together with the line's quantity from
 * the "quantity" extra. load starts the fetch, and the goods observer fills the text fields. The
 * observer also turns the item's image URLs into LocalMedia entries for the picture list. Tapping
 * a picture opens PictureActivity on all the paths, starting at the tapped position.
 */
package com.calrelor.shoppingmall.ui.activity

import android.content.Context
import android.content.Intent
import android.view.View
import com.calrelor.shoppingmall.base.BaseVMActivity
import com.calrelor.shoppingmall.databinding.ActivityCustomerGoodsDetailBinding
import com.calrelor.shoppingmall.ui.adapter.PictureEditAdapter
import com.luck.picture.lib.entity.LocalMedia
import viewmodel.CustomerGoodsViewModel

/** A custom (non-catalogue) goods item of an order, bill or demand line, with the line's quantity. */
class CustomerGoodsDetailActivity :
    BaseVMActivity<CustomerGoodsViewModel, ActivityCustomerGoodsDetailBinding>(ActivityCustomerGoodsDetailBinding::inflate) {

    /**
     * Created along with the activity and refilled by the observer each time the goods emit.
     */
    private val pictures = PictureEditAdapter(false)

    companion object {
        fun start(context: Context, skuId: Int, quantity: Int) {
            context.startActivity(Intent(context, CustomerGoodsDetailActivity::class.java)
                .putExtra("skuId", skuId).putExtra("quantity", quantity).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    override fun initViewAndData() {
        v.titleBar.setNavigationOnClickListener { onBackPressed() }
        v.rvPictures.adapter = pictures
        pictures.setOnItemChildClickListener { _, view, position ->
            val urls = pictures.data.mapTo(ArrayList()) { it.path }
            PictureActivity.start(this, urls, position, view)
        }
        // Sends 0 when the extra is missing.
        vm.load(intent.getIntExtra("skuId", 0))
    }

    override fun initVM() {
        vm.goods.observe(this) { goods ->
            v.tvName.text = goods.spuName
            // A missing unit shows as nothing: quantity 5 with unit 箱 gives 5箱, and with no unit
            // just 5.
            v.tvQuantity.text = "${intent.getIntExtra("quantity", 0)}${goods.unit ?: ""}"
            v.tvBrand.text = goods.brand
            v.tvSpes.text = goods.spes
            v.tvPurpose.text = goods.purpose
            v.tvTime.text = goods.deliveredTime
            pictures.setList(goods.imgUrls?.map { LocalMedia().apply { path = it } })
            // Hides the picture row when the item has no images.
            v.rvPictures.visibility = if (pictures.data.isEmpty()) View.GONE else View.VISIBLE
        }
    }
}
