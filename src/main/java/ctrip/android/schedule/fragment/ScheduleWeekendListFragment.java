/*
 * Shows the detail list for one weekend-trip category. launch puts the summary model and city id
 * into the arguments of one shared static instance and shows it. onCreateView reads those
 * arguments and sends a search request whose cache bean the response fills. On success,
 * refreshViews copies header text from the summary and the bean, merges the activity,
 * self-driving, day-tour and hotel lists into entries sorted by sortNo, and hands them to the
 * adapter, which picks a row layout by view type. A tap logs a code and opens the tapped model's
 * url.
 */
package ctrip.android.schedule.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.interfaces.BaseServerInterface;
import ctrip.android.activity.manager.CtripServerManager;
import ctrip.android.schedule.R;
import ctrip.android.schedule.module.mainlist.ScheduleMainFragment;
import ctrip.android.schedule.business.generate.model.WeekendActivityModel;
import ctrip.android.schedule.business.generate.model.WeekendDayTourModel;
import ctrip.android.schedule.business.generate.model.WeekendHotelModel;
import ctrip.android.schedule.business.generate.model.WeekendSelfDrivingModel;
import ctrip.android.schedule.business.generate.model.WeekendTravelSummaryModel;
import ctrip.android.schedule.business.sender.DiscoverySender;
import ctrip.android.schedule.business.sender.cachebean.WeekendTravelListSearchCacheBean;
import ctrip.android.schedule.util.AnimHelper;
import ctrip.android.schedule.util.ScheduleFragmentManager;
import ctrip.android.schedule.util.ScheduleUtil;
import ctrip.android.schedule.util.ScheduleWrapperApi;
import ctrip.android.schedule.util.TLog;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.sender.SenderResultModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 周末游列表详情fragment
 *
 */
public class ScheduleWeekendListFragment extends ScheduleDiscoverFragment implements AdapterView.OnItemClickListener {

    /**
     * Used as the fragment tag when launch shows the shared instance.
     */
    public static final String TAG = ScheduleWeekendListFragment.class.getName();

    /**
     * Bundle key for the serialized summary model; loadArguments reads it back with the same key.
     */
    public static final String ID = "ID";
    
    /**
     * Bundle key for the int city id that is sent with every search request.
     */
    public static final String CityID = "CityID";

    /**
     * Shared instance: launch creates or reuses it, and returnInstance exposes it. Only the
     * animated branch of dismissSelfAnim sets it back to null, after the exit animation ends.
     */
    protected static ScheduleWeekendListFragment weekendFragment;

    @SuppressWarnings("rawtypes")
    private Map<Class,Integer> classCodeMap = new HashMap<Class, Integer>();

    /**
     * Comes from the arguments and supplies both the weekendType for each request and the header
     * titles. While it is null, onRetry sends nothing.
     */
    private WeekendTravelSummaryModel summaryModel;
    
    /**
     * Read from the arguments in loadArguments and sent again by onRetry.
     */
    int cityId;
    
    /**
     * Replaced by a fresh bean on every loadWeekendList, and the request fills it. refreshViews
     * dereferences it without a check, so it may run only after a request has been sent.
     */
    private WeekendTravelListSearchCacheBean searchCache;
    
    /**
     * Created once and cleared on each refresh. setItems copies it, so rebuilding it does not
     * change the rows already shown until the next setItems.
     */
    private ArrayList<WeekendListAdapter.ListItemEntry> entries;
    
