/*
 * Fetches and displays live travel distance and duration between consecutive stops of daily-path
 * cards. setDailyPathModels copies the daily-path cards out of CtsDataCenterMgr's filtered list
 * into dailyPathCards. getTrafficDistanceInfo then builds one request per pair of adjacent path
 * elements, sends them as one batch, and on success replaces trafficDistanceInfos and refreshes
 * the list adapter. setTrafficDistance, called while filling a row, reads that map by the
 * destination element's itemId to fill the distance view and wire up navigation. isAddCard decides
 * whether a card is kept, based on the travel-path A/B flag.
 */
package ctrip.android.schedule.module.dailypath;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ctrip.android.schedule.R;
import ctrip.android.schedule.business.network.RequestError;
import ctrip.android.schedule.business.network.ResponseCallback;
import ctrip.android.schedule.business.network.SoaRequestSender;
import ctrip.android.schedule.business.generatesoa.GetTrafficDistanceInfoRequest;
import ctrip.android.schedule.business.generatesoa.GetTrafficDistanceInfoResponse;
import ctrip.android.schedule.business.generatesoa.model.PathElementInfoModel;
import ctrip.android.schedule.business.generatesoa.model.PointInfoModel;
import ctrip.android.schedule.business.generatesoa.model.ScheduleCardInformationModel;
import ctrip.android.schedule.business.generatesoa.model.TrafficDistanceInfoModel;
import ctrip.android.schedule.business.generatesoa.model.TrafficDistanceInfoRequestModel;
import ctrip.android.schedule.business.generatesoa.model.TrafficDistanceInfoResponseModel;
import ctrip.android.schedule.card.util.CardFilter;
import ctrip.android.schedule.common.CtsDataCenterMgr;
import ctrip.android.schedule.common.CtsLocationMgr;
import ctrip.android.schedule.common.RouteNavigator;
import ctrip.android.schedule.module.mainlist.MainListAdapter;
import ctrip.android.schedule.test.CtsTestDebugMgr;
import ctrip.android.schedule.util.CtsABTestUtil;
import ctrip.android.schedule.util.CtsConvertUtils;
import ctrip.android.schedule.util.CtsLog;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 每日路径管理类
 */
public enum  CtsDailyPathMgr {

    /**
     * A single enum constant gives one process-wide instance, so both collections below are shared
     * by every caller.
     */
    INSTANCE;//枚举


    /**
     * Holds the cards with cardType 41 and is rebuilt from scratch by each setDailyPathModels
     * call; getTrafficDistanceInfo reads only this list, so it sends nothing until that method has
     * run.
     */
    private final ArrayList<ScheduleCardInformationModel> dailyPathCards = new ArrayList<>();
    /**
     * Holds the latest server results keyed by requestId, which is the int cast of the destination
     * element's itemId; it is replaced wholesale on each successful response and left unchanged on
     * error.
     */
    private final HashMap<Integer, TrafficDistanceInfoResponseModel> trafficDistanceInfos = new HashMap<>();

    public void setDailyPathModels(){
        // Clearing first means repeated calls do not duplicate cards.
        dailyPathCards.clear();

        for (ScheduleCardInformationModel cardInformationModel : CtsDataCenterMgr.INSTANCE.mFilterCardList){
            if(cardInformationModel.cardType == 41){ // 每日路径卡片
                dailyPathCards.add(cardInformationModel);
            }
        }
    }

    /**
     * 获取实时交通距离与时长
     */
    public void getTrafficDistanceInfo(final MainListAdapter adapter){
        // With no adapter to refresh or no daily-path cards, no request is made.
        if(adapter == null || dailyPathCards.size() == 0)
            return;

        GetTrafficDistanceInfoRequest request = new GetTrafficDistanceInfoRequest();
        request.requests = new ArrayList<TrafficDistanceInfoRequestModel>();
        for (ScheduleCardInformationModel tempInfoModel : dailyPathCards){
            ArrayList<PathElementInfoModel> elementInfoModels = tempInfoModel.dailyPathCard.pathInfo.pathElementList;
            // Element i is paired with element i-1, so a path of n elements yields n-1 requests;
            // for elements A, B, C the pairs are A to B keyed by B's itemId and B to C keyed by
            // C's itemId, while a single-element path yields none.
            for(int i = 0; i < elementInfoModels.size(); i++){
                PathElementInfoModel elementFront = null;
                if(i > 0) elementFront = elementInfoModels.get(i - 1);
                PathElementInfoModel elementTemp = elementInfoModels.get(i);
                if(elementFront != null){
                    TrafficDistanceInfoRequestModel trafficDistanceInfoRequestModel = new TrafficDistanceInfoRequestModel();
                    // Keying by the destination matches the lookup in setTrafficDistance, which
                    // uses toElement.itemId.
                    trafficDistanceInfoRequestModel.requestId = (int) elementTemp.itemId;
                    PointInfoModel pointInfoModel = new PointInfoModel();
                    // The origin point goes first and the destination second, and the request gets
                    // clone() results rather than the elements' own coordinate objects.
                    pointInfoModel.coordinate = elementFront.coordinate.clone();
                    trafficDistanceInfoRequestModel.points.add(pointInfoModel);
                    pointInfoModel = new PointInfoModel();
                    pointInfoModel.coordinate = elementTemp.coordinate.clone();
                    trafficDistanceInfoRequestModel.points.add(pointInfoModel);
                    request.requests.add(trafficDistanceInfoRequestModel);
                }
            }
        }

        // If every path has fewer than two elements the batch is empty, so nothing is sent.
        if(request.requests.size() == 0)return;

        // Logs the outgoing batch as JSON.
        CtsLog.e(CtsConvertUtils.toJSONString(request.requests));


        SoaRequestSender.send(request, GetTrafficDistanceInfoResponse.class, new ResponseCallback<GetTrafficDistanceInfoResponse>(){
            @Override
            public void onSuccess(GetTrafficDistanceInfoResponse responseModel) {
                // Only a result of 0 updates state; any other result, like onError, keeps the
                // previous map.
                if(responseModel.result == 0){
                    trafficDistanceInfos.clear();
                    for(TrafficDistanceInfoResponseModel infoResponseModel : responseModel.trafficInfosList){
                        trafficDistanceInfos.put(infoResponseModel.requestId, infoResponseModel);
                    }
                    // Refreshing the adapter lets rows be filled again so they read the new map
                    // through setTrafficDistance.
                    adapter.notifyDataSetChanged();
                }
            }
            @Override
            public void onError(RequestError errorModel) {

            }
        });
    }

