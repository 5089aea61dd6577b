/*
 * Static helpers for card sharing that read and prune list data held by the
 * CtsCardsListShowDataMgr singleton. isShareable decides per card by bizType. filterShareCards
 * uses it to split each child list: shareable cards are removed from the child list and, by
 * smartTripId, from the matching group's cardList, while all other cards go into outOfChoice.
 * updateShareVisibility shows a view only when the manager has cards and selected ids; otherwise
 * it hides the view and clears the share. getSelectedCardIds joins the selected ids found in
 * shareGroupList.
 */
package ctrip.android.schedule.module.share;

import android.view.View;

import ctrip.android.schedule.business.generate.model.SimpleCardInformationModel;
import ctrip.android.schedule.business.generate.model.TravelCardInformationModel;
import ctrip.android.schedule.business.generate.model.UserTravelGroupInformationModel;
import ctrip.android.schedule.common.CtsCardsListShowDataMgr;
import ctrip.android.schedule.module.test.CtsTestDebugMgr;
import ctrip.android.schedule.util.CtsCollectionUtil;
import ctrip.android.schedule.util.CtsLog;
import ctrip.android.schedule.util.ScheduleUtilV2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class ShareHelper {

	/**
	 * A null model counts as shareable. For example, a bizType 5 order card with hasShortUrl true
	 * gives false, and bizType 9 with subBizType 906 gives true. Unlisted types fall back to
	 * isCommonCard.
	 */
	public static boolean isShareable(TravelCardInformationModel model) {
		boolean shareable = true;
		if (model != null) {
			boolean isOrderCard = ScheduleUtilV2.isOrderCard(model);
			if (model.bizType == 5) {
				shareable = isOrderCard && !model.hasShortUrl;
			} else if (model.bizType == 9) {
				shareable = model.subBizType == 906 || model.subBizType == 907;
			} else if (model.bizType == 15) {
				shareable = true;
			} else if (model.bizType == 20) {
				shareable = model.subBizType == 2002;
			} else {
				shareable = model.isCommonCard;
			}
		}
		return shareable;
	}

	public static void filterShareCards(ArrayList<UserTravelGroupInformationModel> groupList, ArrayList<List<TravelCardInformationModel>> childList, Set<Long> outOfChoice) {

		// With an empty group or child list, nothing is removed and outOfChoice is left untouched.
		if (CtsCollectionUtil.isEmpty(groupList) || CtsCollectionUtil.isEmpty(childList)) {
			return;
		}

		// Child and group lists are paired by index, so groupList needs at least as many entries
		// as childList or get(i) fails.
		for (int i = 0; i < childList.size(); i++) {
			List<TravelCardInformationModel> cards = childList.get(i);
			ArrayList<Long> toRemove = new ArrayList<Long>();
			Iterator<TravelCardInformationModel> itor = cards.iterator();
			while (itor.hasNext()) {
				TravelCardInformationModel model = itor.next();
				if (isShareable(model)) {
					toRemove.add(model.smartTripId);
					// Removing through the iterator keeps the loop valid while the list shrinks.
					itor.remove();
				} else {
					outOfChoice.add(model.smartTripId);
				}
			}
			
			ArrayList<SimpleCardInformationModel> shareGroupChildList = groupList.get(i).cardList;
			// Every SimpleCardInformationModel whose smartTripId matches is dropped, so duplicate
			// entries all go.
			for (long id : toRemove) {
				Iterator<SimpleCardInformationModel> sicmItor = shareGroupChildList.iterator();
				while (sicmItor.hasNext()) {
					SimpleCardInformationModel sicm = sicmItor.next();
					if (sicm.smartTripId == id) {
						sicmItor.remove();
					}
				}
			}
		}

	}

	public static void executeShare() {
		CtsLog.d("CtsShareHelper", "excuteShareCard");
		try {
			CtsCardsListShowDataMgr.getInstance().excuteShareCard();
		} catch (Exception e) {
			CtsTestDebugMgr.testForceCrash(e);
		}
	}


	public static void updateShareVisibility(View v) {
		if (v == null) {
			return;
		}
		CtsCardsListShowDataMgr mgr = CtsCardsListShowDataMgr.getInstance();
		boolean isShowShare = false;
		// An empty card list hides the view and clears the share state, whatever idsSet holds.
		if (mgr.isCardListEmpty()) {
			isShowShare = false;
		} else {
			isShowShare = mgr.idsSet != null && mgr.idsSet.size() > 0;
		}
		CtsLog.d("CtsShareHelper", "isShowShare-->" + isShowShare);
		if (isShowShare) {
			v.setVisibility(View.VISIBLE);
		} else {
			v.setVisibility(View.GONE);
			mgr.clearShare();
		}
	}


	/**
	 * Returns the selected card ids of the share groups, comma separated.
	 */
	public static String getSelectedCardIds() {
		StringBuilder idsSb = new StringBuilder();
		StringBuilder simpleModel = new StringBuilder();
		CtsCardsListShowDataMgr mgr = CtsCardsListShowDataMgr.getInstance();
		// Ids appear in shareGroupList order, and simpleModel is built only for the log. With 11
		// and 12 selected, idsSb becomes "11,12," and the last comma is removed below, giving
		// "11,12"; with none selected, the result is empty.
		for (UserTravelGroupInformationModel um : mgr.shareGroupList) {
			for (SimpleCardInformationModel sm : um.cardList) {
				simpleModel.append(sm.smartTripId).append("--");
				if (mgr.idsSet.contains(sm.smartTripId)) {
					idsSb.append(sm.smartTripId).append(",");
				}
			}
		}

		int len = idsSb.length();
		if (len > 0) {
			idsSb.deleteCharAt(len - 1);
		}

		CtsLog.d("CtsShareHelper", "idsSb-->" + idsSb.toString());
		CtsLog.d("CtsShareHelper", "simpleModel-->" + simpleModel.toString());
		return idsSb.toString();
	}
}
