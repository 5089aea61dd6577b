/*
 * Compound row that inflates an icon and a text view into itself and offers setters for both. The
 * whole row hides itself when given empty text, so callers can pass an address without checking it
 * first.
 */
package ctrip.android.schedule.card.cardimpl.CtsPoi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ctrip.android.schedule.R;
import ctrip.android.schedule.util.CtsStringUtil;
import ctrip.android.schedule.util.CtsViewUtil;

public class CtsPoiIconTextView extends RelativeLayout {

	ImageView iconView;
	TextView textView;

	public CtsPoiIconTextView(Context context)
	{
		super(context);
		initView(context);
	}

	public CtsPoiIconTextView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initView(context);
	}

	/**
	 * Both constructors call this, so the children exist and both fields are set before any setter
	 * runs. Inflating with this as the root puts the layout's children directly under this
	 * RelativeLayout.
	 */
	private void initView(Context context)
	{
		LayoutInflater.from(context).inflate(R.layout.cts_schedule_card_poi_layout_icon_text, this);
		iconView = (ImageView)findViewById(R.id.cts_schedule_card_poi_static_map_icon);
		textView = (TextView)findViewById(R.id.cts_schedule_card_poi_static_map_text);
	}

	public void setIcon(int iconId)
	{
		iconView.setImageResource(iconId);
	}

	/**
	 * An empty address hides the whole row, not just the text. A non-empty one sets it VISIBLE
	 * again, which undoes an earlier empty call, and then passes the text view and address to the
	 * util.
	 */
	public void setText(String address)
	{
		if(CtsStringUtil.isEmpty(address))
		{
			setVisibility(GONE);
		}
		else
		{
			setVisibility(VISIBLE);
			CtsViewUtil.setGoneIfTextNone(textView, address);
		}
	}
}
