/*
 * Expandable list adapter for the share screen. It reuses the schedule card views in share mode,
 * with a check box on each card and a group-level check box that selects or deselects the group's
 * whole id list. Selection state is the Set passed to setSelectedIds, which the adapter reads
 * without copying. Changes go out through the ScheduleCardIdListener, which changes that set and
 * then asks for a redraw.
 */
package ctrip.android.schedule.module.share;

import android.content.Context;
import ctrip.android.schedule.R;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import ctrip.android.schedule.business.generate.model.ScheduleCardInformationModel;
import ctrip.android.schedule.business.generate.model.ScheduleGroupInformationModel;
import ctrip.android.schedule.card.CardFactory;
import ctrip.android.schedule.card.CardHostBase;
import ctrip.android.schedule.card.base.BaseCard;
import ctrip.android.schedule.common.ScheduleCardIdListener;
import ctrip.android.schedule.common.ScheduleCardUtil2;
import ctrip.android.schedule.module.mainlist.CtsCardExpandableAdapter;
import ctrip.android.schedule.util.CtsCollectionUtil;
import ctrip.android.schedule.util.CtsStringUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ShareCardListAdapter extends CtsCardExpandableAdapter {
	private CardHostBase cardCallback;
	private ScheduleCardIdListener selectionListener;
	/**
	 * Replaced by setSelectedIds with the caller's own set, so the adapter always shows the
	 * caller's current selection.
	 */
	private Set<Long> selectedIds = new HashSet<Long>();

	public ShareCardListAdapter(Context context, ArrayList<ScheduleGroupInformationModel> listHeader,
			ArrayList<List<ScheduleCardInformationModel>> listChild) {
		super(context, listHeader, listChild);
	}

	@Override
	public View getChildView(int groupPosition, final int childPosition,
			boolean isLastChild, View cnvtView, ViewGroup parent) {
		ScheduleGroupInformationModel groupModel = (ScheduleGroupInformationModel) this.getGroup(groupPosition);
		ScheduleCardInformationModel childValue = (ScheduleCardInformationModel) this.getChild(groupPosition,
				childPosition);
		// instantiate cards
		BaseCard cardView = cardViewCache.get(childValue);
		if (cardView == null) {
			cardView = CardFactory.createCard(context, childValue, cardCallback);
			if (cardView == null) {
				// When the factory cannot build a card for this model, a placeholder layout is
				// returned and nothing is cached, so the factory is asked again on the next bind.
				return inflater.inflate(R.layout.cts_travel_schedule_memo_layout, parent, false);
			}
			cardView.setCallback(selectionListener);
			cardViewCache.put(childValue, cardView);
		}

		boolean isDateChange;
		ScheduleCardInformationModel prevChildValue = (ScheduleCardInformationModel) this.getChild(groupPosition, childPosition - 1);
		if (ScheduleCardUtil2.isDifferentDateOrCity(prevChildValue, childValue)) {
			isDateChange = true;
		} else {
			isDateChange = false;
			// The first card of a later group is compared with the last card of the previous
			// group, so a date or city header is shown only when the day or city really changes
			// across the group boundary.
			if (childPosition == 0 && groupPosition > 0) {
				prevChildValue = (ScheduleCardInformationModel) this.getChild(groupPosition-1, this.getChildrenCount(groupPosition-1)-1);
				isDateChange = ScheduleCardUtil2.isDifferentDateOrCity(prevChildValue, childValue);
				
			}
		}
		// All display flags are set before makeCardView, because that call renders from them.
		cardView.setShareMode(true);
		cardView.setSelect(selectedIds.contains(childValue.smartTripId));
		cardView.setShowTimeTip(isDateChange);// 需要注意这个修改属性时排列
		return cardView.makeCardView(cnvtView, parent);

	}

	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded, View cnvtView, ViewGroup parent) {

		final ScheduleGroupInformationModel groupModel = (ScheduleGroupInformationModel) this.getGroup(groupPosition);
		GroupViewHolder holder = null;
		if (cnvtView == null) {
			cnvtView = inflater.inflate(R.layout.cts_travel_schedule_card_share_title_layout, null);
			holder = new GroupViewHolder() {};
			holder.extraView = cnvtView.findViewById(R.id.cts_share_layout);
			holder.extraCheckBox = (CheckBox) cnvtView.findViewById(R.id.cts_share_group_ck);
			holder.extraText = (TextView) cnvtView.findViewById(R.id.cts_share_group_title_tv);
			holder.destinationNameView = (TextView)cnvtView.findViewById(R.id.ctsDestinationNameIv);
			cnvtView.setTag(holder);
		} else {
			holder = (GroupViewHolder) cnvtView.getTag();
		}

		// The header extra is collapsed to a 1-pixel row when there are no card ids or sub-groups,
		// or the first sub-group name is empty. The short-circuit order keeps get(0) from running
		// on an empty sub-group list.
		if (!CtsStringUtil.isNoEmpty(groupModel.cardIdList) || !CtsCollectionUtil.isNotEmpty(groupModel.subGroupList)|| !CtsStringUtil.isNoEmpty(groupModel.subGroupList.get(0).subGroupName)) {
			holder.extraView.setVisibility(View.GONE);
			LayoutParams extraParams = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
			holder.extraView.setLayoutParams(extraParams);
		} else {
			holder.extraView.setVisibility(View.VISIBLE);
			LayoutParams extraParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			holder.extraView.setLayoutParams(extraParams);
			holder.extraText.setText(groupModel.subGroupList.get(0).subGroupName);
		}
		final Set<Long> cardIds = new HashSet<Long>();
		for (long cardid : CtsStringUtil.str2LongListByComma(groupModel.cardIdList)) {
			cardIds.add(cardid);
		}
		// The group box is checked only if every id of the group is selected; a group with no ids
		// therefore shows as checked.
		holder.extraCheckBox.setChecked(selectedIds.containsAll(cardIds));
		holder.extraCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// On a recycled view, setChecked above can fire the old listener, and this
				// setChecked triggers no selection change; only a user press does.
				if (buttonView.isPressed()) {
					if (isChecked) {
						selectionListener.onCardIdsChangedWithSource(cardIds, "");
					} else {
						selectionListener.onCardIdsChanged(cardIds);
					}
				}
			}
		});
		return cnvtView;
	}
	
	@Override
	public void setCardConfig(CardHostBase cardCallback) {
		this.cardCallback = cardCallback;
	}

	public void setSelectionListener(ScheduleCardIdListener selectionListener) {
		this.selectionListener = selectionListener;
	}

	public void setSelectedIds(Set<Long> selectedIds) {
		this.selectedIds = selectedIds;
	}

}
