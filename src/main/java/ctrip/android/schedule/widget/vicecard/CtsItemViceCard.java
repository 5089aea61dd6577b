/*
 * Renders one supplementary card row from a SupplementCardInformationModel's template1 (icon,
 * title, subtitle) and logs a display trace. Tapping the row logs a click code and passes the
 * template's jumpUrl to CtsStatusSysMgr.isJumpByUrl. Long-pressing it opens a dialog whose
 * positive button hides the row, removes the model from the cached card groups in
 * MyTravelListCacheBean, logs a delete, and records the card's id and type under its trip id in
 * the shared deleted-card list. The log names switch on the static ViceCardShowHelper.isShowing
 * flag. Both listeners capture the tripId and info passed to the configure call, so calling it
 * again replaces them.
 */
package ctrip.android.schedule.widget.vicecard;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import ctrip.android.schedule.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import ctrip.android.schedule.business.generate.model.SupplementCardIdentityModel;
import ctrip.android.schedule.business.generate.model.SupplementCardInformationModel;
import ctrip.android.schedule.business.generate.model.SupplementCardTemplateInformationModel;
import ctrip.android.schedule.business.generate.model.SupplementInformationModel;
import ctrip.android.schedule.business.sender.cachebean.MyTravelListCacheBean;
import ctrip.android.schedule.business.viewmodel.SupplementCardInfo;
import ctrip.android.schedule.module.mainlist.vicecard.ViceCardShowHelper;
import ctrip.android.schedule.util.CtsActionLogUtil;
import ctrip.android.schedule.util.CtsStatusSysMgr;
import ctrip.android.schedule.util.CtsViewUtil;
import ctrip.android.schedule.util.ScheduleUtilV2;
import ctrip.android.schedule.widget.dialog.CustomDialog;

import java.util.ArrayList;
import java.util.HashMap;

public class CtsItemViceCard extends FrameLayout {

    private final View rootView;
    private final ImageView icon;
    private final TextView title;
    private final TextView subTitle;
    private final View content;

    public CtsItemViceCard(@NonNull Context context) {
        super(context);
        this.rootView = LayoutInflater.from(context).inflate(R.layout.cts_vice_card_item_layout, this, true);
        this.icon = rootView.findViewById(R.id.ctsViceCardIconIv);
        this.title = rootView.findViewById(R.id.ctsViceCardTitleTv);
        this.subTitle = rootView.findViewById(R.id.ctsViceCardSubTitleTv);
        this.content = rootView.findViewById(R.id.ctsViceCardContentView);
    }

    /**
     * info and info.template1 must be non-null, since template1 is read at once; a title or
     * subtitle with no text hides its TextView.
     */
    public void confingItemViceCard(long tripId, SupplementCardInformationModel info) {
        final SupplementCardTemplateInformationModel template = info.template1;
        ScheduleUtilV2.loadBitmap(template.icon, icon, R.drawable.cts_vice_card_icon);
        CtsViewUtil.setGoneIfTextNone(title, template.title);
        CtsViewUtil.setGoneIfTextNone(subTitle, template.subtitle);

        HashMap<String, Object> map = new HashMap<>();
        map.put("type", info.cardType);

        // The flag is read here when the row is bound, and read again at tap time, so the display
        // and click logs can carry different names if the flag changes in between.
        if (ViceCardShowHelper.isShowing) {
            CtsActionLogUtil.logTrace("o_schedule_subcard_bypush_display", map);
        } else {
            CtsActionLogUtil.logTrace("o_schedule_subcard_byself_display", map);
        }

        content.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("type", info.cardType);

                if (ViceCardShowHelper.isShowing) {
                    CtsActionLogUtil.logCode("c_subcard_bypush_click", map);
                } else {
                    CtsActionLogUtil.logCode("c_subcard_byself_click", map);
                }

                CtsStatusSysMgr.isJumpByUrl(template.jumpUrl);
            }
        });

        content.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Captures the tripId and info given to the configure call, not any later values.
                showDeleteDialog(tripId, info);
                // Returning true consumes the long press, so the click listener does not also fire
                // for the same gesture.
                return true;
            }
        });
    }

    private void showDeleteDialog(final long tripId, final SupplementCardInformationModel info) {
        CustomDialog.Builder builder = new CustomDialog.Builder(getContext());
        builder.setMessage("行程卡操作");
        builder.setPositiveButton("删除该行程", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

                // inflate was called with attachToRoot true, so rootView is this view. The whole
                // item is hidden but stays in its parent until the list is rebuilt; the cached
                // answer drops the card too, so rows bound again before the next request leave it out.
                rootView.setVisibility(View.GONE);
                // List.remove(Object) drops at most the first element equal to info from each
                // cached group's cardList; groups without it are left as they are.
                for (SupplementInformationModel cached : MyTravelListCacheBean.getInstance().getViceCardModelList()) {
                    cached.cardList.remove(info);
                }

                HashMap<String, Object> map = new HashMap<>();
                map.put("type", info.cardType);

                CtsActionLogUtil.logCode("c_subcard_delete", map);

                // Keep the cached list of deleted cards bounded
                ArrayList<SupplementCardInfo> mDeletedViceCardList = MyTravelListCacheBean.getInstance().mDeletedViceCardList;
                // Once 20 entries are held, the oldest one is dropped before anything is added. For
                // example, 20 becomes 19, and a new trip entry brings it back to 20.
                if (mDeletedViceCardList.size() >= 20) {
                    mDeletedViceCardList.remove(0);
                }

                // This branch is only reached when the list held nothing, because trimming at 20
                // still leaves 19 entries.
                if (mDeletedViceCardList.isEmpty()) {
                    SupplementCardInfo cardInfo = new SupplementCardInfo();
                    cardInfo.tripId = tripId;
                    ArrayList<SupplementCardIdentityModel> list = new ArrayList<>();
                    SupplementCardIdentityModel model = new SupplementCardIdentityModel();
                    model.cardId = info.cardId;
                    model.cardType = info.cardType;
                    list.add(model);
                    cardInfo.cards = list;

                    mDeletedViceCardList.add(cardInfo);
                } else {
                    boolean found = false;
                    // The loop does not stop at the first match, so every entry with this tripId
                    // gets its own copy of the card identity.
                    for (SupplementCardInfo cardInfo : mDeletedViceCardList) {
                        if (cardInfo.tripId == tripId) {
                            SupplementCardIdentityModel model = new SupplementCardIdentityModel();
                            model.cardId = info.cardId;
                            model.cardType = info.cardType;
                            cardInfo.cards.add(model);
                            found = true;
                        }
                    }
                    // No entry exists for this trip yet, so a new one is appended holding just
                    // this card; for example, trips 5 and 7 listed, deleting a card of trip 9
                    // makes a third entry.
                    if (!found) {
                        SupplementCardInfo newCardInfo = new SupplementCardInfo();
                        newCardInfo.tripId = tripId;
                        ArrayList<SupplementCardIdentityModel> list = new ArrayList<>();
                        SupplementCardIdentityModel model = new SupplementCardIdentityModel();
                        model.cardId = info.cardId;
                        model.cardType = info.cardType;
                        list.add(model);
                        newCardInfo.cards = list;

                        mDeletedViceCardList.add(newCardInfo);
                    }
                }
            }
        });
        CustomDialog customDialog = builder.create();
        // Nothing changes until the positive button is pressed; closing the dialog another way
        // leaves the row and both caches as they were.
        customDialog.show();
    }

}
