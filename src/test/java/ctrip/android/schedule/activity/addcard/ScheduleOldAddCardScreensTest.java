/*
 * Exercises the old add-card screens under Robolectric: the tab picker, the flight and train
 * inquiries, and the cards they add. Each screen is built fresh by start. Asynchronous replies are
 * awaited by await, which alternates virtual looper time with real sleeps for a fixed span. Views
 * are found by walking the hierarchy: field finds an input by its hint, while results and
 * collectTexts gather every text in the result list's rows. Added cards are read back by asking
 * ScheduleServer for the schedule list and taking the last card of a given type on a given day.
 * setUp registers the schedule bus object before every test.
 */
package ctrip.android.schedule.activity.addcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;

import ctrip.android.bus.Bus;
import ctrip.android.schedule.R;
import ctrip.android.schedule.ScheduleBusObject;
import ctrip.android.schedule.activity.ScheduleHotelSearchActivity;
import ctrip.android.schedule.activity.SchedulePoiSearchActivity;
import ctrip.android.schedule.business.generate.ScheduleListSearchCoreRequest;
import ctrip.android.schedule.business.generate.ScheduleListSearchCoreResponse;
import ctrip.android.schedule.business.generate.model.ScheduleCardInformationModel;
import ctrip.android.schedule.fragment.addcard.ScheduleSearchResultForFlightFragment;
import ctrip.android.schedule.widget.SearchView;
import ctrip.business.server.ScheduleServer;
import ctrip.business.viewmodel.CityModelForCityList;

