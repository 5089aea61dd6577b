/*
 * Lets the user pull the content child up past its end to reveal a footer. Crossing the footer's
 * height starts the discovery activity. The first child must implement Pullable and the second is
 * the footer. Both are bound on the first layout and placed at the negative pullOffset.
 * dispatchTouchEvent changes pullOffset with damping and drives the state. On release,
 * MessageScheduler posts a message to handler every millisecond, and handler steps pullOffset back
 * to 0 and relayouts until it reaches 0. Later moves update pullOffset while the spring runs, and
 * the next ACTION_DOWN stops the spring.
 */
package ctrip.android.schedule.widget.loadmore;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import ctrip.android.schedule.R;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.schedule.module.discovery.ScheduleDiscoveryHasTripActivity;
import ctrip.android.schedule.module.mainlist.CtsDayNightChangeMgr;
import ctrip.android.schedule.util.CtsActionLogUtil;
import ctrip.base.component.CtripBaseApplication;

import java.util.Timer;
import java.util.TimerTask;

public class CtsMorePullToRefreshLayout extends RelativeLayout {

    public static final int INIT = 0; // 初始状态
    public static final int RELEASE_TO_LOAD = 1;  // 释放加载
    public static final int DONE = 2; // 加载完成

    public static final String TAG = "PullToRefreshLayout";
    /**
     * state moves between INIT and RELEASE_TO_LOAD as the pull crosses footerHeight.
     */
    private int state = INIT; // 当前状态

    /**
     * Stays between -getMeasuredHeight() and 0; negative values move both children up.
     */
    private float pullOffset = 0; // 当前pull偏移量
    /**
     * Keeps this default only until the first layout measures the footer.
     */
    private float footerHeight = 200; // footer高度
    public float MOVE_SPEED = 8;
    private boolean initialized = false; // 首次加载

    private float downY;
    private float lastY;
    private float damping = 2;

    private MessageScheduler scheduler;
    private View pullableView;

    private TextView titleText;
    private TextView subtitleText;
    private View footerView;
    private Context context;
    private int touchState;
    private boolean canLoadMore = true;

    /**
     * A no-argument Handler binds to the looper of the thread that builds the view, so timer ticks
     * change the layout on that thread.
     */
    Handler handler = new Handler(){
        public void handleMessage(Message msg) {

            // The step grows as the pull deepens. For example, it is 8 px at offset 0 and 13 px
            // at half the height, where tan(π/4) = 1.
            MOVE_SPEED =
                    (float) (8 + 5 * Math.tan(Math.PI / 2 / getMeasuredHeight()
                            * Math.abs(pullOffset)));

            // Each tick moves the offset back toward 0 by MOVE_SPEED.
            if (pullOffset < 0) {
                //回弹
                pullOffset = pullOffset + MOVE_SPEED;
            }
            // Overshoot past 0 is clamped to 0, and the ticks stop.
            if (pullOffset > 0) {
                pullOffset = 0;
                scheduler.stop();
                requestLayout();
            }
            requestLayout();
            // The ticks also stop when the offset lands exactly on 0.
            if (pullOffset == 0){
                scheduler.stop();
            }

        };
    };

    public CtsMorePullToRefreshLayout(Context context) {
        super(context);
        init(context);
    }


    public CtsMorePullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CtsMorePullToRefreshLayout(Context context, AttributeSet attrs,
                                              int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        scheduler = new MessageScheduler(handler);
    }

    private void startTimer(){
        // Ticks start at once and repeat every millisecond; any running tick task is replaced.
        scheduler.start(1);
    }

    private void setState(int state){
        this.state = state;
        // Entering RELEASE_TO_LOAD starts the activity right away, during the move, not on
        // release.
        switch (this.state) {
            case INIT:
                subtitleText.setText("\u7ee7\u7eed\u4e0a\u62c9\u53d1\u73b0\u5168\u65b0\u7684\u4e16\u754c");
                // Returning to INIT resets the subtitle and shows the title again.
                titleText.setVisibility(View.VISIBLE);
                break;
            case RELEASE_TO_LOAD:
                jumpToDiscovery();
                break;
            case DONE:
                startTimer();
                break;
            default:
                break;
        }
    }

