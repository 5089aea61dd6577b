/*
 * Lets the user pick which names from the saved passenger list apply, then hands the picks on to
 * the passenger filter screen. buildPassengers merges the names passed in through the arguments
 * with the passenger list, and earlier picks from PassengerSelectionUtil are marked as selected.
 * Each row tap toggles a choice and enables or greys out the next button. Next saves the selection
 * and either refreshes the open filter fragment or opens a new one with the same arguments.
 */
package ctrip.android.schedule.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import ctrip.android.fragment.CtripServiceFragment;
import ctrip.android.personinfo.passenger.CtripPassengerManager;
import ctrip.android.personinfo.passenger.model.CtripPassengerModel;
import ctrip.android.schedule.R;
import ctrip.android.schedule.module.passengerfilter.ScheduleFilterPersonalActivity;
import ctrip.android.schedule.module.passengerfilter.ScheduleFilterPersonalFragment;
import ctrip.android.schedule.adapter.PassengerAdapter;
import ctrip.android.schedule.model.PassengerChoice;
import ctrip.android.schedule.util.ScheduleFragmentManager;
import ctrip.android.schedule.util.PassengerSelectionUtil;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.business.util.DeviceInfoUtil;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;

public class ScheduleChooseMeFragment extends CtripServiceFragment implements View.OnClickListener {

    public static final String TAG = "ScheduleChooseMeFragment";

    /**
     * Rows in display order; each row's selection lives in the isSelected flag of its
     * PassengerChoice.
     */
    private ArrayList<PassengerChoice> passengers;
    private PassengerAdapter passengerAdapter;
    private TextView nextButton;
    private ListView listView;
    private View emptyView;
    /**
     * Names from the arguments. buildPassengers removes those that match a saved passenger,
     * leaving only the names to be added as extra rows.
     */
    private ArrayList<String> selectedNames = new ArrayList<>();
    Bundle arguments;

    public interface OnPassengerSelectListener {
        void onPassengerSelected(int position, PassengerChoice passengerChoice);
    }

