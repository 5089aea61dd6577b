/*
 * Produces the share text and icon for a WiFi rental card. The detail and summary builders are
 * static and need only a card model and a Context. Both choose pickup or return wording through
 * WifiCardActionHelper.isPickup and turn missing fields into empty strings rather than null.
 * getBitmapOrDefault falls back to a bundled default icon when no usable bitmap is given.
 */
package ctrip.android.schedule.card.cardimpl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import ctrip.android.schedule.R;

import ctrip.android.schedule.business.generate.model.TravelCardInformationModel;
import ctrip.android.schedule.business.sender.model.TravelCardUrlsModel;
import ctrip.android.schedule.card.base.CardShareSource;
import ctrip.foundation.util.StringUtil;

/**
 * wifi分享model
 */
public class WifiShareModel extends CardShareSource
{
    WifiShareModel(TravelCardInformationModel model, TravelCardUrlsModel urls, Bitmap bmp)
    {
        super(model, urls, bmp);
    }

    @Override
    public String getTitle()
    {
        return "WiFi租赁";
    }

    @Override
    public String getContent()
    {
        // Uses the context inherited from CardShareSource.
        return buildDetailContent(cardModel, context);
    }

    public static String buildDetailContent(TravelCardInformationModel model, Context context)
    {
        // The resource name gets a trailing comma only when it is present, so an empty name leaves
        // no leading comma.
        String goodsName = model.wiFiCardModel.resourceName;
        if (StringUtil.emptyOrNull(goodsName))
        {
            goodsName = "";
        }
        else
        {
            goodsName += ",";
        }

        String pickAddress = model.wiFiCardModel.pickupAddress;
        if (StringUtil.emptyOrNull(pickAddress))
        {
            pickAddress = "";
        }

        String useAddress = model.wiFiCardModel.returnAddress;
        if (StringUtil.emptyOrNull(useAddress))
        {
            useAddress = "";
        }

        String deviceTips = model.wiFiCardModel.productDetailH5Url;
        if (StringUtil.emptyOrNull(deviceTips))
        {
            deviceTips = "";
        }
        else
        {
            // The product detail URL is appended after a comma. For example, resource R picked up
            // at address P with URL U gives "R,", then the pickup label, then "P,U"; without a URL
            // nothing is appended.
            deviceTips = "," + deviceTips;
        }

        String content;
        // Pickup cards use the pickup point label with the pickup address; all others use the
        // return point label with the return address.
        if (WifiCardActionHelper.isPickup(model))
        {
            content = goodsName + context.getString(R.string.cts_wifi_pickup_point) + pickAddress + deviceTips;
        }
        else
        {
            content = goodsName + context.getString(R.string.cts_wifi_return_point) + useAddress + deviceTips;
        }
        return content;
    }

    public static String buildSummaryContent(TravelCardInformationModel model, Context context)
    {
        // Same layout as the detail text, but built from productName instead of resourceName and
        // without the detail URL.
        String goodsName = model.wiFiCardModel.productName;
        if (StringUtil.emptyOrNull(goodsName))
        {
            goodsName = "";
        }
        else
        {
            goodsName += ",";
        }

        String pickAddress = model.wiFiCardModel.pickupAddress;
        if (StringUtil.emptyOrNull(pickAddress))
        {
            pickAddress = "";
        }

        String useAddress = model.wiFiCardModel.returnAddress;
        if (StringUtil.emptyOrNull(useAddress))
        {
            useAddress = "";
        }

        String content;
        if (WifiCardActionHelper.isPickup(model))
        {
            content = goodsName + context.getString(R.string.cts_wifi_pickup_point) + pickAddress;
        }
        else
        {
            content = goodsName + context.getString(R.string.cts_wifi_return_point) + useAddress;
        }
        return content;
    }

    @Override
    public String getWebpageUrl()
    {
        return urlsModel.getShareH5URL();
    }

    @Override
    public String getShortContent()
    {
        return cardModel.wiFiCardModel.productName;
    }

    // 获取分享图标
    public static Bitmap getBitmapOrDefault(Context context, TravelCardInformationModel cardModel, Bitmap bmp)
    {
        Bitmap bitmap = bmp;

        // A null or recycled bitmap is replaced by the default icon, which can itself be null if
        // decoding fails twice.
        if (bitmap == null || bitmap.isRecycled())
        {
            bitmap = loadDefaultBitmap(context);
        }

        return bitmap;
    }

    // 加载默认图片
    private static Bitmap loadDefaultBitmap(Context context)
    {
        Bitmap temp = null;

        try
        {
            // 解码出错时先回收内存再重试一次
            temp = BitmapFactory.decodeResource(context.getResources(), R.drawable.cts_travel_schedule_wifi_default_icon);
        }
        catch (Error e)
        {
            // Catching Error covers OutOfMemoryError thrown while decoding; after the second
            // failure null is returned instead of rethrowing.
            System.gc();
            try
            {
                temp = BitmapFactory.decodeResource(context.getResources(), R.drawable.cts_travel_schedule_wifi_default_icon);
            }
            catch (Error err)
            {
                System.gc();
                temp = null;
            }
        }

        return temp;
    }
}
