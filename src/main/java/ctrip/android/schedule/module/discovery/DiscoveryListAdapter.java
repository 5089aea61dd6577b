/*
 * Maps each row of the discovery list to one of eleven view types and builds its view. Rows are
 * either RangeInfo markers or DiscoveryItemInformationModel items. A marker with start 0 becomes
 * an entrance row whose progress or error state follows end, and a marker with start 1 becomes an
 * end row. Models are routed by moduleType through getItemViewType to the item builders inherited
 * from DiscoveryItemAdapter. getRowView asks getItemViewType again, so the two methods must agree
 * on the type numbers.
 */
package ctrip.android.schedule.module.discovery;

import ctrip.android.schedule.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ctrip.android.schedule.business.generate.model.DiscoveryItemInformationModel;
import ctrip.android.schedule.common.model.RangeInfo;

import java.util.ArrayList;
import java.util.List;

public class DiscoveryListAdapter extends DiscoveryItemAdapter {

    /**
     * Stores the inflater and footer flag in fields inherited from DiscoveryItemAdapter; the
     * builders below inflate with this inflater.
     */
    public DiscoveryListAdapter(LayoutInflater inflater, boolean isFooterEnabled) {
        super();
        this.inflater = inflater;
        this.isFooterEnabled = isFooterEnabled;
    }

    @Override
    public int getViewTypeCount() {
        // getItemViewType returns values 0 through 10, so the count is 11; a new type means
        // raising this, since ListView expects every type to be below the count.
        return 11;
    }

    // RangeInfo.start: 0 = entrance, 1 = end item
    @Override
    public int getItemViewType(int position) {
        // Several moduleType codes share one view type so rows with the same layout can recycle
        // each other's views; for example moduleType 309 gives 3, which getRowView draws with
        // getSaleView. A RangeInfo with a start other than 0 or 1, an unknown moduleType and any
        // other object all fall through to type 1.
        Object object = getItem(position);
        if (object instanceof RangeInfo) {
            RangeInfo info = (RangeInfo) object;
            if (info.start == 0) {
                return 0;
            } else if (info.start == 1) {
                return 1;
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
                    return 2;

                case 301:
                case 302:
                case 303:
                case 307:
                case 309:
                case 310:
                case 311:
                case 312:
                    return 3;

                case 201:
                case 202:
                    return 10;

                case 203:
                case 204:
                case 304:
                case 305:
                case 306:
                case 402:
                case 403:
                case 405:
                    return 4;

                case 106:
                    return 5;
                case 401:
                    return 6;
                case 404:
                    return 7;
                case 308:
                    return 8;
                case 802:
                    return 9;

                default:
                    break;
            }
        }
        return 1;
    }

    @Override
    protected View getRowView(int position, View convertView, ViewGroup parent) {
        Object object = getItem(position);
        // convertView is a recycled row of the same view type or null; the builders in this class
        // inflate only when it is null and otherwise rebind it.
        View view = convertView;
        if (object instanceof RangeInfo) {
            RangeInfo rangeInfo = (RangeInfo) object;
            if (rangeInfo.start == 0) {
                view = buildEntranceView(view, rangeInfo, position);
            } else if (rangeInfo.start == 1) {
                view = buildEndView(view, position);
            }
        } else if (object instanceof DiscoveryItemInformationModel) {
            DiscoveryItemInformationModel model = (DiscoveryItemInformationModel) object;
            int itemViewType = getItemViewType(position);
            switch (itemViewType) {
                case 2://旅行头条
                    view = getHeadlineView(view, model, position);
                    break;
                case 6://季节活动
                    view = getSeasonActivityView(view, model, position);
                    break;
                case 10://身边的好去处
                    view = getNearbySpecialDiscoveryView(view, model, position);
                    break;
                case 7://足迹
                    view = getBrowseHistoryView(view, model, position);
                    break;
                case 4://交友/结伴
                    view = getAroundDiscoveryView(view, model, position);
                    break;
                case 5://美图
                    view = getBeautyTravelView(view, model, position);
                    break;
                case 3://买买买
                    view = getSaleView(view, model, position);
                    break;
                case 8:
                    view = getTicketView(view, model, position);
                    break;
                case 9:
                    view = getLiveStreamingView(view, model, position);
                    break;

                default:
                    view = buildEndView(view, position);
                    break;
            }
        }

        return view;
    }

    private List toMutableList(List items) {
        List list = new ArrayList<>();
        if (items == null)
            return list;
        list.addAll(items);
        return list;
    }

    /**
     * Returns a new ArrayList with the items in order; a null list yields an empty one, so callers
     * need no null check and later changes to the result leave the caller's list alone.
     */
    public List copyItems(List items) {
        List list = new ArrayList<>();
        list.addAll(toMutableList(items));
        return list;
    }

    private View buildEntranceView(View convertView, RangeInfo rangeInfo, int position) {
        View view = convertView;
        if (view == null)
            view = inflater.inflate(R.layout.cts_no_trip_next_item, null);
        View progressBar = view.findViewById(R.id.cts_next_loading_gif);
        View errorText = view.findViewById(R.id.next_error_tv);
        Object object = getItem(position);
        // Both indicators are hidden first because a recycled view may still show another row's
        // state.
        progressBar.setVisibility(View.INVISIBLE);
        errorText.setVisibility(View.INVISIBLE);
        if (rangeInfo != null) {
            if (((RangeInfo) object).start == 0) {
                // end 5 shows the progress bar; any other end, for example 2, shows the error text
                // instead.
                if (rangeInfo.end == 5) {
                    progressBar.setVisibility(View.VISIBLE);
                    errorText.setVisibility(View.INVISIBLE);
                } else {
                    progressBar.setVisibility(View.INVISIBLE);
                    errorText.setVisibility(View.VISIBLE);
                }
            }
        }
        return view;
    }

    private View buildEndView(View convertView, int position) {
        View view = convertView;
        // The end row has no data to bind, so a recycled view is returned as is.
        if (view == null)
            view = inflater.inflate(R.layout.cts_no_trip_end_item, null);
        return view;
    }
}
