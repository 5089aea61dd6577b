/*
 * Shifts and scales ViewPager pages so neighbouring pages slide toward the current one. The
 * position is first corrected for the pager's left padding; pages more than one page width away
 * then sit at a fixed offset and minScale, and pages within one width are interpolated between
 * those end values. The padding offset, page width and maximum translation are computed on the
 * first call and cached in fields, so later size changes are not picked up.
 */
package ctrip.android.schedule.module.suggest.recommend;

import android.support.v4.view.ViewPager;
import android.view.View;

public class OverlapPageTransformer implements ViewPager.PageTransformer {

    private ViewPager viewPager;
    private float maxTranslation = 0.0f;
    private float pageWidth = 0.0f;
    private float paddingOffset = 0.0f;
    private float maxScale = 1.0f;
    private float minScale = 1.0f;

    private int extraTranslation;

    public OverlapPageTransformer(ViewPager viewPager) {
        this.viewPager = viewPager;
    }


    @Override
    public void transformPage(View page, float position) {

        // This is recomputed while it stays 0, so with zero left padding it runs on every call;
        // e.g. 60 px padding on each side of a 720 px pager gives 60 / 600 = 0.1.
        if (paddingOffset == 0.0f) {
            float paddingLeft = viewPager.getPaddingLeft();
            float paddingRight = viewPager.getPaddingRight();
            paddingOffset = paddingLeft / (viewPager.getMeasuredWidth() - paddingLeft - paddingRight);
        }
        position = position - paddingOffset;

        if (pageWidth == 0.0f) {
            pageWidth = page.getWidth();
            // With maxScale and minScale both 1.0 this is 0; scales of 1.0 and 0.8 on a 500 px
            // page would give 500 * 0.2 / 2 = 50.
            maxTranslation = pageWidth * (2.0f - maxScale - minScale) / 2.0f;
        }

        if (position <= -1.0f) { // [-Infinity,-1]

            // This page is way off-screen to the left.
            page.setTranslationX(maxTranslation + extraTranslation);
            page.setScaleX(minScale);
            page.setScaleY(minScale);

        } else if (position <= 1.0) { // (-1,1]

            // This falls linearly from maxScale - minScale at position 0 to 0 at ±1, so the
            // centred page gets maxScale.
            float scaleFactor = (maxScale - minScale) * Math.abs(1.0f - Math.abs(position));
            float horizontalOffset = -maxTranslation * position;

            // extraTranslation is blended in only beyond half a page, ramping from 0 at |position|
            // 0.5 to full at 1; e.g. -0.75 gives 0.25 / 0.5, so half of it.
            if (position <= -0.5) {
                // (-1,-0.5]
                page.setTranslationX(horizontalOffset + extraTranslation * (Math.abs(Math.abs(position) - 0.5f) / 0.5f));
            } else if (position <= 0f) {//(-0.5,0]
                page.setTranslationX(horizontalOffset);
            } else if (position >= 0.5) {
                // [0.5,1]
                page.setTranslationX(horizontalOffset - extraTranslation * (Math.abs(Math.abs(position) - 0.5f) / 0.5f));
            } else {
                // (0,0.5)
                page.setTranslationX(horizontalOffset);
            }

            // Scale the page down (between maxScale and minScale)
            page.setScaleX(minScale + scaleFactor);
            page.setScaleY(minScale + scaleFactor);

        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            page.setScaleX(minScale);
            page.setScaleY(minScale);
            page.setTranslationX(-maxTranslation - extraTranslation);
        }
    }
}
