/*
 * Links schedule cards to the hosting activity and fragment. It shows a custom order-action dialog
 * through the supplied DialogShower, routes the chosen action to hotel or flight pages via
 * Bus.callData, sends delete-card requests through MyTravelListSender and CtripServerManager, and
 * opens the system calendar editor. The dialog path shares two fields: showModifyOrderDialog
 * builds listView and stores the shown dialog, getCustomerView returns listView for the same tag
 * the dialog is built with, and the row click handler dismisses the stored dialog. The static
 * helpers need no instance.
 */
package ctrip.android.schedule.module.mainlist;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.support.v4.app.Fragment;
import ctrip.android.schedule.R;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.Toast;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.basebusiness.sotp.BaseServerInterface;
import ctrip.android.basebusiness.sotp.models.SenderResultModel;
import ctrip.android.basebusiness.ui.CtripInfoBar;
import ctrip.android.basebusiness.utils.CommonUtil;
import ctrip.android.bus.Bus;
import ctrip.android.schedule.business.generate.model.ScheduleCardInformationModel;
import ctrip.android.schedule.business.sender.MyTravelListSender;
import ctrip.android.schedule.card.DialogShower;
import ctrip.android.schedule.card.base2.CardFactory;
import ctrip.android.schedule.card.cardimpl.HotelCard2;
import ctrip.android.schedule.module.test.CtsTestDebugMgr;
import ctrip.android.schedule.util.CtsActionLogUtil;
import ctrip.android.schedule.util.CtsStatusSysMgr;
import ctrip.android.schedule.widget.dialog.ScheduleDialogContentListView;
import ctrip.base.component.CtripServiceFragment;
import ctrip.base.component.dialog.CtripBaseDialogFragmentV2;
import ctrip.base.component.dialog.CtripDialogExchangeModel;
import ctrip.base.component.dialog.CtripDialogType;
import ctrip.base.ui.list.CtripBaseListView;
import ctrip.business.sotp.CtripBussinessExchangeModel;
import ctrip.business.sotp.CtripServerManager;
import ctrip.foundation.util.StringUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity/Fragment关联
 *
 */
public class CtsBizHelper {

    /**
     * Host activity; showModifyOrderDialog acts only when it is a CtripBaseActivity, and
     * deleteScheduleCard casts it to one.
     */
    final Activity activity;
    /**
     * Host fragment, used as the request owner in deleteScheduleCard and as the target of
     * cancelOtherSession.
     */
    final CtripServiceFragment fragment;
    final DialogShower cardCallback;

    /**
     * Session id passed as the current session when other requests are cancelled before a delete.
     */
    final String sessionId;

    public CtsBizHelper(Activity activity, CtripServiceFragment fragment, DialogShower callback,
            String sessionId) {
        super();
        this.activity = activity;
        this.fragment = fragment;
        this.cardCallback = callback;
        this.sessionId = sessionId;
    }

    /**
     * Set by each showModifyOrderDialog call and null until the first one, so getCustomerView
     * returns null before then.
     */
    ScheduleDialogContentListView listView;

    public View getCustomerView(String tag) {
        View customerView = null;
        if (!StringUtil.emptyOrNull(tag)) {
            // Only the tag the order-action dialog is built with yields the list; any other tag,
            // or an empty or null one, gives null.
            if (tag.equalsIgnoreCase("REBOOKANDREFUND_LISTVIEW_TAG")) {
                customerView = listView;
            }
        }
        return customerView;
    }

