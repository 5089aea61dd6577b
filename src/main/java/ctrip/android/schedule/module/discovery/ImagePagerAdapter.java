/*
 * Pages a ViewPager through a list of ImageViews, using each view itself as the page object, so
 * isViewFromObject is an identity check.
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

public class ImagePagerAdapter extends PagerAdapter {

    private List<View> pageViews = new ArrayList<View>();


    public ImagePagerAdapter(Context context) {
    }

    public void setImages(ArrayList<ImageView> imgList) {
        // setImages replaces all pages; the pager sees the change only after notifyDataSetChanged.
        this.pageViews.clear();
        this.pageViews.addAll(imgList);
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
        // A View can have only one parent, so a page still attached elsewhere is detached before
        // being added; otherwise addView would throw.
        ViewGroup parent = (ViewGroup) pageViews.get(position % pageViews.size()).getParent();
        if (parent != null) {
            parent.removeView(pageViews.get(position));
        }
        ((ViewPager) container).addView(pageViews.get(position % pageViews.size()));

        return pageViews.get(position % pageViews.size());
    }
}
