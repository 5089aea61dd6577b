package ctrip.android.schedule.module.suggest.recommend;

import android.support.v4.view.ViewPager;
import android.view.View;

public class ScaleYPageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        if (position < -1) {    // [-Infinity,-1)
            // This page is way off-screen to the left.
            page.setScaleY(0.9f);
        } else if (position <= 1) { // [-1,1]
            // Height shrinks with distance from centre but never below 0.9. Example: position 0.05
            // gives 0.95, and 0.5 is clamped to 0.9.
            page.setScaleY(Math.max(0.9f, 1 - Math.abs(position)));
        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            page.setScaleY(0.9f);
        }
    }
}
