/*
 * Supplies the shared content for a travel card: a bitmap, the card data and its short-link model.
 * isPrepared reports readiness; when the links are missing but the card expects a short URL, it
 * starts a request for them and reports not ready. The static helpers build and send that request,
 * picking a short-URL type from the card's business types. A separate helper decodes a default
 * bitmap from a resource and retries once after a decode Error.
 */
package ctrip.android.schedule.card.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import ctrip.android.basebusiness.sotp.BaseServerInterface;
import ctrip.android.basebusiness.sotp.models.ResponseModel;
import ctrip.android.basebusiness.sotp.models.SenderResultModel;
import ctrip.android.schedule.business.generate.model.TravelCardInformationModel;
import ctrip.android.schedule.business.sender.MyTravelListSender;
import ctrip.android.schedule.business.sender.cachebean.MyTravelListCacheBean;
import ctrip.android.schedule.business.sender.model.TravelCardUrlsModel;
import ctrip.android.schedule.card.ShareContent;
import ctrip.android.schedule.util.CtsLog;
import ctrip.business.sotp.CtripBussinessExchangeModel;
import ctrip.business.sotp.CtripServerManager;
import ctrip.foundation.FoundationContextHolder;

/**
 * 卡片分享源的抽象实现
 */
@SuppressWarnings("WeakerAccess")
public abstract class CardShareSource implements ShareContent {

    /**
     * 上下文对象
     */
    protected final Context context = FoundationContextHolder.context;

    /**
     * 行程数据
     */
    protected final TravelCardInformationModel cardModel;

    /**
     * 短链接模型
     */
    protected TravelCardUrlsModel urlsModel;

    /**
     * 可分享的位图
     */
    final Bitmap bitmap;

    /**
     * 构造函数
     *
     * @param cardModel 行程数据
     * @param urlsModel 短链接模型
     * @param bitmap    可分享的位图
     */
    public CardShareSource(TravelCardInformationModel cardModel, TravelCardUrlsModel urlsModel, Bitmap bitmap) {
        // The card model and links model are kept as given, and the context is taken from
        // FoundationContextHolder when the field is initialised.
        this.cardModel = cardModel;
        this.urlsModel = urlsModel;
        this.bitmap = bitmap;
    }

    @Override
    public Bitmap getBitMap() {
        return bitmap;
    }

    @Override
    public boolean isPrepared() {
        // Stays false for a null card, and also while a short-link request is started, so callers
        // must ask again later instead of treating false as final.
        boolean prepared = false; // 数据准备状态
        if (cardModel != null) {
            if (urlsModel.isEmpty() && cardModel.hasShortUrl) {
                trySendTravelCardUrls(cardModel);
            } else {
                // Ready when links are already present, or when the card has no short URL and so
                // needs none.
                prepared = true;
            }
        }

        return prepared;
    }

    /**
     * 发送短链接
     *
     * @param cardModel 行程数据
     */
    public static void trySendTravelCardUrls(TravelCardInformationModel cardModel) {
        if (cardModel != null) {
            // Looks the links model up in the shared list cache; a request goes out only when a
            // cached model exists and is still empty, so filled links are not requested again.
            TravelCardUrlsModel travelCardUrls = MyTravelListCacheBean.getInstance().getTravelCardUrlsModelV2(cardModel);
            if (travelCardUrls != null && travelCardUrls.isEmpty()) {
                sendTravelCardUrlsModel(travelCardUrls, cardModel);
            }
        }
    }

    public static void sendTravelCardUrlsModel(TravelCardUrlsModel trySendUrlModel, TravelCardInformationModel travelCardInformationModel) {
        if (travelCardInformationModel == null) {
            return;
        }
        // A null sender result means no request was built, and nothing is sent.
        SenderResultModel senderResultModel = MyTravelListSender.getInstance().sendGetTravelCardUrl(trySendUrlModel, travelCardInformationModel.smartTripId, getShortUrlType(travelCardInformationModel));
        if (senderResultModel != null) {
            CtripBussinessExchangeModel exchangeModel = new CtripBussinessExchangeModel.BussinessSendModelBuilder(senderResultModel).create();
            // These callbacks only log a success; nothing here writes the response into urlsModel.
            exchangeModel.addServerInterface(new BaseServerInterface() {
                @Override
                public void bussinessStar(SenderResultModel senderResultModel) {
                }

                @Override
                public void bussinessSuccess(String tag, ResponseModel senderResultModel, boolean networkUnstable) {
                    CtsLog.d("lastRequestExpired-->bussinessSuccess");
                }

                @Override
                public void bussinessFail(String tag, ResponseModel senderResultModel, boolean networkUnstable) {
                }

                @Override
                public void bussinessCancel(String tag, ResponseModel senderResultModel) {

                }
            });
            CtripServerManager.getTargetNow(exchangeModel, null, null);
        }
    }

    /**
     * 获取短链接类型
     *
     * @param cardModel 行程数据
     * @return 短链接类型
     */
    public static int getShortUrlType(TravelCardInformationModel cardModel) {
        if (cardModel == null) {
            return 0;
        }
        // Example: bizType 7 with subBizType 701 or 702 returns selfDrivingCardModel.type; bizType
        // 7 with subBizType 703, or any other bizType, returns 0, as does a null card.
        int bizType = cardModel.bizType;
        int subBizType = cardModel.subBizType;
        // 自驾包车卡片传其自身的类型
        if (bizType == 7 &&
                (subBizType == 701 || subBizType == 702)) {
            return cardModel.selfDrivingCardModel.type;
        }
        return 0;
    }

    /**
     * 解码位图，出现Error时回收内存后重试一次
     *
     * @param context      调用方上下文
     * @param drawableResc 位图的资源Id
     * @return 处理后的位图
     */
    public static Bitmap makeDefaultBitmap(Context context, int drawableResc) {
        Bitmap bitmap = null;
        try {
            // An Error during decoding, such as running out of memory, triggers System.gc and one
            // more attempt. If that also fails, null is returned, so callers must handle a missing
            // bitmap.
            bitmap = BitmapFactory.decodeResource(
                    context.getResources(), drawableResc);
        } catch (Error e) {
            System.gc();
            try {
                bitmap = BitmapFactory.decodeResource(
                        context.getResources(), drawableResc);
            } catch (Error e1) {
                System.gc();
            }
        }

        return bitmap;
    }
}
