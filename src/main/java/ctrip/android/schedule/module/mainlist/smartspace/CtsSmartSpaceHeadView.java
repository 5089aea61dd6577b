/*
 * Builds the header shown at the top of the schedule main list. It inflates one layout, caches its
 * child views, and fills a greeting, a date and city line, and a weather row from data held by the
 * CtsSmartSpaceV2HeadMgr singleton. setWeather writes those rows and then calls configVisible,
 * which shows or hides newVersionFlag depending on whether there is a card or a weather name.
 * setNoNetWorkState later reads that same visibility to choose its shadow and margins. setWeather,
 * setSmartSpace and logCardTrace catch any exception and pass it to
 * CtsTestDebugMgr.testForceCrash.
 */
package ctrip.android.schedule.module.mainlist.smartspace;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import ctrip.android.basebusiness.ui.svg.SVGImageView;
import ctrip.android.schedule.R;
import ctrip.android.schedule.business.generatesoa.GetWeatherInfoResponse;
import ctrip.android.schedule.business.generatesoa.model.ScheduleCardInformationModel;
import ctrip.android.schedule.business.generatesoa.model.SmartRecommendCardInfoModel;
import ctrip.android.schedule.business.generatesoa.model.SmartRecommendInfoModel;
import ctrip.android.schedule.common.CtsAppMgr;
import ctrip.android.schedule.common.CtsDataCenterMgr;
import ctrip.android.schedule.common.CtsGuideNavigator;
import ctrip.android.schedule.module.mainlist.ScheduleMainFragment;
import ctrip.android.schedule.module.test.CtsTestDebugMgr;
import ctrip.android.schedule.util.CtsActionLogUtil;
import ctrip.android.schedule.util.CtsCollectionUtil;
import ctrip.android.schedule.util.CtsDateUtil;
import ctrip.android.schedule.util.CtsDeviceUtil;
import ctrip.android.schedule.util.CtsLog;
import ctrip.android.schedule.util.CtsStringUtil;
import ctrip.android.schedule.util.CtsViewUtil;
import ctrip.android.schedule.widget.EventRelativeLayout;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

public class CtsSmartSpaceHeadView extends EventRelativeLayout {


    View topBackground;
    /**
     * Its visibility also acts as state: configVisible writes it and setNoNetWorkState reads it.
     */
    View newVersionFlag;
    LinearLayout noNetWorkLayout;
    View bottomDivider;
    TextView leadingWordsView;
    TextView weatherDateView;
    TextView weatherTipsView;

    RelativeLayout smartCardContainer;
    CtsSmartCardView smartCardView;
    TextView titleView;
    TextView subtitleView;
    TextView subtitleSecondView;
    SVGImageView iconView;

    RelativeLayout shortcutContainer;
    ImageView shortcutIcon;
    TextView trafficHoursView;
    TextView trafficHoursUnitView;
    TextView trafficMinutesView;
    TextView trafficMinutesUnitView;
    LinearLayout taxiEntryLayout;
    TextView distanceView;
    TextView taxiTextView;
    TextView taxiPriceView;

    View footerDivider;
    View footerSpacer;

    CardPopMenu helper = null;

    public CtsSmartSpaceHeadView(Context context) {
        super(context);
        // Both constructors bind through initViews, so instances built in code and instances
        // inflated from XML end up with the same child views.
        this.initViews(context);
    }