    public void showModifyOrderDialog(String title, String[] dataes, final ScheduleCardInformationModel model) {
        // When the activity is not a CtripBaseActivity, nothing is built or shown, and listView
        // and dialog keep their old values.
        if (isCtripActivity()) {
            listView = new ScheduleDialogContentListView(getActivity(), title, dataes);
            listView.setLayoutParams(new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            // 弹窗点击事件
            listView.setOnItemClickListener(new CtripBaseListView.OnItemClickListener() {
                @Override
                public void onItemClick(View view) {
                    // Each row is expected to be a CtripInfoBar whose tag string names the action;
                    // rows with an empty tag do nothing and leave the dialog open.
                    CtripInfoBar bar = (CtripInfoBar) view;
                    if (bar != null) {
                        String tag = (String) bar.getTag();
                        if (!StringUtil.emptyOrNull(tag)) {
                            if ("取消订单".equals(tag)) {
                                // The static HotelCard2.calendarShowing flag picks between the
                                // detail and timeline log codes for the same action.
                                if (HotelCard2.calendarShowing) {
                                    CtsActionLogUtil.logCode("c_hotel_card_detail_cancel_click");
                                } else {
                                    CtsActionLogUtil.logCode("c_hotel_card_timeline_cancel_click");
                                }
                                // 酒店类卡片跳转到订单详情
                                if (model.cardType == 3
                                        || model.cardType == 4) {
                                    gotoHotelOrderDetail(getActivity(),
                                            model.hotelCardModel.orderId);
                                }
                            } else if ("修改订单".equals(tag)) {
                                if (HotelCard2.calendarShowing) {
                                    CtsActionLogUtil.logCode("c_hotel_card_detail_change_click");
                                } else {
                                    CtsActionLogUtil.logCode("c_hotel_card_timeline_change_click");
                                }
                            } else if ("改签".equals(tag)) {
                                CtsActionLogUtil
                                        .logCode("c_card_detail_flight_change_click");
                                // The flight helpers act only for card types 1 and 2, so for other
                                // types this row only logs.
                                changeFlightOrder(model.flightCardModel.orderId, model.cardType);
                            } else if ("退票".equals(tag)) {
                                CtsActionLogUtil
                                        .logCode("c_flight_click_endorse_refund");
                                refundFlightOrder(model.flightCardModel.orderId, model.cardType);
                            }
                            // Any non-empty tag closes the dialog, including a tag that matched no
                            // action.
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        }
                    }
                }
            });
            // 弹窗信息初始化
            CtripDialogExchangeModel.CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(
                    CtripDialogType.CUSTOMER, "REBOOKANDREFUND_LISTVIEW_TAG");
            builder.setHasTitle(false).setBackable(true);
            CtripDialogExchangeModel exchangeModel = builder.creat();
            // Stored so the click handler above can dismiss it; the handler runs only on a click,
            // after this assignment.
            dialog = showCustomerDialog(exchangeModel);
        }
    }

    private void changeFlightOrder(long order_id, int cardType) {
        // Type 1 uses the plain change route and type 2 the GLOBAL one; any other type sends
        // nothing.
        if (cardType == 1) {
            Bus.callData(getActivity(), "flight/FLIGHT_CHANGE_FROM_SCHE", order_id);
        } else if (cardType == 2) {
            Bus.callData(getActivity(), "flight/FLIGHT_REBOOK_GLOBAL_FROM_SCHE", order_id);
        }
    }

    private void refundFlightOrder(long orderId, int cardType) {
        // Same split as changeFlightOrder, using the refund routes.
        if (cardType == 1) {
            Bus.callData(getActivity(), "flight/FLIGHT_REFUND_FROM_SCHE", orderId);
        } else if (cardType == 2) {
            Bus.callData(getActivity(), "flight/FLIGHT_REFUND_GLOBAL_FROM_SCHE", orderId);
        }
    }

    private CtripBaseDialogFragmentV2 showCustomerDialog(CtripDialogExchangeModel exchangeModel) {
        return cardCallback.showDialog(exchangeModel);
    }

    /**
     * 删除卡片时打点
     */
    public void logDeleteCard(ScheduleCardInformationModel selectedCardInfo) {
        // Null is ignored; the card object built by CardFactory does its own delete logging in
        // onDelete.
        if (selectedCardInfo != null) {
            CardFactory.create(selectedCardInfo).onDelete();
        }
    }

    public void deleteScheduleCard(ScheduleCardInformationModel selectedCardInfo,
            BaseServerInterface serverListener) {
        // When offline, only a toast is shown and serverListener is never called.
        if (CtsStatusSysMgr.isNetworkConnected()) {
            // 发送删除卡片请求
            MyTravelListSender myTravelSender = MyTravelListSender.getInstance();
            SenderResultModel senderResultModule = myTravelSender
                    .sendDeleteMyTravelCard(selectedCardInfo);

            // Passes this helper's sessionId and the new request's token to the fragment before
            // the request is started.
            this.cancelOtherSession(sessionId, senderResultModule.getToken());

            CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(senderResultModule);
            // The request can be cancelled and shows a cover with a progress text while it runs;
            // the result reaches serverListener, added below.
            builder.setbIsCancleable(true).setJumpFirst(false).setbShowCover(true)
                    .setbShowProcess(true).setProcessText("删除中");
            final CtripBussinessExchangeModel exchangeModel = builder.create();
            exchangeModel.addServerInterface(serverListener);
            // Needs the activity to be a CtripBaseActivity for this cast.
            CtripServerManager.getTargetNow(exchangeModel, getFragment(),
                    (CtripBaseActivity) getActivity());
        } else {
            CommonUtil.showToast("当前未连接网络");
        }
    }

    // 跳转到酒店订单详情
    public static void gotoHotelOrderDetail(Activity activity, long orderId) {
        JSONObject para = new JSONObject();
        try {
            // A JSONException goes to the debug crash helper, and the Bus call still runs with the
            // object as it stands.
            para.put("order_id", orderId);
        } catch (JSONException e) {
            CtsTestDebugMgr.testForceCrash(e);
        }
        Bus.callData(activity, "hotel/order_detail_action", para);
    }

    private Activity getActivity() {
        return activity;
    }

    private final Fragment getFragment() {
        return fragment;
    }

    private boolean isCtripActivity() {
        return getActivity() != null && getActivity() instanceof CtripBaseActivity;
    }

    public void cancelOtherSession(String curr, String other) {
        fragment.cancelOtherSession(curr, other);
    }

    CtripBaseDialogFragmentV2 dialog = null;

    /*** 添加日历事件 */
    public static void addCalendarEvent(Activity activity, String title, long startTime, long endTime,
            boolean isAllDayEvent) {
        // ACTION_EDIT with the event MIME type asks a calendar app to open a prefilled new-event
        // editor; the begin and end times are epoch milliseconds, as the Android calendar provider
        // reads them.
        Intent calIntent = new Intent(Intent.ACTION_EDIT);
        calIntent.setType("vnd.android.cursor.item/event");
        calIntent.putExtra("title", title);
        calIntent.putExtra("beginTime", startTime);
        calIntent.putExtra("endTime", endTime);
        calIntent.putExtra("allDay", isAllDayEvent);
        // A null activity launches nothing and shows nothing.
        if (activity != null) {
            try {
                activity.startActivity(calIntent);
            } catch (ActivityNotFoundException e) {
                CtsTestDebugMgr.testForceCrash(e);
                Toast.makeText(activity, R.string.travel_schedule_no_calendar_app,
                        Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                CtsTestDebugMgr.testForceCrash(e);
            }
        }
    }

    /**
     * Reflective handles to AbsListView's private fling runnable field and its endFling method,
     * resolved once when the class loads.
     */
    private static Field flingField = null;
    private static Method endFlingMethod = null;

    static {
        try {
            flingField = AbsListView.class.getDeclaredField("mFlingRunnable");
            flingField.setAccessible(true);
            endFlingMethod = flingField.getType().getDeclaredMethod("endFling");
            endFlingMethod.setAccessible(true);

        } catch (Exception e) {
            // Any failure leaves endFlingMethod null; flingField may still hold the field if the
            // failure came after it was found.
            endFlingMethod = null;
            CtsTestDebugMgr.testForceCrash(e);
        }
    }

}
