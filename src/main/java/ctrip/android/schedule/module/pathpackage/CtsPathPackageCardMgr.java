/*
 * Keeps one shared, in-memory model of route-package cards for the schedule list, built from the
 * filtered group and card data in CtsDataCenterMgr. sortPathPackge rebuilds each group's card id
 * list: package member cards are hidden, and package ids are inserted through createPathPackage,
 * which also fills the package map and list. The later steps read that state: placeholder cards
 * from addPackageInformationModel, JSON for bus callers, and a distance request for each pair of
 * consecutive cards in a package. The distance replies are cached by destination card, and
 * setTrafficDistance uses them to fill each distance row. clearPackage resets the packages and the
 * distance cache, but leaves the expand states and both smart-id lists as they are.
 */
package ctrip.android.schedule.module.pathpackage;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import ctrip.android.bus.BusObject;
import ctrip.android.schedule.R;
import ctrip.android.schedule.helper.CardOrderHelper;
import ctrip.android.schedule.business.soa.ApiError;
import ctrip.android.schedule.business.network.ResponseCallback;
import ctrip.android.schedule.business.network.CtsSoaRequestSender;
import ctrip.android.schedule.business.generatesoa.GetTrafficDistanceInfoRequest;
import ctrip.android.schedule.business.generatesoa.GetTrafficDistanceInfoResponse;
import ctrip.android.schedule.business.generatesoa.model.PathPackageInformationModel;
import ctrip.android.schedule.business.generatesoa.model.PointInfoModel;
import ctrip.android.schedule.business.generatesoa.model.ScheduleCardInformationModel;
import ctrip.android.schedule.business.generatesoa.model.ScheduleGroupInformationModel;
import ctrip.android.schedule.business.generatesoa.model.TrafficDistanceInfoModel;
import ctrip.android.schedule.business.generatesoa.model.TrafficDistanceInfoRequestModel;
import ctrip.android.schedule.business.generatesoa.model.TrafficDistanceInfoResponseModel;
import ctrip.android.schedule.business.viewmodel.PathPackageViewModel;
import ctrip.android.schedule.common.CtsDataCenterMgr;
import ctrip.android.schedule.common.CtsLocationMgr;
import ctrip.android.schedule.common.CtsGuideNavigator;
import ctrip.android.schedule.module.mainlist.CtsCardExpandableAdapter;
import ctrip.android.schedule.module.map.CtsTravelMapItem;
import ctrip.android.schedule.module.test.CtsTestDebugMgr;
import ctrip.android.schedule.util.CtsABTestUtil;
import ctrip.android.schedule.util.CtsActionLogUtil;
import ctrip.android.schedule.util.CtsCollectionUtil;
import ctrip.android.schedule.util.CtsConvertUtils;
import ctrip.android.schedule.util.CtsLog;
import ctrip.android.schedule.util.CtsStringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Enum singleton, so every caller shares the same INSTANCE and all of the state below for the life
 * of the process.
 */
public enum CtsPathPackageCardMgr {

    INSTANCE;

    /**
     * Keyed by packageId and written only by createPathPackage. It holds the same view-model
     * objects as pathPackageList.
     */
    private final HashMap<Long, PathPackageViewModel> pathPackageMap = new HashMap<>();
    /**
     * Packages in the order they were created. This order drives the JSON from packageLinesData
     * and the order of the distance requests.
     */
    private final ArrayList<PathPackageViewModel> pathPackageList = new ArrayList<>();
    /**
     * Keyed by attach id. A missing entry reads as expanded. clearPackage does not clear this map,
     * so states survive a refresh.
     */
    private final HashMap<Long, Boolean> expandStates = new HashMap<>();
    private final HashMap<Long, Boolean> secondExpandStates = new HashMap<>();
    /**
     * Ids of every smart card that belongs to any package, without duplicates. It is rebuilt on
     * each sortPathPackge and used to drop those cards from the group lists.
     */
    private final ArrayList<Long> pathPackageSmartIds = new ArrayList<>();
    /**
     * Smart ids of filtered cards whose cardType is 35, rebuilt by setConfilictPathPackageSmartId.
     */
    private final ArrayList<Long> conflictPathPackageSmartIds = new ArrayList<>();
    /**
     * Keyed by requestId, which is the destination card's smartTripId cast to int. The whole map
     * is replaced on each successful distance response.
     */
    private final HashMap<Integer, TrafficDistanceInfoResponseModel> trafficDistanceInfos = new HashMap<>();

