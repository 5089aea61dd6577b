/*
 * Keeps the state of the schedule module's red-dot badge and turns each badge event into a trace
 * log through CtsActionLogUtil.logTrace. Each display method builds a key/value map from its
 * notification model, logs it, stores an id in SchedulePreference under "CTS_RESEAN_ID", and calls
 * saveRecord so that currentRecord holds the latest event. The later display, click, result and
 * schedule-change calls read currentRecord, that stored id and clickTag, so they only log after a
 * display method has run. The *_result methods rebuild their ids from the remembered event times
 * and models. A bitmask (redFlag) and a per-reason map (redReasons) track why the badge is up and
 * whether each reason got feedback.
 */
package ctrip.android.schedule.module.remind;

import android.text.TextUtils;

import ctrip.android.schedule.business.generate.TravelRemindResponse;
import ctrip.android.schedule.business.generate.model.ConflictReminderInformationModel;
import ctrip.android.schedule.business.generate.model.DocNotifyInformationModel;
import ctrip.android.schedule.business.generate.model.FavoriteNotifyInformationModel;
import ctrip.android.schedule.business.generate.model.FlightVarNotifyInformationModel;
import ctrip.android.schedule.business.generate.model.NoDatesTravelPlanotifyInformationModel;
import ctrip.android.schedule.business.generate.model.OrderNotifyInformationModel;
import ctrip.android.schedule.business.generate.model.TravelPlanNotifyInformationModel;
import ctrip.android.schedule.business.sender.cachebean.MyTravelListCacheBean;
import ctrip.android.schedule.common.CtsCardsListShowDataMgr;
import ctrip.android.schedule.common.CtsStatusMemoryMgr;
import ctrip.android.schedule.common.UserInfoUtil;
import ctrip.android.schedule.module.passengerfilter.CtsFilterHelper;
import ctrip.android.schedule.module.test.CtsTestDebugMgr;
import ctrip.android.schedule.util.CtsActionLogUtil;
import ctrip.android.schedule.util.CtsDateUtil;
import ctrip.android.schedule.util.CtsStringUtil;
import ctrip.android.schedule.util.preference.SchedulePreference;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Manager that records red-point events (install, push, opt, etc.).
 */
public enum CtsRedPointRecordMgr {
    /**
     * The single enum constant holds all fields below, so every caller in the process shares one
     * current record, one click tag and one reason map.
     */
    INSTANCE;
    /**
     * These constants are the record types passed to saveRecord and the keys that setRedReasonFlag
     * puts into redReasons.
     */
    public static final String INSTALL = "install";
    public static final String NEWORDER = "neworder";
    public static final String ORDERCHANGE = "orderchange";
    public static final String COLLECTION = "collection";
    public static final String REMIND = "remind";
    public static final String CONFLICT = "conflict";
    public static final String DISCOVERY = "discovery";
    public static final String FLIGHTDELAY = "flightdelay";
    public static final String WIFI_PICKUP = "wifi-pickup";
    public static final String WIFI_RETURN = "wifi-return";
    public static final String THEME = "theme";

    /**
     * Holds the latest badge event. Each display method replaces it through saveRecord. A click
     * clears it when the controller reports no red dot, and the result and schedule-change calls
     * clear it after logging.
     */
    private RedPointRecord currentRecord;
    /**
     * Each of these event times is kept so the matching *_result method can rebuild the same
     * "id_time" key that its display log used.
     */
    private String installTime;
    private String newOrderTime;
    private String orderChangeTime;
    private String collectionTime;
    private String remindTime;
    private String conflictTime;

    /**
     * Bitmask of badge reasons. setRedReasonFlag maps individual bits to reason keys, and
     * o_schedule_red_point_result resets it to 0.
     */
    private int redFlag;
    /**
     * Stays null until setRedReasonFlag creates it, and is set back to null by
     * o_schedule_red_point_result. The feed and visit setters do nothing while it is null.
     */
    private HashMap<String, ReasonState> redReasons;

    /**
     * Starts empty and is assigned only in o_schedule_red_point_click. The render, tips, result
     * and schedule-change logs then send whatever value the last click left, because nothing here
     * resets it.
     */
    private String clickTag = "";

    /**
     * The models below are kept so the result methods can log after the notification is gone;
     * remindResponse and favoriteNotifyModel are read by the remind and collection results.
     */
    private TravelRemindResponse remindResponse;
    private OrderNotifyInformationModel newOrderModel;
    private OrderNotifyInformationModel orderChangeModel;
    private FavoriteNotifyInformationModel favoriteNotifyModel;
    private ConflictReminderInformationModel conflictModel;


