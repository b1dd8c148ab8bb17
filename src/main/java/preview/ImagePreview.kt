package preview

import android.app.Dialog
import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import g7.ImageLoader

/** Full-screen pictures to swipe through; a tap closes them. */
class ImagePreview private constructor() {
    companion object {
        fun show(context: Context, urls: List<String>, position: Int, saveable: Boolean) {
            val dialog = Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
            val pager = ViewPager2(context)
            pager.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(ImageView(context).apply {
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    setOnClickListener { dialog.dismiss() }
                }) {}

                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = ImageLoader.load(urls[position], holder.itemView as ImageView)

                override fun getItemCount() = urls.size
            }
            pager.setCurrentItem(position, false)
            dialog.setContentView(pager)
            dialog.show()
        }
    }
}
