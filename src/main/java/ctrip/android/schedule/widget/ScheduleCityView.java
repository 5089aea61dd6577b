/*
 * Shows a sectioned, scrollable list of cities with an index column beside it, and reports taps to
 * a CitySelectActionListener. Callers may set per-section column counts through
 * setMultiplyDisplayConfig, then call refreshData with the ordered section titles, the cities of
 * each section and display names for headers. fillListData flattens these into mListData as header
 * rows (cityID -1), single-city rows and grouped rows (cityID -2 or -3) whose cities live in
 * multiDisplayItemMap. The inner adapter reads both structures to pick a row layout, and the index
 * column's touch listener maps a finger position to a section through indexMap. A list tap and a
 * tap on a grouped cell both end in processListItemClick.
 */
package ctrip.android.schedule.widget;

import android.content.Context;
import android.graphics.Color;
import ctrip.android.schedule.R;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import ctrip.android.basebusiness.utils.ResoucesUtils;
import ctrip.android.schedule.common.model.CitySelectActionListener;
import ctrip.android.schedule.module.addcard.model.citylist.CtsCityModel;
import ctrip.android.schedule.module.addcard.model.citylist.CtsCityModelForCityList;
import ctrip.android.schedule.util.CtsActionLogUtil;
import ctrip.android.schedule.util.CtsCheckFastClick;
import ctrip.base.component.CtripBaseApplication;
import ctrip.foundation.util.DeviceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScheduleCityView extends LinearLayout {

    /**
     * Section titles in display order; each gets an equal-height slot in the index column and a
     * key in indexMap.
     */
    protected List<String> mIndexData = new ArrayList();
    private CitySelectActionListener actionListener;
    /**
     * Flattened rows shown by the adapter, one entry per list position; header and grouped rows
     * carry negative cityIDs.
     */
    public ArrayList<CtsCityModelForCityList> mListData = new ArrayList();
    /**
     * Maps a section title to the list position of its header row. fillListData overwrites entries
     * but never clears the map, so titles from an earlier refresh stay in it.
     */
    public Map<String, Integer> indexMap = new HashMap();
    /**
     * Columns per section title; a value of 2 or 3 packs that section's cities into multi-city
     * rows.
     */
    Map<String, Integer> multiDisplayCounts = new HashMap();
    private CtsCityModelForCityList currentModel;
    private LinearLayout indexLayout;
    private ListView listView;
    private EditText searchView;
    private BaseAdapter adapter;
    /**
     * Forwards a tap on the view with id auto_fix_text to the action listener, ignoring taps that
     * CtsCheckFastClick reports as a fast double click; the log call runs for every tap.
     */
    private View.OnClickListener searchClickListener = new View.OnClickListener() {

        public void onClick(View v) {
            CtsActionLogUtil.logCode("c_input_field");
            if (!CtsCheckFastClick.isFastDoubleClickGlobal() && v.getId() == R.id.auto_fix_text
                    && ScheduleCityView.this.actionListener != null) {
                ScheduleCityView.this.actionListener.processSearchViewClick();
            }
        }
    };
    /**
     * Cities of grouped rows, keyed by (row position + 1) * 3 plus the column 0 to 2. Example: the
     * row at position 1 keeps its cities under 6, 7 and 8.
     */
    public final Map<Integer, CtsCityModelForCityList> multiDisplayItemMap = new HashMap();
    protected View.OnTouchListener mTouchListener = new View.OnTouchListener() {

        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                // A tap or a drag over the index column jumps the list. Every event is consumed.
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                    if (ScheduleCityView.this.mIndexData.size() > 0) {
                        int indexViewHeight = v.getHeight();
                        if (indexViewHeight <= 0) {
                            // Before layout the view may report a height of 0, so an estimate of
                            // the space below the title and search bars is used instead.
                            indexViewHeight = (int) ScheduleCityView.this.getIndexLayoutHeight();
                        }
                        // Slots are equal in height, so the slot is y divided by the slot height.
                        // Example: height 520 with 26 titles gives 20 px slots, and y = 45 lands
                        // in slot 2.
                        int index = (int) (event.getY() / (((float) indexViewHeight) / ScheduleCityView.this.mIndexData.size()));
                        // Clamping keeps a drag past either end on the first or last section
                        // instead of indexing outside mIndexData.
                        if (index >= ScheduleCityView.this.mIndexData.size()) {
                            index = ScheduleCityView.this.mIndexData.size() - 1;
                        } else if (index < 0) {
                            index = 0;
                        }
                        int position = ScheduleCityView.this.getPositionByIndex(index);
                        ScheduleCityView.this.listView.setSelection(position >= 0 ? position : 0);
                        return true;
                    }
                    break;
            }
            return true;
        }
    };
    public static final int COLUMNS_NUM_MAX = 3;
    public static final int COLUMNS_THREE = 3;
    public static final int FLAG_COLUMNS_DISPLAY_INDEX = 1;
    public static final int FLAG_COLUMNS_DISPLAY_INDEX_SHIFT = 0;
    public static final int FLAG_COLUMNS_DISPLAY_NUM = 16;
    public static final int FLAG_COLUMNS_DISPLAY_NUM_SHIFT = 4;
    /**
     * Only single-city rows reach here, because isEnabled rejects header and grouped rows; taps
     * inside grouped rows go through bindCityClick.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override // android.widget.AdapterView.OnItemClickListener
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            CtsActionLogUtil.logCode("c_item");
            CtsCityModel cityModel = ScheduleCityView.this.mListData.get(position).cityModel;
            if (cityModel != null) {
                CtsActionLogUtil.logTrace("o_widget_city_selected", "city: " + cityModel.cityName);
            }
            if (ScheduleCityView.this.actionListener != null) {
                ScheduleCityView.this.actionListener.processListItemClick(ScheduleCityView.this.mListData.get(position));
            }
        }
    };
    /**
     * Relays scroll state changes to the listener returned by the action listener, so
     * setActionListener must be called before the list first scrolls.
     */
    protected AbsListView.OnScrollListener mScrollListener = new AbsListView.OnScrollListener() {

        public void onScrollStateChanged(AbsListView view, int scrollState) {
            AbsListView.OnScrollListener onScrollListener = ScheduleCityView.this.actionListener.getOnScrollListener();
            if (onScrollListener != null) {
                onScrollListener.onScrollStateChanged(view, scrollState);
            }
        }

        @Override // android.widget.AbsListView.OnScrollListener
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        }
    };
    ViewStateChangeListener viewStateListener;

    public ScheduleCityView(Context context) {
        super(context);
        initView();
    }

    public ScheduleCityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Returns the list position of the header for the section at index; the title must have been
     * put in indexMap by fillListData.
     */
    int getPositionByIndex(int index) {
        return this.indexMap.get(this.mIndexData.get(index)).intValue();
    }

    /**
     * Rebuilds the index column as one text view per title, each with height 0 and weight 1, so
     * the column is split into the equal slots that the touch listener assumes.
     */
    public void refreshIndexLayout() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0f);
        this.indexLayout.removeAllViews();
        if (this.mIndexData.size() > 0) {
            int length = this.mIndexData.size();
            for (int i = 0; i < length; i++) {
                TextView indexTextView = new TextView(CtripBaseApplication.getInstance());
                indexTextView.setText(this.mIndexData.get(i));
                indexTextView.setGravity(Gravity.CENTER);
                indexTextView.setTextColor(getContext().getResources().getColor(R.color.color_ff7a7a7a));
                indexTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.cts_city_list_text));
                indexTextView.setLayoutParams(params);
                this.indexLayout.addView(indexTextView);
            }
        }
    }

    /**
     * Sets the adapter on first use; later calls only invalidate it so the list re-reads
     * mListData.
     */
    private void refreshView() {
        refreshIndexLayout();
        if (this.adapter == null) {
            this.listView.setAdapter(getAdapter());
        } else {
            this.adapter.notifyDataSetInvalidated();
        }
    }

    /**
     * Replaces the rows and index, then redraws. Column settings from setMultiplyDisplayConfig
     * must already be in place, since grouping happens during this call.
     */
    public void refreshData(List<String> title, Map<String, ArrayList<CtsCityModelForCityList>> data, Map<String, String> displayTitleMap) {
        fillListData(title, data, displayTitleMap);
        refreshView();
    }

    public void setSelection(int pos) {
        this.listView.setSelection(pos);
    }

    /**
     * Flattens the sections into mListData in title order. A title with no list in data, or an
     * empty title, still becomes an index entry but adds no rows, so its indexMap entry points at
     * the position where the next section's header starts.
     */
    private void fillListData(List<String> title, Map<String, ArrayList<CtsCityModelForCityList>> data, Map<String, String> displayTitleMap) {
        this.mIndexData.clear();
        this.mListData.clear();
        this.multiDisplayItemMap.clear();
        this.mIndexData.addAll(title);
        for (String currentTitle : title) {
            this.indexMap.put(currentTitle, Integer.valueOf(this.mListData.size()));
            ArrayList<CtsCityModelForCityList> list = data.get(currentTitle);
            if (list != null && !currentTitle.isEmpty()) {
                CtsCityModelForCityList item = new CtsCityModelForCityList();
                item.cityModel.cityID = -1;
                String displayTitle = displayTitleMap.get(currentTitle);
                if (TextUtils.isEmpty(displayTitle)) {
                    item.cityModel.cityName = currentTitle;
                } else {
                    item.cityModel.cityName = displayTitle;
                }
                this.mListData.add(item);
                // A section listed in multiDisplayCounts with more than one column is regrouped;
                // otherwise its cities follow the header one per row.
                if (this.multiDisplayCounts.containsKey(currentTitle)) {
                    int columns = this.multiDisplayCounts.get(currentTitle).intValue();
                    if (columns > 1) {
                        ArrayList<CtsCityModelForCityList> datas = new ArrayList<>(list);
                        list = new ArrayList<>();
                        while (!datas.isEmpty()) {
                            // placeholder row that renders up to "columns" cities side by side
                            CtsCityModelForCityList nullItem = new CtsCityModelForCityList();
                            // With columns 2 or 3 this is -2 or -3, which getView renders as a
                            // multi-city row.
                            nullItem.cityModel.cityID = -columns;
                            list.add(nullItem);
                            // list already holds the new placeholder, so mListData.size() +
                            // list.size() is that row's final position plus one, matching the key
                            // getView computes. Example: with a header at position 0 the first
                            // placeholder lands at 1 and its cities get keys 6, 7 and 8.
                            int setPosition = (this.mListData.size() + list.size()) * 3;
                            // The last row of a section may hold fewer cities than columns; the
                            // unused keys stay absent from the map.
                            for (int i = 0; i < columns && !datas.isEmpty(); i++) {
                                this.multiDisplayItemMap.put(Integer.valueOf(setPosition), datas.remove(0));
                                setPosition++;
                            }
                        }
                    }
                }
                this.mListData.addAll(list);
            }
        }
    }

    public void setActionListener(CitySelectActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public EditText getmSearchView() {
        return this.searchView;
    }

    public void setCurrentModel(CtsCityModelForCityList currentModel) {
        this.currentModel = currentModel;
    }

    /**
     * Creates the adapter lazily so refreshView and outside callers share one instance.
     */
    public BaseAdapter getAdapter() {
        if (this.adapter == null) {
            this.adapter = new CityListAdapter(getContext());
        }
        return this.adapter;
    }

    /**
     * Replaces the column settings; a null or empty map clears any earlier ones, and nothing
     * changes when both old and new are empty.
     */
    public void setMultiplyDisplayConfig(Map<String, Integer> multiplyDisplayConfig) {
        if (!this.multiDisplayCounts.isEmpty() || (multiplyDisplayConfig != null && !multiplyDisplayConfig.isEmpty())) {
            this.multiDisplayCounts.clear();
            if (multiplyDisplayConfig != null && !multiplyDisplayConfig.isEmpty()) {
                this.multiDisplayCounts.putAll(multiplyDisplayConfig);
            }
        }
    }

    /**
     * Inflates the list layout without a parent and adds it filling this view, then wires the
     * list's scroll and item-click listeners and the index column's touch listener.
     */
    private void initView() {
        View mRootView = LayoutInflater.from(CtripBaseApplication.getInstance()).inflate(R.layout.cts_schedule_city_list, (ViewGroup) null);
        this.indexLayout = (LinearLayout) mRootView.findViewById(R.id.list_view_index);
        this.listView = (ListView) mRootView.findViewById(R.id.list_view);
        this.listView.setOnScrollListener(this.mScrollListener);
        this.listView.setOnItemClickListener(this.itemClickListener);
        this.indexLayout.setOnTouchListener(this.mTouchListener);
        addView(mRootView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * Estimates the index column height as window height minus the status bar, the title bar and
     * one search bar height.
     */
    private float getIndexLayoutHeight() {
        return ((((float) DeviceUtil.getWindowHeight()) - ((float) ResoucesUtils.getStatusBarHeight())) - getResources().getDimension(R.dimen.titlePreferredHeightNoShadow)) - (((float) 1) * getResources().getDimension(R.dimen.city_select_search_height));
    }

    public void setViewStateChangeListener(ViewStateChangeListener l) {
        this.viewStateListener = l;
    }

    public interface ViewStateChangeListener {
    }

    class CityListAdapter extends BaseAdapter {
        final Context context;
        final LayoutInflater inflater;

        @Override // android.widget.BaseAdapter, android.widget.ListAdapter
        public boolean isEnabled(int position) {
            CtsCityModel model = ScheduleCityView.this.mListData.get(position).cityModel;
            if (model != null) {
                return (-1 == model.cityID || -2 == model.cityID || -3 == model.cityID) ? false : true;
            }
            return false;
        }

        CityListAdapter(Context context) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
        }

        public int getCount() {
            return ScheduleCityView.this.mListData != null ? ScheduleCityView.this.mListData.size() : 0;
        }

        public Object getItem(int position) {
            if (ScheduleCityView.this.mListData == null || ScheduleCityView.this.mListData.isEmpty()) {
                return null;
            }
            return ScheduleCityView.this.mListData.get(position);
        }

        public long getItemId(int position) {
            return (long) position;
        }

        @Override // android.widget.BaseAdapter
        public int getItemViewType(int position) {
            CtsCityModel data = ScheduleCityView.this.mListData.get(position).cityModel;
            return data.cityID >= 0 ? 0 : data.cityID;
        }

        @Override // android.widget.BaseAdapter
        public int getViewTypeCount() {
            return 3;
        }

        /**
         * Chooses one of three layouts from the row's cityID and fills it from mListData or, for
         * grouped rows, from multiDisplayItemMap.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            CtsCityModel itemModel = ScheduleCityView.this.mListData.get(position).cityModel;
            // This is a section header row. Rows other than -1, -2 and -3 fall through to the
            // single-city layout.
            if (-1 == itemModel.cityID) {
                if (convertView == null) {
                    convertView = this.inflater.inflate(R.layout.cts_schedule_addcard_flight_city_select_item_title, (ViewGroup) null);
                }
                View splitLine = convertView.findViewById(R.id.splite_line);
                View specialSplitLine = convertView.findViewById(R.id.splite_line2);
                TextView contentInfo = (TextView) convertView.findViewById(R.id.city_info);
                boolean isHotCity = itemModel.cityName.equals("热门城市");
                // The plain divider is hidden above the first row and
                // above the hot-city header. The second divider shows only above a hot-city header
                // that is not first.
                splitLine.setVisibility((position == 0 || isHotCity) ? View.GONE : View.VISIBLE);
                specialSplitLine.setVisibility((!isHotCity || position == 0) ? View.GONE : View.VISIBLE);
                contentInfo.setText(ScheduleCityView.this.actionListener.getCityModelDisplayText(ScheduleCityView.this.mListData.get(position).cityModel));
                contentInfo.setTextColor(Color.parseColor("#7a7a7a"));
            } else if (-3 == itemModel.cityID || -2 == itemModel.cityID) {
                // Same key scheme as fillListData: the first cell of the row at position p is
                // stored under (p + 1) * 3.
                int setPosition = (position + 1) * 3;
                if (convertView == null) {
                    convertView = this.inflater.inflate(R.layout.cts_schedule_city_select_item_special, (ViewGroup) null);
                }
                // All three cells are visited even for a two-column row; the third key then has no
                // city and that cell is hidden.
                for (int cityNameId : new int[]{R.id.city_info1, R.id.city_info2, R.id.city_info3}) {
                    TextView cityNameView = (TextView) convertView.findViewById(cityNameId);
                    CtsCityModelForCityList item = ScheduleCityView.this.multiDisplayItemMap.get(Integer.valueOf(setPosition));
                    if (item != null) {
                        cityNameView.setVisibility(View.VISIBLE);
                        cityNameView.setText(item.cityModel.cityName);
                        // The tag carries the city so the shared click handler can report it.
                        cityNameView.setTag(item);
                        bindCityClick(cityNameView);
                    } else {
                        // INVISIBLE keeps the empty cell's width so the filled cells
                        // stay in their columns.
                        cityNameView.setVisibility(View.INVISIBLE);
                    }
                    setPosition++;
                }
            } else {
                // Single-city rows cache their views in a ViewHolder kept as the row's tag.
                if (convertView == null) {
                    convertView = this.inflater.inflate(R.layout.cts_schedule_addcard_flight_city_select_item, (ViewGroup) null);
                    viewHolder = new ViewHolder();
                    bindViewHolder(viewHolder, convertView);
                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (ViewHolder) convertView.getTag();
                }
                viewHolder.cityInfo.setText(ScheduleCityView.this.actionListener.getCityModelDisplayText(itemModel));
                viewHolder.selectedItem.setVisibility(View.GONE);
            }
            return convertView;
        }

        class ViewHolder {
            public TextView cityInfo;
            public ImageView selectedItem;

            ViewHolder() {
            }
        }

        private void bindViewHolder(ViewHolder holder, View contextView) {
            holder.cityInfo = (TextView) contextView.findViewById(R.id.city_info);
            holder.selectedItem = (ImageView) contextView.findViewById(R.id.selected_item);
        }

        /**
         * Reports a tap on a grouped-row cell the same way itemClickListener reports a list tap,
         * logging and then calling processListItemClick with the city taken from the view's tag.
         */
        private void bindCityClick(TextView cityTextView) {
            cityTextView.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    if (v.getTag() instanceof CtsCityModelForCityList) {
                        CtsCityModelForCityList item = (CtsCityModelForCityList) v.getTag();
                        CtsActionLogUtil.logCode("c_item");
                        CtsCityModel cityModel = item.cityModel;
                        if (cityModel != null) {
                            CtsActionLogUtil.logTrace("o_widget_city_selected", "city: " + cityModel.cityName);
                        }
                        if (ScheduleCityView.this.actionListener != null) {
                            ScheduleCityView.this.actionListener.processListItemClick(item);
                        }
                    }
                }
            });
        }
    }
}
