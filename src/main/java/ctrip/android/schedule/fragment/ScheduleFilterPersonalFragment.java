/*
 * Lets the user choose whose schedules are shown. Row 0 stands for the user's own entries, and the
 * later rows are the extra names passed in the arguments that do not match any of those entries. A
 * row counts as checked unless a passenger in the stored list matches it, so that stored list
 * records the people who are filtered out. When the switch is on, the list is emptied and the
 * filter does not apply. Confirm always saves the switch. When the switch is off, confirm also
 * rebuilds the stored list: it drops the entries for the people now shown, adds the unchecked
 * people in front, caps the list at 50 and saves it. It then flags a refresh and closes the
 * activity.
 */
package ctrip.android.schedule.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import ctrip.android.fragment.CtripServiceFragment;
import ctrip.android.schedule.R;
import ctrip.android.schedule.activity.ScheduleFilterPersonalActivity;
import ctrip.android.schedule.adapter.PersonalListAdapter;
import ctrip.android.schedule.model.PassengerChoice;
import ctrip.android.schedule.util.ScheduleFragmentManager;
import ctrip.android.schedule.util.PassengerSelectionUtil;
import ctrip.base.logical.component.widget.CtripSimpleSwitch;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.business.util.DeviceInfoUtil;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.Iterator;

public class ScheduleFilterPersonalFragment extends CtripServiceFragment implements View.OnClickListener {

