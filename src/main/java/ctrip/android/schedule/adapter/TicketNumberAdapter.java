/*
 * Shows each passenger as one text row; getView builds its own TextView and ignores the layout
 * passed to the constructor.
 */
package ctrip.android.schedule.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import ctrip.android.schedule.business.generate.model.FlightPassengerInformationModel;

import java.util.List;

/**
 * The ticket numbers of a flight, one row per passenger: name and ticket number.
 */
public class TicketNumberAdapter extends ArrayAdapter<FlightPassengerInformationModel> {

    public TicketNumberAdapter(Context context, List<FlightPassengerInformationModel> passengers) {
        super(context, android.R.layout.simple_list_item_1, passengers);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The item comes from the passenger list given at construction.
        FlightPassengerInformationModel passenger = getItem(position);
        TextView view = new TextView(getContext());
        // Two spaces separate the name and the ticket number.
        view.setText(passenger.passengerName + "  " + passenger.ticketNo);
        return view;
    }
}
