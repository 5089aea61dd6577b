/*
 * Shows one browsing-history entry, read from the intent extra "browse_model", as a popup, and
 * finishes at once when that entry is missing. onCreate picks a small card for search entries and
 * small-layout biz types, and a large card for all others. Both cards fill their views from the
 * shared browseModel field. Tapping a card opens the entry's jumpUrl, tapping its "go" button
 * opens the full browse history, and tapping the root logs a close event; each of these paths ends
 * with finish(). getBizIconRes and getSubtitle turn the numeric bizType into the small card's icon
 * and second line.
 */
package ctrip.android.schedule.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.TextView;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.schedule.R;
import ctrip.android.schedule.business.generate.model.BrowseHistoryInformationModel;
import ctrip.android.schedule.business.generate.model.KeyValueInformationModel;
import ctrip.android.schedule.constants.BrowseBizTypes;
import ctrip.android.schedule.util.ScheduleAppUtil;
import ctrip.android.schedule.util.ScheduleDateUtil;
import ctrip.android.schedule.util.ScheduleUtilV2;
import ctrip.android.schedule.util.ScheduleWrapperApi;
import ctrip.android.schedule.widget.RoundAngleImageView;
import ctrip.android.view.svg.SVGImageView;
import ctrip.base.logical.util.CtripActionLogUtil;

/**
 * 展示浏览历史信息的引导弹层，布局为cts_browse_pop_layout
 */


