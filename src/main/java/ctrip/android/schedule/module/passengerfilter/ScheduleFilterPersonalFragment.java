/*
 * A traveler filter screen for schedule cards, shown inside a host activity. onCreate loads the
 * candidate names from the arguments and the stored own-info list and switch flag. onViewCreated
 * turns them into a deduplicated show list whose selection flags come from a stored list of
 * unselected people. Item clicks toggle flags in that list, and the switch replaces it with an
 * empty list. Confirm saves the flag and, when the switch is off, rebuilds the stored unselected
 * list (at most 50 entries, newest first) before asking for a re-filter and going to the home
 * page.
 */
package ctrip.android.schedule.module.passengerfilter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import ctrip.android.schedule.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import ctrip.android.schedule.base.ScheduleBaseFragment;
import ctrip.android.schedule.common.CtsBusMgr;
import ctrip.android.schedule.common.CtsCardsListShowDataMgr;
import ctrip.android.schedule.common.model.PassengerInfo;
import ctrip.android.schedule.util.CtsActionLogUtil;
import ctrip.android.schedule.util.CtsFragmentManager;
import ctrip.android.schedule.util.CtsStringUtil;
import ctrip.android.schedule.widget.CTSSwitch;
import ctrip.business.util.DeviceInfoUtil;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Handles the cancel, confirm and choose-me clicks itself; row clicks go through
 * itemClickListener.
 */
public class ScheduleFilterPersonalFragment extends ScheduleBaseFragment implements View.OnClickListener {
    public static final String TAG = "ScheduleFilterPersonalFragment";
    private View checkMeView;
    private TextView myNameTextView;
    private ListView personalListView;
    private CTSSwitch chooseMeSwitch;
    private ScheduleFiltePersonalAdapter personalAdapter;
    Bundle bundleArgs;
    /**
     * Upper bound on how many entries confirm keeps in the stored unselected list.
     */
    public final int MAX_RESTOR_SIZE = 50;
    /**
     * The user's own entries, reloaded from shared preferences in onCreate and refreshData; the
     * first show-list row stands for all of them.
     */
    public ArrayList<PassengerInfo> myInfoList = new ArrayList<>();
    /**
     * Rows handed to the adapter; index 0 is the combined own-info row whenever the list is
     * non-empty.
     */
    private ArrayList<PassengerInfo> personsShowList = new ArrayList<>();
    private ArrayList<String> cardPersonalList = new ArrayList<>();
    /**
     * Switch state; true means the adapter shows no rows and confirm does not touch the stored
     * unselected list.
     */
    private boolean checkMe = false;
    /**
     * Loaded lazily from shared preferences, then kept as the same instance that confirm edits and
     * saves.
     */
    private ArrayList<PassengerInfo> unSelectList;

