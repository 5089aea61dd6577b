/*
 * Makes an outer vertical list hand scrolling and flinging over to an inner list once the outer
 * one reaches its bottom. Drags are forwarded to the inner child in onTouchEvent. The nested
 * pre-scroll and pre-fling callbacks decide which list consumes each delta. fling records an
 * upward velocity, and onScrolled adds up the distance travelled since then. When scrolling goes
 * idle at the bottom, settleFling turns the unused spline distance back into a velocity and flings
 * the inner child.
 */
package ctrip.android.schedule.widget.pulltorefresh

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.support.v7.widget.RecyclerView
import ctrip.base.ui.flowview.CTFlowView
import ctrip.base.ui.flowview.utils.CTFlowNestedFlingHelper
import ctrip.base.ui.flowview.view.nested.CTFlowRecyclerNestedScrollChild
import ctrip.base.ui.flowview.view.nested.CTFlowRecyclerNestedScrollParent
import ctrip.foundation.util.DeviceUtil
import java.util.concurrent.atomic.AtomicBoolean

class CtsFlowRecyclerView : RecyclerView, CTFlowRecyclerNestedScrollParent {
    /**
     * Pixels scrolled since the last accepted upward fling began; reset on the first onScrolled
     * after that fling and again in settleFling.
     */
    var totalDy = 0
    var isStartFling = false
    /**
     * Velocity of the last successful upward fling; zero means there is nothing to hand to the
     * child.
     */
    private var pendingFlingVelocity = 0
    /**
     * Looked up lazily and kept once non-null.
     */
    private var nestedScrollChild: CTFlowRecyclerNestedScrollChild? = null
    private var lastTouchY = 0f
    private val flingHelper: CTFlowNestedFlingHelper
    private var flingVelocityLimit: Int = 0
    /**
     * Set to false while the inner child is taking the drag at the bottom, and to true again on
     * ACTION_UP.
     */
    var canScrollVertically = AtomicBoolean(true)

