/*
 * Displays one intro page, an icon with a title and subtitle. onCreate reads these into fields
 * from a Bundle keyed "iconId", "title" and "subtitle", and onCreateView then binds them to the
 * inflated views.
 */
package ctrip.android.schedule.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import ctrip.android.schedule.R;

public class ScheduleIndexItemFragment extends Fragment {
    private int iconId;
    private String title, subtitle;

    public static ScheduleIndexItemFragment newInstance(Bundle bundle) {
        ScheduleIndexItemFragment fragment = new ScheduleIndexItemFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Saved state is used only when it holds the icon key; otherwise the launch arguments are
        // read, as built by ScheduleIndexFragment.createItemArguments.
        if (savedInstanceState != null && savedInstanceState.containsKey("iconId"))
            handleInState(savedInstanceState);
        else
            handleInState(getArguments());
    }

    protected void handleInState(Bundle savedInstanceState) {
        // With a null bundle the fields keep their defaults, iconId 0 and null texts, and those
        // are what onCreateView binds.
        if (savedInstanceState != null) {
            iconId = savedInstanceState.getInt("iconId");
            title = savedInstanceState.getString("title");
            subtitle = savedInstanceState.getString("subtitle");
        }
    }

    @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View result = inflater.inflate(R.layout.cts_index_item, null);
        ImageView image = (ImageView) result.findViewById(R.id.cts_index_item_image);
        TextView titleV = (TextView) result.findViewById(R.id.cts_index_item_title);
        TextView subtitleV = (TextView) result.findViewById(R.id.cts_index_item_subtitle);
        image.setImageResource(iconId);
        titleV.setText(title);
        subtitleV.setText(subtitle);
        return result;
    }
}