    /**
     * Record a new-order or order-changed event.
     */
    public void o_schedule_display_red_point_neworder_orderchange(OrderNotifyInformationModel orderNotifyInformationModel) {
        // A null model is ignored completely, so no log is written, no preference is set and the
        // record is not replaced.
        if(orderNotifyInformationModel != null) {
            try {
                String type = "";
                String bizType = "";
                // notifyType 1 is a new order and 2 is an order change. Any other value leaves
                // type empty, but the preference at the write below is still stored, while the
                // logging branch further down is skipped.
                if(orderNotifyInformationModel.notifyType == 1) {
                    newOrderModel = orderNotifyInformationModel;
                    type = NEWORDER;
                } else if(orderNotifyInformationModel.notifyType == 2){
                    orderChangeModel = orderNotifyInformationModel;
                    type = ORDERCHANGE;
                }
                // A bizType code outside 0 to 3 leaves bizType as "", so the record has no biz
                // type and the display and click logs leave out "biztype".
                if (orderNotifyInformationModel.bizType == 0) {
                    bizType = "other";
                } else if (orderNotifyInformationModel.bizType == 1) {
                    //flight
                    bizType = "flight";
                } else if (orderNotifyInformationModel.bizType == 2) {
                    //hotel
                    bizType = "hotel";
                } else if (orderNotifyInformationModel.bizType == 3) {
                    //train
                    bizType = "train";
                }


                Map<String, Object> map = new HashMap<>();
                // The key joins order id and event time, so order 42 with event time "E" gives
                // "42_E". The same string is logged as "logid" and stored for the later generic
                // logs.
                String keyString = orderNotifyInformationModel.orderId + "_" + orderNotifyInformationModel.eventTime;
                map.put("oid", orderNotifyInformationModel.orderId);
                map.put("logid", keyString);
                map.put("type", type);
                map.put("biztype", bizType);
                map.put("eventTime", orderNotifyInformationModel.eventTime);
                SchedulePreference prefs = SchedulePreference.getInstance();
                // The key is written before the notifyType branch, so it is stored even when no
                // log or record follows.
                prefs.setString("CTS_RESEAN_ID", keyString);

                // The event time is saved per type so that
                // o_schedule_display_red_point_neworder_result or the orderchange result can
                // append it to the caller's id.
                if(1 == orderNotifyInformationModel.notifyType) {
                    newOrderTime = orderNotifyInformationModel.eventTime;
                    CtsActionLogUtil.logTrace("o_schedule_display_red_point_neworder", map);
                    saveRecord(NEWORDER, bizType);
                } else if(2 == orderNotifyInformationModel.notifyType) {
                    orderChangeTime = orderNotifyInformationModel.eventTime;
                    CtsActionLogUtil.logTrace("o_schedule_display_red_point_orderchange", map);
                    saveRecord(ORDERCHANGE, bizType);
                }
            } catch (Exception e) {
                // Every failure inside the try, including a throwing logger or preference, is
                // handed to CtsTestDebugMgr.testForceCrash instead of going back to the caller.
                CtsTestDebugMgr.testForceCrash(e);
            }

        }
    }

    /**
     * Replaces any earlier record, so only the latest event is kept. recvTime is the local time of
     * this call, not the model's event time.
     */
    private void saveRecord(String type, String biz) {
        currentRecord = new RedPointRecord(type, biz, currentTimeString());
    }


    /**
     * Record that the collection red dot was shown.
     */
    public void o_schedule_display_red_point_collection(FavoriteNotifyInformationModel favoriteNotifyInformationModel) {
        if(favoriteNotifyInformationModel != null) {
            // The model is stored before the try so o_schedule_display_red_point_collection_result
            // can use it even if the logging below throws.
            favoriteNotifyModel = favoriteNotifyInformationModel;
            try {
                String busiType = "";
                // The favorites use their own codes: 1 is hotel and 2 is poi. Any other value
                // leaves the biz type empty.
                if (favoriteNotifyInformationModel.bizType == 1) {
                    busiType = "hotel";
                } else if (favoriteNotifyInformationModel.bizType == 2) {
                    busiType = "poi";
                }

                Map<String, Object> finishedMap = new HashMap<>();
                // String.valueOf turns the log id into text whatever its type, so it can be joined
                // with the event time.
                String logId = String.valueOf(favoriteNotifyInformationModel.logId);
                collectionTime = favoriteNotifyInformationModel.eventTime;
                String eventidString = logId + "_" + collectionTime;
                finishedMap.put("favoriteId", favoriteNotifyInformationModel.favoriteId);
                finishedMap.put("logid" , eventidString);
                finishedMap.put("biztype", busiType);
                finishedMap.put("eventTime", favoriteNotifyInformationModel.eventTime);
                SchedulePreference prefs = SchedulePreference.getInstance();
                // Only the bare log id is stored here, without the "_time" suffix that the logged
                // "logid" carries.
                prefs.setString("CTS_RESEAN_ID", logId);
                CtsActionLogUtil.logTrace("o_schedule_display_red_point_collection", finishedMap);
                saveRecord(COLLECTION, busiType);
            } catch (Exception e) {
                CtsTestDebugMgr.testForceCrash(e);
            }

        }
    }

