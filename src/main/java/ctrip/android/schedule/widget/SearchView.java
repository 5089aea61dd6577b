/*
 * Builds a vertical form in code: a top row with back and mode-switch texts, then one row each for
 * departure, arrival, flight number and date, each row pairing an EditText with a hidden
 * ProgressBar. The search type decides which rows are visible. The field in use is tracked in a
 * FocusType value, apart from Android focus, which focus changes, setFocus and refreshViews
 * update. Typing in the three text fields goes to per-field listeners through FieldWatcher unless
 * the bar is filling a field itself via setText, and the back, switch and date taps go to the one
 * SearchViewListener.
 */
package ctrip.android.schedule.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import ctrip.android.schedule.R;

/**
 * The search bar of the old add-card inquiry pages: departure and arrival city fields (route and
 * train search) or a flight-number field (flight-number search), and the date field. Focus moves
 * from the departure field to the arrival field to the date; a city picked in a list fills the
 * focused field. Each field shows a progress mark while its lookup runs.
 */
public class SearchView extends LinearLayout {

    public enum SearchType {
        takeoff, flightNum, train
    }

    public enum FocusType {
        from, to, date
    }

    private final TextView backView;
    private final TextView switchView;
    private final EditText fromEdit;
    private final EditText toEdit;
    private final EditText flightNoEdit;
    private final EditText dateEdit;
    private final ProgressBar fromPb;
    private final ProgressBar toPb;
    private final ProgressBar flightNoPb;

    /**
     * Starts as route search; the refreshViews call at the end of the constructor applies it.
     */
    private SearchType searchType = SearchType.takeoff;
    /**
     * Not Android focus: it is null while flight-number search is shown and the date is not
     * focused, and fillFocusedText and getInputKeyWords read it to pick a city field.
     */
    private FocusType focused = FocusType.from;
    private SearchViewListener listener;
    /**
     * The two city listeners receive onTextChanged and the flight-number one receives
     * onFlightNoChanged, all from the shared FieldWatcher.
     */
    private FlightNoChangeListener fromTextListener;
    private FlightNoChangeListener toTextListener;
    private FlightNoChangeListener flightNoListener;
    /**
     * Extra focus listeners that the city fields' own focus handlers call after updating focused,
     * because each EditText holds only one focus listener.
     */
    private OnFocusChangeListener fromFocusListener;
    private OnFocusChangeListener toFocusListener;
    /** Set while the bar fills a field itself, so that the text listeners don't start a lookup. */
    private boolean filling;

    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout top = new LinearLayout(context);
        // Both texts go into the top row, which is added to the bar once both exist.
        backView = addText(top, R.string.schedule_addcard_back);
        switchView = addText(top, R.string.schedule_addcard_by_flightno);
        addView(top);
        fromEdit = new EditText(context);
        fromPb = addField(fromEdit, R.string.schedule_addcard_from_hint);
        toEdit = new EditText(context);
        toPb = addField(toEdit, R.string.schedule_addcard_to_hint);
        flightNoEdit = new EditText(context);
        flightNoPb = addField(flightNoEdit, R.string.schedule_addcard_flightno_hint);
        dateEdit = new EditText(context);
        // A null key listener keeps the date field from being typed in; it still takes clicks and
        // focus, and both open the date.
        dateEdit.setKeyListener(null);
        // The date row's progress bar is not kept.
        addField(dateEdit, R.string.schedule_addcard_date_hint);