    constructor(context: Context) : this(context, null) {}
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {}
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) { // 滚动停止时，处理剩余的fling距离
                    settleFling()
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (isStartFling) { // 开始fling，设置一些flag
                    isStartFling = false
                    totalDy = 0
                }
                totalDy += dy // 记录fling的距离，因为子列表也需要消费这个fling距离
            }
        })
    }

    init {
        flingHelper = CTFlowNestedFlingHelper(context)
        flingVelocityLimit = flingHelper.getVelocityByDistance(DeviceUtil.getScreenHeight() * 4)
    }

    private fun settleFling() {
        // For example, if the recorded velocity gives a 3000 px spline distance and the outer list
        // moved 1200 px before stopping, the child gets the velocity for the remaining 1800 px.
        if (isScrollEnd && pendingFlingVelocity != 0) {// fling到达底部，在结束状态去消化多余的fling距离，这种是已经滚动到底部的状态
            val splineFlingDistance = flingHelper.getSplineFlingDistance(pendingFlingVelocity)
            if (splineFlingDistance > totalDy) {// 剩余滚动距离
                // 传递给内层的子列表，由子列表继续滚动
                flingNestedChild(flingHelper.getVelocityByDistance((splineFlingDistance - totalDy).toDouble()))
            }
        }
        // Reset on every idle state, even when not at the bottom, so stale values never reach the
        // next fling.
        totalDy = 0
        pendingFlingVelocity = 0
    }

    private fun flingNestedChild(velocityByDistance: Int) {
        // Does nothing when no CTFlowView child has been found.
        findNestedScrollingChild()?.nestedFling(0, velocityByDistance)
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            // 中止fling的过程
            pendingFlingVelocity = 0
            // The velocity is zeroed first, so the idle callback that stopScroll may trigger runs
            // settleFling without flinging the child.
            stopScroll()
        }
        // 如果手势不是继续滚动，重置触摸位置，并根据是否已滚动到底部更新可滚动标记
        if (ev != null && ev.action != MotionEvent.ACTION_MOVE) {
            lastTouchY = 0f
            canScrollVertically.set(!isScrollEnd)
        }
        // Exceptions from the base dispatch are printed and swallowed, and the event is reported
        // as not handled.
        return try {
            super.dispatchTouchEvent(ev)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }


    override fun onTouchEvent(e: MotionEvent): Boolean {
        // Zero marks that there is no previous position; dispatchTouchEvent resets it on every
        // non-move event.
        if (lastTouchY == 0f) {
            lastTouchY = e.y
        }
        if (isScrollEnd) { // 如果是RecyclerView已经滚动到底部，这个时候就需要由内层的子列表来滚动了
            findNestedScrollingChild()?.let { nestedScrollChild ->
                val dy = (lastTouchY - e.y).toInt()
                canScrollVertically.set(false)
                nestedScrollChild.nestedScrollBy(0, dy);
            }
        }
        if (e.action == MotionEvent.ACTION_UP) {
            canScrollVertically.set(true)
        }
        lastTouchY = e.y
        // The base class still gets the event even after forwarding.
        return super.onTouchEvent(e)
    }

    override fun fling(velocityX: Int, velocityY: Int): Boolean {
        val fling = super.fling(velocityX, velocityY)
        // Only downward-content flings are kept, because the hand-off happens only at the bottom.
        if (fling && velocityY > 0) { // fling成功
            isStartFling = true
            pendingFlingVelocity = velocityY
        } else {
            pendingFlingVelocity = 0
        }
        return fling
    }

    val isScrollEnd: Boolean
        get() = !canScrollVertically(1)

    fun findNestedScrollingChild(): CTFlowRecyclerNestedScrollChild? {
        if (nestedScrollChild == null) {
            // The loop does not stop early, so the last CTFlowView child wins; if none is found,
            // the search repeats on the next call.
            for (i in 0 until childCount) {
                val childAt = getChildAt(i)
                if (childAt is CTFlowView) {
                    nestedScrollChild = childAt.recyclerNestedScrollChild
                }
            }
        }
        return nestedScrollChild
    }

    override fun onStartNestedScroll(child: View?, target: View?, nestedScrollAxes: Int): Boolean {
        // Nested scrolling is accepted only from views implementing the child interface.
        return if (target == null || target !is CTFlowRecyclerNestedScrollChild) {
            false
        } else true
    }

    override fun onNestedPreScroll(target: View?, dx: Int, dy: Int, consumed: IntArray) {
        val scrollChild = findNestedScrollingChild()
        var customY = 0
        // customY is applied once and then cleared; for example, dy 40 with customY 10 leaves 30.
        if (scrollChild?.customY != null) {
            customY = scrollChild.customY
        }
        scrollChild?.customY = 0
        val dy = dy - customY
        // dy大于0，此刻手指向上移动（滚动）
        // 外层列表还未滚动到底部时，由外层消费滚动距离
        val pullUp = dy > 0 && !isScrollEnd
        // dy小于0，此刻手指向下移动（滚动）
        // 子列表已到达顶部时，由外层消费滚动距离
        val pullDown = dy < 0 && scrollChild != null && scrollChild.isOnTop
        // Otherwise consumed is left untouched and the child scrolls the whole delta itself.
        if (pullUp || pullDown) {
            scrollBy(0, dy)
            consumed[1] = dy
        } // 上拉且外层列表没有到底部，或者下拉且子列表到达了顶部
    }

    override fun onNestedPreFling(target: View?, velocityX: Float, velocityY: Float): Boolean {
        val scrollChild = findNestedScrollingChild()
        // 向上fling且外层列表还未到达底部
        val pullUp = velocityY > 0 && !isScrollEnd
        // 向下fling且子列表已到达顶部，此时父容器要消化fling距离
        val pullDown = velocityY < 0 && scrollChild != null && scrollChild.isOnTop
        if (pullUp || pullDown) {
            // Returning true keeps the child from flinging with this velocity.
            fling(0, velocityY.toInt())
            return true
        }
        return false
    }

    // 由子列表转交过来的fling
    override fun nestedFling(velocityX: Int, velocityY: Int): Boolean {
        // Routed through the fling override, so the velocity is recorded and can return to the
        // child at the bottom.
        return fling(velocityX, velocityY)
    }

    override fun onNestedFling(
        target: View?,
        velocityX: Float,
        velocityY: Float,
        consumed: Boolean
    ): Boolean {
        // 始终视为已消费
        return true
    }
}
