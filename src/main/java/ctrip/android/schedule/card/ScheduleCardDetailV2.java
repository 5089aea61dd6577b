/*
 * Abstract base for card detail screens built around a TravelCardInformationModel; only that model
 * and the offline flag are serialized. Subclasses supply the views and react through no-op hooks
 * for clicks, callback set-up, WeChat state and way status. loadAdditionalInfo reads the
 * comma-separated additionalInfoType codes and asks the server for extra card data. The response
 * updates the WeChat state, the cached share URLs and the way information kept in WayCacheBean.
 * updateWayStatus later reads that cache to set the map view's way status.
 */
package ctrip.android.schedule.card;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import ctrip.android.activity.interfaces.BaseServerInterface;
import ctrip.android.activity.manager.CtripServerManager;
import ctrip.android.schedule.business.generate.CardAdditionalInfoGetV2Response;
import ctrip.android.schedule.business.generate.model.CardWayInformationModel;
import ctrip.android.schedule.business.generate.model.TravelCardInformationModel;
import ctrip.android.schedule.business.generate.model.WayInformationModel;
import ctrip.android.schedule.business.sender.MyTravelListSender;
import ctrip.android.schedule.business.sender.cachebean.MyTravelListCacheBean;
import ctrip.android.schedule.business.sender.cachebean.WayCacheBean;
import ctrip.android.schedule.business.sender.model.TravelCardUrlsModel;
import ctrip.android.schedule.card.cardimpl.ScheduleCardHelper2;
import ctrip.android.schedule.util.CheckFastClick;
import ctrip.android.schedule.util.ScheduleWrapperApi;
import ctrip.android.schedule.widget.CardDetailMapView;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.SenderResultModel;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;

public abstract class ScheduleCardDetailV2 implements View.OnClickListener, Externalizable {

    private static final long serialVersionUID = 1L;
    public TravelCardInformationModel model;
    public boolean mIsOffLineData;
    /**
     * Bound to the main looper, so posted work runs on the UI thread whichever thread builds the
     * card.
     */
    protected Handler handler = new Handler(Looper.getMainLooper());
    public ScheduleCardHelper2 mScheduleCardHelper;
    protected CardActionCallback callback;
    /**
     * Response object the sender fills in place; each request replaces it with a fresh instance.
     */
    protected CardAdditionalInfoGetV2Response additionalInfo;
    /**
     * Once set, from the cache in updateWayStatus or from the first valid response, later
     * responses do not replace it, and a failed request reports status 1 instead of 2.
     */
    protected WayInformationModel wayModel;
    /**
     * Only ever set to true; a later load whose codes lack "2" leaves it true.
     */
    protected boolean hasTypeTwoInfo = false;

    public ScheduleCardDetailV2(TravelCardInformationModel model, boolean isOffline) {
        this.model = model;
        this.mIsOffLineData = isOffline;
    }

    public abstract View getDetailView(LayoutInflater inflater);

    public abstract void configTitleView(View layout);

    public void setCallBack(CardActionCallback callBack) {
        this.callback = callBack;
        // Runs after the field is assigned so the subclass hook can use the new callback.
        onCallbackSet();
    }

    public abstract void onCallbackSet();

    @Override
    public void writeExternal(ObjectOutput input) throws IOException {
        // Only the model and the offline flag are written; readExternal must read them back in
        // this same order. Handler, helper, callback, additional info and way state start out
        // empty after a read.
        input.writeObject(model);
        input.writeBoolean(mIsOffLineData);
    }

    @Override
    public void readExternal(ObjectInput out) throws IOException, ClassNotFoundException {
        model = (TravelCardInformationModel) out.readObject();
        mIsOffLineData = out.readBoolean();
    }

    public boolean isNeedLoadDiscovery() {
        return ScheduleWrapperApi.isNetworkConnected();
    }

    @Override
    public void onClick(View v) {
        // Clicks arriving too soon after any earlier click, as judged by the global fast-click
        // check, are dropped before reaching onViewClicked.
        if(!CheckFastClick.isFastDoubleClickGlobal()) onViewClicked(v);
    }

    protected void onViewClicked(View v) {

    }

    protected void updateWeChatState(boolean hasTypeTwoInfo, String weChatUrl) {

    }

    protected void loadAdditionalInfo() {
        if (!StringUtil.emptyOrNull(model.additionalInfoType)) {
            if (!StringUtil.emptyOrNull(model.additionalInfoType)) {
                // Codes must match exactly: "1,2" sets the flag, while "1, 2" does not, because
                // the second piece is " 2".
                String[] types = model.additionalInfoType.split(",");
                if (types != null && types.length > 0) {
                    for (int i = 0; i < types.length; i++) {
                        if ("2".equals(types[i])) {
                            hasTypeTwoInfo = true;
                        }
                    }
                }
            }
            // The request is sent whenever any code is present, not only when code 2 is.
            requestAdditionalInfo();
        }
        // Called after the request is issued with a null URL; bussinessSuccess calls it again with
        // the server's URL.
        updateWeChatState(hasTypeTwoInfo, null);
    }