    private void applyTheme(){
        // Needs footerView, so it works only after the first layout has bound the views.
        CtsDayNightChangeMgr.getInstance().setTextColors(CtsDayNightChangeMgr.CtsColor.text, new TextView[]{titleText, subtitleText});
        CtsDayNightChangeMgr.getInstance().setBackgroundColors(CtsDayNightChangeMgr.CtsColor.backGround, new View[]{footerView.findViewById(R.id.cts_load_more_rl)});
        CtsDayNightChangeMgr.getInstance().setBackgroundColors(CtsDayNightChangeMgr.CtsColor.line, new View[]{footerView.findViewById(R.id.cts_load_more_line)});
        // Besides the colours, this re-enables pulling that a move past 0 turned off.
        canLoadMore = true;
    }



    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                lastY = downY;
                // A new touch stops any running spring-back so the finger controls the offset.
                scheduler.stop();
                touchState = 0;
                applyTheme();
                break;
            case MotionEvent.ACTION_MOVE:
                // touchState is -1 after a pointer went down or up; the next move skips the offset
                // change and resets it, while lastY still updates, which avoids a jump.
                if (touchState == 0) {
                    // 正在上拉
                    if (pullOffset < 0 || (((Pullable) pullableView).canPullUp() && canLoadMore)) {
                        // For example, at damping 2 a 20 px upward move lowers the offset by 10.
                        pullOffset += (ev.getY() - lastY) / damping;

                        if(pullOffset > 0){
                            pullOffset = 0;
                            // Blocks the next move from pulling; that move takes the else branch,
                            // whose applyTheme turns pulling back on.
                            canLoadMore = false;
                        }

                        if (pullOffset < -getMeasuredHeight()) {
                            pullOffset = -getMeasuredHeight();
                        }

                    }else {
                        applyTheme();
                    }
                } else
                    touchState = 0;

                lastY = ev.getY();
                // Resistance grows with the pull: 2 at offset 0 and 4 at half the height.
                damping = (float) (2 + 2 * Math.tan(Math.PI / 2 / getMeasuredHeight() * (Math.abs(pullOffset))));
                if (pullOffset < 0) {
                    requestLayout();
                }

                if (pullOffset < 0) {
                    // Going back within the footer height resets the prompt to INIT.
                    if ((-pullOffset <= footerHeight) && (state == RELEASE_TO_LOAD || state == DONE)) {
                        setState(INIT);
                    }

                    // 如果上拉距离足够 状态改为释放加载
                    if (-pullOffset >= footerHeight && state == INIT) {
                        setState(RELEASE_TO_LOAD);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 释放手指
                if (-pullOffset > footerHeight){

                }
                // Every release or cancel springs the offset back to 0.
                startTimer();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                // A second pointer makes the next move skip the offset change.
                touchState = -1;
                break;
        }

        super.dispatchTouchEvent(ev);
        // Children still receive every event, and this view always claims the gesture.
        return true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A pull left open when the view was detached springs back once the view is attached
        // again.
        if (pullOffset < 0) {
            startTimer();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // release cancels the Timer thread, and clearing the handler drops ticks already posted;
        // start builds a new Timer if needed.
        scheduler.release();
        handler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    private void bindViews(){
        titleText = (TextView) footerView.findViewById(R.id.cts_jump_discovery_title_tv);
        subtitleText = (TextView) footerView.findViewById(R.id.cts_jump_discovery_subtitle_tv);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (!initialized) {

            pullableView = getChildAt(0);
            footerView = getChildAt(1);
            initialized = true;

            bindViews();
            // The footer height is taken from the footer's first child, so the footer must be a
            // ViewGroup.
            footerHeight = ((ViewGroup) footerView).getChildAt(0).getMeasuredHeight();
        }

        pullableView.layout(0, (int) pullOffset, pullableView.getMeasuredWidth(), (int) pullOffset + pullableView.getMeasuredHeight());
        // For example, with offset -100 and a content height of 800, the content spans -100 to 700
        // and the footer starts at 700.
        footerView.layout(0, (int) pullOffset + pullableView.getMeasuredHeight(), footerView.getMeasuredWidth(), (int) pullOffset + pullableView.getMeasuredHeight() + footerView.getMeasuredHeight());
    }

    /**
     * 定时器
     *
     */
    class MessageScheduler {

        private Timer timer;
        private TickTask task;
        private Handler handler;

        public MessageScheduler(Handler handler) {
            this.handler = handler;
            this.timer = new Timer();
        }

        public void start(long period) {
            // Cancelling the old task keeps only one stream of ticks running.
            if (task != null) {
                task.cancel();
                task = null;
            }

            if (timer == null) {
                timer = new Timer();
            }
            task = new TickTask(handler);
            timer.schedule(task, 0, period);
        }

        public void release() {
            stop();
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        }

        public void stop() {
            if (task != null) {
                task.cancel();
                task = null;
            }
        }

        class TickTask extends TimerTask {
            private Handler handler;

            public TickTask(Handler handler) {
                this.handler = handler;
            }

            @Override
            public void run() {
                // Runs on the Timer thread and only posts an empty message, so the handler does
                // the work.
                handler.obtainMessage().sendToTarget();
            }
        };
    }

    private void jumpToDiscovery(){
        // Navigation happens only when the context is a CtripBaseActivity; the app's current
        // activity launches the screen with a push-up animation and logs an action code.
        if (getContext() != null && getContext() instanceof CtripBaseActivity){
            Activity currentActivity = CtripBaseApplication.getInstance().getCurrentActivity();
            currentActivity.startActivity(new Intent(getContext(), ScheduleDiscoveryHasTripActivity.class));
            currentActivity.overridePendingTransition(R.anim.common_push_up_in, R.anim.common_push_up_out);
            CtsActionLogUtil.logCode("c_schedule_pull_up_to_explore");
        }
    }

}
