/*
 * Caches the user's travel plans in one process-wide list, keeps them in step with the server, and
 * drives the "my path" entrance views from that cache. sendTravelPlanInfo replaces the list with
 * the server's plans on success. sendUpdateTravelPlan edits or deletes one plan, and after a
 * successful delete it drops that plan from the list. After each change, refreshShowMyPath picks
 * the first non-expired plan as showMyPath. The entrance methods and CtsMyPathView read that pick
 * through isShowEntrance and getShowMyPath, so they reflect the last successful fetch or update.
 * getShareInfoModel builds the data that share hands to the host's share panel.
 */
package ctrip.android.schedule.module.dailypath;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import ctrip.android.schedule.business.generatesoa.GetTravelPlanInfoRequest;
import ctrip.android.schedule.business.generatesoa.GetTravelPlanInfoResponse;
import ctrip.android.schedule.business.generatesoa.UpdateTravelPlanInfoRequest;
import ctrip.android.schedule.business.generatesoa.UpdateTravelPlanInfoResponse;
import ctrip.android.schedule.business.generatesoa.model.SchDailyPathCardInformationModel;
import ctrip.android.schedule.business.generatesoa.model.TravelPlanInfoModel;
import ctrip.android.schedule.business.soa.ApiError;
import ctrip.android.schedule.business.soa.CtsSoaRequestSender;
import ctrip.android.schedule.business.soa.ResponseCallback;
import ctrip.android.schedule.business.soa.ResponseCallback2;
import ctrip.android.schedule.common.CtsBusMgr;
import ctrip.android.schedule.common.CtsDataCenterMgr;
import ctrip.android.schedule.module.dailypath.popwindow.OnPathDeletedListener;
import ctrip.android.schedule.module.mainlist.CtsCardLocationMgr;
import ctrip.android.schedule.module.share.CtsShareHelper;
import ctrip.android.schedule.module.share.ShareInfoModel;
import ctrip.android.schedule.util.CtsCollectionUtil;
import ctrip.android.schedule.util.CtsDateUtil;
import ctrip.android.schedule.util.CtsLog;
import ctrip.android.schedule.util.CtsStringUtil;
import ctrip.android.schedule.util.CtsToast;

import ctrip.business.share.CTShare;
import ctrip.business.share.CTShareModel;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 云旅行-我的路线管理类
 */
public enum CtsMyPathMgr {
  /**
   * The single enum constant makes planList and showMyPath shared state for every caller in the
   * process.
   */
  INSTANCE;
  /**
   * Plans in server order; refreshShowMyPath relies on this order. Only clearPlanList and the
   * success callbacks below change it.
   */
  private final ArrayList<TravelPlanInfoModel> planList = new ArrayList<>();
  /**
   * The first non-expired plan in planList, or null when there is none. It is recomputed after
   * every change to planList, except clearPlanList, which sets it to null directly.
   */
  private TravelPlanInfoModel showMyPath = null;

  /**
   * sendTravelPlanInfo also calls this before refilling the list, so showMyPath never points at a
   * plan that has left the list.
   */
  public void clearPlanList() {
    planList.clear();
    showMyPath = null;
  }

  // 待定位的路线存在且尚未关联到智能卡片时返回true
  public boolean doTravelPlanLocation(){
  long locateTravelPlan = CtsCardLocationMgr.INSTANCE.locateCardId;
  long smartIdByTravelPlanPathId = CtsDataCenterMgr.INSTANCE.getSmartIdByTravelPlanPathId(locateTravelPlan);
  // For example, a locateCardId of 12 with no smart id mapped (0 or below) gives true, while a
  // locateCardId of 0 gives false whatever the mapping.
  return locateTravelPlan > 0&&smartIdByTravelPlanPathId<=0;
}


  /**
   * Returns the cached pick without any request; it stays null until a fetch or update leaves a
   * non-expired plan in the list.
   */
  public TravelPlanInfoModel getShowMyPath() {
    return showMyPath;
  }

  /**
   * 是否展示我的路线入口：存在未过期的路线时展示
   */
  public boolean isShowEntrance() {
    boolean isShow = false;
    // The entrance shows exactly when refreshShowMyPath has found a plan.
    isShow = showMyPath != null;
    CtsLog.d("", "isShowEntrance-->" + isShow);
    return isShow;
  }

  /***
   * 刷新showMyPath,从第一个获取到未过期的plan
   */
  private void refreshShowMyPath() {
    // The loop stops at the first plan whose isExpired is false, so flags [true, false, false]
    // select the second plan. An empty list, or one where every plan is expired, sets showMyPath
    // to null.
    for (TravelPlanInfoModel planInfo : planList) {
      if (planInfo.isExpired) {
        continue;
      } else {
        showMyPath = planInfo;
        CtsLog.d("", "setShowMyPath-->true");
        return;
      }
    }
    showMyPath = null;
    CtsLog.d("", "setShowMyPath-->false");
  }