    /**
     * 填充交通距离与时长
     */
    public void setTrafficDistance(final Activity activity, final PathElementInfoModel fromElement, final PathElementInfoModel toElement,
                                   LinearLayout vgTrafficDistance){

        // fromElement must be non-null whenever toElement is non-null, because both are read by
        // the click listener.
        if(vgTrafficDistance == null)return;

        // A missing map entry, either before any response or for a pair the server did not return,
        // is treated below the same as an empty result.
        TrafficDistanceInfoResponseModel distanceInfoResponseModel = toElement == null ? null : trafficDistanceInfos.get((int)toElement.itemId);

        if(toElement == null){
            vgTrafficDistance.setVisibility(View.GONE);
        }else{

            ImageView imgTrafficIcon = (ImageView) vgTrafficDistance.findViewById(R.id.schedule_traffic_distance_icon);
            // The icon is hidden on every call and shown again only for trafficType 1 or 2, so any
            // other type shows text with no icon.
            imgTrafficIcon.setVisibility(View.GONE);

            TextView txtTrafficDistance = (TextView) vgTrafficDistance.findViewById(R.id.schedule_traffic_distance_content);

            if(distanceInfoResponseModel == null || distanceInfoResponseModel.trafficInfos.size() == 0){
                txtTrafficDistance.setText("暂无距离，查看导航");
            }else{
                // Only the first traffic entry is used.
                TrafficDistanceInfoModel distanceInfoModel = distanceInfoResponseModel.trafficInfos.get(0);

                if (distanceInfoModel.trafficType == 1){ // 驾车
                    imgTrafficIcon.setVisibility(View.VISIBLE);
                    imgTrafficIcon.setImageResource(R.drawable.icon_traffic_car);
                }else if(distanceInfoModel.trafficType == 2){ // 公交
                    imgTrafficIcon.setVisibility(View.VISIBLE);
                    imgTrafficIcon.setImageResource(R.drawable.icon_traffic_bus);
                }

                StringBuffer sbDistanceText = new StringBuffer();

                if (distanceInfoModel.trafficDistance > 0) {
                    if (distanceInfoModel.trafficTime != 0) { // 有时长时候才加小时分钟
                        // trafficTime is treated as minutes: 45 gives "45分钟", 120 gives "2小时", and
                        // 125 gives 2 hours 5 minutes as "2时5分".
                        int trafficTime = distanceInfoModel.trafficTime / 60;

                        if (trafficTime == 0) { // 不足1小时
                            sbDistanceText.append(distanceInfoModel.trafficTime).append("分钟");
                        } else { // 大于等于1个小时
                            int minutes = distanceInfoModel.trafficTime % 60;
                            if (minutes != 0) {
                                sbDistanceText.append(trafficTime).append("时");
                                sbDistanceText.append(minutes).append("分");
                            } else {
                                sbDistanceText.append(trafficTime).append("小时");
                            }
                        }
                    }

                    if (distanceInfoModel.trafficDistance != 0) { // 只有距离大于0时才展示
                        // The middle-dot separator and the text from
                        // CtsLocationMgr.getDistanceDesc follow the duration text.
                        sbDistanceText.append("\u00b7");
                        sbDistanceText.append(CtsLocationMgr.getDistanceDesc(distanceInfoModel.trafficDistance));
                    }
                } else {
                    // A zero or negative distance shows the same fallback text as a missing
                    // result, even when a duration exists.
                    sbDistanceText.append("暂无距离，查看导航");
                }
                txtTrafficDistance.setText(sbDistanceText.toString());
            }


            // Tapping the row opens navigation from fromElement to toElement using their
            // coordinates and names; any exception is passed to CtsTestDebugMgr.testForceCrash
            // instead of propagating.
            vgTrafficDistance.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        RouteNavigator.navigate(activity, fromElement.coordinate, fromElement.itemName, toElement.coordinate, toElement.itemName);
                    } catch (Exception e){
                        CtsTestDebugMgr.testForceCrash(e);
                    }
                }
            });
        }

    }

    /**
     * @return 是否添加该卡片
     */
    public boolean isAddCard(ScheduleCardInformationModel cardInformationModel){

        // Under the new travel path, cards that CardFilter marks hidden are dropped unless
        // cardSource is 1; under the old one, cards hidden in the old path are dropped with no
        // source exception, and everything else is kept.
        if (ctrip.android.schedule.util.CtsABTestUtil.isNewTravelPath() && CardFilter.isHiddenInNewTravelPath(cardInformationModel) &&
                    cardInformationModel.cardSource != 1 ) {
            return false;
        }
        if(!ctrip.android.schedule.util.CtsABTestUtil.isNewTravelPath() && CardFilter.isHiddenInOldTravelPath(cardInformationModel)){
            return false;
        }
        return true;
    }

}