    /**
     * Record that the flight-delay red dot was shown.
     */
    public void o_schedule_display_red_point_flightdelay(FlightVarNotifyInformationModel flightVarNotifyInformationModel) {
        // This path leaves CTS_RESEAN_ID unchanged, so later display and click logs send whatever
        // id an earlier event stored.
        if(flightVarNotifyInformationModel != null) {
            try {
                Map<String, Object> finishedMap = new HashMap<>();
                finishedMap.put("cardIds", flightVarNotifyInformationModel.smartTripIds);
                // The flight-variation id is logged as it is, with no time suffix.
                finishedMap.put("logid", flightVarNotifyInformationModel.flightVarId);
                finishedMap.put("eventtime", flightVarNotifyInformationModel.eventTime);
                CtsActionLogUtil.logTrace("o_schedule_display_red_point_flightdelay", finishedMap);
                saveRecord(FLIGHTDELAY, "flight");
            } catch (Exception e) {
                CtsTestDebugMgr.testForceCrash(e);
            }
        }
    }

    /**
     * Uses a second-level pattern for recvTime, such as 19 characters in the form year-month-day
     * hour:minute:second.
     */
    private String currentTimeString() {
        return formatTime("yyyy-MM-dd HH:mm:ss");
    }

    /**
     * Formats the current moment with a new SimpleDateFormat on each call, using the default
     * locale and time zone. An empty or null pattern falls back to currentTimeString, which always
     * passes a non-empty pattern, so the fallback ends after one extra call.
     */
    private String formatTime(String pattern) {
        String ct;
        if(TextUtils.isEmpty(pattern)) {
            ct = currentTimeString();
        }else {
            Date date = new Date();
            SimpleDateFormat ft = new SimpleDateFormat(pattern);
            ct = ft.format(date);
        }
        return ct;
    }

    /**
     * Record that the reminder red dot was shown.
     */
    public void o_schedule_display_red_point_remind(TravelRemindResponse travelRemindResponse) {
        if(travelRemindResponse != null) {
            // Kept for o_schedule_display_red_point_remind_result, which needs the reminder id
            // after the badge is gone.
            remindResponse = travelRemindResponse;
            try {
                String bizType = "";
                // Same 0 to 3 mapping as the order path, taken from the first card's biz type.
                if (travelRemindResponse.firstCardBizType == 0) {
                    bizType = "other";
                } else if (travelRemindResponse.firstCardBizType == 1) {
                    //flight
                    bizType = "flight";
                } else if (travelRemindResponse.firstCardBizType == 2) {
                    //hotel
                    bizType = "hotel";
                } else if (travelRemindResponse.firstCardBizType == 3) {
                    //train
                    bizType = "train";
                }

                Map<String, Object> finishedMap = new HashMap<>();
                String remindId = travelRemindResponse.reminderId;
                // For reminders, the time part of the id is the nearest card date, not a receipt
                // time.
                remindTime = travelRemindResponse.nearestCardDate;
                String idString = remindId + "_" + remindTime;
                finishedMap.put("id", idString);
                finishedMap.put("biztype", bizType);
                finishedMap.put("cardIds", travelRemindResponse.nearestSmartTripIds);
                finishedMap.put("msg", travelRemindResponse.nearestReminderMessage);
                SchedulePreference prefs = SchedulePreference.getInstance();
                // Stores only the reminder id, while the logged "id" also carries the date suffix.
                prefs.setString("CTS_RESEAN_ID", remindId);
                CtsActionLogUtil.logTrace("o_schedule_display_red_point_remind", finishedMap);
                saveRecord(REMIND, bizType);
            } catch (Exception e) {
                CtsTestDebugMgr.testForceCrash(e);
            }

        }
    }

    /**
     * Record that the conflict-reminder red dot was shown.
     */
    public void o_schedule_display_red_point_conflict(ConflictReminderInformationModel conflictReminderInformationModel) {
        // The model is stored before the try and is not checked for null, unlike the other display
        // methods.
        conflictModel = conflictReminderInformationModel;
        try {
            Map<String, Object> finishedMap = new HashMap<>();
            String conflictId = conflictReminderInformationModel.token;
            // conflictTime starts as the expiry time. o_schedule_display_red_point_conflict_result
            // later overwrites it with the model it is given.
            conflictTime = conflictReminderInformationModel.expiredTime;
            String idString = conflictId + "_" + conflictReminderInformationModel.expiredTime;
            finishedMap.put("id", idString);
            finishedMap.put("cardIds", conflictReminderInformationModel.attachedSmartTripId);
            finishedMap.put("msg", conflictReminderInformationModel.message);
            SchedulePreference prefs = SchedulePreference.getInstance();
            prefs.setString("CTS_RESEAN_ID", conflictId);
            CtsActionLogUtil.logTrace("o_schedule_display_red_point_conflict", finishedMap);
            // An empty biz type means the display and click logs leave out "biztype" for
            // conflicts.
            saveRecord(CONFLICT, "");
        } catch (Exception e) {
            CtsTestDebugMgr.testForceCrash(e);
        }
    }

