/*
 * Shows recommendation pages in a vertical layout: a title text above a pager 48 dp high. setPages
 * copies the given items into pages and tells the adapter. The adapter builds each page as a
 * TextView from the item's code, or from its name when the code is null, followed by each item's
 * title. A tap on a page goes to the listener with the page's position, and setViewState sets the
 * title and shows the pager only while spread.
 */
package ctrip.android.schedule.module.suggest.recommend;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import ctrip.android.schedule.R;
import ctrip.android.schedule.business.viewmodel.RecomItemModel;
import ctrip.android.schedule.business.viewmodel.ScheduleRecommendItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Recommendation banner under a card: a title and a pager with one page per recommended category,
 * showing the category's title (its code, or its name where a builder names it so) and its items'
 * titles. Each page carries its ScheduleRecommendItem as its tag.
 */
public class CtsRecommendBannerView extends LinearLayout {

    public interface BannerPageClickListener {
        void onBannerPageClick(View pageView, int pagePos);
    }

    private final CtsRecommendViewPager pager;
    /**
     * The adapter's only data; setPages refills this same list, so the adapter always reads the
     * current contents.
     */
    private final List<ScheduleRecommendItem> pages = new ArrayList<>();
    /**
     * May be null, and taps are then ignored.
     */
    private BannerPageClickListener pageClickListener;

    public CtsRecommendBannerView(Context context) {
        this(context, null);
    }

    public CtsRecommendBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        TextView title = new TextView(context);
        // The id lets setViewState find the title again later.
        title.setId(R.id.ctsRecomTitleTv);
        addView(title);
        pager = new CtsRecommendViewPager(context);
        // 48 dp in pixels, e.g. 144 px at density 3.
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (48 * getResources().getDisplayMetrics().density)));
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each object returned by instantiateItem is the page view itself.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                TextView page = new TextView(container.getContext());
                // A non-null code wins even when it is empty. Item titles follow, each after two
                // spaces.
                StringBuilder text = new StringBuilder(pages.get(position).getCode() != null ? pages.get(position).getCode() : pages.get(position).getName());
                for (RecomItemModel item : pages.get(position).getItems()) {
                    text.append("  ").append(item.title);
                }
                page.setText(text);
                // The tag lets a click handler read the page's item back from the view.
                page.setTag(pages.get(position));
                page.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (pageClickListener != null) {
                            // position was captured when the page was built; pages are rebuilt on
                            // each data change, so it matches the current list.
                            pageClickListener.onBannerPageClick(v, position);
                        }
                    }
                });
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                // POSITION_NONE makes the pager destroy and rebuild every page on
                // notifyDataSetChanged, so changed pages show their new text.
                return POSITION_NONE;
            }
        });
    }

    public void setBannerPageClickListener(BannerPageClickListener listener) {
        pageClickListener = listener;
    }

    /**
     * null leaves no pages. The items are copied, so later changes to the caller's list do not
     * reach the pager.
     */
    public void setPages(List<ScheduleRecommendItem> items) {
        pages.clear();
        if (items != null) {
            pages.addAll(items);
        }
        // ViewPager throws if its adapter's count changes without this notify.
        pager.getAdapter().notifyDataSetChanged();
    }

    public void addPageChangeLisnter(ViewPager.OnPageChangeListener listener) {
        pager.addOnPageChangeListener(listener);
    }

    /**
     * Holds the spread value last passed to setViewState.
     */
    public boolean isSpread;

    /**
     * Shows the title; the pages show only while spread.
     */
    public void setViewState(String title, boolean spread) {
        isSpread = spread;
        ((TextView) findViewById(R.id.ctsRecomTitleTv)).setText(title);
        // GONE takes the pager out of the layout, so a folded banner is only its title.
        pager.setVisibility(spread ? VISIBLE : GONE);
    }
}
