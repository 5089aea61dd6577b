/*
 * Card view for the user's featured travel route. It inflates its layout and wires tap handlers
 * that open route pages, then fills itself from the route returned by
 * CtsMyPathMgr.INSTANCE.getShowMyPath() each time setMyPathData runs. It hides itself when the
 * user is not logged in or no route is returned. The more button opens a share/delete menu; delete
 * asks for confirmation, sends an update request and, on success, notifies the listener given to
 * setCallBack. Click handlers read the shared plan field, so taps on the card do nothing with a
 * route until setMyPathData has stored one.
 */
package ctrip.android.schedule.module.dailypath;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ctrip.android.basecupui.dialog.IBaseDialogInterface;
import ctrip.android.schedule.R;
import ctrip.android.schedule.business.generatesoa.UpdateTravelPlanInfoResponse;
import ctrip.android.schedule.business.generatesoa.model.TravelPlanInfoModel;
import ctrip.android.schedule.business.soa.ApiError;
import ctrip.android.schedule.business.soa.ResponseCallback2;
import ctrip.android.schedule.common.CtsAppMgr;
import ctrip.android.schedule.common.CtsBusMgr;
import ctrip.android.schedule.module.dailypath.popwindow.CtsMyPathOperationType;
import ctrip.android.schedule.module.dailypath.popwindow.OnPathDeletedListener;
import ctrip.android.schedule.module.dailypath.popwindow.PopItem;
import ctrip.android.schedule.module.dailypath.popwindow.PopItemAction;
import ctrip.android.schedule.module.dailypath.popwindow.PopMenuHelper;
import ctrip.android.schedule.util.CtsActionLogUtil;
import ctrip.android.schedule.util.CtsDateUtil;
import ctrip.android.schedule.util.CtsDeviceUtil;
import ctrip.android.schedule.util.CtsDialogUtil;
import ctrip.android.schedule.util.CtsImageLoader;
import ctrip.android.schedule.util.CtsStatusSysMgr;
import ctrip.android.schedule.util.CtsStringUtil;
import ctrip.android.schedule.util.CtsToast;
import ctrip.android.schedule.util.CtsViewUtil;
import ctrip.android.schedule.widget.roundimageview.CtsRoundedImageView;
import ctrip.business.share.CTShare;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * 我的路线 view
 */
public class CtsMyPathViewV2 extends RelativeLayout{
    /**
     * Tapping this area opens the my-route page whether or not a plan is loaded.
     */
    View openPathArea;

    /**
     * 未创建路线标题
     */
    TextView headerText;
    CtsRoundedImageView coverImage;
    TextView titleText;
    TextView createButton;
    /**
     * Both constructors run initView, so the children exist whether the view is built in code or
     * from XML.
     */
    public CtsMyPathViewV2(Context context) {
        super(context);
        initView(context);
    }

