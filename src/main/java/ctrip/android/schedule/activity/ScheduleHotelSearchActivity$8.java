package ctrip.android.schedule.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class ScheduleHotelSearchActivity$8 implements TextWatcher {
    final /* synthetic */ ScheduleHotelSearchActivity this$0;

    ScheduleHotelSearchActivity$8(ScheduleHotelSearchActivity scheduleHotelSearchActivity) {
        this.this$0 = scheduleHotelSearchActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The trimmed text is stored before the pick check, so the arrival city name updates even
        // when the change comes from picking a city.
        String trim = editable.toString().trim();
        this.this$0.arriveCityName = trim;
        // Text set by picking a city is not treated as a new search
        if (this.this$0.cityChosen) {
            // Resetting the flag skips only the single change that follows a pick; later edits
            // count as typing.
            this.this$0.cityChosen = false;
            return;
        }
        // Typing clears any earlier city pick. 8 is View.GONE and 0 is View.VISIBLE.
        this.this$0.selectedCity = null;
        if (TextUtils.isEmpty(trim)) {
            this.this$0.citySearchLayout.setVisibility(8);
            this.this$0.nameSearchLayout.setVisibility(8);
        } else if (this.this$0.selectedCity != null) {
            this.this$0.citySearchLayout.setVisibility(8);
            this.this$0.nameSearchLayout.setVisibility(8);
        } else {
            this.this$0.citySearchLayout.setVisibility(0);
            this.this$0.nameSearchLayout.setVisibility(8);
        }
        // Empty text is forwarded as well, so the city results also see a cleared keyword.
        if (this.this$0.citySearchFragment != null) {
            this.this$0.citySearchFragment.onKeywordChanged(trim);
        }
    }
}
