package ctrip.android.schedule.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The operation bar of the older card detail pages: one button per name (with a coupon text and a
 * combined label under it, hidden until a page fills them); a tap on button i goes to the
 * listener's i-th button method.
 */
public class OperationView extends LinearLayout implements View.OnClickListener {

    private final List<TextView> buttons = new ArrayList<TextView>();
    private final List<TextView> couponViews = new ArrayList<TextView>();
    private final List<CardDetailLabelView> combinationViews = new ArrayList<CardDetailLabelView>();
    private OperationClickListener listener;

    public OperationView(Context context) {
        this(context, null);
    }

    public OperationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setBtnsNames(String... names) {
        removeAllViews();
        buttons.clear();
        couponViews.clear();
        combinationViews.clear();
        for (int i = 0; i < names.length; i++) {
            LinearLayout cell = new LinearLayout(getContext());
            cell.setOrientation(VERTICAL);
            cell.setGravity(Gravity.CENTER);
            TextView button = new TextView(getContext());
            button.setText(names[i]);
            button.setGravity(Gravity.CENTER);
            button.setTag(i);
            button.setOnClickListener(this);
            TextView coupon = new TextView(getContext());
            coupon.setVisibility(GONE);
            cell.addView(button);
            cell.addView(coupon);
            CardDetailLabelView combination = new CardDetailLabelView(getContext(), null);
            combination.setVisibility(GONE);
            cell.addView(combination);
            combinationViews.add(combination);
            addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            buttons.add(button);
            couponViews.add(coupon);
        }
    }

    /** The icons (raw svg ids) of the buttons, in order; kept on each button as its icon id. */
    public void setBtnsIcons(Integer... icons) {
        for (int i = 0; i < icons.length && i < buttons.size(); i++) {
            buttons.get(i).setContentDescription(String.valueOf(icons[i]));
        }
    }

    /** The icons drawn in the colour colorRes. */
    public void _setBtnsIcons(int colorRes, Integer... icons) {
        setBtnsIcons(icons);
        setTextColor(getResources().getColor(colorRes));
    }

    /** One colour for every button, or one per button. */
    public void setTextColor(Integer... colors) {
        for (int i = 0; i < buttons.size(); i++) {
            Integer color = colors.length == 1 ? colors[0] : (i < colors.length ? colors[i] : null);
            if (color != null) {
                buttons.get(i).setTextColor(color);
            }
        }
    }

    public TextView getCouponTextView(int index) {
        return couponViews.get(index);
    }

    /** The label (text and value) of a combined offer under button index. */
    public CardDetailLabelView getCombinationLableView(int index) {
        return combinationViews.get(index);
    }

    public void setOnOperatonClickLitener(OperationClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            return;
        }
        switch ((Integer) v.getTag()) {
            case 0:
                listener.onFirstButtonClick();
                listener.onFirstBtnClick();
                listener.onFirstClick();
                listener.onStateClick();
                break;
            case 1:
                listener.onSecondButtonClick();
                listener.onSecondBtnClick();
                listener.onSecondClick();
                listener.onOperationClick();
                break;
            case 2:
                listener.onThirdClick();
                break;
            case 3:
                listener.onFourthClick();
                break;
        }
    }
}
