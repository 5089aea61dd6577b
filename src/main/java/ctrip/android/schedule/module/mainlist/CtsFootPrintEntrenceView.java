/*
 * Footprint entry card that shows trip count, country count and ranking percentage taken from the
 * data center's footprint response, and opens the response's jump URL on tap. It is filled only
 * when setData is called. It hides when the A/B helper reports isNewNoTrip, when the data is null,
 * or when the trip count is 0.
 */
package ctrip.android.schedule.module.mainlist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ctrip.android.schedule.R;
import ctrip.android.schedule.business.generatesoa.GetLifeJourneyInfoResponse;
import ctrip.android.schedule.common.CtsBusMgr;
import ctrip.android.schedule.common.CtsDataCenterMgr;
import ctrip.android.schedule.module.test.CtsTestDebugMgr;
import ctrip.android.schedule.util.CtsABTestUtil;
import ctrip.android.schedule.util.CtsActionLogUtil;
import ctrip.android.schedule.util.CtsDeviceUtil;
import ctrip.android.schedule.util.CtsViewUtil;

import java.util.HashMap;
import java.util.Map;

public class CtsFootPrintEntrenceView extends RelativeLayout {

    TextView tripCountView;
    TextView countryCountView;
    TextView rankingView;
    ImageView coverImageView;

    public CtsFootPrintEntrenceView(Context context) {
        super(context);
        initView(context, null, 0);
    }

    public CtsFootPrintEntrenceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    public CtsFootPrintEntrenceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.cts_foot_print_entrance_num, this);
        tripCountView = (TextView) findViewById(R.id.cts_eticket_foot_count);
        countryCountView = (TextView) findViewById(R.id.cts_tv_country_num);
        rankingView = (TextView) findViewById(R.id.cts_tv_user_ranking);
        coverImageView = (ImageView) findViewById(R.id.cts_foot_print_img);
        // The cast expects the cover image's parent in the layout to be a FrameLayout. The image
        // width is set to a third of the device width, for example 360 on a 1080-wide screen.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)coverImageView.getLayoutParams();
        layoutParams.width = CtsDeviceUtil.getDeviceWidth() / 3;
        coverImageView.setLayoutParams(layoutParams);
    }

    public void setData() {
        final GetLifeJourneyInfoResponse footPrintData = CtsDataCenterMgr.INSTANCE.getFootPrintData();
        // Any one of the three conditions hides the card; a response with tripCount 0 hides it
        // just as a missing response does.
        if (CtsABTestUtil.isNewNoTrip() || footPrintData == null || footPrintData.tripCount== 0){
            setVisibility(View.GONE);
        }else {
            setVisibility(View.VISIBLE);
            Map<String, Object> map = new HashMap<>();
            map.put("AC", "c_footprint_click");
            map.put("PC", "schedule");
            map.put("AT", "exposure");
            map.put("BH", "entry");
            map.put("IT", "object");
            // Exposure is logged on each setData call that shows the card.
            CtsActionLogUtil.logCodeV2(map);

            try {
                // The listener is replaced on each setData call and captures the response that was
                // current at that call.
                setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("AC", "c_footprint_click");
                        map.put("PC", "schedule");
                        map.put("AT", "click");
                        map.put("BH", "entry");
                        map.put("IT", "object");
                        CtsActionLogUtil.logCodeV2(map);
                        CtsBusMgr.go2UrlPage(footPrintData.jumpUrl);
                    }
                });


                tripCountView.setText(String.valueOf(footPrintData.tripCount));

                String rankingStr;
                // rankingPercent is a fraction, and its percentage is truncated to a whole
                // number. For example 0.85 gives "85.0", which becomes "85".
                if (footPrintData.rankingPercent > 0) {
                    rankingStr = String.valueOf((int) (footPrintData.rankingPercent * 100));
                } else {
                    rankingStr = "0";
                }

                // Country count is converted to text as is, so a count of 0 is passed as "0".
                CtsViewUtil.setGoneIfTextNone(countryCountView,String.valueOf(footPrintData.countryCount));
                CtsViewUtil.setGoneIfTextNone(rankingView,rankingStr+"%");
            } catch (Exception e) {
                // Visibility was already set to VISIBLE before the try, so a failure here leaves
                // the card shown with only the fields filled before it.
                CtsTestDebugMgr.testForceCrash(e);
            }
        }
    }
}
