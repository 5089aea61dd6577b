/*
 * Shows a city picker made of a tab header, a side index strip, a city list and a loading overlay,
 * all inflated into this layout. Callers hand over the entity, list rows, index labels, current
 * city and a CityActionListener through the setters, then call initTopLayout, initIndexLayout and
 * updateListLayout, which read that state. For business types 4128 and 4151, updateListLayout cuts
 * the history and hot city runs out of mListData and puts marker rows in their place (cityID -3
 * and -4), which the adapter draws as composite blocks. Tab switches, index-strip touches and item
 * clicks are passed on to the listener, which also supplies list positions, display text and
 * possibly the adapter. Both success and failure of the loading layout ask the listener to prepare
 * data.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import ctrip.android.basebusiness.sotp.models.ResponseModel;
import ctrip.android.basebusiness.utils.ResoucesUtils;
import ctrip.android.schedule.card.CityActionListener;
import ctrip.android.schedule.module.addcard.model.citylist.CtsCityListEntity;
import ctrip.android.schedule.module.addcard.model.citylist.CtsCityModel;
import ctrip.android.schedule.module.addcard.model.citylist.CtsCityModelForCityList;
import ctrip.android.schedule.util.CtsActionLogUtil;
import ctrip.android.schedule.util.CtsCheckFastClick;
import ctrip.android.schedule.util.ScheduleUtilV2;
import ctrip.base.component.CtripBaseApplication;
import ctrip.base.ui.loadinglayout.CtripLoadingCallBackListener;
import ctrip.base.ui.loadinglayout.CtripLoadingLayout;
import ctrip.foundation.util.DeviceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The setters only store references and never redraw, so they must run before the init and update
 * methods that read the stored state.
 */
public class ScheduleHotelCityView extends LinearLayout {
    private LinearLayout tabLayout;
    private LinearLayout indexLayout;
    private ListView listView;
    private BaseAdapter adapter;
    private CtripLoadingLayout loadingLayout;
    /**
     * Starts as an empty entity so the init methods can read its types before setmEntity is
     * called; tab clicks write the new tab type back into whatever entity is held.
     */
    private CtsCityListEntity cityListEntity = new CtsCityListEntity();
    /**
     * Labels for the side strip: initIndexLayout adds one TextView per entry, and mTouchListener
     * divides the strip height by this list's size.
     */
    protected List<String> mIndexData = new ArrayList<>();
    /**
     * Rows the adapter draws; setmListData replaces it by reference, and updateListLayout edits
     * that same list in place, so the caller's list changes too.
     */
    public ArrayList<CtsCityModelForCityList> mListData = new ArrayList<>();
    /**
     * History rows removed from mListData; they are drawn inside the single cityID -3 row.
     */
    private ArrayList<CtsCityModelForCityList> historyListData = new ArrayList<>();
    /**
     * Hot rows removed from mListData; they are drawn as a three-column grid inside the single
     * cityID -4 row.
     */
    protected ArrayList<CtsCityModelForCityList> mHotData = new ArrayList<>();

    /**
     * Positions in mListData to mark as selected; updateListLayout rebuilds this only when
     * currentModel is set and the business type is 4128 or 4151, otherwise the list from
     * setmCurrentIndexs stands.
     */
    private List<Integer> currentIndexes = new ArrayList<>();
    private CtsCityModelForCityList currentModel;

    private ScheduleTabGroupButton tabGroupButton;
    private CityActionListener actionListener;
    /**
     * Outside listener that mScrollListener forwards to; while it is null, scroll events go
     * nowhere.
     */
    private AbsListView.OnScrollListener scrollListener;

    public ScheduleHotelCityView(Context context) {
        super(context);
        initViews();
    }

    public ScheduleHotelCityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Holds one listener only, so a second call replaces the first.
     */
    public void registerScrollListener(AbsListView.OnScrollListener listener) {
        scrollListener = listener;

    }

