/*
 * Static helpers for the itinerary card screens: first-show flags kept in one private
 * SharedPreferences file, predicates that classify cards by numeric source and business codes,
 * bitmap building and scaling tied to the image loader's memory cache, passenger-name layout
 * against a TextView's width, map-image URL templating, and map-pin Bundles that feed navigation.
 * The pin Bundles share one key contract: "CAN" is always written, and "LAT", "LON", "DES" and
 * "MAP" (or "ADDR") are written only when the coordinates pass isLegalLocation. Navigation runs
 * handleNavigation, then showNavigationDialog or goNavigationNew, then showNavigationPopMenu,
 * which reads the destination from getJumpMapParameterNew. When no start point is given, the
 * cached location is used, or a location permission request is made. Default bitmaps are stored in
 * and read back from the image loader's memory cache under size-specific keys, so repeated
 * requests for the same resource and size reuse one bitmap.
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
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ctrip.android.asyncimageloader.core.DisplayImageOptions;
import com.ctrip.android.asyncimageloader.core.ImageLoader;
import com.ctrip.android.asyncimageloader.core.assist.FailReason;
import com.ctrip.android.asyncimageloader.core.assist.ImageScaleType;
import com.ctrip.android.asyncimageloader.core.display.FadeInBitmapDisplayer;
import com.ctrip.android.asyncimageloader.core.display.FakeBitmapDisplayer;
import com.ctrip.android.asyncimageloader.core.display.SimpleBitmapDisplayer;
import com.ctrip.android.asyncimageloader.core.listener.ImageLoadingListener;
import com.ctrip.android.asyncimageloader.utils.DiskCacheUtils;
import com.ctrip.android.asyncimageloader.utils.MemoryCacheUtils;

import ctrip.android.location.CTCoordinate2D;
import ctrip.android.location.CTLocation;
import ctrip.android.location.CTLocationListener;
import ctrip.android.location.CTLocationManager;
import ctrip.android.location.CTLocationUtil;
import ctrip.android.schedule.R;
import ctrip.android.schedule.business.generate.model.CouponSummaryInformationModel;
import ctrip.android.schedule.business.generate.model.DiscoveryPoiModel;
import ctrip.android.schedule.business.generate.model.SourceRecommendInfoItemModel;
import ctrip.android.schedule.business.generate.model.TravelCardInformationModel;
import ctrip.android.schedule.business.generate.model.TravelOrderInformationModel;
import ctrip.android.schedule.business.sender.cachebean.MyTravelListCacheBean;
import ctrip.android.schedule.card.cardimpl.BaseCard;
import ctrip.android.schedule.constants.CardSubBizType;
import ctrip.android.schedule.common.model.CardLocationParameter;
import ctrip.android.schedule.module.map.CtsTravelMapItem;
import ctrip.android.schedule.module.map.ScheduleNavigationDialog;
import ctrip.android.schedule.map.TravelMapHelper;
import ctrip.android.schedule.map.TravelMapItem;
import ctrip.base.core.util.CommonUtil;
import ctrip.base.core.util.MapNavigationUtil;
import ctrip.base.core.util.permission.PermissionListener;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.component.controler.CtripAppController;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.business.basicModel.BasicCoordinateModel;
import ctrip.business.enumclass.BasicCoordinateTypeEnum;
import ctrip.business.util.DeviceInfoUtil;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.foundation.util.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * @Description schedule工具类
 */
public class ScheduleUtil {

    public static String AUTONAVI_PACKAGE_NAME="com.autonavi.minimap";
    /**
     * Target edge length in pixels for fitBitmapToShare, which crops a large enough bitmap to
     * exactly SHARE_WIDTH by SHARE_HEIGHT.
     */
    public static final int SHARE_WIDTH = 100;

    public static final int SHARE_HEIGHT = 100;

    /**
     * Fallback map size, used by makeMapImageUrl and makeMapUrlConsiderScale whenever the caller
     * passes a width or height of zero or less, so the URL never carries a non-positive size.
     */
    public static final int MAP_IAMGE_DEFAULT_WIDTH = 600;

    public static final int MAP_IAMGE_DEFAULT_HIGHT = 200;

    /**
     * SP名字
     */
    public static final String PREFERENCE_NAME = "schedule";

    /**
     * key_dataGoSchedule
     */
    public static final String KEY_DATA_GO_SCHEDULE = "key_dataGoSchedule";

    public static final String KEY_STAMP = "key_stamp";

    public static final String SP_TRAVEL_SCHEDULE = "sp_travel_schedule";

    public static final String SCHEDULE_TOPIC = "schedule_topic";

    public static final String SCHEDULE_TOPIC_TABBAR = "schedule_topic_tabbar";

    public static final String KEY_OF_DATA_FOR_TRAVEL_LOCATION = "key_of_data_for_travel_location";

    public static final String KEY_IS_FROM_TRAVEL_URLS = "key_is_from_travel_urls";

    private static final String TAG = "ScheduleUtil";

    /**
     * 返回屏幕宽
     */
    public static int getScreenWidth() {
        return CtripAppController.getWindowWidth();
    }

    /**
     * 返回屏幕高
     */
    public static int getScreenHeight() {
        return CtripAppController.getWindowHeight();
    }

    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds to the nearest pixel instead of truncating: at
        // density 2.0, 10.3dp gives 20.6 + 0.5 = 21.1, so 21 px.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dip(Context context, float pxValue) {
        // Inverse of dip2px with the same round-half-up: at density 2.0, 15px gives 7.5 + 0.5 =
        // 8.0, so 8dp.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 判断标签功能是否是第一次使用
     *
     * @param context
     * @return
     */
    public static boolean isLabelPopFirstShow(Context context) {
        if (null != context) {
            // Mode 0 is Context.MODE_PRIVATE. The application context is used so the call holds no
            // reference to a short-lived Activity.
            SharedPreferences prefs = context.getApplicationContext()
                    .getSharedPreferences(PREFERENCE_NAME, 0);
            // The flag defaults to true, so the first show is reported until setLabelPopFirstShow
            // writes false.
            return prefs.getBoolean("isLabelPopFirstShow", true);
        }
        // A null context reports "already shown", so callers skip the first-time pop-up rather
        // than show it.
        return false;
    }

    /**
     * 保存标签功能已经使用过标记
     *
     * @param context
     */
    public static void setLabelPopFirstShow(Context context) {
        if (null != context) {
            SharedPreferences sharedPrefs = context.getApplicationContext()
                    .getSharedPreferences(PREFERENCE_NAME, 0);
            SharedPreferences.Editor ed = sharedPrefs.edit();
            ed.putBoolean("isLabelPopFirstShow", false);
            // commit() writes synchronously and returns only after the value is persisted, so an
            // immediate isLabelPopFirstShow call sees false.
            ed.commit();
        }
    }

    /**
     * 判断推广位提示是否是第一次显示
     *
     * @param context
     * @return
     */
    public static boolean isPromotionFirstShow(Context context) {
        if (null != context) {
            SharedPreferences prefs = context.getApplicationContext()
                    .getSharedPreferences(PREFERENCE_NAME, 0);
            // Same pattern as the label flag but with its own key, so the two first-show states
            // are independent.
            return prefs.getBoolean("isPromotionFirstShow", true);
        }
        return false;
    }

    /**
     * 保存推广位已经显示过标记
     *
     * @param context
     */
    public static void setPromotionFirstShow(Context context) {
        if (null != context) {
            SharedPreferences sharedPrefs = context.getApplicationContext()
                    .getSharedPreferences(PREFERENCE_NAME, 0);
            SharedPreferences.Editor ed = sharedPrefs.edit();
            ed.putBoolean("isPromotionFirstShow", false);
            // Synchronous commit, so the next isPromotionFirstShow call returns false.
            ed.commit();
        }
    }

    /**
     * 判断经纬度是否有效
     *
     * @param latitude  纬度
     * @param longitude 经度
     * @return true 有效；false 无效
     */
    public static boolean isLegalLocation(String latitude, String longitude) {
        // The wrapper is called with longitude first, the reverse of this method's parameter
        // order, so callers pass latitude first here.
        return ScheduleWrapperApi.isLegalLocation(longitude, latitude);
    }

    /**
     * 是否回收了
     * */
    public static boolean isRecycled(Bitmap bitmap) {
        // A null bitmap counts as recycled, so one check covers both "absent" and "unusable".
        boolean flag = false;
        if (bitmap == null) {
            flag = true;
        } else {
            if (bitmap.isRecycled())
                flag = true;
        }
        return flag;
    }

    /**
     * @Title: isTargetView
     * @Description: 判断点击的位置是否在指定的View内
     */
    public static boolean isTargetView(View view, MotionEvent motionEvent) {
        boolean isTarget;
        if (null != view && null != motionEvent) {
            int[] location = new int[2];
            // getLocationOnScreen gives the view's top-left in screen pixels, which matches the
            // raw (screen-based) touch coordinates read below.
            view.getLocationOnScreen(location);
            int left = location[0];
            int right = left + view.getMeasuredWidth();
            int top = location[1];
            int bottom = top + view.getMeasuredHeight();
            int pointX = (int) motionEvent.getRawX();
            int pointY = (int) motionEvent.getRawY();
            // Strict comparisons: a touch exactly on the view's edge counts as outside.
            if (pointX > left && pointX < right && pointY > top && pointY < bottom) {
                isTarget = true;
            } else {
                isTarget = false;
            }
        } else {
            isTarget = false;
        }
        return isTarget;
    }

    public static int getTextViewHeight(TextView textView) {
        // Requires a laid-out TextView, since getLayout() is only available after layout; the
        // height is the top of the line past the last line plus compound padding.
        return textView.getLayout().getLineTop(textView.getLineCount()) + textView.getCompoundPaddingTop()
                + textView.getCompoundPaddingBottom();
    }

    /**
     * 字符串转换为浮点型
     *
     * @param resouce
     * @return
     */
    public static double toDouble(String resouce) {
        double value = 0;
        // Both malformed text and null are caught (parseDouble throws NumberFormatException or
        // NullPointerException), so bad input returns 0, the same value as a literal "0".
        try {
            value = Double.parseDouble(resouce);
        } catch (Exception e) {
            value = 0;
        }
        return value;
    }

    /**
     * 联网判断及提示
     */
    public static boolean isNetworkOkOrShowToast(Context context) {
        // Shows the no-network toast as a side effect and returns false, so callers can simply
        // return when it fails.
        if (!ScheduleWrapperApi.isNetworkConnected()) {
            CommonUtil.showToast(context.getString(R.string.travel_schedule_no_network_connect));
            return false;
        }
        return true;
    }

    /**
     * 判断卡片类型
     */
    public static boolean isSimpleCard(TravelOrderInformationModel model) {
        // True for sourceType 4 (isMsgParse) or 24 (isMsgParseShareImportCard).
        return isMsgParse(model) || isMsgParseShareImportCard(model);
    }

    public static boolean isTrainFlight(TravelOrderInformationModel model) {
        return model.subBizType == 501 || model.subBizType == 502;
    }

    /**
     * 订单分享导入
     *
     * @param model
     * @return
     */
    public static boolean isOrderShareCard(TravelOrderInformationModel model) {
        // Like isShareImportCard (sourceType 2) but also requires a non-zero orderID.
        return model.sourceType == 2
                && model.orderID != 0;
    }

    public static boolean isShareImportCard(TravelOrderInformationModel model) {
        return model.sourceType == 2;
    }

    public static boolean isMsgParse(TravelOrderInformationModel model) {
        return model.sourceType == 4;
    }

