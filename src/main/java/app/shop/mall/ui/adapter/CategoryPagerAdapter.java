/*
 * Serves the pages of a ViewPager2 straight from a shared fragment list. Each fragment's identity
 * hash is its item id, so refilling the list with new fragments gives new ids. ViewPager2 then
 * replaces the old pages instead of reusing them.
 */
package app.shop.mall.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.calrelor.shoppingmall.base.BaseFragment;

import java.util.List;

/** One page per top category; follows the list the category tab refills. */
public class CategoryPagerAdapter extends FragmentStateAdapter {
    private final List<BaseFragment> fragments;

    public CategoryPagerAdapter(Fragment host, List<BaseFragment> fragments) {
        super(host);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }

    @Override
    public long getItemId(int position) {
        // Must agree with containsItem, which decides which saved fragments are kept.
        return System.identityHashCode(fragments.get(position));
    }

    @Override
    public boolean containsItem(long itemId) {
        // A linear scan that accepts only ids of fragments still in the list.
        for (BaseFragment fragment : fragments) {
            if (System.identityHashCode(fragment) == itemId) {
                return true;
            }
        }
        return false;
    }
}