    public static final String TAG = "ScheduleFilterPersonalFragment";
    /**
     * The arguments must hold a string list under CARD_PERSONAL_LIST, and they are also passed on
     * to ScheduleChooseMeFragment.
     */
    public static ScheduleFilterPersonalFragment newInstance(Bundle args) {
        ScheduleFilterPersonalFragment fragment = new ScheduleFilterPersonalFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private TextView myNameView;
    private ListView listView;
    private View checkMeView;
    private CtripSimpleSwitch switchView;
    Bundle arguments;
    /**
     * This is the most passengers the stored list may hold after a confirm.
     */
    public final int MAX_RESTOR_SIZE = 50;

    public ArrayList<PassengerChoice> myInfoList = new ArrayList<PassengerChoice>();


    private ArrayList<String> extraNames = new ArrayList<>();
    /**
     * These rows back the adapter. Whenever the list is not empty, index 0 is the combined own
     * card.
     */
    private ArrayList<PassengerChoice> personalList = new ArrayList<PassengerChoice>();
    private PersonalListAdapter personalAdapter;
    /**
     * This toggle is kept only in memory until confirm saves it. Cancel discards it.
     */
    private boolean switchOn = false;
    /**
     * This is loaded lazily from PassengerSelectionUtil by whichever path needs it first, and then
     * reused. It holds the passengers who are unchecked.
     */
    private ArrayList<PassengerChoice> selectedList;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        arguments = getArguments();
        // addAll throws if the argument list is missing, so the list is required.
        extraNames.addAll(arguments.getStringArrayList(ScheduleFilterPersonalActivity.CARD_PERSONAL_LIST));
        myInfoList = PassengerSelectionUtil.getMyInfoList();
        switchOn = PassengerSelectionUtil.getFilterSwitch();
        //埋点
        CtripActionLogUtil.logPage("schedule_filter_page");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.cts_filte_personal_layout, container, false);
        // The own-card layout becomes the list header, and it is added before setAdapter is called
        // in onViewCreated.
        checkMeView = inflater.inflate(R.layout.cts_filte_checkme_layout, null, false);
        myNameView = (TextView) checkMeView.findViewById(R.id.my_name_tv);
        listView = (ListView) rootView.findViewById(R.id.personal_listview);
        View footerView = new View(getContext());
        // The footer is an empty 10 dp spacer under the last row.
        footerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DeviceInfoUtil.getPixelFromDip(10)));
        listView.addHeaderView(checkMeView);
        listView.addFooterView(footerView);

        rootView.findViewById(R.id.cancle).setOnClickListener(this);
        rootView.findViewById(R.id.confirm).setOnClickListener(this);
        checkMeView.findViewById(R.id.choose_me_lv).setOnClickListener(this);

        switchView = (CtripSimpleSwitch) checkMeView.findViewById(R.id.switch_icon);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The rows are built here because myInfoList and the argument names are already loaded in
        // onCreate.
        personalList.addAll(getPersonalList());
        personalAdapter = new PersonalListAdapter();
        personalAdapter.setData(personalList);
        personalAdapter.setOnPassengerSelectListener(toggleListener);
        listView.setAdapter(personalAdapter);
        setListStatusByFlag();
        myNameView.setText(buildMyNameText());

        switchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Turning the switch on hides the rows but keeps personalList, so turning it off
                // again restores the earlier checks.
                switchOn = !switchOn;
                setListStatusByFlag();
                if (switchOn) {
                    CtripActionLogUtil.logCode("c_filter_switch on_click");
                } else {
                    CtripActionLogUtil.logCode("c_filter_switch off_click");
                }
            }
        });
    }

    /**
     * Builds text from up to two own entries that have a userName or a combinationName, adding
     * "..." if a third such entry exists. For example, ("Li","Lei"), ("Wang","Fang") and
     * ("Zhao","") give "Li Lei Wang Fang...". Entries with both names blank are skipped.
     */
    private String buildMyNameText() {
        String myNameTV = "";
        if (myInfoList != null && !myInfoList.isEmpty()) {
            StringBuilder stringBuilder = new StringBuilder();
            int index = 0;
            for (PassengerChoice info : myInfoList) {
                if (index < 2 && (!StringUtil.emptyOrNull(info.userName) || !StringUtil.emptyOrNull(info.combinationName))) {
                    index++;
                    if (index > 1) {
                        stringBuilder.append(" ");
                    } else {
                        // For the first entry shown, only the combinationName is written when the
                        // userName is blank. The continue skips the general append below.
                        if (StringUtil.emptyOrNull(info.userName)) {
                            stringBuilder.append(info.combinationName);
                            continue;
                        }
                    }
                    stringBuilder.append(info.userName).append(" ").append(info.combinationName);
                } else if (index == 2 && (!StringUtil.emptyOrNull(info.userName) || !StringUtil.emptyOrNull(info.combinationName))) {
                    stringBuilder.append("...");
                    break;
                }
            }
            myNameTV = stringBuilder.toString();
        }
        return myNameTV;
    }

    /**
     * Reloads the own entries and rebuilds the rows. selectedList is kept cached, so the check
     * states come from the list already in memory.
     */
    public void refreshData() {
        myInfoList = PassengerSelectionUtil.getMyInfoList();
        myNameView.setText(buildMyNameText());
        personalList.clear();
        personalList.addAll(getPersonalList());
        setListStatusByFlag();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.cancle) {
            CtripActionLogUtil.logCode("c_filter_cancel_click");
            // Cancel closes the activity without saving the switch or the checks.
            getActivity().finish();
        } else if (view.getId() == R.id.confirm) {
            CtripActionLogUtil.logCode("c_filter_ok_click");
            // The switch is saved in both states, but the stored list changes only when the switch
            // is off.
            PassengerSelectionUtil.saveFilterSwitch(switchOn);
            if (!switchOn) {
                //选取最后的出行人
                ArrayList<PassengerChoice> passengerInfoIntermediateList = new ArrayList<PassengerChoice>();
                // The first row is the own card. If it is unchecked, every own entry is added,
                // because that card stands for all of them. Each other row adds itself when it is
                // unchecked.
                boolean myChecked = true;
                for (PassengerChoice nameCard : personalList) {
                    if (myChecked) {
                        if (!nameCard.checked) {
                            passengerInfoIntermediateList.addAll(myInfoList);
                        }
                        myChecked = false;
                    } else if (!nameCard.checked) {
                        passengerInfoIntermediateList.add(nameCard);
                    }
                }
                // 列表为空时 selectedList 尚未加载
                if (selectedList == null) {
                    selectedList = new ArrayList<>();
                    selectedList.addAll(PassengerSelectionUtil.getSelectedList());
                }
                //同步取消勾选之后的出行人曾经选择过的不选中项
                Iterator<PassengerChoice> iterator = selectedList.iterator();
                ArrayList<PassengerChoice> personaModelList = new ArrayList<PassengerChoice>();
                personaModelList.addAll(myInfoList);
                // Inserting at index 1 is valid because a list of more than one row exists only
                // when myInfoList is not empty. A lone own card adds nothing beyond the own
                // entries.
                if (personalList.size() > 1) {
                    personaModelList.addAll(1, personalList);//此处选择全部
                }
                while (iterator.hasNext()) {
                    PassengerChoice pery = iterator.next();
                    for (PassengerChoice p : personaModelList) {
                        if (PassengerSelectionUtil.isSamePassenger(pery, p)) {
                            iterator.remove();
                            break;
                        }
                    }
                }

                int selectSize = passengerInfoIntermediateList.size();//至少选择的人数
                // Frees room at the end of the stored list. For example, with 48 stored and 5 new,
                // restSize is 2, so the last 3 are removed and the 5 go in front, giving 50. The
                // index >= 0 check lets the first entry be removed as well.
                int restSize = MAX_RESTOR_SIZE - selectedList.size();
                if (restSize < selectSize) {
                    //如果需要合并的人数小于满足最少人数的空间
                    int mergeIndex = selectSize - restSize;
                    // If more must be removed than the list holds, the whole list is cleared.
                    if (mergeIndex <= selectedList.size()) {
                        //最前面人数把前面的出行人挤掉
                        for (int i = 0; i < mergeIndex; i++) {
                            int index = selectedList.size() - 1;
                            if (index >= 0 && index < selectedList.size()) {
                                selectedList.remove(index);
                            }
                        }
                    } else {
                        //如果全都不够
                        selectedList.clear();
                    }
                }
                // This case is reached only after the list was cleared. For example, with 60
                // unchecked and 10 stored, restSize is 40 and mergeIndex is 20, which is more than
                // 10, so the list is cleared and the first 50 are added.
                if (selectSize > MAX_RESTOR_SIZE) {//至少选择的人数已经超过保存的最大值，讲前面的删掉
                    for (int i = 0; i < MAX_RESTOR_SIZE; i++) {
                        selectedList.add(passengerInfoIntermediateList.get(i));
                    }
                } else {
                    //满足最少选择人数
                    selectedList.addAll(0, passengerInfoIntermediateList);
                }
                PassengerSelectionUtil.saveSelectedList(selectedList);
            }
            // The refresh flag is set on every confirm, whatever the switch state.
            ScheduleStateHolder.getInstance().setNeedRefresh(true);//设置标示位为true

            getActivity().finish();
        } else if (view.getId() == R.id.choose_me_lv) {
            CtripActionLogUtil.logCode("c_filter_myself_click");

            // Opens ScheduleChooseMeFragment in the activity's footer container with the same
            // arguments. executePendingTransactions applies the change at once.
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            ScheduleFragmentManager.showFragment(fragmentManager, ScheduleChooseMeFragment.newInstance(arguments),
                    "ScheduleChooseMeFragment", ScheduleFilterPersonalActivity.footerContainerId);
            fragmentManager.executePendingTransactions();
        }
    }

    /**
     * Returns an empty list when there are no own entries, so the extra names are then not shown
     * either. Row 0 is always the own card when the list is not empty.
     */
    public ArrayList<PassengerChoice> getPersonalList() {
        ArrayList<PassengerChoice> list = new ArrayList<PassengerChoice>();
        if (myInfoList != null && !myInfoList.isEmpty()) {
            //创建自己的卡片
            PassengerChoice passengerInfo = new PassengerChoice();
            passengerInfo.userName = buildMyNameText();

            boolean isSelect = false;
            for (PassengerChoice info : myInfoList) {
                // The own card is checked if at least one own entry has no match in the stored
                // list.
                if (getIsSelect(info.userName, info.combinationName)) {
                    isSelect = true;
                    break;
                }
            }
            passengerInfo.checked = isSelect;
            list.add(passengerInfo);
            //创建别人的卡片
            for (String name : extraNames) {
                // Blank names and names that exactly equal an own entry's userName or
                // combinationName are skipped, so they are not listed twice.
                if (!StringUtil.emptyOrNull(name) && !isInMyInfo(name)) {
                    PassengerChoice nameCard = new PassengerChoice();
                    nameCard.userName = name;
                    // An extra name has no combination part, so an empty string is passed for it.
                    nameCard.checked = getIsSelect(name, "");
                    list.add(nameCard);
                }
            }
        }
        return list;
    }

    private boolean isInMyInfo(String name) {
        if (myInfoList != null && !myInfoList.isEmpty()) {
            for (PassengerChoice info : myInfoList) {
                if (name.equals(info.userName) || name.equals(info.combinationName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns true, meaning checked, unless one of the stored passengers' two names matches one of
     * the two given names under isSameName. If both given names are blank, the result is false.
     */
    public boolean getIsSelect(String userName, String combinationName) {
        if (StringUtil.emptyOrNull(userName) && StringUtil.emptyOrNull(combinationName)) {
            return false;
        }
        // The first call loads the stored list. Later calls and the confirm path share that same
        // copy.
        if (selectedList == null) {
            selectedList = new ArrayList<>();
            selectedList.addAll(PassengerSelectionUtil.getSelectedList());
        }
        boolean isChecked = true;
        for (PassengerChoice info : selectedList) {
            if (PassengerSelectionUtil.isSameName(info.userName, userName) ||
                    PassengerSelectionUtil.isSameName(info.userName, combinationName) ||
                    PassengerSelectionUtil.isSameName(info.combinationName, userName) ||
                    PassengerSelectionUtil.isSameName(info.combinationName, combinationName)) {
                isChecked = false;
                break;
            }
        }
        return isChecked;
    }

    /**
     * Flips the check of the tapped row and passes the list to the adapter again to redraw it. A
     * position at or beyond the row count is ignored.
     */
    private ScheduleChooseMeFragment.OnPassengerSelectListener toggleListener = new ScheduleChooseMeFragment.OnPassengerSelectListener() {
        @Override
        public void onPassengerSelected(int position, PassengerChoice model) {
            CtripActionLogUtil.logCode("c_filter_others_click");
            if (position < personalList.size()) {
                personalList.get(position).checked = !personalList.get(position).checked;
                personalAdapter.setData(personalList);
            }
        }
    };

    /**
     * Keeps the switch widget, the tip text and the adapter data in line with switchOn. When it is
     * on, the adapter shows no rows and the tip is hidden.
     */
    public void setListStatusByFlag() {
        switchView.setChecked(switchOn);
        if (switchOn) {
            personalAdapter.setData(new ArrayList<PassengerChoice>());
            checkMeView.findViewById(R.id.choose_tip_tv).setVisibility(View.GONE);
        } else {
            checkMeView.findViewById(R.id.choose_tip_tv).setVisibility(View.VISIBLE);
            personalAdapter.setData(personalList);
        }
    }
}
