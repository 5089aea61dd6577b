/*
 * Static helpers for the schedule card feature, in four groups. One group classifies card models
 * by their numeric cardSource and cardType values, and another matches a card against a
 * CardLocationParameter. A third prepares images (placeholder bitmaps, share thumbnails, square
 * padding, map URLs with size tags) and loads them into ImageViews through CtripImageLoader. The
 * last shows toasts, logs page sources, toggles TextView visibility and opens the schedule list
 * through a deep link. Nothing but constants persists between calls, so creatDefaultBitmap decodes
 * and redraws its resource each time. Helpers that take no Context read resources from the shared
 * application returned by getApp.
 */
package ctrip.android.schedule.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import ctrip.android.schedule.R;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.basebusiness.sotp.models.ResponseModel;
import ctrip.android.basebusiness.utils.CommonUtil;
import ctrip.android.location.CTCoordinate2D;
import ctrip.android.location.CTLocationUtil;
import ctrip.android.schedule.business.generate.model.FlightPassengerInformationModel;
import ctrip.android.schedule.business.generate.model.ScheduleCardInformationModel;
import ctrip.android.schedule.card.bizType.CardTypeChecker;
import ctrip.android.schedule.card.cardimpl.BaseCard;
import ctrip.android.schedule.common.model.CardLocationParameter;
import ctrip.android.schedule.module.test.CtsTestDebugMgr;
import ctrip.base.component.CtripBaseApplication;
import ctrip.business.imageloader.CtripImageLoader;
import ctrip.business.imageloader.DisplayImageOptions;
import ctrip.business.imageloader.listener.DrawableInfoListener;
import ctrip.business.imageloader.listener.ImageLoadListener;
import ctrip.business.imageloader.view.CtripImageInfo;
import ctrip.business.share.util.CTConstantValue;
import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;

public class ScheduleUtilV2 {
    public static final String KEY_OF_DATA_FOR_TRAVEL_LOCATION = "key_of_data_for_travel_location";
    public static final String SP_TRAVEL_SCHEDULE = "sp_travel_schedule";
    public static final String KEY_STAMP = "key_stamp";
    /**
     * Fallback size for map image URLs, used by makeMapImageUrl and makeMapUrlConsiderScale
     * whenever the caller passes a width or height of zero or less.
     */
    public static final int MAP_IAMGE_DEFAULT_WIDTH = 600;
    public static final int MAP_IAMGE_DEFAULT_HIGHT = 200;
    /**
     * Target size of a share thumbnail; fitBitmapToShare scales and crops to exactly this size.
     */
    public static final int SHARE_WIDTH;
    public static final int SHARE_HEIGHT;
    public static final String KEY_DATA_GO_SCHEDULE = "key_dataGoSchedule";
    public static final String PREFERENCE_NAME = "schedule";
    public static final String KEY_IS_FROM_TRAVEL_URLS = "key_is_from_travel_urls";

    static {
        // Both sides take the same constant, so share thumbnails are square.
        SHARE_WIDTH = CTConstantValue.THUMB_SIZE;
        SHARE_HEIGHT = CTConstantValue.THUMB_SIZE;
    }

    public static int getScreenWidth() {
        return DeviceUtil.getWindowWidth();
    }

    /**
     * Converts dp to pixels with the context's display density, adding 0.5 so the cast rounds to
     * nearest: at density 2.0, 10.3 dp gives 20.6 + 0.5 = 21.1, truncated to 21.
     */
    public static int dip2px(Context context, float s) {
        float i = context.getResources().getDisplayMetrics().density;
        return (int) (s * i + 0.5f);
    }

    /**
     * Same rounding as the Context overload, but the density comes from the application instance,
     * so it works without a Context.
     */
    public static int dip2px(float spValue) {
        float scale = getApp().getResources().getDisplayMetrics().density;
        return (int) (spValue * scale + 0.5f);
    }

    public static void setPromotionFirstShow(Context context) {
        if (context != null) {
            // Mode 0 is a private preferences file; the application context keeps an Activity from
            // being held by the preferences.
            SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences(PREFERENCE_NAME, 0);
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putBoolean("isPromotionFirstShow", false);
            // commit writes synchronously on the calling thread, so the false flag is on disk
            // before this method returns.
            edit.commit();
        }
    }

    /**
     * A location counts as legal only when both strings are non-empty, at least one parses to a
     * non-zero value, and CTLocationUtil accepts the point.
     */
    public static boolean isLegalLocation(String lat, String lng) {
        boolean isLegal = false;
        if (!TextUtils.isEmpty(lng) && !TextUtils.isEmpty(lat)) {
            double latDou = toDouble(lat);
            double lngDou = toDouble(lng);
            if (lngDou != 0 || latDou != 0) {
                // CTCoordinate2D is built with longitude first and latitude second.
                isLegal = CTLocationUtil.isValidLocation(new CTCoordinate2D(lngDou, latDou));
            }
        }
        return isLegal;
    }

