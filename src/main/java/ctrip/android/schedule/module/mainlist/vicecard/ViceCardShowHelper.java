/*
 * Decides whether to show the supplementary card view for one trip, and fills it if so. It hides
 * the view first. It then looks up the trip's entry in the supplement list held by
 * MyTravelListCacheBean and hands that entry's cards to the view through config. Finally it makes
 * the view visible and, if asked, runs a short vertical bounce animation. The method returns true
 * only when the view was filled and shown. The static fields lastShowTime and isShowing are
 * neither read nor written here.
 */
package ctrip.android.schedule.module.mainlist.vicecard;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.View;

import ctrip.android.schedule.business.generate.model.ScheduleCardInformationModel;
import ctrip.android.schedule.business.generate.model.SupplementCardInformationModel;
import ctrip.android.schedule.business.generate.model.SupplementInformationModel;
import ctrip.android.schedule.business.sender.cachebean.MyTravelListCacheBean;
import ctrip.android.schedule.widget.vicecard.CtsViceCard;

import java.util.ArrayList;

public class ViceCardShowHelper {

    public static long lastShowTime = 0;
    public static boolean isShowing = false;

    /**
     * Checks its inputs in order. viceCard must be non-null before it can be hidden.
     * newScheduleCardModel is only checked for null and is not otherwise used here. smartTripId
     * must be zero or greater.
     */
    public static boolean show(Activity activity, ScheduleCardInformationModel newScheduleCardModel,
                               boolean animate, long smartTripId, CtsViceCard viceCard) {
        if (viceCard == null) {
            return false;
        }
        //清空原数据
        viceCard.setVisibility(View.GONE);
        // The view is hidden before these checks, so every false return leaves it hidden rather
        // than still showing an earlier trip's cards.
        if (newScheduleCardModel == null
                || smartTripId < 0 || activity == null) {
            return false;
        }

        //从补全卡片组中取对应的
        ArrayList<SupplementInformationModel> viceCardArrayList = MyTravelListCacheBean.getInstance().getViceCardModelList();
        // The first pass collects every trip id so that an empty supplement list, or an id not in
        // it, exits early. For example, with ids [5, 9], smartTripId 9 passes and 7 returns false.
        ArrayList<Long> tripIdList = new ArrayList<>();
        for (SupplementInformationModel viceCardModel : viceCardArrayList) {
            tripIdList.add(viceCardModel.smartTripId);
        }
        if (tripIdList.isEmpty()) {
            return false;
        }
        boolean enableShow = false;
        for (long item : tripIdList) {
            if (item == smartTripId) {
                enableShow = true;
                break;
            }
        }
        if (!enableShow) {
            //此trip不需要补全/不需要显示了
            return false;
        }

        ArrayList<SupplementCardInformationModel> useModelArrayList = new ArrayList<>();

        // The break means only the first entry with a matching id is used, and later entries for
        // the same trip are ignored.
        for (SupplementInformationModel viceCardModel : MyTravelListCacheBean.getInstance().getViceCardModelList()) {
            if (smartTripId == viceCardModel.smartTripId) {
                useModelArrayList.addAll(viceCardModel.cardList);
                break;
            }
        }
        // An entry that matches but has an empty card list still returns false.
        if (useModelArrayList.isEmpty()) {
            return false;
        }
        viceCard.setVisibility(View.VISIBLE);
        viceCard.config(smartTripId, useModelArrayList);
        if (!animate) {
            return true;
        }
        long duration = 600;
        // Keyframes of -20, then 20, then 0 pixels over 600 ms make a small bounce that ends at
        // the resting position.
        ObjectAnimator animator = ObjectAnimator.ofFloat(viceCard, "translationY", -20, 20.0f, 0.0f);
        animator.setDuration(duration);
        animator.start();
        // The listener is attached after start(). Its end callback only sets VISIBLE again, which
        // was already set before the animation began.
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                viceCard.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        return true;
    }
}
