/*
 * Base for shareable card content: it holds the card model, its short-link model and a bitmap, and
 * decides whether the card is ready to share. isPrepared reports ready when short links exist or
 * the card does not need them. Otherwise it starts a short-link request for the cached model and
 * returns false, so callers can ask again later. The static helpers send that request and decode a
 * resource bitmap, retrying once after a garbage collection.
 */
package ctrip.android.schedule.card.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import ctrip.android.basebusiness.sotp.BaseServerInterface;
import ctrip.android.basebusiness.sotp.models.ResponseModel;
import ctrip.android.basebusiness.sotp.models.SenderResultModel;
import ctrip.android.schedule.business.generate.model.ScheduleCardInformationModel;
import ctrip.android.schedule.business.sender.MyTravelListSender;
import ctrip.android.schedule.business.sender.cachebean.MyTravelListCacheBean;
import ctrip.android.schedule.business.sender.model.TravelCardUrlsModel;
import ctrip.android.schedule.card.ShareContent;
import ctrip.android.schedule.module.share.CardShareHelper;
import ctrip.android.schedule.util.CtsLog;
import ctrip.business.sotp.CtripBussinessExchangeModel;
import ctrip.business.sotp.CtripServerManager;
import ctrip.foundation.FoundationContextHolder;

/**
 * 提供 bitmap为空的容错，同时提供默认的图
 */
public abstract class BaseShareCard implements ShareContent {
	/**
	 * Taken from the global foundation holder when the card is created, not from the caller.
	 */
	protected final Context context = FoundationContextHolder.context;
	protected final ScheduleCardInformationModel cardModel;
	protected TravelCardUrlsModel urlsModel;
	/**
	 * Final and package-private; getBitMap returns it unchanged.
	 */
	final Bitmap bitmap;

	public BaseShareCard(ScheduleCardInformationModel cardModel, TravelCardUrlsModel urls, Bitmap bitmap) {
		this.cardModel = cardModel;
		this.urlsModel = urls;
		this.bitmap = bitmap;
	}

	@Override
	public Bitmap getBitMap() {
		return bitmap;
	}

	/**
	 * A null cardModel is never prepared and starts no request.
	 */
	@Override
	public boolean isPrepared() {
		// 如果短地址数据没回来就不准分享
		if (cardModel != null) {
			if (!urlsModel.isEmpty() || !CardShareHelper.needsRemovalFromShare(cardModel)) {
				return true;
			} else {
				trySendTravelCardUrls(cardModel);
			}
		}

		return false;
	}

	/**
	 * 去 send短地址的请求
	 *
	 * @param cardModel
	 */
	public static void trySendTravelCardUrls(ScheduleCardInformationModel cardModel) {
		if (cardModel != null) {
			// Looks up the cached model for this card rather than using an instance's urlsModel. A
			// request goes out only while that model is still empty.
			TravelCardUrlsModel urlsModel = MyTravelListCacheBean.getInstance().getTravelCardUrlsModelV2(cardModel);
			if (urlsModel != null && urlsModel.isEmpty()) {
				sendTravelCardUrlsModel(urlsModel, cardModel);
			}
		}
	}

    /**
     * 发送短地址请求
     *
     * @param urlsModel
     */
    public static void sendTravelCardUrlsModel(TravelCardUrlsModel urlsModel, ScheduleCardInformationModel cardModel) {
        // Sends the request immediately through CtripServerManager with no callback to the caller.
        // The listener only logs success and ignores start, failure and cancel.
        if (cardModel != null) {
            SenderResultModel senderResultModel = MyTravelListSender.getInstance().
                    sendGetTravelCardUrl(urlsModel, cardModel.smartTripId, getShortUrlType(cardModel));
            if (senderResultModel != null) {
                CtripBussinessExchangeModel bussinessExchangeModel = new CtripBussinessExchangeModel.BussinessSendModelBuilder
                        (senderResultModel)
                        .create();
                bussinessExchangeModel.addServerInterface(new BaseServerInterface() {
                    @Override
                    public void bussinessStar(SenderResultModel resultModel) {
                    }

                    @Override
                    public void bussinessSuccess(String sourceType, ResponseModel returnData, boolean dataFromLocalCache) {
                        CtsLog.d("lastRequestExpired-->bussinessSuccess");
                    }

                    @Override
                    public void bussinessFail(String sourceType, ResponseModel errorData, boolean dataFromLocalCache) {
                    }

                    @Override
                    public void bussinessCancel(String sourceType, ResponseModel errorData) {
                    }
                });
                CtripServerManager.getTargetNow(bussinessExchangeModel, null, null);
            }
        }
    }

	/**
	 * Only card types 701 and 702 use the self-driving model's type; all other types, and a null
	 * card, give 0.
	 */
	public static int getShortUrlType(ScheduleCardInformationModel cardModel) {
		if (cardModel != null) {
			final int cardType = cardModel.cardType;
			if (cardType == 701 || cardType == 702) {
				return cardModel.selfDrivingCardModel.type;
			}
		}

		return 0;
	}

	/**
	 * 获取图片的基方法
	 *
	 * @param context
	 * @param resourceId
	 * @return
	 */
	public static Bitmap makeDefaultBitmap(final Context context, int resourceId) {
		// Decodes a resource. On any Error, such as running out of memory, it requests garbage
		// collection and tries once more. Returns null if the second try also fails.
		Bitmap bitmap = null;
		try {
			bitmap = BitmapFactory.decodeResource(context.getResources(), resourceId);
		} catch (Error error) {
			System.gc();
			try {
				bitmap = BitmapFactory.decodeResource(context.getResources(), resourceId);
			} catch (Error errorAgain) {
				System.gc();
			}
		}
		return bitmap;
	}
}
