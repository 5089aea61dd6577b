/*
 * Singleton that keeps the daily path cards taken from the filtered card list. It fetches travel
 * time and distance between consecutive points of each card's path and renders the result into a
 * row view. setDailyPathModels must run before getTrafficDistanceInfo, which sends one batch
 * request and, on success, replaces trafficInfoCache and refreshes the adapter. setTrafficDistance
 * later reads that cache using the same pair id from makeRequestId. The class also decides whether
 * a card may be added under the path AB test, and deletes a path element after a confirm dialog,
 * refreshing the main list through the event bus.
 */
package ctrip.android.schedule.card.cardimpl.CtsPathPackage;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.support.v4.app.Fragment;

import ctrip.android.basebusiness.eventbus.CtripEventBus;
import ctrip.android.basecupui.dialog.IBaseDialogInterface;
import ctrip.android.schedule.R;
import ctrip.android.schedule.business.eventmodel.MainFragmentEvent;
import ctrip.android.schedule.business.generatesoa.DeletePathElementInfoRequest;
import ctrip.android.schedule.business.generatesoa.DeletePathElementInfoResponse;
import ctrip.android.schedule.business.generatesoa.GetTrafficDistanceInfoRequest;
import ctrip.android.schedule.business.generatesoa.GetTrafficDistanceInfoResponse;
import ctrip.android.schedule.business.generatesoa.model.PathElementInfoModel;
import ctrip.android.schedule.business.generatesoa.model.PointInfoModel;
import ctrip.android.schedule.business.generatesoa.model.ScheduleCardInformationModel;
import ctrip.android.schedule.business.generatesoa.model.TrafficDistanceInfoModel;
import ctrip.android.schedule.business.generatesoa.model.TrafficDistanceInfoRequestModel;
import ctrip.android.schedule.business.generatesoa.model.TrafficDistanceInfoResponseModel;
import ctrip.android.schedule.business.soa.ApiError;
import ctrip.android.schedule.business.soa.CtsSoaRequestSender;
import ctrip.android.schedule.business.soa.ResponseCallback;
import ctrip.android.schedule.card.CardHost;
import ctrip.android.schedule.card.filter.CardFilterMgr;
import ctrip.android.schedule.common.CtsDataCenterMgr;
import ctrip.android.schedule.common.CtsGuideNavigator;
import ctrip.android.schedule.common.CtsLocationMgr;
import ctrip.android.schedule.module.mainlist.CtsCardExpandableAdapter;
import ctrip.android.schedule.module.test.CtsTestDebugMgr;
import ctrip.android.schedule.util.CtsABTestUtil;
import ctrip.android.schedule.util.CtsActionLogUtil;
import ctrip.android.schedule.util.CtsConvertUtils;
import ctrip.android.schedule.util.CtsDialogUtil;
import ctrip.android.schedule.util.CtsLog;
import ctrip.android.schedule.util.CtsToast;
import ctrip.base.component.dialog.CtripBaseDialogFragmentV2;

import java.util.ArrayList;
import java.util.HashMap;

public enum CtsDailyPathMgr {

    INSTANCE;

    /**
     * Filled only by setDailyPathModels and read by getTrafficDistanceInfo.
     */
    private final ArrayList<ScheduleCardInformationModel> dailyPathCards = new ArrayList<>();

    /**
     * Keyed by the requestId echoed back in each response model; replaced as a whole on each
     * successful fetch and left as it is on error.
     */
    private final HashMap<Integer, TrafficDistanceInfoResponseModel> trafficInfoCache = new HashMap<>();

    /**
     * Request id assigned to each unordered pair of point ids, kept stable across fetches.
     */
    private final HashMap<String, Integer> requestIds = new HashMap<>();

    /**
     * Rebuilds the list from scratch: it clears it, then copies the cards whose cardType is 41
     * from CtsDataCenterMgr's filtered list, keeping their order.
     */
    public void setDailyPathModels() {
        dailyPathCards.clear();
        for (ScheduleCardInformationModel model: CtsDataCenterMgr.INSTANCE.mFilterCardList) {
            if (model.cardType == 41) {
                dailyPathCards.add(model);
            }
        }
    }

