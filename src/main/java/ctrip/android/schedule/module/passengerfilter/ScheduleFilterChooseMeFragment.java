/*
 * Lets the user pick names from a merged list and stores the picks through
 * SchedulePersonalFilterHelper. The names come from the card list in the arguments and from the
 * user's saved passengers. buildPassengerList merges these, pre-selects entries that match the
 * stored picks, and passes the result through removeDuplicates. Taps flip the shared PassengerInfo
 * objects in passengerList and redraw them through ScheduleChooseMeAdapter. The next button stays
 * grey and unclickable while nothing is selected; tapping it saves the picks and shows or
 * refreshes ScheduleFilterPersonalFragment. Back returns to that fragment if present, else closes
 * the activity.
 */
package ctrip.android.schedule.module.passengerfilter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import ctrip.android.schedule.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import ctrip.android.personinfo.passenger.model.CtripPassengerModel;
import ctrip.android.schedule.base.ScheduleBaseFragment;
import ctrip.android.schedule.common.UserInfoUtil;
import ctrip.android.schedule.common.model.PassengerInfo;
import ctrip.android.schedule.util.CtsActionLogUtil;
import ctrip.android.schedule.util.CtsFragmentManager;
import ctrip.android.schedule.util.CtsStringUtil;
import ctrip.business.util.DeviceInfoUtil;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;

public class ScheduleFilterChooseMeFragment extends ScheduleBaseFragment implements View.OnClickListener {

    /**
     * Tag used both here and by ScheduleFilterPersonalActivity when the fragment is added or
     * looked up.
     */
    public static final String TAG = "ScheduleFilterChooseMeFragment";
    private ListView personalListView;
    private ScheduleChooseMeAdapter chooseMeAdapter;
    private TextView nextButton;
    private View emptySelectView;
    /**
     * Names passed in under CARD_PERSONAL_LIST. Each becomes an entry with only a Chinese name or
     * only an English name at the head of passengerList.
     */
    private ArrayList<String> cardPersonalList = new ArrayList<>();
    /**
     * The list that is shown and edited. The adapter holds a copy of the list but the same
     * PassengerInfo objects, so flipping selected here and calling setData again puts a tap on
     * screen. It is null until onViewCreated, and getSelectedPassengers allows for that.
     */
    private ArrayList<PassengerInfo> passengerList;
    /**
     * Kept so the same Bundle can be passed to ScheduleFilterPersonalFragment.newInstance when
     * next is tapped.
     */
    Bundle arguments;

