/*
 * Shows a number and a level string in two text views from an inflated layout. Both are set from
 * attributes at construction, with "--" for anything empty.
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

public class CtsCardSiteTv extends LinearLayout {

    private TextView numTv;
    private TextView levelTv;

    public CtsCardSiteTv( Context context ) {
        this( context, null );
    }

    public CtsCardSiteTv( Context context, @Nullable AttributeSet attrs ) {
        this( context, attrs, 0 );
    }

    public CtsCardSiteTv( Context context, @Nullable AttributeSet attrs, int defStyleAttr ) {
        super( context, attrs, defStyleAttr );

        LayoutInflater.from( context ).inflate( R.layout.cts_card_site_tv, this );
        numTv = (TextView) findViewById( R.id.ctsNumTv );
        levelTv = (TextView) findViewById( R.id.ctsLevelTv );

        TypedArray typedArray = getContext().obtainStyledAttributes( attrs, ctrip.android.schedule.R.styleable.CtsCardAttrTv );
        // Slots 8 and 9 of CtsCardAttrTv are read by position, the same styleable the other card
        // views read at other slots.
        String num = typedArray.getString( 8 );
        String level = typedArray.getString( 9 );
        // Recycling happens after both strings are read and before they are applied; reading the
        // array after this point is not allowed.
        typedArray.recycle();
        setTextValue( num, level );
    }

    /**
     * Each view falls back to "--" on its own when its argument is null or "", so callers may pass
     * null for unknown values.
     */
    public void setTextValue( String num, String siteLevel ) {
        if ( !TextUtils.isEmpty( num ) ) {
            numTv.setText( num );
        } else {
            numTv.setText( "--" );
        }

        if ( !TextUtils.isEmpty( siteLevel ) ) {
            levelTv.setText( siteLevel );
        } else {
            levelTv.setText( "--" );
        }
    }
}