  /**
   * 根据路线数据更新入口显隐
   * @param tvEntry        我的路线V1入口替换文案
   * @param myPath         我的路线View
   * @param refreshOnSetIn 传给setMyPathData的标记
   */
  private void updateEntrance(final TextView tvEntry, CtsMyPathView myPath, boolean refreshOnSetIn) {
    if (myPath == null || tvEntry == null)
      return;
    // Both views start hidden. Only the path view is made visible again, and only when planList is
    // non-empty and showMyPath is set.
    myPath.setVisibility(View.GONE);
    tvEntry.setVisibility(View.GONE);
    if (CtsCollectionUtil.isNotEmpty(planList) && isShowEntrance()) {
      myPath.setVisibility(View.VISIBLE);
      myPath.setMyPathData(refreshOnSetIn);
    }
  }

  /**
   * The V2 variant switches the two views against each other: the path view when showMyPath is
   * set, otherwise the text entry.
   */
  private void updateEntranceV2(TextView tvEntry, CtsMyPathViewV2 myPath, boolean invalidSidIn) {
    if (myPath == null || tvEntry == null)
      return;
    if (isShowEntrance()) {
      tvEntry.setVisibility(View.GONE);
      myPath.setVisibility(View.VISIBLE);
      myPath.setMyPathData(invalidSidIn);
    } else {
      tvEntry.setVisibility(View.VISIBLE);
      myPath.setVisibility(View.GONE);
    }
  }

