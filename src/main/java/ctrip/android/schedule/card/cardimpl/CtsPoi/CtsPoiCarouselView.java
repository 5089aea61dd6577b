/*
 * A ViewPager whose adapter pages over a private list of views. setData replaces the list and
 * returns to the first page, while reset empties it. init does nothing, so pages change only when
 * the user swipes.
 */
package ctrip.android.schedule.card.cardimpl.CtsPoi;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Carousel of ticket pages: one page per view given to setData, turned by the user (init's only
 * caller asks for no auto-play).
 */
public class CtsPoiCarouselView extends ViewPager {

    private final ArrayList<View> pages = new ArrayList<View>();

    public CtsPoiCarouselView(Context context) {
        this(context, null);
    }

    public CtsPoiCarouselView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The adapter reads pages directly, so every change to the list must be followed by
        // notifyDataSetChanged.
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = pages.get(position);
                // The same view objects are added and removed here, so a page view must have no
                // other parent when it is instantiated.
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                // POSITION_NONE makes the pager drop and rebuild every page on each
                // notifyDataSetChanged, so a replaced list never keeps old views.
                return POSITION_NONE;
            }
        });
    }

    // Drops the pages, so the carousel can be filled again.
    public CtsPoiCarouselView reset() {
        pages.clear();
        getAdapter().notifyDataSetChanged();
        return this;
    }

    public void init(boolean autoPlay) {
    }

    public void setData(ArrayList<View> views) {
        pages.clear();
        // A null list leaves the carousel empty.
        if (views != null) {
            pages.addAll(views);
        }
        getAdapter().notifyDataSetChanged();
        // Goes to page 0 without animation, because the old position may not exist in the new
        // list.
        setCurrentItem(0, false);
    }
}
