/*
 * Pager adapter over a list of prepared views, where each page object is the view itself. setDate
 * swaps in a new set of ImageViews, instantiateItem attaches a page's view to the ViewPager, and
 * destroyItem removes it again.
 */
package ctrip.android.schedule.module.discovery;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class SeasonActivityAdapter extends PagerAdapter {
    private List<View> pageViews;

    public SeasonActivityAdapter(Context context) {
        pageViews = new ArrayList();
    }

    /**
     * Clears pageViews and copies the given views into it, so later changes to datas do not affect
     * the pages.
     */
    public void setDate(ArrayList<ImageView> datas) {
        pageViews.clear();
        pageViews.addAll(datas);
    }

    @Override
    public int getCount() {
        return pageViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(pageViews.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A View can have only one parent, and addView throws if it already has one, so the view
        // is first removed from any current parent.
        ViewGroup currentView = (ViewGroup) pageViews.get(position % pageViews.size()).getParent();
        if (currentView != null) {
            currentView.removeView(pageViews.get(position));
        }
        ((ViewPager) container).addView(pageViews.get(position % pageViews.size()));
        return pageViews.get(position % pageViews.size());
    }
}
