/*
 * Renders the operation bar of a schedule card. The bar has a left area that shows a status line,
 * a tip text or a link, and a right row of buttons that overflows into a "more" button.
 * configStatus hides the bar when the status carries nothing. Otherwise it draws the left area at
 * once and posts the button layout until widths are known. renderButtons spends the width beside
 * the left area on buttons in order and moves the rest into moreItems for the more button's
 * listener. Clicks log, notify RemindMgr and ConflictReminderMgr, then run the item's handler or
 * open an order page.
 */
package ctrip.android.schedule.widget.operationbar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ctrip.android.bus.Bus;
import ctrip.android.schedule.R;
import ctrip.android.schedule.business.generatesoa.model.ScheduleCardInformationModel;
import ctrip.android.schedule.common.CtsAppMgr;
import ctrip.android.schedule.module.mainlist.CtsBizHelper;
import ctrip.android.schedule.module.remind.ConflictReminderMgr;
import ctrip.android.schedule.module.remind.RemindMgr;
import ctrip.android.schedule.test.CtsTestDebugMgr;
import ctrip.android.schedule.util.CtsActionLogUtil;
import ctrip.android.schedule.util.CtsLog;
import ctrip.android.schedule.util.CtsStatusSysMgr;
import ctrip.android.schedule.util.CtsStringUtil;
import ctrip.business.util.DeviceInfoUtil;

import java.util.ArrayList;

import org.json.JSONObject;

public class CtsOperationView extends LinearLayout {
    private View orderInfoView;
    private View lineView;
    private final View arrowView;
    private View leftFL;
    private ImageView statusIcon;
    private TextView statusText;
    private final TextView tipText;
    private LinearLayout linkLayout;
    private TextView linkText;
    private LinearLayout buttonContainer;
    /**
     * Pixel sizes converted once, when the class is initialised, through DeviceInfoUtil.
     */
    public static final int _13dp = DeviceInfoUtil.getPixelFromDip(13);
    public static final int _5dp = DeviceInfoUtil.getPixelFromDip(5);
    /**
     * Card from the last configStatus call. Click listeners read this field when clicked, not when
     * created, so they log against the latest card.
     */
    ScheduleCardInformationModel cardModel;
    /**
     * Width of the button after the current one; it stops changing once the more button has been
     * added.
     */
    int nextBtnWidth;
    /**
     * Pixels still free for buttons. The posted runnable in configStatus sets it, and
     * renderButtons only decreases it.
     */
    int remainWidth = 0;
    /**
     * Items that did not fit. The same list is handed to the more listener and is cleared on the
     * next render.
     */
    private final ArrayList<OperationButtonItem> moreItems = new ArrayList<>();
    boolean moreShown = false;
    MoreClickListener moreListener = new MoreClickListener();
    private boolean housekeeperNewsShown = false;

    /**
     * True for one second after a button click hid its red point.
     */
    public boolean isClickHiddenRedPoint = false;

