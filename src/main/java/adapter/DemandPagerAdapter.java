package adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/** Pages of a ViewPager, one fragment each; a new adapter set on the pager replaces the earlier pages. */
public class DemandPagerAdapter extends FragmentStatePagerAdapter {
    private final List<Fragment> fragments;

    public DemandPagerAdapter(List<? extends Fragment> fragments, FragmentManager manager) {
        super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = (List<Fragment>) fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
