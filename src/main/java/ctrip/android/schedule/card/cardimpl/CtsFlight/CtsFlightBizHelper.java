/*
 * Binds a flight schedule card: it extends BaseCardBizHelper with flight-specific navigation,
 * sharing, calendar export and action logging, and fills a CardViewHolder's flight views from a
 * ScheduleFlightCardInformationModel. Each view setter shows or hides one region of the card.
 * setCardReminderLineStatue reads the visibility those setters leave behind, so it gives a correct
 * result only after setPassenger and setChangeTips have run. The static refresh check reads the
 * shared filtered card list from CtsDataCenterMgr and at most raises its refresh flag.
 * setCardReminder keeps lastClickTime between calls so that it can skip rebuilds that come in
 * quick succession.
 */
package ctrip.android.schedule.card.cardimpl.CtsFlight;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ctrip.android.bus.Bus;
import ctrip.android.schedule.R;
import ctrip.android.schedule.business.generatesoa.model.ScheduleCardInformationModel;
import ctrip.android.schedule.business.generatesoa.model.ScheduleFlightCardInformationModel;
import ctrip.android.schedule.card.cardimpl.BaseCardBizHelper;
import ctrip.android.schedule.card.filter.CardFilterMgr;
import ctrip.android.schedule.common.CtsAppMgr;
import ctrip.android.schedule.common.CtsBusMgr;
import ctrip.android.schedule.common.CtsDataCenterMgr;
import ctrip.android.schedule.common.model.ScheduleShareModel;
import ctrip.android.schedule.module.share.CardShareModel;
import ctrip.android.schedule.module.share.ShareHelper;
import ctrip.android.schedule.test.CtsTestDebugMgr;
import ctrip.android.schedule.util.CtsActionLogUtil;
import ctrip.android.schedule.util.CtsDateUtil;
import ctrip.android.schedule.util.CtsImageLoader;
import ctrip.android.schedule.util.CtsLog;
import ctrip.android.schedule.util.CtsStatusSysMgr;
import ctrip.android.schedule.util.CtsStringUtil;
import ctrip.android.schedule.util.CtsViewUtil;
import ctrip.android.schedule.util.ScheduleUtilV2;
import ctrip.android.schedule.viewmodel.CardViewModelFactory;
import ctrip.android.schedule.widget.CardViewHolder;
import ctrip.android.schedule.widget.CtsNewSwitcher;
import ctrip.android.schedule.widget.NewsItemModel;
import ctrip.business.share.CTShare;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

public class CtsFlightBizHelper extends BaseCardBizHelper {
    public static final String FLIGHT_REFUND_STRING = "退票";
    public static final String FLIGHT_REBOOK_STRING = "改签";
    /**
     * Millisecond timestamp of the previous setCardReminder call, starting at 0. isTooFast reads
     * it and overwrites it on every call, including calls it rejects.
     */
    long lastClickTime = 0;

    public CtsFlightBizHelper(Context context, ScheduleCardInformationModel model, boolean fromCardDetail) {
        super(context, model, fromCardDetail);
    }

    @Override
    public void logCalender() {
    }

    /**
     * Runs the base behaviour first, then opens the flight card's assistant URL.
     */
    @Override
    public void gotoCardDetail() {
        super.gotoCardDetail();
        CtsBusMgr.go2UrlPage(model.flightCard.flightAssistantUrl);
    }

    public static String getAirLineName(String airlineCode) {
        return CtsBusMgr.getAirLineName(airlineCode);
    }

    public boolean isFlightHotelCard() {
        return isFlightHotelCard(model);
    }

    /**
     * Requires nothing of the caller: a null model gives false. Only cardType 2 counts.
     */
    public static boolean isInternationalFlight(ScheduleCardInformationModel model) {
        return model != null && model.cardType == 2;
    }