    public static boolean isMsgParseShareImportCard(TravelOrderInformationModel model) {
        return model.sourceType == 24;
    }

    public static boolean isManualCard(TravelOrderInformationModel model) {
        return model.sourceType == 3;
    }

    public static boolean isManualCard2(TravelCardInformationModel model) {
        return model.cardSource == 3;
    }

    /**
     * 是否可以分拆
     *
     * @param model
     * @return
     */
    public static boolean isCanSplit(TravelCardInformationModel model) {
        // Only cardSource 1, 2 or 3 can be split; any other value, including 0, cannot.
        return model.cardSource == 1 ||
                model.cardSource == 2 ||
                model.cardSource == 3;
    }

    public static boolean isManualAndSmsParseCard(TravelOrderInformationModel model) {
        // Covers sourceType 3 (isManualCard) and 4 (isMsgParse) in one check.
        return model.sourceType == 3 ||
                model.sourceType == 4;
    }

    /**
     * 订单卡
     *
     * @param model
     * @return
     */
    public static boolean isOrderCard(TravelOrderInformationModel model) {
        return model.sourceType == 1;
    }


    /**
     * 检测是否包含有11位的手机
     */
    public static boolean isValidNumber(String cmp) {
        boolean flag;
        // Null or empty input is never valid.
        if (TextUtils.isEmpty(cmp)) {
            return false;
        }
        int len = cmp.length();
        int count = 0;
        // Digits are counted anywhere in the string, with other characters ignored, so "a1-b2"
        // counts 2.
        for (int i = 0; i < len; i++) {
            if (isNumber(cmp.charAt(i))) {
                count++;
            }
        }
        // Valid means 1 to 11 digits: "a1b2" gives 2 and returns true, a twelve-digit string
        // returns false, and a string with no digits returns false.
        if (count > 11 || count == 0) {
            flag = false;
        } else {
            flag = true;
        }
        return flag;
    }

    /**
     * 检测字符是否为数字
     */
    public static boolean isNumber(char space) {
        boolean flag;
        // Only the ASCII characters '0' to '9' match; digits from other scripts return false.
        switch (space) {
            case '0':
                flag = true;
                break;
            case '1':
                flag = true;
                break;
            case '2':
                flag = true;
                break;
            case '3':
                flag = true;
                break;
            case '4':
                flag = true;
                break;
            case '5':
                flag = true;
                break;
            case '6':
                flag = true;
                break;
            case '7':
                flag = true;
                break;
            case '8':
                flag = true;
                break;
            case '9':
                flag = true;
                break;
            default:
                flag = false;
        }
        return flag;
    }

    public static CTCoordinate2D getCacheCoordinate() {
        return ScheduleWrapperApi.getCoordinateFromCache();
    }

    /**
     * 获取剪切板的内容
     *
     * @param context
     * @return
     */
    public static String getTextFromClipboard(Context context) {
        return ScheduleWrapperApi.getTextFromClipboard(context);
    }

