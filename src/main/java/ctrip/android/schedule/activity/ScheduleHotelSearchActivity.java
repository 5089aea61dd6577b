/*
 * Runs the screen for adding a hotel to a trip: the user picks or types a city in the upper field,
 * then searches for a hotel name in the lower field. A city picker fragment, a city search
 * fragment and a hotel search fragment share the fields selectedCity, hotelName, cityChosen and
 * selectedHotel, and focus changes decide which result panel is visible. Choosing a hotel opens a
 * date calendar, either directly for a typed name (hotelId -1) or through an add dialog for a
 * listed hotel. The chosen dates are sent as a new trip card, and on success the app returns to
 * the home activity pointing at the new card. onCreate must build the city picker before the city
 * search fragment, because that fragment is only created when the picker exists.
 */
package ctrip.android.schedule.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.interfaces.BaseServerInterface;
import ctrip.android.activity.manager.CtripInputMethodManager;
import ctrip.android.activity.manager.CtripServerManager;
import ctrip.android.fragment.IMMResult;
import ctrip.android.fragment.helper.CtripFragmentExchangeController;
import ctrip.android.schedule.R;
import ctrip.android.schedule.business.generate.model.SuggestHotelModel;
import ctrip.android.schedule.business.sender.MyTravelListSender;
import ctrip.android.schedule.business.sender.cachebean.MyTravelListCacheBean;
import ctrip.android.schedule.business.viewmodel.AnalysisTravelViewModel;
import ctrip.android.schedule.fragment.AddClickListener;
import ctrip.android.schedule.fragment.CityPickCallback;
import ctrip.android.schedule.fragment.HotelSelectListener;
import ctrip.android.schedule.fragment.ScheduleAddSearchCityDialog;
import ctrip.android.schedule.widget.dialog.calendar.ScheduleCalendarViewBase;
import ctrip.android.schedule.fragment.ScheduleCityPickerFragment;
import ctrip.android.schedule.fragment.ScheduleCitySearchFragment;
import ctrip.android.schedule.fragment.ScheduleHotelSearchFragment;
import ctrip.android.schedule.util.CalendarUtil;
import ctrip.android.schedule.util.ErrorUtil;
import ctrip.android.view.home.CtripHomeActivity;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.business.viewmodel.CityModel;
import ctrip.business.viewmodel.CityModelForCityList;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.SenderResultModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Hosts the hotel search flow and reacts to its fragments through callbacks; it also handles the
 * back key so that open overlays close before the screen does.
 */
public class ScheduleHotelSearchActivity extends CtripBaseActivityV2 implements View.OnClickListener {
    /**
     * Holds this activity, assigned before super.onCreate; showCalendarDialog uses it for its
     * fragment manager and sendAddHotelCard uses it as the intent and server call context.
     */
    CtripBaseActivityV2 activity;
    /**
     * Containers that the city search and hotel search fragments bind their views to;
     * showCitySearch and showNameSearch switch the city container's layout weight between 4 and 1
     * so the focused field gets more width.
     */
    private View citySearchTopLayout;
    private View nameSearchTopLayout;

    /**
     * The picker fills hotelSearchLayout, city search results fill citySearchLayout and hotel
     * results fill nameSearchLayout; only the last two are shown and hidden here.
     */
    private View hotelSearchLayout;
    View citySearchLayout;
    View nameSearchLayout;

    private EditText cityEditText;
    private ImageView cleanCityButton;
    private View cityCleanArea;
    EditText nameEditText;
    private ImageView cleanNameButton;
    private View nameSearchProgress;
    private TextView cancelButton;

    /**
     * Passed to the picker as its current single selection and replaced by each city picked with a
     * nonzero ID.
     */
    private CityModelForCityList cityListModel = new CityModelForCityList();
    /**
     * City the hotel search is scoped to, or null when none is set; it is set by a pick or by an
     * exact name match in selectCityByText and cleared when the city text moves away from it.
     */
    CityModel selectedCity = null;
    ScheduleCityPickerFragment cityPickerFragment = null;
    ScheduleCitySearchFragment citySearchFragment;
    /**
     * Current hotel keyword or picked hotel name; it is reset to empty on every city text change,
     * since a new city invalidates the hotel.
     */
    String hotelName = "";
    /**
     * Written only by ArriveCityWatcher and passed on to the hotel fragment and the calendar.
     */
    String arriveCityName;