    /**
     * The model must be non-null, because cardType is read without a check. Card types 101 and 201
     * both count.
     */
    public static boolean isFlightHotelCard(ScheduleCardInformationModel model) {
        return model.cardType == 101 || model.cardType == 201;
    }

    /**
     * Returns 1 for card types 101 or 201 and 2 for every other type.
     */
    public int obtainLogType() {
        if (isFlightHotelCard()) {
            return 1;
        }
        return 2;
    }

    /**
     * 分享
     */
    @Override
    public void gotoShare() {
        // The share image comes from CardShareInfo.create, which renders the card, and is then
        // scaled by fitBitmapToShare before being wrapped into the share model.
        Bitmap bm = ScheduleUtilV2.fitBitmapToShare(CardShareInfo.create(context, model, null));
        ScheduleShareModel shareModel = buildShareModel(this.model, bm);
        // The same model object fills both arguments of the base share call.
        share(shareModel, shareModel);
    }

    private ScheduleShareModel buildShareModel(ScheduleCardInformationModel model, Bitmap bigBitmap) {
        CardShareInfo info = new CardShareInfo(model, getCardData(), bigBitmap);
        return new CardShareModel(info);
    }

    /**
     * Exports the main departure-to-arrival span as a calendar event. Nothing is added unless both
     * time strings pass isLegalDateStr.
     */
    @Override
    public void addCalendar() {
        String strDStartTime = model.flightCard.mainDepartureTime;
        String strDEndTime = model.flightCard.mainArrivalTime;
        if (CtsDateUtil.isLegalDateStr(strDEndTime) && CtsDateUtil.isLegalDateStr(strDStartTime)) {
            // Each end is parsed in its own airport time zone, so a flight crossing zones gets
            // correct absolute start and end instants.
            long startDate = CtsDateUtil.getCalendarByDateTimeStr(CtsDateUtil.makeTimeZone(model.flightCard.departureTimeZone), strDStartTime).getTimeInMillis();
            long endDate = CtsDateUtil.getCalendarByDateTimeStr(CtsDateUtil.makeTimeZone(model.flightCard.arrivalTimeZone), strDEndTime).getTimeInMillis();
            String airlineName = getAirLineName(model.flightCard.airlineCode);
            String flightNo = model.flightCard.flightNo;
            String title = context.getString(R.string.key_schedule_flight_ical_num, airlineName, flightNo, model.flightCard.departureCityName, model.flightCard.arrivalCityName);

            addCalendarEvent(title, startDate, endDate);
        }
    }

    @Override
    protected void openDetailPage(ScheduleCardInformationModel model) {
        Activity activity = getActivity();
        if(activity != null) {
            if (model.cardType == 101 || model.cardType == 201) {
                CtsStatusSysMgr.isJumpByUrl(model.flightCard.orderDetailUrl);
            } else {
                goOrderDetail(activity, model);
            }
        }
    }