    public void getTrafficDistanceInfo(CtsCardExpandableAdapter adapter) {
        // Returns with no request when there is no adapter to refresh or no path card, for example
        // when setDailyPathModels has not run yet.
        if (adapter == null || dailyPathCards.size() == 0) {
            return;
        }
        GetTrafficDistanceInfoRequest request = new GetTrafficDistanceInfoRequest();
        request.requests = new ArrayList<>();
        for (ScheduleCardInformationModel model: dailyPathCards) {
            ArrayList<PathElementInfoModel> list = model.dailyPathCard.pathInfo.pathElementList;
            // Pairs each element with the one before it, so a path of n elements yields n-1
            // requests; elements A, B, C give A→B and B→C, and the first element starts no pair.
            for (int i = 0; i < list.size(); i ++) {
                PathElementInfoModel start = null;
                if (i > 0) {
                    start = list.get(i - 1);
                }
                PathElementInfoModel terminal = list.get(i);
                if (start != null) {
                    TrafficDistanceInfoRequestModel infoModel = new TrafficDistanceInfoRequestModel();
                    // Ids are shared across cards, so the same pair of item ids in two paths gets
                    // one id and ends up as one cache entry.
                    infoModel.requestId = makeRequestId(start.itemId, terminal.itemId);
                    PointInfoModel pointInfoModel = new PointInfoModel();
                    pointInfoModel.coordinate = start.coordinate.clone();
                    infoModel.points.add(pointInfoModel);
                    PointInfoModel pointInfoModel2 = new PointInfoModel();
                    pointInfoModel2.coordinate = terminal.coordinate.clone();
                    infoModel.points.add(pointInfoModel2);
                    request.requests.add(infoModel);
                }
            }
        }
        // Reached with no requests when every path has fewer than two elements.
        if (request.requests.size() == 0) {
            return;
        }
        CtsLog.e(CtsConvertUtils.toJSONString(request.requests));
        CtsSoaRequestSender.sendRequest(request, GetTrafficDistanceInfoResponse.class,
                new ResponseCallback<GetTrafficDistanceInfoResponse>() {
                    @Override
                    public void onSuccess(GetTrafficDistanceInfoResponse response) {
                        // Only result 0 updates anything; any other result keeps the old cache and
                        // does not redraw the list.
                        if (response.result == 0) {
                            // Clearing first drops entries for pairs the response no longer
                            // returns.
                            trafficInfoCache.clear();
                            for (TrafficDistanceInfoResponseModel model: response.trafficInfosList) {
                                trafficInfoCache.put(model.requestId, model);
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(ApiError error) {

                    }
                });
    }

    /**
     * Fills one row between start and terminal from the cache and makes a tap open navigation
     * unless noNavigation is set. A null terminal hides the row. start is dereferenced for its
     * itemId, so callers must pass a non-null start whenever terminal is set.
     */
    public void setTrafficDistance(final Activity activity,
                                   final PathElementInfoModel start,
                                   final PathElementInfoModel terminal,
                                   LinearLayout trafficDistanceView, final boolean noNavigation) {
        if (trafficDistanceView == null) {
            return;
        }
        if (terminal == null) {
            trafficDistanceView.setVisibility(View.GONE);
            return;
        }
        // Without navigation the placeholder drops the navigation hint, and the arrow is hidden
        // below.
        String noDistanceToast = noNavigation ? "暂无距离" : "暂无距离,查看导航";
        // The arguments are reversed from the request, but the key ignores order, so the order
        // doesn't matter.
        int requestKey = makeRequestId(terminal.itemId, start.itemId);
        TrafficDistanceInfoResponseModel travelDistance = trafficInfoCache.get(requestKey);
        ImageView iconMajor = trafficDistanceView.findViewById(R.id.iv_travel_distance_icon_major);
        // Reset on every call; only traffic types 1 and 2 make it visible again below.
        iconMajor.setVisibility(View.GONE);
        TextView etaDesc = trafficDistanceView.findViewById(R.id.tv_travel_distance_text);
        View iconMinor = trafficDistanceView.findViewById(R.id.iv_right_arrow);
        iconMinor.setVisibility(noNavigation ? View.GONE : View.VISIBLE);

        // A missing entry, because no fetch has succeeded or the pair was not returned, or an
        // empty info list shows the placeholder.
        if (travelDistance == null || travelDistance.trafficInfos.size() == 0) {
            etaDesc.setText(noDistanceToast);
        } else {
            // Only the first traffic info is shown.
            TrafficDistanceInfoModel model = travelDistance.trafficInfos.get(0);
            if (model.trafficType == 1) {
                iconMajor.setVisibility(View.VISIBLE);
                iconMajor.setImageResource(R.drawable.cts_icon_car);
            } else if (model.trafficType == 2) {
                iconMajor.setVisibility(View.VISIBLE);
                iconMajor.setImageResource(R.drawable.cts_icon_walk);
            }
            StringBuffer desc = new StringBuffer();
            // A distance of zero or less shows the placeholder even when a time is present.
            if (model.trafficDistance > 0) {
                if (model.trafficTime != 0) {
                    // trafficTime is split into hours and a remainder: 45 gives "45分钟", 120 gives
                    // "2小时", 135 gives "2时15分".
                    int hours = model.trafficTime / 60;
                    if (hours == 0) {
                        desc.append(model.trafficTime).append("分钟");
                    } else {
                        int minutes = model.trafficTime % 60;
                        if (minutes != 0) {
                            desc.append(hours).append("时").append(minutes).append("分");
                        } else {
                            desc.append(hours).append("小时");
                        }
                    }
                }
                if (model.trafficDistance != 0) {
                    // The distance text comes from CtsLocationMgr.getDistanceDesc after a "·";
                    // when trafficTime is 0 the text begins with that separator.
                    desc.append("·").append(CtsLocationMgr.getDistanceDesc(model.trafficDistance));
                }
            } else {
                desc.append(noDistanceToast);
            }
            etaDesc.setText(desc.toString());
        }
        // The listener is set even with noNavigation, in which case a tap returns early;
        // exceptions from navigation go to CtsTestDebugMgr.testForceCrash.
        trafficDistanceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (noNavigation) return;
                    CtsGuideNavigator.navigate(activity,
                            start.coordinate, start.itemName,
                            terminal.coordinate, terminal.itemName);
                } catch (Exception e) {
                    CtsTestDebugMgr.testForceCrash(e);
                }
            }
        });
    }

    /**
     * With the new path AB test on, a card matching the new path filter is allowed only when
     * cardSource is 1; with it off, a card matching the old path filter is never added; every
     * other card returns true.
     */
    public boolean isAddCard(ScheduleCardInformationModel model) {
        if (CtsABTestUtil.isNewTravelPath() && CardFilterMgr.matchesNewPathFilter(model)) {
            if (model.cardSource != 1) {
                return false;
            }
        }
        if (!CtsABTestUtil.isNewTravelPath() && CardFilterMgr.matchesOldPathFilter(model)) {
            return false;
        }
        return true;
    }

    /**
     * The first listener only logs with "0"; the second logs with "1" and then deletes the path
     * element.
     */
    public void showCardDialog(final CardHost cardHost, final ScheduleCardInformationModel model, final long pathElementInfoId) {
        CtsDialogUtil.showDeleteCard(model,
                new IBaseDialogInterface.IbuttonOnClickListener() {
                    @Override
                    public void onClick() {
                        // 日志
                        CtsActionLogUtil.logCodeV2_cardList("card_del_pop", "0", false, model);
                    }
                }, new IBaseDialogInterface.IbuttonOnClickListener() {
                    @Override
                    public void onClick() {
                        // 日志
                        CtsActionLogUtil.logCodeV2_cardList("card_del_pop", "1", false, model);
                        sendDeletePathElementInfo(cardHost.getFragment(), model, pathElementInfoId);
                    }
                });
    }

    /**
     * Deletes one path element from the card's travel plan. A commit dialog is shown before the
     * request and dismissed in both callbacks when one was created. Result 0 posts
     * REFRESH_MY_TRAVEL_LIST on the event bus; any other result or an error shows a failure toast.
     */
    public void sendDeletePathElementInfo(final Fragment fragment, final ScheduleCardInformationModel model, final long pathElementInfoId) {
        DeletePathElementInfoRequest request = new DeletePathElementInfoRequest();
        request.travelPlanId = model.dailyPathCard.travelPlanId;
        request.pathElementInfoIds = new ArrayList<>();
        request.pathElementInfoIds.add(pathElementInfoId);
        final CtripBaseDialogFragmentV2 commitDialog = CtsDialogUtil.showCommitDialog(fragment);
        CtsSoaRequestSender.sendRequest(request,
                DeletePathElementInfoResponse.class,
                new ResponseCallback<DeletePathElementInfoResponse>() {
                    @Override
                    public void onSuccess(DeletePathElementInfoResponse response) {
                        if (commitDialog != null) {
                            commitDialog.dismiss();
                        }
                        if (response.result == 0) {
                            CtripEventBus.post(new MainFragmentEvent("REFRESH_MY_TRAVEL_LIST"));
                        } else {
                            CtsToast.showToast("删除失败");
                        }
                    }

                    @Override
                    public void onError(ApiError error) {
                        if (commitDialog != null) {
                            commitDialog.dismiss();
                        }
                        CtsToast.showToast("删除失败");
                    }
                });
    }

    // 每对路径点分配唯一的请求 id
    private int makeRequestId(long id1, long id2) {
        // The result doesn't depend on order: ids 3 and 5 give the same id either way. Each
        // distinct pair gets its own id.
        String key = Math.min(id1, id2) + "," + Math.max(id1, id2);
        // Ids come from the map size in first-seen order, starting at 1, and the map is never
        // cleared: pairs (3,5) then (5,7) get 1 and 2, and a later (5,3) gets 1 again.
        Integer id = requestIds.get(key);
        if (id == null) {
            id = requestIds.size() + 1;
            requestIds.put(key, id);
        }
        return id;
    }
}
