/*
 * RelativeLayout that sets its height from its width and an integer ratio attribute. The digits of
 * the ratio are split in half: the first half is the width part and the second half the height
 * part. The default 11 gives a square.
 */
package ctrip.android.schedule.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import ctrip.android.schedule.R;

public class CtsRatioLayout extends RelativeLayout {

    private int ratio;

    public CtsRatioLayout( Context context ) {
        this( context, null );
    }

    public CtsRatioLayout( Context context, AttributeSet attrs ) {
        this( context, attrs, 0 );
    }

    public CtsRatioLayout( Context context, AttributeSet attrs, int defStyleAttr ) {
        super( context, attrs, defStyleAttr );
        TypedArray typedArray = context.obtainStyledAttributes( attrs, R.styleable.CtsRatioLayout );
        // The ratio needs at least two digits and a nonzero first half. With one digit the first
        // half is empty and parseInt throws; a zero width part makes the division throw.
        ratio = typedArray.getInt( 0, 11 );
        typedArray.recycle();

    }

    @Override
    protected void onMeasure( int widthMeasureSpec, int heightMeasureSpec ) {
        // 按宽度和比例计算高度，比例的前半位数为宽、后半位数为高
        setMeasuredDimension( getDefaultSize( 0,widthMeasureSpec ),getDefaultSize( 0,heightMeasureSpec ) );
        // setMeasuredDimension above makes this return the width from the spec, or 0 when the spec
        // is unspecified.
        int width = getMeasuredWidth();
        getMeasuredHeight();
        String reatioStr = ratio + "";
        // Odd lengths give the extra digit to the height part: 1609 splits into 16 and 9, but 169
        // splits into 1 and 69.
        int xRatio = Integer.parseInt( reatioStr.substring( 0,reatioStr.length()/2 ) );
        int yRatio = Integer.parseInt( reatioStr.substring( reatioStr.length()/2 ) );
        // Children are measured with exact specs. For example width 1080 and ratio 1609 give
        // (int)9720.0 / 16 = 607.
        super.onMeasure( MeasureSpec.makeMeasureSpec( width,MeasureSpec.EXACTLY ),
                MeasureSpec.makeMeasureSpec( (int)( width * yRatio * 1d )/xRatio,MeasureSpec.EXACTLY ) );
    }
}