    public CtsOperationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated with a null root, so the root's layout_ attributes from XML are dropped, and
        // addView gives it default LinearLayout params.
        View view = LayoutInflater.from(context).inflate(R.layout.cts_operation_num, null);
        orderInfoView = view.findViewById(R.id.cts_num_id_480a0143);
        lineView = view.findViewById(R.id.cts_num_id_480a0144);
        leftFL = view.findViewById(R.id.cts_num_id_480a0145);
        arrowView = view.findViewById(R.id.cts_num_id_480a0146);
        statusIcon = view.findViewById(R.id.cts_num_id_480a0147);
        statusText = view.findViewById(R.id.cts_num_id_480a0148);
        tipText = view.findViewById(R.id.cts_num_id_480a0149);
        linkLayout = view.findViewById(R.id.cts_num_id_480a014a);
        linkText = view.findViewById(R.id.cts_num_id_480a014b);
        buttonContainer = view.findViewById(R.id.cts_num_id_480a014c);
        addView(view);
    }

    public void setLineVisible(boolean visible) {
        // INVISIBLE keeps the divider's space, so toggling it does not shift the content.
        lineView.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    public void configStatus(final OperationStatusItem status, ScheduleCardInformationModel cardModel) {
        this.cardModel = cardModel;
        // status.buttons must be non-null. A bar with no status text, no buttons, no tip and no
        // link is hidden entirely.
        if (TextUtils.isEmpty(status.statusText) && status.buttons.isEmpty() && TextUtils.isEmpty(status.tipText) && status.linkInfo == null) {
            orderInfoView.setVisibility(GONE);
        } else {
            orderInfoView.setVisibility(VISIBLE);
            renderStatus(status);
            // Widths are zero until layout has run, so measuring is posted to read them later.
            // remainWidth must be set here before renderButtons, which only subtracts from it.
            // Example: a 1000 px bar with a 300 px left area leaves 700 px.
            orderInfoView.post(new Runnable() {
                @Override
                public void run() {
                    int viewWidth = orderInfoView.getWidth();
                    int leftWidth = leftFL.getWidth();
                    remainWidth = viewWidth - leftWidth;
                    CtsLog.e(CtsOperationView.class.getSimpleName(), "order_info_view.getWidth--》" + viewWidth + "  ctsOrderOperationLeftFL.getWidth--》" + leftWidth + "  remainWidth-->" + remainWidth);
                    renderButtons(status);
                }
            });
        }
    }

    private void renderButtons(final OperationStatusItem status) {
        ArrayList<OperationButtonItem> items = status.buttons;
        // Clears any earlier render, so calling configStatus again rebuilds the row from scratch.
        buttonContainer.removeAllViews();
        moreItems.clear();
        moreShown = false;
        nextBtnWidth = 0;
        final int size = items.size();
        for (int i = 0; i < size; i++) {
            final OperationButtonItem item = items.get(i);
            OperationButtonItem nextItem = null;
            if (i < size - 1) {
                nextItem = items.get(i + 1);
            }
            final CtsOperationButtonView currentBtn = createButton(item, status);
            // A view is built for the next item only so it can be measured, and it is never added.
            // For the last item it is null and measures as 0.
            final CtsOperationButtonView nextBtn = createButton(nextItem, status);
            final int currentBtnwith = measureWidth(currentBtn);
            if (!moreShown) {
                // Once the more button is shown, nextBtnWidth keeps the last value measured before
                // that.
                nextBtnWidth = measureWidth(nextBtn);
            }
            remainWidth -= currentBtnwith;
            CtsLog.e(CtsOperationView.class.getSimpleName(), "currentBtnwith--》" + currentBtnwith + "  nextBtnwith--》" + nextBtnWidth + "  remainWidth-->" + remainWidth);
            // A button stays in the row only if the space after it still exceeds the next button's
            // width. Example with 700 px and three 300 px buttons: the first leaves 400 and is
            // added. The second leaves 100, not above 300, so it goes to more. The third leaves
            // -200 and also goes to more.
            if (remainWidth > nextBtnWidth) {
                // 不需要再显示更多
                buttonContainer.addView(currentBtn);
            } else {
                // 放进更多的菜单里面
                moreItems.add(item);
                // Only the first overflow adds the more button. Because remainWidth only falls and
                // nextBtnWidth is then fixed, every later item overflows too.
                if (!moreShown) {
                    // 更多按钮
                    buttonContainer.addView(createMoreButton(status));
                    moreShown = true;
                }
            }
        }
    }


    private CtsOperationButtonView createButton(final OperationButtonItem item, final OperationStatusItem status) {
        // A missing item gives null, which measureWidth turns into 0.
        if (item == null) {
            return null;
        }
        CtsOperationButtonView button = new CtsOperationButtonView(getContext());
        // The red point is looked up by the icon's id inside the new button, so the click handler
        // can hide it.
        final ImageView redPoint = button.findViewById(R.id.cts_num_id_480a0150);
        button.configButton(item);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logging, reminder notifications and red point hiding all run before the item's
                // own handler.
                CtsOperationLogMgr.INSTANCE.logBtn(cardModel, item);
                RemindMgr.onCardClick(String.valueOf(status.scheduleId));
                ConflictReminderMgr.onCardClick(status.scheduleId);
                CtsActionLogUtil.logCode(item.logCode);
                setOperationRedPointVisibility(redPoint);
                if (redPoint.getVisibility() == VISIBLE) {
                    redPoint.setVisibility(INVISIBLE);
                }
                // With a null clickHandler, the click still logs and hides the red point.
                if (item.clickHandler != null) {
                    item.clickHandler.onClick();
                }
            }
        });

        return button;
    }

    private CtsOperationButtonView createMoreButton(final OperationStatusItem status) {
        final CtsOperationButtonView moreButton = new CtsOperationButtonView(getContext());
        OperationButtonItem moreItem = new OperationButtonItem();
        // Only a title is set, so configButton shows the title and hides the subtitle.
        moreItem.title = "更多";
        moreButton.configButton(moreItem);
        moreButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens if no listener is set or no item overflowed.
                if (moreListener != null && moreItems.size() > 0) {
                    moreListener.onMoreClick(moreButton, moreItems, status, cardModel);
                }
            }
        });
        return moreButton;
    }

    private int measureWidth(View view) {
        if (view == null) {
            return 0;
        }
        // (1 << 30) - 1 is the largest size a MeasureSpec can hold, so AT_MOST with it yields the
        // view's natural width with no practical limit.
        int widthMeasureSpec = MeasureSpec.makeMeasureSpec((1 << 30) - 1, MeasureSpec.AT_MOST);
        int heightMeasureSpec = MeasureSpec.makeMeasureSpec((1 << 30) - 1, MeasureSpec.AT_MOST);
        view.measure(widthMeasureSpec, heightMeasureSpec);
        return view.getMeasuredWidth();
    }

    private void renderStatus(final OperationStatusItem status) {
        // Every optional part is reset first, so a view set up again for another status does not
        // keep old parts or an old click target.
        arrowView.setVisibility(GONE);
        tipText.setVisibility(GONE);
        linkLayout.setVisibility(GONE);
        leftFL.setOnClickListener(null);

        // Only one left part is shown, in this order of priority: status text when showStatus is
        // set, then tip text, then link.
        if (status.showStatus && CtsStringUtil.isNotEmpty(status.statusText)) {
            arrowView.setVisibility(VISIBLE);
            statusText.setText(status.statusText);
            CtsOperationStatusEum eum = CtsOperationStatusEum.getStatusValue(status.statusType);
            // The status icon is always hidden here. The colour and arrow come from the status
            // enum, and unknown statusType values fall back to MIDDLE.
            statusIcon.setVisibility(GONE);
            statusText.setTextColor(Color.parseColor(eum.mColor));
            Drawable drawable = getContext().getResources().getDrawable(eum.mArrowPic);
            // Explicit 13 dp bounds are needed because setCompoundDrawables draws a drawable with
            // its bounds as set, unlike the WithIntrinsicBounds variant.
            drawable.setBounds(0, 0, DeviceInfoUtil.getPixelFromDip(13), DeviceInfoUtil.getPixelFromDip(13));
            statusText.setCompoundDrawables(null, null, drawable, null);
            leftFL.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    CtsOperationLogMgr.INSTANCE.logState(status, cardModel);
                    // An orderType of -1 sends the click to jumpUrl instead of an order page.
                    if (status.orderType != -1) {
                        gotoOrderDetail(status.orderType, status.orderId);
                    } else {
                        CtsStatusSysMgr.isJumpByUrl(status.jumpUrl);
                    }
                    RemindMgr.onCardClick(String.valueOf(status.scheduleId));
                    ConflictReminderMgr.onCardClick(status.scheduleId);
                }
            });
        } else if (CtsStringUtil.isNotEmpty(status.tipText)) {
            tipText.setVisibility(VISIBLE);
            tipText.setText(status.tipText);
        } else if (status.linkInfo != null && CtsStringUtil.isNotEmpty(status.linkInfo.text)) {
            linkLayout.setVisibility(VISIBLE);
            final OperationButtonItem linkItem = status.linkInfo.button;
            if (linkItem != null && CtsStringUtil.isNotEmpty(status.linkInfo.text)) {
                linkText.setText(status.linkInfo.text);
                linkLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RemindMgr.onCardClick(String.valueOf(status.scheduleId));
                        ConflictReminderMgr.onCardClick(status.scheduleId);
                        CtsActionLogUtil.logCode(status.linkInfo.button.logCode);
                        if (linkItem.clickHandler != null) {
                            linkItem.clickHandler.onClick();
                        }
                    }
                });
            }
        }
    }

    private void gotoOrderDetail(int orderType, long orderId) {
        // Types other than 1 to 5 open nothing.
        switch (orderType) {
            case 1:
            case 2:
                openFlightOrder(orderType, orderId);
                break;
            case 3:
                CtsBizHelper.gotoHotelOrderDetail(CtsAppMgr.getApp().getCurrentActivity(), orderId);
                break;
            case 4:
            case 5:
                openGlobalFlightOrder(orderType, orderId);
                break;
        }
    }

    private void openFlightOrder(int orderType, long orderID) {
        JSONObject dataJson = new JSONObject();
        try {
            // p1 carries the order id and p2 an empty string; the bus path is chosen below from
            // orderType.
            dataJson.put("p1", orderID);
            dataJson.put("p2", "");
        } catch (Exception e) {
            CtsTestDebugMgr.testForceCrash(e);
        }
        // Types 1 and 2 open the two flight detail paths, and openGlobalFlightOrder maps 4 and 5
        // onto the same two paths.
        switch (orderType) {
            case 1:
                Bus.callData(CtsAppMgr.getApp().getCurrentActivity(), "flight/ORDERDETAIL_FROM_SCHE", dataJson);
                break;
            case 2:
                Bus.callData(CtsAppMgr.getApp().getCurrentActivity(), "flight/ORDERDETAIL_GLOBAL_FROM_SCHE", dataJson);
                break;
        }
    }

    private void openGlobalFlightOrder(int orderType, long orderID) {
        JSONObject dataJson = new JSONObject();
        try {
            dataJson.put("p1", orderID);
            dataJson.put("p2", "");
        } catch (Exception e) {
            CtsTestDebugMgr.testForceCrash(e);
        }
        switch (orderType) {
            case 4:
                Bus.callData(CtsAppMgr.getApp().getCurrentActivity(), "flight/ORDERDETAIL_FROM_SCHE", dataJson);
                break;
            case 5:
                Bus.callData(CtsAppMgr.getApp().getCurrentActivity(), "flight/ORDERDETAIL_GLOBAL_FROM_SCHE", dataJson);
                break;
        }
    }

    private void setOperationRedPointVisibility(ImageView mineOperationRedIV) {
        mineOperationRedIV.setVisibility(INVISIBLE);
        // 标记已点击隐藏红点，1秒后复位
        isClickHiddenRedPoint = true;
        // The housekeeper click code is logged only while housekeeperNewsShown is set, and
        // clearing the flag stops it from being logged twice.
        if (housekeeperNewsShown) {
            CtsActionLogUtil.logCode("c_hotel_housekeeper_news_click");
            housekeeperNewsShown = false;
        }

        // The flag resets after 1000 ms through postDelayed on this view.
        postDelayed(new Runnable() {
            public void run() {
                isClickHiddenRedPoint = false;
            }
        }, 1000);
    }
}
