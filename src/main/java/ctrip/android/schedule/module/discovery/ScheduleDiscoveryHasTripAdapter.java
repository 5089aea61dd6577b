/*
 * Adapts a mixed list of discovery cards and paging rows for a list view. getItemViewType turns
 * each item into one of twelve view types, and getRowView dispatches on the same checks either to
 * a bind method of the base adapter or to a local builder for the next-page and end rows.
 * LoadingItemModel rows are told apart by their first field, and discovery cards by moduleType.
 * makeNoTripList only copies the given items into a fresh list and adds no extra rows.
 */
package ctrip.android.schedule.module.discovery;

import ctrip.android.schedule.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ctrip.android.schedule.business.generate.model.DiscoveryItemInformationModel;
import ctrip.android.schedule.common.model.LoadingItemModel;
import ctrip.android.schedule.util.CtsActionLogUtil;

import java.util.ArrayList;
import java.util.List;

public class ScheduleDiscoveryHasTripAdapter extends ScheduleDiscoveryBaseAdapter {
    /**
     * Values for LoadingItemModel.second on a next-page row; getNextItemView shows the spinner for
     * 5 and the error text for any other value.
     */
    public static final int SUBTYPE_NEXT_LOADING = 5;
    public static final int SUBTYPE_NEXT_ERROR = 6;

    /**
     * Values for LoadingItemModel.first; they are also returned directly as view types, so they
     * must stay below getViewTypeCount.
     */
    public static final int TYPE_NEXT_ITEM = 10;
    public static final int TYPE_END_ITEM = 11;

    /**
     * Both values go into fields inherited from the base adapter; inflater is used here to inflate
     * the next-page and end rows.
     */
    public ScheduleDiscoveryHasTripAdapter(LayoutInflater inflater, boolean isLoading) {
        this.inflater = inflater;
        this.isLoading = isLoading;
    }

    @Override
    public int getViewTypeCount() {
        // getItemViewType returns values 0 through 11, so the count is 12; Android requires every
        // reported type to lie in [0, count).
        return 12;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: a discovery card with moduleType 302 gives 1, and getRowView binds it with
        // bindSaleItem; a LoadingItemModel whose first is neither 10 nor 11 falls through to the
        // final return of 11.
        Object object = getItem(position);
        if (object instanceof LoadingItemModel) {
            if (((LoadingItemModel) object).first == TYPE_NEXT_ITEM) {
                return TYPE_NEXT_ITEM;
            } else if (((LoadingItemModel) object).first == TYPE_END_ITEM) {
                return 11 ;
            }
        } else if (object instanceof DiscoveryItemInformationModel) {
            DiscoveryItemInformationModel item = (DiscoveryItemInformationModel) object;
            int moduleType = item.moduleType;
            // moduleType 405 is the only code split by a second field: activityModel.type 0 lands
            // in type 2, 1 in type 9, and any other value drops to the last else and gets 11.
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
            } else if (moduleType == 201 || moduleType == 202) {
                return 8;
            }else if (moduleType == 304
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
            }else{//这个线是异常的 为了走不到view那
                return 11;
            }

        }
        return 11;
    }

    @Override
    protected View getRowView(int position, View convertView, ViewGroup parent) {

        Object object = getItem(position);
        // When no branch matches, the recycled view passes through unchanged, e.g. for a discovery
        // card whose type is 11 and hits the default case.
        View view = convertView;
        if (object instanceof LoadingItemModel) {
            if (((LoadingItemModel) object).first == TYPE_NEXT_ITEM) {
                view = getNextItemView(view, (LoadingItemModel) object, position);
            } else if (((LoadingItemModel) object).first == TYPE_END_ITEM) {
                view = getEndItemView(view, position);
            }
        } else if (object instanceof DiscoveryItemInformationModel) {
            // The type is recomputed, so the binder chosen here always agrees with the type used
            // to pick convertView.
            switch (getItemViewType(position)) {
                case 0:
                    view = bindHeadlineItem(view, (DiscoveryItemInformationModel) object, position);
                    break;
                case 1:
                    view = bindSaleItem(view, (DiscoveryItemInformationModel) object, position);
                    break;
                case 2:
                    view = bindAroundDiscoveryItem(view, (DiscoveryItemInformationModel) object, position);
                    break;
                case 8:
                    view = bindNearbySpecialItem(view, (DiscoveryItemInformationModel) object, position);
                    break;
                case 3:
                    view = bindBeautyTravelItem(view, (DiscoveryItemInformationModel) object, position);
                    break;
                case 4:
                    view = bindSeasonActivityItem(view, (DiscoveryItemInformationModel) object, position);
                    break;
                case 5:
                    view = bindBrowseHistoryItem(view, (DiscoveryItemInformationModel) object, position);
                    break;
                case 6:
                    view = bindTicketItem(view, (DiscoveryItemInformationModel) object, position);
                    break;
                case 7:
                    view = bindLiveStreamingItem(view, (DiscoveryItemInformationModel) object, position);
                    break;
                case 9:
                    view = bindAdVideoItem(view, (DiscoveryItemInformationModel) object, position);
                    break;
                default:
                    break;
            }

        }

        return view;
    }
    @Override
    protected View bindAdVideoItem(View view, DiscoveryItemInformationModel data, int position) {
        // Logs a display trace each time an ad video row is bound, including rebinds while
        // scrolling, before the base binding runs.
        CtsActionLogUtil.logTrace("o_topbar_explore_activity_display",null);

        return super.bindAdVideoItem(view, data, position);
    }

    private View getNextItemView(View view, LoadingItemModel model, int position) {
        if (view == null) {
            view = inflater.inflate(R.layout.cts_no_trip_next_item, null);
        }
        View progressView = view.findViewById(R.id.cts_next_loading_gif);

        View errorView = view.findViewById(R.id.next_error_tv);

        Object item = getItem(position);
        // Both indicators are hidden first so a reused row never keeps the state of an earlier
        // bind.
        progressView.setVisibility(View.INVISIBLE);
        errorView.setVisibility(View.INVISIBLE);

        // item is the same object getRowView passed in as model; second 5 shows the spinner, and
        // any other value shows the error text.
        if (model != null && ((LoadingItemModel) item).first == TYPE_NEXT_ITEM) {
            if (model.second == SUBTYPE_NEXT_LOADING) {
                progressView.setVisibility(View.VISIBLE);
                errorView.setVisibility(View.INVISIBLE);
            } else {
                progressView.setVisibility(View.INVISIBLE);
                errorView.setVisibility(View.VISIBLE);
            }

        }

        return view;
    }

    private View getEndItemView(View view, int position) {
        if (view == null) {
            view = inflater.inflate(R.layout.cts_no_trip_end_item, null);
        }
        return view;
    }

    /**
     * Shallow copy into a new ArrayList; a null origin yields an empty list.
     */
    private List copyList(List origin) {
        List mCopy = new ArrayList();
        if (origin != null) {
            mCopy.addAll(origin);
        }
        return mCopy;
    }

    /**
     * Returns a new list holding origin's elements, so later changes to origin do not alter it; a
     * null origin gives an empty list.
     */
    public List makeNoTripList(List origin) {
        List data = new ArrayList<>();
        data.addAll(copyList(origin));
        return data;
    }


}