    /**
     * Rebuilds the list from scratch on every call. It has no contains check, so a repeated card
     * id is added twice.
     */
    public void setConfilictPathPackageSmartId() {
        conflictPathPackageSmartIds.clear();

        for (final ScheduleCardInformationModel cardInformationModel : CtsDataCenterMgr.INSTANCE.mFilterCardList) {
            if (cardInformationModel.cardType == 35) {
                conflictPathPackageSmartIds.add(cardInformationModel.smartTripId);
            }
        }
    }

    /**
     * 路线包里面是否包含重复的精选推荐的酒店
     */
    public boolean isHasConfilictPathPackageSmartId(long smartTripId) {
        // Reflects only the last call to setConfilictPathPackageSmartId, and is false for every id
        // until that has run.
        return conflictPathPackageSmartIds.contains(smartTripId);
    }

    /**
     * 路线包是否包含该smartId
     */
    public boolean isContainsSmartId(long packageId, long smartTripId) {
        // Ids of zero or below skip the lookup and return false.
        if (packageId > 0 && smartTripId > 0) {
            PathPackageViewModel pathPackageData = pathPackageMap.get(packageId);
            if (pathPackageData == null) {
                return false;
            }

            for (ScheduleCardInformationModel card : pathPackageData.cardList) {
                if (card.smartTripId == smartTripId) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * smartId所属的路线包id
     */
    public long getPackageIdBySmartId(long smartTripId) {
        // Zero means "no card" here, and the method returns 0, the same value it returns when no
        // package is found.
        if (0 == smartTripId) {
            return 0L;
        }

        // HashMap iteration order is unspecified, so if one smart id sits in several packages,
        // which package id comes back is not fixed.
        for (PathPackageViewModel data : pathPackageMap.values()) {
            for (ScheduleCardInformationModel card : data.cardList) {
                if (card.smartTripId == smartTripId) {
                    return data.packageId;
                }
            }
        }
        return 0L;
    }

    /**
     * 刷新重置路线
     */
    public void clearPackage() {
        // Expand states, pathPackageSmartIds and the conflict ids are kept. The next
        // sortPathPackge rebuilds pathPackageSmartIds.
        this.pathPackageMap.clear();
        this.pathPackageList.clear();
        trafficDistanceInfos.clear();
    }

    /**
     * 包含路线包数据
     */
    public boolean isHasPackageId(long packageId) {
        if (this.pathPackageMap == null) {
            return false;
        }
        return this.pathPackageMap.containsKey(packageId);
    }

    /**
     * 路线包当前展开或关闭状态
     */
    public boolean isExpand(long attachId, boolean isSecond) {
        HashMap<Long, Boolean> sExpandStates = isSecond ? secondExpandStates : expandStates;
        Object isExpand = sExpandStates.get(attachId);
        // A package that was never toggled counts as expanded, so it renders open the first time.
        if (isExpand == null) {
            return true;
        }
        return (boolean) isExpand;
    }

    /**
     * 路线包当前展开或关闭状态
     */
    public void setExpand(long attachId, boolean isExpand, boolean isSecond) {
        if (isSecond) {
            secondExpandStates.put(attachId, isExpand);
        } else {
            expandStates.put(attachId, isExpand);
        }
    }

    /**
     * 获取具体路线包的信息
     */
    public PathPackageViewModel getPathPackageData(long packageId) {
        if (this.pathPackageMap != null) {
            return this.pathPackageMap.get(packageId);
        }
        return null;
    }

    /**
     * 全部路线包的信息
     */
    public void packageLinesData(final BusObject.AsyncCallResultListener callResultListener) {
        if (pathPackageList != null) {
            // Each package becomes an object with cityName and cityId, a nested pathPackageInfo
            // holding its attach id, package id and play date, and a poiList of its cloned cards
            // serialized by fastjson.
            JSONArray jsonArray = new JSONArray();
            for (PathPackageViewModel data : pathPackageList) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("cityName", data.cityName);
                jsonObject.put("cityId", data.cityId);
                JSONObject pathPackageInfo = new JSONObject();
                pathPackageInfo.put("attachSmartTripId", data.attachSmartTripId);
                pathPackageInfo.put("packageId", data.packageId);
                pathPackageInfo.put("playDate", data.playDate);
                jsonObject.put("pathPackageInfo", pathPackageInfo);
                jsonObject.put("poiList", data.cardList);
                jsonArray.add(jsonObject);
            }
            // The JSON string is passed as the second argument, and the first is always null.
            callResultListener.asyncCallResult(null, jsonArray.toJSONString());
        }
    }

    /**
     * 计算坐标列表直线距离
     */
    public void calcMeterListBetweenCoordinate(final HashMap<String, Object> dictionary, final BusObject.AsyncCallResultListener callResultListener) {
        // The array is created outside the try block so that the finally block always answers the
        // caller. If one entry throws, the callback still gets the distances worked out before it.
        JSONArray jsonArray = new JSONArray();
        try {
            // The expected input is a list under "coordinateList". Each entry is a map with "from"
            // and "to" maps, and each of those holds "latitude" and "longitude".
            ArrayList coordinateList = CtsCollectionUtil.getMapArray(dictionary, "coordinateList");
            if (CtsCollectionUtil.isNotEmpty(coordinateList)) {
                for (int index = 0; index < coordinateList.size(); index++) {
                    HashMap data = (HashMap) coordinateList.get(index);
                    HashMap from = (HashMap) data.get("from");
                    HashMap to = (HashMap) data.get("to");
                    double value = CtsLocationMgr.getDistance(CtsCollectionUtil.getMapDouble(from, "latitude"), CtsCollectionUtil.getMapDouble(from, "longitude"), CtsCollectionUtil.getMapDouble(to, "latitude"), CtsCollectionUtil.getMapDouble(to, "longitude"));
                    // Output position i is the straight-line distance for input pair i.
                    jsonArray.add(value);
                }
            }
        } catch (Exception e) {
            CtsTestDebugMgr.testForceCrash(e);
        } finally {
            callResultListener.asyncCallResult(null, jsonArray.toJSONString());
        }
    }

    /**
     * 重新处理排序
     */
    public void sortPathPackge(ArrayList<ScheduleGroupInformationModel> groupInformationModels, ArrayList<ScheduleCardInformationModel> cardInformationModels) {
        // While the path-package AB flag is off, the groups are left exactly as they are.
        if (!CtsABTestUtil.isPathPackage()) {
            return;
        }

        if (CtsCollectionUtil.isEmpty(groupInformationModels)) {
            return;
        }
        // The package members are gathered from the global mFilterGroupList, not from the groups
        // passed in, so both lists should come from the same data.
        pathPackageSmartIds.clear();
        for (ScheduleGroupInformationModel group : CtsDataCenterMgr.INSTANCE.mFilterGroupList) {
            for (PathPackageInformationModel pathPackageInfo : group.pathPackageList) {
                for (Long smartTripId : pathPackageInfo.smarttripIdList) {
                    if (!pathPackageSmartIds.contains(smartTripId)) {
                        pathPackageSmartIds.add(smartTripId);
                    }
                }
            }
        }

        // Example: a group has cards [A,B,C] and package P holds B and C and is attached to A. A
        // is kept, and addPathPackge(A) adds P. B and C are skipped. addPathPackgeOthers then
        // finds P already present. The result is [A,P].
        Iterator<ScheduleGroupInformationModel> iterator = groupInformationModels.iterator();
        while (iterator.hasNext()) {
            ScheduleGroupInformationModel group = iterator.next();
            // The clone keeps the original card ids and packages, because group.cardIdList is
            // cleared and rebuilt below while the loop reads the snapshot.
            ScheduleGroupInformationModel map = group.clone();
            group.cardIdList.clear();
            for (Long smartId : map.cardIdList) {
                // Cards that belong to a package keep their relative order but are removed from
                // the group's own list.
                if (!pathPackageSmartIds.contains(smartId)) {
                    group.cardIdList.add(smartId);
                }
                //附有路线包的大卡id
                addPathPackge(smartId, group, map, cardInformationModels);
            }
            //没有附属卡的路线包组装
            addPathPackgeOthers(group, map, cardInformationModels);
            //非法数据
            if (CtsCollectionUtil.isEmpty(group.cardIdList)) {
                // Removing through the iterator avoids a ConcurrentModificationException. A group
                // that ends with no ids at all is dropped from the caller's list.
                iterator.remove();
            }
        }
    }

    /**
     * 行程卡下面可以插入路线包数据
     */
    public void refactGroupPathPackage(long smartId, ArrayList<PathPackageInformationModel> pathPackageList, ArrayList<PathPackageInformationModel> originPathPackageList) {
        if (!CtsABTestUtil.isPathPackage()) {
            return;
        }
        if (CtsCollectionUtil.isEmpty(originPathPackageList)) {
            return;
        }

        // Appends every source package whose id list has smartId. The contains check stops the
        // same model from being added twice to the target list.
        for (PathPackageInformationModel model : originPathPackageList) {
            if (model.smarttripIdList.contains(smartId) && !pathPackageList.contains(model)) {
                pathPackageList.add(model);
            }
        }
    }

    /**
     * 单个大卡路线包展示
     */
    public void addPathPackge(long smartId, ScheduleGroupInformationModel group, ScheduleGroupInformationModel map, ArrayList<ScheduleCardInformationModel> mFilterCardList) {
        if (!CtsABTestUtil.isPathPackage()) {
            return;
        }
        for (PathPackageInformationModel detail : map.pathPackageList) {
            // A package with attachSmartTripId 0 matches the first card handled, so it is inserted
            // right after that card's position.
            if ((detail.attachSmartTripId == 0) || (detail.attachSmartTripId == smartId)) {
                createPathPackage(detail, group, map, mFilterCardList);
            }
        }
    }

    /**
     * 全部路线包的展示
     */
    public void addPathPackgeOthers(ScheduleGroupInformationModel group, ScheduleGroupInformationModel map, ArrayList<ScheduleCardInformationModel> mFilterCardList) {
        // It has no AB check of its own and creates every package again. Because createPathPackage
        // skips ids already in the group, this only appends packages that no card claimed.
        for (PathPackageInformationModel detail : map.pathPackageList) {
            createPathPackage(detail, group, map, mFilterCardList);
        }
    }

    private void createPathPackage(PathPackageInformationModel detail, ScheduleGroupInformationModel group, ScheduleGroupInformationModel map, ArrayList<ScheduleCardInformationModel> mFilterCardList) {
        // The group's card id list holds both smart ids and package ids. A package is created only
        // once per group.
        if (!group.cardIdList.contains(detail.packageId)) {
            group.cardIdList.add(detail.packageId);
            //新建路线包卡片
            PathPackageViewModel itemNew = new PathPackageViewModel();
            itemNew.attachSmartTripId = detail.attachSmartTripId;
            itemNew.packageId = detail.packageId;
            itemNew.cityId = detail.cityId;
            itemNew.cityName = detail.cityName;
            itemNew.mapImage = detail.mapImage;
            itemNew.playDate = detail.playDate;

            // The AB flag decides which marker field is moved onto the package id when the package
            // contains the group's marked card.
            if (CtsABTestUtil.isPathPackage()) {
                //新增的路线包埋入
                if (detail.smarttripIdList.contains(map.newRmdAttachedCardId)) {
                    group.newRmdAttachedCardId = detail.packageId;
                }
            } else {
                //老的附属卡的
                if (detail.smarttripIdList.contains(map.recommendAttachedCardId)) {
                    group.recommendAttachedCardId = detail.packageId;
                }
            }
            // Cards are cloned in the order of detail.smarttripIdList, not in filter-list order.
            // Ids that are missing from the filter list are left out of the package.
            for (Long smartTripId : detail.smarttripIdList) {
                for (ScheduleCardInformationModel next : mFilterCardList) {
                    if (smartTripId == next.smartTripId) {
                        itemNew.cardList.add(next.clone());
                    }
                }
            }
            // The map and the list hold the same object, so a change to one view model shows
            // through both.
            pathPackageMap.put(detail.packageId, itemNew);
            pathPackageList.add(itemNew);
        }
    }

    public void addPackageInformationModel(boolean isNeedCalc, ArrayList<ScheduleCardInformationModel> array, long id) {
        if (!CtsABTestUtil.isPathPackage()) {
            return;
        }

        // When isNeedCalc is true, no placeholder is added.
        if (isNeedCalc) {
            return;
        }

        // A placeholder card is appended only for a known package that has at least one card. It
        // carries the package id in smartTripId and cardType 10241024.
        if (isHasPackageId(id) && getPathPackageData(id) != null && getPathPackageData(id).cardList.size() > 0) {
            ScheduleCardInformationModel item = new ScheduleCardInformationModel();
            item.smartTripId = id;
            item.cardType = 10241024;
            array.add(item);
        }
    }

    /**
     * 路线包请求距离等信息
     */
    public void getTrafficDistanceInfo(final CtsCardExpandableAdapter mainListAdapter) {
        //本地没有路线包直接返回
        if ((mainListAdapter == null) || (pathPackageList.size() == 0)) {
            return;
        }

        GetTrafficDistanceInfoRequest request = new GetTrafficDistanceInfoRequest();
        request.requests = new ArrayList<>();

        //从第二个大卡才能展示距离
        for (PathPackageViewModel packageInfo : pathPackageList) {
            for (int index = 0; index < packageInfo.cardList.size(); index++) {
                // Pairs consecutive cards. For [X,Y,Z] it builds X→Y and Y→Z, so n cards give n−1
                // requests and the first card gets none.
                ScheduleCardInformationModel form = (index <= 0) ? null : (packageInfo.cardList.get(index - 1));
                ScheduleCardInformationModel to = packageInfo.cardList.get(index);

                if (form != null) {
                    TrafficDistanceInfoRequestModel it = new TrafficDistanceInfoRequestModel();
                    // The destination card's id is the key. setTrafficDistance looks it up with
                    // the same int cast, so the distance shows under the card it leads to.
                    it.requestId = (int) to.smartTripId;

                    PointInfoModel formObj = new PointInfoModel();
                    formObj.coordinate = CardOrderHelper.from(form).getCoordinate().clone();
                    it.points.add(formObj);

                    PointInfoModel toObj = new PointInfoModel();
                    toObj.coordinate = CardOrderHelper.from(to).getCoordinate().clone();
                    it.points.add(toObj);

                    request.requests.add(it);
                }
            }
        }

        // No network call is made when every package has fewer than two cards.
        if (request.requests.size() == 0) {
            return;
        }
        CtsLog.e(CtsConvertUtils.toJSONString(request.requests));
        CtsSoaRequestSender.send(request, GetTrafficDistanceInfoResponse.class, new ResponseCallback<GetTrafficDistanceInfoResponse>() {

            @Override
            public void onSuccess(GetTrafficDistanceInfoResponse response) {
                // Only result 0 is treated as success. The cache is cleared before it is refilled
                // so that pairs from an earlier reply do not linger, and then the adapter rebinds
                // its rows.
                if (response.result == 0) {
                    trafficDistanceInfos.clear();
                    for (TrafficDistanceInfoResponseModel item : response.trafficInfosList) {
                        trafficDistanceInfos.put(item.requestId, item);
                    }
                    mainListAdapter.notifyDataSetChanged();
                }
            }

            // Errors are ignored and the previous cache stays in use.
            @Override
            public void onError(ApiError error) {

            }
        });
    }

    public void setTrafficDistance(Activity activity, ScheduleCardInformationModel fromCard, ScheduleCardInformationModel toCard, LinearLayout distanceLayout) {

        // Returns without touching the layout, not even its visibility, when the source card id is
        // 0 or there is no layout.
        if ((fromCard.smartTripId == 0) || (distanceLayout == null)) {
            return;
        }

        String text = "";
        int image = 0;
        TrafficDistanceInfoResponseModel info = (toCard == null) ? null : this.trafficDistanceInfos.get((int) toCard.smartTripId);
        // A missing destination card, for example the last card, hides the whole distance row.
        if (toCard == null) {
            distanceLayout.setVisibility(View.GONE);
        } else {
            ImageView icon = (ImageView) distanceLayout.findViewById(R.id.ctrip_schedule_path_icon);
            // The icon starts hidden and is shown only for trafficType 1 (walk drawable) or 2
            // (drive drawable).
            icon.setVisibility(View.GONE);

            TextView desc = (TextView) distanceLayout.findViewById(R.id.ctrip_schedule_path_desc);
            if ((info == null) || (info.trafficInfos.size() == 0)) {
                text = "暂无距离,查看导航";
            } else {
                // Only the first traffic option in the reply is shown.
                TrafficDistanceInfoModel distanceInfo = info.trafficInfos.get(0);

                if (distanceInfo.trafficType == 1) {
                    image = R.drawable.ctrip_schedule_map_ic_path_walk;
                    icon.setVisibility(View.VISIBLE);
                    icon.setImageResource(image);
                } else if (distanceInfo.trafficType == 2) {
                    image = R.drawable.ctrip_schedule_map_ic_path_drive;
                    icon.setVisibility(View.VISIBLE);
                    icon.setImageResource(image);
                }

                StringBuffer desText = new StringBuffer();

                // Time formatting, traced: trafficTime 45 gives "45分钟", 135 gives hour 2 and
                // minute 15 so "2时15分", and 120 gives "2小时". A time of 0 adds no time text, so the
                // row starts with the "·" separator and then the distance.
                if (distanceInfo.trafficDistance > 0) {
                    if (distanceInfo.trafficTime != 0) {
                        int hour = distanceInfo.trafficTime / 60;
                        if (hour == 0) {
                            desText.append(distanceInfo.trafficTime);
                            desText.append("分钟");
                        } else {
                            int minute = distanceInfo.trafficTime % 60;
                            if (minute != 0) {
                                desText.append(hour);
                                desText.append("时");
                                desText.append(minute);
                                desText.append("分");
                            } else {
                                desText.append(hour);
                                desText.append("小时");
                            }
                        }
                    }

                    if (distanceInfo.trafficDistance != 0) {
                        desText.append("·");
                        desText.append(CtsLocationMgr.getDistanceDesc(distanceInfo.trafficDistance));
                    }

                } else {
                    // A distance of zero or below shows the same fallback text as a missing reply.
                    desText.append("暂无距离,查看导航");
                }

                text = desText.toString();
            }
            desc.setText(text);

            // Each bind sets a new listener that replaces the old one. A tap logs the action code
            // and opens navigation from fromCard to toCard's map location.
            distanceLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CtsActionLogUtil.logCode("c_routepackage_poi_to_poi_distance_click");
                    try {
                        CtsTravelMapItem item = CardOrderHelper.from(toCard).getMapItem();
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("CAN", true);
                        bundle.putString("LAT", String.valueOf(item.getLatLng().latitude));
                        bundle.putString("LON", String.valueOf(item.getLatLng().longitude));
                        bundle.putString("DES", item.getCityAddress());
                        bundle.putString("ADDR", item.getAdress());
                        CtsGuideNavigator.openNavigation(activity, bundle,fromCard);
                    } catch (Exception e) {
                        // Failures while building the destination, such as a missing map item, go
                        // to the debug helper and do not reach the caller.
                        CtsTestDebugMgr.testForceCrash(e);
                    }
                }
            });
        }
    }

    /**
     * Stateless helper. Cards of type 35 use the hotel name, and any other card uses the scenic
     * spot name. A null card or an empty name falls back to the default title.
     */
    public static String getDialogTitle(ScheduleCardInformationModel cardInformationModel) {
        String dialogTitle = (cardInformationModel != null) ? ((cardInformationModel.cardType == 35) ? cardInformationModel.pathHotelCard.hotelName : cardInformationModel.ticketCard.scenicSpotName) : "";
        if (CtsStringUtil.isEmpty(dialogTitle)) {
            dialogTitle = "行程卡操作";
        }
        return dialogTitle;
    }
}
