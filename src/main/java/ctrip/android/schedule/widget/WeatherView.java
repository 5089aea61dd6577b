/*
 * Shows one day's weather: a date plus a high and a low temperature set as plain text by
 * setTemper, and an icon image that callers fill themselves through getImageView.
 */
package ctrip.android.schedule.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ctrip.android.schedule.R;

public class WeatherView extends LinearLayout {
    TextView dateText, maxTemperText, minTemperText;
    ImageView iconView;
    private Context context;
    public WeatherView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.cts_weather_view_layout, null);
        dateText = (TextView) view.findViewById(R.id.weather_date_tv);
        iconView = (ImageView) view.findViewById(R.id.weather_icon_iv);
        maxTemperText = (TextView) view.findViewById(R.id.weather_temper_max_tv);
        minTemperText = (TextView) view.findViewById(R.id.weather_temper_min_tv);
        addView(view);
    }
    /**
     * Texts are set as given, with no formatting or unit added.
     */
    public void setTemper(String date, String maxTem, String minTem) {
        dateText.setText(date);
        maxTemperText.setText(maxTem);
        minTemperText.setText(minTem);
    }
    /**
     * Hands out the live icon view so the caller can load the weather image into it.
     */
    public ImageView getImageView() {
        return iconView;
    }
}
