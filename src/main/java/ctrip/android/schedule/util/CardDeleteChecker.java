package ctrip.android.schedule.util;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ctrip.android.asyncimageloader.core.ImageLoader;

import ctrip.android.schedule.business.generate.model.DiscoveryPoiModel;
import ctrip.android.schedule.business.generate.model.FlightPassengerInformationModel;
import ctrip.android.schedule.business.generate.model.PromotionInformationModel;
import ctrip.android.schedule.business.generate.model.SourceRecommendInfoItemModel;
import ctrip.android.schedule.business.generate.model.TravelCardInformationModel;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Small view helpers of the older card pages, and the rules they read off an older card
 * (TravelCardInformationModel): whether it comes from an order, its order's state, what may change.
 */
public class CardDeleteChecker {

    public static void displayImage(String url, ImageView imageView) {
        ImageLoader.getInstance().displayImage(url, imageView);
    }

    /** Shows defaultResId until (or unless) the image at url loads. */
    public static void displayImageWithDefault(String url, ImageView imageView, int defaultResId) {
        imageView.setImageResource(defaultResId);
        ImageLoader.getInstance().displayImage(url, imageView);
    }

    /** A size in pixels as density-independent pixels. */
    public static int convertSize(float px) {
        return (int) (px / Resources.getSystem().getDisplayMetrics().density);
    }

    public static int getColor(int resId) {
        return ScheduleUtilV2.getColor(resId);
    }

    /** A card made from an order (cardSource 1), not added by the user. */
    public static boolean isOrderCard(TravelCardInformationModel model) {
        return model != null && model.cardSource == 1;
    }

    public static boolean hasOrder(TravelCardInformationModel model) {
        return isOrderCard(model);
    }

    public static boolean isOrdered(TravelCardInformationModel model) {
        return isOrderCard(model);
    }

    public static boolean hasOrderInfo(TravelCardInformationModel model) {
        return isOrderCard(model);
    }

    /** Deleting an order card asks first; a card the user added goes at once. */
    public static boolean needConfirm(TravelCardInformationModel model) {
        return isOrderCard(model);
    }

    /** Only the dates of a card the user added may be changed; an order's dates are the order's. */
    public static boolean canModifyDate(TravelCardInformationModel model) {
        return model != null && !isOrderCard(model);
    }

    public static boolean isOrderDetailDisabled(TravelCardInformationModel model) {
        return !isOrderCard(model);
    }

    /** An order card whose order has a detail page to open. */
    public static boolean isShowOrderOperation(TravelCardInformationModel model) {
        return isOrderCard(model) && !StringUtil.emptyOrNull(model.busCardModel.orderDetailUrl);
    }

    public static boolean hasPromotion(TravelCardInformationModel model) {
        PromotionInformationModel promotion = model.hotelCardModel.promotionModel;
        return promotion != null && promotion.promotionType != 0;
    }

    /** The coupon (type 1) or discount (type 2) label, hidden when there is none. */
    public static void setCouponText(TextView textView, PromotionInformationModel promotion) {
        String label = null;
        if (promotion != null && promotion.promotionType == 1 && promotion.couponModel != null) {
            label = promotion.couponModel.label;
        } else if (promotion != null && promotion.promotionType == 2 && promotion.discountModel != null) {
            label = promotion.discountModel.label;
        }
        textView.setText(label);
        textView.setVisibility(StringUtil.emptyOrNull(label) ? View.GONE : View.VISIBLE);
    }

    public static String getPassengerNames(ArrayList<FlightPassengerInformationModel> passengers) {
        List<String> names = new ArrayList<String>();
        if (passengers != null) {
            for (FlightPassengerInformationModel passenger : passengers) {
                if (!StringUtil.emptyOrNull(passenger.passengerName)) {
                    names.add(passenger.passengerName);
                }
            }
        }
        return join(names);
    }

    private static String join(List<String> names) {
        StringBuilder sb = new StringBuilder();
        for (String name : names) {
            if (sb.length() > 0) {
                sb.append("\u3001");
            }
            sb.append(name);
        }
        return sb.toString();
    }

    /** The order state's name of the card's own part ("" for a card without one). */
    private static String statusName(TravelCardInformationModel model) {
        switch (model.bizType) {
            case 1:
            case 2:
                return model.flightCardModel.orderStatusName;
            case 3:
            case 4:
                return model.hotelCardModel.orderStatusName;
            case 5:
                return model.trainCardModel.orderStatusName;
            case 22:
                return model.busCardModel.orderStatusName;
            default:
                return "";
        }
    }

    private static boolean statusIs(TravelCardInformationModel model, String word) {
        String name = statusName(model);
        return name != null && name.contains(word);
    }

    public static boolean isCancelled(TravelCardInformationModel model) {
        return statusIs(model, "\u53d6\u6d88");
    }

    public static boolean isClosed(TravelCardInformationModel model) {
        return statusIs(model, "\u5173\u95ed");
    }

    public static boolean isCompleted(TravelCardInformationModel model) {
        return statusIs(model, "\u5b8c\u6210") || statusIs(model, "\u5df2\u51fa\u884c");
    }

    /** The trip's end (or its time point) lies before now. */
    public static boolean isOutdated(TravelCardInformationModel model) {
        String end = StringUtil.emptyOrNull(model.endTime) ? model.timePoint : model.endTime;
        java.util.Calendar calendar = ScheduleDateUtil.getCalendarByDateTimeStr(end);
        return calendar != null && calendar.getTimeInMillis() < System.currentTimeMillis();
    }

    /** An order card whose order is still running. */
    public static boolean isInProgress(TravelCardInformationModel model) {
        return isOrderCard(model) && !isCancelled(model) && !isClosed(model) && !isCompleted(model) && !isOutdated(model);
    }

    /** A train card whose times are not fixed yet: it gets no plain calendar entry. */
    public static boolean isSpecialCalendar(TravelCardInformationModel model) {
        return model.bizType == 5 && !model.trainCardModel.isFixed;
    }

    /** Logs a tap on a discovered POI of the card's detail page. */
    public static void recordPoiClick(TravelCardInformationModel model, DiscoveryPoiModel poi) {
        HashMap<String, Object> data = new HashMap<String, Object>();
        data.put("smartTripId", model.smartTripId);
        data.put("poiType", poi.poiType);
        data.put("poiId", poi.poiID);
        CtripActionLogUtil.logCode("c_card_detail_suggest_poi_click", data);
    }

    /** Logs a tap on a recommended source of the card's detail page. */
    public static void recordSourceClick(TravelCardInformationModel model, SourceRecommendInfoItemModel source) {
        HashMap<String, Object> data = new HashMap<String, Object>();
        data.put("smartTripId", model.smartTripId);
        data.put("type", source.type);
        data.put("subType", source.subType);
        CtripActionLogUtil.logCode("c_card_detail_source_click", data);
    }
}
