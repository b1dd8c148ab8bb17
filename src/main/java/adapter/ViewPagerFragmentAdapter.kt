/*
 * Serves a fixed fragment list as ViewPager2 pages; the context must be a FragmentActivity, or the
 * cast throws.
 */
package adapter

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/** ViewPager2 pages, one fragment each. */
class ViewPagerFragmentAdapter(context: Context, private val fragments: List<Fragment>) :
    FragmentStateAdapter(context as FragmentActivity) {
    override fun getItemCount() = fragments.size

    /**
     * Hands back the stored instance, not a new one.
     */
    override fun createFragment(position: Int) = fragments[position]
}