        backView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onBackClick();
                }
            }
        });
        switchView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Route search goes to flight-number search, and any other type, train included,
                // goes to route search; refreshViews hides the switch in train mode.
                setSearchType(searchType == SearchType.takeoff ? SearchType.flightNum : SearchType.takeoff);
                if (listener != null) {
                    // searchType has already changed on the line above, so the new flight-number
                    // mode hides the city hint and the new route mode shows it, before
                    // onSwitchClick.
                    if (searchType == SearchType.flightNum) {
                        listener.onHideHint();
                    } else {
                        listener.onShowHint();
                    }
                    listener.onSwitchClick();
                }
            }
        });
        // Both this click handler and the focus handler below open the date, so the picker opens
        // whether a tap arrives as a focus change or as a click.
        dateEdit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openDate();
            }
        });
        dateEdit.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    openDate();
                }
            }
        });
        fromEdit.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Only gaining focus changes focused; losing it leaves the value as it was, so
                // focused still names the last city field after focus moves to a view that doesn't
                // set it.
                if (hasFocus) {
                    focused = FocusType.from;
                }
                if (fromFocusListener != null) {
                    fromFocusListener.onFocusChange(v, hasFocus);
                }
            }
        });
        toEdit.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    focused = FocusType.to;
                }
                if (toFocusListener != null) {
                    toFocusListener.onFocusChange(v, hasFocus);
                }
            }
        });
        // Each field gets its own watcher so that the shared afterTextChanged can tell which field
        // changed.
        fromEdit.addTextChangedListener(new FieldWatcher(fromEdit));
        toEdit.addTextChangedListener(new FieldWatcher(toEdit));
        flightNoEdit.addTextChangedListener(new FieldWatcher(flightNoEdit));
        // Applies the starting route type: city rows shown, flight-number row hidden.
        refreshViews();
    }

    private TextView addText(LinearLayout parent, int textRes) {
        TextView text = new TextView(getContext());
        text.setText(textRes);
        text.setPadding(24, 16, 24, 16);
        parent.addView(text);
        return text;
    }

    /**
     * Adds a row holding the edit at weight 1 and, to its right, a hidden progress bar; the bar is
     * returned so its lookup can show it.
     */
    private ProgressBar addField(EditText edit, int hintRes) {
        LinearLayout row = new LinearLayout(getContext());
        edit.setHint(hintRes);
        edit.setSingleLine();
        row.addView(edit, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        ProgressBar pb = new ProgressBar(getContext());
        pb.setVisibility(GONE);
        row.addView(pb, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(row);
        return pb;
    }

    /**
     * Reached from both the click and the focus handler of the date field.
     */
    private void openDate() {
        focused = FocusType.date;
        if (listener != null) {
            listener.onDateClick();
        }
    }

    private class FieldWatcher implements TextWatcher {
        private final EditText edit;

        FieldWatcher(EditText edit) {
            this.edit = edit;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Clears a city error on any change, text the bar writes itself included, because this
            // runs before the filling check.
            edit.setError(null);
            // setText raises filling around its own write, so a programmatic fill clears errors
            // but starts no lookup.
            if (filling) {
                return;
            }
            String text = s.toString();
            // Identity comparison picks the field; the date field has no watcher.
            if (edit == fromEdit && fromTextListener != null) {
                fromTextListener.onTextChanged(text);
            } else if (edit == toEdit && toTextListener != null) {
                toTextListener.onTextChanged(text);
            } else if (edit == flightNoEdit && flightNoListener != null) {
                flightNoListener.onFlightNoChanged(text);
            }
        }
    }

    public void setOnSearchTextListener(SearchViewListener listener) {
        this.listener = listener;
    }

    public void setSearchType(SearchType type) {
        searchType = type;
        refreshViews();
    }

    public SearchType getSearchType() {
        return searchType;
    }

    /** Shows the fields of the search type: the two city fields, or the flight number. */
    public void refreshViews() {
        boolean byNumber = searchType == SearchType.flightNum;
        ((View) fromEdit.getParent()).setVisibility(byNumber ? GONE : VISIBLE);
        ((View) toEdit.getParent()).setVisibility(byNumber ? GONE : VISIBLE);
        ((View) flightNoEdit.getParent()).setVisibility(byNumber ? VISIBLE : GONE);
        switchView.setVisibility(searchType == SearchType.train ? GONE : VISIBLE);
        switchView.setText(byNumber ? R.string.schedule_addcard_by_route : R.string.schedule_addcard_by_flightno);
        // In flight-number mode the city fields are hidden, so a city focus drops to null while a
        // date focus is kept; back in route mode a null focus falls back to the departure field.
        // Example: focus on arrival, switch to number gives null, switch back gives from.
        if (byNumber && focused != FocusType.date) {
            focused = null;
        } else if (!byNumber && focused == null) {
            focused = FocusType.from;
        }
    }

    public String getTextFrom() {
        return fromEdit.getText().toString();
    }

    public String getTextTo() {
        return toEdit.getText().toString();
    }

    public String getTextFlightNo() {
        return flightNoEdit.getText().toString();
    }

    public String getDate() {
        return dateEdit.getText().toString();
    }

    public void setDateText(String text) {
        dateEdit.setText(text);
    }

    /** The text of the focused city field, which the city hint looks up. */
    public String getInputKeyWords() {
        // Any focus other than the arrival field, date and null included, yields the departure
        // text.
        return focused == FocusType.to ? getTextTo() : getTextFrom();
    }

    public EditText getToEditText() {
        return toEdit;
    }

    public EditText getDateEditText() {
        return dateEdit;
    }

    public FocusType getFocuseEditTextType() {
        return focused;
    }

    /**
     * Only the two city fields update focused; any other view just gets Android focus, which for
     * the date field fires openDate through its focus handler.
     */
    public void setFocus(View view) {
        if (view == fromEdit) {
            focused = FocusType.from;
        } else if (view == toEdit) {
            focused = FocusType.to;
        }
        view.requestFocus();
    }

    /** Puts the text into the focused city field and says which one took it (null: none). */
    public FocusType fillFocusedText(String text) {
        // Example: with focus on arrival the text goes into the arrival field and to is returned;
        // with focus on date or null nothing is written and null is returned.
        FocusType filled = focused == FocusType.from || focused == FocusType.to ? focused : null;
        if (filled != null) {
            setText(filled, text);
        }
        return filled;
    }

    public void setText(FocusType field, String text) {
        // Any other field value, null included, writes nothing.
        EditText edit = field == FocusType.from ? fromEdit : field == FocusType.to ? toEdit : field == FocusType.date ? dateEdit : null;
        if (edit != null) {
            filling = true;
            edit.setText(text);
            // Moves the cursor to the end of the new text.
            edit.setSelection(edit.getText().length());
            // The watcher's afterTextChanged runs inside setText, so it still sees filling as true
            // before this reset.
            filling = false;
        }
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Uses this bar's window token, so whichever field of the window holds the keyboard
            // loses it.
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }

    /** A city lookup is running: the inquiry waits for it. */
    public boolean isSearching() {
        // Only the two city progress bars count; the flight-number bar is read neither here nor in
        // onSearchComplete.
        return fromPb.getVisibility() == VISIBLE || toPb.getVisibility() == VISIBLE;
    }

    public boolean isSearchDisabled() {
        return isSearching();
    }

    public void onSearchComplete() {
        fromPb.setVisibility(GONE);
        toPb.setVisibility(GONE);
    }

    public void setFromePbVisibility(boolean visible) {
        fromPb.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setToPbVisibility(boolean visible) {
        toPb.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setFlightNoPbVisibility(boolean visible) {
        flightNoPb.setVisibility(visible ? VISIBLE : GONE);
    }

    public void showFromCityError() {
        // The error stays until the next text change, when FieldWatcher clears it.
        fromEdit.setError(getContext().getString(R.string.schedule_addcard_city_error));
    }

    public void showToCityError() {
        toEdit.setError(getContext().getString(R.string.schedule_addcard_city_error));
    }

    public void setFromTextChangeListener(FlightNoChangeListener listener) {
        fromTextListener = listener;
    }

    public void setToTextChangeListener(FlightNoChangeListener listener) {
        toTextListener = listener;
    }

    public void setFlightNoChangeListener(FlightNoChangeListener listener) {
        flightNoListener = listener;
    }

    public void setFromFocusChangeListener(OnFocusChangeListener listener) {
        fromFocusListener = listener;
    }

    public void setToFocusChangeListener(OnFocusChangeListener listener) {
        toFocusListener = listener;
    }
}
