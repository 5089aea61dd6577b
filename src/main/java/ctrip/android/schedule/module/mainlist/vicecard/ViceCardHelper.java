/*
 * Decides whether to show a supplementary card for the trip currently on screen and, if so, fills
 * it and plays a short bounce. It looks up the trip id in the cached vice-card list from
 * MyTravelListCacheBean, collects the matching entry's cards, then configures and animates the
 * CtsViceCard.
 */
package ctrip.android.schedule.module.mainlist.vicecard;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.View;

import ctrip.android.schedule.business.generate.model.SupplementCardInformationModel;
import ctrip.android.schedule.business.generate.model.SupplementInformationModel;
import ctrip.android.schedule.business.generate.model.TravelCardInformationModel;
import ctrip.android.schedule.business.sender.cachebean.MyTravelListCacheBean;
import ctrip.android.schedule.widget.vicecard.CtsViceCard;

import java.util.ArrayList;
import java.util.List;

public class ViceCardHelper {

    public static boolean shown = false;
    // 上次展示的smartTripId
    public static long lastShownTripId = 0L;

    /**
     * 展示副卡
     * @param activity Attached Activity
     * @param visibleItem List Item that shown now
     * @param isFirstShow if this card firstLoad
     * @param shownTripId smartTripId that now shown
     * @param ctsViceCard viceCard View
     * @return whether the vice card is shown
     */
    public static boolean show (Activity activity, TravelCardInformationModel visibleItem, boolean isFirstShow, long shownTripId, CtsViceCard ctsViceCard) {
        if (ctsViceCard == null) return false;

        // Hiding the card first means that every false return below leaves it hidden.
        ctsViceCard.setVisibility(View.GONE);

        // 当前展示的行程cardModel为空,不展示副卡
        if (visibleItem == null) return false;
        // 无法获取shownTripId
        if (shownTripId < 0) return false;
        // Activity 不满足要求
        if (activity == null) {
            return false;
        }

        // 获取遮罩列表中的smartTripId
        List<Long> smartTripIdList = new ArrayList<>();
        for (SupplementInformationModel info : MyTravelListCacheBean.getInstance().getViceCardModelList()) {
            smartTripIdList.add(info.smartTripId);
        }

        // 当前展示Item item中的smartTripId不在遮罩列表中,不展示副卡
        if (!smartTripIdList.isEmpty()) {
            boolean shownTripIdInSmartTripIdList = false;

            for (Long l : smartTripIdList) {
                // The comparison unboxes each Long to long, so ids match by value; for example, a
                // list entry of 123 matches a shownTripId of 123.
                if (l == shownTripId) {
                    shownTripIdInSmartTripIdList = true;
                    break;
                }
            }

            // An empty cached list also ends here with false, through the else branch.
            if (shownTripIdInSmartTripIdList == false) return false;
        } else {
            // 副卡信息为空
            return false;
        }

        // 获得当前的shownTripId对应的supplimentCardInformationModelList
        ArrayList<SupplementCardInformationModel> supplementCardInformationModelList = new ArrayList<>();
        // Only the first entry with this id is used, so if it has an empty cardList the method
        // returns false even when a later duplicate has cards.
        for (SupplementInformationModel viceCardModel : MyTravelListCacheBean.getInstance().getViceCardModelList()) {
            if (shownTripId == viceCardModel.smartTripId) {
                supplementCardInformationModelList.addAll(viceCardModel.cardList);
                break;
            }
        }

        // 无法从supplimentCardInformationModelList中找到对应的副卡信息,则不显示
        if (supplementCardInformationModelList.isEmpty()) return false;


        // 展示卡片,并执行入场动画
        ctsViceCard.setVisibility(View.VISIBLE);
        ctsViceCard.config(shownTripId, supplementCardInformationModelList);

        // The translation in pixels starts 20 above the resting place, passes 20 below it halfway
        // through the 600 ms run, and settles at 0.
        ObjectAnimator animator = ObjectAnimator.ofFloat(ctsViceCard,"translationY", -20F, 20F, 0F);
        animator.setDuration(600);
        animator.start();
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // This sets the card visible again once the animation ends.
                ctsViceCard.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        // True is returned only after the card has been configured and its animation started.
        return true;
    }
}