/**
 * The old add-card screens, started by Intent: the tab picker's tabs open the POI and hotel
 * searches and the flight and train inquiries; the flight number and train inquiries go through
 * AddCardSender to the server stand-in and list the flights and trains it answers; picking one
 * city for both ends is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class ScheduleOldAddCardScreensTest {

    @Before
    public void setUp() {
        // Makes the "schedule" module reachable through Bus for the calls addressed to it.
        Bus.register(new ScheduleBusObject("schedule"));
    }

    /**
     * Creates, starts and resumes the activity from an Intent with no extras. It then runs the
     * looper's queued tasks so that posted setup work is done before the test touches any views.
     */
    private static <T extends android.app.Activity> T start(Class<T> type) {
        T activity = Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Loops until millis of real time have passed, each round advancing the main looper by 50 ms
     * of virtual time and sleeping 20 ms, so replies posted from other threads get handled. It
     * never stops early on a condition; only an interrupt ends it before the span runs out.
     */
    private static void await(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /**
     * Depth-first search for the first EditText whose hint equals hint, testing a view before its
     * children; it returns null when nothing matches. String.valueOf turns a null hint into
     * "null", so a field without a hint does not match a real hint text.
     */
    private static EditText field(View view, String hint) {
        if (view instanceof EditText && hint.equals(String.valueOf(((EditText) view).getHint()))) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = field(((ViewGroup) view).getChildAt(i), hint);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void pickerTabsShowTheirLabelsAndEachEntryOpensItsSearchOrInquiry() {
        // tabs and labels have five entries but screens has only four, so the fifth tab's label is
        // checked but its entry is never opened.
        int[] tabs = {R.id.tab1, R.id.tab2, R.id.tab3, R.id.tab4, R.id.tab5};
        String[] labels = {"景点", "酒店", "机票", "火车", "备忘"};
        Class<?>[] screens = {SchedulePoiSearchActivity.class, ScheduleHotelSearchActivity.class,
                ScheduleAddCardFlightInquireActivity.class, ScheduleAddCardTrainInquireActivity.class};
        ScheduleAddCardActivity picker = start(ScheduleAddCardActivity.class);
        for (int i = 0; i < tabs.length; i++) {
            assertEquals(labels[i], ((TextView) picker.findViewById(tabs[i])).getText().toString());
        }
        for (int i = 0; i < screens.length; i++) {
            // A fresh picker is built for each tab because clicking an entry may finish the
            // picker, as the sights test shows.
            picker = start(ScheduleAddCardActivity.class);
            // a finger on the tab's label selects its page
            View tab = picker.findViewById(tabs[i]);
            // Only a down event at (1,1) is dispatched, and the assertion below expects the tab to
            // switch pages on that alone.
            MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0);
            tab.dispatchTouchEvent(down);
            down.recycle();
            shadowOf(Looper.getMainLooper()).idle();
            android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) picker.findViewById(R.id.schedule_add_card_page_vp);
            assertEquals(i, pager.getCurrentItem());

            // The tag follows the support FragmentPagerAdapter's "android:switcher:<pager
            // id>:<position>" naming, so this fetches page i's fragment; the first child of its
            // root is the entry that gets clicked.
            Fragment page = picker.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + i);
            ((ViewGroup) page.getView()).getChildAt(0).performClick();

            // Only the class name of the started Intent's target is compared.
            Intent next = shadowOf(picker).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void theSightsEntryClosesThePickerAsTheHotelEntryDoes() {
        ScheduleAddCardActivity picker = start(ScheduleAddCardActivity.class);
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) picker.findViewById(R.id.schedule_add_card_page_vp);
        Fragment sights = picker.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":0");
        ((ViewGroup) sights.getView()).getChildAt(0).performClick();

        assertEquals(SchedulePoiSearchActivity.class.getName(), shadowOf(picker).getNextStartedActivity().getComponent().getClassName());
        // isFinishing shows that the picker called finish after starting the POI search.
        assertTrue(picker.isFinishing());
    }

    /** The texts of the rows of the inquiry's result list. */
    private static ArrayList<String> results(android.app.Activity activity) {
        // Each row is built by the adapter with no convertView, so every position gets its own
        // view, and all of its texts are gathered in view order.
        ArrayList<String> texts = new ArrayList<>();
        ListView list = (ListView) activity.findViewById(R.id.addcard_searchresult_listview);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            collectTexts(row, texts);
        }
        return texts;
    }

    /**
     * Collects texts depth first. Any TextView subclass, such as an EditText, counts as a text,
     * and its children are not visited.
     */
    private static void collectTexts(View view, ArrayList<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /**
     * This is a prefix match, so passing "G2 " with its trailing space keeps rows such as G20 or
     * G233 from matching.
     */
    private static boolean hasRowStartingWith(ArrayList<String> texts, String start) {
        for (String text : texts) {
            if (text.startsWith(start)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void flightNumberInquiryListsTheServersFlight() {
        ScheduleAddCardFlightInquireActivity activity = start(ScheduleAddCardFlightInquireActivity.class);
        // The check-in date and the date label are set directly instead of being picked on the
        // screen.
        activity.checkInDate = Calendar.getInstance();
        activity.searchView.setDateText("12月18日");
        activity.searchView.setSearchType(SearchView.SearchType.flightNum);

        // The query starts from setting the text, with no search button pressed. The lower-case
        // "mu5101" is expected back as the upper-case row "MU5101".
        field(activity.searchView, activity.getString(R.string.schedule_addcard_flightno_hint)).setText("mu5101");
        // Gives the reply 2.5 s to be posted and the result fragment time to attach.
        await(2500);

        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(ScheduleSearchResultForFlightFragment.class.getName()));
        assertNotEquals(View.VISIBLE, activity.findViewById(R.id.search_no_result).getVisibility());
        assertTrue(hasRowStartingWith(results(activity), "MU5101"));
    }

    /** The card of that type the server stand-in's list holds for the day of the date, or null. */
    private static ScheduleCardInformationModel addedCard(int cardType, Calendar date) {
        // A card matches when its startTime string begins with the date's yyyyMMdd digits.
        String day = new java.text.SimpleDateFormat("yyyyMMdd").format(date.getTime());
        ScheduleListSearchCoreResponse list = (ScheduleListSearchCoreResponse)
                ScheduleServer.answer(new ScheduleListSearchCoreRequest(), ScheduleListSearchCoreResponse.class);
        ScheduleCardInformationModel added = null;
        // added is overwritten on every match, so the last matching card in list order wins; if no
        // card matches, the result stays null.
        for (ScheduleCardInformationModel card : list.cardList) {
            added = card.cardType == cardType && card.startTime.startsWith(day) ? card : added;
        }
        return added;
    }

    /** The flight found by its number, added on the day picked, comes back with its airline, airports and times. */
    @Test
    public void flightNumberInquiryAddsTheFlightWithItsAirlineAirportsAndTimes() {
        ScheduleAddCardFlightInquireActivity activity = start(ScheduleAddCardFlightInquireActivity.class);
        Calendar date = Calendar.getInstance();
        date.add(Calendar.DATE, 5);
        activity.checkInDate = date;
        activity.searchView.setTag(date);
        // The label is built as month + 1 because Calendar months count from 0.
        activity.searchView.setDateText((date.get(Calendar.MONTH) + 1) + "月" + date.get(Calendar.DATE) + "日");
        activity.searchView.setSearchType(SearchView.SearchType.flightNum);
        field(activity.searchView, activity.getString(R.string.schedule_addcard_flightno_hint)).setText("ca1702");
        await(2500);

        // Presses the add control once the flight is listed, then waits another 1.5 s for the add
        // to complete.
        activity.findViewById(R.id.addcard_tv).performClick();
        await(1500);

        // The type-1 card on the chosen day carries the flight model. The times are compared only
        // by their last six digits, so a time ending in 180000 reads as 18:00:00.
        ScheduleCardInformationModel card = addedCard(1, date);
        assertEquals("CA1702", card.flightCardModel.flightNo);
        assertEquals("国际航空", card.flightCardModel.airlineName);
        assertEquals("首都国际机场", card.flightCardModel.departureAirportName);
        assertEquals("萧山国际机场", card.flightCardModel.arrivalAirportName);
        assertTrue(card.flightCardModel.mainDepartureTime.endsWith("180000"));
        assertTrue(card.flightCardModel.mainArrivalTime.endsWith("200500"));
    }

    /** A train picked from the inquiry is added as a fixed train with its stations and times. */
    @Test
    public void trainInquiryAddsTheTrainAsAFixedTrainWithItsStationsAndTimes() {
        ScheduleAddCardTrainInquireActivity activity = start(ScheduleAddCardTrainInquireActivity.class);
        // From and to are set as text; onDateChanged then runs the query, as picking a date would.
        activity.searchView.setText(SearchView.FocusType.from, "上海");
        activity.searchView.setText(SearchView.FocusType.to, "杭州");
        Calendar date = Calendar.getInstance();
        date.add(Calendar.DATE, 6);
        activity.searchView.setTag(date);
        activity.onDateChanged(date);
        await(2500);

        ListView list = (ListView) activity.findViewById(R.id.addcard_searchresult_listview);
        // Clicks a row view built by the adapter for position 0, not one laid out in the list on
        // screen.
        list.getAdapter().getView(0, null, list).performClick();
        activity.findViewById(R.id.addcard_tv).performClick();
        await(1500);

        // The type-5 card six days ahead holds the train model, and a train picked from the
        // inquiry must be marked isFixed.
        ScheduleCardInformationModel card = addedCard(5, date);
        assertEquals("G7501", card.trainCardModel.trainName);
        assertTrue(card.trainCardModel.isFixed);
        assertEquals("上海虹桥", card.trainCardModel.departureStationName);
        assertEquals("杭州东", card.trainCardModel.arrivalStationName);
        assertTrue(card.trainCardModel.departureTime.endsWith("081000"));
        assertTrue(card.trainCardModel.arrivalTime.endsWith("091500"));
    }

    @Test
    public void trainInquiryListsTheTrainsBetweenTheCitiesAndFlagsAnUnknownStation() {
        ScheduleAddCardTrainInquireActivity activity = start(ScheduleAddCardTrainInquireActivity.class);
        activity.searchView.setText(SearchView.FocusType.from, "上海");
        activity.searchView.setText(SearchView.FocusType.to, "北京");

        // No date tag is set here; onDateChanged with today's date is enough to run the search.
        activity.onDateChanged(Calendar.getInstance());
        await(2500);

        assertNotEquals(View.VISIBLE, activity.findViewById(R.id.search_no_result).getVisibility());
        assertTrue(hasRowStartingWith(results(activity), "G2 "));
        // A known station leaves the from field without an error.
        assertNull(field(activity.searchView, activity.getString(R.string.schedule_addcard_from_hint)).getError());

        // a station the host doesn't know: no trains, and that field is flagged
        activity.searchView.setText(SearchView.FocusType.to, "火星");
        activity.onDateChanged(Calendar.getInstance());
        await(2500);

        // The no-result view shows, and it is the to field that carries the error.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.search_no_result).getVisibility());
        assertNotNull(field(activity.searchView, activity.getString(R.string.schedule_addcard_to_hint)).getError());
    }

    @Test
    public void sameCityForBothEndsIsRefused() {
        ScheduleAddCardFlightInquireActivity activity = start(ScheduleAddCardFlightInquireActivity.class);
        CityModelForCityList shanghai = new CityModelForCityList();
        shanghai.cityModel.cityName = "上海";
        shanghai.cityModel.airportCode = "SHA";

        // The first pick fills the from end. The second pick, with the same city, is refused with
        // a toast and leaves the to end empty.
        activity.onCitySelected(shanghai);
        activity.onCitySelected(shanghai);
        // Runs queued tasks so the toast has been shown before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(activity.getString(R.string.schedule_addcard_flight_same_address), ShadowToast.getTextOfLatestToast());
        assertEquals("", activity.searchView.getTextTo());
        assertEquals("上海", activity.searchView.getTextFrom());
    }

    @Test
    public void pickerRecreatedBySystemStillShowsItsTabs() {
        // recreate() destroys the activity and rebuilds it from its saved state, as after a
        // configuration change; the tabs must still carry their labels afterwards.
        ScheduleAddCardActivity picker = Robolectric.buildActivity(ScheduleAddCardActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ScheduleAddCardActivity.class)).setup().recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("备忘", ((TextView) picker.findViewById(R.id.tab5)).getText().toString());
    }
}