    public CtsSmartSpaceHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initViews(context);
    }

    private void initViews(Context context) {
        // Inflates with this view as the root, so every findViewById below searches the inflated
        // children and must come after this call.
        LayoutInflater.from(context).inflate(R.layout.cts_layout_schedule_smart_space_head, this);
        this.topBackground = findViewById(R.id.cts_smart_space_top_background);
        this.newVersionFlag = findViewById(R.id.cts_smart_space_top_scenic_bg);
        this.noNetWorkLayout = (LinearLayout) findViewById(R.id.cts_smart_space_top_no_net_layout);
        // Hidden at start; setNoNetWorkState is the method that shows it.
        noNetWorkLayout.setVisibility(GONE);
        this.bottomDivider = findViewById(R.id.cts_smart_space_layout_bottom_divider);
        this.leadingWordsView = (TextView) findViewById(R.id.cts_smart_space_top_leading_words);
        this.weatherDateView = (TextView) findViewById(R.id.cts_smart_space_top_weather_date);
        this.weatherTipsView = (TextView) findViewById(R.id.cts_smart_space_top_weather_tips);

        this.smartCardContainer = (RelativeLayout) findViewById(R.id.cts_smart_space_layout_content_card_container);
        this.smartCardView = (CtsSmartCardView) findViewById(R.id.cts_smart_card_view_head);
        this.titleView = (TextView) findViewById(R.id.cts_smart_space_layout_title_tv);
        this.subtitleView = (TextView) findViewById(R.id.cts_smart_space_layout_subtitle_tv);
        this.subtitleSecondView = (TextView) findViewById(R.id.cts_smart_space_layout_subtitle_tv_second);
        this.iconView = (SVGImageView) findViewById(R.id.cts_smart_space_layout_icon_iv);

        this.shortcutContainer = (RelativeLayout) findViewById(R.id.cts_smart_space_layout_traffic_container);
        this.shortcutIcon = (ImageView) findViewById(R.id.cts_smart_space_layout_traffic_icon_iv);
        this.trafficHoursView = (TextView) findViewById(R.id.cts_smart_space_layout_traffic_hours_tv);
        this.trafficHoursUnitView = (TextView) findViewById(R.id.cts_smart_space_layout_traffic_hours_unit_tv);
        this.trafficMinutesView = (TextView) findViewById(R.id.cts_smart_space_layout_traffic_minutes_tv);
        this.trafficMinutesUnitView = (TextView) findViewById(R.id.cts_smart_space_layout_traffic_minutes_unit_tv);
        this.taxiEntryLayout = (LinearLayout) findViewById(R.id.cts_smart_space_layout_guide_container);
        this.distanceView = (TextView) findViewById(R.id.cts_smart_space_layout_guide_distance_tv);
        this.taxiTextView = (TextView) findViewById(R.id.cts_smart_space_layout_guide_text);
        this.taxiPriceView = (TextView) findViewById(R.id.cts_smart_space_layout_guide_price_tv);

        this.footerDivider = findViewById(R.id.cts_smart_space_layout_footer_divider);
        this.footerSpacer = findViewById(R.id.cts_smart_space_layout_footer_spacer);
        // Runs last because setWeather and setSmartSpace use the fields bound above.
        this.setData();
    }

    public void setData() {
        // Passing null makes configVisible skip the host's HeadViews, since no host views are
        // available during construction.
        setWeather(null);
        this.setSmartSpace(false);
    }

    public void setWeather(ScheduleMainFragment.HeadViews view) {

        try {
            // Both models are read fresh from the shared singleton on each call, so calling this
            // again re-renders from whatever that singleton currently holds.
            GetWeatherInfoResponse getWeatherInfoResponse = CtsSmartSpaceV2HeadMgr.INSTANCE.getGetWeatherInfoResponse();
            SmartRecommendInfoModel recommendInfoModel = CtsSmartSpaceV2HeadMgr.INSTANCE.getRecommendInfoModel();
            if (recommendInfoModel != null) {
                CtsViewUtil.setGoneIfTextNone(leadingWordsView, recommendInfoModel.leadingWords);

                StringBuffer stringBuffer = new StringBuffer();
                // The date is formatted as month and day in the device's default time zone, and
                // the city name follows after a middle dot.
                stringBuffer.append(CtsDateUtil.getTimeStrFromDateString(TimeZone.getDefault(), recommendInfoModel.weatherDate,
                        "M月d日"));

                if(CtsStringUtil.isNoEmpty(recommendInfoModel.desCityName)) {
                    // A name longer than four characters is cut to its first two characters, an
                    // ellipsis, and characters three and four, so a six-character name ABCDEF
                    // becomes AB...CD. A name of one to four characters is appended whole.
                    if(recommendInfoModel.desCityName.length() > 4) {
                        String ss = recommendInfoModel.desCityName.substring(0,2);
                        String ee = recommendInfoModel.desCityName.substring(2,4);
                        stringBuffer.append("·").append(ss).append("...").append(ee);
                    } else {
                        stringBuffer.append("·").append(recommendInfoModel.desCityName);
                    }
                }

                CtsViewUtil.setGoneIfTextNone(weatherDateView, stringBuffer.toString());
            }

            // Runs whether or not a recommendation exists; setWeatherTips returns on its own when
            // the response is null.
            setWeatherTips(getWeatherInfoResponse);


            // The header counts as having content when the recommendation has at least one card or
            // the weather response has a weather name, and that flag drives configVisible.
            if ((recommendInfoModel != null
                    && CtsCollectionUtil.isNotEmpty(recommendInfoModel.cardList))
                    || CtsStringUtil.isNoEmpty(getWeatherInfoResponse.dayWeatherName)) {
                this.configVisible(true, view);
            } else {
                this.configVisible(false, view);
            }
        } catch (Exception e) {
            CtsTestDebugMgr.testForceCrash(e);
        }
    }

    /**
     * Builds "night/day°name", with "·tips" appended when tips are present. For example, night 18,
     * day 26, name X and tips Y give 18/26°X·Y. When dayWeatherName is empty, nothing is written
     * and the view keeps its earlier text.
     */
    private void setWeatherTips(GetWeatherInfoResponse getWeatherInfoResponse) {
        if (getWeatherInfoResponse == null) {
            return;
        }
        // Declared final so the posted Runnable can capture it for its log line.
        final StringBuffer stringBuffer = new StringBuffer();
        if (CtsStringUtil.isNoEmpty(getWeatherInfoResponse.dayWeatherName)) {
            stringBuffer.append(getWeatherInfoResponse.nightTemperature).append("/").append(getWeatherInfoResponse.dayTemperature).append("°").append(getWeatherInfoResponse.dayWeatherName);
            if (CtsStringUtil.isNoEmpty(getWeatherInfoResponse.tips)) {
                stringBuffer.append("·").append(getWeatherInfoResponse.tips);
            }
            CtsViewUtil.setGoneIfTextNone(weatherTipsView, stringBuffer.toString());

            // Posting defers the check until the TextView has been laid out with the new text, so
            // getLayout reflects the real line breaks. Before layout, getLayout can be null, and
            // that case is treated as a width of 0.
            weatherTipsView.post(new Runnable() {
                @Override
                public void run() {
                    float firstLineWidth = weatherTipsView.getLayout() == null ? 0 : weatherTipsView.getLayout().getLineWidth(0);
                    float secondLineWidth = weatherTipsView.getLayout() == null ? 0 : weatherTipsView.getLayout().getLineWidth(1);
                    CtsLog.d("cts_title_tv_3", "strLenght-->" + weatherTipsView.getPaint().measureText(stringBuffer.toString()) + "  viewLenght1-->" + firstLineWidth + "  viewLenght2-->" + secondLineWidth);
                    // A non-zero second-line width means the text wrapped. The rebuild happens
                    // only when tips exist, so a wrapped line without tips is left as is.
                    if (secondLineWidth > 0 && CtsStringUtil.isNoEmpty(getWeatherInfoResponse.tips)) {
                        // text wraps: move the tips onto their own line
                        StringBuffer wrappedText = new StringBuffer();
                        wrappedText.append(getWeatherInfoResponse.nightTemperature).append("/").append(getWeatherInfoResponse.dayTemperature).append("°").append(getWeatherInfoResponse.dayWeatherName);
                        wrappedText.append("\n").append("·").append(getWeatherInfoResponse.tips);
                        CtsViewUtil.setGoneIfTextNone(weatherTipsView, wrappedText.toString());
                    }
                }
            });

        }
    }

    /**
     * On every call the container holding the title, subtitle, icon and traffic views is hidden,
     * and smartCardView is shown and refreshed through its no-argument setData.
     */
    public void setSmartSpace(boolean needAutoShow) {
        CtsLog.d("setSmartSpace");
        try {
            smartCardContainer.setVisibility(GONE);
            smartCardView.setVisibility(VISIBLE);
            smartCardView.setData();
        }catch (Exception e){
            CtsTestDebugMgr.testForceCrash(e);
        }

    }

    /**
     * Splits template1.trafficTime into hours and remaining minutes. For example, 135 gives 2 and
     * 15, and 60 gives 1 with the minute views left hidden. A value of 0 or less keeps all four
     * views hidden.
     */
    private void setTime(SmartRecommendCardInfoModel model) {
        // All four views start hidden so numbers from an earlier model don't linger when a part is
        // zero.
        trafficHoursView.setVisibility(GONE);
        trafficHoursUnitView.setVisibility(GONE);
        trafficMinutesView.setVisibility(GONE);
        trafficMinutesUnitView.setVisibility(GONE);

        StringBuffer stringBuffer = new StringBuffer();
        int hours = model.template1.trafficTime / 60;
        if (hours > 0) {
            stringBuffer.append(hours).append("小时");
            trafficHoursView.setText(String.valueOf(hours));
            trafficHoursView.setVisibility(VISIBLE);
            trafficHoursUnitView.setVisibility(VISIBLE);
        }
        int minutes = model.template1.trafficTime % 60;
        if (minutes > 0) {
            stringBuffer.append(minutes).append("分钟");
            trafficMinutesView.setText(String.valueOf(minutes));
            trafficMinutesView.setVisibility(VISIBLE);
            trafficMinutesUnitView.setVisibility(VISIBLE);
        }
    }

    private void setDistance(SmartRecommendCardInfoModel model) {
        // Dividing by 1000 gives kilometres. When the remainder is zero the default formatter
        // prints a whole number; otherwise one decimal is kept, truncated toward zero. So 3000
        // shows 3, 2500 shows 2.5 and 2580 also shows 2.5. A distance of 0 or less leaves the
        // string empty. Both formatters use the default locale.
        float realDistance = (float) model.template1.trafficDistance / 1000;
        boolean notHaveDecimal = model.template1.trafficDistance % 1000 == 0;

        StringBuffer stringBuffer = new StringBuffer();
        if (realDistance > 0) {
            NumberFormat numberFormatNew = NumberFormat.getNumberInstance();
            numberFormatNew.setMaximumFractionDigits(1);
            numberFormatNew.setRoundingMode(RoundingMode.DOWN);
            /** 当不足整数公里时显示1位小数，整数公里显示整数 */
            String distance = notHaveDecimal ? NumberFormat.getInstance().format(realDistance) : numberFormatNew.format(realDistance);
            stringBuffer.append(distance).append("公里");
        }
        CtsViewUtil.setGoneIfTextNone(distanceView, stringBuffer.toString());
        //cts_smart_space_layout_guide_container
        taxiEntryLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is logged before navigation starts, so the trace is recorded even for
                // a takeTaxiType with no matching branch.
                logCardTrace("guide", "click", "entry");
                // takeTaxiType selects the navigation call. 1 passes the airport, 2 or 3 pass the
                // hotel, 4 passes the airport pair followed by the hotel pair, and 5 passes the
                // hotel pair followed by the airport pair. Any other value only logs.
                if (model.template1.takeTaxiType == 1) {
                    CtsGuideNavigator.navigate(CtsAppMgr.getCurrentActivity(), model.template1.airportCoordinate, model.template1.airportName);
                } else if (model.template1.takeTaxiType == 2
                        || model.template1.takeTaxiType == 3) {
                    CtsGuideNavigator.navigate(CtsAppMgr.getCurrentActivity(), model.template1.hotelCoordinate, model.template1.hotelName);
                } else if (model.template1.takeTaxiType == 4) {
                    CtsGuideNavigator.navigate(CtsAppMgr.getCurrentActivity(), model.template1.airportCoordinate, model.template1.airportName, model.template1.hotelCoordinate, model.template1.hotelName);
                } else if (model.template1.takeTaxiType == 5) {
                    CtsGuideNavigator.navigate(CtsAppMgr.getCurrentActivity(), model.template1.hotelCoordinate, model.template1.hotelName, model.template1.airportCoordinate, model.template1.airportName);
                }
            }
        });
    }

    @SuppressWarnings("rawtypes")
    private void logCardTrace(String idx, String at, String bh) {
        try {
            SmartRecommendInfoModel smartRecommendInfoModel = CtsSmartSpaceV2HeadMgr.INSTANCE.getRecommendInfoModel();
            SmartRecommendCardInfoModel cardInfoModel = CtsSmartSpaceV2HeadMgr.INSTANCE.getUnFilteredTopRecommendCardInfoModel();
            if (smartRecommendInfoModel == null || cardInfoModel == null) {
                return;
            }
            ScheduleCardInformationModel scheduleCardInformationModel = CtsDataCenterMgr.INSTANCE.getCardBySmartId(smartRecommendInfoModel.smartTripId);
            Map map = new HashMap();
            map.put("AC", "c_ai_card_trace");
            map.put("PC", "schedule");
            if (CtsStringUtil.isNoEmpty(idx)) {
                map.put("IDX", idx);
            }
            map.put("AT", at);
            if (CtsStringUtil.isNoEmpty(bh)) {
                map.put("BH", bh);
            }
            map.put("IT", "object");
            map.put("OID", String.valueOf(smartRecommendInfoModel.smartTripId));
            map.put("BU", scheduleCardInformationModel.cardType + "_" + scheduleCardInformationModel.cardSource);

            // OT and SC are added only when the recommendation has cards.
            if (CtsCollectionUtil.isNotEmpty(smartRecommendInfoModel.cardList)) {
                map.put("OT", CtsSmartSpaceV2HeadMgr.INSTANCE.cardType4Log(cardInfoModel.cardType));
                map.put("SC", cardInfoModel.status);
            }
            map.put("ALGO", "V1");

            // timeGap is the number of whole hours until the planned departure, or 0 when there is
            // no departure time or it is not in the future. The millisecond gap is divided by
            // 3,600,000 to one decimal (half up) and then rounded. For example, 5,400,000 ms gives
            // 1.5, which rounds to 2, and 8,640,000 ms gives 2.4, which rounds to 2.
            int timeGap = 0;
            if (CtsStringUtil.isNoEmpty(scheduleCardInformationModel.flightCard.planDepartureTime)) {
                long departTimeMillis = CtsDateUtil.getCalendarByDateTimeStr(scheduleCardInformationModel.flightCard.planDepartureTime).getTimeInMillis();
                long currentTimeMillis = System.currentTimeMillis();
                if (departTimeMillis > currentTimeMillis) {
                    long millis = departTimeMillis - currentTimeMillis;
                    long numberTimeGap = millis / (1000 * 60 * 60);
                    BigDecimal millisecondDouble = new BigDecimal(Double.toString(millis));
                    BigDecimal hoursDouble= new BigDecimal(Double.toString(1000 * 60 * 60));
                    double timeGapValue = millisecondDouble.divide(hoursDouble, 1, BigDecimal.ROUND_HALF_UP).doubleValue();
                    timeGap = (int) Math.round(timeGapValue);
                }
            }
            JSONObject ext = new JSONObject();
            // The timegap field is left out of EXT for card type 3.
            if (scheduleCardInformationModel.cardType != 3) {
                ext.put("timegap", timeGap);
            }

            // Only template-1 cards add the traffic fields. distfrom uses the same divide-by-1000
            // scale that setDistance shows as kilometres.
            if (cardInfoModel.templateType == 1) {
                ext.put("trafficstatus", cardInfoModel.template1.roadConditionType);
                ext.put("distfrom", cardInfoModel.template1.trafficDistance / 1000);
                ext.put("drivetime", cardInfoModel.template1.trafficTime);
                ext.put("price", cardInfoModel.template1.minPrice);
            }
            map.put("EXT", ext.toJSONString());
            CtsActionLogUtil.logCodeV2(map);
        }catch (Exception e){
            CtsTestDebugMgr.testForceCrash(e);
        }

    }

    /**
     * Does nothing if the layout was not bound. Otherwise both shadows are hidden first so that
     * exactly one ends up visible, chosen by newVersionFlag; call this after configVisible so the
     * shadow matches the current header.
     */
    public void setNoNetWorkState(boolean noNetWork) {
        if (noNetWorkLayout != null) {
            if (noNetWork) {
                noNetWorkLayout.setVisibility(View.VISIBLE);
                View iBaseShadow = noNetWorkLayout.findViewById(R.id.cts_smart_space_layout_no_net_shadow_oversea_new_version);
                View scenicShadow = noNetWorkLayout.findViewById(R.id.cts_smart_space_layout_no_net_shadow_domestic_scenic);
                iBaseShadow.setVisibility(GONE);
                scenicShadow.setVisibility(GONE);

                RelativeLayout.LayoutParams layoutParams = ((RelativeLayout.LayoutParams) noNetWorkLayout.getLayoutParams());

                if (newVersionFlag.getVisibility() == VISIBLE) {
                    CtsLog.d("setNoNetWorkState", "isNewVersion-->true");
                    scenicShadow.setVisibility(VISIBLE);
                    // With the flag visible, the layout is pulled up 6dp and has no bottom margin;
                    // without it, the top margin is 0 and the bottom margin is 5dp. Start and end
                    // margins are kept in both cases.
                    layoutParams.setMargins(layoutParams.getMarginStart(), CtsDeviceUtil.getPixelFromDip(-6F), layoutParams.getMarginEnd(), 0);
                } else {
                    CtsLog.d("setNoNetWorkState", "isNewVersion-->false");
                    iBaseShadow.setVisibility(VISIBLE);
                    layoutParams.setMargins(layoutParams.getMarginStart(), 0, layoutParams.getMarginEnd(), CtsDeviceUtil.getPixelFromDip(5F));
                }
                // Setting the params again is what makes the changed margins take effect.
                noNetWorkLayout.setLayoutParams(layoutParams);
            } else {
                noNetWorkLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns before touching anything when newVersionFlag is unbound. When headViews and its t
     * field are non-null, t gets the same visibility as newVersionFlag.
     */
    public void configVisible(boolean hasCard, ScheduleMainFragment.HeadViews headViews) {
        if (newVersionFlag == null) {
            return;
        }
        if (headViews != null && headViews.t != null) {
            headViews.t.setVisibility(hasCard ? VISIBLE : GONE);
        }
        this.newVersionFlag.setVisibility(hasCard ? VISIBLE : GONE);
    }
}
