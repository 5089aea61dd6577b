/*
 * Builds the share payload for a ticket card. The title is the scenic spot name and the body is
 * the usage date plus weekday with an optional import-link suffix. The web page URL comes from the
 * URLs model and makeBitmap picks the image. The constructor hands the card model, URLs model and
 * bitmap to CtsCardShareBase, whose model, urlsModel and context fields the getters read.
 */
package ctrip.android.schedule.card.cardimpl.CtsPoi;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import ctrip.android.schedule.R;
import ctrip.android.schedule.business.generatesoa.model.ScheduleCardInformationModel;
import ctrip.android.schedule.business.sender.model.TravelCardUrlsModel;
import ctrip.android.schedule.card.share.CtsCardShareBase;
import ctrip.android.schedule.util.CtsDateUtil;
import ctrip.foundation.util.StringUtil;

import java.util.TimeZone;

/**
 * 票务卡片分享辅助类
 */
public class CtsPoiShareHelper extends CtsCardShareBase {
    CtsPoiShareHelper(ScheduleCardInformationModel model, TravelCardUrlsModel urlsModel, Bitmap bitmap) {
        super(model, urlsModel, bitmap);
    }

    @Override
    public String getContent() {
        // Both the date and the weekday are built with this one zone, so the two parts agree on
        // which day usingDate falls.
        TimeZone timeZone = CtsDateUtil.makeTimeZone(model.ticketCard.usingTimeZone);
        String poiName = model.ticketCard.scenicSpotName;// 景点名称
        // 使用时间
        String timeStr = CtsDateUtil.getCalendarStrBySimpleDateFormat(timeZone, model.ticketCard.usingDate, "yyyy年MM月dd日") + CtsDateUtil.getWeekStrFromData(timeZone, model.ticketCard.usingDate);

        // Reads as date and weekday, "到", the spot name and "游玩。", followed by the share suffix
        // filled with the import URL when there is one.
        String content = timeStr + "到" + poiName + "游玩。";
        String importUrl = urlsModel.getShareURLForImport();
        // With no import URL the suffix is skipped and the content ends at 游玩。.
        if (!StringUtil.emptyOrNull(importUrl)) {
            content += context.getResources().getString(R.string.cts_schedule_share_suffix, importUrl);
        }
        return content;
    }

    @Override
    public String getShortContent() {
        // This card type always shares an empty short text.
        return "";
    }

    @Override
    public String getTitle() {
        return makeTitle(model);
    }

    /**
     * Static so a title can be built from a model without a helper instance; getTitle delegates
     * here.
     */
    public static String makeTitle(ScheduleCardInformationModel model) {
        return model.ticketCard.scenicSpotName;
    }

    @Override
    public String getWebpageUrl() {
        return urlsModel.getShareH5URL();
    }

    /***
     * 封面图可用时返回封面图，否则返回默认图标
     */
    public static Bitmap makeBitmap(Context context, ScheduleCardInformationModel model, Bitmap coverBitmap) {
        // A recycled bitmap can no longer be drawn, so it is treated like a missing cover and the
        // bundled default image is decoded instead.
        if (coverBitmap != null && !coverBitmap.isRecycled()) {
            return coverBitmap;
        }
        return loadFallbackBitmap(context);
    }

    /**
     * Decoding can throw an Error such as OutOfMemoryError. The first failure requests a GC and
     * retries once, and a second failure returns null, so callers of makeBitmap must handle a null
     * bitmap.
     */
    private static Bitmap loadFallbackBitmap(Context context) {
        try {
            return BitmapFactory.decodeResource(context.getResources(), R.drawable.cts_schedule_card_img_share_empty);
        } catch (Error e) {
            System.gc();
            try {
                return BitmapFactory.decodeResource(context.getResources(), R.drawable.cts_schedule_card_img_share_empty);
            } catch (Error e2) {
                System.gc();
                return null;
            }
        }
    }
}
