/*
 * Builds a card list made of an entrance header row, a divider, and below them discovery items, a
 * spacer, or a loading or retry row. Rows are RangeInfo markers, where start picks the kind of row
 * and end its state, mixed with DiscoveryItemInformationModel items drawn by builders inherited
 * from DiscoveryItemAdapter. The build*List methods assemble these lists for each screen state,
 * and getItemViewType and getRowView turn each row into a view. cardHost supplies the container
 * height that sizes filler rows and receives discovery reload requests. Login and retry clicks go
 * to the inherited onClickListener.
 */
package ctrip.android.schedule.module.discovery;

import ctrip.android.schedule.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import ctrip.android.schedule.business.generate.model.DiscoveryItemInformationModel;
import ctrip.android.schedule.card.HeaderCallback;
import ctrip.android.schedule.common.CtsAppMgr;
import ctrip.android.schedule.common.CtsBusMgr;
import ctrip.android.schedule.common.CtsLocationMgr;
import ctrip.android.schedule.common.model.RangeInfo;
import ctrip.android.schedule.util.CtsActionLogUtil;
import ctrip.android.schedule.util.CtsLog;
import ctrip.android.schedule.util.CtsStatusSysMgr;
import ctrip.android.schedule.util.ScheduleUtilV2;

import java.util.ArrayList;
import java.util.List;

public class NoTripListAdapter extends DiscoveryItemAdapter {

    /**
     * Log tag for the CtsLog calls in getRowView and buildEntranceView.
     */
    String tag = NoTripListAdapter.class.getSimpleName();

    /**
     * Gives the container height to computeLoadingHeight and receives reloadDiscovery from the
     * retry row; it must not be null when those run.
     */
    private HeaderCallback cardHost;


    public NoTripListAdapter(LayoutInflater inflater, HeaderCallback cardHost, boolean isFooterEnabled) {
        super();
        this.inflater = inflater;
        this.isFooterEnabled = isFooterEnabled;
        this.cardHost = cardHost;
    }

    @Override
    public int getViewTypeCount() {
        // View types run 0 through 13, so the count is 14; a new type must stay below it.
        return 14;
    }

    // RangeInfo.start: 0 = entrance, 1 = divider, 3 = spacer, 11 = discovery loading
    @Override
    public int getItemViewType(int position) {
        // Entrance (start 0) maps to 0, spacer (start 3) maps to 3 and loading (start 11) maps to
        // 11. Every other RangeInfo, including divider 1, maps to 1. Known moduleTypes map to
        // 4–13, and an unknown moduleType maps to 2.
        Object object = getItem(position);
        if (object instanceof RangeInfo) {
            RangeInfo info = (RangeInfo) object;
            if (info.start == 0) {
                return 0;
            } else if (info.start == 3) {
                return 3;
            } else if (info.start == 11) {
                return 11;
            }
        } else if (object instanceof DiscoveryItemInformationModel) {
            DiscoveryItemInformationModel model = (DiscoveryItemInformationModel) object;
            switch (model.moduleType) {
                case 101:
                case 102:
                case 103:
                case 104:
                case 105:
                case 107:
                case 501:
                case 502:
                    return 4;

                case 301:
                case 302:
                case 303:
                case 307:
                case 309:
                case 310:
                case 311:
                case 312:
                    return 5;

                case 201:
                case 202:
                    return 13;

                case 203:
                case 204:
                case 304:
                case 305:
                case 306:
                case 402:
                case 403:
                case 405:
                    return 6;

                case 106:
                    return 7;
                case 401:
                    return 8;
                case 404:
                    return 9;
                case 308:
                    return 10;
                case 802:
                    return 12;

                default:
                    return 2;
            }
        }

        return 1;
    }

