/*
 * Prepares the schedule's cards for batch sharing and turns the user's choice into a share
 * payload. excuteShareCard copies the data center's sorted groups and cards and expands each
 * path-package entry into its inner cards. It then drops cards whose canShare is false, and any
 * group left empty, storing the result in shareGroupList and shareChildList. It must run before
 * isShareDisplay, sortCardIds, getCardTypes or getShareModel, which read that state. idsSet holds
 * the selected card ids; the share fragment adopts this same set object, so its picks feed those
 * methods directly.
 */
package ctrip.android.schedule.module.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import ctrip.android.schedule.R;
import ctrip.android.schedule.business.generatesoa.model.ScheduleCardInformationModel;
import ctrip.android.schedule.business.generatesoa.model.ScheduleGroupInformationModel;
import ctrip.android.schedule.business.viewmodel.ShareItemViewModel;
import ctrip.android.schedule.common.CtsDataCenterMgr;
import ctrip.android.schedule.helper.CardOrderHelper;
import ctrip.android.schedule.module.pathpackage.CtsPathPackageCardMgr;
import ctrip.android.schedule.module.test.CtsTestDebugMgr;
import ctrip.android.schedule.util.CtsCollectionUtil;
import ctrip.android.schedule.util.CtsLog;
import ctrip.android.schedule.util.CtsStringUtil;
import ctrip.android.schedule.util.preference.SchedulePreference;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * 行程分享Manager
 */
public enum CtsShareHelper {
    INSTANCE;


    /**
     * Allowed values for the stored mini-program type; "0" is the default returned by
     * getMiniProgramType.
     */
    public static final String miniProgramType_0 = "0";
    public static final String miniProgramType_1 = "1";
    public static final String miniProgramType_2 = "2";

    /**
     * Parallel lists: shareGroupList.get(i) is the group whose cards are shareChildList.get(i).
     * After filtering, each group's cardIdList matches those cards in order.
     */
    public ArrayList<ScheduleGroupInformationModel> shareGroupList = new ArrayList<>();
    public ArrayList<List<ScheduleCardInformationModel>> shareChildList = new ArrayList<>();
    /**
     * Ids of the cards the user selected; emptied by excuteShareCard and clearShare, filled by the
     * share fragment.
     */
    public Set<Long> idsSet = new HashSet<>();
    /**
     * Number of shareable cards found by the last excuteShareCard, which resets it; only filtering
     * increments it.
     */
    public int sharebleCount = 0;
    /**
     * Preference key under which the mini-program type is persisted.
     */
    private String miniProgramTypeKey = "MINI_PROGRAM_TYPE_KEY";

    /**
     * Empties the selection and both lists but leaves sharebleCount unchanged.
     */
    public void clearShare() {
        idsSet.clear();
        shareGroupList.clear();
        shareChildList.clear();
    }

    public boolean isCanShare(ScheduleCardInformationModel cardInfo) {
        return cardInfo.canShare;
    }

    /**
     * A null card counts as not shareable.
     */
    public boolean isNoShareAble(ScheduleCardInformationModel model) {
        if (model == null) {
            return true;
        }
        return !isCanShare(model);
    }