    /**
     * Record that the install red dot was shown.
     */
    public void o_schedule_display_red_point_install() {
        try {
            Map<String, Object> finishedMap = new HashMap<>();
            // The install time is kept so that o_schedule_display_red_point_install_result can
            // rebuild "userId_installTime".
            installTime = CtsDateUtil.getCurrentTime();
            // The logged id and the stored preference are both user id plus install time, for
            // example "u1_T".
            String userId = UserInfoUtil.getUserId() + "_" + installTime;
            finishedMap.put("id", userId);
            SchedulePreference prefs = SchedulePreference.getInstance();
            prefs.setString("CTS_RESEAN_ID", userId);
            CtsActionLogUtil.logTrace("o_schedule_display_red_point_install", finishedMap);
            saveRecord(INSTALL, "");
        } catch (Exception e) {
            CtsTestDebugMgr.testForceCrash(e);
        }
    }

    /**
     * Record that the certificate notification red dot was shown.
     */
    public void o_schedule_display_red_point_certificate(DocNotifyInformationModel docNotifyInformationModel) {
        if(docNotifyInformationModel != null) {
            try {
                // docId is taken as a string before the type mapping, so it can be stored and
                // joined with the event time.
                String docId = String.valueOf(docNotifyInformationModel.docId);
                String docType = "";
                // Only docType 1 has a name. For other types "doctype" is left out of the map and
                // the record gets an empty biz type.
                if (docNotifyInformationModel.docType == 1) {
                    docType = "passport";
                }

                Map<String, Object> finishedMap = new HashMap<>();
                if (CtsStringUtil.isNoEmpty(docType)) {
                    finishedMap.put("doctype", docType);
                }
                finishedMap.put("eventtype", docNotifyInformationModel.eventType);
                String docString = docId + "_" + docNotifyInformationModel.eventTime;
                finishedMap.put("eventtime", docNotifyInformationModel.eventTime);
                finishedMap.put("docid", docString);
                CtsActionLogUtil.logTrace("o_schedule_display_red_point_certificate", finishedMap);
                // An eventType other than 1 or 2 leaves type null, so currentRecord.type is null
                // and the later logs send a null "type".
                String type = null;
                if(docNotifyInformationModel.eventType == 1) {
                    type = "docnotifysuccessful";
                } else if(docNotifyInformationModel.eventType == 2) {
                    type = "docnotifyfailed";
                }
                saveRecord(type, docType);
                // The preference is written after saveRecord, so if that write throws, the new
                // record is already in place.
                SchedulePreference prefs = SchedulePreference.getInstance();
                prefs.setString("CTS_RESEAN_ID", docId);
            } catch (Exception e) {
                CtsTestDebugMgr.testForceCrash(e);
            }

        }
    }

    /**
     * Logs a dated travel-plan notification with key "planId_eventTime". It records a fixed
     * "TravelPlanWithTime" as both type and biz type, and stores the bare plan id for the later
     * generic logs. A null model does nothing.
     */
    public void o_schedule_display_red_point_schedule_trips(TravelPlanNotifyInformationModel travelPlanNotifyInformationModel) {
        if(travelPlanNotifyInformationModel != null) {
            try {
                String planId = String.valueOf(travelPlanNotifyInformationModel.myTravelPlanId);
                Map<String, Object> finishedMap = new HashMap<>();
                String keySting = planId + "_" + travelPlanNotifyInformationModel.eventTime;
                finishedMap.put("mytravelplanid", keySting);
                finishedMap.put("eventtime", travelPlanNotifyInformationModel.eventTime);
                CtsActionLogUtil.logTrace("o_schedule_display_red_point_schedule_trips", finishedMap);
                saveRecord("TravelPlanWithTime", "TravelPlanWithTime");
                SchedulePreference prefs = SchedulePreference.getInstance();
                prefs.setString("CTS_RESEAN_ID", planId);
            } catch (Exception e) {
                CtsTestDebugMgr.testForceCrash(e);
            }

        }
    }

    /**
     * Does the same as the dated travel-plan method for plans without dates, and records
     * "TravelPlanWithoutTime" as both type and biz type.
     */
    public void o_schedule_display_red_point_addtrip_trips(NoDatesTravelPlanotifyInformationModel noDatesTravelPlanotifyInformationModel) {
        if(noDatesTravelPlanotifyInformationModel != null) {
            try {
                String planId = String.valueOf(noDatesTravelPlanotifyInformationModel.myTravelPlanId);
                Map<String, Object> finishedMap = new HashMap<>();
                String keyString = planId + "_" + noDatesTravelPlanotifyInformationModel.eventTime;
                finishedMap.put("mytravelplanid", keyString);
                finishedMap.put("eventtime", noDatesTravelPlanotifyInformationModel.eventTime);
                CtsActionLogUtil.logTrace("o_schedule_display_red_point_addtrip_trips", finishedMap);
                saveRecord("TravelPlanWithoutTime", "TravelPlanWithoutTime");
                SchedulePreference prefs = SchedulePreference.getInstance();
                prefs.setString("CTS_RESEAN_ID", planId);
            } catch (Exception e) {
                CtsTestDebugMgr.testForceCrash(e);
            }

        }
    }

