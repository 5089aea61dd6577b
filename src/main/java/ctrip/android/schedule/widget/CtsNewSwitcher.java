/*
 * Cycles card titles through a TextSwitcher on a periodic driver, adding a right arrow and a click
 * action to a title when its card has a jump URL. setNewsModels fixes newsCount. startWorks then
 * stops any running driver, gives its list to tickCallback and starts a new PeriodicTaskDriver.
 * Each tick advances currentIndex, sets up the hidden next view and swaps in its title. The ticks
 * bound the index by newsCount but read from the list given to startWorks, so that list needs at
 * least newsCount items. cancelJobs resets the index and the ready flag, so the next start begins
 * at the first title.
 */
package ctrip.android.schedule.widget;

import static android.util.TypedValue.COMPLEX_UNIT_DIP;

import android.content.Context;
import android.graphics.drawable.Drawable;
import ctrip.android.schedule.R;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextSwitcher;
import android.widget.TextView;

import ctrip.android.schedule.module.remind.ConflictReminderHelper;
import ctrip.android.schedule.module.remind.RemindReasonStore;
import ctrip.android.schedule.util.CtsStatusSysMgr;
import ctrip.business.util.DeviceInfoUtil;

import java.util.ArrayList;

/**
 * 「最新资讯」滚动控件，可以调用{@link #startWorks}和{@link #cancelJobs()}方法
 * 来控制滚动的行为
 */

public class CtsNewSwitcher extends TextSwitcher {


    /**
     * Pixel size of 8dip, computed once when the class loads and used as the square bounds of the
     * arrow drawable.
     */
    public static final int _8dp = DeviceInfoUtil.getPixelFromDip( 8F );
    /**
     * The factory assigns each view it creates here, and onTick reassigns it to the next view, so
     * it always points at whichever view was touched last.
     */
    TextView titleTv;
    private Animation inAnimation;
    private Animation outAnimation;
    private PeriodicTaskDriver carousel;//驱动器
    /**
     * -1 so that the first tick's increment lands on index 0.
     */
    private int currentIndex = -1;
    private ArrayList<CardItemData> newsModels = new ArrayList<>();
    private int newsCount = 0;
    /**
     * True until startWorks starts a driver. While false, setNewsModels clears the list but leaves
     * newsCount unchanged.
     */
    private boolean ready = true;

    public CtsNewSwitcher( Context context ) {
        this( context, null );
    }

    public CtsNewSwitcher( final Context context, AttributeSet attrs ) {
        super( context, attrs );
        inAnimation = AnimationUtils.loadAnimation( context, R.anim.gs_switcher_effect_in );
        outAnimation = AnimationUtils.loadAnimation( context, R.anim.gs_switcher_effect_out );
        setInAnimation( inAnimation );
        setOutAnimation( outAnimation );
        // TextSwitcher asks this factory for both of its child views, so both get the same text
        // size, two-line ellipsis and centering.
        setFactory( new ViewFactory() {
            @Override
            public View makeView() {
                titleTv = new TextView( context );
                titleTv.setGravity( Gravity.CENTER_VERTICAL );
                titleTv.setTextSize( COMPLEX_UNIT_DIP, 11f );
                titleTv.setEllipsize( TextUtils.TruncateAt.END );
                titleTv.setMaxLines( 2 );

                // A freshly built TextView has no params yet, so new ones are made. LayoutParams
                // here resolves to the FrameLayout type, which has the gravity field.
                LayoutParams layoutParams = (LayoutParams) titleTv.getLayoutParams();
                if ( layoutParams == null ) {
                    layoutParams = new LayoutParams( LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT );
                }
                layoutParams.gravity = Gravity.CENTER_VERTICAL;
                titleTv.setLayoutParams( layoutParams );
                return titleTv;
            }
        } );
    }

    /**
     * 取消正在轮询的任务
     */
    public CtsNewSwitcher cancelJobs() {
        // The driver is stopped but kept. startWorks replaces it with a new one.
        if ( carousel != null ) {
            carousel.stop();
        }
        this.ready = true;
        this.currentIndex = -1;
        return this;
    }

    public CtsNewSwitcher setNewsModels( ArrayList<CardItemData> newsModels ) {
        // The old items are cleared even when not ready, but then newsCount keeps its earlier
        // value.
        this.newsModels.clear();
        if ( this.ready ) {
            this.newsModels.addAll( newsModels );
            this.newsCount = this.newsModels.size();
        }
        return this;
    }

    /**
     * 开始轮询任务
     */
    public void startWorks( ArrayList<CardItemData> models ) {
        // Because cancelJobs sets ready back to true, the ready check below always passes here.
        cancelJobs();
        tickCallback.onCardsUpdated( models );
        // With an empty model set no driver starts, and ready stays true.
        if ( 0 == newsCount ) {
            return;
        }
        if ( ready ) {
            // One item gets the largest int as its period and several items get 5000, so only
            // lists of two or more rotate on a short period.
            if ( newsCount == 1 ) {
                carousel = new PeriodicTaskDriver().start( tickCallback, Integer.MAX_VALUE ).startNow();
            } else {
                carousel = new PeriodicTaskDriver().start( tickCallback, 5000 ).startNow();
            }
        }
        // Locks out setNewsModels from changing newsCount until cancelJobs is called.
        this.ready = false;
    }

    PeriodicTaskDriver.TickListener tickCallback = new PeriodicTaskDriver.TickListener() {
        private ArrayList<CardItemData> cards = new ArrayList<>();

        @Override
        public void onCardsUpdated( ArrayList<CardItemData> models ) {
            // The caller's list is kept by reference, so later changes to it show up in the ticks.
            this.cards = models;
        }

        @Override
        public void onTick( long time ) {
            // Wraps to 0 after the last item. With newsCount 3 the index goes 0, 1, 2, 0.
            currentIndex++;
            if ( currentIndex == newsCount ) {
                currentIndex = 0;
            }
            // setText fills the hidden next view and animates it in, so the arrow and the click
            // action are set on that view before the text is.
            titleTv = (TextView) getNextView();
            if ( !TextUtils.isEmpty( cards.get( currentIndex ).getJumpUrl() ) ) {
                Drawable drawable = getContext().getResources().getDrawable( R.drawable.cts_title_arrow_right_d );
                drawable.setBounds( 0, 0, _8dp, _8dp );
                titleTv.setCompoundDrawables( null, null, drawable, null );
                // The listener reads currentIndex when clicked, not when created, so it acts on
                // whatever card the latest tick selected.
                titleTv.setOnClickListener( new OnClickListener() {
                    @Override
                    public void onClick( View v ) {
                        CtsStatusSysMgr.isJumpByUrl( cards.get( currentIndex ).getJumpUrl() );
                        // 点击后清除该行程的提醒记录
                        RemindReasonStore.removeSmartReason( String.valueOf( cards.get( currentIndex ).getModel().smartTripId ) );
                        ConflictReminderHelper.clearConflictTokenByTrip( cards.get( currentIndex ).getModel().smartTripId );
                    }
                } );
            } else {
                // Views are reused between ticks, so a card without a URL must clear the arrow and
                // listener left by an earlier card.
                titleTv.setOnClickListener( null );
                titleTv.setCompoundDrawables( null, null, null, null );
            }
            setText( cards.get( currentIndex ).getTitle() );
            // A layout pass is requested because the new title may take one or two lines.
            requestLayout();
        }
    };
}
