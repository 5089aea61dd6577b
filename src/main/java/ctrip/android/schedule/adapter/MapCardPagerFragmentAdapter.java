/*
 * Feeds a ViewPager with one ScheduleMapCardFragment per travel order, building each page from its
 * order plus the shared callback and show-card flag. Each fragment it builds is kept by position
 * so callers can fetch the card for a page, and every page is reported as stale so a data change
 * rebuilds them all.
 */
package ctrip.android.schedule.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;

import ctrip.android.schedule.business.generate.model.TravelOrderInformationModel;
import ctrip.android.schedule.fragment.ScheduleMapCardFragment;

import java.util.List;

public class MapCardPagerFragmentAdapter extends FragmentStatePagerAdapter {

    private List<TravelOrderInformationModel> orderModels;
    private ScheduleMapCardFragment.CardCallback tryInterceptMapCardOpen;
    private boolean showCard;
    private SparseArray<Fragment> fragments;

    public MapCardPagerFragmentAdapter(FragmentManager fm, List<TravelOrderInformationModel> orderModels, ScheduleMapCardFragment.CardCallback tryInterceptMapCardOpen, boolean showCard) {
        super(fm);
        this.tryInterceptMapCardOpen = tryInterceptMapCardOpen;
        this.orderModels = orderModels;
        this.showCard = showCard;
        // The initial capacity is only a size hint, and a null list gives zero.
        fragments = new SparseArray<>(orderModels != null ? orderModels.size() : 0);
    }

    @Override
    public Fragment getItem(int position) {
        ScheduleMapCardFragment fragment = ScheduleMapCardFragment.newInstance(orderModels.get(position), tryInterceptMapCardOpen, showCard);
        // Building a page again replaces the entry stored for that position.
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public int getCount() {
        return orderModels != null ? orderModels.size() : 0;
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes notifyDataSetChanged remove and recreate every page
        // instead of keeping the old fragments.
        return POSITION_NONE;
    }

    public Fragment getCurrentFragment(int position) {
        // Returns null for a position whose page has never been built.
        return fragments.get(position);
    }
}
