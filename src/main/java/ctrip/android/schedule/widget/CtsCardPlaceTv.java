/*
 * Shows a departure city and an arrival city in two text views from an inflated layout. Their
 * first values come from styled attributes, and any empty value is shown as "--".
 */
package ctrip.android.schedule.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import ctrip.android.schedule.R;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CtsCardPlaceTv extends LinearLayout {

    private TextView departCityTv;
    private TextView arriveCityTv;

    public CtsCardPlaceTv( Context context ) {
        this( context, null );
    }

    public CtsCardPlaceTv( Context context, @Nullable AttributeSet attrs ) {
        this( context, attrs, 0 );
    }

    public CtsCardPlaceTv( Context context, @Nullable AttributeSet attrs, int defStyleAttr ) {
        super( context, attrs, defStyleAttr );

        // Inflating with this as the root must come before the findViewById calls, because both
        // text views only exist once the layout is attached here.
        LayoutInflater.from( context ).inflate( R.layout.cts_card_place_tv, this );

        departCityTv = (TextView) findViewById( R.id.ctsCardDepartCityTv );
        arriveCityTv = (TextView) findViewById( R.id.ctsCardArriveCityTv );

        // With the one-argument constructor attrs is null, so nothing is found, both reads below
        // give null and both fields show "--".
        TypedArray typedArray = getContext().obtainStyledAttributes( attrs, ctrip.android.schedule.R.styleable.CtsCardAttrTv );
        // Slots 6 and 7 of the CtsCardAttrTv styleable are read by position, so the order of that
        // declaration must stay in step with these indexes.
        String depart = typedArray.getString( 6 );
        String arrive = typedArray.getString( 7 );
        // The array is recycled before setTextValue because only the two strings already read are
        // needed after this.
        typedArray.recycle();
        setTextValue( depart, arrive );
    }

    /**
     * Null and "" are treated the same: for example setTextValue(null, "") shows "--" in both
     * views.
     */
    public void setTextValue( String departCity, String arriveCity ) {
        if ( !TextUtils.isEmpty( departCity ) ) {
            departCityTv.setText( departCity );
        } else {
            departCityTv.setText( "--" );
        }

        if ( !TextUtils.isEmpty( arriveCity ) ) {
            arriveCityTv.setText( arriveCity );
        } else {
            arriveCityTv.setText( "--" );
        }
    }
}