    public static ScheduleFilterChooseMeFragment newInstance(Bundle args) {
        ScheduleFilterChooseMeFragment fragment = new ScheduleFilterChooseMeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Callback both adapters use for row taps. The position is the adapter position, which indexes
     * passengerList directly.
     */
    public interface ItemClickListener {
        void onItemClick(int position, PassengerInfo passengerInfo);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        arguments = getArguments();
        // The arguments and the list inside them must both be present, since addAll on a null list
        // throws.
        cardPersonalList.addAll(arguments.getStringArrayList(ScheduleFilterPersonalActivity.CARD_PERSONAL_LIST));
        logPage("schedule_myself_page");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.cts_chooseme_layout, container, false);
        nextButton = (TextView) view.findViewById(R.id.next_btn);
        personalListView = (ListView) view.findViewById(R.id.personal_listview);
        emptySelectView = view.findViewById(R.id.empty_select_lv);
        view.findViewById(R.id.travel_schedule_back_btn).setOnClickListener(this);
        // The header and footer are empty 10dp spacers above and below the rows. They do not shift
        // the tap index, because rows report adapter positions through ItemClickListener, not
        // through the ListView's own item clicks.
        View headerView = new View(getContext());
        headerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DeviceInfoUtil.getPixelFromDip(10.0f)));
        personalListView.addHeaderView(headerView);
        View footerView = new View(getContext());
        footerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DeviceInfoUtil.getPixelFromDip(10.0f)));
        personalListView.addFooterView(footerView);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Building the list here means it, and its selection read from shared preferences, is
        // rebuilt each time the view is created.
        ArrayList<CtripPassengerModel> passengerModelList = UserInfoUtil.getPassengerList2();
        passengerList = buildPassengerList(passengerModelList);

        chooseMeAdapter = new ScheduleChooseMeAdapter();
        chooseMeAdapter.setData(passengerList);
        chooseMeAdapter.setItemClickListener(itemClickListener);
        personalListView.setAdapter(chooseMeAdapter);
        if (passengerList.isEmpty()) {
            showEmptyView();
        } else {
            showListView();
        }

        // The listener is set before setClickable(false) because setOnClickListener makes a view
        // clickable. In the other order the button would stay tappable with nothing selected.
        nextButton.setOnClickListener(this);
        ArrayList<PassengerInfo> selectedPassengers = getSelectedPassengers();
        if (selectedPassengers.isEmpty()) {
            nextButton.setTextColor(getResources().getColor(R.color.cts_color_777777));
            nextButton.setClickable(false);
        } else {
            nextButton.setTextColor(getResources().getColor(R.color.cts_color_29bdf1));
            nextButton.setClickable(true);
        }
    }

    private void showEmptyView() {
        emptySelectView.setVisibility(View.VISIBLE);
        personalListView.setVisibility(View.GONE);
    }

    private void showListView() {
        emptySelectView.setVisibility(View.GONE);
        personalListView.setVisibility(View.VISIBLE);
    }

    /**
     * Flips the tapped entry, redraws, then applies the same grey or blue rule to the next button
     * as onViewCreated. As a field initializer it already exists when onViewCreated hands it to
     * the adapter.
     */
    private ItemClickListener itemClickListener = new ItemClickListener() {
        @Override
        public void onItemClick(int position, PassengerInfo passengerInfo) {
            CtsActionLogUtil.logCode("c_myself_choose_click");
            // A position past the end of passengerList is only logged and changes nothing.
            if (position < passengerList.size()) {
                PassengerInfo item = passengerList.get(position);
                item.selected = !item.selected;
                // The same list is passed in, so the adapter copies the same objects and rebinds
                // the visible rows with the new icon.
                chooseMeAdapter.setData(passengerList);
                if (getSelectedPassengers().isEmpty()) {
                    nextButton.setTextColor(ScheduleFilterChooseMeFragment.this.getResources().getColor(R.color.cts_color_777777));
                    nextButton.setClickable(false);
                } else {
                    nextButton.setTextColor(ScheduleFilterChooseMeFragment.this.getResources().getColor(R.color.cts_color_29bdf1));
                    nextButton.setClickable(true);
                }
            }
        }
    };

    /**
     * Keeps the first of each group of entries judged to be one person, in input order, comparing
     * each entry with every entry kept so far. Chinese names are compared with equals and English
     * names through SchedulePersonalFilterHelper.isSameName. An entry with only one kind of name
     * is matched against whatever the other entry has. An entry with neither name matches nothing
     * and is always kept.
     */
    private ArrayList<PassengerInfo> removeDuplicates(ArrayList<PassengerInfo> passengerList) {
        ArrayList<PassengerInfo> result = new ArrayList<>();
        for (PassengerInfo info : passengerList) {
            boolean havaSame = false;
            for (PassengerInfo tempP : result) {
                // When the entry has both names, a kept entry with both must match on both, while
                // a kept entry with only a Chinese or only an English name need match on that name
                // alone.
                if (!StringUtil.emptyOrNull(info.nameCn) && !StringUtil.emptyOrNull(info.nameEn)) {//都有
                    if (info.nameCn.equals(tempP.nameCn) &&
                            SchedulePersonalFilterHelper.isSameName(info.nameEn, tempP.nameEn)) {
                        havaSame = true;
                        break;
                    }
                    if (!StringUtil.emptyOrNull(tempP.nameCn) && StringUtil.emptyOrNull(tempP.nameEn)) {
                        if (info.nameCn.equals(tempP.nameCn)) {
                            havaSame = true;
                            break;
                        }
                    }

                    if (!StringUtil.emptyOrNull(tempP.nameEn) && StringUtil.emptyOrNull(tempP.nameCn)) {
                        if (SchedulePersonalFilterHelper.isSameName(info.nameEn, tempP.nameEn)) {
                            havaSame = true;
                            break;
                        }
                    }
                }
                // An entry with only a Chinese name matches a kept entry with the same Chinese
                // name. It also matches an English-only entry when isSameName accepts this Chinese
                // name against that entry's English name.
                if (!StringUtil.emptyOrNull(info.nameCn) && StringUtil.emptyOrNull(info.nameEn)) {//有cn无en
                    if (!StringUtil.emptyOrNull(tempP.nameCn) && !StringUtil.emptyOrNull(tempP.nameEn)) {
                        if (info.nameCn.equals(tempP.nameCn)) {
                            havaSame = true;
                            break;
                        }
                    }
                    if (!StringUtil.emptyOrNull(tempP.nameCn) && StringUtil.emptyOrNull(tempP.nameEn)) {
                        if (info.nameCn.equals(tempP.nameCn)) {
                            havaSame = true;
                            break;
                        }
                    }
                    if (StringUtil.emptyOrNull(tempP.nameCn) && !StringUtil.emptyOrNull(tempP.nameEn)) {

                        if (SchedulePersonalFilterHelper.isSameName(info.nameCn, tempP.nameEn)) {
                            havaSame = true;
                            info.nameEn = tempP.nameEn;
                            break;
                        }
                    }
                }
                // An entry with only an English name is compared through isSameName with the kept
                // entry's English name, or with its Chinese name when the kept entry has no
                // English one.
                if (StringUtil.emptyOrNull(info.nameCn) && !StringUtil.emptyOrNull(info.nameEn)) {//有en
                    if (!StringUtil.emptyOrNull(tempP.nameCn) && !StringUtil.emptyOrNull(tempP.nameEn)) {
                        if (SchedulePersonalFilterHelper.isSameName(info.nameEn, tempP.nameEn)) {
                            havaSame = true;
                            break;
                        }
                    }
                    if (!StringUtil.emptyOrNull(tempP.nameCn) && StringUtil.emptyOrNull(tempP.nameEn)) {
                        if (SchedulePersonalFilterHelper.isSameName(info.nameEn, tempP.nameCn)) {
                            // In this case the kept entry takes the dropped entry's English name,
                            // so the surviving row shows both names.
                            tempP.nameEn = info.nameEn;
                            havaSame = true;
                            break;
                        }
                    }
                    if (StringUtil.emptyOrNull(tempP.nameCn) && !StringUtil.emptyOrNull(tempP.nameEn)) {
                        if (SchedulePersonalFilterHelper.isSameName(info.nameEn, tempP.nameEn)) {
                            havaSame = true;
                            break;
                        }
                    }
                }

            }
            if (!havaSame) {
                result.add(info);
            }
        }
        return result;
    }

    /**
     * Works in order: card names first, then saved passengers merged into them or appended, then
     * selected flags from the stored picks, then removeDuplicates. Card names come first, and
     * dedupe keeps the first of a group, so card entries win over later saved passengers.
     */
    private ArrayList<PassengerInfo> buildPassengerList(ArrayList<CtripPassengerModel> passengerModelList) {
        ArrayList<PassengerInfo> resultList = new ArrayList<>();

        for (String name : cardPersonalList) {
            PassengerInfo personalInfo = new PassengerInfo();
            boolean isChinese = false;
            // A name counts as Chinese only if every character passes CtsStringUtil.isChinese, and
            // one failing character files the whole name as English. An empty name never enters
            // the loop, so it is stored as an empty English name.
            for (char ch : name.toCharArray()) {
                if (CtsStringUtil.isChinese(ch)) {
                    isChinese = true;
                } else {
                    isChinese = false;
                    break;
                }
            }
            if (isChinese) {
                personalInfo.nameCn = name;
            } else {
                personalInfo.nameEn = name;
            }
            personalInfo.selected = false;
            resultList.add(personalInfo);
        }

        // Each saved passenger is compared with every entry collected so far, including passengers
        // appended earlier in this same loop.
        if (passengerModelList != null && !passengerModelList.isEmpty()) {
            for (CtripPassengerModel passengerModel : passengerModelList) {
                // With no card names the first saved passenger is copied in directly, since the
                // matching loop below needs at least one entry before it can set newP.
                if (resultList.size() == 0) {
                    resultList.add(mergeToPassengerInfo(passengerModel, passengerModel));
                    continue;
                }
                boolean havaSame = false;
                PassengerInfo newP = null;

                // Stops at the first entry judged to be the same person; a match may first copy
                // the passenger's missing name onto that entry. If nothing matches, the loop runs
                // to the end and newP holds a fresh copy of the passenger.
                for (PassengerInfo p : resultList) {
                    // An entry with both names needs a passenger with both to equal both exactly,
                    // using plain equals rather than isSameName. A passenger with a single name
                    // needs to match only that name.
                    if (!StringUtil.emptyOrNull(p.nameCn) && !StringUtil.emptyOrNull(p.nameEn)) {//都有
                        if (!StringUtil.emptyOrNull(passengerModel.nameCN) && !StringUtil.emptyOrNull(passengerModel.nameEN)) {
                            if (p.nameCn.equals(passengerModel.nameCN) && p.nameEn.equals(passengerModel.nameEN)) {
                                havaSame = true;
                                break;
                            }
                        }


                        if (!StringUtil.emptyOrNull(passengerModel.nameCN) && StringUtil.emptyOrNull(passengerModel.nameEN)) {
                            if (p.nameCn.equals(passengerModel.nameCN)) {
                                havaSame = true;
                                break;
                            }
                        }

                        if (StringUtil.emptyOrNull(passengerModel.nameCN) && !StringUtil.emptyOrNull(passengerModel.nameEN)) {
                            if (SchedulePersonalFilterHelper.isSameName(p.nameEn, passengerModel.nameEN)) {
                                havaSame = true;
                                break;
                            }
                        }
                    }
                    // An entry with only a Chinese name takes the passenger's English name on a
                    // Chinese-name match. An English-only passenger is tried through isSameName
                    // against the Chinese name and, if accepted, supplies the English name. So a
                    // card name of only Chinese characters and a saved passenger with that Chinese
                    // name and an English name become one entry with both.
                    if (!StringUtil.emptyOrNull(p.nameCn) && StringUtil.emptyOrNull(p.nameEn)) {
                        if (!StringUtil.emptyOrNull(passengerModel.nameCN) && !StringUtil.emptyOrNull(passengerModel.nameEN)) {
                            if (p.nameCn.equals(passengerModel.nameCN)) {
                                p.nameEn = passengerModel.nameEN;
                                havaSame = true;
                                break;
                            }
                        }

                        if (!StringUtil.emptyOrNull(passengerModel.nameCN) && StringUtil.emptyOrNull(passengerModel.nameEN)) {
                            if (p.nameCn.equals(passengerModel.nameCN)) {
                                havaSame = true;
                                break;
                            }
                        }

                        if (StringUtil.emptyOrNull(passengerModel.nameCN) && !StringUtil.emptyOrNull(passengerModel.nameEN)) {
                            if (SchedulePersonalFilterHelper.isSameName(p.nameCn, passengerModel.nameEN)) {
                                p.nameEn = passengerModel.nameEN;
                                havaSame = true;
                                break;
                            }
                        }
                    }
                    // An entry with only an English name matches a passenger whose English name,
                    // or lone Chinese name, isSameName accepts. When the passenger has a Chinese
                    // name, that name is filled into the entry.
                    if (StringUtil.emptyOrNull(p.nameCn) && !StringUtil.emptyOrNull(p.nameEn)) {
                        if (!StringUtil.emptyOrNull(passengerModel.nameCN) && !StringUtil.emptyOrNull(passengerModel.nameEN)) {
                            if (SchedulePersonalFilterHelper.isSameName(p.nameEn, passengerModel.nameEN)) {
                                p.nameCn = passengerModel.nameCN;
                                havaSame = true;
                                break;
                            }
                        }

                        if (!StringUtil.emptyOrNull(passengerModel.nameCN) && StringUtil.emptyOrNull(passengerModel.nameEN)) {
                            if (SchedulePersonalFilterHelper.isSameName(p.nameEn, passengerModel.nameCN)) {
                                p.nameCn = passengerModel.nameCN;
                                havaSame = true;
                                break;
                            }
                        }

                        if (StringUtil.emptyOrNull(passengerModel.nameCN) && !StringUtil.emptyOrNull(passengerModel.nameEN)) {
                            if (SchedulePersonalFilterHelper.isSameName(p.nameEn, passengerModel.nameEN)) {
                                havaSame = true;
                                break;
                            }
                        }
                    }

                    newP = toPassengerInfo(passengerModel);
                }
                // newP can already be set when a later entry matched, so havaSame is what keeps a
                // matched passenger out.
                if (newP != null && !havaSame) {
                    resultList.add(newP);
                }
            }
        }

        // Entries that isTheSamePersonalV2 pairs with any stored pick start selected; all others
        // stay unselected as set above.
        ArrayList<PassengerInfo> passengerInfos = SchedulePersonalFilterHelper.getMyInfoFromSharedPre();

        if (passengerInfos != null && !passengerInfos.isEmpty()) {
            for (PassengerInfo info : resultList) {
                for (PassengerInfo passengerInfo : passengerInfos) {
                    if (SchedulePersonalFilterHelper.isTheSamePersonalV2(info, passengerInfo)) {
                        info.selected = true;
                        break;
                    }
                }
            }
        }
        // Pre-selection runs before dedupe, so when two entries collapse into one, the kept first
        // entry keeps its own flag whatever the dropped one had.
        ArrayList<PassengerInfo> result = removeDuplicates(resultList);

        return result;
    }

    PassengerInfo toPassengerInfo(CtripPassengerModel model) {
        PassengerInfo info = new PassengerInfo();
        info.nameCn = model.nameCN;
        info.nameEn = model.nameEN;
        info.selected = false;
        return info;
    }

    /**
     * Each field comes from modelCN unless it is empty or null there, and otherwise from modelEN.
     * buildPassengerList passes one model as both arguments, which makes this a plain copy like
     * toPassengerInfo.
     */
    PassengerInfo mergeToPassengerInfo(CtripPassengerModel modelCN, CtripPassengerModel modelEN) {
        PassengerInfo info = new PassengerInfo();
        info.nameCn = StringUtil.emptyOrNull(modelCN.nameCN) ? modelEN.nameCN : modelCN.nameCN;
        info.nameEn = StringUtil.emptyOrNull(modelCN.nameEN) ? modelEN.nameEN : modelCN.nameEN;
        info.selected = false;
        return info;
    }

    @Override
    public void onClick(View v) {
        // On back, if ScheduleFilterPersonalFragment is found under its tag, only this fragment is
        // dismissed; otherwise the activity finishes.
        if (v.getId() == R.id.travel_schedule_back_btn) {
            CtsActionLogUtil.logCode("c_myself_back_click");
            FragmentManager fm = getActivity().getSupportFragmentManager();
            if (fm != null) {
                Fragment fragment = fm.findFragmentByTag("ScheduleFilterPersonalFragment");
                if (fragment == null || !(fragment instanceof ScheduleFilterPersonalFragment)) {
                    getActivity().finish();
                } else {
                    dismissSelf();
                }
            }
        } else if (v.getId() == R.id.next_btn) {
            // The picks are saved before the personal fragment is created or refreshed.
            // ScheduleFilterPersonalActivity checks them on its next start to choose which
            // fragment opens.
            SchedulePersonalFilterHelper.saveMyInfoToSharedPre(getSelectedPassengers());
            FragmentManager fm = getActivity().getSupportFragmentManager();
            Fragment fragment = fm.findFragmentByTag("ScheduleFilterPersonalFragment");
            if (fragment == null || !(fragment instanceof ScheduleFilterPersonalFragment)) {
                CtsFragmentManager.showFragment(fm, ScheduleFilterPersonalFragment.newInstance(arguments),
                        "ScheduleFilterPersonalFragment", ScheduleFilterPersonalActivity.activity_root);
                // Runs the pending add at once, so the personal fragment is in place before
                // dismissSelf below.
                fm.executePendingTransactions();
            } else {
                ((ScheduleFilterPersonalFragment) fragment).refreshData();
            }
            this.dismissSelf();
        }
    }

    /**
     * Returns a new list of the PassengerInfo objects whose selected flag is true. It is empty,
     * not null, when nothing is selected or passengerList is not built yet.
     */
    private ArrayList<PassengerInfo> getSelectedPassengers() {
        ArrayList<PassengerInfo> selectedItems = new ArrayList<>();
        if (passengerList != null && !passengerList.isEmpty()) {
            for (PassengerInfo item : passengerList) {
                if (item.selected) {
                    selectedItems.add(item);
                }
            }
        }
        return selectedItems;
    }
}
