/*
 * A ViewPager that lets neighbouring pages show in its padding and draws children in order of
 * distance from its own centre. The child nearest the centre is drawn last, so it sits on top.
 */
package ctrip.android.schedule.module.suggest.recommend;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;

public class CtsRecommendViewPager extends ViewPager {

    private ArrayList<Integer> drawingOrderKeys = new ArrayList<>();
    private SparseArray<Integer> indexByKey = new SparseArray<>();

    public CtsRecommendViewPager(Context context) {
        super(context);
        setupPager();
    }

    public CtsRecommendViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupPager();
    }

    private void setupPager() {
        // Children may draw into the padding, so the side pages stay visible. OVER_SCROLL_NEVER
        // removes the edge glow.
        setClipToPadding(false);
        setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    /**
     * loopNum is the drawing step, and the return value is the child to draw at that step. Keys
     * are centre distances sorted ascending and read from the end. For distances 0, 660 and 661
     * for children 0, 1 and 2, the order is 2, 1, 0.
     */
    @Override
    protected int getChildDrawingOrder(int childCount, int loopNum) {
        // 仅在首次调用或子 View 数量变化时重新计算 key 值
        if (loopNum == 0 || indexByKey.size() != childCount) {
            drawingOrderKeys.clear();
            indexByKey.clear();

            int positionToStack = getCenterX(this);
            for (int i = 0; i < childCount; i++) {
                int positionOfItem = getCenterX(getChildAt(i));
                int d = Math.abs(positionToStack - positionOfItem);
                // 如果 key 值重复了，就容易对不上，所以重复的话就 + 1
                if (indexByKey.get(d) != null) {
                    // With centres 1200 and -120 around 540, both distances are 660, so the second
                    // becomes 661 and keeps its own entry.
                    d += 1;
                }
                drawingOrderKeys.add(d);
                indexByKey.append(d, i);
            }

            Collections.sort(drawingOrderKeys);
        }

        int d = drawingOrderKeys.get(childCount - 1 - loopNum);
        return indexByKey.get(d);
    }

    /**
     * Uses screen coordinates for the pager and its children alike, so their centres can be
     * compared.
     */
    private int getCenterX(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location[0] + view.getWidth() / 2;
    }
}