    /**
     * 过滤可分享内容并获取可分享的列表数量
     */
    private void filterShareableCards(ArrayList<ScheduleGroupInformationModel> groupInfoList, ArrayList<List<ScheduleCardInformationModel>> cardInfoList, Set<Long> ids2) {
        // Walks both lists by the same index, so it assumes cardInfoList.get(i) belongs to
        // groupInfoList.get(i); a shorter group list throws, which excuteShareCard catches.
        // Example: group A holds card 1 (shareable) and card 2 (not), and group B holds only card
        // 3 (not). The result is group A with cardIdList [1], card lists [[1]], and sharebleCount
        // raised by 1.
        if (CtsCollectionUtil.isEmpty(groupInfoList) || CtsCollectionUtil.isEmpty(cardInfoList)) {
            return;
        }
        ArrayList<ScheduleGroupInformationModel> tempGroup = new ArrayList<>();
        ArrayList<List<ScheduleCardInformationModel>> tempData = new ArrayList<>();
        for (int i = 0; i < cardInfoList.size(); i++) {
            List<ScheduleCardInformationModel> infoChilds = cardInfoList.get(i);
            ArrayList<Long> skippedIds = new ArrayList<>();
            // Removes in place through the iterator; the inner lists are fresh copies from
            // getShareCardByGroupList, so the data center's lists keep their cards.
            Iterator<ScheduleCardInformationModel> iter = infoChilds.iterator();
            while (iter.hasNext()) {
                ScheduleCardInformationModel itemInfo = iter.next();
                if (INSTANCE.isNoShareAble(itemInfo)) {
                    skippedIds.add(itemInfo.smartTripId);
                    iter.remove();
                } else {
                    sharebleCount++;
                }
            }
            if (CtsCollectionUtil.isNotEmpty(infoChilds)) {
                tempData.add(infoChilds);
            }
            // Rebuilds the group's id list from the surviving cards so ids and cards stay aligned.
            groupInfoList.get(i).cardIdList.clear();
            for (int j = 0; j < infoChilds.size(); j++) {
                groupInfoList.get(i).cardIdList.add(infoChilds.get(j).smartTripId);
            }
            if (CtsCollectionUtil.isNotEmpty(infoChilds)) {
                tempGroup.add(groupInfoList.get(i));
            }
        }
        // Replaces the contents rather than the references, so callers holding these list objects
        // see the filtered result.
        groupInfoList.clear();
        groupInfoList.addAll(tempGroup);
        cardInfoList.clear();
        cardInfoList.addAll(tempData);
    }

    /**
     * 过滤掉不能分享的cardId
     */
    public void excuteShareCard() {
        // Order matters: the count is zeroed before filtering increments it, and the selection is
        // cleared so each run starts with nothing selected. On an exception the lists may be left
        // partly filtered.
        CtsLog.d("CtsShareHelper", "excuteShareCard");
        try {
            sharebleCount = 0;
            shareGroupList = INSTANCE.getShareGroupList();
            shareChildList = INSTANCE.getShareCardByGroupList();
            idsSet.clear();
            filterShareableCards(shareGroupList, shareChildList, idsSet);
        } catch (Exception e) {
            CtsTestDebugMgr.testForceCrash(e);
        }
    }

    public boolean isShareDisplay() {
        //行程里的卡片 & 可分享的卡片 都大于0的情况才显示分享模块
        if (!CtsDataCenterMgr.INSTANCE.isCardListEmpty()) {
            if (sharebleCount > 0) {
                return true;
            }
            // Reached when the schedule has cards but none are shareable, so the leftover lists
            // and selection are discarded; an empty card list skips this and keeps them.
            clearShare();
        }
        return false;
    }

    /**
     * Joins the selected ids with commas in group display order, not set order. Example: groups
     * with ids [5, 7] and [9] and idsSet {9, 7} give "7,9". Returns "" when nothing is selected.
     */
    public String sortCardIds() {
        StringBuilder idsSb = new StringBuilder();
        StringBuilder simpleModel = new StringBuilder();
        for (ScheduleGroupInformationModel groupInfo : INSTANCE.shareGroupList) {
            for (Long id : groupInfo.cardIdList) {
                // simpleModel collects every id, selected or not, only for the debug log.
                simpleModel.append(id).append("--");
                if (INSTANCE.idsSet.contains(id)) {
                    idsSb.append(id).append(",");
                }
            }
        }
        int length = idsSb.length();
        // Drops the trailing comma left by the loop.
        if (length > 0) {
            idsSb.deleteCharAt(length - 1);
        }
        CtsLog.d("CtsShareHelper", "idsSb-->" + idsSb.toString());
        CtsLog.d("CtsShareHelper", "simpleModel-->" + simpleModel.toString());
        return idsSb.toString();
    }