    public CtsMyPathViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context){
        // Inflating with this view as root attaches the layout's children directly here, which the
        // findViewById calls below rely on.
        LayoutInflater.from(context).inflate(R.layout.cts_v2_my_path_view, this);
        headerText = (TextView) findViewById(R.id.cts_my_path_header);
        openPathArea = findViewById(R.id.cts_my_path_open_area);
        openPathArea.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                CtsBusMgr.gotoMyPathPage(view.getContext());
            }
        });
        coverImage = (CtsRoundedImageView) findViewById(R.id.cts_my_path_cover);
        titleText = (TextView) findViewById(R.id.cts_my_path_title);
        createButton = (TextView) findViewById(R.id.cts_my_path_create);

        // Logs a click event and then opens the create-route page; it does not depend on a loaded
        // plan.
        createButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                /**************行为记录*******************/
                Map<String, Object> tags = new HashMap<>();
                tags.put("AC", "list_new_plan_create");
                tags.put("PC", "schedule");
                tags.put("AT", "click");
                tags.put("BH", "entry");
                tags.put("IT", "object");
                tags.put("OT", "schedule");
                CtsActionLogUtil.logCodeV2(tags);

                CtsBusMgr.gotoCreatePathPage(getContext());
            }
        });

        summaryText = (TextView) findViewById(R.id.cts_my_path_summary);
        dateText = (TextView) findViewById(R.id.cts_my_path_date);
        moreButton = (ImageView) findViewById(R.id.cts_pt_schedule_trip_more);

        // A tap on the whole card is ignored until setMyPathData has stored a plan; after that it
        // logs the plan id as the OID string and opens the daily path page for that id, passing 0.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                if(plan != null){

                    /**************行为记录*******************/
                    Map<String, Object> tags = new HashMap<>();
                    tags.put("AC", "my_plan_out");
                    tags.put("PC", "schedule");
                    tags.put("AT", "click");
                    tags.put("BH", "entry");
                    tags.put("IT", "object");
                    if(plan != null){
                        tags.put("OID", String.valueOf(plan.travelPlanId));
                    }
                    tags.put("OT", "schedule");
                    CtsActionLogUtil.logCodeV2(tags);

                    CtsBusMgr.gotoDailyPathPage(getContext(), plan.travelPlanId, 0);
                }
            }
        });
    }

    TextView summaryText;
    TextView dateText;
    ImageView moreButton;

    /**
     * Route last read by setMyPathData; may be null, and it is read later by the click handlers
     * and menu actions.
     */
    TravelPlanInfoModel plan;

    /**
     * Called only after a delete request succeeds; when null, a delete still goes through but
     * nothing is notified.
     */
    OnPathDeletedListener callBack ;


    public void setCallBack(OnPathDeletedListener callBack) {
        this.callBack = callBack;
    }

    /**
     * One helper per view, reused each time the more menu is shown.
     */
    PopMenuHelper popMenuHelper = new PopMenuHelper();

    boolean isMyPathShown = false;
    /**
     * Reads the route from the manager again on every call, so calling this again refreshes the
     * card.
     */
    public void setMyPathData(boolean myPathShown){
        isMyPathShown = myPathShown;
        plan = CtsMyPathMgr.INSTANCE.getShowMyPath();

        if (CtsStatusSysMgr.isLogin() && plan != null) {

            /**************行为记录*******************/
            Map<String, Object> tags = new HashMap<>();
            tags.put("AC", "my_plan_out");
            tags.put("PC", "schedule");
            tags.put("AT", "exposure");
            tags.put("IT", "object");
            if(plan != null){
                tags.put("OID", plan.travelPlanId);
            }
            tags.put("OT", "schedule");
            CtsActionLogUtil.logCodeV2(tags);

            setVisibility(VISIBLE);

            //标题
            CtsViewUtil.setGoneIfTextNone(titleText, plan.title);
            // With dayCount 3 and poiCount 5 this builds "共3天 5个游玩点"; a poiCount of 0 or less
            // gives "暂无游玩点" and ignores dayCount.
            StringBuffer sb = new StringBuffer();
            if (plan.poiCount > 0) {
                sb.append("共");
                sb.append(plan.dayCount);
                sb.append("天");

                sb.append(" ");

                sb.append(plan.poiCount);
                sb.append("个游玩点");
            } else {
                sb.append("暂无游玩点");
            }

            CtsViewUtil.setGoneIfTextNone(summaryText, sb.toString());
            RelativeLayout.LayoutParams params = (LayoutParams) coverImage.getLayoutParams();
            // Sets the cover height to half the device width, e.g. 1080 wide gives 540; the width
            // comes from the layout.
            params.height = CtsDeviceUtil.getDeviceWidth() / 2;
            coverImage.setLayoutParams(params);

            CtsImageLoader.loadBitmap(plan.image, coverImage);

            if (CtsStringUtil.isNoEmpty(plan.startDate)) {
                // The end date is the start date plus dayCount - 1 days, because the start day
                // counts as day one; dayCount 3 starting on day D shows "D-D+2", dayCount 1 shows
                // the same date twice, and 0 or less shows only the start date.
                Calendar c = CtsDateUtil.getCalendarByDateTimeStr(plan.startDate);
                StringBuffer dateStr = new StringBuffer();
                dateStr.append(CtsDateUtil.getDateByCalenderFormat(c, "yyyy.MM.dd"));
                if (plan.dayCount > 0) {
                    // add changes the calendar in place, which is safe here because the start date
                    // has already been appended.
                    c.add(Calendar.DAY_OF_MONTH, plan.dayCount - 1);
                    dateStr.append("-");
                    dateStr.append(CtsDateUtil.getDateByCalenderFormat(c, "yyyy.MM.dd"));
                }

                dateText.setText(dateStr.toString());
            } else {
                dateText.setText("无出发日期");
            }

            // The menu listener is bound only on this path, where plan is non-null, so the menu
            // actions can read plan.
            bindMoreClick();
        } else {
            setVisibility(GONE);
        }

    }

    private void bindMoreClick(){
        moreButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                showMoreMenu();
            }
        });
    }

    /**
     * 显示更多操作菜单：分享、删除路线
     */
    private void showMoreMenu() {
        // Builds the menu with share first and delete second, then shows it anchored to the more
        // button.
        ArrayList<PopItem> items = new ArrayList<>();


        PopItem share = new PopItem();
        share.type = CtsMyPathOperationType.CTS_SHARE;
        share.label = "分享行程";
        share.action = new PopItemAction() {
            @Override
            public void execute() {
                /**************行为记录*******************/
                Map<String, Object> tags = new HashMap<>();
                tags.put("AC", "my_plan_set_share");
                tags.put("PC", "schedule");
                tags.put("AT", "click");
                tags.put("BH", "entry");
                tags.put("IT", "object");
                tags.put("OID", plan.travelPlanId);
                tags.put("OT", "schedule");
                CtsActionLogUtil.logCodeV2(tags);

                // Shares from the current activity using share info built from the plan's id,
                // title and image.
                CtsMyPathMgr.INSTANCE.share(CtsAppMgr.getCurrentActivity(), CtsMyPathMgr.INSTANCE.getShareInfoModel(plan.travelPlanId,plan.title,plan.image));
            }
        };
        items.add(share);

        PopItem itemDelete = new PopItem();
        itemDelete.type = CtsMyPathOperationType.CTS_DELTE;
        itemDelete.label = "删除路线";
        itemDelete.action = new PopItemAction() {
            @Override
            public void execute() {
                /**************行为记录*******************/
                Map<String, Object> tags = new HashMap<>();
                tags.put("AC", "my_plan_set_delete");
                tags.put("PC", "schedule");
                tags.put("AT", "click");
                tags.put("BH", "del");
                tags.put("IT", "object");
                if(plan != null){
                    tags.put("OID", String.valueOf(plan.travelPlanId));
                }
                tags.put("OT", "schedule");
                CtsActionLogUtil.logCodeV2(tags);

                // Only logs here; no request is sent until the user confirms in the dialog.
                confirmDeletePath();
            }
        };
        items.add(itemDelete);
        popMenuHelper.show(moreButton, items);
    }

    private void confirmDeletePath(){
        // Only the confirm button gets a listener; cancel passes null and simply closes.
        CtsDialogUtil.showUIDialog("确定要删除整条路线？", null, "删除", "取消", new IBaseDialogInterface.IbuttonOnClickListener() {
            @Override
            public void onClick() {
                // Sends operation code 4 with the current plan. The view does not hide or clear
                // itself on success, so any refresh is left to the listener. On error, a toast is
                // shown and the plan is kept.
                CtsMyPathMgr.INSTANCE.sendUpdateTravelPlan(4, plan, new ResponseCallback2<UpdateTravelPlanInfoResponse>() {
                    @Override
                    public void onSuccess(UpdateTravelPlanInfoResponse response) {
                        if(callBack != null){
                            callBack.onPathDeleted();
                        }
                    }

                    @Override
                    public void onError(ApiError apiError) {
                        CtsToast.showToast("删除失败");
                    }
                });
            }
        }, null);
    }
}
