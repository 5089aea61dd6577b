/*
 * Gives the POI card its own upper position: 0 when there is no topView, otherwise getTop minus
 * the visible height above the anchor and a 6dp margin.
 */
package ctrip.android.schedule.widget;

import android.content.Context;
import android.util.AttributeSet;

public class AddCardScrollForPoiLayout extends AddCardScrollLayout
{

    public AddCardScrollForPoiLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
    
    /**
     * 获取headview的上高度
     */
    @Override
    protected int getPositionUp()
    {
        int up;
        if(topView == null){
            up = 0;
        }else{
            // At density 3.0 the margin is 6*3+0.5 = 18.5, truncated to 18 px.
            int bottomMargin = (int) (6 * density + 0.5f);
            up = getTop() - (getMeasuredHeight() - anchorOffset) - bottomMargin;
        }
        return up;
    }

}