  /**
   * Wires the V1 entrance: the text entry opens the my-path page, and the path view's delete
   * callback re-runs updateEntrance with the same flag.
   */
  public void setEntranceState(final TextView tvEntry, final CtsMyPathView myPath, final boolean invalidSidIn) {
    if (myPath == null || tvEntry == null)
      return;

    tvEntry.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        CtsBusMgr.gotoMyPathPage(v.getContext());
      }
    });
    tvEntry.setVisibility(View.GONE);

    // The view fires this after sendUpdateTravelPlan has already removed the plan and recomputed
    // showMyPath, so the re-render sees the reduced list.
    myPath.setCallBack(new OnPathDeletedListener() {
      @Override
      public void onPathDeleted() {
        updateEntrance(tvEntry, myPath, invalidSidIn);
      }
    });
    myPath.setVisibility(View.GONE);
    updateEntrance(tvEntry, myPath, invalidSidIn);
  }

  /**
   * Here the caller supplies the delete callback. If tvEntry is null, updateEntranceV2 returns
   * without touching either view, but the callback is still set.
   */
  public void setEntranceStateV2(TextView tvEntry, CtsMyPathViewV2 myPath, OnPathDeletedListener callBack, boolean invalidSidIn) {
    if (myPath == null)
      return;
    myPath.setCallBack(callBack);
    updateEntranceV2(tvEntry, myPath, invalidSidIn);
  }

  /**
   * requestType 3 sends the title and startDate along with the id, while other types send only the
   * id. Only type 4 changes the local list. A null travelPlan returns before any request, so
   * callBack is never called.
   */
  public void sendUpdateTravelPlan(final int requestType, final TravelPlanInfoModel travelPlan,
                                   final ResponseCallback2<UpdateTravelPlanInfoResponse> callBack) {
    if (travelPlan == null) {
      return;
    }
    // The id is copied before sending, so the success callback matches against the value it had at
    // send time.
    final long travelPlanId = travelPlan.travelPlanId;
    UpdateTravelPlanInfoRequest request = new UpdateTravelPlanInfoRequest();
    request.requestType = requestType;
    request.travelPlanId = travelPlanId;
    if (requestType == 3) {
      request.title = travelPlan.title;
      request.startDate = travelPlan.startDate;
    }

    CtsSoaRequestSender.send(request, UpdateTravelPlanInfoResponse.class,
        new ResponseCallback<UpdateTravelPlanInfoResponse>() {

          @Override
          public void onSuccess(UpdateTravelPlanInfoResponse serverResponse) {
            // A result of 0 means success. Any other result reaches callBack as onSuccess(null),
            // so callers must accept a null response.
            if (serverResponse.result == 0) {

              Iterator<TravelPlanInfoModel> planIt = planList.iterator();
              while (planIt.hasNext()) {
                TravelPlanInfoModel plan = planIt.next();
                // Only a delete removes the plan with the matching id. Iterator.remove lets the
                // loop drop it without a ConcurrentModificationException.
                if (requestType == 4 && plan.travelPlanId == travelPlanId) {
                  planIt.remove();
                }
              }
              // This runs before callBack is notified, so listeners that read getShowMyPath see
              // the state after the change.
              refreshShowMyPath();
              if (callBack != null) {
                callBack.onSuccess(serverResponse);
              }
            } else {
              if (callBack != null) {
                callBack.onSuccess(null);
              }
            }
          }

          @Override
          public void onError(ApiError error) {
            if (callBack != null) {
              callBack.onError(error);
            }
          }
        });
  }

  /**
   * Fetches every plan with request type 0 and id 0. Both a non-zero result and a transport error
   * show the same toast. The listener then gets onSuccess(null) or onError respectively.
   */
  public void sendTravelPlanInfo(final ResponseCallback2<GetTravelPlanInfoResponse> onStateChangeListener) {
    GetTravelPlanInfoRequest request = new GetTravelPlanInfoRequest();
    request.requestType = 0;
    request.travelPlanId = 0;

    CtsSoaRequestSender.send(request, GetTravelPlanInfoResponse.class, new ResponseCallback<GetTravelPlanInfoResponse>() {

      @Override
      public void onSuccess(GetTravelPlanInfoResponse serverResponse) {
        if (serverResponse.result == 0) {
          // Clearing first makes the result a full replacement rather than a merge with older
          // plans.
          clearPlanList();
          planList.addAll(serverResponse.travelPlanList);
          refreshShowMyPath();
          if (onStateChangeListener != null) {
            onStateChangeListener.onSuccess(serverResponse);
          }
        } else {
          CtsToast.showToast("" + "暂时无法获取到您的路线，请稍后再试");
          if (onStateChangeListener != null) {
            onStateChangeListener.onSuccess(null);
          }
        }
      }

      @Override
      public void onError(ApiError error) {
        CtsToast.showToast("" + "暂时无法获取到您的路线，请稍后再试");
        if (onStateChangeListener != null) {
          onStateChangeListener.onError(error);
        }
      }
    });
  }

  /**
   * Builds card share data with no custom image, so the default picture is used.
   */
  public ShareInfoModel getShareInfoModel(long travelPathId, String title, SchDailyPathCardInformationModel model) {
    return getShareInfoModel(travelPathId, title, null, model);
  }

  /**
   * Builds image-only share data; the card fields are left unset.
   */
  public ShareInfoModel getShareInfoModel(long travelPathId, String title, String iamgeUrl) {
    return getShareInfoModel(travelPathId, title, iamgeUrl, null);
  }

  /**
   * shareId is the path id as a decimal string; for example, 42 gives "42". The image falls back
   * to a default when iamgeUrl is null or empty.
   */
  public ShareInfoModel getShareInfoModel(long travelPathId, String title, String iamgeUrl,
                                          SchDailyPathCardInformationModel informationModel) {
    ShareInfoModel shareInfo = new ShareInfoModel();
    shareInfo.title = "快看我创建的路线“" + title + "";
    shareInfo.description = "";
    shareInfo.webUrl = "";
    shareInfo.miniProgramId = CtsShareHelper.INSTANCE.getMiniProgramId();
    shareInfo.shareId = travelPathId + "";
    shareInfo.miniProgramType = CtsShareHelper.INSTANCE.getMiniProgramType();
    shareInfo.imageUrl = CtsStringUtil.isNoEmpty(iamgeUrl) ? iamgeUrl : "https://static.example/schedule/photo/sku_wxshare_photo.png";
    // The card fields are written only when informationModel is given.
    if (informationModel != null) {
      shareInfo.cardInfo.cardType = 2;
      String dayGap = "";
      // dateText holds the play date reformatted through CtsDateUtil, or is empty when playDate is
      // missing. The raw playDate is copied as well.
      dayGap = CtsStringUtil.isNoEmpty(informationModel.playDate) ? CtsDateUtil.getDateByCalenderFormat(
          CtsDateUtil.getCalendarByDateTimeStr(informationModel.playDate), "") : "";
      shareInfo.cardInfo.playDate = informationModel.playDate;
      shareInfo.cardInfo.dateText = dayGap + "";
      String commonPart = "";
      if (CtsStringUtil.isNoEmpty(informationModel.title)) {
        // Keeps the text before the first double space; for example, "Day 1  Museum  Park" gives
        // "Day 1". A title without a double space is kept whole.
        String[] spArray = informationModel.title.split("  ");
        if (spArray.length > 0) {
          commonPart = spArray[0];
        }
      }
      shareInfo.cardInfo.titlePart = commonPart + "";
      // The number of path elements as a string; for example, five elements give "5".
      shareInfo.cardInfo.elementCount = informationModel.pathInfo.pathElementList.size() + "";
    }
    return shareInfo;
  }

  /**
   * Shares a path through the host's share panel: the model's title, text, link and picture.
   */
  public void share(Activity activity, final ShareInfoModel shareInfo) {
    // Without an activity or share data, nothing is shown.
    if (activity == null || shareInfo == null) {
      return;
    }
    // The listener reads shareInfo's fields when the panel calls it, rather than copying them up
    // front.
    new CTShare(activity, "schedule_share_card").doCustomShare(new CTShare.CTShareDataSourceListener() {
      @Override
      public CTShareModel getShareModel(CTShare.CTShareType type) {
        return new CTShareModel(shareInfo.title, shareInfo.description, shareInfo.webUrl, shareInfo.imageUrl);
      }

      @Override
      public String getTitle() {
        return shareInfo.title;
      }

      @Override
      public String getContent() {
        return shareInfo.description;
      }

      @Override
      public String getShortContent() {
        // The short content comes from shareContent, which getShareInfoModel does not set.
        return shareInfo.shareContent;
      }

      @Override
      public String getWebpageUrl() {
        return shareInfo.webUrl;
      }

      @Override
      public Bitmap getBitMap() {
        return shareInfo.imageBitmap;
      }
    }, null);
  }
}
