/*
 * Turns a flat list of suggestions into rows for a list view: String title rows mixed with the
 * suggestion items, each drawn as a plain TextView. Titles are built with the city name current
 * when setSuggestInfoList runs, so setCityName must come first; a later city change leaves
 * existing titles as they are. Only item rows react to taps.
 */
package ctrip.android.schedule.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import ctrip.android.schedule.business.generate.model.DestinationSuggestInfoItemModel;
import ctrip.android.view.urihandle.IntentHandlerUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Suggestions of the weather page, grouped by category (1 to 4): each category that occurs gets a
 * title row ("city" + category name) above its items. Tapping an item opens its jumpUrl.
 */
public class ScheduleWeatherSuggestAdapter extends BaseAdapter {

    /**
     * Category n uses index n - 1. The array length also bounds the categories that are scanned,
     * so an item whose category is outside 1 to 4 never gets a row.
     */
    private static final String[] CATEGORY_NAMES = {"景点", "购物", "人文", "美食"};

    private final Context context;
    private String cityName = "";
    /**
     * Holds both title Strings and DestinationSuggestInfoItemModel rows; getView tells them apart
     * by type.
     */
    private final List<Object> rows = new ArrayList<Object>();

    public ScheduleWeatherSuggestAdapter(Context context) {
        this.context = context;
    }

    public void setCityName(String cityName) {
        // Null is stored as empty so that a title is just the category name, not one prefixed with
        // "null".
        this.cityName = cityName == null ? "" : cityName;
    }

    public void setSuggestInfoList(List<DestinationSuggestInfoItemModel> list) {
        rows.clear();
        if (list == null) {
            return;
        }
        // Scans the whole list once per category, so rows are ordered by category with input order
        // kept inside each. For example, categories [3, 1, 3] give title 1, the second item, title
        // 3, the first item, then the third item.
        for (int category = 1; category <= CATEGORY_NAMES.length; category++) {
            // Gives one title per category, added only when a matching item is found, so a
            // category with no items gets no title row.
            boolean titled = false;
            for (DestinationSuggestInfoItemModel item : list) {
                if (item.category != category) {
                    continue;
                }
                if (!titled) {
                    rows.add(cityName + CATEGORY_NAMES[category - 1]);
                    titled = true;
                }
                rows.add(item);
            }
        }
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Object getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is made for every call; convertView is not reused.
        TextView view = new TextView(context);
        Object row = rows.get(position);
        if (row instanceof DestinationSuggestInfoItemModel) {
            final DestinationSuggestInfoItemModel item = (DestinationSuggestInfoItemModel) row;
            view.setText(item.commonInfoModel.title);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a null or empty jumpUrl, a tap does nothing.
                    if (!TextUtils.isEmpty(item.jumpUrl)) {
                        IntentHandlerUtil.isJumpByUrl(item.jumpUrl);
                    }
                }
            });
        } else {
            // Any row that is not an item is a title String.
            view.setText((String) row);
        }
        return view;
    }
}