    /**
     * Assigned only in getAdapter. refreshViews calls setItems on it without a null check, so
     * getAdapter must have run before the first successful response.
     */
    private WeekendListAdapter adapter;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The superclass builds the view first; the inherited flexListView and textTitle used
        // below must exist before the listener is set and before the request starts.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        PageCode = "schedule_weekend_list";
        flexListView.setOnItemClickListener(this);
        // Starts the network request, so each view creation sends one request whenever arguments
        // are present.
        loadArguments();
        return view;
    }
    
    /**
     * Raw comparator that casts both arguments, so it only works on ListItemEntry lists. Ascending
     * by sortNo: 3 against 7 gives -4, so the 3 comes first. Collections.sort is stable, so
     * entries with equal sortNo keep their insertion order: activities, self-driving, day tours,
     * then hotels.
     */
    public class ItemSortComparator implements Comparator {
        @Override
        public int compare(Object aObject, Object bObject) {
            return compareEntries((WeekendListAdapter.ListItemEntry) aObject, (WeekendListAdapter.ListItemEntry) bObject);
        }

        public int compareEntries(WeekendListAdapter.ListItemEntry aDataOne, WeekendListAdapter.ListItemEntry aDataTwo) {
            return aDataOne.sortNo - aDataTwo.sortNo;
        }

    }
    
    /**
     * With no arguments nothing is requested. With arguments, the summary model must be present,
     * because weekendType is read without a null check. The title stays hidden until the success
     * callback shows it.
     */
    private void loadArguments() {
        Bundle args = getArguments();
        if (args != null) {
            summaryModel = (WeekendTravelSummaryModel) args.getSerializable(ID);
            cityId = args.getInt(CityID);
            textTitle.setVisibility(View.INVISIBLE);
            loadWeekendList(summaryModel.weekendType, cityId);
        }
    }
    
    @Override
    protected void onRetry() {
        // Sends the same type and city again; nothing is sent if no summary was loaded.
        super.onRetry();
        if (summaryModel != null){
            loadWeekendList(summaryModel.weekendType, cityId);
        }
    }

    /**
     * Rebuilds the header and rows from searchCache. It is only called from the success callback,
     * after loadWeekendList has created the bean. Both title views are set without checks, while
     * the two subtitle views are null-checked.
     */
    private void refreshViews() {
        if (summaryModel != null) {
            textTitle.setText(summaryModel.title);
            textTitle2.setText(summaryModel.title);
        }
        ScheduleUtil.loadImage(searchCache.coverImage, textImage, ScheduleUtil.getFadeInDisplayImageOption());
        if (textSubTitle != null) {
            textSubTitle.setText(searchCache.subtitle);
        }
        if (textSubTitle2 != null) {
            textSubTitle2.setText(searchCache.subtitle);
        }
        if (entries == null) {
            entries = new ArrayList<WeekendListAdapter.ListItemEntry>();
        }
       
        // Clearing first makes a repeated response replace the rows instead of appending to them.
        entries.clear();
        // A null list adds no rows. Each entry is built through a throwaway adapter because
        // ListItemEntry is an inner class. The argument slot that is non-null fixes the entry's
        // view type: the first slot gives 1, the second 2, the third 3 and the fourth 4.
        if (searchCache.activityList != null) {
            for (WeekendActivityModel weekendActivityModel : searchCache.activityList) {
                WeekendListAdapter.ListItemEntry entry = new WeekendListAdapter().new ListItemEntry(weekendActivityModel, null, null, null);
                entries.add(entry);
            }

        }
        if (searchCache.selfDrivingList != null) {
            for (WeekendSelfDrivingModel weekendSelfDrivingModel : searchCache.selfDrivingList) {
                WeekendListAdapter.ListItemEntry entry = new WeekendListAdapter().new ListItemEntry(null, weekendSelfDrivingModel, null, null);
                entries.add(entry);
            }
        }
        if (searchCache.dayTourList != null) {
            for (WeekendDayTourModel weekendDayTourModel : searchCache.dayTourList) {
                WeekendListAdapter.ListItemEntry entry = new WeekendListAdapter().new ListItemEntry(null, null, weekendDayTourModel, null);
                entries.add(entry);
            }
           
        }
        if (searchCache.hotelList != null) {
            for (WeekendHotelModel weekendHotelModel : searchCache.hotelList) {
                WeekendListAdapter.ListItemEntry entry = new WeekendListAdapter().new ListItemEntry(null, null, null, weekendHotelModel);
                entries.add(entry);
            }
        }
        
        // Sort before handing the list over; setItems copies it and notifies the list view.
        Collections.sort(entries, new ItemSortComparator());
        adapter.setItems(entries);
    }
    
    @Override
    protected BaseAdapter getAdapter() {
        // Each call replaces the field with a new, empty adapter; refreshViews later fills
        // whichever adapter is current.
        adapter = new WeekendListAdapter();
        return adapter;

    }
    
    private void loadWeekendList(int weekendType,int cityId) {
        // A fresh bean per request, so a retry never shows data left over from an earlier
        // response.
        searchCache = new WeekendTravelListSearchCacheBean();
        SenderResultModel senderResultModel = DiscoverySender.getInstance().sendWeekendTravelListSearch(searchCache,weekendType,cityId);
        // If the sender returns null, nothing is sent, no callback fires and the title stays
        // invisible.
        if (senderResultModel != null) {
            CtripBussinessExchangeModel.BussinessSendModelBuilder bsmb = new CtripBussinessExchangeModel.BussinessSendModelBuilder(
                    senderResultModel);
            // The request cannot be cancelled and shows error info, a cover and progress text.
            // setViewData links the bean so that the response fills searchCache.
            bsmb.setbIsCancleable(false).setbIsShowErrorInfo(true).setJumpFirst(false).
                    setProcessText("查询中，请稍候...").setbShowCover(true).setbShowProcess(true).setViewData(searchCache);
            CtripBussinessExchangeModel businessModel = bsmb.create();
            businessModel.addServerInterface(serverInterface);
            // The hosting activity must be a CtripBaseActivityV2, or this cast throws.
            CtripServerManager.getTargetNow(businessModel, null, (CtripBaseActivityV2) getActivity());
        }
    }

    /**
     * Callbacks for the search request. Success and failure share the inherited isFailure flag,
     * which decides how the next success redraws the list.
     */
    private BaseServerInterface serverInterface = new BaseServerInterface() {
        @Override
        public void bussinessSuccess(String msgTag, ResponseModel responseModel, boolean isNewTask) {
            textTitle.setVisibility(View.VISIBLE);
            try {
                // Normal path: fill the rows, then play the entry animation; isAnimIn is cleared
                // when it ends, which unblocks dismissSelfAnim.
                if (isFailure == false){
                    refreshViews();
                    AnimHelper animHelper = new AnimHelper();
                    animHelper.startAnimInUp(mDragBackLayout,new Animation.AnimationListener() {
                        
                        @Override
                        public void onAnimationStart(Animation animation) {
                            
                        }
                        
                        @Override
                        public void onAnimationRepeat(Animation animation) {
                            
                        }
                        
                        @Override
                        public void onAnimationEnd(Animation animation) {
                            isAnimIn = false;
                        }
                    });
                } else {
                    flexListView.setAdapter(adapter);
                    refreshViews();
                }
                // Reset so the next success takes the animated path again. An exception thrown
                // above skips this line and is dropped.
                isFailure = false;
            }catch (Exception ex) {
                
            }
        }

        @Override
        public void bussinessFail(String msgTag, ResponseModel responseModel, boolean isNewTask) {
           // Clears isAnimIn so dismissSelfAnim is not blocked. It then swaps an empty adapter
           // into the list to remove the stale rows, but the adapter field keeps the real one for
           // the next success.
           isAnimIn = false;
           isFailure = true;
           flexListView.setAdapter(new WeekendListAdapter());
        }

        @Override
        public void bussinessStar(SenderResultModel senderResultModel) {
        }

        @Override
        public void bussinessCancel(String msgTag, ResponseModel responseModel) {

        }
    };
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is ignored and the others shift down by one, so a tap on position 1 opens
        // entry 0. A position past the end makes getModel return null, and nothing happens.
        if (adapter != null && position > 0) {
            Object model = adapter.getModel(position - 1);
            if (model != null) {
                // Each model type logs its own action code and then opens its url; the result of
                // isJumpByUrl is not used.
                if (model instanceof WeekendActivityModel) {
                    CtripActionLogUtil.logCode("c_weekend_activity_click");
                    ScheduleWrapperApi.isJumpByUrl(((WeekendActivityModel) model).url);
                } else if (model instanceof WeekendSelfDrivingModel) {
                    CtripActionLogUtil.logCode("c_weekend_self_drive_click");
                    ScheduleWrapperApi.isJumpByUrl(((WeekendSelfDrivingModel) model).url);
                } else if (model instanceof WeekendDayTourModel) {
                    CtripActionLogUtil.logCode("c_weekend_tour_click");
                    ScheduleWrapperApi.isJumpByUrl(((WeekendDayTourModel) model).url);
                } else if (model instanceof WeekendHotelModel) {
                    CtripActionLogUtil.logCode("c_weekend_hotel_click");
                    ScheduleWrapperApi.isJumpByUrl(((WeekendHotelModel) model).url);
                }
            }

        }
    }
    
    @Override
    public void dismissSelfAnim() {
        // Does nothing while the entry animation is running. Without an animHelper the fragment is
        // dismissed at once, and weekendFragment keeps its value.
        if (!isAnimIn) {
            if (animHelper == null) {
                dismissSelf();
            } else {
                animHelper.startAnimaOut(flexview, mDragBackLayout, new AnimHelper.OnAnimEndListener() {

                    @Override
                    public void onEnd() {
                        dismissSelf();
                        weekendFragment = null;
                    }
                });
            }
        }
    }

    /**
     * Each row is a ListItemEntry whose viewType, 1 to 4, selects the activity, self-driving,
     * day-tour or hotel layout and model.
     */
    public class WeekendListAdapter<A, S, D, H> extends BaseAdapter {

        private List<ListItemEntry> items;

        @Override
        public Object getItem(int position) {
            return getEntry(position);
        }

        @Override
        public int getCount() {
            return items != null ? items.size() : 0;
        }

        /**
         * Returns null for a negative or too-large position and before setItems has been called.
         */
        public ListItemEntry getEntry(int position) {
            if (items != null && position >= 0 && position < items.size())
                return items.get(position);
            else
                return null;
        }

        @Override
        public boolean isEnabled(int position) {
            // Every position is enabled, whatever its view type.
            int viewType = getItemViewType(position);
            switch (viewType) {
                default:
                    return true;
            }
        }

        @Override
        public int getItemViewType(int position) {
            if (items != null && position >= 0 && position < items.size())
                return items.get(position).viewType;
            // BaseAdapter's default is type 0, which getView has no case for.
            return super.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
           // Five types cover the values 0 to 4 that getItemViewType can return. The list view
           // recycles rows only within a type, and every type must stay below this count.
           return 5;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The list hands back a convertView only from the same view type, so each binder can
            // cast the view's tag to its own holder class.
            View view = null;
            int viewType = getItemViewType(position);
            switch (viewType) {
                case 1:
                    // 活动
                    view = bindViewForAdvertisement(position, convertView, parent);
                    break;
                case 2:
                    // 自驾游
                    view = bindViewForSelfDriving(position, convertView, parent);
                    break;
                case 3:
                    // 一日游
                    view = bindViewForDayTour(position, convertView, parent);
                    break;
                case 4:
                    //酒店 
                    view = bindViewForHotel(position, convertView,parent);
                    break;
            }
            return view;
        }
        
        // 活动
        private View bindViewForAdvertisement(int position, View convertView, ViewGroup parent) {
            View view = null;
            ActivityViewHolder holder;
            if (convertView == null) {
                holder = new ActivityViewHolder();
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cts_weekend_listview_item_activity, parent,
                        false);
                holder.titleTv = (TextView) view.findViewById(R.id.weekend_tilte_tv);
                holder.titleTv2 = (TextView) view.findViewById(R.id.weekend_tilte2_tv);
                holder.subtitleTv = (TextView) view.findViewById(R.id.weekend_subtilte_tv);
                holder.priceTv1 = (TextView) view.findViewById(R.id.weekend_price_1);
                holder.priceTv2 = (TextView) view.findViewById(R.id.weekend_price_2);
                holder.priceTv3 = (TextView) view.findViewById(R.id.weekend_price_3);
                holder.coverImage = (ImageView) view.findViewById(R.id.weekend_cover_iv);
                // The holder is stored in the tag so that a recycled row skips the findViewById
                // lookups.
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ActivityViewHolder) view.getTag();
            }
            ListItemEntry entry = getEntry(position);
            WeekendActivityModel weekendActivityModel = (WeekendActivityModel) entry.activityModel;
            if (weekendActivityModel != null) {
                ScheduleUtil.setGoneIfTextNone(holder.titleTv, weekendActivityModel.title);
                ScheduleUtil.setGoneIfTextNone(holder.titleTv2, weekendActivityModel.subtitle);
                ScheduleUtil.setGoneIfTextNone(holder.subtitleTv, weekendActivityModel.address);
                bindPrice(holder.priceTv1,holder.priceTv2,holder.priceTv3,weekendActivityModel.priceDesc);
                ImageView imageView = holder.coverImage;
                String icon = weekendActivityModel.coverImage;
                // The failure drawable is set before the load, so a slow or failed image shows it
                // instead of a recycled row's old picture.
                imageView = ScheduleUtil.setDefaultBitmap(imageView, R.drawable.cts_image_load_failure);
                ScheduleUtil.loadImage(icon, imageView,ScheduleUtil.getFadeInDisplayImageOption());
            }

            return view;
        }

        // 自驾游
        private View bindViewForSelfDriving(int position, View convertView, ViewGroup parent) {
            // Self-driving, day-tour and hotel rows share one layout but use separate holder
            // classes. Because each type recycles only its own rows, the tag cast always matches.
            View view = null;
            SelfDrivingViewHolder holder;
            if (convertView == null) {
                holder = new SelfDrivingViewHolder();
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cts_weekend_listview_item, parent,
                        false);
                holder.titleTv = (TextView) view.findViewById(R.id.weekend_tilte_tv);
                holder.subtitleTv = (TextView) view.findViewById(R.id.weekend_subtilte_tv);
                holder.priceTv1 = (TextView) view.findViewById(R.id.weekend_price_1);
                holder.priceTv2 = (TextView) view.findViewById(R.id.weekend_price_2);
                holder.priceTv3 = (TextView) view.findViewById(R.id.weekend_price_3);
                holder.coverImage = (ImageView) view.findViewById(R.id.weekend_cover_iv);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (SelfDrivingViewHolder) view.getTag();
            }
            ListItemEntry entry = getEntry(position);
            WeekendSelfDrivingModel weekendSelfDrivingModel = (WeekendSelfDrivingModel) entry.selfDrivingModel;
            if (weekendSelfDrivingModel != null) {
                ScheduleUtil.setGoneIfTextNone(holder.titleTv, weekendSelfDrivingModel.title);
                // The subtitle is hidden only when driveTime is empty. For distance "120" and
                // driveTime "2h" it shows "自驾游120km，2h车程".
                if (TextUtils.isEmpty(weekendSelfDrivingModel.driveTime)) {
                    holder.subtitleTv.setVisibility(View.GONE);
                } else {
                    String content = String.format("自驾游%skm，%s车程", weekendSelfDrivingModel.distance,weekendSelfDrivingModel.driveTime);
                    holder.subtitleTv.setText(content);
                    holder.subtitleTv.setVisibility(View.VISIBLE);
                }

                bindPrice(holder.priceTv1,holder.priceTv2,holder.priceTv3,weekendSelfDrivingModel.priceDesc);
                ImageView imageView = holder.coverImage;
                String icon = weekendSelfDrivingModel.coverImage;
                imageView = ScheduleUtil.setDefaultBitmap(imageView, R.drawable.cts_image_load_failure);
                ScheduleUtil.loadImage(icon, imageView, ScheduleUtil.getFadeInDisplayImageOption());
            }

            return view;
        }

        // 一日游
        private View bindViewForDayTour(int position, View convertView, ViewGroup parent) {
            View view = null;
            DayTourViewHolder holder;
            if (convertView == null) {
                holder = new DayTourViewHolder();
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cts_weekend_listview_item, parent,
                        false);
                holder.titleTv = (TextView) view.findViewById(R.id.weekend_tilte_tv);
                holder.subtitleTv = (TextView) view.findViewById(R.id.weekend_subtilte_tv);
                holder.priceTv1 = (TextView) view.findViewById(R.id.weekend_price_1);
                holder.priceTv2 = (TextView) view.findViewById(R.id.weekend_price_2);
                holder.priceTv3 = (TextView) view.findViewById(R.id.weekend_price_3);
                holder.coverImage = (ImageView) view.findViewById(R.id.weekend_cover_iv);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (DayTourViewHolder) view.getTag();
            }
            ListItemEntry entry = getEntry(position);
            WeekendDayTourModel weekendDayTourModel = (WeekendDayTourModel) entry.dayTourModel;
            if (weekendDayTourModel != null) {
                ScheduleUtil.setGoneIfTextNone(holder.titleTv, weekendDayTourModel.title);
                // The subtitle needs only the departure city: for "X" it shows "X出发 一日游", and it
                // is hidden when the city is empty.
                if (TextUtils.isEmpty(weekendDayTourModel.departCityName)) {
                    holder.subtitleTv.setVisibility(View.GONE);
                } else {
                    String content = String.format("%s出发 一日游", weekendDayTourModel.departCityName);
                    holder.subtitleTv.setText(content);
                    holder.subtitleTv.setVisibility(View.VISIBLE);
                }
                bindPrice(holder.priceTv1,holder.priceTv2,holder.priceTv3,weekendDayTourModel.priceDesc);
                ImageView imageView = holder.coverImage;
                String icon = weekendDayTourModel.coverImage;
                imageView = ScheduleUtil.setDefaultBitmap(imageView, R.drawable.cts_image_load_failure);
                ScheduleUtil.loadImage(icon, imageView, ScheduleUtil.getFadeInDisplayImageOption());
            }

            return view;
        }
        //酒店
        private View bindViewForHotel(int position, View convertView, ViewGroup parent) {
            View view = null;
            HotelViewHolder holder;
            if (convertView == null) {
                holder = new HotelViewHolder();
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cts_weekend_listview_item, parent,
                        false);
                holder.titleTv = (TextView) view.findViewById(R.id.weekend_tilte_tv);
                holder.subtitleTv = (TextView) view.findViewById(R.id.weekend_subtilte_tv);
                holder.priceTv1 = (TextView) view.findViewById(R.id.weekend_price_1);
                holder.priceTv2 = (TextView) view.findViewById(R.id.weekend_price_2);
                holder.priceTv3 = (TextView) view.findViewById(R.id.weekend_price_3);
                holder.coverImage = (ImageView) view.findViewById(R.id.weekend_cover_iv);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (HotelViewHolder) view.getTag();
            }
            ListItemEntry entry = getEntry(position);
            WeekendHotelModel weekendHotelModel = (WeekendHotelModel) entry.hotelModel;
            if (weekendHotelModel != null) {
                // Hotel rows show the title and the hotel name as subtitle, each hidden when
                // empty.
                ScheduleUtil.setGoneIfTextNone(holder.titleTv, weekendHotelModel.title);
                ScheduleUtil.setGoneIfTextNone(holder.subtitleTv, weekendHotelModel.hotelName);
                bindPrice(holder.priceTv1,holder.priceTv2,holder.priceTv3,weekendHotelModel.priceDesc);
                ImageView imageView = holder.coverImage;
                String icon = weekendHotelModel.coverImage;
                imageView = ScheduleUtil.setDefaultBitmap(imageView, R.drawable.cts_image_load_failure);
                ScheduleUtil.loadImage(icon, imageView, ScheduleUtil.getFadeInDisplayImageOption());
            }

            return view;
        }

        /**
         * Splits a price description into a prefix, a number and a suffix across three views. For
         * "¥128起", priceNum is "128" and splitting on digit runs gives ["¥", "起"], so the views
         * show "¥", "128" and "起".
         */
        private void bindPrice(TextView tv1,TextView tv2,TextView tv3,String priceDesc) {
            if (tv1 == null || tv2 == null|| tv3 == null || TextUtils.isEmpty(priceDesc))
                return ;
            TLog.d("price-->" + priceDesc);
            // Strips every non-digit, so "12.5" becomes "125".
            String priceNum = priceDesc.replaceAll("\\D+", "");
            if (TextUtils.isEmpty(priceNum)) {
                // With no digits the whole description goes into the middle view, and the side
                // views are hidden. tv2 is made visible here.
                tv2.setText(priceDesc);
                tv2.setVisibility(View.VISIBLE);
                tv1.setVisibility(View.GONE);
                tv3.setVisibility(View.GONE);
            } else {
                tv2.setText(priceNum);
                TLog.d("priceNum-->" + priceNum);
                // The split must give exactly two parts, or all three views are hidden. "¥12.5起"
                // splits into three parts and "¥128" into one (Java drops trailing empty strings),
                // and both end up hidden. "128元" gives ["", "元"], so the first view is shown
                // empty.
                String[] lables = priceDesc.split("\\d+");
                boolean isSuccess = false;
                if (lables != null && lables.length == 2) {
                    tv1.setText(lables[0]);
                    tv3.setText(lables[1]);
                    TLog.d("lables-->" + lables[0] + " " + lables[1]);
                    isSuccess = true;
                }
                tv1.setVisibility(isSuccess ? View.VISIBLE : View.GONE);
                tv2.setVisibility(isSuccess ? View.VISIBLE : View.GONE);
                tv3.setVisibility(isSuccess ? View.VISIBLE : View.GONE);
            }
        }

        /**
         * Picks the model field that matches the entry's view type; returns null for an
         * out-of-range position.
         */
        public Object getModel(int position) {
            ListItemEntry entry = getEntry(position);
            Object model = null;
            if (entry != null) {
                if (entry.viewType == 1)
                    model = entry.activityModel;
                else if (entry.viewType == 3)
                    model = entry.dayTourModel;
                else if (entry.viewType == 2)
                    model = entry.selfDrivingModel;
                else if(entry.viewType == 4) {
                    model = entry.hotelModel;
                }
            }
            return model;
        }

        /**
         * Copies into the adapter's own list. newItems must not be null, since addAll would throw.
         */
        public void setItems(List<ListItemEntry> newItems) {
            if (items == null)
                items = new ArrayList<ListItemEntry>();
            items.clear();
            items.addAll(newItems);
            notifyDataSetChanged();
        }
        
        /**
         * Caches the view lookups for one activity row; it has a second title view that the other
         * holders lack.
         */
        class ActivityViewHolder{
            TextView titleTv;
            TextView titleTv2;
            TextView subtitleTv;
            TextView priceTv1;
            TextView priceTv2;
            TextView priceTv3;
            ImageView coverImage;
        }
        
        /**
         * Cached views for a self-driving row.
         */
        class SelfDrivingViewHolder{
            TextView titleTv;
            TextView subtitleTv;
            TextView priceTv1;
            TextView priceTv2;
            TextView priceTv3;
            ImageView coverImage;
        }
        
        /**
         * Cached views for a day-tour row.
         */
        class DayTourViewHolder{
            TextView titleTv;
            TextView subtitleTv;
            TextView priceTv1;
            TextView priceTv2;
            TextView priceTv3;
            ImageView coverImage;
        }
        /**
         * Cached views for a hotel row.
         */
        class HotelViewHolder{
            TextView titleTv;
            TextView subtitleTv;
            TextView priceTv1;
            TextView priceTv2;
            TextView priceTv3;
            ImageView coverImage;
        }
        
        /**
         * One row of the merged list. Exactly one of the four model arguments is meant to be
         * non-null. If several are non-null, all are stored, but the last one checked sets
         * viewType and sortNo.
         */
        class ListItemEntry<A, S, D, H> {

            int viewType;
            A activityModel;
            S selfDrivingModel;
            D dayTourModel;
            H hotelModel;
            /**
             * Set from the model's own sortNo only when the model is of the expected class;
             * otherwise it stays 0 and the row sorts with other 0 entries.
             */
            int sortNo;

            public ListItemEntry(A activityModel, S selfDrivingModel, D dayTourModel, H hotelModel) {
                if (activityModel != null) {
                    viewType = 1;
                    this.activityModel = activityModel;
                    if (activityModel instanceof WeekendActivityModel)
                        sortNo = ((WeekendActivityModel) activityModel).sortNo;
                }

                if (selfDrivingModel != null) {
                    viewType = 2;
                    this.selfDrivingModel = selfDrivingModel;
                    if (selfDrivingModel instanceof WeekendSelfDrivingModel)
                        sortNo = ((WeekendSelfDrivingModel) selfDrivingModel).sortNo;
                }

                if (dayTourModel != null) {
                    viewType = 3;
                    this.dayTourModel = dayTourModel;
                    if (dayTourModel instanceof WeekendDayTourModel)
                        sortNo = ((WeekendDayTourModel) dayTourModel).sortNo;
                }

                if (hotelModel != null) {
                    viewType = 4;
                    this.hotelModel = hotelModel;
                    if (hotelModel instanceof WeekendHotelModel)
                        sortNo = ((WeekendHotelModel) hotelModel).sortNo;
                }
            }

        }

    }

    public static ScheduleWeekendListFragment returnInstance() {
        // May be null before the first launch or after an animated dismiss.
        return weekendFragment;
    }

    public static void launch(WeekendTravelSummaryModel summaryModel,int cityId, FragmentActivity act, int fragmentId) {
        // A live instance is dismissed first. It is not set to null, so the same object is reused
        // and shown again with new arguments.
        if (weekendFragment != null) {
            weekendFragment.dismissSelf();
        }
        if (weekendFragment == null) {
            weekendFragment = new ScheduleWeekendListFragment();
        }
        // An existing bundle is reused and overwritten, so setArguments is only called on an
        // instance that has no arguments yet.
        Bundle args = weekendFragment.getArguments();
        if (args == null) {
            args = new Bundle();
            weekendFragment.setArguments(args);
        }
        args.putSerializable(ID, summaryModel);
        args.putInt(CityID,cityId);
        try {
            FragmentManager fm = act.getSupportFragmentManager();
            ScheduleFragmentManager.showFragment(fm, weekendFragment, TAG, fragmentId);
            // Runs the transaction at once, so the fragment is attached before launch returns; any
            // exception here is dropped.
            fm.executePendingTransactions();
        } catch (Exception e) {

        }
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // When this page goes away, the main schedule fragment is looked up by its tag and logs
        // its page code again, so page tracking returns to it.
        FragmentManager fm = getFragmentManager();
        if (fm != null) {
            Fragment fragmentMain = fm.findFragmentByTag("TravelScheduleFragment");
            if(fragmentMain != null && fragmentMain instanceof ScheduleMainFragment){
                ((ScheduleMainFragment) fragmentMain).logPage(((ScheduleMainFragment) fragmentMain).PageCode);
            }
        }
    }
}