    ScheduleHotelSearchFragment hotelSearchFragment;
    SuggestHotelModel selectedHotel;
    ScheduleAddSearchCityDialog addSearchCityDialog;
    /**
     * Set to true just before onCitySelected writes the picked name into the city field, so the
     * city watchers treat that text as a pick rather than as typing; only ArriveCityWatcher sets
     * it back to false.
     */
    boolean cityChosen = false;

    /**
     * Only gaining focus acts, so moving between the two fields swaps the visible panel and losing
     * focus changes nothing.
     */
    private View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (v.getId() == R.id.schedule_hotel_search_city) {
                if (hasFocus) {
                    showCitySearch();
                }
            } else if (v.getId() == R.id.schedule_hotel_search_name) {
                if (hasFocus) {
                    showNameSearch();
                }
            }
        }
    };

    protected TextWatcher cityTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Trimmed, so text that is only spaces counts as empty for the clear button and the
            // search.
            String cityName = s.toString().trim();

            // Once a city has been picked, the first text that no longer equals the picked city's
            // name drops the pick and is searched as an empty keyword. For example, a picked name
            // of "Paris" edited to "Pari" searches "" and hides the clear button.
            if (cityChosen && selectedCity != null && selectedCity.cityName != null) {
                if (!selectedCity.cityName.equals(cityName)) {
                    cityName = "";
                    selectedCity = null;
                }
            }

            // The clear button shows only while the field has non-blank text.
            if (!TextUtils.isEmpty(cityName)) {
                cleanCityButton.setVisibility(View.VISIBLE);
            } else {
                cleanCityButton.setVisibility(View.GONE);
            }
            // The city result panel is shown on every edit, and the fragment receives the keyword
            // even when it is empty.
            citySearchLayout.setVisibility(View.VISIBLE);
            citySearchFragment.onKeywordChanged(cityName);
            // Any city edit drops the hotel keyword and resets an existing hotel search, so a
            // hotel from an earlier city is not kept.
            hotelName = "";
            if (hotelSearchFragment != null) {
                hotelSearchFragment.resetSearch();
            }
            // An exact match in the refreshed city results becomes the selected city without a
            // tap.
            selectCityByText();
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs after every edit, so clearing the field immediately switches to the red warning
            // hint.
            showCityWarnHint();
        }
    };

    /**
     * Keeps hotelName equal to the trimmed name text and forwards it as the hotel keyword; it
     * relies on hotelSearchFragment, which initFragments creates during onCreate before any typing
     * can happen.
     */
    protected TextWatcher nameTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String name = s.toString().trim();
            hotelName = name;

            if (TextUtils.isEmpty(name)) {
                cleanNameButton.setVisibility(View.GONE);
            } else {
                cleanNameButton.setVisibility(View.VISIBLE);
            }

            hotelSearchFragment.onKeywordChanged(name);

            nameSearchLayout.setVisibility(View.VISIBLE);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Finds the views, wires click, focus and text listeners, then builds the fragments and raises
     * the keyboard on the city field.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        activity = this;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cts_travel_schedule_hotel_search_layout);
        citySearchTopLayout = this.findViewById(R.id.schedule_hotel_city_search_top_layout);
        nameSearchTopLayout = this.findViewById(R.id.schedule_hotel_name_search_top_layout);

        hotelSearchLayout = this.findViewById(R.id.schedule_hotel_search_layout);
        citySearchLayout = this.findViewById(R.id.schedule_hotel_city_search_layout);
        nameSearchLayout = this.findViewById(R.id.schedule_hotel_name_search_layout);

        cityEditText = (EditText) this.findViewById(R.id.schedule_hotel_search_city);
        cleanCityButton = (ImageView) this.findViewById(R.id.clean_city_search_text);
        cityCleanArea = this.findViewById(R.id.clean_city_search_text_area);
        cleanNameButton = (ImageView) this.findViewById(R.id.clean_name_search_text);
        nameEditText = (EditText) this.findViewById(R.id.schedule_hotel_search_name);
        nameSearchProgress = this.findViewById(R.id.name_search_progress);
        cancelButton = (TextView) this.findViewById(R.id.schedule_hotel_search_cancel);

        cityEditText.setOnClickListener(this);
        nameEditText.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        // Focus is requested before the focus listener is attached, so this first focus does not
        // go through showCitySearch.
        cityEditText.requestFocus();

        cityEditText.setOnFocusChangeListener(focusListener);
        nameEditText.setOnFocusChangeListener(focusListener);

        cityEditText.addTextChangedListener(cityTextWatcher);
        nameEditText.addTextChangedListener(nameTextWatcher);

        // The text watchers are attached before the fragments exist, but they only fire on edits,
        // and editing cannot happen until onCreate has returned.
        initFragments();

        if (cityEditText != null) {
            CtripInputMethodManager.showSoftInput(cityEditText);
        }
    }

    /**
     * Hides the keyboard whenever the screen leaves the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();

        if (cityEditText != null) {
            CtripInputMethodManager.hideSoftInput(cityEditText);
        }
    }

    /**
     * The order is required: setupCitySearchFragment does nothing without the picker, and the
     * hotel fragment comes last.
     */
    private void initFragments() {
        initCityPicker();

        setupCitySearchFragment();

        setupHotelSearchFragment();
    }

    /**
     * Builds the city search fragment around the picker, so the whole method is skipped while
     * cityPickerFragment is null; 4128 matches the picker's SELECT_CITY_TYPE and is replaced by
     * the picker's own incremental update type.
     */
    private void setupCitySearchFragment() {
        if (cityPickerFragment != null) {
            int incrementalType = 4128;

            if (cityPickerFragment != null) {
                incrementalType = cityPickerFragment.getCityIncrementalUpdateType();
            }

            citySearchFragment = new ScheduleCitySearchFragment(incrementalType, cityPickerFragment);
            citySearchFragment.bindViews(citySearchTopLayout);
            // A city tapped in the search results hides that panel and then follows the same path
            // as a pick from the list.
            citySearchFragment.setCallback(new CityPickCallback() {
                @Override
                public void onCityPicked(int seletedTab, CityModelForCityList selectedCity) {
                    citySearchLayout.setVisibility(View.GONE);
                    ScheduleHotelSearchActivity.this.onCitySelected(selectedCity);
                }
            });

            // Starting a drag or a fling on the picker list hides the keyboard; other scroll
            // states are ignored.
            cityPickerFragment.setScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    if (scrollState == SCROLL_STATE_TOUCH_SCROLL
                            || scrollState == SCROLL_STATE_FLING) {
                        if (cityPickerFragment != null) {
                            CtripInputMethodManager.hideSoftInput(cityPickerFragment);
                        }
                    }
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                }
            });

            // tab type 8194 is the overseas city tab
            citySearchFragment.overseasFirst = (cityPickerFragment.getEntity().getmTabType() == 8194);
            // Placed into the city result container, which stays hidden until text is typed.
            CtripFragmentExchangeController.replaceFragment(getSupportFragmentManager(), citySearchFragment,
                    citySearchFragment.getTagName(), R.id.schedule_hotel_city_search_layout);
        }
    }

    /**
     * Creates the hotel fragment with a placeholder hotel whose hotelId is -1, meaning a
     * free-typed name; a null name becomes "". selectedCity is usually still null here, and
     * updateHotelSearchFragment supplies the city later.
     */
    private void setupHotelSearchFragment() {
        if (StringUtil.emptyOrNull(hotelName)) {
            hotelName = "";
        }
        String hint = this.getResources().getString(R.string.schedule_hotel_search_name);
        SuggestHotelModel hotel = new SuggestHotelModel();
        hotel.hotelName = hotelName;
        hotel.hotelId = -1;
        hotelSearchFragment = new ScheduleHotelSearchFragment(hotel, hint, selectedCity, hotel.hotelName);
        hotelSearchFragment.bindViews(nameSearchTopLayout);

        hotelSearchFragment.setListener(hotelSelectListener);
        FragmentManager manager = this.getSupportFragmentManager();

        if (manager != null) {
            // The hotel result panel starts hidden and appears when the name field gains focus or
            // the name changes.
            nameSearchLayout.setVisibility(View.GONE);
            CtripFragmentExchangeController.replaceFragment(manager, hotelSearchFragment, hotelSearchFragment.getTagName(), R.id.schedule_hotel_name_search_layout);
        }
    }

    /**
     * Fills selectedCity from the current search results when no city is set or its cityID is not
     * positive. The trimmed field text must equal a result's cityName exactly, and the first match
     * wins: with results "Tokyo" and "Tokyo Bay", the text "Tokyo" selects the first, while
     * "tokyo" selects nothing because the comparison is case-sensitive. A match is also
     * highlighted in the picker.
     */
    public void selectCityByText() {
        if (citySearchFragment != null) {
            if (selectedCity == null || selectedCity.cityID <= 0) {
                ArrayList<CityModelForCityList> citys = citySearchFragment.getResultList();
                if (citys != null) {
                    String cityName = cityEditText.getText().toString().trim();

                    for (CityModelForCityList c : citys) {
                        if (cityName.equals(c.cityModel.cityName)) {
                            selectedCity = c.cityModel;

                            if (cityPickerFragment != null) {
                                cityPickerFragment.onCitySelected(c);
                                cityPickerFragment.setSelectedCity(c);
                                cityPickerFragment.refreshLayout();
                            }
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * A tap on a field only re-requests focus, and the focus listener does the panel switching;
     * cancel closes the screen without adding anything.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.schedule_hotel_search_city) {//展开城市选择
            cityEditText.requestFocus();
        } else if (v.getId() == R.id.schedule_hotel_search_name) {//展开酒店名称搜索
            nameEditText.requestFocus();
        } else if (v.getId() == R.id.schedule_hotel_search_cancel) {
            finish();
        }
    }

    /**
     * Gives the city field the wide layout (weight 4) and 26dp of right padding for its clear
     * button, and gives the name field 4dp. The city result panel stays hidden when a city is
     * already selected or the text is blank, and the hotel panel is always hidden. If the city
     * search fragment does not exist yet, it is built instead.
     */
    public void showCitySearch() {
        cleanNameButton.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(cityEditText.getText().toString())) {
            cleanCityButton.setVisibility(View.VISIBLE);
        } else {
            cleanCityButton.setVisibility(View.GONE);
        }

        int leftPadding = ErrorUtil.dp2px(cityEditText.getContext(), 10);
        int rightSpan = ErrorUtil.dp2px(cityEditText.getContext(), 26);
        int smallSpan = ErrorUtil.dp2px(cityEditText.getContext(), 4);

        cityEditText.setPadding(leftPadding, 0, rightSpan, 0);
        nameEditText.setPadding(leftPadding, 0, smallSpan, 0);

        LinearLayout.LayoutParams lParams = (LinearLayout.LayoutParams) citySearchTopLayout.getLayoutParams();
        lParams.width = 0;
        lParams.weight = 4.0f;
        citySearchTopLayout.setLayoutParams(lParams);

        resetCityHint();
        if (citySearchFragment == null) {
            setupCitySearchFragment();
        } else {
            String cityName = cityEditText.getText().toString().trim();

            if (selectedCity != null) {
                citySearchLayout.setVisibility(View.GONE);
            } else {
                if ("".equals(cityName)) {
                    citySearchLayout.setVisibility(View.GONE);
                } else {
                    citySearchLayout.setVisibility(View.VISIBLE);
                }
            }
            nameSearchLayout.setVisibility(View.GONE);
            // overseasFirst is re-read on each focus, so it follows the tab currently shown in the
            // picker.
            citySearchFragment.overseasFirst = (cityPickerFragment.getEntity().getmTabType() == 8194);
        }
        cityEditText.requestFocus();
    }

    /**
     * Mirrors showCitySearch: the name field becomes wide (the city field's weight drops to 1),
     * the empty-city warning is refreshed and only the hotel panel is shown.
     */
    public void showNameSearch() {
        cleanCityButton.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(nameEditText.getText().toString())) {
            cleanNameButton.setVisibility(View.VISIBLE);
        } else {
            cleanNameButton.setVisibility(View.GONE);
        }
        int leftPadding = ErrorUtil.dp2px(cityEditText.getContext(), 10);
        int rightSpan = ErrorUtil.dp2px(cityEditText.getContext(), 26);
        int smallSpan = ErrorUtil.dp2px(cityEditText.getContext(), 4);

        nameEditText.setPadding(leftPadding, 0, rightSpan, 0);
        cityEditText.setPadding(leftPadding, 0, smallSpan, 0);

        LinearLayout.LayoutParams lParams = (LinearLayout.LayoutParams) citySearchTopLayout.getLayoutParams();
        lParams.width = 0;
        lParams.weight = 1.0f;
        citySearchTopLayout.setLayoutParams(lParams);
        showCityWarnHint();

        nameEditText.getText().toString().trim();
        citySearchLayout.setVisibility(View.GONE);
        nameSearchLayout.setVisibility(View.VISIBLE);

        nameEditText.requestFocus();
        // An exact city name match is applied first, so updateHotelSearchFragment passes the
        // matched city to the hotel search.
        selectCityByText();
        updateHotelSearchFragment();
    }

    private void resetCityHint() {
        cityEditText.setHint(R.string.schedule_hotel_search_city);
        cityEditText.setHintTextColor(this.getResources().getColorStateList(R.color.cts_schedule_hotel_city_edit_hint_color));
    }

    /**
     * An empty or blank city field gets the warning hint in opaque red; otherwise the normal hint
     * and color are restored.
     */
    private void showCityWarnHint() {
        if ("".equals(cityEditText.getText().toString().trim())) {
            cityEditText.setHint(R.string.schedule_hotel_search_city_warn);
            cityEditText.setHintTextColor(0xffFF0000);
        } else {
            resetCityHint();
        }
    }

    /**
     * Creates the city list fragment with the current cityListModel as its initial single
     * selection and puts it in the main layout; a pick goes straight to onCitySelected, which also
     * hides the city result panel through showNameSearch.
     */
    private void initCityPicker() {
        Bundle bundle = new Bundle();
        bundle.putInt("SELECT_CITY_TYPE", 4128);
        bundle.putSerializable("SELECT_CITY_SINGLE", cityListModel);
        bundle.putBoolean("SELECT_CITY_TYPE_LEFT", true);

        cityPickerFragment = ScheduleCityPickerFragment.newInstance(bundle);
        cityPickerFragment.setListener(new CityPickCallback() {
            @Override
            public void onCityPicked(int seletedTab, CityModelForCityList selectedCity) {
                ScheduleHotelSearchActivity.this.onCitySelected(selectedCity);
            }
        });

        CtripFragmentExchangeController.replaceFragment(getSupportFragmentManager(), cityPickerFragment,
                cityPickerFragment.getTagName(), R.id.schedule_hotel_search_layout);

    }

    /**
     * Ignores any object that is not a SuggestHotelModel. A hotel with hotelId -1 is a free-typed
     * name and goes straight to the calendar; any other hotel first shows the add dialog, whose
     * add button opens the calendar.
     */
    private HotelSelectListener hotelSelectListener = new HotelSelectListener() {
        @Override
        public <E> void onSelect(E object) {
            SuggestHotelModel hotel = null;

            if (object instanceof SuggestHotelModel) {
                CtripActionLogUtil.logCode("c_hotel_date");

                hotel = (SuggestHotelModel) object;
                selectedHotel = hotel;
                hotelName = selectedHotel.hotelName;
                CtripInputMethodManager.hideSoftInput(nameEditText);

                if (-1L == selectedHotel.hotelId) {
                    showCalendarDialog();
                } else {
                    showAddSearchCityDialog();
                }
            }
        }
    };

    /**
     * Pushes the current city, typed name and arriveCityName into the hotel fragment; it does
     * nothing until that fragment exists.
     */
    final void updateHotelSearchFragment() {
        if (hotelSearchFragment != null) {
            hotelSearchFragment.setCity(selectedCity);
            // This model carries only the typed name, marked with the -1 hotelId.
            SuggestHotelModel hotel = new SuggestHotelModel();
            hotel.hotelName = hotelName;
            hotel.hotelId = -1;
            hotelSearchFragment.setSelectedHotel(hotel);
            hotelSearchFragment.setCityName(arriveCityName);
        }
    }

    /**
     * Kept so the back key and a successful add can close the calendar.
     */
    ScheduleCalendarViewBase calendarView;

    /**
     * Does nothing without a selected hotel. Pending transactions are run at once so the dialog is
     * attached right away, and any exception is swallowed, in which case no dialog appears.
     */
    final void showAddSearchCityDialog() {
        if (selectedHotel != null) {
            addSearchCityDialog = new ScheduleAddSearchCityDialog(selectedHotel,
                    new AddClickListener() {
                        @Override
                        public void onAddClick() {
                            showCalendarDialog();
                        }
                    });

            try {
                final FragmentManager fm = this.getSupportFragmentManager();
                CtripFragmentExchangeController.addWithoutAnimFragment(fm, addSearchCityDialog, R.id.schedule_hotel_search_base, "ScheduleAddSearchCityDialog");
                fm.executePendingTransactions();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Opens a calendar that asks for two dates. Pressing OK does not close it; it stays open until
     * the add request succeeds and closes it in sendAddHotelCard.
     */
    final void showCalendarDialog() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("NEED_CALCU_TRIP", true);
        bundle.putString("ARRIVE_CITY", arriveCityName);
        bundle.putBoolean("NEED_DOUBLE_DATE", true);

        calendarView = ScheduleCalendarViewBase.newInstance(bundle);
        calendarView.setPressOkAutoCancel(false);
        calendarView.setOnCalendarSelectListener(new ScheduleCalendarViewBase.OnCalendarSelectListener() {
            @Override
            public void onCalendarSelected(Calendar arrivalCalendar, int duration) {
                CtripActionLogUtil.logCode("c_add_hotel_card");
                // The second date is the first plus duration days, so an arrival on the 10th with
                // duration 3 gives the 13th.
                Calendar departCalendar = DateUtil.calculateCalendar(arrivalCalendar, Calendar.DATE, duration);
                sendAddHotelCard(arrivalCalendar, departCalendar);
            }
        });
        // The prompt text describes the current range, and the toast text asks for whichever date
        // is still missing.
        calendarView.setPromptMSg(new ScheduleCalendarViewBase.PromptMsg() {
            @Override
            public String getPrompt(Calendar startCalendar, Calendar endCalendar) {
                return getDateRangeText(startCalendar, endCalendar);
            }

            @Override
            public String getToast(Calendar startCalendar, Calendar endCalendar) {
                return getDatePrompt(startCalendar, endCalendar);
            }
        });

        try {
            FragmentManager fm = activity.getSupportFragmentManager();
            ScheduleCalendarViewBase.showFragmentAnim(fm, calendarView, "ScheduleCalendarViewBase", R.id.schedule_hotel_search_base);
        } catch (Exception exception) {
            String msg = "";
            LogUtil.d(msg);
        }
    }

    /**
     * Picks one of three texts: a general prompt when no date is set, a start-only text, or a
     * start-and-end text. Each date is formatted in its own calendar's time zone.
     */
    final String getDateRangeText(Calendar startCalendar, Calendar endCalendar) {
        String text;
        if (null == startCalendar) {
            text = getResources().getString(R.string.schedule_calendar_prompt_hotel);
        } else if (null == endCalendar) {
            String startDateText = CalendarUtil.formatCalendar(startCalendar.getTimeZone(), startCalendar, "M\u6708d\u65e5");
            text = getResources().getString(R.string.schedule_hotel_depart_no_arrive, startDateText);
        } else {
            String startDateText = CalendarUtil.formatCalendar(startCalendar.getTimeZone(), startCalendar, "M\u6708d\u65e5");
            String endDateText = CalendarUtil.formatCalendar(endCalendar.getTimeZone(), endCalendar, "M\u6708d\u65e5");
            text = getResources().getString(R.string.schedule_hotel_depart_arrive, startDateText, endDateText);
        }

        return text;
    }

    /**
     * Returns "" once both dates are set, so the calendar's toast then has no text.
     */
    final String getDatePrompt(Calendar startCalendar, Calendar endCalendar) {
        String text = "";
        if (null == startCalendar) {
            text = getResources().getString(R.string.schedule_calendar_hotel_please_select_depart_date);
        } else if (null == endCalendar) {
            text = getResources().getString(R.string.schedule_calendar_hotel_please_select_arrive_date);
        }

        return text;
    }

    /**
     * Builds the trip card for the selected hotel and sends it. A hotelId of -1 uses biz types
     * 21/2101, and the typed name is only set as itemName when a city is selected. A listed hotel
     * uses 3/3 and carries its ID as the item identity. This method relies on selectedHotel being
     * set, which the hotel select listener guarantees before it opens the calendar.
     */
    final void sendAddHotelCard(Calendar startCalendar, Calendar endCalendar) {
        AnalysisTravelViewModel hotelCardModel = new AnalysisTravelViewModel();
        if (selectedHotel.hotelId == -1) {
            hotelCardModel.bizType = 21;
            hotelCardModel.subBizType = 2101;
            if (selectedCity != null) {
                hotelCardModel.itemName = selectedHotel.hotelName;
            }
        } else { // 具体酒店
            hotelCardModel.bizType = 3;
            hotelCardModel.subBizType = 3;
            hotelCardModel.itemIdentity = String.valueOf(selectedHotel.hotelId);
            hotelCardModel.itemName = StringUtil.emptyOrNull(selectedHotel.hotelName) ? "" : selectedHotel.hotelName;
        }
        // The city name is taken from the field as shown, and the ID is added only for a selected
        // city with a nonzero cityID.
        hotelCardModel.arriveCityName = cityEditText.getText().toString();
        if (selectedCity != null && selectedCity.cityID != 0) {
            hotelCardModel.arriveCityId = selectedCity.cityID;
        }

        // Both dates are formatted in the device's default time zone, and the same zone's ID is
        // sent with the request.
        TimeZone timeZone = TimeZone.getDefault();
        Date startDate = null != startCalendar ? startCalendar.getTime() : null;
        Date endDate = null != endCalendar ? endCalendar.getTime() : null;

        hotelCardModel.arriveDate = CalendarUtil.formatDate(timeZone, endDate, "yyyyMMddHHmmss");
        hotelCardModel.departDate = CalendarUtil.formatDate(timeZone, startDate, "yyyyMMddHHmmss");

        String timeZoneId = CalendarUtil.getTimeZoneId(timeZone);
        SenderResultModel resultModel = MyTravelListSender.getInstance().sendAddMyTravelCard(timeZoneId, hotelCardModel);

        // The request cannot be cancelled, shows errors, and covers the screen with a progress
        // indicator while it runs.
        CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(resultModel);
        builder.setbIsCancleable(false).setbIsShowErrorInfo(true).setJumpFirst(false)
                .setProcessText("添加中").setbShowCover(true).setbShowProcess(true);
        CtripBussinessExchangeModel bModel = builder.create();

        bModel.addServerInterface(new BaseServerInterface() {
            @Override
            public void bussinessSuccess(String caller, ResponseModel responseModel, boolean isSuccess) {
                if (addSearchCityDialog != null) {
                    addSearchCityDialog.dismissSelf();
                }

                if (calendarView != null) {
                    calendarView.dismissSelf();
                }

                Intent i = new Intent(activity, CtripHomeActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.setAction("ctrip.android.schedule.action.locateCard");
                i.putExtra("smartTripID", MyTravelListCacheBean.getInstance().getLastAddSmartTripId());
                startActivity(i);
                finish();
            }

            @Override
            public void bussinessStar(SenderResultModel senderResultModel) {

            }

            @Override
            public void bussinessFail(String caller, ResponseModel responseModel, boolean isSuccess) {
                ErrorUtil.showError(ScheduleHotelSearchActivity.this, responseModel);
            }

            @Override
            public void bussinessCancel(String caller, ResponseModel responseModel) {

            }
        });
        // Sends the request at once with no extra listener.
        CtripServerManager.getTargetNow(bModel, null, activity);
    }

    /**
     * Asks for the keyboard on the city field and checks 500 ms later whether it appeared; if the
     * reported result is neither -1 nor one of the shown states, the keyboard is toggled on. A
     * city with a nonzero ID becomes the selection and its name is written into the field, and a
     * city with ID 0 or null only moves to the hotel name search.
     */
    public void onCitySelected(final CityModelForCityList city) {
        if (cityEditText != null) {
            final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

            final IMMResult result = new IMMResult();

            imm.showSoftInput(cityEditText, 0, result); //显示键盘

            cityEditText.postDelayed(new Runnable() {
                @Override
                public void run() {
                    int res = result.getResult();
                    if (res != -1 && res != InputMethodManager.RESULT_SHOWN && res != InputMethodManager.RESULT_UNCHANGED_SHOWN) {
                        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);//键盘仍未显示时强制切换显示
                    }
                }
            }, 500);
        }

        if (city != null && city.cityModel.cityID != 0) {
            // Set before setText, so cityTextWatcher sees text equal to the new city's name and
            // keeps the selection.
            cityChosen = true;
            cityListModel = city;
            selectedCity = city.cityModel;
            cityEditText.setText(city.cityModel.cityName);
            showNameSearch();
            // The picker highlight is refreshed 100 ms later, after showNameSearch has changed the
            // layout.
            cityEditText.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (cityPickerFragment != null) {
                        cityPickerFragment.setSelectedCity(city);
                        cityPickerFragment.refreshLayout();
                    }
                }
            }, 100);
        } else {
            showNameSearch();
        }
    }

    /**
     * The back key closes the calendar first, then the add dialog, and only then goes to the
     * default handling; all other keys go straight to the default. A back press used to close an
     * overlay returns true.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean res = true;
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            res = super.onKeyDown(keyCode, event);
        } else if (calendarView != null && calendarView.isVisible()) {
            calendarView.dismissSelfAnim();
        } else if (addSearchCityDialog != null && addSearchCityDialog.isVisible()) {
            addSearchCityDialog.dismissAnimated();
        } else {
            res = super.onKeyDown(keyCode, event);
        }
        return res;
    }

    /**
     * A text watcher for the city field that copies the trimmed text into arriveCityName. After a
     * pick it skips exactly one change and clears cityChosen. Typed text drops the selection,
     * shows the city result panel for non-empty text, and hides both panels for empty text.
     */
    static class ArriveCityWatcher implements TextWatcher {
        final ScheduleHotelSearchActivity activity;

        ArriveCityWatcher(ScheduleHotelSearchActivity activity) {
            this.activity = activity;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            String cityName = editable.toString().trim();
            this.activity.arriveCityName = cityName;
            // Text set by picking a city is not treated as a new search
            if (this.activity.cityChosen) {
                this.activity.cityChosen = false;
                return;
            }
            // Typing clears any earlier city pick.
            this.activity.selectedCity = null;
            if (TextUtils.isEmpty(cityName)) {
                this.activity.citySearchLayout.setVisibility(View.GONE);
                this.activity.nameSearchLayout.setVisibility(View.GONE);
            } else if (this.activity.selectedCity != null) {
                this.activity.citySearchLayout.setVisibility(View.GONE);
                this.activity.nameSearchLayout.setVisibility(View.GONE);
            } else {
                this.activity.citySearchLayout.setVisibility(View.VISIBLE);
                this.activity.nameSearchLayout.setVisibility(View.GONE);
            }
            if (this.activity.citySearchFragment != null) {
                this.activity.citySearchFragment.onKeywordChanged(cityName);
            }
        }
    }

    /**
     * A text watcher for the name field that always shows the hotel panel over the city panel. For
     * non-empty text it pushes the current city and name into the hotel fragment before passing
     * the keyword on.
     */
    static class HotelNameWatcher implements TextWatcher {
        final ScheduleHotelSearchActivity activity;

        HotelNameWatcher(ScheduleHotelSearchActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            String name = editable.toString().trim();
            if (TextUtils.isEmpty(name)) {
                this.activity.nameSearchLayout.setVisibility(View.VISIBLE);
                this.activity.citySearchLayout.setVisibility(View.GONE);
            } else {
                this.activity.nameSearchLayout.setVisibility(View.VISIBLE);
                this.activity.citySearchLayout.setVisibility(View.GONE);
                this.activity.updateHotelSearchFragment();
            }
            if (this.activity.hotelSearchFragment != null) {
                this.activity.hotelSearchFragment.onKeywordChanged(name);
            }
        }
    }
}