    private void requestAdditionalInfo() {
        additionalInfo = new CardAdditionalInfoGetV2Response();
        // Sends the type codes, trip id and short URL type; the result lands in additionalInfo.
        SenderResultModel senderResultModel = MyTravelListSender.getInstance().sendGetCardAdditional(model.additionalInfoType, model.smartTripId, CardShareUrlUtil.getShortUrlType(model), additionalInfo);
        // With a null sender result no request is made, so neither the WeChat state nor the way
        // status is updated beyond the call in loadAdditionalInfo.
        if (senderResultModel != null) {
            CtripBussinessExchangeModel exModel = new CtripBussinessExchangeModel.BussinessSendModelBuilder(
                    senderResultModel)
                    .create();
            exModel.addServerInterface(new BaseServerInterface() {

                @Override
                public void bussinessStar(SenderResultModel sender) {

                }

                @Override
                public void bussinessSuccess(String SenderCanonicalName,
                                             ResponseModel response, boolean islocalCallBack) {
                    // Here the WeChat state depends only on whether the response carries a
                    // non-empty URL, not on hasTypeTwoInfo.
                    updateWeChatState(!StringUtil.emptyOrNull(additionalInfo.weChatUrl), additionalInfo.weChatUrl);
                    if (additionalInfo.shortUrlsModel != null) {
                        // Overwrites the three share URLs on the cached URL model for this card,
                        // so shares built from that model pick up the short URLs.
                        TravelCardUrlsModel urlsModel = MyTravelListCacheBean.getInstance().getTravelCardUrlsModelV2(model);
                        urlsModel.setShareH5URL(additionalInfo.shortUrlsModel.shareH5Url);
                        urlsModel.setShareURL(additionalInfo.shortUrlsModel.shareUrl);
                        urlsModel.setShareURLForImport(additionalInfo.shortUrlsModel.shareUrlForImport);
                    }
                    if (wayModel == null) {
                        // Way info counts only when both placeName and address are non-empty;
                        // otherwise status 2 is reported.
                        if (additionalInfo.wayModel != null && !TextUtils.isEmpty(additionalInfo.wayModel.placeName) && !TextUtils.isEmpty(additionalInfo.wayModel.address)) {
                            onWayStatusChanged(1);
                            // A clone is kept locally while the response's own object goes into
                            // WayCacheBean, tagged with this card's trip id.
                            wayModel = additionalInfo.wayModel.clone();
                            WayCacheBean wayBean = WayCacheBean.getInstance();
                            CardWayInformationModel wayCardModel = new CardWayInformationModel();
                            wayCardModel.smartTripId = model.smartTripId;
                            wayCardModel.wayModel = additionalInfo.wayModel;
                            wayBean.addWayInfo(wayCardModel);
                        } else {
                            onWayStatusChanged(2);
                        }
                    }
                }

                @Override
                public void bussinessFail(String SenderCanonicalName,
                                          ResponseModel response, boolean islocalCallBack) {
                    // A failure always clears the WeChat state, even if an earlier success had
                    // shown it.
                    updateWeChatState(false, null);
                    if (wayModel == null) {
                        onWayStatusChanged(2);
                    } else {
                        onWayStatusChanged(1);
                    }
                }

                @Override
                public void bussinessCancel(String SenderCanonicalName,
                                            ResponseModel response) {

                }
            });
            CtripServerManager.getTargetNow(exModel, null, null);
        }
    }

    /**
     * Sets the map view's way status: 2 when the codes lack "3", 1 when WayCacheBean holds an
     * entry for this trip, 0 when it holds none. For example "1,3" with a cached entry for the
     * trip gives 1, and "1,2" gives 2 without touching the cache.
     */
    protected void updateWayStatus(CardDetailMapView cardDetailMapView, TravelCardInformationModel model) {
        if (cardDetailMapView != null && model != null) {
            boolean has3 = false;
            if (!StringUtil.emptyOrNull(model.additionalInfoType)) {
                if (!StringUtil.emptyOrNull(model.additionalInfoType)) {
                    String[] types = model.additionalInfoType.split(",");
                    if (types != null && types.length > 0) {
                        for (int i = 0; i < types.length; i++) {
                            if ("3".equals(types[i])) {
                                has3 = true;
                            }
                        }
                    }
                }
            }
            if (!has3) {
                cardDetailMapView.setWayStatus(2);
            } else {
                ArrayList<CardWayInformationModel> list = WayCacheBean
                        .getInstance().getWayList();
                if (list != null && !list.isEmpty()) {

                    boolean f = false;
                    // The loop does not stop at a match, so with duplicate entries for one trip
                    // the last one becomes wayModel.
                    for (CardWayInformationModel w : list) {
                        if (w.smartTripId == model.smartTripId) {
                            f = true;
                            wayModel = w.wayModel.clone();
                        }
                    }
                    if (f) {
                        cardDetailMapView.setWayStatus(1);

                    } else {
                        cardDetailMapView.setWayStatus(0);
                    }
                } else {
                    cardDetailMapView.setWayStatus(0);
                }
            }
        }
    }

    /**
     * No-op hook: 1 means way info is available, 2 means it is not.
     */
    protected void onWayStatusChanged(int status) {

    }

}
