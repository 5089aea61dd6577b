/*
 * Draws a six-tab strip whose underline cursor slides under the tab of the selected ViewPager
 * page, and recolors the old and new tab labels. Touching a tab moves the pager to that page. The
 * pager then reports the selection to MyOnPageChangeListener, which forwards the index to the
 * listener set through setOnCloseListener and animates the cursor from the previous tab's offset
 * to the new one. Tab offsets come from the screen width split into six equal parts, so the strip
 * assumes it spans the full screen width. currentPage is the only state carried between
 * selections, and it starts at 0.
 */
package ctrip.android.schedule.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.support.v4.view.ViewPager;
import ctrip.android.schedule.R;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ctrip.android.schedule.util.CtsLog;

public class PageTabView extends LinearLayout{
	
	/**
	 * Must be an Activity, since initTabWidths casts it to read the display size.
	 */
	private Context context;
	/**
	 * Index of the page the cursor last moved to; onPageSelected reads it as the animation start
	 * and then overwrites it.
	 */
	private int currentPage = 0;
    private TextView tab1View;
    private TextView tab2View;
    private TextView tab3View;
    private TextView tab4View;
    private ImageView sightRedDot;
    private ImageView hotelRedDot;
    private TextView tab5View;
    private TextView tab6View;
    
    
    
    /**
     * Underline cursor. Layout never moves it; only a TranslateAnimation with fill-after does, so
     * its drawn position is the end point of the last animation.
     */
    private ImageView bottomLine;
    /**
     * One sixth of the screen width in pixels, which is also the cursor width.
     */
    private int tabWidth = 0;
    /**
     * Tab k+1 starts at tabOffset k, which is k times tabWidth; tab 1 sits at 0.
     */
    private int tabOffset1;
    private int tabOffset2;
    private int tabOffset3;
    private int tabOffset4;
    private int tabOffset5;
    private Resources resources;
    