    /**
     * Inflates a new header on each call and clears tabLayout before adding it, so calling again
     * swaps the header rather than stacking a second one.
     */
    public void initTopLayout() {
        View topLayout = LayoutInflater.from(CtripBaseApplication.getInstance()).inflate(R.layout.cts_schedule_city_select_tap, null);
        tabGroupButton = (ScheduleTabGroupButton) topLayout.findViewById(R.id.tab_group_button);

        tabGroupButton.hineBottomLine();

        // Top layout type 4097 hides the tab buttons; 4098 and every other value leave them
        // visible.
        if (cityListEntity.getmTopLayoutType() == 4097) {
            tabGroupButton.setVisibility(View.GONE);
        } else if (cityListEntity.getmTopLayoutType() == 4098) {

        }

        // Tab 0 gets the left text and tab 1 the right text, the same order
        // tabItemSelectedListener relies on when it maps index to tab type.
        List<String> tabItemArray = new ArrayList<>();
        tabItemArray.add(cityListEntity.getmLeftText());
        tabItemArray.add(cityListEntity.getmRightText());
        tabGroupButton.setTabItemArrayText(tabItemArray);
        tabGroupButton.setOnTabItemSelectedListener(tabItemSelectedListener);

        tabLayout.removeAllViews();
        tabLayout.addView(topLayout, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Tab type 8193 selects tab 0 and any other value selects tab 1; this runs after the items
        // and listener are in place.
        tabGroupButton.setDefaultTab(cityListEntity.getmTabType() == 8193 ? 0 : 1);
    }

    /**
     * Every label shares height 0 and weight 1, so the strip height is split evenly among the
     * labels, the even split that mTouchListener's height / size mapping assumes.
     */
    public void initIndexLayout() {
        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, 0, 1);

        indexLayout.removeAllViews();
        // With no index data the strip stays empty, and mTouchListener then ignores touches.
        if (mIndexData.size() > 0) {
            for (int i = 0, size = mIndexData.size(); i < size; i++) {
                TextView textView = new TextView(CtripBaseApplication.getInstance());
                textView.setText(mIndexData.get(i));
                textView.setGravity(Gravity.CENTER);
                textView.setTextColor(this.getContext().getResources().getColor(R.color.color_cc7a7a7a));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.schedule_city_list_index));
                textView.setLayoutParams(layoutParam);
                indexLayout.addView(textView);
            }
        }
    }

    public void updateListLayout() {
        // Only business types 4128 and 4151 collapse history and hot rows and recompute
        // currentIndexes; any other type just refreshes the adapter.
        if (cityListEntity.getmBusinessType() == 4128 || cityListEntity.getmBusinessType() == 4151) {
            historyListData.clear();
            // indexStart ends up one past the history label row, and the rows after it up to the
            // first name containing the hot label become history. For example, history label at 2,
            // X at 3, Y at 4 and hot label at 5 give indexStart 3 and history [X, Y].
            int indexStart = -1;
            for (int i = 0; i < mListData.size(); i++) {
                if (mListData.get(i).cityModel.cityName.contains("历史")) {
                    indexStart = i + 1;
                    continue;
                }

                // Once a history label is seen, every later row passes this test until the hot
                // label stops the scan; a second history label would move indexStart forward.
                if (indexStart != -1 && i > indexStart - 1) {
                    if (mListData.get(i).cityModel.cityName.contains("热门")) {
                        break;
                    }
                    CtsCityModelForCityList model = mListData.get(i);
                    historyListData.add(model);
                }
            }

            // History cities collapse into a single row marked with cityID -3
            if (historyListData.size() > 0) {
                for (CtsCityModelForCityList mCtsCityModelForCityList : historyListData) {
                    // Removal goes by equals on each model, and afterwards indexStart points at
                    // the slot the first history row held; in the example above the marker row
                    // lands at 3, right under the label at 2.
                    mListData.remove(mCtsCityModelForCityList);
                }
                CtsCityModelForCityList mCtsCityModelForCityList = new CtsCityModelForCityList();
                mCtsCityModelForCityList.cityModel = new CtsCityModel();
                mCtsCityModelForCityList.cityModel.cityID = -3;
                mListData.add(indexStart, mCtsCityModelForCityList);
            }


            mHotData.clear();
            // This scan runs on the list after the history rows were collapsed, so hotIndexStart
            // is already adjusted for that shift.
            int hotIndexStart = -1;
            for (int i = 0; i < mListData.size(); i++) {
                if (mListData.get(i).cityModel.cityName.contains("热门")) {
                    hotIndexStart = i + 1;
                    continue;
                }

                if (hotIndexStart != -1 && i > hotIndexStart - 1) {
                    // The hot run ends at the first row whose name contains "A" or "B", or at the
                    // end of the list.
                    if (mListData.get(i).cityModel.cityName.contains("A") ||
                            mListData.get(i).cityModel.cityName.contains("B")) {
                        break;
                    }
                    CtsCityModelForCityList model = mListData.get(i);
                    mHotData.add(model);
                }
            }

            // Hot cities collapse into a single grid row marked with cityID -4
            if (mHotData.size() > 0) {
                for (CtsCityModelForCityList item : mHotData) {
                    mListData.remove(item);
                }
                CtsCityModelForCityList mCtsCityModelForCityList = new CtsCityModelForCityList();
                mCtsCityModelForCityList.cityModel = new CtsCityModel();
                mCtsCityModelForCityList.cityModel.cityID = -4;
                // Placed at the slot the first hot row held, directly under the hot label.
                mListData.add(hotIndexStart, mCtsCityModelForCityList);
            }

            // Runs after both collapses so the stored positions match the final list; a current
            // city that sits only in the history or hot runs gets no position here, and getView
            // marks it by comparing cityIDs instead.
            if (currentModel != null) {
                List<Integer> tempList = new ArrayList<>();
                for (int i = 0; i < mListData.size(); i++) {
                    CtsCityModel model = mListData.get(i).cityModel;
                    if (model != null && currentModel.cityModel != null && currentModel.cityModel.cityID == model.cityID) {
                        tempList.add(i);
                    }
                }
                currentIndexes = tempList;
            }
        }
        // The adapter is chosen once: the listener's adapter if a listener is already set,
        // otherwise CityListAdapter. Later calls only invalidate it, so setmActionListener has to
        // come before the first call for its adapter to be used.
        if (adapter == null) {
            adapter = actionListener != null ? actionListener.getListAdapter() : getmAdapter();
            listView.setAdapter(adapter);
        }
        // Invalidating makes the list rebuild every visible row, which the composite rows need
        // because they are created again in each getView.
        adapter.notifyDataSetInvalidated();
    }

    public void removeProcess() {
        loadingLayout.removeProcess();
    }

    public void setSelection(int position) {
        listView.setSelection(position);
    }

    public void setmEntity(CtsCityListEntity mEntity) {
        this.cityListEntity = mEntity;
    }

    public void setmListData(ArrayList<CtsCityModelForCityList> mListData) {
        this.mListData = mListData;
    }

    public void setmIndexData(List<String> mIndexData) {
        this.mIndexData = mIndexData;
    }

    public void setmCurrentIndexs(List<Integer> mCurrentIndexs) {
        this.currentIndexes = mCurrentIndexs;
    }

    public void setmActionListener(CityActionListener mActionListener) {
        this.actionListener = mActionListener;
    }


    public void setCurrentModel(CtsCityModelForCityList currentModel) {
        this.currentModel = currentModel;
    }

    public CtripLoadingLayout getmLoadingLayout() {
        return loadingLayout;
    }

    /**
     * Returns how many positions the list lost when the hot run collapsed into one row: seven hot
     * cities turned into one row give 6, and no hot cities give 0.
     */
    public int getHotCityOffsetIndex() {
        if (mHotData != null && mHotData.size() > 0) {
            return mHotData.size() - 1;
        }
        return 0;
    }

    /**
     * Creates CityListAdapter lazily; if an adapter is already set, including one from the
     * listener, that one is returned.
     */
    public BaseAdapter getmAdapter() {
        if (adapter == null) {
            adapter = new CityListAdapter();
        }

        return adapter;
    }

    /**
     * The layout is inflated without a parent and then added with match_parent on both axes; all
     * list, strip and loading listeners are wired here, so both constructors leave the view ready
     * for data.
     */
    private void initViews() {
        View rootView = LayoutInflater.from(CtripBaseApplication.getInstance()).inflate(R.layout.cts_schedule_hotel_city_list_layout, null);
        tabLayout = (LinearLayout) rootView.findViewById(R.id.tap_layout);
        indexLayout = (LinearLayout) rootView.findViewById(R.id.list_view_index);
        listView = (ListView) rootView.findViewById(R.id.list_view);
        loadingLayout = (CtripLoadingLayout) rootView.findViewById(R.id.citylist_partlayout);
        listView.setOnScrollListener(mScrollListener);
        listView.setOnItemClickListener(itemClickListener);
        indexLayout.setOnTouchListener(mTouchListener);
        loadingLayout.setCallBackListener(loadingCallbackListener);
        addView(rootView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private ScheduleTabGroupButton.OnTabItemSelectedListener tabItemSelectedListener =
            new ScheduleTabGroupButton.OnTabItemSelectedListener() {
                @Override
                public void onTabItemClicked(int tabIndex) {
                    // A tab press only acts when it changes the stored tab type; the type is
                    // written into the shared entity before refreshLayout so the listener reads
                    // the new tab, and the list goes back to the top only when a listener exists.
                    if (tabIndex == 0) {
                        if (cityListEntity.getmTabType() != 8193) {
                            cityListEntity.setmTabType(8193);

                            if (cityListEntity.ismIsTicketPage()) {

                            }

                            if (actionListener != null) {
                                actionListener.refreshLayout();
                                listView.setSelection(0);
                            }
                        }
                    } else if (tabIndex == 1) {
                        if (cityListEntity.getmTabType() != 8194) {
                            cityListEntity.setmTabType(8194);

                            if (cityListEntity.ismIsTicketPage()) {

                            }

                            if (actionListener != null) {
                                actionListener.refreshLayout();
                                listView.setSelection(0);
                            }
                        }
                    }
                }
            };

    /**
     * Logs every click, but forwards to processSearchViewClick only when the click is not a fast
     * repeat and comes from the auto_fix_text view.
     */
    private View.OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            CtsActionLogUtil.logCode("c_input_field");
            if (!CtsCheckFastClick.isFastDoubleClickGlobal() && v.getId() == R.id.auto_fix_text) {
                if (actionListener != null) {
                    actionListener.processSearchViewClick();
                }
            }
        }
    };

    /**
     * Maps a touch on the index strip to a list position. Each entry covers totalHeight / size
     * pixels. For example, a height of 1300 with 26 entries gives 50 px each,
     * so Y = 260 maps to entry 5.
     */
    protected View.OnTouchListener mTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int position = 0;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                    if (mIndexData.size() > 0) {
                        int totalHeight = v.getHeight();
                        // Before the strip has been measured its height is 0, so an estimate from
                        // getIndexLayoutHeight is used instead.
                        if (totalHeight <= 0) {
                            totalHeight = (int) getIndexLayoutHeight();
                        }
                        int touchPosition = (int) (event.getY() / (((float) totalHeight) / mIndexData.size()));
                        // A drag can leave the strip while ACTION_MOVE still arrives, which gives
                        // an index out of range. With 26 entries of 50 px, Y = 1400 gives 28 and
                        // is clamped to 25, and a negative Y is clamped to 0.
                        if (touchPosition >= mIndexData.size()) {
                            touchPosition = mIndexData.size() - 1;
                        } else if (touchPosition < 0) {
                            touchPosition = 0;
                        }

                        if (actionListener != null) {
                            // The listener turns the label index into a list position; a negative
                            // result jumps to the top of the list.
                            position = actionListener.getPosByTouchIndex(touchPosition);
                            if (position < 0) {
                                position = 0;
                            }
                            listView.setSelection(position);
                        }
                    }
                    break;
                default:
                    break;
            }

            // Consuming every event keeps ACTION_MOVE events coming after ACTION_DOWN, so dragging
            // along the strip keeps scrolling the list.
            return true;
        }
    };

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Rows with no model, an empty name or a cityID below 1 ignore the click; this covers
            // label rows (-1), -2 rows and the collapsed history and hot rows (-3, -4). Cities
            // inside those collapsed rows are handled by bindItemClick instead.
            CtsCityModelForCityList cityListModel = mListData.get(position);
            if (cityListModel == null) {
                return;
            }

            CtsCityModel cityModel = mListData.get(position).cityModel;
            if (cityModel == null) {
                return;
            }

            if (TextUtils.isEmpty(cityModel.cityName)) {
                return;
            }

            if (cityModel.cityID < 1) {
                return;
            }

            CtsActionLogUtil.logCode("c_item");
            if (cityModel != null) {
                HashMap<String, String> map = new HashMap<>();
                map.put("city", cityModel.cityName);
                CtsActionLogUtil.logTrace("o_widget_city_selected", map);
            }

            if (actionListener != null) {
                actionListener.processListItemClick(mListData.get(position));
            }
        }
    };

    private CtripLoadingCallBackListener loadingCallbackListener = new CtripLoadingCallBackListener() {

        // Cancelling does nothing; success and failure both call prepareDataForService, so the
        // list is built either way.
        public void businessCancel(String token, ResponseModel responseModel) {

        }

        public void businessSuccess(String token, ResponseModel responseModel, boolean isFromCache) {
            if (actionListener != null) {
                actionListener.prepareDataForService();
            }
        }

        public void businessFail(String token, ResponseModel responseModel, boolean isFromCache) {
            if (actionListener != null) {
                actionListener.prepareDataForService();
            }
        }

    };

    /**
     * Forwards both scroll callbacks unchanged to the listener given to registerScrollListener.
     */
    protected AbsListView.OnScrollListener mScrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

            if (scrollListener != null) {
                scrollListener.onScrollStateChanged(view, scrollState);
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            if(scrollListener != null) {
                scrollListener.onScroll(view,firstVisibleItem,visibleItemCount,totalItemCount);
            }
        }
    };

    /**
     * Estimates the strip height as window height minus status bar, title bar and one search bar
     * height, or two search bars when the top layout type is 4099; it is used only while the strip
     * is unmeasured.
     */
    private float getIndexLayoutHeight() {
        int searchViewCount = 1;
        if (cityListEntity.getmTopLayoutType() == 4099) {
            searchViewCount = 2;
        }

        return DeviceUtil.getWindowHeight() - ResoucesUtils.getStatusBarHeight()
                - getResources().getDimension(R.dimen.titlePreferredHeightNoShadow)
                - searchViewCount * getResources().getDimension(R.dimen.city_select_search_height);
    }

    /**
     * Chooses how to draw each row by its cityID: -4 is the hot grid, -3 the history block, -1 a
     * section label, and any other value a normal city row.
     */
    class CityListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mListData != null ? mListData.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            if (mListData != null && !mListData.isEmpty()) {
                return mListData.get(position);
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Only section label rows (cityID -1) and rows with no city model are disabled; the
         * composite -3 and -4 rows stay enabled.
         */
        @Override
        public boolean isEnabled(int position) {
            CtsCityModel cityModel = mListData.get(position).cityModel;
            if (cityModel != null) {
                return -1 != cityModel.cityID;
            }
            return false;
        }

        /**
         * The view's tag carries the city model; unlike onItemClick this path does not check the
         * name or cityID before logging and forwarding the model.
         */
        private void bindItemClick(View convertView) {
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v.getTag() instanceof CtsCityModelForCityList) {
                        CtsCityModelForCityList model = (CtsCityModelForCityList) v.getTag();
                        CtsActionLogUtil.logCode("c_item");
                        CtsCityModel city = model.cityModel;
                        if (city != null) {
                            CtsActionLogUtil.logTrace("o_widget_city_selected", "city: " + city.cityName);
                        }
                        if (actionListener != null) {
                            actionListener.processListItemClick(model);
                        }
                    }

                }
            });
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The holder comes back through the view tag. Composite rows are new layouts with no
            // tag, so a recycled one yields a null holder, and the normal-row branch below
            // inflates a fresh item for that case.
            CityItemHolder cityItemHolder = null;
            if (convertView == null) {
                convertView = (LinearLayout) LayoutInflater.from(CtripBaseApplication.getInstance()).inflate(R.layout.cts_schedule_city_select_item, null);
                cityItemHolder = new CityItemHolder();
                cityItemHolder.cityInfo = (TextView) convertView.findViewById(R.id.city_info);
                cityItemHolder.selectedItem = (ImageView) convertView.findViewById(R.id.selected_item);
                cityItemHolder.splitLine = convertView.findViewById(R.id.splite_line);
                cityItemHolder.cityInfoAdd = (TextView) convertView.findViewById(R.id.city_info_add);
                convertView.setTag(cityItemHolder);
            } else {
                cityItemHolder = (CityItemHolder) convertView.getTag();
            }

            CtsCityModelForCityList cityListModel = mListData.get(position);

            if (-4 == cityListModel.cityModel.cityID) {
                // Hot cities laid out three per line
                int lineCount = mHotData.size() % 3 == 0 ? mHotData.size() / 3 : mHotData.size() / 3 + 1;

                LinearLayout layout = new LinearLayout(getContext());
                convertView = layout;
                layout.setClickable(true);

                layout.setOrientation(LinearLayout.VERTICAL);

                for (int i = 0; i < lineCount; i++) {
                    View innerLayout = LayoutInflater.from(CtripBaseApplication.getInstance()).inflate(R.layout.cts_schedule_city_select_item_special, null);

                    for (int j = 0; j < 3; j++) {
                        // Looks up the three cells by adding j to the first title id, so the three
                        // title ids must be consecutive.
                        TextView text = (TextView) innerLayout.findViewById(R.id.city_item_title_1 + j);
                        if (i * 3 + j < mHotData.size()) {
                            text.setVisibility(View.VISIBLE);
                            text.setText(mHotData.get(i * 3 + j).cityModel.cityName);
                            text.setTag(mHotData.get(i * 3 + j));
                            bindItemClick(text);
                            if (currentModel != null && currentModel.cityModel != null && currentModel.cityModel.cityID == mHotData.get(i * 3 + j).cityModel.cityID) {
                                text.setSelected(true);
                            } else {
                                text.setSelected(false);
                            }
                        } else {
                            // INVISIBLE rather than GONE keeps the empty cells' width, so the
                            // columns stay aligned on the last line.
                            text.setVisibility(View.INVISIBLE);
                        }
                    }
                    layout.addView(innerLayout);
                }
                layout.setBackgroundResource(R.drawable.cts_schedule_list_light_gray_bg_state);
            } else if (-3 == cityListModel.cityModel.cityID) {

                LinearLayout layout = new LinearLayout(getContext());
                layout.setOrientation(LinearLayout.VERTICAL);
                layout.setClickable(true);

                // Builds one standard item row per history city on every getView, without
                // recycling; each row is selected when its cityID matches the current city.
                for (int i = 0; i < historyListData.size(); i++) {
                    LinearLayout innerLayout = (LinearLayout) LayoutInflater.from(CtripBaseApplication.getInstance()).inflate(R.layout.cts_schedule_city_select_item, null);
                    CityItemHolder cityHolder = new CityItemHolder();
                    cityHolder.cityInfo = (TextView) innerLayout.findViewById(R.id.city_info);
                    cityHolder.selectedItem = (ImageView) innerLayout.findViewById(R.id.selected_item);
                    cityHolder.splitLine = innerLayout.findViewById(R.id.splite_line);
                    cityHolder.cityInfoAdd = (TextView) innerLayout.findViewById(R.id.city_info_add);

                    cityHolder.cityInfo.setText(historyListData.get(i).cityModel.cityName);
                    innerLayout.setTag(historyListData.get(i));
                    bindItemClick(innerLayout);

                    cityHolder.cityInfo.setHeight((int) (CtripBaseApplication.getInstance().getResources().getDimension(R.dimen.city_select_text_height)));
                    cityHolder.cityInfo.setTextAppearance(convertView.getContext(), R.style.text_16_ffebebeb);
                    cityHolder.cityInfo.setShadowLayer(0, 0.5f, 0.5f, Color.parseColor("#ff000000"));
                    innerLayout.setBackgroundResource(R.drawable.cts_schedule_list_light_gray_bg_state);
                    if (currentModel != null && currentModel.cityModel != null && currentModel.cityModel.cityID == historyListData.get(i).cityModel.cityID) {
                        innerLayout.setSelected(true);
                        cityHolder.selectedItem.setVisibility(View.VISIBLE);
                    } else {
                        innerLayout.setSelected(false);
                        cityHolder.selectedItem.setVisibility(View.GONE);
                    }

                    layout.addView(innerLayout);
                }

                // A 1 dp divider under the history block, with a 30 dp left margin and a 40 dp
                // right margin.
                ImageView imageView = new ImageView(ScheduleHotelCityView.this.getContext());
                imageView.setBackgroundColor(Color.parseColor("#2b2b2b"));
                LinearLayout.LayoutParams mCTCardMapParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScheduleUtilV2.dip2px(ScheduleHotelCityView.this.getContext(), 1));
                mCTCardMapParams.leftMargin = ScheduleUtilV2.dip2px(ScheduleHotelCityView.this.getContext(), 30F);
                mCTCardMapParams.rightMargin = ScheduleUtilV2.dip2px(ScheduleHotelCityView.this.getContext(), 40f);
                imageView.setLayoutParams(mCTCardMapParams);
                layout.addView(imageView);

                convertView = layout;
            } else {
                // Reached when a recycled view was a composite row, which carries no holder tag.
                if (cityItemHolder == null) {
                    convertView = (LinearLayout) LayoutInflater.from(CtripBaseApplication.getInstance()).inflate(R.layout.cts_schedule_city_select_item, null);
                    cityItemHolder = new CityItemHolder();
                    cityItemHolder.cityInfo = (TextView) convertView.findViewById(R.id.city_info);
                    cityItemHolder.selectedItem = (ImageView) convertView.findViewById(R.id.selected_item);
                    cityItemHolder.splitLine = convertView.findViewById(R.id.splite_line);
                    cityItemHolder.cityInfoAdd = (TextView) convertView.findViewById(R.id.city_info_add);
                    convertView.setTag(cityItemHolder);
                }
                // cityID -1 marks a section label row
                if (-1 == cityListModel.cityModel.cityID) {
                    // Section label row: grey 14 text at index height with no tick; the split line
                    // is hidden under the hot, history and current labels and shown under all
                    // other labels.
                    cityItemHolder.cityInfo.setText(mListData.get(position).cityModel.cityName);
                    cityItemHolder.cityInfo.setTextAppearance(convertView.getContext(), R.style.text_14_ff7a7a7a);
                    cityItemHolder.cityInfo.setHeight((int) (CtripBaseApplication.getInstance().getResources().getDimension(R.dimen.city_select_index_height)));
                    cityItemHolder.selectedItem.setVisibility(View.GONE);
                    if (mListData.get(position).cityModel.cityName.contains("热门") || mListData.get(position).cityModel.cityName.contains("历史") ||
                            mListData.get(position).cityModel.cityName.contains("当前")) {
                        cityItemHolder.splitLine.setVisibility(View.GONE);
                    } else {
                        cityItemHolder.splitLine.setVisibility(View.VISIBLE);
                    }

                    if (mListData.get(position).cityModel.cityName.contains("当前")) {
                    }
                    cityItemHolder.cityInfoAdd.setVisibility(View.GONE);

                    convertView.setBackgroundResource(R.drawable.cts_schedule_bg_citylist_label_top);
                } else {

                    // Rows with cityID -2 always show the split line; other city rows show it only
                    // when they come from positioning.
                    if (-2 != cityListModel.cityModel.cityID) {
                        if (cityListModel.isFromPositionLocation) {
                            cityItemHolder.splitLine.setVisibility(View.VISIBLE);
                        } else {
                            cityItemHolder.splitLine.setVisibility(View.GONE);
                        }
                    } else {
                        cityItemHolder.splitLine.setVisibility(View.VISIBLE);
                    }

                    cityItemHolder.cityInfo.setTextAppearance(convertView.getContext(), R.style.text_16_ffebebeb);
                    cityItemHolder.cityInfo.setHeight((int) (CtripBaseApplication.getInstance().getResources().getDimension(R.dimen.city_select_text_height)));
                    convertView.setBackgroundResource(R.drawable.cts_schedule_list_light_gray_bg_state);
                    int lastCityId = 0;
                    int nextCityId = 0;
                    if (position > 0) {
                        lastCityId = mListData.get(position - 1).cityModel.cityID;
                    }
                    if (position < getCount() - 1) {
                        nextCityId = mListData.get(position + 1).cityModel.cityID;
                    }

                    // The extra tip text shows only when the entity turns GPS tips on and this row
                    // comes from positioning.
                    if (cityListEntity.ismShowGpsTipText() && cityListModel.isFromPositionLocation) {
                        cityItemHolder.cityInfoAdd.setVisibility(View.VISIBLE);
                    } else {
                        cityItemHolder.cityInfoAdd.setVisibility(View.GONE);
                    }

                    // The listener can supply the text for each position; without one, the raw
                    // city name is shown.
                    cityItemHolder.cityInfo.setText(actionListener != null ? actionListener.getShowTextByPos(position) : cityListModel.cityModel.cityName);
                    // A row is selected when its position is in currentIndexes; both branches
                    // reset the state because rows are recycled.
                    if (currentIndexes != null && currentIndexes.contains(position)) {
                        convertView.setSelected(true);
                        cityItemHolder.selectedItem.setVisibility(View.VISIBLE);
                    } else {
                        cityItemHolder.selectedItem.setVisibility(View.GONE);
                        convertView.setSelected(false);
                    }
                }
            }

            return convertView;
        }

        class CityItemHolder {
            public TextView cityInfo;
            public ImageView selectedItem;
            public View splitLine;
            public TextView cityInfoAdd;
        }
    }


    /**
     * Covers the list with the loading view until removeProcess.
     */
    public void showLoading() {
        loadingLayout.bussinessStar(null);
    }
}