    /**
     * Sends the order id as "p1" and an empty "p2" to a Bus target chosen by cardType: 1 and 2
     * each have their own target. Any other type builds the JSON but calls nothing.
     */
    public static void goOrderDetail(Activity activity, ScheduleCardInformationModel detail) {
        int cardType = detail.cardType;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("p1", detail.flightCard.orderId);
            jsonObject.put("p2", "");
        } catch (Exception e) {
            // A failure while filling the JSON goes to the debug crash hook, and the switch below
            // still runs with whatever was put.
            CtsTestDebugMgr.testForceCrash(e);
        }
        switch (cardType) {
            case 1:
                Bus.callData(activity, "flight/ORDERDETAIL_FROM_SCHE", jsonObject);
                break;
            case 2:
                Bus.callData(activity, "flight/ORDERDETAIL_GLOBAL_FROM_SCHE", jsonObject);
                break;
        }
    }

    /**
     * Returns the day offset between a departure and an arrival, each with its own time zone. The
     * day count itself is computed by CtsDateUtil.getDistanceFromData.
     */
    public static String getDistanceStr(String strDStartTime, String strDStartTimeZone, String strDEndTime, String strDEndTimeZone) {
        String distance = "";

        int iDiff = CtsDateUtil.getDistanceFromData(strDStartTime, strDStartTimeZone, strDEndTime, strDEndTimeZone);
        // Keeps the sign. For example, -1 gives "-1",
        // 1 gives "+1", and 0 gives "".
        if (iDiff > 0) {
            distance = "+" + String.valueOf(iDiff);
        } else if (iDiff < 0) {
            distance = String.valueOf(iDiff);
        }

        return distance;
    }

    /**
     * Zone-free variant. Returns "" when either string is empty or not a legal date. Otherwise it
     * formats the day delta from getDateDelta with the same sign rule, so a delta of 2 gives "+2"
     * and -1 gives "-1".
     */
    public static String getDistanceStrV2(String strDStartTime, String strDEndTime) {
        String distance = "";
        if(TextUtils.isEmpty(strDStartTime) || TextUtils.isEmpty(strDEndTime)){
            return distance;
        }
        if (!CtsDateUtil.isLegalDateStr(strDStartTime) || !CtsDateUtil.isLegalDateStr(strDEndTime)) {
            return distance;
        }
        long distanceDay = CtsDateUtil.getDateDelta(strDStartTime, strDEndTime);

        if (distanceDay > 0) {
            distance = "+" + distanceDay ;
        }
        if(distanceDay < 0){
            distance = distanceDay+"";
        }

        return distance;
    }

    @Override
    public void logClickToCardDetail() {
        super.logClickToCardDetail();
        if (ScheduleUtilV2.isTradeOrderCard(model)) {
            CtsActionLogUtil.logCode("c_businesstrip_flight_card_click_to_card_detail");
        } else if (isFlightHotelCard()) {
            CtsActionLogUtil.logCode("c_fh_package_flight_card_timeline_click");

        } else {
            CtsActionLogUtil.logCode("c_flight_card_click_to_card_detail");
        }
    }


    @Override
    public void logShare() {
        if (isFlightHotelCard()) {
            CtsActionLogUtil.logCode("c_fh_package_flight_card_share");
        } else {
            CtsActionLogUtil.logCode("c_flight_share");
        }
    }

    @Override
    public void logNavigation() {
        if (isFlightHotelCard()) {
            CtsActionLogUtil.logCode("c_fh_package_flight_card_map_navigate");
        } else {
            CtsActionLogUtil.logCode("c_flight_card_detail_click_to_navigation");
        }
    }


    /**
     * Checks this helper's own model, not the flightCard that callers pass to the view setters.
     * The answer is true only when an actual-carrier flight number is present.
     */
    public boolean needShowActualCarrierAirline() {
        return model != null && model.flightCard != null && !TextUtils.isEmpty(model.flightCard.actualCarrierFlightNo);
    }

    /**
     * Builds the HTML that setChangeTips renders through Html.fromHtml: a bold coloured label
     * followed by the change text in grey.
     */
    public String obtainFlightChanges(String flightChanges) {
        StringBuffer stringBuffer = new StringBuffer();
        return stringBuffer.append("<strong><font color=\"#F5190A\">").append("接航司通知：")
                .append("</font></strong>")
                .append("<font color=\"#666666\">").append(flightChanges).append("</font>").toString();
    }


    /**
     * Builds the HTML for a general tip line. When tipsTitle is empty, the bold part is empty and
     * no colon is added, so only the grey tips text shows.
     */
    public String obtainFlightTips(String tipsTitle,String tips) {
        StringBuffer stringBuffer = new StringBuffer();
        return stringBuffer.append("<strong><font color=\"#666666\">").append(CtsStringUtil.isNotEmpty(tipsTitle) ? tipsTitle + "：" : "")
                .append("</font></strong>")
                .append("<font color=\"#666666\">").append(tips).append("</font>").toString();
    }

    public void shareCard2WeChatApp() {
        Activity activity = CtsAppMgr.getCurrentActivity();
        // Uses the share model that CardViewModelFactory builds for this card, not the
        // bitmap-based model from gotoShare, and sends it straight to a WeChat friend.
        new ShareHelper(activity, CardViewModelFactory.create(model).getShareModel()).share(CTShare.CTShareType.CTShareTypeWeixinFriend);
    }


    /**
     * A non-empty boarding status takes priority over the flight status.
     */
    public String showFlightStatus(ScheduleFlightCardInformationModel flightCard) {
        return CtsStringUtil.isNotEmpty(flightCard.boardingStatus) ? flightCard.boardingStatus : flightCard.flightStatus;
    }

    /**
     * Same priority rule as showFlightStatus, but falls back to originalFlightStatus.
     * setCardReminder uses it as the label of the tip line.
     */
    public String showOriginalFlightStatus(ScheduleFlightCardInformationModel flightCard) {
        return CtsStringUtil.isNotEmpty(flightCard.boardingStatus) ? flightCard.boardingStatus : flightCard.originalFlightStatus;
    }


    /**
     * 只看第一张航班卡：最早起飞时间距今不足三小时，且没有实际到达时间或到达未满一小时，则需要刷新
     */
    private static boolean hasArrivedFlight() {
        ArrayList<ScheduleCardInformationModel> list = CtsDataCenterMgr.INSTANCE.getFilterCardList();
        if (list == null || list.isEmpty()) {
            return false;
        }
        // Only the first flight card in the list is examined: once one is found, the method
        // returns from inside the loop whatever its checks give. Non-flight cards before it are
        // skipped.
        for (ScheduleCardInformationModel cardInformation : list) {
            if (CardFilterMgr.isFlightCard(cardInformation)) {
                ScheduleFlightCardInformationModel flightCard = cardInformation.flightCard;
                if (flightCard != null) {
                    Calendar dArrivalTime = CtsDateUtil.getCalendarByDateTimeStr(CtsDateUtil.makeTimeZone(flightCard.arrivalTimeZone), flightCard.actualArrivalTime);
                    // The earliest of the plan, estimate and actual departure times is used, so a
                    // flight that left early is judged by its real departure.
                    String departureTime = earliestDepartureTime(flightCard);
                    Calendar dDepartureTime = CtsDateUtil.getCalendarByDateTimeStr(CtsDateUtil.makeTimeZone(flightCard.departureTimeZone), departureTime);
                    if (dDepartureTime != null) {
                        // True when departure is less than three hours away, and also when it is
                        // already in the past, because the difference is then negative. For
                        // example, departure 90 minutes ago gives -5,400,000 ms, which is below
                        // 10,800,000 ms.
                        boolean hasThreeHoursBeforeDeparture = dDepartureTime.getTimeInMillis() - System.currentTimeMillis() < 3 * 60 * 60 *1000;
                        // Together with the departure check, the card triggers a refresh when it
                        // has no actual arrival yet or landed less than an hour ago.
                        if(hasThreeHoursBeforeDeparture && isArrivalOverHourAgo(flightCard.actualArrivalTime, dArrivalTime)){
                            return true;
                        }
                    }
                }
                return false;
            }

        }
        return false;
    }

    /**
     * Returns true when the arrival string is empty or unparsed, and when the parsed arrival lies
     * less than an hour before now. Arrival 30 minutes ago gives 1,800,000 < 3,600,000 ms, so the
     * result is true. Arrival two hours ago gives false.
     */
    private static boolean isArrivalOverHourAgo(String arrivalTimeStr, Calendar dArrivalTime) {
        if(!TextUtils.isEmpty(arrivalTimeStr) && dArrivalTime != null){
            long arrivalTime = dArrivalTime.getTimeInMillis();
            return System.currentTimeMillis() - arrivalTime < 60 *60 *1000;
        }
        return true;
    }

    /**
     * 获取该航班中的最早的那个起飞时间
     */
    private static String earliestDepartureTime(ScheduleFlightCardInformationModel item) {
        // Returns "" when the item is null or none of the three times is a legal date string.
        // Passing "" on to getCalendarByDateTimeStr is what the caller's null check for
        // dDepartureTime is there to handle.
        if(item!=null){
            List<String> timeList = new ArrayList<>();
            if(CtsDateUtil.isLegalDateStr(item.planDepartureTime)){
                timeList.add(item.planDepartureTime);
            }
            if(CtsDateUtil.isLegalDateStr(item.estimateDepartureTime)){
                timeList.add(item.estimateDepartureTime);
            }
            if(CtsDateUtil.isLegalDateStr(item.actualDepartureTime)){
                timeList.add(item.actualDepartureTime);
            }

            if(!timeList.isEmpty()){
                String earliest = timeList.get(0);
                for(int i = 1 ; i < timeList.size() ; i++){
                    // The times are ordered by string comparison. This matches chronological order
                    // only while all three share the same fixed-width date-time format. They are
                    // all departure times, so the time zone is the same for each.
                    if(earliest.compareTo(timeList.get(i))>0){
                        earliest = timeList.get(i);
                    }
                }
                return earliest;
            }
        }
        return "";
    }

    /**
     * Only ever sets the shared refresh flag to true; it never clears it.
     */
    public static void checkNeedRefresh() {
        if (hasArrivedFlight()) {
            CtsDataCenterMgr.INSTANCE.setNeedRefreshData(true);
        }
    }

    public void showFlightState(ScheduleFlightCardInformationModel flightCard, TextView text) {
        if(flightCard == null || text == null) {
            return;
        }

        // A pending flight change overrides any status text. Otherwise the view is made invisible,
        // not gone, when the status text is empty, so the layout keeps its space.
        if (flightCard.hasFlightChange) {
            text.setText("航班变动中");
        }else{
            CtsViewUtil.setInvisibleIfTextNone(text, showFlightStatus(flightCard));
        }
    }

    public void setLogoDepartureArrival(ScheduleFlightCardInformationModel flightCard, CardViewHolder view) {
        CtsImageLoader.loadBitmap(flightCard.airlineLogo, view.airlineLogo, R.color.cts_color_f5f5f5);
        String flightName = flightCard.airlineName + " " + flightCard.flightNo;
        CtsViewUtil.setGoneIfTextNone(view.flightNameText, flightName);
        String cityrRute = flightCard.departureCityName + "-" + flightCard.arrivalCityName;
        // The route view is hidden when either city is missing. This avoids showing a route such
        // as "Shanghai-" with one side empty.
        if(TextUtils.isEmpty(flightCard.departureCityName) || TextUtils.isEmpty(flightCard.arrivalCityName)){
            view.cityText.setVisibility(View.GONE);
        }else {
            view.cityText.setVisibility(View.VISIBLE);
            CtsViewUtil.setGoneIfTextNone(view.cityText, cityrRute);
        }
        // The decision uses the helper's own model, while the text below is built from the
        // flightCard parameter. Callers should pass the same card.
        if(needShowActualCarrierAirline()){
            view.actualCarrierLayout.setVisibility(View.VISIBLE);
            String actualCarrierFlightString = "实际承运 " + flightCard.actualCarrierAirlineName + " " + flightCard.actualCarrierFlightNo;
            view.actualCarrierText.setText(actualCarrierFlightString);
        }else{
            view.actualCarrierLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Returns true when the previous call was less than 2000 ms ago. The first call compares
     * against 0, so the gap is huge and the result is false. Because the timestamp is updated even
     * on rejected calls, calls every 1.5 s are all rejected after the first.
     */
    private boolean isTooFast() {
        long curTime = System.currentTimeMillis();
        long lTime = curTime - lastClickTime;
        lastClickTime = curTime;
        if (0 < lTime && lTime < 2000) {
            CtsLog.e("ScheduleDiscoveryBaseAdapter", "isTooFast-->true");
            return true;
        }
        CtsLog.e("ScheduleDiscoveryBaseAdapter", "isTooFast-->false");
        return false;
    }

    public void setCardReminder(ScheduleFlightCardInformationModel flightCard, CardViewHolder holder) {
        // A rejected call leaves the reminder views exactly as the last accepted call left them.
        if (isTooFast()) {
            return;
        }
        ArrayList<NewsItemModel> items = new ArrayList<>();

        CtsNewSwitcher newsSwitcher = new CtsNewSwitcher(context, null);
        NewsItemModel newsItemModel = null;

        // The reminder area is hidden only when both the tip text and the announcement text are
        // empty.
        if (TextUtils.isEmpty(flightCard.feeyoTips) && TextUtils.isEmpty(flightCard.tips)) {
            holder.reminderLayout.setVisibility(View.GONE);
        } else {
            holder.reminderLayout.setVisibility(View.VISIBLE);

            ((RelativeLayout)holder.reminderContainer).removeAllViews();

            RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            relativeParams.setMargins(0, 0, 0, 0);

            ((RelativeLayout)holder.reminderContainer).addView(newsSwitcher, relativeParams);

            // The tip item always comes before the announcement items, so it is the first entry
            // the switcher shows.
            if (!TextUtils.isEmpty(flightCard.tips)) {
                // Only for reminder state 4 does the tip item get a link, a flight-status page URL
                // built from the flight number, the planned departure date, and the arrival and
                // departure airport codes. Every other state gets an item with an empty URL.
                if(flightCard.cardReminder == 4){
                    newsItemModel = new NewsItemModel();
                    StringBuffer changeTips = new StringBuffer();
                    String flightNo = flightCard.flightNo;
                    String queryDate = CtsDateUtil.getDateStrFromData7(flightCard.planDepartureTime, "");
                    String acode = flightCard.arrivalAirportCode;
                    String dcode = flightCard.departureAirportCode;
                    newsItemModel.setText(Html.fromHtml(changeTips.append("<strong><font color=\"#666666\">").append(showOriginalFlightStatus(flightCard) + "：").append("</font></strong>")
                            .append("<font color=\"#666666\">").append(flightCard.tips).append("</font>").toString()));
                    newsItemModel.setUrl("https://m.travelapp.example/webapp/flight/schedule/detail.html?origin=05&hideAddTrip=true&isHideNavBar=YES&navBarStyle=gray&"
                    + "flightNo=" + flightNo + "&queryDate=" + queryDate + "&acode=" + acode + "&dcode=" + dcode);
                    // Only this linked item carries the card model, presumably so the switcher can
                    // use it on click.
                    newsItemModel.setModel(model);
                    items.add(newsItemModel);
                }else {
                    newsItemModel = new NewsItemModel();
                    newsItemModel.setText(Html.fromHtml(obtainFlightTips(showOriginalFlightStatus(flightCard), flightCard.tips)));
                    newsItemModel.setUrl("");
                    items.add(newsItemModel);
                }
            }

            if (!TextUtils.isEmpty(flightCard.feeyoTips)) {
                // The announcements are split on the literal "|" character, which must be escaped
                // in the regex. Each piece becomes its own item, so "A|B" yields two items.
                // Trailing empty pieces are dropped by String.split.
                String[] feeyoList = flightCard.feeyoTips.split("\\|");
                for (int i = 0; i < feeyoList.length; i++) {
                    newsItemModel = new NewsItemModel();
                    newsItemModel.setText(Html.fromHtml(new StringBuffer().append("<strong><font color=\"#F5190A\">").append("重要公告：")
                            .append("</font></strong>")
                            .append("<font color=\"#666666\">").append(feeyoList[i]).append("</font>").toString()));
                    newsItemModel.setUrl("");
                    items.add(newsItemModel);
                }
            }
            // The switcher is given the list as its models and then started with the same list.
            newsSwitcher.setNewsModels(items).startWorks(items);
        }
    }

    public void setPassenger(ScheduleFlightCardInformationModel flightCard, CardViewHolder holder) {
        // The passenger row is shown only when display is enabled and getPassengerStr returns a
        // non-empty string. An enabled flag with an empty list still hides the row.
        if (flightCard.isDisplayPassenger) {
            holder.passengerLayout.setVisibility(View.VISIBLE);
            String passengerStr = ScheduleUtilV2.getPassengerStr(flightCard.passengerList);
            if (!TextUtils.isEmpty(passengerStr)) {
                holder.passengerLayout.setVisibility(View.VISIBLE);
                holder.passengerText.setText(passengerStr);
            } else {
                holder.passengerLayout.setVisibility(View.GONE);
            }
        } else {
            holder.passengerLayout.setVisibility(View.GONE);
        }

    }

    public void setChangeTips(ScheduleFlightCardInformationModel flightCard, CardViewHolder holder) {
        // The change-tips row is shown only when there is change text, rendered with the label
        // from obtainFlightChanges.
        if (TextUtils.isEmpty(flightCard.flightChangeTips)) {
            holder.changeTipsLayout.setVisibility(View.GONE);
        } else {
            holder.changeTipsLayout.setVisibility(View.VISIBLE);
            Spanned changeTipSpan = Html.fromHtml(obtainFlightChanges(flightCard.flightChangeTips));
            holder.changeTipsText.setText(changeTipSpan);
        }
    }

    public void setCardReminderLineStatue(CardViewHolder holder) {
        // Nothing changes if the holder or any of the four views is null. The line is hidden only
        // when the notice, passenger and change-tips rows are all GONE. An INVISIBLE row, or the
        // reminder row, still keeps the line visible.
        if(holder != null && holder.noticeLayout != null && holder.passengerLayout != null && holder.reminderLine != null && holder.changeTipsLayout != null) {
            if (holder.noticeLayout.getVisibility() == View.GONE && holder.passengerLayout.getVisibility() == View.GONE && holder.changeTipsLayout.getVisibility() == View.GONE) {
                holder.reminderLine.setVisibility(View.GONE);
            } else {
                holder.reminderLine.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setBgStatue(ScheduleFlightCardInformationModel flightCard, CardViewHolder holder) {
        // Maps the reminder state to a background. State 3 has its own background; states 1 and 2
        // share one; state 4 has its own; state 0 and every unlisted value get the normal
        // background.
        if(flightCard.cardReminder == 3){
            holder.cardBackground.setBackgroundResource(R.drawable.cts_travel_schedule_flight_disappear);
        }else if(flightCard.cardReminder == 1
                || flightCard.cardReminder == 2){
            holder.cardBackground.setBackgroundResource(R.drawable.cts_travel_schedule_flight_delay);
        }else if(flightCard.cardReminder == 0){
            holder.cardBackground.setBackgroundResource(R.drawable.cts_travel_schedule_flight_normal);
        }else if(flightCard.cardReminder == 4){
            holder.cardBackground.setBackgroundResource(R.drawable.cts_travel_schedule_flight_maybe_deday);
        }else {
            holder.cardBackground.setBackgroundResource(R.drawable.cts_travel_schedule_flight_normal);
        }
    }

    /**
     * Returns the prefix shown before the main time, with a trailing space so it can be joined
     * directly to the time. Type 0 and any unlisted type give "".
     */
    public static String mainTimeLabel(int timeType) {
        String label = "";
        switch (timeType) {
            case 0:
                break;
            case 1:
                label = "计划 ";
                break;
            case 2:
                label = "预计 ";
                break;
            case 3:
                label = "实际 ";
                break;
        }
        return label;
    }
}
