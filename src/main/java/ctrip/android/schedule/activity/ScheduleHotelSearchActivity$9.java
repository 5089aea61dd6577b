package ctrip.android.schedule.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class ScheduleHotelSearchActivity$9 implements TextWatcher {
    final /* synthetic */ ScheduleHotelSearchActivity this$0;

    ScheduleHotelSearchActivity$9(ScheduleHotelSearchActivity scheduleHotelSearchActivity) {
        this.this$0 = scheduleHotelSearchActivity;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Trimming makes whitespace-only input count as empty.
        String trim = editable.toString().trim();
        if (TextUtils.isEmpty(trim)) {
            // The name results stay visible and the city results hidden, whether or not the text
            // is empty.
            this.this$0.nameSearchLayout.setVisibility(0);
            this.this$0.citySearchLayout.setVisibility(8);
        } else {
            this.this$0.nameSearchLayout.setVisibility(0);
            this.this$0.citySearchLayout.setVisibility(8);
            // This runs only for non-empty text, and before the fragment null check below.
            this.this$0.updateHotelSearchFragment();
        }
        if (this.this$0.hotelSearchFragment != null) {
            this.this$0.hotelSearchFragment.onKeywordChanged(trim);
        }
    }
}