    /**
     * Treats null the same as recycled, so callers can use one check before drawing or reusing a
     * bitmap.
     */
    public static boolean isRecycled(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return true;
        }
        return false;
    }

    /**
     * Hit test that compares the raw screen coordinates of the event with the view's on-screen
     * bounds, so it works whatever parent received the event.
     */
    public static boolean isTargetView(View view, MotionEvent ev) {
        boolean isTarget = false;
        if (view == null) {
            return isTarget;
        }
        if (ev != null) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            int leftX = location[0];
            int rightX = leftX + view.getMeasuredWidth();
            int leftY = location[1];
            int rightY = leftY + view.getMeasuredHeight();
            int tmpX = (int) ev.getRawX();
            int tmpY = (int) ev.getRawY();
            // The comparisons are strict, so a touch exactly on an edge pixel does not count as
            // inside; a null event also yields false.
            if (tmpX > leftX && tmpX < rightX && tmpY > leftY && tmpY < rightY) {
                isTarget = true;
            }
        }
        return isTarget;
    }

    /**
     * The view must already be laid out, because getLayout() is dereferenced directly. The result
     * is the height of all text lines plus the top and bottom compound padding.
     */
    public static int getTextViewHeight(TextView textView) {
        int extra = textView.getCompoundPaddingTop() + textView.getCompoundPaddingBottom();
        // getLineTop(lineCount) is the top of the line after the last one, that is, the bottom of
        // the last line.
        return extra + (textView.getLayout()).getLineTop(textView.getLineCount());
    }

    /**
     * Returns 0 for null or unparsable input instead of throwing; the exception only goes to the
     * debug crash hook.
     */
    public static double toDouble(String value) {
        double valueDouble = 0;
        try {
            valueDouble = Double.parseDouble(value);
        } catch (Exception e) {
            CtsTestDebugMgr.testForceCrash(e);
        }
        return valueDouble;
    }

    /**
     * Shows the no-network toast and returns false when offline, so callers can guard a request
     * with a single if.
     */
    public static boolean isNetworkOkOrShowToast(Context context) {
        if (!CtsStatusSysMgr.isNetworkConnected()) {
            CommonUtil.showToast(context.getString(R.string.travel_schedule_no_network_connect));
            return false;
        }
        return true;
    }

    /**
     * True when cardSource is 4 or 24, combining the two single-source checks below.
     */
    public static boolean isSimpleCard(ScheduleCardInformationModel cardModel) {
        if (isMsgParse(cardModel) || isMsgParseShareImportCard(cardModel)) {
            return true;
        }
        return false;
    }

    /** An older card (TravelCardInformationModel): SMS-parsed (cardSource 4) or shared after parsing (24). */
    public static boolean isSimpleCard(ctrip.android.schedule.business.generate.model.TravelCardInformationModel model) {
        return model.cardSource == 4 || model.cardSource == 24;
    }

    /**
     * Checks cardType, not cardSource, against 501 and 502.
     */
    public static boolean isTrainFlight(ScheduleCardInformationModel cardModel) {
        if (cardModel.cardType == 501 || cardModel.cardType == 502) {
            return true;
        }
        return false;
    }

    /**
     * The following predicates each test cardSource against one fixed number (4, 24, 3, 12 and
     * 10).
     */
    public static boolean isMsgParse(ScheduleCardInformationModel cardModel) {
        if (cardModel.cardSource == 4) {
            return true;
        }
        return false;
    }

    public static boolean isMsgParseShareImportCard(ScheduleCardInformationModel cardModel) {
        if (cardModel.cardSource == 24) {
            return true;
        }
        return false;
    }

    public static boolean isManualCard(ScheduleCardInformationModel cardModel) {
        if (cardModel.cardSource == 3) {
            return true;
        }
        return false;
    }

    public static boolean isLiveCard(ScheduleCardInformationModel cardModel) {
        if (cardModel.cardSource == 12) {
            return true;
        }
        return false;
    }

    public static boolean isAuthorizedCard(ScheduleCardInformationModel cardModel) {
        if (cardModel.cardSource == 10) {
            return true;
        }
        return false;
    }

    /**
     * Splitting is allowed only for cardSource 1, 2 or 3; any other source returns false.
     */
    public static boolean isCanSplit(ScheduleCardInformationModel cardModel) {
        if (cardModel.cardSource == 1 || cardModel.cardSource == 2
                || cardModel.cardSource == 3) {
            return true;
        }
        return false;
    }

    /**
     * True only for cardSource 1 combined with cardType 3 or 4.
     */
    public static boolean isGeneralHotelCard(ScheduleCardInformationModel cardModel) {
        if ((cardModel.cardType == 3 && cardModel.cardType == 3 &&
                cardModel.cardSource == 1) ||
                (cardModel.cardType == 4 && cardModel.cardType == 4 &&
                        cardModel.cardSource == 1)) {
            return true;
        }
        return false;
    }

    /**
     * True only for cardSource 1 combined with cardType 1 or 2.
     */
    public static boolean isGeneralFlightCard(ScheduleCardInformationModel cardModel) {
        if ((cardModel.cardType == 1 && cardModel.cardType == 1 &&
                cardModel.cardSource == 1) ||
                (cardModel.cardType == 2 && cardModel.cardType == 2 &&
                        cardModel.cardSource == 1)) {
            return true;
        }
        return false;
    }

    public static boolean isOrderCard(ScheduleCardInformationModel cardModel) {
        if (cardModel.cardSource == 1) {
            return true;
        }
        return false;
    }

    /**
     * Overload for the SOA card model; it uses the same cardSource 1 test as the model above.
     */
    public static boolean isOrderCard(ctrip.android.schedule.business.generatesoa.model.ScheduleCardInformationModel cardModel) {
        return cardModel.cardSource == 1;
    }

    public static boolean isTradeOrderCard(ScheduleCardInformationModel cardModel) {
        if (cardModel.cardSource == 13) {
            return true;
        }
        return false;
    }

    public static Bitmap creatDefaultBitmap(Context context, int toWidth, int toHeight) {
        return creatDefaultBitmap(context, toWidth, toHeight, R.drawable.common_pic_loading_s);
    }

    /**
     * Builds a toWidth by toHeight bitmap with the resource drawn at its natural size in the
     * centre over a light grey fill. It returns null if decoding fails.
     */
    public static Bitmap creatDefaultBitmap(Context context, int toWidth, int toHeight, int id) {
        Bitmap bp = null;
        // Key format is "<resId>_<w>X<h>", for example "2130837504_100X80", so each size of each
        // resource has its own entry.
        String key = id + "_" + toWidth + "X" + toHeight;
        bp = ScheduleUtilV2.getBitmapFromMemoryCache(key);
        if (bp == null) {
            Resources res = context.getResources();
            try {
                bp = BitmapFactory.decodeResource(res, id);
            } catch (Exception e) {
                CtsTestDebugMgr.testForceCrash(e);
            } catch (Error e) {
                System.gc();
            }
            if (bp == null) {
                return null;
            }
            // A zero target dimension returns the decoded resource unscaled and skips the cache
            // store.
            if (toWidth == 0 || toHeight == 0) {
                return bp;
            }
            Bitmap bitmapTmp = null;
            int width = bp.getWidth();
            int height = bp.getHeight();
            // Centring offsets. With a 40x40 icon on a 100x80 canvas, x = 30 and y = 20. A source
            // larger than the target gives negative offsets, so its edges are clipped by the
            // canvas.
            int x = (toWidth - width) / 2;
            int y = (toHeight - height) / 2;
            bitmapTmp = Bitmap.createBitmap(toWidth, toHeight, Bitmap.Config.ARGB_8888);
            Canvas tmp = new Canvas(bitmapTmp);
            tmp.drawColor(res.getColor(R.color.color_ffeaeaea));
            tmp.save();
            tmp.drawBitmap(bp, x, y, null);
            tmp.restore();
            ScheduleUtilV2.cacheBitmapInMemoryCache(key, bitmapTmp);
            bp = bitmapTmp;
        }
        return bp;
    }

    /**
     * Turns a bitmap into a SHARE_WIDTH by SHARE_HEIGHT thumbnail by scaling and then
     * centre-cropping. It returns null for null input and the same instance when the size already
     * matches.
     */
    public static Bitmap fitBitmapToShare(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        } else if (bitmap != null && bitmap.getWidth() == SHARE_WIDTH && bitmap.getHeight() == SHARE_HEIGHT) {
            return bitmap;
        }

        // Scaling and cropping only happen when both sides are at least the share size; otherwise
        // the input falls through to the final return untouched.
        if (bitmap.getWidth() >= SHARE_WIDTH && bitmap.getHeight() >= SHARE_HEIGHT) {
            Bitmap resultBmp = null;

            int bmpWidth = bitmap.getWidth();
            int bmpHeight = bitmap.getHeight();

            float scaleHeight = SHARE_HEIGHT * 1.0f / bmpHeight;
            float scaleWidth = SHARE_WIDTH * 1.0f / bmpWidth;
            float scale = 1;
            // Of the two ratios, which are both at most 1 here, the one closer to 1 is the larger.
            // Scaling by it keeps both sides at or above the share size, so the crop below fits.
            // With a share size of 150 and a 300x600 input, the ratios are 0.5 and 0.25, so 0.5 is
            // chosen and the result is 150x300.
            if (Math.abs(scaleHeight - 1) < Math.abs((scaleWidth - 1))) {
                scale = scaleHeight;
            } else {
                scale = scaleWidth;
            }

            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            // The filter flag turns on bilinear filtering for smoother downscaling.
            resultBmp = Bitmap.createBitmap(bitmap, 0, 0, bmpWidth, bmpHeight, matrix, true);

            if (resultBmp != null && !resultBmp.isRecycled()) {
                if (SHARE_WIDTH == 0 || SHARE_HEIGHT == 0) {
                    throw new IllegalArgumentException("illegal argument");
                }
                bmpWidth = resultBmp.getWidth();
                bmpHeight = resultBmp.getHeight();

                // Centre-crop offsets. In the 150x300 example, cropWidth = 0 and cropHeight = 75,
                // keeping the middle 150x150.
                int cropWidth = (bmpWidth - SHARE_WIDTH) / 2;
                int cropHeight = (bmpHeight - SHARE_HEIGHT) / 2;

                Bitmap croppedBmp = Bitmap.createBitmap(resultBmp, cropWidth, cropHeight, SHARE_WIDTH, SHARE_HEIGHT);
                // The intermediate scaled bitmap is recycled right away; only the cropped copy is
                // returned, and the caller's input bitmap is left alone.
                resultBmp.recycle();
                resultBmp = croppedBmp;
            } else {
                resultBmp = null;
            }
            return resultBmp;
        }
        // smaller than the share size: returned unchanged
        return bitmap;

    }

    /**
     * Pads a bitmap into a square whose side is its longer edge, centring the image on white. It
     * returns null for a null or recycled input.
     */
    public static Bitmap drawBitmap2Square(Bitmap bitmap) {
        Bitmap squareBitmap = null;
        if (bitmap == null || bitmap.isRecycled()) {
            return squareBitmap;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int targetHeight;
        int targetWidth;
        if (width < height) {
            targetHeight = height;
            targetWidth = height;
        } else {
            targetHeight = width;
            targetWidth = width;
        }
        // These rectangles place the source centred in the square. For a 200x100 bitmap the side
        // is 200, so left = 0, top = 50, right = 200 and bottom = 150.
        int left = (-(width - targetWidth) / 2);
        int top = (-(height - targetHeight) / 2);
        int right = width - (width - targetWidth) / 2;
        int bottom = height - (height - targetHeight) / 2;
        // RGB_565 has no alpha channel, so any transparency in the source ends up over the white
        // fill.
        squareBitmap = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(squareBitmap);
        canvas.drawColor(Color.parseColor("#ffffff"));
        Paint paint = new Paint();
        paint.setFilterBitmap(true);
        canvas.save();
        canvas.drawBitmap(bitmap, new Rect(0, 0, width, height), new Rect(left, top, right, bottom), paint);
        canvas.restore();
        return squareBitmap;
    }

    /**
     * Replaces either the [W]/[H] pair or the [width]/[height] pair in the template. It returns ""
     * when the URL is empty or neither pair is fully present.
     */
    public static String makeMapImageUrl(String mapUrl, int width, int height) {
        String resultUrl = "";
        if (!TextUtils.isEmpty(mapUrl)) {
            if (width <= 0 || height <= 0) {
                width = ScheduleUtilV2.MAP_IAMGE_DEFAULT_WIDTH;
                height = ScheduleUtilV2.MAP_IAMGE_DEFAULT_HIGHT;
            }
            if (mapUrl.contains("[W]") && mapUrl.contains("[H]")) {
                resultUrl = mapUrl.replace("[W]", String.valueOf(width)).replace("[H]", String.valueOf(height));
            } else if (mapUrl.contains("[width]") && mapUrl.contains("[height]")) {
                resultUrl = mapUrl.replace("[width]", String.valueOf(width)).replace("[height]", String.valueOf(height));
            }
        }
        return resultUrl;
    }

    /**
     * Unlike makeMapImageUrl, one tag of a pair is enough here, and a URL with no tags at all is
     * returned unchanged instead of "".
     */
    public static String makeMapUrlConsiderScale(String mapUrl, int width, int height) {
        String resultUrl = "";
        if (!TextUtils.isEmpty(mapUrl)) {
            resultUrl = mapUrl;
            if (mapUrl.contains("[W]") || mapUrl.contains("[H]")) {
                resultUrl = makeMapUrlConsiderScale(mapUrl, "[W]", "[H]", width, height);
            } else if (mapUrl.contains("[width]") || mapUrl.contains("[height]")) {
                resultUrl = makeMapUrlConsiderScale(mapUrl, "[width]", "[height]", width, height);
            }
        }
        return resultUrl;
    }

    /**
     * Replaces the given tags with the requested size, falling back to 600x200 for non-positive
     * sizes. A scale query parameter above 1 divides both sizes by it.
     */
    public static String makeMapUrlConsiderScale(String mapUrl, String widthTag, String heightTag, int width,
                                                 int height) {
        String resultUrl = "";
        if (!TextUtils.isEmpty(mapUrl)) {
            if (width <= 0 || height <= 0) {
                width = ScheduleUtilV2.MAP_IAMGE_DEFAULT_WIDTH;
                height = ScheduleUtilV2.MAP_IAMGE_DEFAULT_HIGHT;
            }

            if (mapUrl.contains("scale")) {
                Uri uri = Uri.parse(mapUrl);
                try {
                    // Integer division: with scale=2 and the 600x200 default, the URL gets
                    // 300x100. A missing scale parameter makes parseInt throw
                    // NumberFormatException, which is caught, and the sizes stay undivided.
                    int scale = Integer.parseInt(uri.getQueryParameter("scale"));
                    if (scale > 1) {
                        width /= scale;
                        height /= scale;
                    }
                } catch (NumberFormatException e) {
                    CtsTestDebugMgr.testForceCrash(e);
                }
            }
            resultUrl = mapUrl.replace(widthTag, String.valueOf(width)).replace(heightTag, String.valueOf(height));
        }
        return resultUrl;
    }

    /**
     * Decides whether a card matches a location parameter. For each card type it requires that
     * sub-model to be present, the type check to pass, the ID to equal the card's order ID or
     * flight number ignoring case, and the keyword to match a date or POI. Any null or empty
     * required input returns false.
     */
    public static boolean compareCardLocParWithTrveOdrInfoModel(CardLocationParameter cardLocationParameter,
                                                                ScheduleCardInformationModel cardModel) {
        if (cardLocationParameter == null || cardModel == null ||
                cardLocationParameter.getCardType() == null || StringUtil.emptyOrNull(cardLocationParameter
                .getKeyword()) || StringUtil.emptyOrNull(cardLocationParameter.getID())) {
            return false;
        }
        switch (cardLocationParameter.getCardType()) {
            case HOTEL:
                if (cardModel.hotelCardModel != null) {
                    String orderId = String.valueOf(cardModel.hotelCardModel.orderId);
                    // Hotel match compares the first 8 characters of check-in date. extra must
                    // either be empty or equal the hotelId, which is how the && and || groups
                    // below bind.
                    if (CardTypeChecker.isHotelCard(cardModel) && cardLocationParameter.getID()
                            .equalsIgnoreCase(orderId) && isDateSimpleEquals(cardLocationParameter.getKeyword(),
                            cardModel.hotelCardModel.checkInDate) &&
                            (!StringUtil.emptyOrNull(cardLocationParameter.getExtra()) &&
                                    cardLocationParameter.getExtra().equals(Long.toString(cardModel
                                            .hotelCardModel.hotelId)) || StringUtil.emptyOrNull(cardLocationParameter.getExtra()))) {
                        return true;
                    }
                }
                return false;
            case CAR:
                if (cardModel.carCardModel != null) {
                    String orderId = String.valueOf(cardModel.carCardModel.orderId);
                    // Car cards qualify by cardType 6, 7 or 8 and by the first 8 characters of
                    // usingTime.
                    if ((cardModel.cardType == 7
                            || cardModel.cardType == 6
                            || cardModel.cardType == 8) && cardLocationParameter.getID()
                            .equalsIgnoreCase(orderId) &&
                            isDateSimpleEquals(cardLocationParameter.getKeyword(), cardModel.carCardModel.usingTime)) {
                        return true;
                    }
                }
                return false;
            case FLIGHT:
                if (cardModel.flightCardModel != null) {
                    // Flight cards are identified by flight number rather than an order ID, and
                    // the date is compared on its first 12 characters.
                    String orderId = cardModel.flightCardModel.flightNo;
                    if (CardTypeChecker.isFlightCard(cardModel) && cardLocationParameter.getID()
                            .equalsIgnoreCase(orderId) && isDateEquals(cardLocationParameter.getKeyword(),
                            cardModel.flightCardModel.mainDepartureTime)) {
                        return true;
                    }
                }

                return false;
            case TRAIN:
                if (cardModel.trainCardModel != null) {
                    String orderId = String.valueOf(cardModel.trainCardModel.orderId);
                    if (CardTypeChecker.isTrainCard(cardModel) && cardLocationParameter.getID()
                            .equalsIgnoreCase(orderId) && isDateEquals(cardLocationParameter.getKeyword(),
                            cardModel.trainCardModel.departureTime)) {
                        return true;
                    }
                }
                return false;
            case TICKET:
                if (cardModel.ticketCardModel != null) {
                    String orderId = String.valueOf(cardModel.ticketCardModel.orderId);
                    long poiId = cardModel.ticketCardModel != null ? cardModel.ticketCardModel.poiId : 0;
                    // Ticket cards compare the keyword with the POI id instead of a date; cardType
                    // must be 9, 10, 11 or 12.
                    if ((cardModel.cardType == 9
                            || cardModel.cardType == 10
                            || cardModel.cardType == 12
                            || cardModel.cardType == 11) &&
                            cardLocationParameter.getID().equalsIgnoreCase(orderId) && cardLocationParameter
                            .getKeyword().equalsIgnoreCase(String.valueOf(poiId))) {
                        return true;
                    }
                }
                return false;
            case BUS:
                if (cardModel.busCardModel != null) {
                    String orderId = String.valueOf(cardModel.busCardModel.orderId);
                    if (cardModel.cardType == 22 && cardLocationParameter.getID()
                            .equalsIgnoreCase(orderId) && isDateEquals(cardLocationParameter.getKeyword(),
                            cardModel.busCardModel.departureTime)) {
                        return true;
                    }
                }
                return false;

            // The unspecified type ignores ID and matches only when the keyword equals smartTripId
            // as text; a mismatch falls through to the final false.
            case UNSPECIA:
                String keyword = String.valueOf(cardModel.smartTripId);
                if (keyword.equals(cardLocationParameter.getKeyword())) {
                    return true;
                }
        }
        return false;
    }

    /**
     * Equal when the first 12 characters match ignoring case. Either string must be longer than 11
     * characters, otherwise the result is false.
     */
    private static boolean isDateEquals(String dateTime_a, String dateTime_b) {
        if (StringUtil.emptyOrNull(dateTime_a) || StringUtil.emptyOrNull(dateTime_b)
                || dateTime_a.length() <= 11 || dateTime_b.length() <= 11) {
            return false;
        }
        String date_a = dateTime_a.substring(0, 12);
        String date_b = dateTime_b.substring(0, 12);
        return date_a.equalsIgnoreCase(date_b);
    }

    /**
     * Compares at most the first 8 characters ignoring case; strings of 8 or fewer characters are
     * compared whole.
     */
    private static boolean isDateSimpleEquals(String date_a, String date_b) {
        if (StringUtil.emptyOrNull(date_a) || StringUtil.emptyOrNull(date_b)) {
            return false;
        }
        if (date_a.length() > 8) {
            date_a = date_a.substring(0, 8);
        }
        if (date_b.length() > 8) {
            date_b = date_b.substring(0, 8);
        }
        return date_a.equalsIgnoreCase(date_b);
    }

    /**
     * Joins passengers into one display line such as "Name(儿童)(12A)    " or "Name  ". Passengers
     * with an empty name are skipped, and null or empty input gives "".
     */
    public static String getPassengerStr(ArrayList<FlightPassengerInformationModel> passengers) {
        if (passengers == null || passengers.size() == 0) {
            return "";
        }
        StringBuffer result = new StringBuffer();
        for (FlightPassengerInformationModel passengerInformationModel :
                passengers) {
            if (!TextUtils.isEmpty(passengerInformationModel.passengerName)) {
                result.append(passengerInformationModel.passengerName);
                String ageStr = obtainPassengerType(passengerInformationModel.ageType);
                if (!TextUtils.isEmpty(ageStr)) {
                    result.append("(").append(ageStr).append(")");
                }
                if (!TextUtils.isEmpty(passengerInformationModel.seatNo)) {
                    result.append("(").append(passengerInformationModel.seatNo).append(")    ");
                } else {
                    result.append("  ");
                }
            }
        }
        return result.toString();
    }

    /**
     * Maps the age type to a label: 1 is the Chinese word for child, 2 the word for infant. 0 and
     * any other value give "", which getPassengerStr treats as no label.
     */
    public static String obtainPassengerType(int type) {
        String typeName = "";
        switch (type) {
            case 0:
                typeName = "";
                break;
            case 1:
                typeName = "儿童";
                break;
            case 2:
                typeName = "婴儿";
                break;
        }
        return typeName;
    }

    /**
     * Loads into the view's image and uses the background for the placeholder. Clearing the
     * drawable and setting the background on start and failure keeps the placeholder visible. A
     * success clears the background so it does not show behind the bitmap.
     */
    public static void loadBitmap(String url, final ImageView imageView, final int placeHolderResId) {
        if (imageView == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            imageView.setImageDrawable(null);
            imageView.setBackgroundResource(placeHolderResId);
            return;
        }
        CtripImageLoader.getInstance().loadBitmap(url, new ImageLoadListener() {
            @Override
            public void onLoadingStarted(String uri, ImageView view) {
                showPlaceholder();
            }

            private void showPlaceholder() {
                imageView.setImageDrawable(null);
                imageView.setBackgroundResource(placeHolderResId);
            }

            @Override
            public void onLoadingFailed(String uri, ImageView view, Throwable th) {
                showPlaceholder();
            }

            @Override
            public void onLoadingComplete(String uri, ImageView view, Bitmap loadedImage) {
                // A recycled bitmap cannot be drawn, so it is handled the same as a failed load.
                if (loadedImage == null || loadedImage.isRecycled()) {
                    showPlaceholder();
                } else {
                    imageView.setImageBitmap(loadedImage);
                    imageView.setBackground(null);
                }
            }
        });
    }

    public static void loadBitmap(String url, ImageView imageView) {
        ScheduleUtilV2.loadBitmap(url, imageView, R.drawable.common_pic_loading_s);
    }

    /**
     * The callback is required: it is dereferenced immediately, and an empty URL calls loadFail
     * with that URL without starting a load.
     */
    public static void loadBitmap(String url, final ImageView imageView, final LoadImageCallBack callBack) {
        if (TextUtils.isEmpty(url)) {
            callBack.loadFail(url);
            return;
        }
        CtripImageLoader.getInstance().loadBitmap(url, new ImageLoadListener() {
            @Override
            public void onLoadingStarted(String s, ImageView imageView) {
                callBack.startLoad(s);
            }

            @Override
            public void onLoadingFailed(String s, ImageView imageView, Throwable throwable) {
                callBack.loadFail(s);
            }

            @Override
            public void onLoadingComplete(String s, ImageView imageView, Bitmap bitmap) {
                callBack.loadSuccess(s, bitmap);
            }
        });
    }

    public static void displayImage(String url, ImageView imageView) {
        ScheduleUtilV2.displayImage(url, imageView, R.drawable.cts_ctrip_default_icon_one);
    }

    /**
     * An empty URL shows the placeholder as the image resource. Otherwise only the four-argument
     * completion callback sets the drawable; start, failure and the three-argument completion do
     * nothing here.
     */
    public static void displayImage(String url, final ImageView imageView, int placeHolderResId) {
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(placeHolderResId);
            return;
        }

        CtripImageLoader.getInstance().displayImage(url,
                imageView, new DrawableInfoListener() {
                    @Override
                    public void onLoadingStarted(String uri, ImageView view) {

                    }

                    @Override
                    public void onLoadingFailed(String uri, ImageView view, Throwable th) {
                    }

                    @Override
                    public void onLoadingComplete(String uri, ImageView view, Drawable loadedDrawable) {
                    }

                    @Override
                    public void onLoadingComplete(String s, ImageView view, Drawable drawable, CtripImageInfo ctripImageInfo) {
                        if (drawable != null) {
                            imageView.setImageDrawable(drawable);
                        }
                    }
                });
    }

    /**
     * Same placeholder-as-background scheme as loadBitmap, but through displayImage and drawables.
     * A null drawable on completion restores the placeholder.
     */
    public static void displayImageByBackground(String url, final ImageView imageView, final int placeHolderResId) {
        if (imageView == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            imageView.setImageDrawable(null);
            imageView.setBackgroundResource(placeHolderResId);
            return;
        }
        CtripImageLoader.getInstance().displayImage(url,
                imageView, new DrawableInfoListener() {
                    @Override
                    public void onLoadingStarted(String uri, ImageView view) {
                        showPlaceholder();
                    }

                    private void showPlaceholder() {
                        imageView.setImageDrawable(null);
                        imageView.setBackgroundResource(placeHolderResId);
                    }

                    @Override
                    public void onLoadingFailed(String uri, ImageView view, Throwable th) {
                        showPlaceholder();
                    }

                    @Override
                    public void onLoadingComplete(String uri, ImageView view, Drawable loadedDrawable) {
                    }

                    @Override
                    public void onLoadingComplete(String uri, ImageView view, Drawable loadedDrawable, CtripImageInfo imgInfo) {
                        if (loadedDrawable != null) {
                            imageView.setImageDrawable(loadedDrawable);
                            imageView.setBackground(null);
                        } else {
                            showPlaceholder();
                        }
                    }
                });
    }

    /**
     * Options use the common loading drawable for the loading, failure and empty-URI states, and
     * cache in both memory and disk.
     */
    public static DisplayImageOptions getDisplayImageOption(int placeHolderId) {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.common_pic_loading_s)
                .showImageOnFail(R.drawable.common_pic_loading_s)
                .showImageForEmptyUri(R.drawable.common_pic_loading_s)
                .cacheInMemory(true).cacheOnDisk(true).build();
    }

    // Bitmap caching is disabled: the lookups always miss and nothing is stored.
    public static Bitmap getBitmapFromCache(String cacheName) {
        Bitmap tmp = null;
        if (TextUtils.isEmpty(cacheName)) {
            return tmp;
        }
        return tmp;
    }

    /**
     * Always returns null, so creatDefaultBitmap goes on to decode and draw each time.
     */
    public static Bitmap getBitmapFromMemoryCache(String cacheName) {
        Bitmap tmp = null;
        if (TextUtils.isEmpty(cacheName)) {
            return tmp;
        }
        return tmp;
    }

    public static void cacheBitmapInMemoryCache(String cacheName, Bitmap cacheData) {
        if (TextUtils.isEmpty(cacheName) || cacheData == null || cacheData.isRecycled()) {
            return;
        }
    }

    /**
     * Shows the server's error text when there is one, otherwise a generic add-failed message.
     */
    public static void showAddCardErrorInfoTip(Context context, ResponseModel response) {
        if (response == null || StringUtil.emptyOrNull(response.getErrorInfo())) {
            CommonUtil.showToast(context.getString(R.string.travel_schedule_add_fail));
        } else {
            CommonUtil.showToast(response.getErrorInfo());
        }
    }

    /**
     * Maps known page-source codes to action-log keys; unknown or empty codes log nothing.
     */
    public static void logSchedulePageSource(String pageSource) {
        if (!StringUtil.emptyOrNull(pageSource)) {
            if ("111".equals(pageSource)) {
                CtsActionLogUtil.logCode("c_jump_from_flight_dealed_push");
            } else if ("151".equals(pageSource)) {
                CtsActionLogUtil.logCode("c_jump_from_ticket_nonwireless_neworder_push");
            } else if ("001".equals(pageSource)) {
                CtsActionLogUtil.logCode("c_jump_from_untravel_order_page");
            } else if ("300".equals(pageSource)) {
                CtsActionLogUtil.logCode("c_jump_from_train_order_completion");
            }
        }
    }

    /**
     * Hides the view for empty text; otherwise it shows the view and sets the text. Returns the
     * notice, or null when the view is null.
     */
    public static String setGoneIfTextNone(TextView tv, String notice) {
        if (tv == null) {
            return null;
        } else if (TextUtils.isEmpty(notice)) {
            tv.setVisibility(View.GONE);
            return notice;
        }
        tv.setVisibility(View.VISIBLE);
        tv.setText(notice);
        return notice;
    }

    public static void bindCardMap(ImageView ivMapImage, String mapUrl) {
        // The map image is twice as tall as the dimension resource is wide, and the view gets an
        // extra layout margin added to its height. The view must already have layout params.
        int mapImageWidth = (int) ivMapImage.getResources().getDimension(R.dimen.cts_card_map_imagesie_with);
        int mapImageHeight = mapImageWidth * 2;
        ViewGroup.LayoutParams layoutParams = ivMapImage.getLayoutParams();
        layoutParams.width = mapImageWidth;
        layoutParams.height = (int) getDimension(R.dimen.cts_add_card_layout_margin) + mapImageHeight;
        ivMapImage.setLayoutParams(layoutParams);

        ScheduleUtilV2.loadBitmap(BaseCard.makeMapImageUrl(mapUrl, mapImageWidth,
                mapImageHeight), ivMapImage, R.drawable.cts_card_map_icon);
    }

    /**
     * Does nothing for an empty amount or a null view, so a blank coupon leaves the view's current
     * visibility unchanged.
     */
    public static void configCouponStatus(TextView view, String couponAmount) {
        if (!TextUtils.isEmpty(couponAmount) && view != null) {
            CtsViewUtil.setGoneIfTextNone(view, couponAmount);
        }
    }

    /**
     * Receives the three stages of loadBitmap with a callback: start, failure and success with the
     * bitmap.
     */
    public interface LoadImageCallBack {
        public void startLoad(String url);

        public void loadFail(String url);

        public void loadSuccess(String url, Bitmap bitmap);
    }

    /**
     * Reads the top activity of the most recent running task and matches by substring, so a short
     * name like "Main" also matches any class whose name contains it.
     */
    public static boolean isTopActivity(Activity activity, String clzzName) {
        if (activity != null) {
            ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.RunningTaskInfo info = am.getRunningTasks(1).get(0);
            String actName = info.topActivity.getClassName();
            if (actName.contains(clzzName)) {
                return true;
            }
        }
        return false;
    }

    public static void jumpScheduleCardList(Context context) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("ctrip://wireless/schedule"));
        // FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context such as the
        // application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (context != null) {
            context.startActivity(intent);
        }
    }

    /**
     * The shared application instance; the resource helpers below and dip2px(float) go through it.
     */
    public static CtripBaseApplication getApp() {
        return CtripBaseApplication.getInstance();
    }

    public static CtripBaseActivity getCurrentActivity() {
        return ScheduleUtilV2.getApp().getCurrentActivity();
    }

    public static float getDimension(int resId) {
        return ScheduleUtilV2.getApp().getResources().getDimension(resId);
    }

    public static int getColor(int resId) {
        return ScheduleUtilV2.getApp().getResources().getColor(resId);
    }

    /**
     * SOA-model overload of isAuthorizedCard with the same cardSource 10 test.
     */
    public static boolean isAuthorizedCard(ctrip.android.schedule.business.generatesoa.model.ScheduleCardInformationModel cardModel) {
        return cardModel.cardSource == 10;
    }

    /**
     * A copy of the SOA card with its own fields only (ids, type, source, times, cities); every
     * sub-card is left empty.
     */
    public static ctrip.android.schedule.business.generatesoa.model.ScheduleCardInformationModel getComPactCard(ctrip.android.schedule.business.generatesoa.model.ScheduleCardInformationModel card) {
        // The input card must be non-null; its fields are read directly with no null check.
        ctrip.android.schedule.business.generatesoa.model.ScheduleCardInformationModel result = new ctrip.android.schedule.business.generatesoa.model.ScheduleCardInformationModel();
        result.smartTripId = card.smartTripId;
        result.cardType = card.cardType;
        result.cardSource = card.cardSource;
        result.timePoint = card.timePoint;
        result.timeZoneOfPoint = card.timeZoneOfPoint;
        result.sortTime = card.sortTime;
        result.startTime = card.startTime;
        result.timeZoneOfStartTime = card.timeZoneOfStartTime;
        result.endTime = card.endTime;
        result.timeZoneOfEndTime = card.timeZoneOfEndTime;
        result.startCityName = card.startCityName;
        result.endCityName = card.endCityName;
        result.displayedCityName = card.displayedCityName;
        result.isOverseasOfDisplayedCity = card.isOverseasOfDisplayedCity;
        result.isCommonCard = card.isCommonCard;
        return result;
    }
}
