/*
 * Binds each banner page by loading the bean's src into the holder's image view through the app's
 * image loader.
 */
package com.calrelor.shoppingmall.ui.adapter

import android.content.Context
import com.calrelor.shoppingmall.mvp.model.BannerBean
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import g7.ImageLoader

/** Home banner pictures. */
class HomeBannerAdapter(context: Context, list: List<BannerBean>?) : BannerImageAdapter<BannerBean>(list) {
    override fun onBindView(holder: BannerImageHolder, data: BannerBean, position: Int, size: Int) =
        ImageLoader.load(data.src, holder.imageView)
}
