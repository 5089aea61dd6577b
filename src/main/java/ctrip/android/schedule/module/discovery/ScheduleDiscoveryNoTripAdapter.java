/*
 * Drives the no-trip screen. Besides discovery cards, it renders an entrance header, a divider, a
 * full-height loading or error row and an empty row, all as LoadingItemModel rows told apart by
 * first, with second holding a sub-state. Every make method builds a whole row list for one screen
 * state, with the entrance row first and a divider second. getItemViewType maps each row to one of
 * 15 types, getRowView dispatches on the same checks, and anything unmatched goes to the empty
 * row. cardController supplies the height that stretches the loading and empty rows, and it is
 * reset when the loading row's retry is tapped.
 */
package ctrip.android.schedule.module.discovery;

import ctrip.android.schedule.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import ctrip.android.schedule.business.generate.model.DiscoveryItemInformationModel;
import ctrip.android.schedule.card.CardItemView;
import ctrip.android.schedule.common.CtsAppMgr;
import ctrip.android.schedule.common.CtsBusMgr;
import ctrip.android.schedule.common.CtsLocationMgr;
import ctrip.android.schedule.common.model.LoadingItemModel;
import ctrip.android.schedule.util.CtsActionLogUtil;
import ctrip.android.schedule.util.CtsLog;
import ctrip.android.schedule.util.CtsStatusSysMgr;
import ctrip.android.schedule.util.ScheduleUtilV2;

import java.util.ArrayList;
import java.util.List;

public class ScheduleDiscoveryNoTripAdapter extends ScheduleDiscoveryBaseAdapter {

    /**
     * Log tag for the CtsLog calls that trace which row builder runs.
     */
    String tag = ScheduleDiscoveryNoTripAdapter.class.getSimpleName();
    /**
     * Entrance sub-states held in second; 3 and 4 both hide the login area and show the
     * pull-refresh hint, and they differ only in the hint's text.
     */
    public static final int SUBTYPE_ENTRANCE_LOADING = 1;
    public static final int SUBTYPE_ENTRANCE_FAILURE = 2;
    public static final int SUBTYPE_ENTRANCE_CARD_LOADING = 3;
    public static final int SUBTYPE_ENTRANCE_DIS_LOAIDING = 4;

    /**
     * The sub-state numbers repeat across row kinds (1 is both entrance loading and discovery
     * loading), so second only has meaning together with first.
     */
    public static final int SUBTYPE_DISCOVERY_LOADING = 1;
    public static final int SUBTYPE_DISCOVERY_ERROR = 2;

    /**
     * Divider sub-states: white is used by makeNoTripList and the pull list, gray by the entrance
     * loading, entrance failure and discovery loading or error lists.
     */
    public static final int SUBTYPE_DIVIDER_WHITE = 3;
    public static final int SUBTYPE_DIVIDER_GRAY = 4;


    /**
     * Row kinds for LoadingItemModel.first, also reused as view type numbers; no row here is
     * created with TYPE_NO_TRIP_ITEM, and 13 is only reported for discovery cards with an unknown
     * moduleType.
     */
    public static final int TYPE_LOADDING_DISCOVERY = 10;
    public static final int TYPE_ENTRANCE = 11;
    public static final int TYPE_LINE_DIVIDER = 12;
    public static final int TYPE_NO_TRIP_ITEM = 13;
    public static final int TYPE_EMPTY_ITEM = 14;

    /**
     * Provides the available height for the full-height rows and receives reset() from the loading
     * row's retry.
     */
    private CardItemView cardController;

    public ScheduleDiscoveryNoTripAdapter(LayoutInflater inflater, CardItemView cardController, boolean isLoading) {
        this.inflater = inflater;
        this.isLoading = isLoading;
        this.cardController = cardController;
    }


