/*
 * Shows a departure info string and a departure time in two text views from an inflated layout.
 * Their first values come from styled attributes, and empty values become "--".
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

public class CtsCardSimpleTv extends LinearLayout {

    private TextView departInfoTv;
    private TextView departTimeTv;

    public CtsCardSimpleTv( Context context ) {
        this( context, null );
    }

    public CtsCardSimpleTv( Context context, @Nullable AttributeSet attrs ) {
        this( context, attrs, 0 );
    }

    public CtsCardSimpleTv( Context context, @Nullable AttributeSet attrs, int defStyleAttr ) {
        super( context, attrs, defStyleAttr );

        // The layout is inflated into this view first, so the two findViewById calls below can
        // find their text views.
        LayoutInflater.from( context ).inflate( R.layout.cts_card_simple_tv, this );

        departInfoTv = (TextView) findViewById( R.id.ctsCardDepartInfoTv );
        departTimeTv = (TextView) findViewById( R.id.ctsCardDepartTimeTv );

        TypedArray typedArray = getContext().obtainStyledAttributes( attrs, ctrip.android.schedule.R.styleable.CtsCardAttrTv );
        // Slots 2 and 4 of the shared CtsCardAttrTv styleable are read by index, so reordering
        // that styleable changes which strings land here.
        String info = typedArray.getString( 2 );
        String time = typedArray.getString( 4 );
        // With a null attrs both reads give null, so a view made in code starts as "--" / "--"
        // until setTextValue is called.
        typedArray.recycle();
        setTextValue( info, time );
    }

    /**
     * Each argument is checked on its own: setTextValue("abc", null) shows "abc" and "--".
     */
    public void setTextValue( String info, String time ) {
        if ( !TextUtils.isEmpty( info ) ) {
            departInfoTv.setText( info );
        } else {
            departInfoTv.setText( "--" );
        }

        if ( !TextUtils.isEmpty( time ) ) {
            departTimeTv.setText( time );
        } else {
            departTimeTv.setText( "--" );
        }
    }
}