    private ViewPager viewPager;
    /**
     * Receives the new page index from onPageSelected; it is package-visible and stays null until
     * setOnCloseListener is called.
     */
    OnAddCardPageChangeListener pageChangeListener;
    
    
	/**
	 * Used when inflating from XML. Like the other constructor, it builds the tab views at once,
	 * so the context must already be an Activity.
	 */
	public PageTabView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}
	
	public PageTabView(Context context) {
		super(context);
		this.context = context;
		initViews();
	}
    
	
	/*
	 * 初始化页卡布局，绑定布局中控件
	 * */
	private void initViews(){
		// Inflating with this view as root attaches the layout's views directly to the strip.
		LayoutInflater factory = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View homeView = factory.inflate(
				R.layout.cts_travel_schedule_add_card_view, this);
		bottomLine = (ImageView)homeView.findViewById(R.id.iv_bottom_line);
		tab1View = (TextView) homeView.findViewById(R.id.tab1);
		sightRedDot = (ImageView) homeView.findViewById(R.id.sight_red_dot);
		tab2View = (TextView) homeView.findViewById(R.id.tab2);
		hotelRedDot = (ImageView) homeView.findViewById(R.id.hotel_red_dot);
		tab3View = (TextView) homeView.findViewById(R.id.tab3);
		tab4View = (TextView) homeView.findViewById(R.id.tab4);
		tab5View = (TextView) homeView.findViewById(R.id.tab5);
		tab6View = (TextView) homeView.findViewById(R.id.tab6);
		
		resources = context.getResources();
		// Widths are computed before the listeners are set, so the cursor has its size from
		// construction.
		initTabWidths();
		// Each touch listener carries the zero-based page index of its tab, 0 to 5 for tab1 to
		// tab6.
		tab1View.setOnTouchListener(new MyOnTouchListener(0));
		tab2View.setOnTouchListener(new MyOnTouchListener(1));
		tab3View.setOnTouchListener(new MyOnTouchListener(2));
		tab4View.setOnTouchListener(new MyOnTouchListener(3));
		tab5View.setOnTouchListener(new MyOnTouchListener(4));
		tab6View.setOnTouchListener(new MyOnTouchListener(5));
	}
	
	/*
	 *  设置 ViewPager
	 * */
	public void setPager(ViewPager pager) {
        // Only stores the pager for the touch and click listeners; cursor movement still needs a
        // MyOnPageChangeListener added to the pager.
        this.viewPager = pager;
    }
	
	/*
	 * 初始化tab 宽度数据（6个tab，用于页面切换时 底部游标移动）
	 * */
	private void initTabWidths() {
		// Calculate tab width and offsets
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // For example, a screen 1080 px wide gives tabWidth 180 and offsets 180, 360, 540, 720 and
        // 900. Dividing by 6.0 and truncating drops any remainder pixels.
        tabWidth = (int) (metrics.widthPixels/6.0);
        
        tabOffset1 = tabWidth;
        tabOffset2 = tabOffset1 * 2;
        tabOffset3 = tabOffset1 * 3;
        tabOffset4 = tabOffset1 * 4;
        tabOffset5 = tabOffset1 * 5;
        
        // Set bottom line layout params

        LayoutParams params = new LayoutParams(tabWidth,10);
        // The cursor is one tab wide and 10 raw pixels tall, not 10 dip.
        bottomLine.setLayoutParams(params);
	}
	
	
	
	
	
	/*
	 * 供页面切换时使用
	 * */
	public void setOnCloseListener(OnAddCardPageChangeListener listener) {
		// Despite its name, this stores the page-change callback; only one is kept.
		pageChangeListener = listener;
	}

	/**
	 * Must be registered on the pager for the strip to follow page changes.
	 */
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageSelected(int arg0) {
			
			CtsLog.i("tag_robin","onPageSelected-->arg0-->"+arg0);
			
			// The listener hears about the new page before the strip itself is updated.
			if(pageChangeListener != null){
				pageChangeListener.onPageSelected(arg0);
			}
			
            Animation animation = null;
            // When arg0 equals currentPage no inner branch matches, so no animation runs and only
            // the selected label is recolored; an index above 5 matches no case at all.
            switch (arg0) {
            case 0:
                if (currentPage == 1) {
                    animation = new TranslateAnimation(tabOffset1, 0, 0, 0);
                    tab2View.setTextColor(resources.getColor(R.color.schedule_add_card_title_color2));
                } else if (currentPage == 2) {
                    animation = new TranslateAnimation(tabOffset2, 0, 0, 0);
                    tab3View.setTextColor(resources.getColor(R.color.schedule_add_card_title_color2));
                } else if (currentPage == 3) {
                    animation = new TranslateAnimation(tabOffset3, 0, 0, 0);
                    tab4View.setTextColor(resources.getColor(R.color.schedule_add_card_title_color2));
                } else if (currentPage == 4) {
                    animation = new TranslateAnimation(tabOffset4, 0, 0, 0);
                    tab5View.setTextColor(resources.getColor(R.color.schedule_add_card_title_color2));
                } else if (currentPage == 5) {
                	animation = new TranslateAnimation(tabOffset5, 0, 0, 0);
                	tab6View.setTextColor(resources.getColor(R.color.schedule_add_card_title_color2));
                }
                tab1View.setTextColor(resources.getColor(R.color.schedule_add_card_title_color1));
                
                break;
            case 1:
                if (currentPage == 0) {
                    animation = new TranslateAnimation(0, tabOffset1, 0, 0);
                    tab1View.setTextColor(resources.getColor(R.color.schedule_add_card_title_color2));
                } else if (currentPage == 2) {
                    animation = new TranslateAnimation(tabOffset2, tabOffset1, 0, 0);
                    tab3View.setTextColor(resources.getColor(R.color.schedule_add_card_title_color2));
                } else if (currentPage == 3) {
                    animation = new TranslateAnimation(tabOffset3, tabOffset1, 0, 0);
                    tab4View.setTextColor(resources.getColor(R.color.schedule_add_card_title_color2));
                } else if (currentPage == 4) {
                    animation = new TranslateAnimation(tabOffset4, tabOffset1, 0, 0);
                    tab5View.setTextColor(resources.getColor(R.color.schedule_add_card_title_color2));
                } else if (currentPage == 5) {
                	animation = new TranslateAnimation(tabOffset5, tabOffset1, 0, 0);
                	tab6View.setTextColor(resources.getColor(R.color.schedule_add_card_title_color2));
                }
                tab2View.setTextColor(resources.getColor(R.color.schedule_add_card_title_color1));
                break;
            case 2:
                if (currentPage == 0) {
                    animation = new TranslateAnimation(0, tabOffset2, 0, 0);
                    tab1View.setTextColor(resources.getColor(R.color.schedule_add_card_title_color2));
                } else if (currentPage == 1) {
                    animation = new TranslateAnimation(tabOffset1, tabOffset2, 0, 0);
                    tab2View.setTextColor(resources.getColor(R.color.schedule_add_card_title_color2));
                } else if (currentPage == 3) {
                    animation = new TranslateAnimation(tabOffset3, tabOffset2, 0, 0);
                    tab4View.setTextColor(resources.getColor(R.color.schedule_add_card_title_color2));
                } else if (currentPage == 4) {
                    animation = new TranslateAnimation(tabOffset4, tabOffset2, 0, 0);
                    tab5View.setTextColor(resources.getColor(R.color.schedule_add_card_title_color2));
                } else if (currentPage == 5) {
                	animation = new TranslateAnimation(tabOffset5, tabOffset2, 0, 0);
                	tab6View.setTextColor(resources.getColor(R.color.schedule_add_card_title_color2));
                }
                tab3View.setTextColor(resources.getColor(R.color.schedule_add_card_title_color1));
                break;
            case 3:
                if (currentPage == 0) {
                    animation = new TranslateAnimation(0, tabOffset3, 0, 0);
                    tab1View.setTextColor(resources.getColor(R.color.schedule_add_card_title_color2));
                } else if (currentPage == 1) {
                    animation = new TranslateAnimation(tabOffset1, tabOffset3, 0, 0);
                    tab2View.setTextColor(resources.getColor(R.color.schedule_add_card_title_color2));
                } else if (currentPage == 2) {
                    animation = new TranslateAnimation(tabOffset2, tabOffset3, 0, 0);
                    tab3View.setTextColor(resources.getColor(R.color.schedule_add_card_title_color2));
                } else if (currentPage == 4) {
                    animation = new TranslateAnimation(tabOffset4, tabOffset3, 0, 0);
                    tab5View.setTextColor(resources.getColor(R.color.schedule_add_card_title_color2));
                } else if (currentPage == 5) {
                	animation = new TranslateAnimation(tabOffset5, tabOffset3, 0, 0);
                	tab6View.setTextColor(resources.getColor(R.color.schedule_add_card_title_color2));
                }
                tab4View.setTextColor(resources.getColor(R.color.schedule_add_card_title_color1));
                break;
            case 4:
                if (currentPage == 0) {
                    animation = new TranslateAnimation(0, tabOffset4, 0, 0);
                    tab1View.setTextColor(resources.getColor(R.color.schedule_add_card_title_color2));
                } else if (currentPage == 1) {
                    animation = new TranslateAnimation(tabOffset1, tabOffset4, 0, 0);
                    tab2View.setTextColor(resources.getColor(R.color.schedule_add_card_title_color2));
                } else if (currentPage == 2) {
                    animation = new TranslateAnimation(tabOffset2, tabOffset4, 0, 0);
                    tab3View.setTextColor(resources.getColor(R.color.schedule_add_card_title_color2));
                } else if (currentPage == 3) {
                    animation = new TranslateAnimation(tabOffset3, tabOffset4, 0, 0);
                    tab4View.setTextColor(resources.getColor(R.color.schedule_add_card_title_color2));
                } else if (currentPage == 5) {
                	animation = new TranslateAnimation(tabOffset5, tabOffset4, 0, 0);
                	tab6View.setTextColor(resources.getColor(R.color.schedule_add_card_title_color2));
                }
                tab5View.setTextColor(resources.getColor(R.color.schedule_add_card_title_color1));
                break;
            case 5:
                if (currentPage == 0) {
                    animation = new TranslateAnimation(0, tabOffset5, 0, 0);
                    tab1View.setTextColor(resources.getColor(R.color.schedule_add_card_title_color2));
                } else if (currentPage == 1) {
                    animation = new TranslateAnimation(tabOffset1, tabOffset5, 0, 0);
                    tab2View.setTextColor(resources.getColor(R.color.schedule_add_card_title_color2));
                } else if (currentPage == 2) {
                    animation = new TranslateAnimation(tabOffset2, tabOffset5, 0, 0);
                    tab3View.setTextColor(resources.getColor(R.color.schedule_add_card_title_color2));
                } else if (currentPage == 3) {
                    animation = new TranslateAnimation(tabOffset3, tabOffset5, 0, 0);
                    tab4View.setTextColor(resources.getColor(R.color.schedule_add_card_title_color2));
                } else if (currentPage == 4) {
                	animation = new TranslateAnimation(tabOffset4, tabOffset5, 0, 0);
                	tab5View.setTextColor(resources.getColor(R.color.schedule_add_card_title_color2));
                }
                tab6View.setTextColor(resources.getColor(R.color.schedule_add_card_title_color1));
                break;
            }
            // Saved after the switch because every branch above needs the old page as its start
            // point.
            currentPage = arg0;
            
            if(animation != null){
                // Fill-after keeps the cursor at the end point. Without it the cursor would snap
                // back under tab 1 when the animation ends, since its layout position never
                // changes.
                animation.setFillAfter(true);
                animation.setDuration(300);
                bottomLine.startAnimation(animation);
            }
            
		}

		/**
		 * The cursor moves only on selection, not while the user is dragging, so scroll progress
		 * is ignored.
		 */
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
			
		}
		
	}
	
	
	/**
	 * Switches the pager to a fixed page on click; it does nothing until setPager has been called.
	 */
	public class MyOnClickListener implements OnClickListener {

		private int position = 0;

		public MyOnClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			//点击时 viewpager切换到对应page
			if(viewPager != null){
				viewPager.setCurrentItem(position);
			}
		}
	}
	
	/**
	 * Switches the pager on the finger-down event rather than on release, so a tab reacts at the
	 * first touch.
	 */
	public class MyOnTouchListener implements OnTouchListener{
		
		private int position = 0;

		public MyOnTouchListener(int position) {
			this.position = position;
		}
		
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if(event.getAction() == MotionEvent.ACTION_DOWN){
				//按下时 viewpager切换到对应page
				if(viewPager != null){
					viewPager.setCurrentItem(position);
				}
			}
			// Returning true consumes every touch event on the tab, so a click listener on the
			// same tab would not fire.
			return true;
		}
		
	}

	/*
	 * 页面切换时 监听接口
	 * */
	public interface OnAddCardPageChangeListener{
		public void onPageScrollStateChanged(int state);
		/**
		 * Called with the zero-based index of the newly selected page.
		 */
		public void onPageSelected(int position); 
	}
	
	/**
	 * The red-dot helpers only toggle the visibility of the two dot images and keep no state, so
	 * callers decide when to show or hide them.
	 */
	public void showSightRedDot(){
		sightRedDot.setVisibility(View.VISIBLE);
	}
	
	public void showHotelRedDot(){
		hotelRedDot.setVisibility(View.VISIBLE);
	}
	
	public void hideSightRedDot(){
		sightRedDot.setVisibility(View.GONE);
	}
	
	public void hideHotelRedDot(){
		hotelRedDot.setVisibility(View.GONE);
	}
	
	
}
