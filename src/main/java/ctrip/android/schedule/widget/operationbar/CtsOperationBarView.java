/*
 * Shows an order's status line (icon, colored name, right arrow) and a row of action buttons built
 * from a RecommendItemBean, and routes their clicks. configStatus hides the whole order block when
 * there is neither a status name nor an item. Otherwise it sets up the status line through
 * setupStatusView and rebuilds the buttons. Both kinds of click clear the smart reminder reason
 * and the conflict token stored under recommend.time. A status click opens an order detail through
 * handleOrderJump or a URL, and a button click runs the item's action or jump URL. A button click
 * also raises isClickHiddenRedPoint, which postDelayed clears again after 1000 ms.
 */
package ctrip.android.schedule.widget.operationbar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import ctrip.android.schedule.R;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ctrip.android.bus.Bus;
import ctrip.android.schedule.business.viewmodel.RecommendItemBean;
import ctrip.android.schedule.business.viewmodel.OperationItem;
import ctrip.android.schedule.common.CtsAppMgr;
import ctrip.android.schedule.module.mainlist.CtsBizHelper;
import ctrip.android.schedule.module.operationbar.CtsOperationLogMgr;
import ctrip.android.schedule.module.remind.ConflictReminderHelper;
import ctrip.android.schedule.module.remind.RemindReasonStore;
import ctrip.android.schedule.module.test.CtsTestDebugMgr;
import ctrip.android.schedule.util.CtsActionLogUtil;
import ctrip.android.schedule.util.CtsStatusSysMgr;
import ctrip.business.util.DeviceInfoUtil;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Shows an order status line and a row of action buttons for one RecommendItemBean. The model is
 * captured by the click listeners, so a later call to configStatus replaces them.
 */
public class CtsOperationBarView extends LinearLayout {
    /**
     * Status codes read by setupStatusView; any other value updates the text but leaves the icon,
     * color and arrow from the previous bind.
     */
    public static final int FINISH = 0, WARNING = 1, MIDDLE = 2;
    private final View orderInfoView;
    private final View statusView;
    private final ImageView statusPicView;
    private final TextView statusNameView;
    private final LinearLayout orderOperationView;
    /**
     * Computed once when the class loads. It gives the arrow drawables explicit bounds, because
     * setCompoundDrawables draws with whatever bounds a drawable already has.
     */
    public static final int _13dp = DeviceInfoUtil.getPixelFromDip(13.0F);
    private boolean hasNewsPending = false; // 有新消息
    /**
     * Public so other code can tell that a red dot was just hidden by a click; stays true for
     * about 1000 ms after each button click.
     */
    public boolean isClickHiddenRedPoint = false;

    public CtsOperationBarView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // With a null root, the inflated root's own layout attributes are not applied. addView
        // below attaches it with default LinearLayout params instead.
        View view = LayoutInflater.from(context).inflate(
                R.layout.cts_operation_bar_view, null);