    /**
     * Record a card-list display event (v2 variant).
     */
    public void o_schedule_display_card_list_v2() {
        // hasCard is the inverse of MyTravelListCacheBean.isEmpty(). When the list is empty,
        // cardIds and token are logged as "" and hastrip as "false", but logid is still read from
        // the cache.
        try {
            boolean hasCard;
            if(!MyTravelListCacheBean.getInstance().isEmpty()) {
                hasCard = true;
            } else {
                hasCard = false;
            }
            Map<String, Object> finishedMap = new HashMap<>();
            String ids = "";
            if(hasCard) {
                ids = MyTravelListCacheBean.getInstance().getCardIds();
            }
            finishedMap.put("cardIds", ids);

            String token = "";
            if(hasCard) {
                token = MyTravelListCacheBean.getInstance().getCurrentToken();
            }
            finishedMap.put("token", token);

            String hasTrip = "";
            if(hasCard) {
                hasTrip = "true";
            } else {
                hasTrip = "false";
            }
            finishedMap.put("hastrip", hasTrip);
            String logid = MyTravelListCacheBean.getInstance().getCurrentLogid();
            finishedMap.put("logid", logid);
            // The timestamp goes down to milliseconds, for example 17 digits in the form
            // yyyyMMddHHmmssSSS.
            String timeStamp = this.formatTime("yyyyMMddHHmmssSSS");
            finishedMap.put("ts", timeStamp);
            // Logs under the name "o_schedule_display_card_list", without the v2 suffix that the
            // method name has.
            CtsActionLogUtil.logTrace("o_schedule_display_card_list", finishedMap);

        } catch (Exception e) {
            CtsTestDebugMgr.testForceCrash(e);
        }
    }

    /**
     * Record that the card list finished rendering.
     */
    public void o_schedule_display_card_list_render() {
        try {
            boolean hasCard;
            if(!MyTravelListCacheBean.getInstance().isEmpty()) {
                hasCard = true;
            } else {
                hasCard = false;
            }
            // When a filter condition is active, the logged ids come from the filtered show list
            // instead of the whole cached list.
            boolean isFiltered = CtsFilterHelper.hasFilterCondition(CtsCardsListShowDataMgr.getInstance().filterConditionModel);
            Map<String, Object> finishedMap = new HashMap<>();
            String shownIds;
            if(isFiltered) {
                shownIds = CtsCardsListShowDataMgr.getInstance().getFilterCardSmartTripidsStr();
            }
            else {
                shownIds = MyTravelListCacheBean.getInstance().getCardIds();
            }
            // Even when a filter is active, an empty cache list gives empty cardIds, because
            // hasCard is checked after shownIds is chosen.
            String ids = "";
            if(hasCard) {
                ids = shownIds;
            }
            finishedMap.put("cardIds", ids);

            String token = "";
            if(hasCard) {
                token = MyTravelListCacheBean.getInstance().getCurrentToken();
            }
            finishedMap.put("token", token);

            String hasTrip = "";
            if(hasCard) {
                hasTrip = "true";
            } else {
                hasTrip = "false";
            }
            finishedMap.put("hastrip", hasTrip);
            String logid = MyTravelListCacheBean.getInstance().getCurrentLogid();
            finishedMap.put("logid", logid);
            String timeStamp = this.formatTime("yyyyMMddHHmmssSSS");
            finishedMap.put("ts", timeStamp);

            String filteredTrip = "";
            if(isFiltered) {
                filteredTrip = "true";
            } else {
                filteredTrip = "false";
            }
            finishedMap.put("filtered", filteredTrip);
            // Sends the tag of the last badge click, or "" if no click has happened yet, so render
            // logs can be linked to that click.
            finishedMap.put("click", clickTag);
            CtsActionLogUtil.logTrace("o_schedule_display_card_list_render", finishedMap);

        } catch (Exception e) {
            CtsTestDebugMgr.testForceCrash(e);
        }

    }

    /**
     * Record that a red dot was shown.
     */
    public void o_schedule_red_point_display() {
        try {
            // Without a current record, from a display method since the last result or schedule
            // change, nothing is logged.
            if(currentRecord != null) {
                Map<String, Object> finishedMap = new HashMap<>();
                finishedMap.put("type", currentRecord.type);
                finishedMap.put("recvtime", currentRecord.recvTime);
                if(!TextUtils.isEmpty(currentRecord.bizType)) {
                    finishedMap.put("biztype", currentRecord.bizType);
                }
                // The id is whatever the last display method stored, or "" if none was ever
                // stored.
                String keyString = SchedulePreference.getInstance().getString("CTS_RESEAN_ID", "");
                finishedMap.put("id", keyString);
                CtsActionLogUtil.logTrace("o_schedule_red_point_display", finishedMap);
            }
        } catch (Exception e) {
            CtsTestDebugMgr.testForceCrash(e);
        }
    }

    /**
     * Record that tips were shown.
     */
    public void o_schedule_tips_dispaly(String logCode) {
        // The caller chooses the trace name. The only data is the last click tag, and this method
        // has no try/catch of its own.
        Map<String, Object> finishedMap = new HashMap<>();
        finishedMap.put("click", clickTag);
        CtsActionLogUtil.logTrace(logCode, finishedMap);

    }