    @Override
    protected View getRowView(int position, View convertView, ViewGroup parent) {
        Object object = getItem(position);
        View view = convertView;
        // A recycled view may have been left INVISIBLE, so it is made visible again before
        // rebinding.
        if(view != null)
            if(view.getVisibility() == View.INVISIBLE)
                view.setVisibility(View.VISIBLE);
        if (object instanceof RangeInfo) {
            RangeInfo rangeInfo = (RangeInfo) object;
            // Each RangeInfo kind handled here returns at once; a spacer (start 3), any other
            // start and a model with an unknown moduleType all fall through to buildEmptyView.
            if (rangeInfo.start == 0) {
                CtsLog.d(tag, "getEntranceView");
                return buildEntranceView(view, rangeInfo, position);
            } else if (rangeInfo.start == 1) {
                CtsLog.d(tag, "getLineDividerView");
                return buildArcView(view, position);
            } else if (rangeInfo.start == 11) {
                CtsLog.d(tag, "getDiscoveryLoadingView");
                return buildLoadingView(view, position);
            }
        } else if (object instanceof DiscoveryItemInformationModel) {
            DiscoveryItemInformationModel model = (DiscoveryItemInformationModel) object;
            // The switch reuses getItemViewType, so its numbers must match; for example moduleType
            // 308 gives 10 and is drawn by getTicketView.
            int itemViewType = getItemViewType(position);
            switch (itemViewType) {
                case 4://旅行头条
                    return getHeadlineView(view, model, position);
                case 8://季节活动
                    return getSeasonActivityView(view, model, position);
                case 13://身边的好去处
                    return getNearbySpecialDiscoveryView(view, model, position);
                case 9://足迹
                    return getBrowseHistoryView(view, model, position);
                case 6://交友/结伴
                    return getAroundDiscoveryView(view, model, position);
                case 7://美图
                    return getBeautyTravelView(view, model, position);
                case 5://买买买
                    return getSaleView(view, model, position);
                case 10:
                    return getTicketView(view, model, position);
                case 12:
                    return getLiveStreamingView(view, model, position);

                default:
                    break;
            }
        }
        return buildEmptyView(view, position);
    }

    private View buildEntranceView(View convertView, RangeInfo rangeInfo, int position) {
        View v = convertView;
        if (v == null) {
            v = inflater.inflate(R.layout.cts_no_trip_entrance_item, null);
        }
        v.setClickable(true);
        final TextView loginTv = (TextView) v.findViewById(R.id.cts_no_trip_login);
        final TextView loginTipTv = (TextView) v.findViewById(R.id.ctsNoTripLoginTv);

        final View addView = v.findViewById(R.id.ctsNotripAddView);
        final View alreadyLoginTv = v.findViewById(R.id.cts_no_trip_already_login);

        final View loadingRetryLayout = v.findViewById(R.id.cts_loading_retry_layout);
        final View loadingLayout = loadingRetryLayout.findViewById(R.id.cts_loading_layout);
        final View retryLayout = loadingRetryLayout.findViewById(R.id.cts_retry_layout);

        final TextView pullLoading = (TextView) v.findViewById(R.id.cts_pull_loading);
        final View pullLoadingLayout = v.findViewById(R.id.pull_loading_rv);
        // Alpha and text are reset on every bind because a recycled row may still carry another
        // state; the pull-loading layout stays hidden unless end is 3 or 4.
        pullLoadingLayout.setAlpha(0.0f);

        loginTv.setAlpha(1);
        loginTipTv.setAlpha(1);
        alreadyLoginTv.setAlpha(1);

        pullLoading.setText(v.getResources().getString(R.string.cts_notrip_card_refresh_str));

        // end selects the state: 1 loading, 2 failure, 3 or 4 a pull-loading message, and any
        // other value, such as the -1 from newEntranceItem, the login or logged-in state.
        if (rangeInfo.end == 1) {
            CtsLog.d(tag, "SUBTYPE_ENTRANCE_LOADING");
            //正在加载行程状态
            loadingRetryLayout.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.VISIBLE);
            retryLayout.setVisibility(View.GONE);

            loginTv.setVisibility(View.INVISIBLE);
            loginTipTv.setVisibility(View.INVISIBLE);
            alreadyLoginTv.setVisibility(View.GONE);
        } else if (rangeInfo.end == 2) {
            CtsLog.d(tag, "SUBTYPE_ENTRANCE_FAILURE");
            //加载失败状态
            loadingRetryLayout.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.GONE);
            retryLayout.setVisibility(View.VISIBLE);