    @Override
    public int getViewTypeCount() {
        // Types run from 0 to 14, so the count is 15.
        return 15;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: an entrance row gives 11, an empty row 14 and a discovery loading row 10; a
        // divider row matches no check here and reaches the final return of 12.
        Object object = getItem(position);
        if (object instanceof LoadingItemModel) {
            if (((LoadingItemModel) object).first == TYPE_ENTRANCE) {
                return 11;
            } else if (((LoadingItemModel) object).first == TYPE_EMPTY_ITEM) {
                return 14;
            } else if (((LoadingItemModel) object).first == TYPE_LOADDING_DISCOVERY) {
                return 10;
            }
        } else if (object instanceof DiscoveryItemInformationModel) {
            DiscoveryItemInformationModel item = (DiscoveryItemInformationModel) object;
            int moduleType = item.moduleType;
            // Same moduleType grouping as the has-trip adapter, including the 405 split on
            // activityModel.type; only the fallback for unknown codes differs, 13 instead of 11.
            if (moduleType == 101
                    || moduleType == 102
                    || moduleType == 103
                    || moduleType == 104
                    || moduleType == 105
                    || moduleType == 107
                    || moduleType == 501
                    || moduleType == 502) {
                return 0;
            } else if (moduleType == 301
                    || moduleType == 307
                    || moduleType == 302
                    || moduleType == 303
                    || moduleType == 309
                    || moduleType == 310
                    || moduleType == 311
                    || moduleType == 312) {
                return 1;
            }else if (moduleType == 201 || moduleType == 202) {
                return 8;
            }
            else if (moduleType == 304
                    || moduleType == 305
                    || moduleType == 306
                    || moduleType == 402
                    || moduleType == 403
                    || moduleType == 204
                    || (moduleType == 405 && (0 == item.activityModel.type))
                    || moduleType == 203) {
                return 2;
            } else if (moduleType == 405 && (1 == item.activityModel.type)) {
                return 9;
            }
            else if (moduleType == 106) {
                return 3;
            } else if (moduleType == 401) {
                return 4;
            } else if (moduleType == 404) {
                return 5;
            }else if (moduleType==308) {
                return 6;
            }else if (moduleType == 802) {
                return 7;
            }
            else{//这个线是异常的 为了走不到view那
                return 13;
            }

        }
        // Divider rows and any other object report 12; discovery loading rows report 10.
        return 12;
    }

    @Override
    protected View getRowView(int position, View convertView, ViewGroup parent) {

        Object object = getItem(position);
        // A reused row can come back INVISIBLE, so it is made visible before rebinding.
        if (convertView != null && convertView.getVisibility() == View.INVISIBLE) {
            convertView.setVisibility(View.VISIBLE);
        }
        // An empty row (first 14) matches none of these checks and, like a discovery card of type
        // 13, ends at getEmptyItemView below.
        if (object instanceof LoadingItemModel) {
            if (((LoadingItemModel) object).first == TYPE_ENTRANCE) {
                CtsLog.d(tag, "getEntranceView");
                return getEntranceView(convertView, (LoadingItemModel) object, position);
            } else if (((LoadingItemModel) object).first == TYPE_LINE_DIVIDER) {
                CtsLog.d(tag, "getLineDividerView");
                return getLineDividerView(convertView, position);
            } else if (((LoadingItemModel) object).first == TYPE_LOADDING_DISCOVERY) {
                CtsLog.d(tag, "getDiscoveryLoadingView");
                return getLoadingView(convertView, position);
            }
        } else if (object instanceof DiscoveryItemInformationModel) {
            // The type is recomputed so the binder always matches the type used to pick
            // convertView.
            switch (getItemViewType(position)) {
                case 0:
                    return bindHeadlineItem(convertView, (DiscoveryItemInformationModel) object, position);
                case 1:
                    return bindSaleItem(convertView, (DiscoveryItemInformationModel) object, position);
                case 2:
                    return bindAroundDiscoveryItem(convertView, (DiscoveryItemInformationModel) object, position);
                case 8:
                    return bindNearbySpecialItem(convertView, (DiscoveryItemInformationModel) object, position);
                case 3:
                    return bindBeautyTravelItem(convertView, (DiscoveryItemInformationModel) object, position);
                case 4:
                    return bindSeasonActivityItem(convertView, (DiscoveryItemInformationModel) object, position);
                case 5:
                    return bindBrowseHistoryItem(convertView, (DiscoveryItemInformationModel) object, position);
                case 6:
                    return bindTicketItem(convertView, (DiscoveryItemInformationModel) object, position);
                case 7:
                    return bindLiveStreamingItem(convertView, (DiscoveryItemInformationModel) object, position);
                case 9:
                    return bindAdVideoItem(convertView, (DiscoveryItemInformationModel) object, position);
                default:
                    break;
            }

        }
        // Empty rows and unknown cards share this layout even though they report types 14 and 13,
        // so each type keeps its own pool of recycled views.
        return getEmptyItemView(convertView, position);
    }

