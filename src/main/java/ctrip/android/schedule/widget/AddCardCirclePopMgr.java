/*
 * Enum singleton that drives a circular pop-up. init stores the views and wires their listeners;
 * open, close or doAnim start CircleAnimatorView's open or close animation with the matching
 * callback. The callbacks keep isAnimating true while an animation runs and set popView and
 * overlayView visibility. As a result, the overlay shows only after opening finishes and popView
 * becomes GONE after closing. open and close do nothing until init has supplied popView,
 * circleView and overlayView.
 */
package ctrip.android.schedule.widget;

import android.animation.Animator;
import android.view.MotionEvent;
import android.view.View;

public enum AddCardCirclePopMgr implements View.OnClickListener
{

    instance;

    View popView;
    CircleAnimatorView circleView;
    View overlayView;
    View closeButton;
    View addButton;

    /**
     * Set as soon as an animation is started, not when it ends, so doAnim toggles against the last
     * requested state.
     */
    private boolean isOpen = false;
    /**
     * Read by the circle's touch listener and by onClick, so input during an animation is ignored.
     */
    private boolean isAnimating = false;

    private EntranceListener entranceListener;

    private CircleAnimatorView.AnimatorCallback openAnimatorListener = new CircleAnimatorView.AnimatorCallback()
    {
        @Override
        public void onStart(Animator animator)
        {
            isAnimating = true;
            // popView is made visible again here, and the overlay stays hidden while the circle
            // expands.
            popView.setVisibility(View.VISIBLE);
            overlayView.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onEnd(Animator animator)
        {
            isAnimating = false;
            overlayView.setVisibility(View.VISIBLE);
        }
    };

    private CircleAnimatorView.AnimatorCallback closeAnimatorListener = new CircleAnimatorView.AnimatorCallback()
    {

        @Override
        public void onStart(Animator animator)
        {
            isAnimating = true;
            // The overlay is hidden as soon as closing starts so it never shows over a shrinking
            // circle.
            overlayView.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onEnd(Animator animator)
        {
            isAnimating = false;
            overlayView.setVisibility(View.INVISIBLE);
            // GONE removes popView from layout once the close animation is over.
            popView.setVisibility(View.GONE);
        }
    };
    
    public void init(View popView, CircleAnimatorView circleView, View overlayView, View closeButton, View addMenuBtn)
    {
        this.popView = popView;
        this.circleView = circleView;
        this.overlayView = overlayView;
        this.closeButton = closeButton;
        addButton = addMenuBtn;

        closeButton.setOnClickListener(this);
        addButton.setOnClickListener(this);
        
        // Lifting a finger anywhere on the circle closes the pop-up unless an animation is
        // running; returning false leaves the touch unconsumed for other handlers.
        circleView.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                switch (event.getAction())
                {
                    case MotionEvent.ACTION_UP:
                    {
                        if(!isAnimating){
                            close();
                        }
                        break;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public void onClick(View v)
    {
        if(isAnimating){
            return;
        }
    }

    /**
     * Toggles the pop-up using isOpen, which each call to open or close flips at once.
     */
    public void doAnim()
    {
        if (isOpen)
        {
            close();
        }
        else
        {
            open();
        }
    }

    public void open()
    {
        if(popView == null || circleView == null || overlayView == null){
            return;
        }
        // popView is shown before the animation starts so the circle is visible from its first
        // frame.
        popView.setVisibility(View.VISIBLE);
        circleView.setCircleAnimatorListener(openAnimatorListener);
        circleView.doOpenAnnimator();
        isOpen = true;
    }

    public void close()
    {
        if(popView == null || circleView == null || overlayView == null){
            return;
        }
        // The close callback replaces the open one, so the listener always matches the animation
        // currently running.
        circleView.setCircleAnimatorListener(closeAnimatorListener);
        circleView.doCloseAnnimator();
        isOpen = false;
    }

    public void setEntranceListener(EntranceListener listener)
    {
        this.entranceListener = listener;
    }

    public interface EntranceListener
    {
    }
}