            loginTv.setVisibility(View.INVISIBLE);
            loginTipTv.setVisibility(View.INVISIBLE);
            alreadyLoginTv.setVisibility(View.GONE);

        } else if (rangeInfo.end == 3 || rangeInfo.end == 4) {
            CtsLog.d(tag, "SUBTYPE_ENTRANCE_CARD_LOADING || SUBTYPE_ENTRANCE_DIS_LOAIDING");
            //正在加载行程状态
            loadingRetryLayout.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.GONE);
            retryLayout.setVisibility(View.GONE);

            loginTv.setVisibility(View.GONE);
            loginTipTv.setVisibility(View.GONE);
            alreadyLoginTv.setVisibility(View.GONE);
            pullLoadingLayout.setAlpha(1);
            // end 3 keeps the card refresh text and end 4 switches to the discovery refresh text.
            if (rangeInfo.end == 3)
                pullLoading.setText(v.getResources().getString(R.string.cts_notrip_card_refresh_str));
            else
                pullLoading.setText(v.getResources().getString(R.string.cts_notrip_dis_refresh_str));
        }
        else {
            CtsLog.d(tag, "else");
            loadingRetryLayout.setVisibility(View.GONE);
            // Logged-out users see the login link and tip; logged-in users see only the logged-in
            // view, and the pull text stays the card refresh text set above.
            if (!CtsStatusSysMgr.isLogin()) {
                loginTv.setVisibility(View.VISIBLE);
                loginTipTv.setVisibility(View.VISIBLE);
                pullLoading.setText(v.getResources().getString(R.string.cts_notrip_dis_refresh_str));
                alreadyLoginTv.setVisibility(View.GONE);
            }
            else {
                loginTv.setVisibility(View.GONE);
                loginTipTv.setVisibility(View.GONE);
                alreadyLoginTv.setVisibility(View.VISIBLE);
            }
        }
        // Listeners are set again on every bind because the row is reused. Login and retry both
        // pass the clicked view to onClickListener, which can tell them apart by that view;
        // nothing happens while it is null.
        loginTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //启动登陆
                if (onClickListener != null)
                    onClickListener.onClick(v);
            }
        });
        retryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null)
                    onClickListener.onClick(v);
            }
        });
        addView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adding a card logs the action, starts locating through the permission flow, then
                // opens the add-card page passing 0L.
                CtsActionLogUtil.logCode("c_add_card_1");
                //启动创建卡片按钮
                CtsLocationMgr.INSTANCE.startLocatingByPermissions(CtsAppMgr.getApp().getCurrentActivity());
                CtsBusMgr.gotoAddCardPage(CtsAppMgr.getApp().getCurrentActivity(), 0L);
            }
        });
        return v;
    }

    private View buildLoadingView(View convertView, int position) {
        View view = convertView;
        if (view == null)
            view = inflater.inflate(R.layout.cts_no_trip_loading, null);

        View loadingView = view.findViewById(R.id.loading_lv);
        // The cast needs loading_lv to sit in a LinearLayout; width -1 is MATCH_PARENT and the
        // height comes from computeLoadingHeight.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) loadingView.getLayoutParams();
        params.width = -1;
        params.height = computeLoadingHeight();
        loadingView.setLayoutParams(params);

        View progressBar = view.findViewById(R.id.cts_loading_gif);
        View retryView = view.findViewById(R.id.cts_retry_lv);

        Object object = getItem(position);

        if (object instanceof RangeInfo &&
                ((RangeInfo) object).start == 11) {
            // end 1, set by buildLoadingFooterList, shows the progress bar; any other end, such as
            // 2 from buildErrorFooterList, shows the retry view.
            if (((RangeInfo) object).end == 1) {
                progressBar.setVisibility(View.VISIBLE);
                retryView.setVisibility(View.GONE);
            } else {
                progressBar.setVisibility(View.GONE);
                retryView.setVisibility(View.VISIBLE);
            }
        }
        view.findViewById(R.id.cts_retry_lv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //重新获取发现数据
                cardHost.reloadDiscovery();
            }
        });
        return view;
    }

    private View buildArcView(View convertView, int position) {
        View view = convertView;
        // The divider has nothing to bind, and its subtype in end is not read here.
        if (view == null)
            view = inflater.inflate(R.layout.cts_no_trip_arc_item, null);
        return view;
    }

    private View buildEmptyView(View convertView, int position) {
        View view = convertView;
        if (view == null)
            view = inflater.inflate(R.layout.cts_no_trip_end_item, null);

        // The filler takes the same computed height as the loading row, so it fills the space left
        // in the container.
        View emptyLView = view.findViewById(R.id.empty_lv);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) emptyLView.getLayoutParams();
        params.width = -1;
        params.height = computeLoadingHeight();
        emptyLView.setLayoutParams(params);
        return view;
    }

    private int computeLoadingHeight() {
        // Height is the container height less dip2px(508), but at least dip2px(52). If these give
        // 1016 and 104, an 1800 px container yields 784 and a 900 px one yields 104.
        int defaultValue = ScheduleUtilV2.dip2px(52.0f);
        int value = cardHost.getContainerHeight() - ScheduleUtilV2.dip2px(508.0f);
        return (value < defaultValue) ? defaultValue : value;
    }

    //创建卡片header信息
    public List buildListWithHeader(int entranceType, List items) {
        //创建卡片header信息
        List list = new ArrayList<>();
        //创建首部入口
        list.add(newEntranceItemOfType(entranceType));
        //创建无行程分割线数据
        list.add(newDividerItem(3));

        //卡片内容 关联页面
        list.addAll(copyList(items));

        // The entrance takes entranceType as its end, then divider 3, then a copy of items; unlike
        // buildCardList, null or empty items add no spacer.
        return list;
    }

    //创建卡片loading中界面数据源
    public List buildEntranceLoadingList() {
        // Entrance end 1 makes buildEntranceView show the loading layout, and the spacer is drawn
        // by buildEmptyView to fill the space below.
        List list = new ArrayList<>();
        //创建首部入口
        list.add(newEntranceLoadingItem());
        //创建无行程分割线数据
        list.add(newDividerItem(4));
        //无行程空内容占位ui
        list.add(newSpacerItem());
        return list;
    }

    //创建卡片加载失败界面数据源
    public List buildEntranceFailureList() {
        // Same shape as the loading list but with entrance end 2, which shows the retry layout and
        // makes isEntranceFailure return true.
        List list = new ArrayList<>();
        //创建首部入口
        list.add(newEntranceFailureItem());
        //创建无行程分割线数据
        list.add(newDividerItem(4));
        //无行程空内容占位ui
        list.add(newSpacerItem());
        return list;
    }

    //创建下拉加载界面中间数据（关联页面的加载状态）
    public List buildLoadingFooterList() {
        // A plain entrance with end -1 over a loading row with end 1, which buildLoadingView draws
        // as progress.
        List list = new ArrayList<>();
        //创建首部入口
        list.add(newEntranceItem());
        //创建无行程分割线数据
        list.add(newDividerItem(4));
        //关联页面加载中
        list.add(newLoadingItem(1));

        return list;
    }

    //创建下拉加载界面中间数据 （关联页面的加载失败）
    public List buildErrorFooterList() {
        // As the loading footer but with loading end 2, drawn as the retry view that calls
        // cardHost.reloadDiscovery.
        List list = new ArrayList<>();
        //创建首部入口
        list.add(newEntranceItem());
        //创建无行程分割线数据
        list.add(newDividerItem(4));
        //关联页面加载失败
        list.add(newLoadingItem(2));

        return list;
    }

    //创建卡片header信息 + 卡片内容 关联页面发现信息流
    public List buildCardList(List items) {
        //创建卡片header信息
        List list = new ArrayList<>();
        //创建首部入口
        list.add(newEntranceItem());
        //创建无行程分割线数据
        list.add(newDividerItem(3));
        // Null or empty items give a spacer instead, so the list always has at least three rows.
        if (items == null || items.isEmpty()) {
            //无行程空内容占位ui
            list.add(newSpacerItem());
        } else {
            //卡片关联页面内容
            list.addAll(copyList(items));
        }
        return list;
    }

    public boolean isEntranceFailure() {
        // Only the first row is checked, since each build*List method here puts the entrance
        // first; an empty adapter returns false.
        int count = getCount();
        Object object = null;
        if (count > 0) {
            object = getItem(0);
        }
        if (object != null && object instanceof RangeInfo) {
            RangeInfo rangeInfo = (RangeInfo) object;
            return rangeInfo.start == 0 &&
                    rangeInfo.end == 2;
        }
        return false;
    }

    /**
     * 入口数据首部添加占位数据对象
     *
     * @return
     */
    private RangeInfo newEntranceItem() {
        RangeInfo info = new RangeInfo();
        info.start = 0;
        // end -1 matches none of the states 1 to 4, so buildEntranceView shows the login or
        // logged-in state.
        info.end = -1;
        return info;
    }

    private RangeInfo newEntranceLoadingItem() {
        RangeInfo info = new RangeInfo();
        info.start = 0;
        info.end = 1;
        return info;
    }

    private RangeInfo newEntranceFailureItem() {
        RangeInfo info = new RangeInfo();
        info.start = 0;
        info.end = 2;
        return info;
    }

    private RangeInfo newEntranceItemOfType(int type) {
        RangeInfo info = new RangeInfo();
        info.start = 0;
        info.end = type;
        return info;
    }

    private List copyList(List list) {
        List newList = new ArrayList<>();
        // A null list gives an empty copy, and the copy keeps the caller's list apart from the
        // adapter's.
        if (list != null)
            newList.addAll(list);
        return newList;
    }

    private RangeInfo newDividerItem(int subType) {
        RangeInfo info = new RangeInfo();
        info.start = 1;
        // Dividers get subtype 3 in lists with content and 4 in loading, failure and footer lists;
        // getItemViewType maps all of them to 1.
        info.end = subType;
        return info;
    }

    private RangeInfo newLoadingItem(int type) {
        RangeInfo info = new RangeInfo();
        info.start = 11;
        info.end = type;
        return info;
    }

    private RangeInfo newSpacerItem() {
        RangeInfo info = new RangeInfo();
        info.start = 3;
        // Only start is set; getRowView draws this row through buildEmptyView.
        return info;
    }
}