        orderInfoView = view.findViewById(R.id.order_info_view);
        statusView = view.findViewById(R.id.ctsOrderOperationStatusView);
        statusPicView = (ImageView) view
                .findViewById(R.id.ctsOrderOperationStatusPicIv);
        statusNameView = (TextView) view
                .findViewById(R.id.ctsOrderOperationStatusNameTv);
        orderOperationView = (LinearLayout) view
                .findViewById(R.id.ctsOrderOperationView);
        addView(view);
    }

    /**
     * recommend and recommend.items must be non-null. Each call that shows the block discards the
     * old buttons and listeners and captures this recommend in the new ones.
     */
    public void configStatus(int status, String statusName, final RecommendItemBean recommend) {
        ArrayList<OperationItem> items = recommend.items;
        // 当没有状态，并且按钮个数为0时隐藏
        if (TextUtils.isEmpty(statusName) && items.size() == 0) {
            orderInfoView.setVisibility(View.GONE);

        } else {
            orderInfoView.setVisibility(View.VISIBLE);

            setupStatusView(statusName, status, recommend);

            // Cleared before adding, so repeated binds replace the buttons instead of stacking
            // more of them.
            orderOperationView.removeAllViews();

            // Items are added from last to first, so items [A, B, C] become children C, B, A of
            // the row.
            for (int j = items.size() - 1; j >= 0; j--) {
                final OperationItem operationItem = items.get(j);
                CtsOperationBarButton button = new CtsOperationBarButton(getContext());
                // Looked up once here so the click listener can hide this button's own dot.
                final ImageView redPointView = (ImageView) button.findViewById(R.id.ctsOperationRedPointIv);
                button.configButton(operationItem);
                orderOperationView.addView(button);
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The same trip time is passed as a String to the reason store and as the
                        // raw value to the conflict helper, before logging and navigation.
                        RemindReasonStore.removeSmartReason(String.valueOf(recommend.time));
                        ConflictReminderHelper.clearConflictTokenByTrip(recommend.time);
                        CtsActionLogUtil.logCode(operationItem.logCode);
                        setOperationRedPointVisibility(redPointView);
                        if (redPointView.getVisibility() == View.VISIBLE) {
                            redPointView.setVisibility(View.INVISIBLE);
                        }
                        // Items without an action fall back to their jumpUrl. The boolean returned
                        // by isJumpByUrl is ignored.
                        if (operationItem.action == null) {
                            CtsStatusSysMgr.isJumpByUrl(operationItem.jumpUrl);
                        } else {
                            operationItem.action.perform();
                        }
                    }
                });
            }
        }
    }

    /**
     * An empty name hides only the status line, while the buttons bound by configStatus stay
     * visible. A new click listener is installed on every bind.
     */
    private void setupStatusView(final String statusName, int status, final RecommendItemBean recommend) {
        if (TextUtils.isEmpty(statusName)) {
            statusView.setVisibility(View.GONE);
        } else {
            statusView.setVisibility(View.VISIBLE);
            statusNameView.setText(statusName);
            switch (status) {
                case FINISH:
                    statusPicView.setImageResource(R.drawable.cts_order_statue_normal);
                    statusNameView.setTextColor(Color.parseColor("#666666"));
                    // A 13dp square arrow goes to the right of the name. FINISH and MIDDLE share
                    // this arrow and text color and differ only in the icon.
                    Drawable drawableNormal = getContext().getResources().getDrawable(R.drawable.cts_arrow_right_two);
                    drawableNormal.setBounds(0, 0, _13dp, _13dp);
                    statusNameView.setCompoundDrawables(null, null, drawableNormal, null);
                    break;
                case WARNING:
                    statusPicView.setImageResource(R.drawable.cts_order_statue_warning);
                    statusNameView.setTextColor(Color.parseColor("#ED494B"));
                    Drawable drawableWarning = getContext().getResources().getDrawable(R.drawable.cts_red_arrow_right);
                    drawableWarning.setBounds(0, 0, _13dp, _13dp);
                    statusNameView.setCompoundDrawables(null, null, drawableWarning, null);
                    break;
                case MIDDLE:
                    statusPicView.setImageResource(R.drawable.cts_order_statuee_waiting);
                    statusNameView.setTextColor(Color.parseColor("#666666"));
                    Drawable drawableMiddle = getContext().getResources().getDrawable(R.drawable.cts_arrow_right_two);
                    drawableMiddle.setBounds(0, 0, _13dp, _13dp);
                    statusNameView.setCompoundDrawables(null, null, drawableMiddle, null);
                    break;
                default:
                    break;
            }
            statusView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A type of -1 treats recommend.name as the jump URL. Any other type goes to
                    // handleOrderJump, which does nothing for types outside 1 to 5.
                    if (recommend.type != -1) {
                        handleOrderJump(recommend.type, recommend.id);
                    } else {
                        CtsStatusSysMgr.isJumpByUrl(recommend.name);
                    }
                    // Logged after navigation starts, with the list count and this item's
                    // position.
                    CtsOperationLogMgr.INSTANCE.logOrderDetailClick(recommend.count, recommend.position);
                    RemindReasonStore.removeSmartReason(String.valueOf(recommend.time));
                    ConflictReminderHelper.clearConflictTokenByTrip(recommend.time);
                }
            });
        }
    }

    /**
     * 处理订单状态跳转
     */
    private void handleOrderJump(int orderType, long orderId) {
        // Types 1 and 2 go to openFlightOrderDetail, 3 to the hotel detail, and 4 and 5 to
        // openFlightOrderDetailGlobal. All of them use the app's current activity as the context.
        switch (orderType) {
            case 1:
            case 2:
                openFlightOrderDetail(orderType, orderId);
                break;

            case 3:
                CtsBizHelper.gotoHotelOrderDetail(CtsAppMgr.getApp().getCurrentActivity(), orderId);
                break;
            case 4:
            case 5:
                openFlightOrderDetailGlobal(orderType, orderId);
                break;
            default:
                break;
        }
    }

    /**
     * 调用Bus打开机票订单详情
     */
    private void openFlightOrderDetail(int type, long orderId) {
        // The payload always carries p1 = orderId and p2 = "". Any exception while building it
        // goes to testForceCrash, and the call still proceeds.
        JSONObject data = new JSONObject();
        try {
            data.put("p1", orderId);
            data.put("p2", "");
        } catch (Exception e) {
            CtsTestDebugMgr.testForceCrash(e);
        }
        // Type 1 and type 2 pick different bus routes. Other types build the payload but send
        // nothing.
        switch (type) {
            case 1:
                Bus.callData(CtsAppMgr.getApp().getCurrentActivity(),
                        "flight/ORDERDETAIL_FROM_SCHE", data);
                break;

            case 2:
                Bus.callData(CtsAppMgr.getApp().getCurrentActivity(),
                        "flight/ORDERDETAIL_GLOBAL_FROM_SCHE",
                        data);
                break;

            default:
                break;
        }
    }

    /**
     * 调用Bus打开机票订单详情
     */
    private void openFlightOrderDetailGlobal(int type, long orderId) {
        JSONObject data = new JSONObject();
        try {
            data.put("p1", orderId);
            data.put("p2", "");
        } catch (Exception e) {
            CtsTestDebugMgr.testForceCrash(e);
        }
        // Type 4 uses the same route as type 1, and type 5 the same as type 2, so the two helpers
        // differ only in the type numbers they accept.
        switch (type) {
            case 4:
                Bus.callData(CtsAppMgr.getApp().getCurrentActivity(),
                        "flight/ORDERDETAIL_FROM_SCHE", data);
                break;

            case 5:
                Bus.callData(CtsAppMgr.getApp().getCurrentActivity(),
                        "flight/ORDERDETAIL_GLOBAL_FROM_SCHE", data);
                break;

            default:
                break;
        }
    }

    /**
     * 隐藏当前的操作栏小红点
     */
    private void setOperationRedPointVisibility(ImageView redPointView) {
        // Hides the tapped dot and raises the flag. The news-click code is logged at most once per
        // pending flag, because the flag is cleared right after logging.
        redPointView.setVisibility(View.INVISIBLE);
        isClickHiddenRedPoint = true;

        if (hasNewsPending) {
            CtsActionLogUtil.logCode("c_hotel_housekeeper_news_click");
            hasNewsPending = false;
        }
        // 1秒后恢复标记
        postDelayed(new Runnable() {
            @Override
            public void run() {
                isClickHiddenRedPoint = false;
            }
        }, 1000);
    }
}
