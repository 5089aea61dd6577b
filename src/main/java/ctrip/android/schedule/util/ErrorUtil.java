package ctrip.android.schedule.util;

import android.widget.TextView;
import android.view.ViewGroup;
import android.view.Gravity;
import ctrip.sender.SenderResultModel;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;
import ctrip.android.schedule.business.sender.HistorySender;
import ctrip.android.schedule.business.generate.model.TravelOrderInformationModel;
import ctrip.android.activity.manager.CtripServerManager;
import ctrip.android.activity.interfaces.BaseServerInterface;
import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.schedule.business.generate.model.TravelCardInformationModel;
import ctrip.android.location.CTLocationUtil;
import ctrip.android.location.CTCoordinate2D;
import android.os.Bundle;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.ctrip.android.asyncimageloader.core.ImageLoader;
import com.ctrip.android.asyncimageloader.core.assist.FailReason;
import com.ctrip.android.asyncimageloader.core.listener.ImageLoadingListener;

import ctrip.android.schedule.R;
import ctrip.base.core.util.CommonUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.business.viewmodel.ResponseModel;

/**
 * Image helpers of the older pages: the plain placeholder shown where an image is missing, and
 * loading an image for a callback.
 */
public class ErrorUtil {

    /** Shows the server's error text of a failed request, or the generic load-failure text. */
    public static void showError(Context context, ResponseModel response) {
        if (response == null || StringUtil.emptyOrNull(response.getErrorInfo())) {
            CommonUtil.showToast(context.getString(R.string.travel_schedule_load_failed_please_retry));
        } else {
            CommonUtil.showToast(response.getErrorInfo());
        }
    }

    /** A plain grey placeholder of the given size (at least 1 x 1). */
    public static Bitmap getErrorBitmap(Context context, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.LTGRAY);
        return bitmap;
    }

    /** Loads the image at url and reports it to callback, which sets it on the view it wants. */
    public static void displayImage(String url, ImageView imageView, final ImageLoadCallback callback) {
        ImageLoader.getInstance().loadImage(url, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                callback.onLoadStart(imageUri);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                callback.onLoadFailed(imageUri);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                callback.onLoadSuccess(imageUri, loadedImage);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                callback.onLoadFailed(imageUri);
            }
        });
    }

    /** Whether a request can be sent now; without a network the user is told so. */
    public static boolean checkNetwork(Context context) {
        return ScheduleUtilV2.isNetworkOkOrShowToast(context);
    }

    /**
     * Server coordinates as text: legal (see ScheduleUtil.isLegalLocation) or not.
     */
    public static boolean isValidLatLng(String latitude, String longitude) {
        return ScheduleUtil.isLegalLocation(latitude, longitude);
    }

    /**
     * The device's last known coordinate, or (-180, -180) when there is none (the tree's "no fix").
     */
    public static CTCoordinate2D getCurrentCoordinate() {
        CTCoordinate2D coordinate = CTLocationUtil.getCachedCoordinate();
        return coordinate != null ? coordinate : new CTCoordinate2D(-180.0, -180.0);
    }

    /**
     * The navigation target of a card (keys CAN, LAT, LON, DES, MAP): ScheduleUtil.getJumpMapParameterNew.
     */
    public static Bundle getNavigationInfo(TravelCardInformationModel model) {
        return ScheduleUtil.getJumpMapParameterNew(model);
    }

    /**
     * The action on an order row of the history page: deletes that trip card on the server; the
     * callback hears how it went (on success the history no longer holds the card).
     */
    public static void handleOrder(CtripBaseActivityV2 activity, TravelOrderInformationModel model, BaseServerInterface callback) {
        SenderResultModel senderResult = HistorySender.getInstance().sendDeleteMyTravelCard(model);
        CtripBussinessExchangeModel exchangeModel = new CtripBussinessExchangeModel.BussinessSendModelBuilder(senderResult).create();
        exchangeModel.addServerInterface(callback);
        CtripServerManager.getTargetNow(exchangeModel, null, activity);
    }

    /**
     * Makes view a retry row: it shows the message (in a text view it gets the first time) and a
     * tap on it calls retryListener. Returns the view.
     */
    public static View bindErrorView(View view, View.OnClickListener retryListener, int messageRes) {
        TextView messageView = (TextView) view.findViewWithTag("error_message");
        if (messageView == null && view instanceof ViewGroup) {
            messageView = new TextView(view.getContext());
            messageView.setTag("error_message");
            messageView.setGravity(Gravity.CENTER);
            ((ViewGroup) view).addView(messageView);
        }
        if (messageView != null) {
            messageView.setText(messageRes);
        }
        view.setOnClickListener(retryListener);
        return view;
    }

    /** dp in pixels of the context's screen, rounded: 10 dp at density 3 is 30 px. */
    public static int dp2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Whether an older card shows the row to its order: a card made from an order (sourceType 1). */
    public static boolean canShowOrderEntry(TravelOrderInformationModel model) {
        return ScheduleUtil.isOrderCard(model);
    }
}
