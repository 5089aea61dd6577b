/*
 * Lets mBottomDragger alone decide touch interception and dragging for the SMS card.
 * onInterceptTouchEvent returns its shouldInterceptTouchEvent result after tracking the motion
 * coordinates. onTouchEvent consumes every event and forwards it to processTouchEvent. A release
 * closes the card only when mDownOutside was set, and openCard logs an action code and skips
 * opening on a fast double click.
 */
package ctrip.android.schedule.widget;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;

import ctrip.android.schedule.util.CtsActionLogUtil;
import ctrip.android.schedule.util.CtsCheckFastClick;

/**
 * 使用drag实现
 */
public class AddCardScrollForSmsLayout extends AddCardScrollLayout
{

    public AddCardScrollForSmsLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        boolean interceptForDrag = false;
        boolean forBottom = false;
        final int action = MotionEventCompat.getActionMasked(ev);
        float x = ev.getX();
        float y = ev.getY();

        if (action == MotionEvent.ACTION_MOVE)
        {
            mLastMotionX = x;
            mLastMotionY = y;
        }

        // The dragger sees each event, including the final up or cancel, before the switch below
        // clears its state.
        forBottom = mBottomDragger.shouldInterceptTouchEvent(ev);

        switch (action)
        {
            case MotionEvent.ACTION_DOWN:{
                mLastMotionX = x;
                mInitialMotionX = x;
                mLastMotionY = y;
                mInitialMotionY = y;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                mLastMotionX = x;
                mLastMotionY = y;
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Ending a gesture cancels any drag and zeroes the tracked coordinates and flags,
                // so the next gesture starts clean.
                mBottomDragger.cancel();
                mLastMotionX = mInitialMotionX = mLastMotionY = mInitialMotionY = 0;
                mIsInIncepteRange = false;
                mDownOutside = false;
                break;
        }

        interceptForDrag = forBottom;

        return interceptForDrag;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev)
    {
        final int action = ev.getAction();
        float x = ev.getX();
        float y = ev.getY();
        // Masking strips the pointer index so the cases match the base action code.
        switch (action & MotionEvent.ACTION_MASK)
        {
            case MotionEvent.ACTION_DOWN:
            {
                mLastMotionX = x;
                mInitialMotionX = x;
                mLastMotionY = y;
                mInitialMotionY = y;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                mLastMotionX = x;
                mLastMotionY = y;
                break;
            }
            case MotionEvent.ACTION_UP:
            {
                // mDownOutside is cleared before closing, so a single gesture closes the card at
                // most once.
                if (mDownOutside)
                {
                    mDownOutside = false;
                    closeCard(false);
                }
                break;
            }
            // Cancel falls through to the shared break; unlike the intercept path, the last motion
            // coordinates are kept here.
            case MotionEvent.ACTION_CANCEL:
                mIsInIncepteRange = false;
                mDownOutside = false;
                mInitialMotionY = mInitialMotionX = 0f;
            case MotionEvent.ACTION_OUTSIDE:
                break;
        }

        // Every event reaches the dragger after the local bookkeeping, including the up that may
        // have just closed the card.
        mBottomDragger.processTouchEvent(ev);

        // Returning true keeps this view receiving the rest of each gesture.
        return true;
    }

    @Override
    public void openCard()
    {
        // The action code is logged before the fast-click check, so it is recorded even when the
        // open is skipped.
        CtsActionLogUtil.logCode("c_switch_to_sms_tab");
        if (CtsCheckFastClick.isFastDoubleClickGlobal())
            return;
        super.openCard();
    }

}
