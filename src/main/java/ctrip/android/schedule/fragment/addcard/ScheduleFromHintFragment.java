/*
 * Shows city hints under the two inputs of a SearchView, the from field and the to field. Text
 * changes and focus on either field start a search that handler delays by 100 ms. searchRunnable
 * then asks dataSource for cities that match the SearchView's current keywords, refills hintCities
 * (the adapter holds the same list) and tells the SearchView the search is done. Clearing a field
 * sets inputCleared so that a queued run is dropped. Tapping a row passes that city to
 * dataSource.select.
 */
package ctrip.android.schedule.fragment.addcard;

import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import ctrip.android.fragment.CtripServiceFragment;
import ctrip.android.schedule.R;
import ctrip.android.schedule.model.CityHintSource;
import ctrip.android.schedule.widget.SearchView;
import ctrip.android.schedule.widget.FlightNoChangeListener;
import ctrip.business.viewmodel.CityModelForCityList;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市联想自动补完页面
 */
public class ScheduleFromHintFragment extends CtripServiceFragment {

    /**
     * Whether the last search run found any cities; searchRunnable records it through setState.
     */
    enum HintState {
        result,
        noResult
    }

    public ScheduleFromHintFragment() {
    }

    /**
     * Only this constructor yields a fragment that hears the search fields; searchView and
     * dataSource are held in fields only, so a fragment recreated by the system has neither.
     */
    public ScheduleFromHintFragment(SearchView listener, View view, CityHintSource hintListener) {
        this.searchView = listener;
        this.anchorView = view;
        this.dataSource = hintListener;
    }

    private View anchorView;

    CityHintSource dataSource;

    HintAdapter adapter;

    List<CityModelForCityList> hintCities = new ArrayList<CityModelForCityList>();

    /**
     * Set when a field becomes empty and reset by each new search. A run that is already queued
     * checks it, so a cleared field is not refilled by an old search.
     */
    boolean inputCleared;

    /**
     * The handler is bound to the Looper of the thread that creates the fragment, so
     * searchRunnable runs there when it touches the adapter and searchView.
     */
    Handler handler = new Handler();

    SearchView searchView;

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            // Row i maps to index i of hintCities. When the no-result placeholder is the only row,
            // the city passed on is null.
            CityModelForCityList city = hintCities.get(i);
            dataSource.select(city);
        }
    };

    String keyword;

    /**
     * Reads the keywords from searchView when it runs, not the text that queued it, so it searches
     * whatever the field holds after the last keystroke.
     */
    Runnable searchRunnable = new Runnable() {
        @Override
        public void run() {
            if (inputCleared) {
                return;
            }

            if (hintCities == null) {
                hintCities = new ArrayList<CityModelForCityList>();
            }
            if (!hintCities.isEmpty()) {
                hintCities.clear();
            }

            String keyWords = searchView.getInputKeyWords();
            ArrayList<CityModelForCityList> matchedCities = dataSource.searchCities(keyWords);
            if (matchedCities != null) {
                hintCities.addAll(matchedCities);
            }
            // An empty result becomes a single null entry, so the list handed to the adapter is
            // never empty: zero matches gives a list of size 1 that holds null.
            if (hintCities.size() == 0) {
                setState(HintState.noResult);
                hintCities.add(0, null);
            } else if (hintCities.size() >= 1) {
                setState(HintState.result);
            }
            // hintCities is the same list given to the adapter in onCreateView, so the adapter
            // receives the refreshed contents in place.
            adapter.setData(hintCities);

            searchView.onSearchComplete();
        }

    };

    private FlightNoChangeListener fromTextListener = new FlightNoChangeListener() {
        public void onTextChanged(String text) {
            // Spaces are removed first, so input made only of spaces is treated as a cleared
            // field.
            String searchText = text.replace(" ", "");
            if (!"".equals(searchText)) {
                search(searchText);
            } else {
                inputCleared = true;
                dataSource.clearSearch();
                adapter.setData(null);
            }
        }
    };

    /**
     * Shared by both fields. Regaining focus repeats the search for text already typed, passed raw
     * with its spaces. An empty field only resets the data source.
     */
    final View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            if (hasFocus && view instanceof TextView) {
                String inputText = ((TextView) view).getText().toString();
                if (TextUtils.isEmpty(inputText)) {
                    dataSource.clearSearch();
                } else {
                    search(inputText);
                }
            }
        }
    };

    private FlightNoChangeListener toTextListener = new FlightNoChangeListener() {
        @Override
        public void onTextChanged(String text) {
            String searchText = text.replace(" ", "");
            if (!"".equals(searchText)) {
                inputCleared = false;
                dataSource.beginSearch();
                keyword = searchText;
                // Removing any queued run before posting a new one is what debounces the input:
                // typing "sh" and then "sha" within 100 ms leaves a single run, and that run
                // searches "sha".
                handler.removeCallbacks(searchRunnable);
                handler.postAtTime(searchRunnable, SystemClock.uptimeMillis() + 100);
                searchView.setToPbVisibility(true);
            } else {
                inputCleared = true;
                dataSource.clearSearch();
                adapter.setData(null);
            }
        }
    };

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cts_schedule_addcard_hint_layout, null);

        ListView listView = (ListView) view.findViewById(R.id.addcard_hint_listview);
        adapter = new HintAdapter(this, hintCities);
        listView.setAdapter(adapter);

        // A fragment that the system recreates through the empty constructor has no searchView:
        // its view stays an empty list, and the activity adds a new hint fragment that listens.
        if (searchView != null) {
            searchView.setFromTextChangeListener(fromTextListener);
            searchView.setToTextChangeListener(toTextListener);

            searchView.setFromFocusChangeListener(focusListener);
            searchView.setToFocusChangeListener(focusListener);
        }

        listView.setOnItemClickListener(itemClickListener);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Without this, a queued run could fire after the view is gone and call into the adapter
        // and searchView.
        handler.removeCallbacks(searchRunnable);
        super.onDestroyView();
    }

    /**
     * Entry point for from-field changes and for focus on either field. It marks the input as
     * live, tells dataSource a search has begun and queues one run 100 ms ahead. It always shows
     * the from-field progress indicator.
     */
    void search(String searchKey) {
        inputCleared = false;
        dataSource.beginSearch();
        this.keyword = searchKey;
        handler.removeCallbacks(searchRunnable);
        handler.postAtTime(searchRunnable, SystemClock.uptimeMillis() + 100);
        searchView.setFromePbVisibility(true);
    }

    HintState state = HintState.result;

    public void setState(HintState st) {
        this.state = st;
    }
}
