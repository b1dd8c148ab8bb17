/*
 * Full-screen viewer for a list of image paths that opens at a chosen index. start passes the list
 * and position and launches with a shared-element transition named "picture", and initViewAndData
 * gives the ViewPager2 the same name so the transition lands on it. The pager opens at the start
 * position, and a page callback keeps the "n/total" indicator in step. Each page loads its image
 * through Coil into a custom Target that toggles the activity's single progress bar and that
 * page's image view. Tapping any page goes back.
 */
package com.calrelor.shoppingmall.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.core.view.ViewCompat
import androidx.viewpager2.widget.ViewPager2
import coil.Coil
import coil.request.Disposable
import coil.request.ImageRequest
import coil.target.Target
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.calrelor.shoppingmall.R
import com.calrelor.shoppingmall.base.BaseBindingQuickAdapter
import com.calrelor.shoppingmall.base.BaseVMActivity
import com.calrelor.shoppingmall.base.BaseViewModel
import utils.ViewUtils
import com.calrelor.shoppingmall.databinding.ActivityPicturesBinding
import com.calrelor.shoppingmall.databinding.AdapterPicturesBinding
import unnamed.hide
import unnamed.show

class PictureActivity : BaseVMActivity<BaseViewModel<ActivityPicturesBinding>,ActivityPicturesBinding>(ActivityPicturesBinding::inflate),OnItemClickListener{

    companion object {
        /**
         * shareElement must be non-null, because the !! throws before the activity is started.
         */
        fun start(
            context: Activity, list: ArrayList<String>, position: Int,
            shareElement: View?
        ) {
            val starter = Intent(context, PictureActivity::class.java)
                .putExtra("list", list)
                .putExtra("position", position)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            ActivityCompat.startActivity(
                context,
                starter,
                ActivityOptionsCompat.makeSceneTransitionAnimation(
                    context, shareElement!!, "picture"
                ).toBundle()
            )
        }
    }

    /**
     * Falls back to 0 when no position extra was passed.
     */
    val startPosition by lazy { intent.getIntExtra("position", 0) }

    /**
     * Unchecked cast, so the "list" extra must be the ArrayList written by start.
     */
    private val imagePaths by lazy { intent.getSerializableExtra("list") as ArrayList<String?> }

    override fun initViewAndData() {
        ViewUtils.setStatusBarPadding(this, v.tvIndicator)
        // 设置共享元素过渡名称，和启动页activity对应
        ViewCompat.setTransitionName(v.viewPager, "picture")
        // 设置指示器
        v.tvIndicator.text = String.format("%d/%d", startPosition + 1, imagePaths.size)
        v.viewPager.apply {
            adapter = PictureAdapter(imagePaths).apply {
                setOnItemClickListener(this@PictureActivity)
            }
            // Passing false jumps straight to the start page without a scroll animation.
            setCurrentItem(startPosition, false)
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // position is zero-based, so the third page of 5 reads "3/5".
                    v.tvIndicator.text = String.format("%d/%d", position + 1, imagePaths.size)
                }
            })
        }
    }

    override fun initVM() {

    }

    // 单击关闭图片预览界面
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Every tap on a page leaves the viewer through the normal back path.
        onBackPressed()
    }

    /**
     * Declared inner so the load callbacks can reach hideBars and showBars on the activity.
     */
    inner class PictureAdapter(list: List<String?>) :
        BaseBindingQuickAdapter<String?, AdapterPicturesBinding>(AdapterPicturesBinding::inflate, list, -1) {

        override fun convert(holder: BaseBindingHolder, item: String?) {
            // Pages are recycled, so any request still stored in the view's tag is disposed first;
            // otherwise an old image could land on a reused page.
            val itemBinding = holder.getViewBinding<AdapterPicturesBinding>()
            (itemBinding.ivPicture.tag as? Disposable)?.dispose()
            // enqueue returns a Disposable, which is kept in the tag so the next bind of this view
            // can cancel it.
            itemBinding.ivPicture.tag = Coil.imageLoader(context).enqueue(
                ImageRequest.Builder(context)
                    .data(item)
                    .placeholder(R.drawable.ic_default_pic) // 使用占位图和错误图填充
                    .error(R.drawable.ic_default_pic)
                    .target(object : Target {
                        // There is one progress bar for the whole activity, so whichever page
                        // changes load state last decides whether it is visible.
                        override fun onSuccess(result: Drawable) {
                            hideBars(itemBinding.ivPicture)
                            itemBinding.ivPicture.setImageDrawable(result)
                        }

                        // The error drawable is ic_default_pic, set by error() above.
                        override fun onError(error: Drawable?) {
                            hideBars(itemBinding.ivPicture)
                            itemBinding.ivPicture.setImageDrawable(error)
                        }

                        // While loading, the placeholder is set on a hidden image view and the
                        // progress bar is shown instead.
                        override fun onStart(placeholder: Drawable?) {
                            showBars(itemBinding.ivPicture)
                            itemBinding.ivPicture.setImageDrawable(placeholder)
                        }
                    })
                    .build()
            )
        }
    }

    // 隐藏加载进度，显示图片
    private fun hideBars(view: View?) {
        v.progressBar.hide()
        view?.show()
    }

    // 显示加载进度，隐藏图片
    private fun showBars(view: View?) {
        v.progressBar.show()
        view?.hide()
    }
}