    /**
     * Record that tips disappeared.
     */
    public void o_schedule_tips_disappear(String logCode, String clickType) {
        // Logs the caller's trace name with the last click tag and the caller's reason.
        Map<String, Object> finishedMap = new HashMap<>();
        finishedMap.put("click", clickTag);
        finishedMap.put("reason", clickType);
        CtsActionLogUtil.logTrace(logCode, finishedMap);

    }

    /**
     * Record that a push arrived; its ext JSON fields are the trace data.
     */
    public void o_android_push_receive(String ext) {
        try {
            // The push's ext JSON is turned into a map by CtsStringUtil.json2HashMap, and that map
            // is logged as it is. Anything thrown while parsing goes to testForceCrash.
            HashMap jsonMap = CtsStringUtil.json2HashMap(ext);
            CtsActionLogUtil.logTrace("o_android_push_receive", jsonMap);
        } catch (Exception e) {
            CtsTestDebugMgr.testForceCrash(e);
        }
    }

    /**
     * Record that the Android push was clicked.
     */
    public void o_android_push_click() {
        try {
            SchedulePreference prefs = SchedulePreference.getInstance();
            // Reads the push JSON that other code saved under "CTS_PUSH_CLICK_JSON_KEY". If
            // nothing was saved, it parses "".
            String pushJson = prefs.getString("CTS_PUSH_CLICK_JSON_KEY", "");
            HashMap jsonMap = CtsStringUtil.json2HashMap(pushJson);
            CtsActionLogUtil.logTrace("o_android_push_click", jsonMap);
        } catch (Exception e) {
            CtsTestDebugMgr.testForceCrash(e);
        }

    }


    /**
     * Record that the red dot was clicked.
     */
    public void o_schedule_red_point_click() {
        try {
            // If the controller says no red dot is showing, the record is dropped first. Then
            // nothing is logged, clickTag keeps its old value, and later result and
            // schedule-change calls also log nothing.
            if(!CtsRedPointController.getInstance().isShowRed()) {
                currentRecord = null;
            }
            if(currentRecord != null) {
                Map<String, Object> finishedMap = new HashMap<>();
                finishedMap.put("type", currentRecord.type);
                finishedMap.put("recvtime", currentRecord.recvTime);

                if(!TextUtils.isEmpty(currentRecord.bizType)) {
                    finishedMap.put("biztype", currentRecord.bizType);
                }
                // The new tag replaces the old one and is reused by the render, tips, result and
                // schedule-change logs. For a "remind" record it reads "remind_click_" followed by
                // a 14-digit time.
                clickTag = buildClickId(currentRecord.type);
                finishedMap.put("click", clickTag);
                String keyString = SchedulePreference.getInstance().getString("CTS_RESEAN_ID", "");
                finishedMap.put("id", keyString);
                CtsActionLogUtil.logTrace("o_schedule_red_point_click", finishedMap);
            }
        } catch (Exception e) {
            CtsTestDebugMgr.testForceCrash(e);
        }

    }

    /**
     * Builds "type_click_yyyyMMddHHmmss". A null type appends the text "null".
     */
    private String buildClickId(String type) {
        StringBuilder sb = new StringBuilder();
        sb.append(type).append("_");
        sb.append("click").append("_");
        sb.append(formatTime("yyyyMMddHHmmss"));
        return sb.toString();
    }

    /**
     * Record the result for the install red dot.
     */
    public void o_schedule_display_red_point_install_result() {
        try {
            Map<String, Object> finishedMap = new HashMap<>();
            // Install feedback is always 1.
            finishedMap.put("feedback", 1);
            StringBuffer idBuffer = new StringBuffer(UserInfoUtil.getUserId());
            // The id matches the install display id only if o_schedule_display_red_point_install
            // ran in this process. Otherwise installTime is null and just the user id is logged.
            if(!TextUtils.isEmpty(installTime)) {
                idBuffer.append("_").append(installTime);
            }
            finishedMap.put("id", idBuffer.toString());
            CtsActionLogUtil.logTrace("o_schedule_display_red_point_install_result", finishedMap);

        } catch (Exception e) {
            CtsTestDebugMgr.testForceCrash(e);
        }
    }


    /**
     * 提醒红点点击后点击结果
     */
    public void o_schedule_display_red_point_remind_result() {
        try {
            // Without a stored reminder from the remind display method, nothing is logged.
            if(remindResponse != null) {
                Map<String, Object> finishedMap = new HashMap<>();
                // Feedback is 1 when CtsStatusMemoryMgr reports cards and 2 otherwise.
                finishedMap.put("feedback", CtsStatusMemoryMgr.instance.isHasCards()?1:2);

                // Rebuilds "reminderId_nearestCardDate" from the stored response and the saved
                // remindTime. The date is added only when it is not empty.
                StringBuffer idBuffer = new StringBuffer(remindResponse.reminderId);
                if(!TextUtils.isEmpty(remindTime)) {
                    idBuffer.append("_").append(remindTime);
                }
                finishedMap.put("id", idBuffer.toString());

                CtsActionLogUtil.logTrace("o_schedule_display_red_point_remind_result", finishedMap);
            }

        } catch (Exception e) {
            CtsTestDebugMgr.testForceCrash(e);
        }
    }

