/*
 * Backs a FragmentPagerAdapter with the given fragments: the pager reads getCount for the page
 * count and getItem for the fragment to show at each position.
 */
package ctrip.android.schedule.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the add-card tabs: one fragment per page, in list order.
 */
public class CardPagerAdapter extends FragmentPagerAdapter {

    /**
     * The caller's list is kept as given, not copied, so the page count follows any later change
     * to it.
     */
    private final List<Fragment> pages;

    public CardPagerAdapter(FragmentManager fm, List<Fragment> pages) {
        super(fm);
        this.pages = pages;
    }

    @Override
    public Fragment getItem(int position) {
        return pages.get(position);
    }

    @Override
    public int getCount() {
        return pages.size();
    }
}