    public static ScheduleFilterPersonalFragment newInstance(Bundle args) {
        ScheduleFilterPersonalFragment fragment = new ScheduleFilterPersonalFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bundleArgs = getArguments();
        // The arguments must carry the card name list; addAll fails on a null list.
        cardPersonalList.addAll(bundleArgs.getStringArrayList(ScheduleFilterPersonalActivity.CARD_PERSONAL_LIST));
        myInfoList = SchedulePersonalFilterHelper.getMyInfoFromSharedPre();
        checkMe = SchedulePersonalFilterHelper.getIsCheckMeFromSharedPre();
        logPage("schedule_filter_page");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cts_filte_personal_layout, container, false);
        // Inflated with no parent because the list view adopts it as its header.
        checkMeView = inflater.inflate(R.layout.cts_filte_checkme_layout, null, false);
        myNameTextView = checkMeView.findViewById(R.id.my_name_tv);
        personalListView = view.findViewById(R.id.personal_listview);
        // A plain 10dp view used as a footer, which only adds blank space after the last row.
        View footerView = new View(getContext());
        footerView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceInfoUtil.getPixelFromDip(10f)));
        // Header and footer are added before setAdapter, which older ListView versions require.
        personalListView.addHeaderView(checkMeView);
        personalListView.addFooterView(footerView);
        view.findViewById(R.id.cancle).setOnClickListener(this);
        view.findViewById(R.id.confirm).setOnClickListener(this);
        checkMeView.findViewById(R.id.choose_me_lv).setOnClickListener(this);
        chooseMeSwitch = (CTSSwitch) checkMeView.findViewById(R.id.switch_icon);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        personsShowList.addAll(getPersonsShowList());
        personalAdapter = new ScheduleFiltePersonalAdapter();
        personalAdapter.setData(personsShowList);
        personalAdapter.setItemClickListener(itemClickListener);
        personalListView.setAdapter(personalAdapter);
        myNameTextView.setText(getMyDisplayName());
        chooseMeSwitch.setOnSwitchListener(new CTSSwitch.OnSwitchListener() {
            @Override
            public boolean onChangeClickBefore(boolean isOpen) {
                // checkMe is flipped here, and upDateListBySwich then pushes the new value back to
                // the switch, so the field is the single source of the switch state.
                checkMe = !checkMe;
                upDateListBySwich();
                if (checkMe) {
                    CtsActionLogUtil.logCode("c_filter_switch on_click");
                } else {
                    CtsActionLogUtil.logCode("c_filter_switch off_click");
                }
                return false;
            }

            @Override
            public void onChangeClickAfter(boolean isOpen) {

            }
        });
        // Applies the stored checkMe once on creation, before any user toggle.
        upDateListBySwich();
    }

    /**
     * Joins up to two named own entries and appends "..." when a third named one exists; entries
     * with neither name are skipped and not counted. The first entry with no Chinese name
     * contributes only its English name. Example: three entries (A1/E1, A2/E2, A3/E3) give "A1 E1
     * A2 E2...".
     */
    private String getMyDisplayName() {
        String name = "";
        if (myInfoList != null && !myInfoList.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            int count = 0;
            for (PassengerInfo userInfo : myInfoList) {
                // count only grows for named entries, so this is reached at count 2 by the next
                // named entry, which ends the loop.
                if (count >= 2) {
                    if (count == 2 && (!StringUtil.emptyOrNull(userInfo.nameCn) || !StringUtil.emptyOrNull(userInfo.nameEn))) {
                        sb.append("...");
                        break;
                    }
                }
                if (!StringUtil.emptyOrNull(userInfo.nameCn) || !StringUtil.emptyOrNull(userInfo.nameEn)) {
                    if (count > 0) {
                        sb.append(" ");
                    } else {
                        if (StringUtil.emptyOrNull(userInfo.nameCn)) {
                            sb.append(userInfo.nameEn);
                            count++;
                            continue;
                        }
                    }
                    // A later entry is preceded by the single space appended above, so Chinese and
                    // English names are space separated throughout.
                    sb.append(userInfo.nameCn);
                    sb.append(" ");
                    sb.append(userInfo.nameEn);
                    count++;
                }
            }
            name = sb.toString();
        }

        return name;
    }

    /**
     * Must run after onViewCreated, since it uses the header text view and the adapter; it
     * rebuilds the rows and reapplies the switch state.
     */
    public void refreshData() {
        myInfoList = SchedulePersonalFilterHelper.getMyInfoFromSharedPre();
        myNameTextView.setText(getMyDisplayName());
        personsShowList.clear();
        personsShowList.addAll(getPersonsShowList());
        upDateListBySwich();
    }

    /**
     * Builds the rows: own entry first, then one entry per card name, deduplicated, then selection
     * flags set from the stored unselected list.
     */
    public ArrayList<PassengerInfo> getPersonsShowList() {
        ArrayList<PassengerInfo> list = new ArrayList<>();
        // With no own info the result is empty, so the card names are not shown at all.
        if (myInfoList != null && !myInfoList.isEmpty()) {
            // The own row keeps the whole display name in nameCn; later containment checks and the
            // "me" handling in confirm depend on it staying at index 0.
            PassengerInfo my = new PassengerInfo();
            my.nameCn = getMyDisplayName().trim();
            my.selected = false;
            list.add(my);
            for (String personal : cardPersonalList) {
                if (!StringUtil.emptyOrNull(personal)) {
                    PassengerInfo passengerInfo = new PassengerInfo();
                    boolean isChn = true;
                    // A name is put in nameCn only if every character is Chinese; one non-Chinese
                    // character makes it an English name.
                    char[] chars = personal.toCharArray();
                    for (char c : chars) {
                        if (!CtsStringUtil.isChinese(c)) {
                            isChn = false;
                            break;
                        } else {
                            isChn = true;
                        }
                    }
                    if (isChn) {
                        passengerInfo.nameCn = personal;
                    } else {
                        passengerInfo.nameEn = personal;
                    }
                    passengerInfo.selected = this.isNotUnSelectByUnSelectList(personal, "");
                    list.add(passengerInfo);
                }

            }
        }
        // Merges in the first pass fill in missing names on kept entries, so the second pass
        // compares again with those filled-in names.
        list = this.removeDuplicates(list);
        list = this.removeDuplicates(list);

        // Always called, even when the list is empty, so unSelectList is loaded once this method
        // has run; confirm depends on that.
        ArrayList<PassengerInfo> unSelectList = this.NotUnSelectByUnSelectList();
        // Each row starts selected and is cleared if any stored unselected entry matches it by
        // exact names or by containment.
        for (PassengerInfo item : list) {
            item.selected = true;
            for (PassengerInfo unItem : unSelectList) {
                if (StringUtil.emptyOrNull(unItem.nameCn) || StringUtil.emptyOrNull(item.nameCn)) {
                    if (item.nameEn.equals(unItem.nameEn)) {
                        item.selected = false;
                    }
                } else {
                    if (unItem.nameCn.equals(item.nameCn) && item.nameEn.equals(unItem.nameEn)) {
                        item.selected = false;
                    }
                }

                // Containment lets the own row, whose nameCn is the joined display string such as
                // "A1 E1 A2 E2...", be deselected by a stored entry with nameCn "A1" or with no
                // Chinese name and nameEn "E1".
                if (!StringUtil.emptyOrNull(item.nameCn) && !StringUtil.emptyOrNull(unItem.nameCn)) {
                    if (item.nameCn.contains(unItem.nameCn)) item.selected = false;
                } else if (!StringUtil.emptyOrNull(item.nameCn) && StringUtil.emptyOrNull(unItem.nameCn)) {
                    if (!StringUtil.emptyOrNull(unItem.nameEn) && item.nameCn.contains(unItem.nameEn)) {
                        item.selected = false;
                    }
                } else if (StringUtil.emptyOrNull(item.nameCn)) {
                    if (item.nameEn.equals(unItem.nameEn)) {
                        item.selected = false;
                    }
                }
            }
        }


        return list;
    }

    /**
     * Keeps the first of each group of matching entries in order; the first item is never dropped.
     * Matching depends on which of the two names each side has, and an entry with only one name
     * may be merged into a kept entry that has only the other.
     */
    private ArrayList<PassengerInfo> removeDuplicates(ArrayList<PassengerInfo> list) {
        ArrayList<PassengerInfo> newList = new ArrayList<>();
        for (PassengerInfo item : list) {
            boolean isRepeat = false;
            for (PassengerInfo info : newList) {
                // 新中英都有
                if (!StringUtil.emptyOrNull(item.nameCn) && !StringUtil.emptyOrNull(item.nameEn)) {
                    if (item.nameCn.equals(info.nameCn) && SchedulePersonalFilterHelper.isSameName(item.nameEn, info.nameEn)) {
                        isRepeat = true;
                        break;
                    } else if (!StringUtil.emptyOrNull(info.nameCn) && StringUtil.emptyOrNull(info.nameEn)) {
                        if (item.nameCn.equals(info.nameCn)) {
                            isRepeat = true;
                            break;
                        }
                    } else if (!StringUtil.emptyOrNull(info.nameEn) && StringUtil.emptyOrNull(info.nameCn)) {
                        if (SchedulePersonalFilterHelper.isSameName(item.nameEn, info.nameEn)) {
                            isRepeat = true;
                            break;
                        }
                    }
                }

                // The new item has only a Chinese name; kept entries with no names are skipped.
                if (!StringUtil.emptyOrNull(item.nameCn) && StringUtil.emptyOrNull(item.nameEn)) {
                    // 新只有中
                    if (StringUtil.emptyOrNull(info.nameCn) && StringUtil.emptyOrNull(info.nameEn)) {
                        continue;
                    }
                    if (!StringUtil.emptyOrNull(info.nameCn) && !StringUtil.emptyOrNull(info.nameEn)) {
                        if (item.nameCn.equals(info.nameCn)) {
                            isRepeat = true;
                            break;
                        }
                    } else if (!StringUtil.emptyOrNull(info.nameCn) && StringUtil.emptyOrNull(info.nameEn)) {
                        if (item.nameCn.equals(info.nameCn)) {
                            isRepeat = true;
                            break;
                        }
                    } else if (StringUtil.emptyOrNull(info.nameCn) && !StringUtil.emptyOrNull(info.nameEn)) {
                        if (!StringUtil.emptyOrNull(info.nameEn) && SchedulePersonalFilterHelper.isSameName(item.nameCn, info.nameEn)) {
                            // A single-word Chinese name that matches a kept English-only entry is
                            // merged: both sides get both names and the item is dropped. A
                            // multi-word one, such as the own row, stops the search and is kept as
                            // its own row.
                            if (item.nameCn.split(" ").length <= 1) {
                                item.nameEn = info.nameEn;
                                info.nameCn = item.nameCn;
                                isRepeat = true;
                                break;
                            }
                            break;
                        }
                    }
                    // 新只有英
                } else if (StringUtil.emptyOrNull(item.nameCn) && !StringUtil.emptyOrNull(item.nameEn)) {
                    if (!StringUtil.emptyOrNull(info.nameCn) && !StringUtil.emptyOrNull(info.nameEn)) {
                        if (SchedulePersonalFilterHelper.isSameName(item.nameEn, info.nameEn)) {
                            isRepeat = true;
                            break;
                        }
                    } else if (!StringUtil.emptyOrNull(info.nameCn) && StringUtil.emptyOrNull(info.nameEn)) {
                        // Mirror of the merge above: the kept Chinese-only entry receives the
                        // English name if its Chinese name is one word; otherwise the item is
                        // kept.
                        if (SchedulePersonalFilterHelper.isSameName(item.nameEn, info.nameCn)) {
                            if (info.nameCn.split(" ").length <= 1) {
                                info.nameEn = item.nameEn;
                                isRepeat = true;
                                break;
                            }
                            break;
                        }
                    } else if (StringUtil.emptyOrNull(info.nameCn) && StringUtil.emptyOrNull(info.nameEn)) {
                        if (SchedulePersonalFilterHelper.isSameName(item.nameEn, info.nameEn)) {
                            isRepeat = true;
                            break;
                        }
                    }
                }
            }
            if (!isRepeat) {
                newList.add(item);
            }
        }
        return newList;
    }

    /**
     * Returns the shared unselected list, loading it from shared preferences on the first call
     * only.
     */
    public ArrayList<PassengerInfo> NotUnSelectByUnSelectList() {
        if (unSelectList == null) {
            unSelectList = new ArrayList<>();
            unSelectList.addAll(SchedulePersonalFilterHelper.getUnSelectListFromSharedPre());
        }
        return unSelectList;
    }

    /**
     * Returns false when both names are empty or when a stored unselected entry matches both
     * names, and true otherwise.
     */
    public boolean isNotUnSelectByUnSelectList(String cnaName, String engName) {
        if (StringUtil.emptyOrNull(cnaName) && StringUtil.emptyOrNull(engName)) {
            return false;
        }
        if (unSelectList == null) {
            unSelectList = new ArrayList<>();
            unSelectList.addAll(SchedulePersonalFilterHelper.getUnSelectListFromSharedPre());
        }
        for (PassengerInfo item : unSelectList) {
            if (SchedulePersonalFilterHelper.isTheSameNameByAll(item.nameCn, item.nameEn, cnaName, engName)) {
                return false;
            }
        }
        return true;
    }

    /**
     * With checkMe on, the adapter gets a fresh empty list and the tip is hidden; personsShowList
     * itself is kept, so turning it off restores the rows with their flags.
     */
    public void upDateListBySwich() {
        chooseMeSwitch.changeStatus(checkMe);
        if (checkMe) {
            personalAdapter.setData(new ArrayList<PassengerInfo>());
            checkMeView.findViewById(R.id.choose_tip_tv).setVisibility(View.GONE);
        } else {
            checkMeView.findViewById(R.id.choose_tip_tv).setVisibility(View.VISIBLE);
            personalAdapter.setData(personsShowList);
        }

    }

    private ScheduleFilterChooseMeFragment.ItemClickListener itemClickListener = new ScheduleFilterChooseMeFragment.ItemClickListener() {
        @Override
        public void onItemClick(int position, PassengerInfo entity) {
            CtsActionLogUtil.logCode("c_filter_others_click");
            // Guards against positions past the end of the rows, and resets the same list on the
            // adapter after the flag changes.
            if (position < personsShowList.size()) {
                personsShowList.get(position).selected = !personsShowList.get(position).selected;
                personalAdapter.setData(personsShowList);
            }
        }
    };

    @Override
    public void onClick(View v) {
        // 取消
        if (v.getId() == R.id.cancle) {
            CtsActionLogUtil.logCode("c_filter_cancel_click");
            // Cancel only closes the activity; nothing is saved.
            getActivity().finish();
        }
        // 确定
        else if (v.getId() == R.id.confirm) {
            CtsActionLogUtil.logCode("c_filter_ok_click");
            SchedulePersonalFilterHelper.setCurrentPopTime();
            SchedulePersonalFilterHelper.saveCheckMeToSharedPre(checkMe);
            // With the switch on, the stored unselected list is left as it was.
            if (!checkMe) {
                boolean isFirst = true;
                ArrayList<PassengerInfo> needDeleteList = new ArrayList<>();
                // The first row stands for all own entries, so deselecting it queues every
                // myInfoList entry; other deselected rows are queued one by one.
                for (PassengerInfo item : personsShowList) {
                    if (isFirst) {
                        isFirst = false;
                        if (!item.selected) {
                            needDeleteList.addAll(myInfoList);
                        }
                    } else if (!item.selected) {
                        needDeleteList.add(item);
                    }
                }

                // unSelectList is non-null here because getPersonsShowList loaded it. Every stored
                // entry matching someone now listed is removed, so people who were reselected drop
                // out and the current deselections replace the old ones.
                Iterator it = unSelectList.iterator();
                ArrayList<PassengerInfo> totalList = new ArrayList<>();
                totalList.addAll(myInfoList);
                // Index 1 is valid because more than one row implies myInfoList is non-empty.
                if (personsShowList.size() > 1) {
                    totalList.addAll(1, personsShowList);
                }
                while (it.hasNext()) {
                    PassengerInfo item = (PassengerInfo) it.next();

                    for (PassengerInfo sub : totalList) {
                        if (SchedulePersonalFilterHelper.isTheSamePersonal(item, sub)) {
                            it.remove();
                            break;
                        }
                    }
                }

                int needShowDeleteSize = needDeleteList.size();
                int otherLeftCount = MAX_RESTOR_SIZE - unSelectList.size();
                // Frees room from the end so the new entries fit under 50. Example: 45 stored, 8
                // new: 5 slots left, 3 removed from the end, 8 added at the front, 50 in total.
                if (otherLeftCount < needShowDeleteSize) {
                    int shuldDeleteCount = (needShowDeleteSize - otherLeftCount);
                    if (shuldDeleteCount <= unSelectList.size()) {
                        for (int shouldDelIndex = 0; shouldDelIndex < shuldDeleteCount; shouldDelIndex++) {
                            int lastUnSelectListIndex = unSelectList.size() - 1;
                            if (lastUnSelectListIndex >= 0 && lastUnSelectListIndex < unSelectList.size()) {
                                unSelectList.remove(lastUnSelectListIndex);
                            }
                        }
                    } else {
                        unSelectList.clear();
                    }
                }

                // Reached only after the list was cleared, since the count to remove then exceeds
                // its size. Example: 10 stored, 60 new: 20 to remove is more than 10, so it is
                // cleared and the first 50 new entries are added.
                if (needShowDeleteSize > MAX_RESTOR_SIZE) {
                    for (int h = 0; h < MAX_RESTOR_SIZE; h++) {
                        unSelectList.add(needDeleteList.get(h));
                    }
                } else {
                    unSelectList.addAll(0, needDeleteList);
                }
                // Stored entries are marked unselected before saving, including own entries copied
                // from myInfoList.
                for (PassengerInfo item : unSelectList) {
                    item.selected = false;
                }

                SchedulePersonalFilterHelper.saveUnSelectListFromSharedPre(unSelectList);
            }
            // Runs whether or not the switch is on, so the home page always re-filters with the
            // saved settings.
            SchedulePersonalFilterHelper.setFilterCondition();
            CtsCardsListShowDataMgr.getInstance().setNeedReFilterData(true);
            CtsBusMgr.gotToScheduleHomePage(getActivity());
        }
        // 选中自己
        else if (v.getId() == R.id.choose_me_lv) {
            CtsActionLogUtil.logCode("c_filter_myself_click");
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            ScheduleFilterChooseMeFragment chooseMeFragment = ScheduleFilterChooseMeFragment.newInstance(bundleArgs);
            CtsFragmentManager.showFragment(fragmentManager, chooseMeFragment, "ScheduleFilterChooseMeFragment", ScheduleFilterPersonalActivity.activity_root);
            // Runs the fragment transaction now instead of waiting for the main thread to process
            // it.
            fragmentManager.executePendingTransactions();
        }
    }
}