    /**
     * Same walk as sortCardIds but over the card lists, giving the comma-joined cardType of each
     * selected card in display order.
     */
    public String getCardTypes() {
        StringBuilder typeSb = new StringBuilder();
        for (List<ScheduleCardInformationModel> cardInfoList : INSTANCE.shareChildList) {
            for (ScheduleCardInformationModel cardInfo : cardInfoList) {
                if (INSTANCE.idsSet.contains(cardInfo.smartTripId)) {
                    typeSb.append(cardInfo.cardType).append(",");
                }
            }
        }
        int typeLength = typeSb.length();
        if (typeLength > 0) {
            typeSb.deleteCharAt(typeLength - 1);
        }
        CtsLog.d("CtsShareHelper", "types-->" + typeSb.toString());
        return typeSb.toString();
    }

    /**
     * Builds new inner lists parallel to the data center's sorted card lists, replacing each
     * path-package card with that package's cards at the same spot. Example: [c1, p2 holding a and
     * b, c3] becomes [c1, a, b, c3]. getShareGroupList expands ids the same way, which keeps the
     * two results aligned.
     */
    public ArrayList<List<ScheduleCardInformationModel>> getShareCardByGroupList() {
        ArrayList<List<ScheduleCardInformationModel>> shareCardByGroupList = new ArrayList<>();
        ArrayList<List<ScheduleCardInformationModel>> cardInfoList = CtsDataCenterMgr.INSTANCE.mSortedCardsList;
        for (List<ScheduleCardInformationModel> scheduleCardInformationModels : cardInfoList) {
            ArrayList<ScheduleCardInformationModel> scheduleCardInformationModels1 = new ArrayList<>();
            for (ScheduleCardInformationModel smartInfo : scheduleCardInformationModels) {
                if (CtsPathPackageCardMgr.INSTANCE.isHasPackageId(smartInfo.smartTripId)) {
                    List<ScheduleCardInformationModel> cardInfos = CtsPathPackageCardMgr.INSTANCE.getPathPackageData(smartInfo.smartTripId).cardList;
                    for (ScheduleCardInformationModel itemInfo : cardInfos) {
                        scheduleCardInformationModels1.add(itemInfo);
                    }
                } else {
                    scheduleCardInformationModels1.add(smartInfo);
                }
            }
            shareCardByGroupList.add(scheduleCardInformationModels1);
        }
        return shareCardByGroupList;
    }

    /**
     * Clones each sorted group and rewrites its cardIdList, expanding any id that is a path
     * package into the ids of that package's cards, in order.
     */
    public ArrayList<ScheduleGroupInformationModel> getShareGroupList() {
        ArrayList<ScheduleGroupInformationModel> shareGroupList = new ArrayList<>();
        ArrayList<ScheduleGroupInformationModel> groupInfoList = CtsDataCenterMgr.INSTANCE.mSortedGroupList;
        for (ScheduleGroupInformationModel groupInfo : groupInfoList) {
            ScheduleGroupInformationModel scheduleGroupInformationModel = groupInfo.clone();
            scheduleGroupInformationModel.cardIdList.clear();
            List<Long> idLists = groupInfo.cardIdList;
            for (Long id : idLists) {
                if (CtsPathPackageCardMgr.INSTANCE.isHasPackageId(id)) {
                    List<ScheduleCardInformationModel> cardInfos = CtsPathPackageCardMgr.INSTANCE.getPathPackageData(id).cardList;
                    for (ScheduleCardInformationModel itemInfo : cardInfos) {
                        scheduleGroupInformationModel.cardIdList.add(itemInfo.smartTripId);
                    }
                } else {
                    scheduleGroupInformationModel.cardIdList.add(id);
                }
            }
            shareGroupList.add(scheduleGroupInformationModel);
        }
        return shareGroupList;
    }