    /**
     * Record the result after the conflict red dot is clicked.
     */
    public void o_schedule_display_red_point_conflict_result(ConflictReminderInformationModel model, int feedback) {
        try {
            Map<String, Object> finishedMap = new HashMap<>();
            finishedMap.put("feedback", feedback);

            // Replaces the time saved by the conflict display with the expiry time of the model
            // passed in, so the id reflects this argument.
            conflictTime = model.expiredTime;

            // The id is the model's token plus "_expiredTime" when an expiry time is present.
            StringBuffer eventIdBuffer = new StringBuffer(model.token);
            if(!TextUtils.isEmpty(conflictTime)) {
                eventIdBuffer.append("_").append(conflictTime);
            }
            finishedMap.put("id", eventIdBuffer.toString());

            CtsActionLogUtil.logTrace("o_schedule_display_red_point_conflict_result", finishedMap);
        } catch (Exception e) {
            CtsTestDebugMgr.testForceCrash(e);
        }

    }

    /**
     * Record the result after the new-order red dot is clicked.
     */
    public void o_schedule_display_red_point_neworder_result(long id, int result) {
        try {
            Map<String, Object> finishedMap = new HashMap<>();
            finishedMap.put("feedback", result);

            // The id comes from the caller. Only the time comes from the last new-order event, so
            // id 42 with newOrderTime "E" gives "42_E", and with no saved time it gives just "42".
            StringBuffer eventIdBuffer = new StringBuffer(String.valueOf(id));
            if(!TextUtils.isEmpty(newOrderTime)) {
                eventIdBuffer.append("_").append(newOrderTime);
            }
            finishedMap.put("id", eventIdBuffer.toString());

            CtsActionLogUtil.logTrace("o_schedule_display_red_point_neworder_result", finishedMap);
        } catch (Exception e) {
            CtsTestDebugMgr.testForceCrash(e);
        }
    }

    /**
     * Record the result after the order-changed red dot is clicked.
     */
    public void o_schedule_display_red_point_orderchange_result(long id, int result) {
        try {
            Map<String, Object> finishedMap = new HashMap<>();
            finishedMap.put("feedback", result);

            // Like the new-order result, but it appends the time of the last order-change event.
            StringBuffer eventIdBuffer = new StringBuffer(String.valueOf(id));
            if(!TextUtils.isEmpty(orderChangeTime)) {
                eventIdBuffer.append("_").append(orderChangeTime);
            }
            finishedMap.put("id", eventIdBuffer.toString());

            CtsActionLogUtil.logTrace("o_schedule_display_red_point_orderchange_result", finishedMap);
        } catch (Exception e) {
            CtsTestDebugMgr.testForceCrash(e);
        }
    }


    /**
     * Record the result after the collection red dot is clicked.
     */
    public void o_schedule_display_red_point_collection_result(int result) {
        // Nothing is logged until the collection display method has stored a favorite model.
        if(favoriteNotifyModel != null) {
            try {
                String busiType = "";
                // This repeats the favorites mapping from the display method so the result carries
                // the same biz type.
                if (favoriteNotifyModel.bizType == 1) {
                    busiType = "hotel";
                } else if (favoriteNotifyModel.bizType == 2) {
                    busiType = "poi";
                }

                Map<String, Object> finishedMap = new HashMap<>();
                finishedMap.put("feedback", result);

                // Rebuilds "logId_collectionTime" to match the "logid" from the collection
                // display.
                StringBuffer eventIdBuffer = new StringBuffer(String.valueOf(favoriteNotifyModel.logId));
                if(!TextUtils.isEmpty(collectionTime)) {
                    eventIdBuffer.append("_").append(collectionTime);
                }
                finishedMap.put("id", eventIdBuffer.toString());
                finishedMap.put("biztype", busiType);
                CtsActionLogUtil.logTrace("o_schedule_display_red_point_collection_result", finishedMap);
            } catch (Exception e) {
                CtsTestDebugMgr.testForceCrash(e);
            }
        }
    }


    /**
     * Record the feedback after the red dot is clicked.
     */
    public void o_schedule_red_point_result(int result) {
        try {
            // This is the final step of a badge cycle, and it does nothing without a current
            // record.
            if(currentRecord != null) {
                Map<String, Object> finishedMap = new HashMap<>();
                finishedMap.put("type", currentRecord.type);
                finishedMap.put("recvtime", currentRecord.recvTime);
                if(!TextUtils.isEmpty(currentRecord.bizType)) {
                    finishedMap.put("biztype", currentRecord.bizType);
                }
                finishedMap.put("feedback", result);
                String keyString = SchedulePreference.getInstance().getString("CTS_RESEAN_ID", "");
                finishedMap.put("id", keyString);
                finishedMap.put("click", clickTag);
                // State is reset before logTrace runs, so the record, reasons and flag are cleared
                // even if the log call throws. After this, hasRedFlag and isHasConflic return
                // false, and a new display event is needed before the next result is logged.
                currentRecord = null;
                redReasons = null;
                redFlag = 0;
                CtsActionLogUtil.logTrace("o_schedule_red_point_result", finishedMap);
            }

        } catch (Exception e) {
            CtsTestDebugMgr.testForceCrash(e);
        }

    }