    /**
     * Builds the entrance header; model must be non-null because second is read directly. Alpha,
     * text, visibility and click listeners are all set again on each call, because a recycled view
     * keeps whatever an earlier row set.
     */
    private View getEntranceView(View view, LoadingItemModel model, int position) {

        if (view == null) {
            view = inflater.inflate(R.layout.cts_no_trip_entrance_item, null);
        }
        view.setClickable(true);

        TextView loginView = (TextView) view.findViewById(R.id.cts_no_trip_login);
        TextView tvLogin = (TextView) view.findViewById(R.id.ctsNoTripLoginTv);
        View layoutView = view.findViewById(R.id.ctsNotripAddView);

        View alreadyView = view.findViewById(R.id.cts_no_trip_already_login);
        View progressView = view.findViewById(R.id.cts_loading_retry_layout);
        View loadingLayout = progressView.findViewById(R.id.cts_loading_layout);
        View retryLayout = progressView.findViewById(R.id.cts_retry_layout);
        TextView retryText = (TextView) view.findViewById(R.id.cts_pull_loading);
        View retryView = view.findViewById(R.id.pull_loading_rv);
        // Default state: the pull hint is transparent and the login views are opaque; only the
        // sub-state 3 and 4 branch makes the hint visible.
        retryView.setAlpha(0);
        loginView.setAlpha(1);
        tvLogin.setAlpha(1);
        alreadyView.setAlpha(1);
        retryText.setText(view.getResources().getString(R.string.cts_notrip_card_refresh_str));

        // Sub-state 1 shows the spinner inside the progress container, 2 swaps it for the retry
        // layout, 3 and 4 hide the whole area and show the hint, and anything else, such as the
        // idle -1, shows login or logged-in content.
        if (model.second == SUBTYPE_ENTRANCE_LOADING) {
            CtsLog.d(tag, "SUBTYPE_ENTRANCE_LOADING");
            progressView.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.VISIBLE);
            retryLayout.setVisibility(View.GONE);
            loginView.setVisibility(View.INVISIBLE);
            tvLogin.setVisibility(View.INVISIBLE);
            alreadyView.setVisibility(View.GONE);
        } else if (model.second == SUBTYPE_ENTRANCE_FAILURE) {
            CtsLog.d(tag, "SUBTYPE_ENTRANCE_FAILURE");
            progressView.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.GONE);
            retryLayout.setVisibility(View.VISIBLE);
            loginView.setVisibility(View.INVISIBLE);
            tvLogin.setVisibility(View.INVISIBLE);
            alreadyView.setVisibility(View.GONE);
        } else if (model.second == SUBTYPE_ENTRANCE_CARD_LOADING || model.second == SUBTYPE_ENTRANCE_DIS_LOAIDING) {
            CtsLog.d(tag, "SUBTYPE_ENTRANCE_CARD_LOADING || SUBTYPE_ENTRANCE_DIS_LOAIDING");
            progressView.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.GONE);
            retryLayout.setVisibility(View.GONE);
            loginView.setVisibility(View.GONE);
            tvLogin.setVisibility(View.GONE);
            alreadyView.setVisibility(View.GONE);
            retryView.setAlpha(1);
            if(model.second == SUBTYPE_ENTRANCE_CARD_LOADING){
                retryText.setText(view.getResources().getString(R.string.cts_notrip_card_refresh_str));
            }else{
                retryText.setText(view.getResources().getString(R.string.cts_notrip_dis_refresh_str));
            }
        } else {
            CtsLog.d(tag, "else");
            progressView.setVisibility(View.GONE);
            // Login state is read on every bind, so a rebind after logging in switches from the
            // login prompt to the logged-in view.
            if (!CtsStatusSysMgr.isLogin()) {
                loginView.setVisibility(View.VISIBLE);
                tvLogin.setVisibility(View.VISIBLE);
                retryText.setText(view.getResources().getString(R.string.cts_notrip_dis_refresh_str));
                alreadyView.setVisibility(View.GONE);
            } else {
                loginView.setVisibility(View.GONE);
                tvLogin.setVisibility(View.GONE);
                alreadyView.setVisibility(View.VISIBLE);
            }

        }
        // Listeners are replaced on every bind; login and retry taps are forwarded to the
        // inherited onClickListener, and they do nothing while it is null.
        loginView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onClick(v);
                }
            }
        });
        retryLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onClick(v);
                }
            }
        });

        // Tapping the add area logs a click code, starts locating with permissions and opens the
        // add-card page, both on the current activity, passing 0L.
        layoutView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CtsActionLogUtil.logCode("c_add_card_1");
                CtsLocationMgr.INSTANCE.startLocatingByPermissions(CtsAppMgr.getApp().getCurrentActivity());
                CtsBusMgr.gotoAddCardPage(CtsAppMgr.getApp().getCurrentActivity(),0L);
            }
        });
        return view;
    }

    private View getLoadingView(View view, int position) {
        if (view == null) {
            view = inflater.inflate(R.layout.cts_no_trip_loading, null);
        }
        // Stretches the inner layout to full width (-1 is MATCH_PARENT) and the computed height;
        // the cast requires its parent in the layout to be a LinearLayout.
        View listview = view.findViewById(R.id.loading_lv);
        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) listview.getLayoutParams();
        param.width = -1;
        param.height = getLoadingHeight();
        listview.setLayoutParams(param);
        View progressView = view.findViewById(R.id.cts_loading_gif);
        View failureView = view.findViewById(R.id.cts_retry_lv);
        Object item = getItem(position);
        // second 1 shows the spinner; any other second shows the retry area.
        if (item instanceof LoadingItemModel) {
            if (((LoadingItemModel) item).first == TYPE_LOADDING_DISCOVERY) {
                if (((LoadingItemModel) item).second == SUBTYPE_DISCOVERY_LOADING) {
                    progressView.setVisibility(View.VISIBLE);
                    failureView.setVisibility(View.GONE);
                } else {
                    progressView.setVisibility(View.GONE);
                    failureView.setVisibility(View.VISIBLE);
                }
            }
        }

        // Retry asks cardController to reset instead of going through onClickListener.
        view.findViewById(R.id.cts_retry_lv).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                cardController.reset();
            }
        });

        return view;
    }

    /**
     * The entrance row carries the caller's sub-state, followed by a white divider and the given
     * items; a null list adds nothing, and unlike makeNoTripList no empty row is added for empty
     * data.
     */
    public List makeNoTripPullWithEntranceLoading(int subtype, List data) {
        List list = new ArrayList();
        list.add(createEntranceItemWithSubtype(subtype));
        list.add(createLineDividerItem(SUBTYPE_DIVIDER_WHITE));
        list.addAll(copyList(data));
        return list;
    }

    /**
     * The empty row fills the space below the header while the entrance is loading.
     */
    public List makeNoTripListWithEntranceLoading() {
        List data = new ArrayList<>();
        data.add(createEntranceLoadingItem());
        data.add(createLineDividerItem(SUBTYPE_DIVIDER_GRAY));
        data.add(createEmptyItem());
        return data;
    }

    /**
     * Same shape as the loading list but with a failed entrance; isEntranceItemFaile recognises
     * this list by its first row.
     */
    public List makeNoTripListWithEntranceFailure() {
        List data = new ArrayList<>();
        data.add(createEntranceFailureItem());
        data.add(createLineDividerItem(SUBTYPE_DIVIDER_GRAY));
        data.add(createEmptyItem());
        return data;
    }

    /**
     * An idle entrance above a full-height discovery spinner.
     */
    public List makeNoTripListWithDiscoveryLoading() {
        List data = new ArrayList<>();
        data.add(createEntranceIdleItem());
        data.add(createLineDividerItem(SUBTYPE_DIVIDER_GRAY));
        data.add(createDiscoveryLoadingItem(SUBTYPE_DISCOVERY_LOADING));
        return data;
    }

    /**
     * Same as the discovery loading list, except the last row shows the retry area.
     */
    public List makeNoTripListWithDiscoveryError() {
        List data = new ArrayList<>();
        data.add(createEntranceIdleItem());
        data.add(createLineDividerItem(SUBTYPE_DIVIDER_GRAY));
        data.add(createDiscoveryLoadingItem(SUBTYPE_DISCOVERY_ERROR));
        return data;
    }

    /**
     * A null or empty origin gives three rows ending in the empty row; otherwise origin's items
     * follow the divider, e.g. two cards give four rows.
     */
    public List makeNoTripList(List origin) {
        List data = new ArrayList<>();
        data.add(createEntranceIdleItem());
        data.add(createLineDividerItem(SUBTYPE_DIVIDER_WHITE));
        if (origin == null || origin.isEmpty()) {
            data.add(createEmptyItem());
        } else {
            data.addAll(copyList(origin));
        }
        return data;
    }

    /**
     * Looks only at position 0, where every make method puts the entrance row; an empty adapter
     * returns false.
     */
    public boolean isEntranceItemFaile() {
        boolean isFaile = false;
        Object item = null;
        if (getCount() > 0) {
            item = getItem(0);
        }
        if (item != null && item instanceof LoadingItemModel) {
            if (((LoadingItemModel) item).first == TYPE_ENTRANCE && ((LoadingItemModel) item).second == SUBTYPE_ENTRANCE_FAILURE) {
                isFaile = true;
            }
        }
        return isFaile;
    }

    private LoadingItemModel createEntranceIdleItem() {
        LoadingItemModel model = new LoadingItemModel();
        model.first = TYPE_ENTRANCE;
        // -1 matches no entrance sub-state, so getEntranceView takes the login-dependent branch.
        model.second = -1;
        return model;
    }

    private LoadingItemModel createEntranceLoadingItem() {
        LoadingItemModel model = new LoadingItemModel();
        model.first = TYPE_ENTRANCE;
        model.second = SUBTYPE_ENTRANCE_LOADING;
        return model;
    }

    private LoadingItemModel createEntranceFailureItem() {
        LoadingItemModel model = new LoadingItemModel();
        model.first = TYPE_ENTRANCE;
        model.second = SUBTYPE_ENTRANCE_FAILURE;
        return model;
    }

    private LoadingItemModel createEntranceItemWithSubtype(int subtype) {
        LoadingItemModel model = new LoadingItemModel();
        model.first = TYPE_ENTRANCE;
        model.second = subtype;
        return model;
    }

    /**
     * Shallow copy; null gives an empty list.
     */
    private List copyList(List origin) {
        List mCopy = new ArrayList();
        if (origin != null) {
            mCopy.addAll(origin);
        }
        return mCopy;
    }

    private LoadingItemModel createLineDividerItem(int subtype) {
        LoadingItemModel model = new LoadingItemModel();
        model.first = TYPE_LINE_DIVIDER;
        model.second = subtype;
        return model;
    }

    private LoadingItemModel createDiscoveryLoadingItem(int subtype) {
        LoadingItemModel model = new LoadingItemModel();
        model.first = TYPE_LOADDING_DISCOVERY;
        model.second = subtype;
        return model;
    }

    private LoadingItemModel createEmptyItem() {
        LoadingItemModel model = new LoadingItemModel();
        // second is left unset, and getEmptyItemView never reads it.
        model.first = TYPE_EMPTY_ITEM;
        return model;
    }

    private View getLineDividerView(View convertView, int position) {
        View view = convertView;
        // The divider is inflated once and reused as is, because the divider view binds no data.
        if (view == null) {
            view = inflater.inflate(R.layout.cts_no_trip_arc_item, null);
        }
        return view;
    }


    private View getEmptyItemView(View convertView, int position) {
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.cts_no_trip_end_item, null);
        }
        // Gives the empty area the same height as the loading row.
        View listview = view.findViewById(R.id.empty_lv);
        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) listview.getLayoutParams();
        param.width = -1;
        param.height = getLoadingHeight();
        listview.setLayoutParams(param);
        return view;
    }

    // Space left below the 508dp header area, but never less than 52dp
    private int getLoadingHeight() {
        // Example: if dip2px(508) gives 1524 and dip2px(52) gives 156, a getLayoutRes of 1920
        // yields 396, while 1600 yields 76 and is raised to 156; a negative difference is raised
        // the same way.
        int height = 0;
        int minHeight = ScheduleUtilV2.dip2px(52);
        int emptyHeight = cardController.getLayoutRes() - ScheduleUtilV2.dip2px(508 );
        if (emptyHeight >= minHeight) {
            height = emptyHeight;
        } else {
            height = minHeight;
        }
        return height;
    }
    @Override
    protected View bindAdVideoItem(View view, DiscoveryItemInformationModel data, int position) {
        // Logs its own trace key, not the has-trip adapter's, each time an ad video row is bound,
        // then defers to the base binding.
        CtsActionLogUtil.logTrace("o_empty_explore_activity_display",null);
        return super.bindAdVideoItem(view, data, position);
    }
}