    /**
     * Falls back to "0" both when nothing is stored and when the stored value is empty.
     */
    public String getMiniProgramType() {
        String miniProgramType = SchedulePreference.getInstance().getString(miniProgramTypeKey, miniProgramType_0);
        if (CtsStringUtil.isEmpty(miniProgramType)) {
            miniProgramType = miniProgramType_0;
        }
        return miniProgramType;
    }

    public void setMiniProgramType(String miniProgramType) {
        SchedulePreference.getInstance().setString(miniProgramTypeKey, miniProgramType);
    }

    public String getMiniProgramId() {
        return null;
    }

    /**
     * The title is "分享给你", then the distinct city names of the selected cards each followed by
     * "、", then "的行程"; the last "、" is removed before the suffix. A card's city is endCityName, or
     * displayedCityName when that is empty. The mini-program path carries sortCardIds, and the
     * image is the CtsSharedCard rendered to a bitmap. If anything throws, the model is returned
     * with only the fields set so far.
     */
    public ShareInfoModel getShareModel(Context context) {
        ShareInfoModel shareInfoModel = new ShareInfoModel();
        shareInfoModel.shareContent = "";
        shareInfoModel.source = "cts";
        shareInfoModel.miniProgramId = getMiniProgramId();//小程序id
        shareInfoModel.miniProgramPath = "/pages/schedule/pages/shareList_B/shareList_B?smartTripIds=" + sortCardIds();
        shareInfoModel.miniProgramType = getMiniProgramType();
        try {
            StringBuffer buffer = new StringBuffer();
            buffer.append("分享给你");
            ArrayList<ShareItemViewModel> itemViewModels = new ArrayList<>();
            for (List<ScheduleCardInformationModel> cardInformationModels : INSTANCE.shareChildList) {
                for (ScheduleCardInformationModel cardInformationModel : cardInformationModels) {
                    if (INSTANCE.idsSet.contains(cardInformationModel.smartTripId)) {
                        ShareItemViewModel shareItemViewModel = CardOrderHelper.from(cardInformationModel).getShareItemViewModel();
                        itemViewModels.add(shareItemViewModel);
                        String endCityName = "";
                        if (CtsStringUtil.isNotEmpty(cardInformationModel.endCityName)) {
                            endCityName = cardInformationModel.endCityName;
                        } else {
                            endCityName = cardInformationModel.displayedCityName;
                        }
                        // A name already present in the buffer is not appended again.
                        if (buffer.indexOf(endCityName) == -1) {
                            buffer.append(endCityName);
                            buffer.append("、");
                        }
                    }
                }
            }
            // With no selected cards the buffer ends in "你", so nothing is removed and the title
            // becomes "分享给你的行程".
            if (buffer.charAt(buffer.length() - 1) == '、') {
                buffer.deleteCharAt(buffer.length() - 1);
            }
            buffer.append("的行程");
            shareInfoModel.title = buffer.toString();
            CtsSharedCard view = new CtsSharedCard(context);
            view.setData(itemViewModels);
            Bitmap shareImage = renderShareBitmap(view);
            if (shareImage != null) {
                shareInfoModel.imageBitmap = shareImage;
            } else {
                shareInfoModel.imageUrl = "https://pages.travel.example/schedule/photo/sku_wxshare_itinerary.png";
            }
        } catch (Exception e) {
            CtsTestDebugMgr.testForceCrash(e);
        }

        return shareInfoModel;
    }

    /**
     * Renders a view that is not attached to any window. It would otherwise have no size to draw
     * at, so it is measured with EXACTLY specs at the share-card dimensions and laid out.
     */
    private Bitmap renderShareBitmap(View view) {
        final int contentWidth = (int) view.getResources().getDimension(R.dimen.share_card_width);
        final int height = (int) view.getResources().getDimension(R.dimen.share_card_height);
        view.layout(0, 0, contentWidth, height);

        view.measure(View.MeasureSpec.makeMeasureSpec(contentWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        // Fills the bitmap white so areas the view leaves transparent come out white.
        bitmap.eraseColor(Color.WHITE);

        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }
}
