/*
 * Train-card behaviour for the schedule list: opening the order detail, sharing, adding the trip
 * to the calendar and logging user actions. Card types 501 and 502 form one group throughout: they
 * enable callPhone, map to train type 1 and use their own detail-click log code. When
 * ScheduleUtilV2.isTrainFlight holds, the order detail is requested over the Bus from the flight
 * module with a JSON of the order id; otherwise the order detail URL is handed on. Sharing decodes
 * a background bitmap, fits it for sharing and wraps it in a CardShareModel.
 */
package ctrip.android.schedule.card.cardimpl;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import ctrip.android.schedule.R;
import android.text.TextUtils;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.basebusiness.utils.CommonUtil;
import ctrip.android.bus.Bus;
import ctrip.android.schedule.business.generate.model.ScheduleCardInformationModel;
import ctrip.android.schedule.common.model.ScheduleShareModel;
import ctrip.android.schedule.module.share.CardShareModel;
import ctrip.android.schedule.module.test.CtsTestDebugMgr;
import ctrip.android.schedule.util.CtsActionLogUtil;
import ctrip.android.schedule.util.CtsDateUtil;
import ctrip.android.schedule.util.CtsStatusSysMgr;
import ctrip.android.schedule.util.ScheduleUtilV2;
import ctrip.base.component.CtripBaseFragment;

import java.util.Calendar;
import java.util.TimeZone;

import org.json.JSONObject;

public class TrainCardImpl extends BaseCard
{
    public TrainCardImpl(Context context,
                         ScheduleCardInformationModel scheduleCardInformationModel,
                         boolean canEdit)
    {
        super(context, scheduleCardInformationModel, canEdit);
    }

    @Override
    protected void jumpToOrderDetail(ScheduleCardInformationModel scheduleCard)
    {
        if (ScheduleUtilV2.isTrainFlight(scheduleCard))
        {
            // 1: domestic flight order, 2: global flight order
            int orderType = 1;
            // Example: cardType 502 gives 2, while 501 or any other type keeps 1.
            if (scheduleCard.cardType != 501 && scheduleCard.cardType == 502)
            {
                orderType = 2;
            }
            Fragment fragment = host.getFragment();
            // The detail is opened only when the host fragment is a CtripBaseFragment whose
            // activity is a CtripBaseActivity; otherwise the tap does nothing.
            if (fragment instanceof CtripBaseFragment && fragment.getActivity() instanceof CtripBaseActivity)
            {
                openOrderDetail(fragment.getActivity(), scheduleCard, orderType);
            }
        }
        else
        {
            // Cards that are not train-flight hand the order detail URL to CtsStatusSysMgr, and
            // the returned value is ignored.
            CtsStatusSysMgr.isJumpByUrl(scheduleCard.trainCardModel.orderDetailUrl);
        }
    }

    private void openOrderDetail(Activity activity,
                                 ScheduleCardInformationModel card,
                                 int orderType)
    {

        JSONObject jsonObject = new JSONObject();
        try
        {
            // p1 carries the train card's order id and p2 is sent empty.
            jsonObject.put("p1", card.trainCardModel.orderId);
            jsonObject.put("p2", "");
        }
        catch (Exception e)
        {
            // After a JSON failure is passed to the debug manager, execution continues and the
            // possibly partial object is still sent below.
            CtsTestDebugMgr.testForceCrash(e);
        }

        // Only order types 1 and 2 have a route; any other value sends nothing.
        switch (orderType)
        {
            case 1:
                Bus.callData(activity, "flight/ORDERDETAIL_FROM_SCHE", jsonObject);
                break;
            case 2:
                Bus.callData(activity, "flight/ORDERDETAIL_GLOBAL_FROM_SCHE", jsonObject);
                break;
        }
    }

    public boolean callPhone()
    {
        // True only for card types 501 and 502.
        return cardModel.cardType == 501 || cardModel.cardType == 502;
    }