    /**
     * 转换bitmap
     *
     * @param imagUrl
     * @return
     */
    public static Bitmap decodeBitmapFromBase64(String imagUrl) {
        Bitmap bitmap = null;
        // Null or empty input returns null without decoding.
        if (!TextUtils.isEmpty(imagUrl)) {
            try {
                // Base64.DEFAULT decodes standard Base64; invalid characters throw
                // IllegalArgumentException, caught below, leaving bitmap null.
                byte[] bitmapArray = Base64.decode(imagUrl,
                        Base64.DEFAULT);
                // decodeByteArray returns null when the bytes are not a decodable image, so the
                // result can be null even without an exception.
                bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0,
                        bitmapArray.length);

            } catch (Exception ex) {

            } catch (Error error) {
                // Errors such as OutOfMemoryError are caught too; a GC is requested and null is
                // returned.
                System.gc();
            }
        }
        return bitmap;
    }

    /**
     * 默认背景图
     *
     * @param context
     * @param width   目标大小
     * @param height  目标大小
     * @return
     */
    public static Bitmap creatDefaultBitmap(Context context, int width, int height) {
        // Uses the default detail placeholder drawable as the resource.
        return creatDefaultBitmap(context, width, height, R.drawable.cts_schedule_detail_place_holder);
    }

    /**
     * 默认背景图
     *
     * @param context
     * @param width   目标大小
     * @param height  目标大小
     * @return
     */
    public static Bitmap creatDefaultBitmap(Context context, int width, int height, int resID) {
        // The cache key combines the resource id and the target size, e.g. resource 42 at 600 by
        // 300 gives "42_600X300", so each size of the same drawable is cached separately.
        String key = resID + "_" + width + "X" + height;
        // A cached, non-recycled bitmap is returned at once with no decoding.
        Bitmap defaultBitmap = getBitmapFromMemoryCache(key);
        if (null == defaultBitmap) {
            Resources res = context.getResources();
            Bitmap tmpBitmap = null;
            try {
                tmpBitmap = BitmapFactory.decodeResource(res, resID);
            } catch (Exception e) {
                // defaultBitmap is still null here, so a failed decode leaves tmpBitmap null and
                // the method returns null.
                tmpBitmap = defaultBitmap;
            } catch (Error e) {
                tmpBitmap = defaultBitmap;
                System.gc();
            }
            if (tmpBitmap == null) {
                defaultBitmap = null;
            } else {
                // If width or height is zero, the decoded resource is returned at its own size and
                // is not cached.
                if (width != 0 && height != 0) {
                    int bmpWidth = tmpBitmap.getWidth();
                    int bmpHeight = tmpBitmap.getHeight();
                    defaultBitmap = Bitmap.createBitmap(width, height,
                            Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(defaultBitmap);
                    // These offsets centre the drawable on the canvas: width 600 with a 200-pixel
                    // drawable gives x = 200. A drawable larger than the target gives a negative
                    // offset and is cropped evenly on both sides.
                    int x_ = (width - bmpWidth) / 2;
                    int y_ = (height - bmpHeight) / 2;
                    // The whole canvas is first filled with a light grey resource colour, so the
                    // area around the centred drawable is not transparent.
                    canvas.drawColor(res.getColor(R.color.color_ffeaeaea));
                    // save/restore brackets the draw so any canvas state change stays local; the
                    // canvas is discarded afterwards anyway.
                    canvas.save();
                    canvas.drawBitmap(tmpBitmap, x_, y_, null);
                    canvas.restore();
                    // Only the composed bitmap is cached under the size key; the intermediate
                    // decode is not cached.
                    cacheBitmapInMemoryCache(key, defaultBitmap);
                } else {
                    defaultBitmap = tmpBitmap;
                }
            }
        }
        return defaultBitmap;
    }

    /**
     * 将bitmap转化缩放至100X100（正方形），宽或高不足100时原样返回
     *
     * @param bitmap
     * @return
     */
    public static Bitmap fitBitmapToShare(Bitmap bitmap) {
        // Null input returns null at once.
        if (bitmap == null) {
            return null;
        }
        // Scaling happens only when the bitmap is not already 100 by 100 and both sides are at
        // least 100; a smaller bitmap is returned unchanged.
        if ((bitmap == null || bitmap.getWidth() != SHARE_WIDTH
                || bitmap.getHeight() != SHARE_HEIGHT)
                && bitmap.getWidth() >= SHARE_WIDTH
                && bitmap.getHeight() >= SHARE_HEIGHT) {

            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            float scaleByHeight = (SHARE_HEIGHT * 1.0f) / (height);
            float scaleByWidth = (SHARE_WIDTH * 1.0f) / (width);
            // The factor closer to 1 is the larger one, since both are at most 1, so the shorter
            // side becomes 100 and the longer side stays at least 100. Example: 400 by 200 gives
            // height factor 0.5 and width factor 0.25; 0.5 is chosen, giving 200 by 100.
            float scale = Math.abs(scaleByHeight - 1) < Math.abs(scaleByWidth - 1) ? scaleByHeight : scaleByWidth;
            // 取得想要缩放的matrix参数
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            // 得到新的图片

            Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height,
                    matrix, true);
            // A null or recycled scaled bitmap makes the method return null rather than the input.
            if (newBitmap == null || newBitmap.isRecycled()) {
                return null;
            }
            int width2 = newBitmap.getWidth();
            int height2 = newBitmap.getHeight();
            // Crops the centred 100 by 100 square: the 200 by 100 example starts at x = (200 -
            // 100) / 2 = 50, y = 0.
            Bitmap shareBitmap = Bitmap.createBitmap(newBitmap, (width2 - SHARE_WIDTH) / 2,
                    (height2 - SHARE_HEIGHT) / 2, SHARE_WIDTH, SHARE_HEIGHT);
            // Only the intermediate scaled bitmap is recycled; the caller's input bitmap is left
            // for the caller to manage.
            newBitmap.recycle();
            return shareBitmap;
        }
        return bitmap;
    }

    /**
     * 把bitmap画到白色背景的正方形bitmap上
     */
    public static Bitmap drawBitmap2Square(Bitmap bitmap) {
        // Null or recycled input returns null.
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        // The square's side is the longer edge; the shorter edge is centred with a
        // negative-difference offset. Example: 300 by 200 gives side 300, top = -(200 - 300) / 2 =
        // 50 and bottom = 250, so the image sits in rows 50 to 250.
        int bitmapMaxSize = Math.max(bitmapWidth, bitmapHeight);
        int left = -(bitmapWidth - bitmapMaxSize) / 2;
        int top = -(bitmapHeight - bitmapMaxSize) / 2;
        int right = bitmapWidth - (bitmapWidth - bitmapMaxSize) / 2;
        int bottom = bitmapHeight - (bitmapHeight - bitmapMaxSize) / 2;
        // RGB_565 has no alpha channel, so the white fill below shows in the margins and any
        // transparency in the source becomes opaque.
        Bitmap squareBitmap = Bitmap.createBitmap(bitmapMaxSize, bitmapMaxSize, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(squareBitmap);
        canvas.drawColor(Color.parseColor("#ffffff"));
        Paint paint = new Paint();
        // Filtering smooths the image when the destination rectangle does not match the source
        // size.
        paint.setFilterBitmap(true);
        canvas.save();
        Rect srcRect = new Rect(0, 0, bitmapWidth, bitmapHeight);
        Rect dstRect = new Rect(left, top, right, bottom);
        canvas.drawBitmap(bitmap, srcRect, dstRect, paint);
        canvas.restore();
        return squareBitmap;
    }

    /**
     * 将bitmap按照长宽缩放比例中较小的一个等比缩放
     *
     * @param bitmap
     * @param width
     * @param height
     * @return
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        Bitmap shareBitmap = null;
        // Null or recycled input returns null before the size check.
        if (null == bitmap || bitmap.isRecycled())
            return null;
        // A zero target edge would make a scale factor of zero, so it is rejected with
        // IllegalArgumentException; negative values are not checked.
        if (width == 0 || height == 0) {
            throw new IllegalArgumentException("illegal argument");
        }
        int bmpWidth = bitmap.getWidth();
        int bmpHeight = bitmap.getHeight();
        // 计算缩放比例
        float scaleByHeight = (height * 1.0f) / bmpHeight;
        float scaleByWidth = (width * 1.0f) / bmpWidth;
        // The smaller factor keeps the whole image inside the target box. Example: 400 by 200 into
        // 100 by 100 gives height factor 0.5 and width factor 0.25; 0.25 is chosen, giving 100 by
        // 50.
        float scale = scaleByHeight < scaleByWidth ? scaleByHeight : scaleByWidth;
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        // With the filter flag true, the matrix scaling is interpolated; the source bitmap is not
        // recycled.
        shareBitmap = Bitmap.createBitmap(bitmap, 0, 0, bmpWidth, bmpHeight, matrix, true);

        return shareBitmap;
    }

    /**
     * 将乘机人分割成list
     *
     * @param passenger
     * @return
     */
    public static ArrayList<String> makePassengerList(String passenger) {
        ArrayList<String> strList = new ArrayList<String>();
        // Null, empty or all-blank input gives an empty list, never null.
        if (!StringUtil.emptyOrNull(passenger) && !StringUtil.emptyOrNull(passenger.trim())) {
            // The pipe is escaped because split takes a regular expression and a bare "|" would
            // split between every character.
            String[] strs = passenger.split("\\|");
            for (int i = 0, s = strs.length; i < s; i++) {
                if (!StringUtil.emptyOrNull(strs[i]) && !StringUtil.emptyOrNull(strs[i].trim()))//排除乘机人为空或者为“” 的乘机人
                {
                    // Kept entries are not trimmed, so " A |B" yields " A " and "B"; only entries
                    // that are blank after trimming are dropped.
                    strList.add(strs[i]);
                }

            }
        }
        return strList;
    }

    /**
     * @param list 将分割的乘机人全部转变为字符串
     * @return
     */
    public static String makeAllPassenger(ArrayList<String> list) {
        StringBuilder passenger = new StringBuilder();
        // Each name is followed by three spaces, so the result always ends with trailing spaces
        // unless the list is empty.
        for (int i = 0, s = list.size(); i < s; i++) {
            passenger.append(list.get(i)).append("   ");
        }
        return passenger.toString();
    }

    /**
     * 将乘机人写成字符串,最多取前四个
     * 注意仅乘机人使用
     *
     * @param list
     * @return
     */
    public static String makePassenger(ArrayList<String> list) {
        StringBuilder passenger = new StringBuilder();
        // Stops after the first four names; a fifth and later names are dropped silently.
        for (int i = 0, s = list.size(); i < s && i < 4; i++) {
            passenger.append(list.get(i)).append("   ");
        }
        return passenger.toString();
    }

    /**
     * 将乘机人写成字符串，不需要对乘机人个数做限制
     * 注意仅用于乘机人
     *
     * @param list
     * @return
     */
    public static String makePassengerUnlimit(ArrayList<String> list) {
        StringBuilder passenger = new StringBuilder();
        // Same output as makeAllPassenger: every name followed by three spaces, with no count
        // limit.
        for (int i = 0, s = list.size(); i < s; i++) {
            passenger.append(list.get(i)).append("   ");
        }
        return passenger.toString();
    }

    /**
     * @param list
     * @param maxWidth
     * @return 根据textview宽度prepare乘机人
     */
    public static String makePassenger2(TextView passengerTV, ArrayList<String> list, int maxWidth) {
        StringBuffer sb = new StringBuffer();
        // A fresh Paint at the TextView's text size measures the text, so widths follow the view's
        // size but not its typeface.
        Paint paint = new Paint();
        paint.setTextSize(passengerTV.getTextSize());
        float tripleBlankWidth = paint.measureText("   ");
        float tmpWidth = 0;
        int multiline = 0;
        for (int i = 0, s = list.size(); i < s; i++) {
            // Each name is prefixed with two spaces before measuring, so the string grows as "  A
            // B  C".
            sb.append("  ").append(list.get(i));
            // This estimates the width of the current line by subtracting maxWidth for each break
            // already made and adding back the width of three spaces per break, instead of
            // measuring only the text after the last newline.
            tmpWidth = paint.measureText(sb.toString()) - multiline * maxWidth + multiline * tripleBlankWidth;
            if (tmpWidth > maxWidth) {
                multiline = multiline + 1;
                // The last two-space separator is the one just added before the current name, so
                // the line breaks right before that name.
                int blankIndex = sb.toString().lastIndexOf("  ");
                // Only the first of the two spaces becomes "\n", leaving one leading space on the
                // new line.
                sb.replace(blankIndex, blankIndex + 1, "\n");
            }
        }
        TLog.dlog("sb.toString()-->" + sb.toString());
        // trim() removes the leading separator of the first name and any leading space left on the
        // first line.
        return sb.toString().trim();
    }

    /**
     * 生成卡片地图url
     */
    public static String makeMapImageUrl(String mapUrl, int width, int height) {
        // Returns "" for an empty template, and also when the template lacks a complete
        // placeholder pair.
        String url = "";
        if (!TextUtils.isEmpty(mapUrl)) {
            // Non-positive sizes fall back to 600 by 200.
            if (width <= 0 || height <= 0) {
                // 如地图长宽取得不正确，则取默认值
                width = MAP_IAMGE_DEFAULT_WIDTH;
                height = MAP_IAMGE_DEFAULT_HIGHT;
            }
            // Both placeholders of a pair must be present; "[W]"/"[H]" is tried before
            // "[width]"/"[height]". Example: "...size=[W]x[H]" with 0 by 0 becomes
            // "...size=600x200".
            if (mapUrl.contains("[W]") && mapUrl.contains("[H]")) {
                url = mapUrl.replace("[W]", String.valueOf(width)).replace("[H]", String.valueOf(height));
            } else if (mapUrl.contains("[width]") && mapUrl.contains("[height]")) {
                url = mapUrl.replace("[width]", String.valueOf(width)).replace("[height]", String.valueOf(height));
            }
        }
        return url;
    }

    /**
     * 考虑到scale当图片渲染，组装卡片地图的url的长宽
     *
     * @param mapUrl
     * @param width
     * @param height
     * @return
     */
    public static String makeMapUrlConsiderScale(String mapUrl, int width, int height) {
        String url = "";
        // Unlike makeMapImageUrl, one placeholder of a pair is enough to choose that pair here.
        if (TextUtils.isEmpty(mapUrl)) {
            url = "";
        } else if (mapUrl.contains("[W]") || mapUrl.contains("[H]")) {
            url = makeMapUrlConsiderScale(mapUrl, "[W]", "[H]", width, height);
        } else if (mapUrl.contains("[width]") || mapUrl.contains("[height]")) {
            url = makeMapUrlConsiderScale(mapUrl, "[width]", "[height]", width, height);
        } else {
            // A template without any placeholder is returned unchanged rather than as "".
            url = mapUrl;
        }
        return url;
    }

    public static String makeMapUrlConsiderScale(String mapUrl, String key1, String key2, int width, int height) {
        String url = "";
        if (TextUtils.isEmpty(mapUrl)) {
            return url;
        }
        // Non-positive sizes fall back to 600 by 200 before any scale division.
        if (width <= 0 || height <= 0) {
            // 如地图长宽取得不正确，则取默认值
            width = MAP_IAMGE_DEFAULT_WIDTH;
            height = MAP_IAMGE_DEFAULT_HIGHT;
        }
        // contains("scale") matches the text anywhere in the URL, but the divisor is taken only
        // from a query parameter named scale.
        if (mapUrl.contains("scale")) {
            Uri uri = Uri.parse(mapUrl);
            try {
                // A missing parameter makes parseInt(null) throw NumberFormatException, as does a
                // non-numeric value; both are caught and the sizes are left undivided.
                int scale = Integer.parseInt(uri.getQueryParameter("scale"));
                if (scale > 1) {
                    // Integer division: 600 by 200 with scale=2 becomes 300 by 100, and with
                    // scale=3 it becomes 200 by 66.
                    width /= scale;
                    height /= scale;
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        // Every occurrence of each key is replaced; a key absent from the URL is simply not
        // substituted.
        url = mapUrl.replace(key1, String.valueOf(width)).replace(key2, String.valueOf(height));
        return url;
    }

    /**
     * 对比两个行程卡片是否是同一个卡片
     *
     * @param cardLocationParameter 通过跳转扫码返回所带的参数
     * @param model                 当前线程中的历史卡片
     * @return 若两行程卡的orderID一致返回true，否则返回false
     */
    public static boolean compareCardLocParWithTrveOdrInfoModel(CardLocationParameter cardLocationParameter, TravelCardInformationModel model) {
        // Null inputs or an empty ID from the location parameter never match.
        if (cardLocationParameter == null || model == null || StringUtil.emptyOrNull(cardLocationParameter.getID())) {
            return false;
        }
        String orderId = "";
        CardLocationParameter.CardType cardType = cardLocationParameter.getCardType();
        // Picks the order id from the sub-model matching the parameter's card type; FLIGHT and
        // unlisted types leave orderId as "", so a non-flight unlisted type can never match below.
        switch (cardType) {
            case HOTEL:
                orderId = String.valueOf(model.hotelCardModel.orderId);
                break;
            case TRAIN:
                orderId = String.valueOf(model.trainCardModel.orderId);
                break;
            case TICKET:
                orderId = String.valueOf(model.ticketCardModel.orderId);
                break;
            case CAR:
                orderId = String.valueOf(model.carCardModel.orderId);
                break;
            case FLIGHT:
                break;
            case BUS:
                orderId = String.valueOf(model.busCardModel.orderId);
                break;
            default:
                break;
        }
        // Flights match on flight number plus time prefix instead of order id.
        if (cardLocationParameter.getCardType() == CardLocationParameter.CardType.FLIGHT) {
            String startTime = model.flightCardModel.mainDepartureTime;
            String flightNo = model.flightCardModel.flightNo;
            // Only subBizType 1 or 2 is compared; any other flight subtype falls through to the
            // final return false.
            if (model.subBizType == 1 || model.subBizType == 2) {
                // Both comparisons ignore case: the ID against flightNo, and the keyword against
                // the departure time's first 12 characters.
                if (cardLocationParameter.getID().equalsIgnoreCase(flightNo)
                        && isSameTwelveCharPrefix(cardLocationParameter.getKeyword(), startTime)) {
                    return true;
                } else {
                    return false;
                }
            }
        } else {
            // Non-flight cards match when the ID equals the chosen order id, ignoring case; the
            // number's string form is compared, so "0" matches an order id of 0.
            if (cardLocationParameter.getID().equalsIgnoreCase(orderId)) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    private static boolean isSameTwelveCharPrefix(String str1, String str2) {
        // Null or empty on either side never matches.
        if (StringUtil.emptyOrNull(str1) || StringUtil.emptyOrNull(str2)) {
            return false;
        }
        String str1_ = "";
        String str2_ = "";
        // Both strings need at least 12 characters; shorter input returns false even if the
        // strings are equal.
        if (str1.length() > 11 && str2.length() > 11) {
            str1_ = str1.substring(0, 12);
            str2_ = str2.substring(0, 12);
        } else {
            return false;
        }

        return str1_.equalsIgnoreCase(str2_) ? true : false;
    }

    /**
     * 生成删除或取消关注的统计鉴别码
     *
     * @param modelType 行程卡类型
     */
    public static void makeDeleteActionCode(int modelType) {
        // The "A" in the template is replaced by a type word; for example modelType 5 logs
        // "c_train_delete" and 15 logs "c_memo_delete".
        String temp = "c_A_delete";
        switch (modelType) {
            case 1:
            case 2:
                temp = temp.replace("A", "flight");
                break;
            case 3:
            case 4:
                temp = temp.replace("A", "hotel");
                break;
            case 5:
                temp = temp.replace("A", "train");
                break;
            case 6:
            case 7:
            case 8:
                temp = temp.replace("A", "car");
                break;
            case 9:// 门票
            case 10:
            case 11:
            case 12:
                temp = temp.replace("A", "ticket");
                break;
            case 15:
            case 16:
                temp = temp.replace("A", "memo");
                break;

            // Unlisted types, such as 13, 14 or 0, still log the template unchanged as
            // "c_A_delete".
            default:
                break;
        }
        CtripActionLogUtil.logCode(temp);
    }

    /**
     * 获取乘机人字符串，超出maxWidth宽度时换行
     *
     * @param passengerStr  乘机人字符串，乘机人之间使用|隔开
     * @param passportStr   乘机人证件号字符串，乘机人证件号之间使用|隔开
     * @param passengerView 显示乘机人的控件，用于计算文字宽度
     * @param maxWidth      每行的最大宽度
     */
    public static String getPassengerStr(String passengerStr, String passportStr, TextView passengerView, int maxWidth) {
        // An empty or blank passenger string, or a null view, gives "".
        if (StringUtil.emptyOrNull(passengerStr) || StringUtil.emptyOrNull(passengerStr.trim()) || null == passengerView) {
            return "";
        }
        Context context = passengerView.getContext();
        // Names and passport numbers are matched by index after splitting each on "|".
        String[] passengertmp = StringUtil.getStringArray(passengerStr, "\\|");
        if (passengertmp == null || passengertmp.length == 0)
            return "";

        // The passport array is always as long as the name array, so reading passporttmp[i] inside
        // the loop never goes past the end when there are fewer passports than names.
        String[] passporttmp = new String[passengertmp.length];
        String[] tmpPassport = StringUtil.getStringArray(passportStr, "\\|");

        // With no passport string, a null-filled array is used, so every name is shown without a
        // suffix.
        if (null == tmpPassport || tmpPassport.length == 0) {
            tmpPassport = new String[passengertmp.length];
        }
        // Copies the passports into the start of the name-sized array; trailing slots stay null
        // and show the bare name.
        System.arraycopy(tmpPassport, 0, passporttmp, 0, tmpPassport.length);
        ArrayList<String> lines = new ArrayList<String>();
        String line = "";
        for (int i = 0; i < passengertmp.length; i++) {
            // The first name is used bare; later names are wrapped by the cts_muilt_blank string
            // resource, which supplies the separator placed before them.
            String name = i == 0 ?
                    joinNameWithSuffix(passengertmp[i], passporttmp[i]) :
                    context.getResources().getString(R.string.cts_muilt_blank, joinNameWithSuffix(passengertmp[i], passporttmp[i]));
            // If the current line plus the next separated name would reach maxWidth, the current
            // line is closed and the name starts a new line without a separator.
            if (isTextWiderThan(passengerView, line + name, maxWidth)) {
                lines.add(line);
                line = joinNameWithSuffix(passengertmp[i], passporttmp[i]);
            } else {
                // Otherwise the name is appended to the current line; only the very first name is
                // appended without a separator.
                if (i == 0) {
                    line = line + joinNameWithSuffix(passengertmp[i], passporttmp[i]);
                } else {
                    line = line + context.getResources().getString(R.string.cts_muilt_blank, joinNameWithSuffix(passengertmp[i], passporttmp[i]));
                }
            }
        }
        // The last open line is always added, so lines is never empty here.
        lines.add(line);
        if (lines.size() > 0) {
            String passengerValue = "";
            for (int i = 0; i < lines.size(); i++) {
                String temLineValue = lines.get(i);
                // Empty lines are skipped; this happens when the first name alone reaches maxWidth
                // and an empty line is flushed before it.
                if (!StringUtil.emptyOrNull(temLineValue)) {
                    passengerValue = passengerValue + temLineValue;
                    // A newline follows every non-empty line except the last element, so no
                    // trailing newline is added after a non-empty last line.
                    if (i != lines.size() - 1) {
                        passengerValue = passengerValue + "\n";
                    }
                }
            }
            return passengerValue;
        } else
            return "";
    }

    /**
     * 将以|隔开的乘客字符串转换为以空格隔开的字符串
     *
     * @param passengerStr
     * @return
     */
    public static String getPassengerStr(String passengerStr) {
        if (StringUtil.emptyOrNull(passengerStr) || StringUtil.emptyOrNull(passengerStr.trim())) {
            return "";
        }
        // A blank string gives "" before splitting.
        String[] passengertmp = StringUtil.getStringArray(passengerStr, "\\|");
        if (passengertmp == null || passengertmp.length == 0)
            return "";

        StringBuffer buffer = new StringBuffer();
        for (String name : passengertmp) {
            // Names are joined with one space and the trailing space is trimmed: "A|B" gives "A
            // B".
            buffer.append(name).append(" ");
        }
        return buffer.toString().trim();
    }

    /**
     * 将乘机人的姓名与证件号相拼接
     *
     * @param name       乘机人姓名
     * @param passportNo 乘机人证件号
     * @return
     */
    private static String joinNameWithSuffix(String name, String passportNo) {
        StringBuilder sb = new StringBuilder();
        // The passport number is appended in parentheses only when present: "A" with "X1" gives
        // "A(X1)", and "A" with null gives "A".
        return (StringUtil.emptyOrNull(passportNo) ? sb.append(name) : sb.append(name).append("(").append(passportNo).append(")")).toString();
    }

    /**
     * 判断文字是否占据不少于maxWidth宽度，注意textview中需要调用setTextSize（）方法，
     * 否则所取的Paint默认尺寸不对
     */
    private static boolean isTextWiderThan(TextView passengerView, String text, int maxWidth) {
        // Uses the view's own Paint, so font, size and scale match what the view will draw.
        Paint paint = passengerView.getPaint();
        float measureWidth = paint.measureText(text);
        // The measured float is truncated before comparing, and equality counts as too wide, so
        // text exactly maxWidth wide forces a wrap.
        return (int) measureWidth >= maxWidth;
    }

    /**
     * 取得卡片地图Pin的初始化参数
     */
    public static Bundle getJumpMapParameterNew(TravelCardInformationModel model) {
        // The Bundle always has "CAN"; "LAT", "LON", "DES" and "MAP" are added only when the
        // collected coordinates are legal, so readers must check "CAN" first.
        Bundle bundle = new Bundle();
        String latitude = "";
        String longitude = "";
        String location = "";

        // -1 means no map type was set; it reaches the Bundle only if a branch sets coordinates
        // without a mapType.
        int mapType = -1;

        if (model != null) {
            // Each handled bizType logs its own map action code before the coordinates are
            // checked, so the log is sent even when the Bundle ends up with "CAN" false.
            switch (model.bizType) {
                // 行程卡-飞机相关处理
                case 1:
                case 2:
                    CtripActionLogUtil.logCode("c_flight_map");
                    if (model.flightCardModel != null && model.flightCardModel.deparureLocationModel != null) {
                        latitude = model.flightCardModel.deparureLocationModel.latitude;
                        longitude = model.flightCardModel.deparureLocationModel.longitude;
                        location = model.flightCardModel.departureAirportName;
                        // For flights the map type comes from subBizType: 1 gives 0 and 2 gives 1;
                        // any other subtype keeps -1.
                        if (model.subBizType == 1)
                            mapType = 0;
                        else if (model.subBizType == 2) {
                            mapType = 1;
                        }
                    }
                    break;
                // 行程卡-酒店相关处理
                case 3:
                case 4:
                    CtripActionLogUtil.logCode("c_hotel_map");
                    if (model.hotelCardModel != null && model.hotelCardModel.locationModel != null) {
                        latitude = model.hotelCardModel.locationModel.latitude;
                        longitude = model.hotelCardModel.locationModel.longitude;
                        location = model.hotelCardModel.hotelName;
                        // Hotels follow the same rule: subBizType 3 gives 0 and 4 gives 1.
                        if (model.subBizType == 3)
                            mapType = 0;
                        else if (model.subBizType == 4) {
                            mapType = 1;
                        }
                    }
                    break;
                // 行程卡-火车相关处理
                case 5:
                    CtripActionLogUtil.logCode("c_train_map");
                    if (model.trainCardModel != null && model.trainCardModel.departureLocationModel != null) {
                        latitude = model.trainCardModel.departureLocationModel.latitude;
                        longitude = model.trainCardModel.departureLocationModel.longitude;
                        location = model.trainCardModel.departureStationName;
                        // For this and the later types, mapType is 1 when the coordinate type enum
                        // is GG and 0 for any other value.
                        mapType = model.trainCardModel.departureLocationModel.coordinateEType == BasicCoordinateTypeEnum.GG ? 1 : 0;
                    }
                    break;
                // 行程卡-自驾相关处理
                case 7:
                    // Self-driving cards are read only for subBizType 701 or 702; other subtypes
                    // leave the coordinates empty, and no action code is logged for this type.
                    if (model.subBizType != 701 && model.subBizType != 702)
                        break;
                    if (model.selfDrivingCardModel != null) {
                        // type: 取车 = 1 (pickup), 还车 = 2 (return)
                        boolean isReturn = model.selfDrivingCardModel.type == 2;
                        // A return card (type 2) uses the return location and address; every other
                        // type uses the pickup ones.
                        ctrip.android.schedule.business.viewmodel.BasicCoordinateModel locationModel = isReturn ? model.selfDrivingCardModel.returnLocationModel : model.selfDrivingCardModel.pickupLocationModel;
                        latitude = locationModel.latitude;
                        longitude = locationModel.longitude;
                        location = isReturn ? model.selfDrivingCardModel.returnAddress : model.selfDrivingCardModel.pickupAddress;
                        mapType = locationModel.coordinateEType == BasicCoordinateTypeEnum.GG ? 1 : 0;
                    }
                    break;

                // 行程卡-门票相关处理
                case 9:
                    CtripActionLogUtil.logCode("c_go_jindian");
                    latitude = model.ticketCardModel.locationModel.latitude;
                    longitude = model.ticketCardModel.locationModel.longitude;
                    location = model.ticketCardModel.scenicSpotName;
                    mapType = model.ticketCardModel.locationModel.coordinateEType == BasicCoordinateTypeEnum.GG ? 1 : 0;
                    break;

                case 20:
                    CtripActionLogUtil.logCode("c_ttd_map");
                    // wifi
                    if (model.subBizType == 2001) {
                        if (model.wiFiCardModel != null) {
                            // cardType 0 uses the pickup location and address; any other value
                            // uses the return ones.
                            if (model.wiFiCardModel.cardType == 0) {
                                latitude = model.wiFiCardModel.pickupLocationModel.latitude;
                                longitude = model.wiFiCardModel.pickupLocationModel.longitude;
                                location = model.wiFiCardModel.pickupAddress;
                                mapType = model.wiFiCardModel.pickupLocationModel.coordinateEType == BasicCoordinateTypeEnum.GG ? 1 : 0;
                            } else {
                                latitude = model.wiFiCardModel.returnLocationModel.latitude;
                                longitude = model.wiFiCardModel.returnLocationModel.longitude;
                                location = model.wiFiCardModel.returnAddress;
                                mapType = model.wiFiCardModel.returnLocationModel.coordinateEType == BasicCoordinateTypeEnum.GG ? 1 : 0;
                            }

                        }
                    }
                    break;

                // 行程卡-汽车相关处理
                case 22:
                    CtripActionLogUtil.logCode("c_bus_map");
                    if (model.busCardModel != null && model.busCardModel.departureLocationModel != null) {
                        latitude = model.busCardModel.departureLocationModel.latitude;
                        longitude = model.busCardModel.departureLocationModel.longitude;
                        location = model.busCardModel.departureStationName;
                        mapType = model.busCardModel.departureLocationModel.coordinateEType == BasicCoordinateTypeEnum.GG ? 1 : 0;
                    }
                    break;

                default:
                    break;
            }
        }
        // "CAN" is written false first and then overwritten with true, so every return carries the
        // key.
        bundle.putBoolean("CAN", false);
        // isLegalLocation forwards the pair to the wrapper in longitude-first order; empty strings
        // from unhandled types go through the same check.
        if (isLegalLocation(latitude, longitude)) {
            bundle.putBoolean("CAN", true);
            bundle.putString("LAT", latitude);
            bundle.putString("LON", longitude);
            bundle.putString("DES", location);
            bundle.putInt("MAP", mapType);
        }
        return bundle;
    }

    /**
     * 取得卡片地图Pin的初始化参数
     */
    public static Bundle getJumpMapParameter(TravelOrderInformationModel model) {
        // Same Bundle contract as getJumpMapParameterNew, but for the order model: the switch
        // reads businessType and the sub-models have different names.
        Bundle bundle = new Bundle();
        String latitude = "";
        String longitude = "";
        String location = "";

        int mapType = -1;

        if (model != null) {
            switch (model.businessType) {
                //行程卡-飞机相关处理
                case 1:
                case 2:
                    CtripActionLogUtil.logCode("c_flight_map");
                    if (model.flightInfoModel != null && model.flightInfoModel.departLocationInfoModel != null) {
                        latitude = model.flightInfoModel.departLocationInfoModel.latitude;
                        longitude = model.flightInfoModel.departLocationInfoModel.longitude;
                        location = model.flightInfoModel.departAirportName;
                        if (model.subBizType == 1)
                            mapType = 0;
                        else if (model.subBizType == 2) {
                            mapType = 1;
                        }
                    }
                    break;
                //行程卡-酒店相关处理
                case 3:
                case 4:
                    CtripActionLogUtil.logCode("c_hotel_map");
                    if (model.hotelInfoModel != null && model.hotelInfoModel.locationInfoModel != null) {
                        latitude = model.hotelInfoModel.locationInfoModel.latitude;
                        longitude = model.hotelInfoModel.locationInfoModel.longitude;
                        location = model.itemName;
                        if (model.subBizType == 3)
                            mapType = 0;
                        else if (model.subBizType == 4) {
                            mapType = 1;
                        }
                    }
                    break;
                //行程卡-火车相关处理
                case 5:
                    CtripActionLogUtil.logCode("c_train_map");
                    if (model.trainInfoModel != null && model.trainInfoModel.departLocationInfoModel != null) {
                        latitude = model.trainInfoModel.departLocationInfoModel.latitude;
                        longitude = model.trainInfoModel.departLocationInfoModel.longitude;
                        location = model.trainInfoModel.departStation;
                        mapType = model.trainInfoModel.departLocationInfoModel.coordinateEType == BasicCoordinateTypeEnum.GG ? 1 : 0;
                    }
                    break;
                //行程卡-自驾相关处理，只读取定位信息，不设置地图参数
                case 7:
                    if (model.subBizType != 701)
                        if (model.subBizType != 702)
                            break;
                    if (model.selfDrivingInfoModel != null) {
                        ctrip.android.schedule.business.viewmodel.BasicCoordinateModel selfDrivingLocation = model.selfDrivingInfoModel.locationInfoModel;
                        String selfDrivingLatitude = selfDrivingLocation.latitude;
                    }
                    break;

                //行程卡-门票相关处理
                case 9:
                    CtripActionLogUtil.logCode("c_go_jindian");
                    latitude = model.ticketTripInfoModel.scenicSpotInfoModel.locationInfoModel.latitude;
                    longitude = model.ticketTripInfoModel.scenicSpotInfoModel.locationInfoModel.longitude;
                    location = model.ticketTripInfoModel.scenicSpotInfoModel.productName;
                    mapType = model.ticketTripInfoModel.scenicSpotInfoModel.locationInfoModel.coordinateEType == BasicCoordinateTypeEnum.GG ? 1 : 0;
                    break;

                case 20:
                    CtripActionLogUtil.logCode("c_ttd_map");
                    // wifi
                    if (model.subBizType == 2001) {
                        if (model.wiFiInfoModel != null) {
                            latitude = model.wiFiInfoModel.locationInfoModel.latitude;
                            longitude = model.wiFiInfoModel.locationInfoModel.longitude;
                            // The displayed name is the depart address for a wifi pickup card and
                            // the arrive address otherwise.
                            location = CardSubBizType.isWifiPickup(model) ? model.departAddress : model.arriveAddress;
                            mapType = model.wiFiInfoModel.locationInfoModel.coordinateEType == BasicCoordinateTypeEnum.GG ? 1 : 0;
                        }


                    } else {
                        // Non-wifi cards of this type need a non-empty POI list; otherwise the
                        // coordinates stay empty and "CAN" is false.
                        if (model.ttdInfoModel != null && model.ttdInfoModel.poiList != null && !model.ttdInfoModel.poiList.isEmpty()) {
                            // 取第一个poi
                            latitude = model.ttdInfoModel.poiList.get(0).locationInfoModel.latitude;
                            longitude = model.ttdInfoModel.poiList.get(0).locationInfoModel.longitude;
                            location = model.ttdInfoModel.poiList.get(0).address;
                            mapType = model.ttdInfoModel.poiList.get(0).locationInfoModel.coordinateEType == BasicCoordinateTypeEnum.GG ? 1 : 0;

                        }
                    }
                    break;

                //行程卡-汽车相关处理
                case 22:
                    CtripActionLogUtil.logCode("c_bus_map");
                    if (model.busInfoModel != null && model.busInfoModel.locationInfoModel != null) {
                        latitude = model.busInfoModel.locationInfoModel.latitude;
                        longitude = model.busInfoModel.locationInfoModel.longitude;
                        // The display name comes from the order's depart address rather than from
                        // the bus sub-model.
                        location = model.departAddress;
                        mapType = model.busInfoModel.locationInfoModel.coordinateEType == BasicCoordinateTypeEnum.GG ? 1 : 0;
                    }
                    break;

                // 贵宾厅
                case 23:
                    CtripActionLogUtil.logCode("");
                    latitude = model.airportLoungeInfoModel.locationModel.latitude;
                    longitude = model.airportLoungeInfoModel.locationModel.longitude;
                    location = model.departAddress;
                    mapType = model.airportLoungeInfoModel.locationModel.coordinateEType == BasicCoordinateTypeEnum.GG ? 1 : 0;
                    break;
                default:
                    break;
            }
        }
        bundle.putBoolean("CAN", false);
        if (isLegalLocation(latitude, longitude)) {
            bundle.putBoolean("CAN", true);
            bundle.putString("LAT", latitude);
            bundle.putString("LON", longitude);
            bundle.putString("DES", location);
            bundle.putInt("MAP", mapType);
        }
        return bundle;
    }


    /**
     * 取得行程跳转导航的初始化参数
     */
    public static Bundle getNavigationMapParameter(TravelMapItem item) {
        Bundle bundle = new Bundle();
        // Coordinates are stringified from the item's LatLng; without one they are empty strings
        // passed on to isLegalLocation.
        String latitude = item.getLatLng() != null ? String.valueOf(item.getLatLng().latitude) : "";
        String longitude = item.getLatLng() != null ? String.valueOf(item.getLatLng().longitude) : "";
        String location = item.getCityAddress();
        String addr = item.getAdress();

        bundle.putBoolean("CAN", false);
        // Unlike the card Bundles, a non-empty city address is also required; no "MAP" key is
        // written, and "ADDR" is added with null replaced by "".
        if (isLegalLocation(latitude, longitude) && !TextUtils.isEmpty(location)) {
            bundle.putBoolean("CAN", true);
            bundle.putString("LAT", latitude);
            bundle.putString("LON", longitude);
            bundle.putString("DES", location);
            bundle.putString("ADDR", addr == null ? "" : addr);
        }
        return bundle;
    }

    /**
     * @Description: 拿到城市id
     */
    public static long getCityId(TravelOrderInformationModel model) {
        // Hotels use the arrival city; other business types use the departure city except
        // self-driving 701/702.
        switch (model.businessType) {
            case 3:
            case 4:
                return model.arriveCityId;
            case 7:
                // Return cards (type 2) use the arrival city and others the departure city; any
                // other subtype of type 7 falls through to default and gets departCityId.
                if (model.subBizType == 701 ||
                        model.subBizType == 702) {
                    return model.selfDrivingInfoModel.type == 2 ?
                            model.arriveCityId : model.departCityId;
                }
            default:
                return model.departCityId;
        }
    }

    /**
     * @Description: 拿到城市id
     */
    public static long getCityId(TravelCardInformationModel model) {
        // Only hotels and self-driving 701/702 have a city here; every other bizType, including
        // other self-driving subtypes, returns 0.
        switch (model.bizType) {
            case 3:
            case 4:
                return model.hotelCardModel.cityId;
            case 7:
                if (model.subBizType == 701 ||
                        model.subBizType == 702) {
                    // A return card (type 2) uses returnCityId; every other type uses
                    // pickupCityId.
                    return model.selfDrivingCardModel.type == 2 ?
                            model.selfDrivingCardModel.returnCityId : model.selfDrivingCardModel.pickupCityId;
                }
        }
        return 0;
    }


    /**
     * @return
     * @Description: 获取使用ImageLoad显示的过程默认图片
     */
    public static DisplayImageOptions getCtripDispalyImageOption() {
        // The same ticket drawable is used for loading, empty URI and failure. IN_SAMPLE_INT
        // decodes at a power-of-two sample size, and RGB_565 halves memory per pixel compared with
        // ARGB_8888.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.cts_image_ticket)
                .showImageForEmptyUri(R.drawable.cts_image_ticket)
                .showImageOnFail(R.drawable.cts_image_ticket)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new SimpleBitmapDisplayer())
                .build();
        return options;
    }

    public static void loadImage(String imageURL, final ImageView imageView, final LoadImageCallBack loadImageCallBack) {
        // An empty URL reports loadFail at once with no loader request, so startLoad is not called
        // in that case; loadImageCallBack must be non-null.
        if (TextUtils.isEmpty(imageURL)) {
            loadImageCallBack.loadFail(imageURL);
            return;
        }
        // The default options use a displayer that differs from the library's standard simple
        // displayer, and this overload's listener only relays events; setting the image on the
        // view is left to the callback.
        DisplayImageOptions options = getDefatulDisplayImageOption();

        ImageLoader.getInstance().displayImage(imageURL, imageView, options,
                new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        // Each loader event maps to one callback: started to startLoad, failed or
                        // cancelled to loadFail, complete to loadSuccess.
                        loadImageCallBack.startLoad(imageUri);
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        TLog.e(TAG, "loadImage 0 onLoadingFailed" + failReason.toString());
                        loadImageCallBack.loadFail(imageUri);
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        TLog.e(TAG, "loadImage 0 onLoadingComplete");
                        loadImageCallBack.loadSuccess(imageUri, loadedImage);
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                        TLog.e(TAG, "loadImage 0 onLoadingCancelled");
                        loadImageCallBack.loadFail(imageUri);
                    }
                });
    }

    /**
     * 加载图片
     *
     * @param imageURL
     * @param imageView
     * @param displayImageOptions 设置图片的options
     */
    public static void loadImage(String imageURL, final ImageView imageView, DisplayImageOptions displayImageOptions) {
        // The view is cleared first so a recycled view does not show its old image while the new
        // one loads.
        imageView.setImageBitmap(null);
        imageView.setImageDrawable(null);
        DisplayImageOptions options = displayImageOptions;

        ImageLoader.getInstance().displayImage(imageURL, imageView, options,
                new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {

                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        // Failure and cancellation only log; the view stays empty.
                        TLog.e(TAG, "loadImage 1 onLoadingFailed" + failReason.toString());

                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        TLog.e(TAG, "loadImage 1 onLoadingComplete");
                        // The bitmap is set here by hand, and only when it is non-null and not
                        // recycled.
                        if (loadedImage != null && !loadedImage.isRecycled())
                            imageView.setImageBitmap(loadedImage);
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                        TLog.e(TAG, "loadImage 1 onLoadingCancelled");
                    }
                });
    }

    /**
     * @param imageURL
     * @param imageView 图片显示控件
     * @Title: loadImage
     * @Description: 使用ImageLoad加载图片
     */
    public static void loadImage(String imageURL, final ImageView imageView) {
        // Uses the default options, so the view is cleared and set on success exactly as in the
        // options overload.
        loadImage(imageURL, imageView, getDefatulDisplayImageOption());
    }

    /**
     * 使用ImageLoad加载图片,如果加载失败显示placeholderRes的图片
     *
     * @param imageURL
     * @param imageView
     */
    public static void loadImage(String imageURL, final ImageView imageView, final int placeholderRes) {
        // An empty URL shows the placeholder resource and makes no loader request.
        if (TextUtils.isEmpty(imageURL)) {
            imageView.setImageResource(placeholderRes);
            return;
        }
        DisplayImageOptions options = getDefatulDisplayImageOption();

        ImageLoader.getInstance().displayImage(imageURL, imageView, options,
                new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        // The placeholder appears at the start and stays unless a usable bitmap
                        // arrives; failure, cancellation and a null or recycled result restore it.
                        showPlaceholder();
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        TLog.e(TAG, "loadImage 2 onLoadingFailed:" + failReason.toString());
                        showPlaceholder();
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        TLog.e(TAG, "loadImage 2 onLoadingComplete");
                        if (loadedImage != null && !loadedImage.isRecycled()) {
                            imageView.setImageBitmap(loadedImage);
                        } else {
                            showPlaceholder();
                        }
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                        TLog.e(TAG, "loadImage 2 onLoadingCancelled");
                        showPlaceholder();
                    }

                    // Shared by every listener event so every fallback shows the same resource.
                    private void showPlaceholder() {
                        imageView.setImageResource(placeholderRes);
                    }
                });
    }

    /**
     * 使用ImageLoad加载图片,如果加载失败显示placeholder的图片
     *
     * @param imageURL
     * @param imageView
     */
    public static void loadImage(String imageURL, final ImageView imageView, final Bitmap placeholder) {
        // Same flow as the resource overload, but the placeholder is a Bitmap; a null placeholder
        // clears the view.
        if (TextUtils.isEmpty(imageURL)) {
            imageView.setImageBitmap(placeholder);
            return;
        }
        DisplayImageOptions options = getDefatulDisplayImageOption();

        ImageLoader.getInstance().displayImage(imageURL, imageView, options,
                new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        showPlaceholder();
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        TLog.e(TAG, "loadImage 3 onLoadingFailed:" + failReason.toString());
                        showPlaceholder();
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        TLog.e(TAG, "loadImage 3 onLoadingComplete");
                        if (loadedImage != null && !loadedImage.isRecycled()) {
                            imageView.setImageBitmap(loadedImage);
                        } else {
                            showPlaceholder();
                        }
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                        TLog.e(TAG, "loadImage 3 onLoadingCancelled");
                        showPlaceholder();
                    }

                    private void showPlaceholder() {
                        imageView.setImageBitmap(placeholder);
                    }
                });
    }

    public static DisplayImageOptions getDefatulDisplayImageOption() {
        // Caches in memory and on disk with RGB_565 and leaves the view as it is before loading;
        // the loadImage overloads set the bitmap themselves in onLoadingComplete.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageOnLoading(0)
                .showImageOnLoading(null)
                .resetViewBeforeLoading(false)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new FakeBitmapDisplayer())
                .build();
        return options;
    }

    public static DisplayImageOptions getFadeInDisplayImageOption() {
        // Same options as the default, except the displayer fades the image in over 700 ms.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageOnLoading(0)
                .showImageOnLoading(null)
                .resetViewBeforeLoading(false)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new FadeInBitmapDisplayer(700))
                .build();
        return options;
    }

    /**
     * Callback for the first loadImage overload: startLoad when loading begins, loadSuccess with
     * the bitmap, and loadFail for an empty URL, failure or cancellation.
     */
    public static interface LoadImageCallBack {
        public void startLoad(String imageURL);

        public void loadSuccess(final String imageURL, Bitmap loadedImage);

        public void loadFail(final String imageURL);
    }

    /**
     * 从内存和磁盘中获取指定url的Bitmap对象
     */
    public static Bitmap getBitmapFromCache(String imageURL) {
        // An empty or null URL never hits either cache.
        if (TextUtils.isEmpty(imageURL)) {
            return null;
        }
        Bitmap cacheBitmap = null;
        // 优先从内存获取
        List<Bitmap> memoryBitmaps = MemoryCacheUtils.findCachedBitmapsForImageUri(imageURL,
                ImageLoader.getInstance().getMemoryCache());
        // The disk cache is read when memory has no entry for the URL, or its first bitmap is null
        // or recycled.
        if (null != memoryBitmaps && memoryBitmaps.size() > 0) {
            // Only the first memory entry for the URL is used, even when several sizes are cached.
            cacheBitmap = memoryBitmaps.get(0);
        }
        // The disk cache is read only when memory gave nothing usable.
        if (cacheBitmap == null || cacheBitmap.isRecycled()) {
            // 从磁盘获取
            File diskFile = DiskCacheUtils.findInCache(imageURL, ImageLoader.getInstance().getDiscCache());
            if (null == diskFile) {
                return null;
            }
            // The disk file is decoded at full size and is not put back into the memory cache, so
            // repeated calls decode again.
            cacheBitmap = BitmapFactory.decodeFile(diskFile.getAbsolutePath());
        }
        return cacheBitmap;
    }

    /**
     * 从内存中获取指定key的Bitmap对象
     */
    public static Bitmap getBitmapFromMemoryCache(String key) {
        // An empty key returns null without touching the cache.
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        Bitmap cacheBitmap = ImageLoader.getInstance().getMemoryCache().get(key);
        // A recycled entry is reported as absent so callers never draw a recycled bitmap.
        if (cacheBitmap == null || cacheBitmap.isRecycled()) {
            cacheBitmap = null;
        }
        return cacheBitmap;
    }

    public static void cacheBitmapInMemoryCache(String key, Bitmap bitmap) {
        // Empty keys and null or recycled bitmaps are ignored, so the cache never holds an
        // unusable entry from this path.
        if (TextUtils.isEmpty(key) || bitmap == null || bitmap.isRecycled()) return;
        ImageLoader.getInstance().getMemoryCache().put(key, bitmap);
    }

    /**
     * 显示添加或修改行程卡错误信息
     *
     * @param context
     * @param response
     */
    public static void showAddCardErrorInfoTip(Context context, ResponseModel response) {
        // Uses the response's own error text when there is one; otherwise, including a null
        // response, shows the generic add-failed string.
        if (null == response || StringUtil.emptyOrNull(response.getErrorInfo())) {
            CommonUtil.showToast(context.getString(R.string.travel_schedule_add_fail));
        } else {
            CommonUtil.showToast(response.getErrorInfo());
        }
    }

    /**
     * 记录行程界面的来源信息
     */
    public static void logSchedulePageSource(String pageSource) {
        // Only four page-source codes are logged; any other value, or an empty one, logs nothing.
        if (!StringUtil.emptyOrNull(pageSource)) {
            if ("111".equals(pageSource)) {
                CtripActionLogUtil.logCode("c_jump_from_flight_dealed_push");
            } else if ("151".equals(pageSource)) {
                CtripActionLogUtil.logCode("c_jump_from_ticket_nonwireless_neworder_push");
            } else if ("001".equals(pageSource)) {
                CtripActionLogUtil.logCode("c_jump_from_untravel_order_page");
            } else if ("300".equals(pageSource)) {
                CtripActionLogUtil.logCode("c_jump_from_train_order_completion");
            }
        }
    }

    public static void handleNavigation(final TravelCardInformationModel cardInfo, final Activity activity, final FragmentManager fragmentManager) {
        // A null schedule list goes straight to navigation with no start info, so goNavigationNew
        // uses the cached location or asks for permission.
        ArrayList<TravelCardInformationModel> currentTravelScheduleList = TravelMapHelper.getCurrentTravelScheduleListNew();
        if (currentTravelScheduleList == null) {
            ScheduleUtil.goNavigationNew(activity, null, cardInfo);
            return;
        }

        // The list is copied because entries are removed below and the helper's list must stay
        // untouched.
        ArrayList<TravelCardInformationModel> dataList = new ArrayList<>();
        dataList.clear();
        dataList.addAll(currentTravelScheduleList);

        // 不多于1条数据直接调用出发地址导航
        if (dataList.size() == 0 || dataList.size() == 1) {
            // With zero or one card there is nothing to choose a start point from, so navigation
            // starts from the current location.
            ScheduleUtil.goNavigationNew(activity, null, cardInfo);
        } else {
            // The city id of the tapped card is used both to build map items and to seed the
            // dialog.
            long cityId = ScheduleUtil.getCityId(cardInfo);

            // The iterator's remove is used so entries can be dropped during the loop without a
            // ConcurrentModificationException.
            Iterator<TravelCardInformationModel> iter = dataList.iterator();
            while (iter.hasNext())
            {
                TravelCardInformationModel aModel = iter.next();

                // 缩小范围，当前卡片不放入选择列表
                if (cardInfo.smartTripId == aModel.smartTripId)
                {
                    // The tapped card is matched by smartTripId and excluded, since it is the
                    // destination, not a start candidate.
                    iter.remove();
                    continue;
                }

                // 取同一天的数据
                String c1_date = ScheduleDateUtil.getDateStrFromData3(cardInfo.timePoint, "");
                // Cards whose date string, built from timePoint, differs from the tapped card's
                // are dropped, so only same-day cards remain.
                String c2_date = ScheduleDateUtil.getDateStrFromData3(aModel.timePoint, "");
                if (!c1_date.equals(c2_date))
                    iter.remove();
            }

            // Index 0 holds an empty TravelMapItem as the departure address entry, added before
            // the helper's items.
            ArrayList<TravelMapItem> array = new ArrayList<>();
            array.add(new TravelMapItem()); // 增加一个出发地址
            // 根据城市ID处理数据
            ArrayList<TravelMapItem> items = TravelMapHelper.handleDataNew(cityId, dataList);

            // A null or empty helper result leaves only the placeholder entry.
            if (items != null && !items.isEmpty())
                array.addAll(items);

            // 过滤城市地址相同的地址
            ArrayList<String> addresses = new ArrayList<>();
            // Entries with a city address already seen are removed, keeping the first; a null
            // address is compared like any other value, so only one null-address entry survives.
            Iterator<TravelMapItem> iter2 = array.iterator();
            while (iter2.hasNext())
            {
                TravelMapItem aModel = iter2.next();
                String cityAddress = aModel.getCityAddress();
                if (addresses.contains(cityAddress))
                {
                    iter2.remove();
                    continue;
                }
                addresses.add(cityAddress);
            }

            // 过滤与当前卡片相同的城市地址
            Iterator<TravelMapItem> iter3 = array.iterator();
            // Removes entries whose city address equals the tapped card's destination name, so the
            // destination is never offered as a start point.
            while (iter3.hasNext())
            {
                TravelMapItem aModel = iter3.next();
                // The pin Bundle is rebuilt for each entry; since getJumpMapParameterNew logs an
                // action code, that code is sent once per entry.
                Bundle b = ScheduleUtil.getJumpMapParameterNew(cardInfo);
                String des = b.getString("DES");
                if (!TextUtils.isEmpty(des))
                {
                    if (des.equals(aModel.getCityAddress()))
                    {
                        iter3.remove();
                        continue;
                    }
                }
            }

            // A single remaining entry means no real choice, so navigation starts from the current
            // location.
            if (array.size() == 1) {
                ScheduleUtil.goNavigationNew(activity, null, cardInfo);
            } else {
                // 显示导航地址选择对话框
                Bundle info = new Bundle();
                info.putLong(ScheduleNavigationDialog.CITY_ID_KEY, cityId);
                // The chosen entry's Bundle becomes the start point for goNavigationNew; the
                // tapped card is still the destination.
                ScheduleUtil.showNavigationDialog(fragmentManager, info, array, new ScheduleNavigationDialog.NavigationClickListener() {
                    @Override
                    public void onNavigationClick(Bundle navigationInfo) {
                        ScheduleUtil.goNavigationNew(activity, navigationInfo, cardInfo);
                    }
                });
            }
        }
    }

    public static void showNavigationDialog(FragmentManager fragmentManager, Bundle info, ArrayList<TravelMapItem> dataList, ScheduleNavigationDialog.NavigationClickListener navigationListener) {
        // Without a FragmentManager no dialog can be shown and the call does nothing.
        if (fragmentManager == null) {
            return;
        }
        CtripActionLogUtil.logCode("c_carddetail_navigatie_panel");
        // The built dialog takes its items as CtsTravelMapItem in the arguments.
        ArrayList<CtsTravelMapItem> items = new ArrayList<CtsTravelMapItem>();
        for (TravelMapItem item : dataList) {
            // Each map item is copied into the dialog's parcelable type; an item without a travel
            // model gets smartTripId 0.
            items.add(new CtsTravelMapItem(item.getLatLng(), item.getTravelModel() == null ? 0 : item.getTravelModel().smartTripId,
                    item.getCityName(), item.getCityAddress(), item.getCityId(), item.getAdress()));
        }
        info.putParcelableArrayList(ScheduleNavigationDialog.KEY_ITEM_LIST, items);
        final ScheduleNavigationDialog schedule_dialog = ScheduleNavigationDialog.newInstance(info);
        // The listener is set on the instance, not carried in the arguments.
        schedule_dialog.setOnNavigationClickListener(navigationListener);

        try {
            // The dialog is added into the card detail root layout, with the dialog's tag.
            ScheduleFragmentManager.showFragment(fragmentManager, schedule_dialog,
                    ScheduleNavigationDialog.TAG, R.id.cts_card_detail_root_layout);
            // Runs the pending transaction at once so the dialog is shown before returning; any
            // exception from showing it is swallowed.
            fragmentManager.executePendingTransactions();
        } catch (Exception e) {
        }
    }

    /**
     * 根据接收的参数弹出导航框，无参数时使用当前位置，无当前位置时申请定位权限
     *
     * @Title: goNavigationNew
     */
    public static void goNavigationNew(final Context context, final Bundle navigationInfo, final TravelCardInformationModel model) {
        // With start info, LAT and LON from the Bundle become the start point.
        if (navigationInfo != null) {
            String latitude = navigationInfo.getString("LAT");
            String longitude = navigationInfo.getString("LON");
            String location = navigationInfo.getString("DES");
            String addr = navigationInfo.getString("ADDR");
            // An empty DES falls back to ADDR, and then to a fixed start-address label.
            if(TextUtils.isEmpty(location)) {
                location = TextUtils.isEmpty(addr) ? "出发地址" : addr;
            }
            showNavigationPopMenu(context, longitude, latitude, location, model);
        } else {
            // A cached coordinate with latitude -180.0 is treated as having no cached location.
            if ((CTLocationUtil.getCachedCoordinate() != null)
                    && CTLocationUtil.getCachedCoordinate().latitude != -180.0) {
                CTCoordinate2D cachedCoordinate = CTLocationUtil.getCachedCoordinate();
                String latitude = String.valueOf(cachedCoordinate.latitude);
                // The cached location becomes the start point, labelled with a fixed
                // current-location text.
                showNavigationPopMenu(context, String.valueOf(cachedCoordinate.longitude), latitude, "当前位置", model);
            }else{
                // Without any location, only the permission request is made; no navigation menu
                // opens in this call.
                requestLocationPermission(context);
            }
        }
    }

    /**
     * Same flow as goNavigationNew, but the destination pin comes from the order model through
     * getJumpMapParameter.
     */
    public static void goNavigation(final Context context, final Bundle navigationInfo, final TravelOrderInformationModel model) {
        if (navigationInfo != null) {
            String latitude = navigationInfo.getString("LAT");
            String longitude = navigationInfo.getString("LON");
            String location = navigationInfo.getString("DES");
            String addr = navigationInfo.getString("ADDR");
            if(TextUtils.isEmpty(location)) {
                location = TextUtils.isEmpty(addr) ? "出发地址" : addr;
            }
            showNavigationPopMenu(context, longitude, latitude, location, model);
        } else {
            if ((CTLocationUtil.getCachedCoordinate() != null)
                    && CTLocationUtil.getCachedCoordinate().latitude != -180.0) {
                CTCoordinate2D cachedCoordinate = CTLocationUtil.getCachedCoordinate();
                String latitude = String.valueOf(cachedCoordinate.latitude);
                showNavigationPopMenu(context, String.valueOf(cachedCoordinate.longitude), latitude, "当前位置", model);
            }else{
                requestLocationPermission(context);
            }
        }
    }

    private static void requestLocationPermission(final Context context){
        // The context is cast to FragmentActivity, so callers must pass one; the same request code
        // is checked in the callbacks below.
        CTSPermissionsDispatcher.checkPermissionsAccessFineLocation((FragmentActivity) context, 4609, new PermissionListener() {
            @Override
            public void onPermissionsGranted(int requestCode, int[] grantResults, String... permissionName) {
                // Granting starts a location request but does not reopen navigation.
                if(requestCode==4609){//开启服务定位
                    sendGPSService(context);
                }
            }

            @Override
            public void onPermissionsDenied(int requestCode, int[] grantResults, String... permissionName) {
                if(requestCode==4609){
                    // A denial only shows the permission-failure toast.
                    CommonUtil.showToast(context.getResources().getString(R.string.travel_schedule_location_permission_fail_2));
                }
            }

            @Override
            public void onShowRequestPermissionRationale(int requestCode, boolean state, String... permissionName) {

            }

            @Override
            public void onPermissionsError(int requestCode, int[] grantResults, String action, String... permissionName) {

            }
        });
    }

    public static void showNavigationPopMenu(final Context context, String longitude, String latitude, String location, final TravelCardInformationModel model)
    {
        // The destination comes from the card's pin Bundle; if "CAN" is false no navigation dialog
        // is shown at all.
        Bundle pin = getJumpMapParameterNew(model);
        if (pin.getBoolean("CAN")) {
            String pinLatitude = pin.getString("LAT");
            String pinLongitude = pin.getString("LON");
            String pinLocation = pin.getString("DES");
            int type = MapNavigationUtil.NormalNav;

            // The same pin coordinates are stored under both the plain and "_google" keys, so both
            // key sets carry one location.
            Bundle pin2 = new  Bundle();
            pin2.putString("mGeoLatStr", pinLatitude);
            pin2.putString("mGeoLongStr", pinLongitude);
            pin2.putString("mGeoLatStr_google", pinLatitude);
            pin2.putString("mGeoLongStr_google", pinLongitude);
            // The start point is passed longitude first, matching this method's own parameter
            // order.
            MapNavigationUtil.getInstance(context).popMapNavigationDialog(longitude, latitude, location, pin2, pinLocation, type);
        }
    }

    public static void showNavigationPopMenu(final Context context, String longitude, String latitude, String location, final TravelOrderInformationModel model) {
        // Same as the card overload, with the pin built from the order model.
        Bundle pin = getJumpMapParameter(model);
        if (pin.getBoolean("CAN")) {
            String pinLatitude = pin.getString("LAT");
            String pinLongitude = pin.getString("LON");
            String pinLocation = pin.getString("DES");
            int type = MapNavigationUtil.NormalNav;

            Bundle pin2 = new  Bundle();
            pin2.putString("mGeoLatStr", pinLatitude);
            pin2.putString("mGeoLongStr", pinLongitude);
            pin2.putString("mGeoLatStr_google", pinLatitude);
            pin2.putString("mGeoLongStr_google", pinLongitude);
            MapNavigationUtil.getInstance(context).popMapNavigationDialog(longitude, latitude, location, pin2, pinLocation, type);
        }
    }

    public static void sendGPSService(Context context) {
        // If the device's location feature is off, the user is only told to turn it on and no
        // locating starts.
        if (CTLocationUtil.isLocationFeatureEnabled(context)) {

            CTLocationManager ctLocationManager = CTLocationManager.getInstance(context);

            ctLocationManager.startLocating(new CTLocationListener() {

                @Override
                public void onCoordinateSuccess(CTCoordinate2D coord) {
                    // Both callbacks toast the result and then call the base listener's handling.
                    CommonUtil.showToast("定位成功");
                    super.onCoordinateSuccess(coord);
                }

                @Override
                public void onLocationFail(CTLocation.CTLocationFailType failType) {
                    CommonUtil.showToast("定位失败");
                    super.onLocationFail(failType);
                }

            });
        } else {
            CommonUtil.showToast(context.getResources().getString(R.string.travel_schedule_opentips));
        }

    }

    /**
     * 运营资源位的统计
     * @param model
     * @param item
     */
    public static void sendActionLogForRes(TravelOrderInformationModel model, SourceRecommendInfoItemModel item){
        // A null item logs nothing.
        if (item != null) {
            if (item.subType == 17) {
                CtripActionLogUtil.logCode("c_hotel_card_detail_suggest_offerdriving_click");
            } else if (item.subType == 18) {
                CtripActionLogUtil.logCode("c_card_detail_suggest_oversea_car_send_plane_click");
            } else if (item.subType == 19) {
                CtripActionLogUtil.logCode("c_card_detail_suggest_oversea_car_pickup_plane_click");
            } else if (item.subType == 1001) {
                CtripActionLogUtil.logCode("c_card_detail_suggest_tax_click");
            } else {
                // Other subtypes log a generated code, e.g. type 3 with subType 5 gives
                // "c_card_detail_suggest_3_5_click".
                CtripActionLogUtil.logCode(String.format("c_card_detail_suggest_%d_%d_click", item.type, item.subType));
            }
        }
    }

    /**
     * POI的统计
     * @param model
     * @param item
     */
    public static void sendActionLogForPOI(TravelOrderInformationModel model, DiscoveryPoiModel item){
        // Logs only for business types 1 to 5 and 9 with poiType 1 to 4; any other combination
        // logs nothing.
        switch (model.businessType) {
            case 1:
            case 2:
                if (item.poiType == 1) {
                    CtripActionLogUtil.logCode("c_flight_card_detail_find_click_to_poi_viewspot");
                } else if (item.poiType == 2) {
                    CtripActionLogUtil.logCode("c_flight_card_detail_find_click_to_poi_entertainment");
                } else if (item.poiType == 3) {
                    CtripActionLogUtil.logCode("c_flight_card_detail_find_click_to_poi_food");
                } else if (item.poiType == 4) {
                    CtripActionLogUtil.logCode("c_flight_card_detail_find_click_to_poi_shopping");
                }
                break;

            case 3:
            case 4:
                if (item.poiType == 1) {
                    CtripActionLogUtil.logCode("c_hotel_card_detail_find_click_to_poi_viewspot");
                } else if (item.poiType == 2) {
                    CtripActionLogUtil.logCode("c_hotel_card_detail_find_click_to_poi_entertainment");
                } else if (item.poiType == 3) {
                    CtripActionLogUtil.logCode("c_hotel_card_detail_find_click_to_poi_food");
                } else if (item.poiType == 4) {
                    CtripActionLogUtil.logCode("c_hotel_card_detail_find_click_to_poi_shopping");
                }
                break;

            case 5:
                if (item.poiType == 1) {
                    CtripActionLogUtil.logCode("c_train_card_detail_find_click_to_poi_viewspot");
                } else if (item.poiType == 2) {
                    CtripActionLogUtil.logCode("c_train_card_detail_find_click_to_poi_entertainment");
                } else if (item.poiType == 3) {
                    CtripActionLogUtil.logCode("c_train_card_detail_find_click_to_poi_food");
                } else if (item.poiType == 4) {
                    CtripActionLogUtil.logCode("c_train_card_detail_find_click_to_poi_shopping");
                }
                break;

            case 9:
                if (item.poiType == 1) {
                    CtripActionLogUtil.logCode("c_poi_card_detail_find_click_to_poi_viewspot");
                } else if (item.poiType == 2) {
                    CtripActionLogUtil.logCode("c_poi_card_detail_find_click_to_poi_entertainment");
                } else if (item.poiType == 3) {
                    CtripActionLogUtil.logCode("c_poi_card_detail_find_click_to_poi_food");
                } else if (item.poiType == 4) {
                    CtripActionLogUtil.logCode("c_poi_card_detail_find_click_to_poi_shopping");
                }
                break;

        }
    }

    /**
     * 设置默认背景图
     *
     * @param imageView
     * @return
     */
    public static ImageView setDefaultBitmap(ImageView imageView, int placeHoldRes) {
        if (imageView == null) {
            return null;
        }
        // The width is the window width minus 20dp and the height is half of it; at window width
        // 1080 and density 3 this is 1020 by 510.
        int maxWidth = CtripAppController.getWindowWidth() - DeviceInfoUtil.getPixelFromDip(20f);
        int maxHeight = maxWidth / 2;// 宽高比2:1
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // The layout params must already exist, since their height is overwritten in place.
        layoutParams.height = maxHeight;
        imageView.setLayoutParams(layoutParams);
        // The placeholder is composed at that size and cached, so later calls with the same size
        // reuse it.
        imageView.setImageBitmap(creatDefaultBitmap(imageView.getContext(), maxWidth, maxHeight, placeHoldRes));
        return imageView;
    }

    /**
     * 设置默认背景图，尺寸取控件测量的大小
     *
     * @param imageView
     * @param placeHoldRes
     * @return
     */
    public static ImageView setBitmap(ImageView imageView, int placeHoldRes) {
        if (imageView == null) {
            return null;
        }

        // Measured sizes are 0 before the first measure pass; creatDefaultBitmap then returns the
        // raw resource bitmap uncached.
        int maxWidth = imageView.getMeasuredWidth();
        int maxHeight = imageView.getMeasuredHeight();
        imageView.setImageBitmap(creatDefaultBitmap(imageView.getContext(), maxWidth, maxHeight, placeHoldRes));

        return imageView;
    }


    /**
     * @param textView
     * @param text
     * @return
     * @Description: 如果标签值为空就不显示
     */
    public static String setGoneIfTextNone(TextView textView, String text) {
        // A null view returns null instead of the text.
        if (textView == null) {
            return null;
        }
        if (TextUtils.isEmpty(text)) {
            // Empty or null text hides the view and leaves its old text in place.
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        }
        return text;
    }

    public static CtripBaseApplication getApp() {
        return CtripBaseApplication.getInstance();
    }

    public static void setNewIconVisibility(View redDotView, boolean hasNewContent, boolean isCouponAnimationRequired) {

        // A null view is ignored; the coupon-animation flag does not affect visibility.
        if (redDotView == null) {
            return;
        }
        if(hasNewContent){
            redDotView.setVisibility(View.VISIBLE);
        }else{
            redDotView.setVisibility(View.GONE);
        }
    }

    /**
     * 判断日期字符串是否有效，空的、不足8位的、以00010101开头的为false
     *
     * @param departTimeStr 日期字符串
     * @return
     */
    public static boolean isDateValid(String departTimeStr) {

        // Invalid when empty, shorter than 8 characters, or when the first 8 characters are
        // exactly "00010101"; every other string of length 8 or more is valid, with no further
        // parsing.
        if (TextUtils.isEmpty(departTimeStr) || departTimeStr.length() < 8 || departTimeStr.substring(0, 8).equals("00010101"))
            return false;

        return true;
    }

    public static void bindDetailMap(ImageView mapView, String mapImageUrl) {
        // Same 2:1 sizing as setDefaultBitmap, so the map matches the placeholder area.
        int maxWidth = CtripAppController.getWindowWidth() - DeviceInfoUtil.getPixelFromDip(20f);
        int maxHeight = maxWidth / 2;// 宽高比2:1
        ViewGroup.LayoutParams lp = mapView.getLayoutParams();
        lp.height = maxHeight;
        mapView.setLayoutParams(lp);
        // The URL is built for that size and loaded with the detail map default background as
        // placeholder.
        loadImage(BaseCard.makeMapImageUrl(mapImageUrl, maxWidth, maxHeight), mapView, R.drawable.cts_schedule_detail_map_default_bg);
    }

    public static String replace(String source, String replaceSrc, String desSrc) {
        // Null or empty source gives "" rather than null.
        if (TextUtils.isEmpty(source)) {
            return "";
        }
        return source.replace(replaceSrc, desSrc);
    }

    /**
     * wifi下提前下载中途站的地图和图片
     */
    public static void cacheWay(Context context) {
        // Does nothing when the cached card list is null or empty.
        List<TravelOrderInformationModel> userActionList = MyTravelListCacheBean.getInstance().getTravelCardList();
        TLog.dlog("userActionList-->" + userActionList);
        if (userActionList == null || userActionList.isEmpty())
            return;

        int wideSize = CtripAppController.getWindowWidth();
        int highSize = CtripAppController.getWindowHeight() - DeviceInfoUtil.getPixelFromDip(20f);
        for (TravelOrderInformationModel model : userActionList) {
            if (model == null)
                continue;

            String mapImageUrl = null;
            String picture = null;
            // Ticket cards (type 9) with wayFlag 1 and a way model supply a map URL and picture.
            if (model.businessType == 9 && model.ticketTripInfoModel.wayFlag == 1 && model.ticketTripInfoModel.wayModel != null) {
                mapImageUrl = model.ticketTripInfoModel.wayModel.mapImageUrl;
                picture = model.ticketTripInfoModel.wayModel.picture;
            }
            // Hotel cards (types 3 and 4) with wayFlag 1 and a way model do the same; a card of
            // neither kind keeps both values null.
            if ((model.businessType == 3 || model.businessType == 4)
                    && model.hotelInfoModel.wayFlag == 1 && model.hotelInfoModel.wayModel != null) {
                mapImageUrl = model.hotelInfoModel.wayModel.mapImageUrl;
                picture = model.hotelInfoModel.wayModel.picture;
            }
            // WiFi is checked per card, so prefetching stops for later cards if WiFi drops
            // mid-loop.
            boolean isWifiConnect = CtripAppController.isWifiConnect();
            TLog.dlog("isWifiConnect-->" + isWifiConnect);
            if (isWifiConnect) {
                // Throwaway ImageViews are used only as load targets so the loader fetches and
                // caches the images.
                ImageLoader.getInstance().displayImage(BaseCard.makeMapImageUrl(mapImageUrl, highSize, wideSize), new ImageView(context));
                ImageLoader.getInstance().displayImage(picture, new ImageView(context));
            }
        }
    }

    public static void configCouponStatus(TextView couponStatusView, CouponSummaryInformationModel couponStatusModel) {
        // A null view or model leaves everything unchanged.
        if (couponStatusModel != null && couponStatusView != null) {
            // The label is shown only when shouldGiveCoupon is true; otherwise the view is hidden.
            if (couponStatusModel.shouldGiveCoupon) {
                couponStatusView.setVisibility(View.VISIBLE);
                couponStatusView.setText(couponStatusModel.label);
            } else {
                couponStatusView.setVisibility(View.GONE);
            }
        }
    }

    public static void configOrderStatus(TravelOrderInformationModel model, TextView orderStatusView,
                                         ImageView orderStatusImageView,
                                         View noOrderBoundView,
                                         View orderLayoutView) {

        // The three required views must be non-null; noOrderBoundView is optional and null-checked
        // each time.
        if (orderLayoutView == null || orderStatusView == null || orderStatusImageView == null) {
            return;
        }
        // A null model leaves every view as it was.
        if (model != null) {
            if (ScheduleUtil.isOrderCard(model)) {
                orderLayoutView.setVisibility(View.VISIBLE);
                if (noOrderBoundView != null) {
                    noOrderBoundView.setVisibility(View.GONE);
                }
                // Only order cards (sourceType 1) show the order layout and get their status
                // configured.
                configOrderStatus(model, orderStatusView, orderStatusImageView);
            } else {
                orderLayoutView.setVisibility(View.GONE);
                if (noOrderBoundView != null) {
                    noOrderBoundView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public static void configOrderStatus(TravelOrderInformationModel model,
                                         TextView orderStatusView,
                                         ImageView orderStatusImageView) {
        // statusType 1 uses the warning icon and colour; any other value uses the normal ones.
        if (model.statusType == 1) {
            orderStatusImageView.setImageResource(R.drawable.cts_order_warning_icon);
            orderStatusView.setTextColor(ScheduleUtil.getApp().getResources().getColor(R.color.cts_order_warning_color));
        } else {
            orderStatusImageView.setImageResource(R.drawable.cts_order_normal_icon);
            orderStatusView.setTextColor(ScheduleUtil.getApp().getResources().getColor(R.color.cts_order_normal_color));
        }
        // The status text is set in both cases, so a null statusName clears the view.
        orderStatusView.setText(model.statusName);
    }

    /**
     * 判定当前的acitvity是不是一个目标的activity
     * @param context
     * @param activityName
     * @return
     */
    public static boolean isTopActivity(Activity context, String activityName){

        // A null context returns false.
        if(context != null){
            ActivityManager activityManager = (ActivityManager) context
                    .getSystemService(Activity.ACTIVITY_SERVICE);

            // Reads only the first running task and its top activity.
            ActivityManager.RunningTaskInfo runningTaskInfo = activityManager
                    .getRunningTasks(1).get(0);

            String currentActivityName = runningTaskInfo.topActivity
                    .getClassName();
            // Substring match: any activity whose class name contains activityName counts as a
            // match.
            if(currentActivityName.contains(activityName)){
                return true;
            }
        }

        return false;
    }

    public static void jumpScheduleCardList(Context context) {
        Intent intent = new Intent();
        // Builds a VIEW intent for the app's schedule URI.
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri
                .parse("ctrip://wireless/schedule");
        intent.setData(content_url);
        // FLAG_ACTIVITY_NEW_TASK lets the call start from a non-Activity context such as the
        // application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A null context skips the launch silently.
        if (context != null) {
            context.startActivity(intent);
        }
    }
}