    public static ScheduleChooseMeFragment newInstance(Bundle bundle) {
        ScheduleChooseMeFragment fragment = new ScheduleChooseMeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        arguments = getArguments();
        // The arguments must be set and must hold the name list under CARD_PERSONAL_LIST; a
        // missing bundle or list throws here.
        selectedNames.addAll(arguments.getStringArrayList(ScheduleFilterPersonalActivity.CARD_PERSONAL_LIST));
        CtripActionLogUtil.logPage("schedule_myself_page");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cts_chooseme_layout, container, false);
        nextButton = (TextView) view.findViewById(R.id.next_btn);
        listView = (ListView) view.findViewById(R.id.personal_listview);
        emptyView = view.findViewById(R.id.empty_select_lv);
        final View backView = view.findViewById(R.id.travel_schedule_back_btn);
        backView.setOnClickListener(this);
        // Separate spacer views are used as header and footer, giving 10dp above and below the rows.
        View space = new View(getContext());
        AbsListView.LayoutParams headerParams = new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT
                , DeviceInfoUtil.getPixelFromDip(10));
        space.setLayoutParams(headerParams);
        listView.addHeaderView(space);
        View footerSpace = new View(getContext());
        footerSpace.setLayoutParams(new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT
                , DeviceInfoUtil.getPixelFromDip(10)));
        listView.addFooterView(footerSpace);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The list is built once the view exists, because the adapter and the visibility switch
        // need the list view.
        passengers = buildPassengers(CtripPassengerManager.getInstance().getPassengerList());
        passengerAdapter = new PassengerAdapter();
        passengerAdapter.setData(passengers);
        passengerAdapter.setOnPassengerSelectListener(selectionListener);
        listView.setAdapter(passengerAdapter);
        // An empty result, with no usable passengers and no leftover names, shows the empty view
        // instead of the list.
        if (passengers.isEmpty()) {
            showEmpty();
        } else {
            showList();
        }
        nextButton.setOnClickListener(this);
        // Next starts greyed out and unclickable when nothing is preselected.
        if (getSelectedPassengers().isEmpty()) {
            nextButton.setTextColor(getResources().getColor(R.color.cts_color_777777));
            nextButton.setClickable(false);
        } else {
            nextButton.setTextColor(getResources().getColor(R.color.cts_color_29bdf1));
            nextButton.setClickable(true);
        }
    }

    private void showEmpty() {
        emptyView.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
    }

    private void showList() {
        emptyView.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
    }

    private ArrayList<PassengerChoice> buildPassengers(ArrayList<CtripPassengerModel> data) {
        ArrayList<PassengerChoice> list = new ArrayList<>();
        if (data != null && !data.isEmpty()) {
            for (CtripPassengerModel model : data) {
                // Passengers with neither a Chinese nor an English name are skipped entirely.
                if (StringUtil.emptyOrNull(model.nameCN) && StringUtil.emptyOrNull(model.nameEN)) {
                    continue;
                }
                PassengerChoice choice = new PassengerChoice();
                choice.nameCN = model.nameCN;
                choice.nameEN = model.nameEN;
                list.add(choice);
                choice.isSelected = false;

                // Removes only the first matching name and breaks at once, so the for-each never
                // continues over the changed list. Example: the names [A, B, A] and one passenger
                // named A leave [B, A], so B and the second A become extra rows.
                for (String cardPersonalName : selectedNames) {
                    if (cardPersonalName.equals(model.nameCN) || cardPersonalName.equals(model.nameEN)) {
                        selectedNames.remove(cardPersonalName);
                        break;
                    }
                }
            }
        }
        // Leftover names become rows with only nameCN set, placed after the passengers.
        for (String name : selectedNames) {
            PassengerChoice choice = new PassengerChoice();
            choice.nameCN = name;
            choice.isSelected = false;
            list.add(choice);
        }
        ArrayList<PassengerChoice> selections = PassengerSelectionUtil.getSelections();
        // Saved selections are matched with isSamePassenger, and a row that matches any of them
        // starts selected.
        if (selections != null && !selections.isEmpty()) {
            for (PassengerChoice choice : list) {
                for (PassengerChoice selected : selections) {
                    if (PassengerSelectionUtil.isSamePassenger(choice, selected)) {
                        choice.isSelected = true;
                        break;
                    }
                }
            }
        }
        return list;
    }

    private OnPassengerSelectListener selectionListener = new OnPassengerSelectListener() {
        @Override
        public void onPassengerSelected(int position, PassengerChoice data) {
            CtripActionLogUtil.logCode("c_myself_choose_click");
            // Positions at or past the list size are ignored.
            if (position < passengers.size()) {
                PassengerChoice choice = passengers.get(position);
                choice.isSelected = !choice.isSelected;
                // setData is called again with the same list so the adapter picks up the toggled
                // flag.
                passengerAdapter.setData(passengers);
                // Same rule as in onViewCreated: the next button is clickable only while at least
                // one row is selected.
                if (getSelectedPassengers().isEmpty()) {
                    nextButton.setTextColor(getResources().getColor(R.color.cts_color_777777));
                    nextButton.setClickable(false);
                } else {
                    nextButton.setTextColor(getResources().getColor(R.color.cts_color_29bdf1));
                    nextButton.setClickable(true);
                }
            }
        }


    };

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.travel_schedule_back_btn) {
            CtripActionLogUtil.logCode("c_myself_back_click");
            FragmentActivity activity = getActivity();
            FragmentManager fm = activity.getSupportFragmentManager();
            // If the filter fragment is already in the manager, only this fragment is removed;
            // otherwise the whole activity is finished.
            if (fm != null) {
                Fragment fragment = fm.findFragmentByTag("ScheduleFilterPersonalFragment");
                if (null != fragment && fragment instanceof ScheduleFilterPersonalFragment) {
                    dismissSelf();
                } else {
                    activity.finish();
                }
            }
        } else if (v.getId() == R.id.next_btn) {
            // The selection is saved first, before the filter fragment is refreshed or created.
            PassengerSelectionUtil.saveSelections(getSelectedPassengers());
            FragmentManager fm = getActivity().getSupportFragmentManager();
            Fragment fragment = fm.findFragmentByTag("ScheduleFilterPersonalFragment");
            if (null != fragment && fragment instanceof ScheduleFilterPersonalFragment) {
                ((ScheduleFilterPersonalFragment) fragment).refreshData();
            } else {
                ScheduleFragmentManager.showFragment(fm,
                        ScheduleFilterPersonalFragment.newInstance(arguments), "ScheduleFilterPersonalFragment",
                        ScheduleFilterPersonalActivity.activity_root);
                // Runs the add at once so the filter fragment is in place before this fragment
                // dismisses itself.
                fm.executePendingTransactions();
            }
            dismissSelf();
        }
    }

    /**
     * Returns a new list on each call, and an empty one when the passenger list has not been built
     * yet.
     */
    private ArrayList<PassengerChoice> getSelectedPassengers() {
        ArrayList<PassengerChoice> selectedPassengers = new ArrayList<>();
        if (passengers != null && !passengers.isEmpty()) {
            for (PassengerChoice choice : passengers) {
                if (choice.isSelected) {
                    selectedPassengers.add(choice);
                }
            }
        }
        return selectedPassengers;
    }

}