    public int getTrainType()
    {
        // Example: 501 or 502 returns 1, and 503 returns 2.
        return cardModel.cardType != 501 && cardModel.cardType != 502 ? 2 : 1;
    }

    public boolean isFlexible()
    {
        // A card counts as flexible when the model does not mark its train as fixed.
        return !cardModel.trainCardModel.isFixed;
    }

    private ScheduleShareModel createShareModel(ScheduleCardInformationModel cardModel, Bitmap bitmap)
    {
        return new CardShareModel(new TrainCardShareContent(cardModel, getTravelCardUrlsModel(), bitmap));
    }

    @Override
    public void gotoShare()
    {
        Bitmap decordBg = TrainCardShareContent.loadBitmapOrDefault(context, this.cardModel, null);
        // The loaded background is scaled by ScheduleUtilV2 before it goes into the share content.
        Bitmap posterModel = ScheduleUtilV2.fitBitmapToShare(decordBg);
        ScheduleShareModel shareModel = createShareModel(this.cardModel, posterModel);
        // The same share model is passed as both arguments.
        shareCard(shareModel, shareModel);
    }

    @Override
    public void addCalendar()
    {
        String beginTimeString = cardModel.trainCardModel.departureTime;
        String endTimeString = cardModel.trainCardModel.arrivalTime;
        // Both the departure and arrival strings must be legal date strings; otherwise a toast
        // says this card cannot be imported into the calendar.
        if (CtsDateUtil.isLegalDateStr(endTimeString) && CtsDateUtil.isLegalDateStr(beginTimeString))
        {
            TimeZone departureTimeZone = CtsDateUtil.makeTimeZone(cardModel.trainCardModel.departureTimeZone);
            TimeZone arrivalTimeZone = CtsDateUtil.makeTimeZone(cardModel.trainCardModel.arrivalTimeZone);

            // Each end is parsed in its own time zone, so a trip that crosses zones still yields
            // correct absolute start and end milliseconds.
            Calendar beginTime = CtsDateUtil.getCalendarByDateTimeStr(departureTimeZone, beginTimeString);
            Calendar endTime = CtsDateUtil.getCalendarByDateTimeStr(arrivalTimeZone, endTimeString);
            String title;
            String departureName = cardModel.trainCardModel.departureStationName;
            String arrivalName = cardModel.trainCardModel.arrivalStationName;
            // fall back to city names when station names are missing
            if (TextUtils.isEmpty(departureName))
            {
                departureName = cardModel.trainCardModel.departureCityName;
            }

            if (TextUtils.isEmpty(arrivalName))
            {
                arrivalName = cardModel.trainCardModel.arrivalCityName;
            }

            // The train name goes into the title with the departure and arrival names, which are
            // station names or the city names chosen above.
            title = context.getString(R.string.travel_schedule_go_by_train,
                    cardModel.trainCardModel.trainName, departureName, arrivalName);

            addCalendarEvent(title, beginTime.getTimeInMillis(), endTime.getTimeInMillis());
        }
        else
        {
            CommonUtil.showToast("此卡片不支持导入日历");
        }
    }

    @Override
    public void logClickToCardDetail()
    {
        // Trade order cards are checked first, so a trade card of type 501 or 502 still logs the
        // business-trip code.
        if (ScheduleUtilV2.isTradeOrderCard(cardModel))
        {
            CtsActionLogUtil.logCode("c_businesstrip_train_card_click_to_card_detail");
        }
        else if (cardModel.cardType != 501 && cardModel.cardType != 502)
        {
            CtsActionLogUtil.logCode("c_train_card_click_to_card_detail");
        }
        else
        {
            CtsActionLogUtil.logCode("c_ft_package_train_card_timeline_click");
        }
    }

    @Override
    public void logCalender()
    {
        CtsActionLogUtil.logCode("c_train_calander");
    }

    @Override
    public void logShare()
    {
        CtsActionLogUtil.logCode("c_train_share");
    }

    @Override
    public void logNavigation()
    {
        CtsActionLogUtil.logCode("c_train_card_detail_click_to_navigation");
    }
}
