/*
 * Draws a filled yellow circle centred near the bottom-right corner and animates its radius
 * between 0 and a maximum derived from the view height. doOpenAnnimator and doCloseAnnimator run
 * an ObjectAnimator on the "pointRadius" property, which reaches setPointRadius by reflection.
 * Each step stores the radius in the Radius holder and invalidates, and onDraw reads the value
 * back. One shared listener forwards start and end events to the optional AnimatorCallback. The
 * view consumes all touch events.
 */
package ctrip.android.schedule.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import ctrip.android.schedule.R;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import ctrip.android.schedule.util.CtsLog;

/**
 * Schedule 添加行程View 动画布局
 *
 */

public class CircleAnimatorView extends View {

    /**
     * Starts at 1, so a one-pixel circle is drawn before any animation runs.
     */
    private Radius radius = new Radius(1);
    private AnimatorCallback callback;
    /**
     * Length of both the open and the close animation, in milliseconds.
     */
    int duration = 400;

    public CircleAnimatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.YELLOW);
        paint.setStyle(Paint.Style.FILL);
        float margin = (float) getResources().getDimensionPixelSize(R.dimen.cts_add_card_circle_margin);
        int with = getResources().getDimensionPixelSize(R.dimen.cts_add_card_circle_with);
        // The centre is inset from the right and bottom edges by the margin plus half the circle
        // width, using integer halving. For example, a 16px margin and a 48px width put the centre
        // 40px in from each edge.
        float drawMargin = margin + (with / 2);
        canvas.drawCircle(this.getWidth() - drawMargin, this.getHeight() - drawMargin, radius.getRadius(), paint);
        super.onDraw(canvas);
    }

    /**
     * The name must match the "pointRadius" property the animators target. Renaming it would break
     * both animations.
     */
    public void setPointRadius(int newRadius) {
        radius.setRadius(newRadius);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true consumes every touch, so touches do not reach views underneath.
        return true;
    }

    public void doOpenAnnimator() {
        AnimatorSet animatorSet = new AnimatorSet();  //组合动画
        animatorSet.setDuration(duration);  //设置动画时间
        // getMaxRadius reads getHeight when the animation is built, so call this after layout.
        // Before layout the height is 0.
        ObjectAnimator animator1 = ObjectAnimator.ofInt(this, "pointRadius", 0, getMaxRadius());
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator()); //设置动画插入器
        animatorSet.addListener(animatorListener);
        animatorSet.play(animator1);
        animatorSet.start();
    }

    public void doCloseAnnimator() {
        AnimatorSet animatorSet = new AnimatorSet();  //组合动画
        animatorSet.setDuration(duration);  //设置动画时间
        // Mirrors the open animation, shrinking the radius from the maximum back to 0 with the
        // same duration, interpolator and listener.
        ObjectAnimator animator1 = ObjectAnimator.ofInt(this, "pointRadius", getMaxRadius(), 0);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());  //设置动画插入器
        animatorSet.addListener(animatorListener);
        animatorSet.play(animator1);
        animatorSet.start();
    }

    /**
     * The view height minus the layout margin, the circle margin and half the circle width. For
     * example, height 1000 with 20, 16 and 48 gives 1000 − 20 − 16 − 24 = 960.
     */
    private int getMaxRadius() {
        int margin = getResources().getDimensionPixelSize(R.dimen.cts_add_card_layout_margin);
        margin += getResources().getDimensionPixelSize(R.dimen.cts_add_card_circle_margin);
        margin += getResources().getDimensionPixelSize(R.dimen.cts_add_card_circle_with) / 2;
        return getHeight() - margin;
    }

    /**
     * Shared by both directions, so the callback cannot tell an open from a close except through
     * the Animator it receives. Cancel and repeat events are ignored.
     */
    private Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {
            if (callback != null) {
                callback.onStart(animation);
            }
            CtsLog.d("onAnimationStart");
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            if (callback != null) {
                callback.onEnd(animation);
            }
            CtsLog.d("onAnimationEnd");
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    };

    public void setCircleAnimatorListener(AnimatorCallback listener) {
        this.callback = listener;
    }

    /**
     * Mutable holder for the current radius in pixels, written by setPointRadius and read by
     * onDraw.
     */
    public class Radius {

        public Radius(int radius) {
            this.radius = radius;
        }

        private int radius;

        public int getRadius() {
            return radius;
        }

        public void setRadius(int radius) {
            this.radius = radius;
        }
    }

    public interface AnimatorCallback {
        void onStart(Animator animator);

        void onEnd(Animator animator);
    }
}
