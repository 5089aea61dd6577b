/*
 * Aggregates one schedule card: time, time-zone and city strings shared by every kind of card, a
 * numeric cardType, and one nested model per card kind. Each nested model is created when the card
 * is constructed, so every sub-card field starts non-null. clone() starts from super.clone() and
 * then replaces each nested sub-card with that sub-card's own clone(), so the copy holds separate
 * sub-card objects instead of the original's. The String, numeric and boolean fields, canShare
 * included, are not touched after super.clone().
 */
package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;

/**
 * 日程卡片（卡片信息聚合model）
 */
public class ScheduleCardInformationModel extends CtsBeanModel implements Cloneable {
    /**
     * smartTripId
     */
    public long smartTripId = 0;
    /**
     * 卡片类型 1:机票 2：酒店 3:POI 4:火车票 5: 客户通知，携程卡片 6:客户通知，非携程卡片 7:特殊需求待处理卡片 8:特殊需求卡片 9:用车 10:打车/专车 11 wifi
     */
    public int cardType = 0;
    /**
     * 卡片的来源
     */
    public int cardSource = 0;
    /**
     * (卡片时间点，例 2017-01-25 14:01)
     */
    public String timePoint = "";
    /**
     * 时间点中的时区名称 (卡片时间点的时区名称，例 CST)
     */
    public String timeZoneOfPoint = "";
    /**
     * 排序时间，解决跨时区时间排序(例如左马尔代夫20号08:25和右上海北京19号14:10。右侧先于左侧，左侧需要置后)，和卡片时间点“timePoint”格式一样(排序时间，例如 2017-06-13 07:00，需要根据地点加以标记，如2017-06-13 07:00 CET)
     */
    public String sortTime = "";
    /**
     * 开始时间 (卡片开始时间，例 2017-01-20 12:00)
     */
    public String startTime = "";
    /**
     * 开始时间中的时区名称(卡片开始时间的时区名称，例 CST)
     */
    public String timeZoneOfStartTime = "";
    /**
     * 结束时间(卡片结束时间，当没有结束时间时，返回开始时间，前端根据是否同一天显示时间格式；例 2017-01-21 11:00)
     */
    public String endTime = "";
    /**
     * 结束时间中的时区名称(卡片结束时间的时区名称，例 CST)
     */
    public String timeZoneOfEndTime = "";
    /**
     * 出发城市名称(交通出发地，夹杂比如HongKong这样无法汉化的唯一做法，直接舍弃第一段的汉化，如TheIsland/HongKong_美国HongKong)
     */
    public String startCityName = "";
    /**
     * 到达城市名称(交通目的地)
     */
    public String endCityName = "";
    /**
     * 显示的城市名称(客户需求需要提供目的地名称，被取消的交通同样需要取目的地名称，例如:北京)
     */
    public String displayedCityName = "";
    /**
     * 显示的城市是否为海外城市
     */
    public boolean isOverseasOfDisplayedCity = false;
    /**
     * 是否是通用卡片
     */
    public boolean isCommonCard = false;

    /**
     * 机票信息
     */
    public ScheduleFlightCardInformationModel flightCard = new ScheduleFlightCardInformationModel();
    /**
     * 火车信息
     */
    public ScheduleTrainCardInformationModel trainCard = new ScheduleTrainCardInformationModel();
    /**
     * 租车信息
     */
    public ScheduleCarCardInformationModel carCard = new ScheduleCarCardInformationModel();
    /**
     * 自驾租车信息
     */
    public ScheduleSelfDrivingCardInformationModel selfDrivingCard = new ScheduleSelfDrivingCardInformationModel();
    /**
     * 汽车票信息
     */
    public ScheduleBusCardInformationModel busCard = new ScheduleBusCardInformationModel();
    /**
     * 每日路线卡片
     */
    public SchDailyPathCardInformationModel dailyPathCard = new SchDailyPathCardInformationModel();
    /**
     * 路线酒店卡片
     */
    public PathHotelCardInformationModel pathHotelCard = new PathHotelCardInformationModel();
    /**
     * 邮轮票信息
     */
    public ScheduleShipCardInformationModel shipCard = new ScheduleShipCardInformationModel();
    /**
     * 酒店信息
     */
    public ScheduleHotelCardInformationModel hotelCard = new ScheduleHotelCardInformationModel();
    /**
     * 民宿信息
     */
    public ScheduleBnbCardInformationModel bnbCard = new ScheduleBnbCardInformationModel();
    /**
     * 定制酒店信息
     */
    public ScheduleCustomizedHotelCardInformationModel customizedHotelCard = new ScheduleCustomizedHotelCardInformationModel();
    /**
     * 门票信息
     */
    public ScheduleTicketCardInformationModel ticketCard = new ScheduleTicketCardInformationModel();
    /**
     * 跟团游信息
     */
    public ScheduleTeamTourCardInformationModel teamTourCard = new ScheduleTeamTourCardInformationModel();
    /**
     * 游记游记或攻略信息
     */
    public ScheduleTtdCardInformationModel ttdCard = new ScheduleTtdCardInformationModel();
    /**
     * WIFI信息
     */
    public ScheduleWiFiCardInformationModel wiFiCard = new ScheduleWiFiCardInformationModel();
    /**
     * 备忘信息
     */
    public ScheduleMemoCardInformationModel memoCard = new ScheduleMemoCardInformationModel();
    /**
     * 当日日程卡片（备忘卡片）信息
     */
    public ScheduleCalendarMemoCardInformationModel calendarMemoCard = new ScheduleCalendarMemoCardInformationModel();
    /**
     * 行程活动卡片（备忘卡片）信息
     */
    public ScheduleActivityMemoCardInformationModel activityMemoCard = new ScheduleActivityMemoCardInformationModel();
    /**
     * 候机室信息
     */
    public ScheduleAirportLoungeCardInformationModel airportLoungeCard = new ScheduleAirportLoungeCardInformationModel();
    /**
     * 邮轮信息
     */
    public ScheduleCruiseCardInformationModel cruiseCard = new ScheduleCruiseCardInformationModel();
    /**
     * 规划路线卡片信息
     */
    public ScheduleTravelPlanCardInformationModel travelPlanCard = new ScheduleTravelPlanCardInformationModel();
    /**
     * 通用卡片信息
     */
    public ScheduleCommonCardInformationModel commonCard = new ScheduleCommonCardInformationModel();