    /**
     * Record that the schedule changed.
     */
    public void o_schedule_red_point_schedule_change() {
        try {
            if (currentRecord != null) {
                Map<String, Object> finishedMap = new HashMap<>();
                finishedMap.put("type", currentRecord.type);
                finishedMap.put("recvtime", currentRecord.recvTime);
                if(!TextUtils.isEmpty(currentRecord.bizType)) {
                    finishedMap.put("biztype", currentRecord.bizType);
                }
                String keyString = SchedulePreference.getInstance().getString("CTS_RESEAN_ID", "");
                finishedMap.put("id", keyString);
                finishedMap.put("click", clickTag);
                // Clears only the record. redFlag and redReasons are kept, unlike in
                // o_schedule_red_point_result.
                currentRecord = null;
                CtsActionLogUtil.logTrace("o_schedule_red_point_schedule_change", finishedMap);
            }
        } catch (Exception e) {
            CtsTestDebugMgr.testForceCrash(e);
        }
    }



    /**
     * Any positive value counts as a flag. A value with bit 31 set is negative, so it returns
     * false.
     */
    public boolean hasRedFlag() {
        return redFlag > 0;
    }

    /**
     * Sets the mask only, and leaves redReasons as it was.
     */
    public void setRedFlag(int redFlag) {
        this.redFlag = redFlag;
    }


    /**
     * Replaces the reason map with a fresh one built from the mapped bits: 0x8000 install, 0x100
     * new order, 0x200 order change, 0x20 remind, 0x400 conflict, 0x800 collection. For example,
     * 0x8120 gives install, new order and remind. Other bits change redFlag but add no reason.
     */
    public void setRedReasonFlag(int redFlag) {
        this.redFlag = redFlag;
        redReasons = new HashMap<>();
        if((this.redFlag & 0x8000) != 0) {
            redReasons.put(INSTALL, new ReasonState());
        }
        if((this.redFlag & 0x100) != 0) {
            redReasons.put(NEWORDER, new ReasonState());
        }
        if((this.redFlag & 0x200) != 0) {
            redReasons.put(ORDERCHANGE, new ReasonState());
        }
        if((this.redFlag & 0x20) != 0) {
            redReasons.put(REMIND, new ReasonState());
        }
        if((this.redFlag & 0x400) != 0) {
            redReasons.put(CONFLICT, new ReasonState());
        }
        if((this.redFlag & 0x800) != 0) {
            redReasons.put(COLLECTION, new ReasonState());
        }
    }

    public void setRedReasonFeed(String reason) {
        // Only reasons that setRedReasonFlag added can be marked, so an unknown key or a null map
        // leaves everything unchanged.
        if(redReasons != null && redReasons.containsKey(reason)) {
            ReasonState li =  redReasons.get(reason);
            // A key that maps to null gets a new state, so the flag can still be set and stored
            // back.
            if(li == null) {
                li = new ReasonState();
            }
            li.feedBacked = true;
            redReasons.put(reason, li);
        }
    }

    public void setRedReasonVisit(String reason) {
        // Works like setRedReasonFeed but sets the visited mark instead.
        if(redReasons != null && redReasons.containsKey(reason)) {
            ReasonState li =  redReasons.get(reason);
            if(li == null) {
                li = new ReasonState();
            }
            li.visited = true;
            redReasons.put(reason, li);
        }
    }

    public boolean isHasFeedBack() {
        // A null map, before any setRedReasonFlag or after a result, gives false. An empty map,
        // from a flag with no mapped bits, gives true.
        if(redReasons != null) {
            if(redReasons.isEmpty()) {
                return true;
            }
            Set<Map.Entry<String, ReasonState>> entries = redReasons.entrySet();
            for(Map.Entry<String, ReasonState> entry : entries) {
                String key =  entry.getKey();
                Object object = entry.getValue();
                // The instanceof test skips null values. The first reason with feedBacked set
                // makes the answer true.
                if(object instanceof ReasonState && entry.getValue().feedBacked) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isHasConflic() {
        // Reads the conflict bit 0x400 straight from redFlag, not from redReasons, so setRedFlag
        // alone is enough to change it.
        return (redFlag & 0x400) != 0;
    }

    /**
     * Per-reason marks: feedBacked is set by setRedReasonFeed and read by isHasFeedBack, and
     * visited is set by setRedReasonVisit.
     */
    public class ReasonState {

        boolean feedBacked = false;
        boolean visited = false;
    }

    /**
     * A snapshot of the latest badge event: its type, its biz type (which may be empty) and the
     * local time saveRecord created it.
     */
    public class RedPointRecord {
        String type;
        String bizType;
        String recvTime;

        public RedPointRecord(String type, String bizType, String recvTime) {
            this.type = type;
            this.bizType = bizType;
            this.recvTime = recvTime;
        }
    }

}
