/*
 * Single-line TextView that scrolls its text from right to left, like a ticker, using a linear
 * Scroller. startScroll places the text just off the right edge and calls resumeScroll, which
 * starts a Scroller run that ends once the text has left on the left. computeScroll restarts the
 * cycle whenever a run ends. pauseScroll saves the current offset and aborts the run, and
 * resumeScroll continues from that offset. resumeScroll starts only while paused is true, and it
 * clears the flag.
 */
package ctrip.android.schedule.widget;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;
import android.widget.TextView;

public class ScrollTextView extends TextView {

    private int rndDuration = 30000;// 完整展示（从开始滚动到移出屏幕）滚动字幕所需要的时间
    private int currentX = 0;// 字幕当前位置
    private boolean paused = true;
    private Scroller scroller;

    public ScrollTextView(Context context) {
        this(context, null);
        this.setSingleLine();
        this.setEllipsize(null);
    }

    public ScrollTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
        this.setSingleLine();
        this.setEllipsize(null);
    }

    public ScrollTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.setSingleLine();
        this.setEllipsize(null);
    }

    public void startScroll() {
        // 开始滚动的起始坐标（在控件右侧外面）
        currentX = getWidth() * -1;
        // 标志位，允许重新开始滚动
        paused = true;
        // 开始滚动
        resumeScroll();
    }

    /**
     * 开始滚动
     */
    public void resumeScroll() {
        if (!paused)// 如果之前滚动过，则paused = false，直接return不执行
            return;
        // 设置可滚动
        this.setHorizontallyScrolling(true);
        // 使用LinearInterpolator插值器
        scroller = new Scroller(getContext(), new LinearInterpolator());
        this.setScroller(scroller);
        // 整个View 的宽度（这里只有一行文字） + 控件宽度
        int mScrollViewWidth = getTextWidth();
        // 剩下的宽度
        int left = mScrollViewWidth - (getWidth() + currentX);
        float howLongTimes = (mScrollViewWidth * 1.0f);
        // Duration is proportional to the distance left, which keeps the speed constant. Example:
        // view width 400 and text bounds 600 give a total of 1000. After startScroll, currentX is
        // -400, so left is 1000 - 0 = 1000 and the duration is 30000 ms. Paused at currentX 100,
        // left is 1000 - 500 = 500 and the duration is 15000 ms.
        int rawDuration = new Double(rndDuration * left * 1.0d
                / howLongTimes).intValue();
        this.setVisibility(View.VISIBLE);
        scroller.startScroll(currentX, 0, left, 0, rawDuration);
        // 执行invalidate后会触发computeScroll，再回调startScroll方法，实现不停的滚动
        invalidate();
        paused = false;
    }

    private int getTextWidth() {
        TextPaint paint = this.getPaint();
        String str = getText().toString();
        Rect bounds = new Rect();
        paint.getTextBounds(str, 0, str.length(), bounds);
        // Adds the view width to the drawn text width, giving the full travel from entering on the
        // right to leaving on the left.
        return bounds.width() + this.getWidth();
    }

    /**
     * 暂停滚动
     */
    public void pauseScroll() {
        if (null == scroller)
            return;
        if (paused)
            return;
        // 标志位改为暂停状态
        paused = true;

        // 当前位置
        this.currentX = scroller.getCurrX();

        // Aborting stops the run without jumping to its end; computeScroll then returns early
        // because paused is true, so the cycle does not restart.
        scroller.abortAnimation();
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // super.computeScroll applies the offset from the Scroller given to setScroller; only a
        // finished, unpaused run restarts from the right edge.
        if (null == scroller || !scroller.isFinished() || paused)
            return;
        else
            // 如果滚动完成，则开始新一轮的计算
            startScroll();
    }

    /**
     * 完整展示（从开始滚动到移出屏幕）滚动字幕所需要的时间
     */
    public int getRndDuration() {
        return rndDuration;
    }

    /**
     * Takes effect at the next resumeScroll, since durations are worked out there.
     */
    public void setRndDuration(int duration) {
        this.rndDuration = duration;
    }

    public boolean isPaused() {
        return paused;
    }
}