public class ScheduleBrowseHistoryGuideActivity extends CtripBaseActivityV2 {
    /**
     * Overwritten in onCreate before it is read, so this initial value has no effect on which card
     * is shown.
     */
    private boolean smallLayout = true;
    /**
     * Set once in onCreate; every view-filling method and click handler reads it without a null
     * check, which relies on onCreate's early return.
     */
    private BrowseHistoryInformationModel browseModel;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            browseModel = (BrowseHistoryInformationModel) intent.getSerializableExtra("browse_model");
        }
        // A missing intent or missing extra leaves this null; finishing before setContentView
        // keeps the layout code below from dereferencing it.
        if (browseModel == null) {
            finish();
            return;
        }
        setContentView(R.layout.cts_browse_pop_layout);
        View root = findViewById(R.id.browse_history_root);
        // Search entries always get the small card, whatever their bizType.
        smallLayout = browseModel.isSearch || BrowseBizTypes.isSmallLayoutType(browseModel.bizType);
        if (smallLayout) {
            showSmallLayout();
        } else {
            showLargeLayout();
        }
        // Logs a close event and dismisses the popup without navigating anywhere.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CtripActionLogUtil.logCode("c_browse_history_panel_close_click");
                finish();
            }
        });
    }

    private void showSmallLayout() {
        // Only the small card is made visible here; the large card keeps the visibility the layout
        // gives it.
        findViewById(R.id.browse_small).setVisibility(View.VISIBLE);
        findViewById(R.id.browse_small).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jumpToUrl();
            }
        });
        TextView bizV1 = (TextView) findViewById(R.id.text1);
        TextView bizV2 = (TextView) findViewById(R.id.text2);
        TextView bizV3 = (TextView) findViewById(R.id.extend_tv);
        TextView actionType = (TextView) findViewById(R.id.illustrate_tv);
        SVGImageView flightIcon = (SVGImageView) findViewById(R.id.cts_arrow);
        SVGImageView bizIcon = (SVGImageView) findViewById(R.id.browse_icon);
        if (BrowseBizTypes.isCityPairType(browseModel.bizType)) {
            /*
            * 展示城市对
            * */
            bizV1.setText(browseModel.departureCityName);
            bizV2.setText(browseModel.arrivalCityName);
            boolean isReturn = false;
            String flightSpace = "";
            // Each matching key overwrites the earlier value, so the last "flightWay" and the last
            // "flightSpace" entries win, and other keys change nothing. For example,
            // [flightWay=返程, flightSpace=经济舱] gives the return arrow and the extra text 经济舱.
            for (KeyValueInformationModel item : browseModel.extensionsList) {
                isReturn = "flightWay".equals(item.key) ? "返程".equals(item.value) : isReturn;
                flightSpace = "flightSpace".equals(item.key) ? item.value : flightSpace;
            }
            // One-way trips keep the arrow icon defined in the layout.
            if (isReturn) {
                flightIcon.setSvgSrc(R.raw.cts_arrow_history_return,this);
            }
            if (!TextUtils.isEmpty(flightSpace)) {
                bizV3.setText(flightSpace);
            } else {
                bizV3.setVisibility(View.GONE);
            }
            // The date line uses format type 7, the same type getSubtitle uses for its date
            // ranges.
            actionType.setText(ScheduleDateUtil.formateDateByType(browseModel.startTime, 7));
            // When the type is 15 or getBizIconRes returns 0, nothing is set, so the layout's
            // default icon stays visible in this branch (the other branch hides it).
            if (browseModel.bizType != 15 && getBizIconRes(browseModel.bizType) > 0) {
                bizIcon.setSvgSrc(getBizIconRes(browseModel.bizType), this);
            }
        } else {
            // Non-city-pair entries show only the title row, plus an optional subtitle and icon.
            flightIcon.setVisibility(View.GONE);
            bizV2.setVisibility(View.GONE);
            bizV3.setVisibility(View.GONE);
            bizV1.setText(browseModel.title);
            // Type 15 hides both the subtitle and the icon; the large card instead shows a fixed
            // "目的地攻略" label for this type.
            if (browseModel.bizType != 15) {
                actionType.setText(getSubtitle(browseModel));
                if (getBizIconRes(browseModel.bizType) > 0) {
                    bizIcon.setSvgSrc(getBizIconRes(browseModel.bizType), this);
                } else {
                    bizIcon.setVisibility(View.GONE);
                }
            } else {
                actionType.setVisibility(View.GONE);
                bizIcon.setVisibility(View.GONE);
            }
        }

        findViewById(R.id.go_browse_small).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CtripActionLogUtil.logCode("c_browse_history_panel_enter_click");
                jumpToBrowseHistory();
            }
        });
    }

    private void showLargeLayout() {
        // The large card is used for non-search entries whose bizType is not a small-layout type.
        findViewById(R.id.browse_large).setVisibility(View.VISIBLE);
        findViewById(R.id.browse_large).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jumpToUrl();
            }
        });
        TextView title = (TextView) findViewById(R.id.title_tv);
        TextView price = (TextView) findViewById(R.id.price_tv);
        RoundAngleImageView image = (RoundAngleImageView) findViewById(R.id.browse_img);
        title.setText(browseModel.title);
        // The span offsets assume the formatted text is one leading character, then priceLabel,
        // then a trailing character. With priceLabel "1280" (length 4), [0,1) gets text_12_fc6f00,
        // [1,5) gets text_18_fc6f00 and [5,6) gets text_12_fc6f00_600.
        if (browseModel.bizType != 15 && !TextUtils.isEmpty(browseModel.priceLabel)) {
            SpannableStringBuilder priceBuilder = new SpannableStringBuilder(getString(R.string.cts_price_txt, browseModel.priceLabel));
            priceBuilder.setSpan(new TextAppearanceSpan(this, R.style.text_12_fc6f00),0,1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            priceBuilder.setSpan(new TextAppearanceSpan(this, R.style.text_18_fc6f00),1,browseModel.priceLabel.length() + 1,Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            priceBuilder.setSpan(new TextAppearanceSpan(this, R.style.text_12_fc6f00_600),browseModel.priceLabel.length() + 1,browseModel.priceLabel.length() + 2,Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            price.setText(priceBuilder);
        } else if (browseModel.bizType == 15){
            price.setText("目的地攻略");
        } else {
            // An empty string clears any text the layout may have set, so no stale price shows.
            price.setText("");
        }
        // The image loads for every biz type, including 15.
        ScheduleUtilV2.displayImage(browseModel.imageUrl, image);
        findViewById(R.id.go_browse_large).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CtripActionLogUtil.logCode("c_browse_history_panel_enter_click");
                jumpToBrowseHistory();
            }
        });
    }

    /**
     * Passes the entry's link to ScheduleWrapperApi, then closes the popup whatever that call
     * returns.
     */
    private void jumpToUrl() {
        ScheduleWrapperApi.isJumpByUrl(browseModel.jumpUrl);
        finish();
    }

    /**
     * Opens the history list with this activity as context, then closes the popup.
     */
    private void jumpToBrowseHistory() {
        ScheduleAppUtil.jump2BrowseHistory(this);
        finish();
    }

    /**
     * Returns 0 for any type not listed (for example 8, 10 or 15), and callers treat 0 as "no
     * icon". The hotel group 1, 2, 13, 14 and 17 is the same group that gets a date-range subtitle
     * in getSubtitle.
     */
    private int getBizIconRes(int biz) {
        int res = 0;
        switch (biz) {
            case 1:
            case 2:
            case 13:
            case 14:
            case 17:
                res = R.raw.cts_history_hotel;
                break;
            case 3:
            case 4:
                res = R.raw.cts_history_airplane;
                break;
            case 5:
            case 16:
                res = R.raw.cts_history_team;
                break;
            case 6:
                res = R.raw.cts_history_train;
                break;
            case 7:
                res = R.raw.cts_history_ticket;
                break;
            case 9:
                res = R.raw.cts_history_bus;
                break;
            case 11:
                res = R.raw.cts_history_ship;
                break;
            case 12:
                res = R.raw.cts_history_visa;
                break;
            default:
                break;
        }
        return res;
    }

    private String getSubtitle(BrowseHistoryInformationModel browseInfo) {
        if (browseInfo == null)
            return "";
        String subtitle;
        // Starts from the departure city and falls back to the arrival city when the departure
        // city is empty; only some of the cases below keep this value.
        subtitle = TextUtils.isEmpty(browseInfo.departureCityName) ? browseInfo.arrivalCityName : browseInfo.departureCityName;
        // Types 1, 2, 13, 14 and 17 become a "start至end" date range, 5, 11 and 12 append "出发", 7
        // keeps the city, 16 takes the last "keywords" value, and all others become empty. For
        // example, departure "" with arrival "上海" and type 5 gives "上海出发".
        switch (browseInfo.bizType) {
            case 1:
            case 2:
            case 13:
            case 14:
            case 17:
                subtitle = ScheduleDateUtil.formateDateByType(browseInfo.startTime, 7) + "至" + ScheduleDateUtil.formateDateByType(browseInfo.endTime, 7);
                break;
            case 5:
            case 11:
            case 12:
                subtitle = subtitle + "出发";
                break;
            case 7:
                break;
            case 16:
                subtitle = "";
                for (KeyValueInformationModel item : browseInfo.extensionsList) {
                    subtitle = "keywords".equals(item.key) ? item.value : subtitle;
                }
                break;
            default:
                subtitle = "";
        }
        return subtitle;
    }

}
