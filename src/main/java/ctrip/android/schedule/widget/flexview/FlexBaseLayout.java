/*
 * Places a flexible content block (flexContent) so its bottom follows the bottom of a marker
 * header at the top of FlexListView. The block shrinks from the max height toward heightMin as the
 * list scrolls. FlexListView stores the header's hashCode in TAG, sets heightMax, and relayouts
 * this view on every scroll. onLayout derives headBottom and headState. FlexListView reads
 * headState on finger lift to snap the header and uses getDistance as the scroll needed to
 * collapse it. Subclasses supply heightMin and the layout hooks.
 */
package ctrip.android.schedule.widget.flexview;

import android.content.Context;
import ctrip.android.schedule.R;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import ctrip.android.schedule.widget.InterceptRelativeLayout;

/**
 * 页面展开收起布局
 */
public abstract class FlexBaseLayout extends RelativeLayout {

    public enum HeadState {
        lessmin, leesmed, largemed
    }

    /**
     * hashCode of FlexListView's header view, used to tell whether that header is still the first
     * visible list child.
     */
    public int TAG;
    FlexListView listView;
    DragBackLayout dragBackLayout;
    InterceptRelativeLayout flexContent;
    ImageView backButton;

    //动态配置的范围值
    protected float heightMax;
    protected float heightMin;

    /**
     * When non-zero, these replace heightMin and heightMax in onLayout; 0 means use the plain
     * values.
     */
    protected float newheightMin = 0.0f;
    protected float newheightMax = 0.0f;


    public FlexBaseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Bottom of the header within this layout: the header's top plus the max height.
     */
    int headBottom = 0;

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        heightMin = getHeightMin();
        listView = (FlexListView) findViewById(R.id.flexListView);
        dragBackLayout = (DragBackLayout) findViewById(R.id.dragback_layout);
        flexContent = (InterceptRelativeLayout) findViewById(R.id.flexview);
        backButton = (ImageView) findViewById(R.id.back);
    }

    protected abstract float getHeightMin();

    boolean calcMaxHeight = false;

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }

            if (child == flexContent) {
                if (listView == null) {
                    // Returning here ends the whole pass, so children after flexContent are not
                    // laid out.
                    return;
                }
                calcMaxHeight = needCalcMaxHeight(child);

                needCalcMinHeight(child);

                int localHeightMax = (int) heightMax;
                int localHeightMin = (int) heightMin;

                //新的值非0时走该分支，根据情况直接赋予
                if (newheightMax != 0) {
                    localHeightMax = (int) newheightMax;
                }
                if (newheightMin != 0) {
                    localHeightMin = (int) newheightMin;
                }

                boolean find = false;
                View headView = listView.getChildAt(0);

                if (headView != null) {
                    int hash = headView.hashCode();
                    // The header is found only while it is the first visible child. Once it
                    // scrolls off, the block is pinned at the min height.
                    if (hash == TAG) {
                        find = true;
                        needSetHeight(localHeightMax, headView);
                        // Example: max 600 and header top -200 give headBottom 400.
                        headBottom = localHeightMax + headView.getTop();
                    }
                }
                RelativeLayout.LayoutParams layoutParams = (LayoutParams) child.getLayoutParams();

                //listview  未滑动到顶
                if (find) {
                    // With min 100, a headBottom of 80 pins the block's bottom at 100. This return
                    // also skips onOtherViewLayout and all later children.
                    if (headBottom <= localHeightMin) {
                        headState = HeadState.lessmin;
                        //listView滚动到顶了，需要贴住顶部
                        child.layout(layoutParams.leftMargin, localHeightMin - child.getMeasuredHeight(), layoutParams.leftMargin + child.getMeasuredWidth(), localHeightMin);
                        return;
                    }
                    // With min 100 and max 600 the midpoint is 350: headBottom 200 gives leesmed,
                    // 400 gives largemed. Above 600, headState keeps its earlier value.
                    if (headBottom > localHeightMin && headBottom < (localHeightMax + localHeightMin) / 2) {
                        headState = HeadState.leesmed;
                    } else if (headBottom >= (localHeightMin + localHeightMax) / 2 && headBottom <= localHeightMax) {
                        headState = HeadState.largemed;
                    }
                    int localbottom = headBottom;
                    // onInterceptLayout runs before child.layout, so the child's bounds are still
                    // those of the previous pass.
                    onInterceptLayout(child);
                    child.layout(layoutParams.leftMargin, localbottom - child.getMeasuredHeight(), layoutParams.leftMargin + child.getMeasuredWidth(), localbottom);
                } else {
                    onInterceptLayout(child);
                    child.layout(layoutParams.leftMargin, localHeightMin - child.getMeasuredHeight(), layoutParams.leftMargin + child.getMeasuredWidth(), localHeightMin);
                }


            } else if (child == backButton) {
                RelativeLayout.LayoutParams layoutParams = (LayoutParams) child.getLayoutParams();
                // 返回按钮在顶栏内竖直居中
                int top = (int) ((heightMin - child.getMeasuredHeight()) / 2);
                child.layout(layoutParams.leftMargin, top, layoutParams.leftMargin + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            } else {
                RelativeLayout.LayoutParams layoutParams = (LayoutParams) child.getLayoutParams();
                // Other children are placed only by their left and top margins; right, bottom and
                // alignment rules are not applied.
                child.layout(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.leftMargin + child.getMeasuredWidth(), layoutParams.topMargin + child.getMeasuredHeight());
            }

            onOtherViewLayout(child);
        }


    }

    protected boolean needCalcMaxHeight(View child) {
        return false;
    }

    protected void needCalcMinHeight(View child) {

    }

    //需要自主设置listview的headview的三个状态高度
    protected void needSetHeight(int localHeightMax, View headView) {

    }

    protected abstract void onInterceptLayout(View child);

    protected abstract void onOtherViewLayout(View child);

    /**
     * Starts as largemed until the first layout finds the header.
     */
    private HeadState headState = HeadState.largemed;

    public HeadState getHeadState() {
        return headState;
    }


    public void setHeightMax(float heightMax) {
        this.heightMax = heightMax;
    }


    public int getDistance() {
        // Example: headBottom 400 and heightMin 100 give 300 px of upward scroll to collapse the
        // header.
        return calcMaxHeight ? (int) (headBottom - newheightMin) : (int) (headBottom - heightMin);
    }
}