    /**
     * Copies the card, then swaps each of the 22 nested sub-card fields for a clone of the
     * original's sub-card. Failures are printed, not thrown. If super.clone() fails, the result is
     * null. If a later step throws, the copy is returned with the remaining sub-cards left as
     * super.clone() produced them.
     */
    @Override
    public ScheduleCardInformationModel clone() {
        // Stays null when super.clone() throws, and that null is what the caller gets back.
        ScheduleCardInformationModel o = null;
        try {
            // Until the steps below run, o may still point at this card's sub-card objects, so the
            // copy is only independent once every replacement has been made.
            o = (ScheduleCardInformationModel) super.clone();
            // 深拷贝
            if (flightCard != null) {
                // Nested clone() methods shown here, this one included, catch their own failures
                // and return null when their super.clone() fails. A failed sub-copy therefore
                // shows up as a null field in the copy rather than as an exception.
                o.flightCard = flightCard.clone();
            }
            // 深拷贝
            if (trainCard != null) {
                o.trainCard = trainCard.clone();
            }
            // 深拷贝
            if (carCard != null) {
                o.carCard = carCard.clone();
            }
            // 深拷贝
            if (selfDrivingCard != null) {
                o.selfDrivingCard = selfDrivingCard.clone();
            }
            // 深拷贝
            if (busCard != null) {
                o.busCard = busCard.clone();
            }
            // A null sub-card is skipped rather than cloned, leaving the copy's field as
            // super.clone() set it. Every sub-card field is initialized at construction, so null
            // only arises if a caller assigned it.
            if (dailyPathCard != null) {
                o.dailyPathCard = dailyPathCard.clone();
            }
            if (pathHotelCard != null) {
                o.pathHotelCard = pathHotelCard.clone();
            }
            // 深拷贝
            if (shipCard != null) {
                o.shipCard = shipCard.clone();
            }
            // 深拷贝
            if (hotelCard != null) {
                // ScheduleHotelCardInformationModel.clone() copies location and three of its
                // lists, but leaves guests as its own super.clone() produced it.
                o.hotelCard = hotelCard.clone();
            }
            // 深拷贝
            if (bnbCard != null) {
                o.bnbCard = bnbCard.clone();
            }
            // 深拷贝
            if (customizedHotelCard != null) {
                o.customizedHotelCard = customizedHotelCard.clone();
            }
            // 深拷贝
            if (ticketCard != null) {
                o.ticketCard = ticketCard.clone();
            }
            // 深拷贝
            if (teamTourCard != null) {
                // ScheduleTeamTourCardInformationModel.clone() reassigns none of its fields, so
                // this copy's teamTourCard is only as separate as super.clone() makes it.
                o.teamTourCard = teamTourCard.clone();
            }
            // 深拷贝
            if (ttdCard != null) {
                o.ttdCard = ttdCard.clone();
            }
            // 深拷贝
            if (wiFiCard != null) {
                o.wiFiCard = wiFiCard.clone();
            }
            // 深拷贝
            if (memoCard != null) {
                o.memoCard = memoCard.clone();
            }
            // 深拷贝
            if (calendarMemoCard != null) {
                o.calendarMemoCard = calendarMemoCard.clone();
            }
            // 深拷贝
            if (activityMemoCard != null) {
                o.activityMemoCard = activityMemoCard.clone();
            }
            // 深拷贝
            if (airportLoungeCard != null) {
                o.airportLoungeCard = airportLoungeCard.clone();
            }
            // 深拷贝
            if (cruiseCard != null) {
                o.cruiseCard = cruiseCard.clone();
            }
            // 深拷贝
            if (travelPlanCard != null) {
                o.travelPlanCard = travelPlanCard.clone();
            }
            // 深拷贝
            if (commonCard != null) {
                // Last step. If any earlier clone() threw, execution jumps to the catch, and this
                // field and every one after the failing step is not replaced.
                o.commonCard = commonCard.clone();
            }
        } catch (Exception e) {
            // Swallowed so exceptions do not propagate out of clone(), and the caller cannot tell
            // a partial copy from a full one.
            e.printStackTrace();
        }
        return o;
    }
    /**
     * Not handled in clone(), so the copy keeps whatever value super.clone() gives it.
     */
    public boolean canShare = false;
}
