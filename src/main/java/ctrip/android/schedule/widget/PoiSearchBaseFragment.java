/*
 * Provides the shared screen for typing a place search. It inflates a layout with an input box,
 * clear icon, search button, progress bar and result list, then hands the list adapter and any
 * input listeners to the subclass through creatAdapter and buildListener. Results live in
 * resultCityList, which the clear icon empties before asking the adapter to redraw. The soft
 * keyboard is raised and the box focused once the view appears, and hidden when the list is
 * dragged or flung and when the view is destroyed. Pressing the search button sends the current
 * text to the registered SearchClickListener, if there is one.
 */
package ctrip.android.schedule.widget;

import android.content.Context;
import android.os.Bundle;
import ctrip.android.schedule.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import ctrip.base.component.CtripServiceFragment;

import java.util.ArrayList;

/**
 * 输入搜索POI的基类
 */
public abstract class PoiSearchBaseFragment<E> extends CtripServiceFragment {

    /**
     * Set from creatAdapter during onCreateView, so it is null before the view is built; the clear
     * icon calls notifyDataSetChanged on it after emptying resultCityList.
     */
    protected BaseAdapter resualtAdapter;
    protected ArrayList<E> resultCityList = new ArrayList<E>();
    protected String hint = "";
    protected String lastText;
    protected EditText autoFixEditText;
    protected ImageView clearImage;
    protected TextView searchBtn;
    protected ListView resultList;
    protected ProgressBar process;
    protected LayoutInflater inflater;
    protected View searchLayout;
    protected View gotoFavLayout;

    protected SearchClickListener searchClickListener;

    /**
     * Filled from string resources in onCreateView; they hold empty strings until then.
     */
    protected String mNoHistory = "";
    protected String mClearHistory = "";

    public PoiSearchBaseFragment(String lastText) {
        super();
        this.lastText = lastText;
    }
    
    public PoiSearchBaseFragment(String lastText, String hint) {
        super();
        this.lastText = lastText;
        this.hint = hint;
    }
    
    public PoiSearchBaseFragment() {
        super();
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        searchLayout = inflater.inflate(R.layout.cts_poi_search_layout, null);
        gotoFavLayout = searchLayout.findViewById(R.id.go_to_poi_favs);// 去往收藏
        autoFixEditText = (EditText) searchLayout.findViewById(R.id.auto_fix_text);

        autoFixEditText.setHint(hint);
        process = (ProgressBar) searchLayout.findViewById(R.id.search_progress);
        clearImage = (ImageView) searchLayout.findViewById(R.id.clean_search_text);
        clearImage.setOnClickListener(clearClickListener);
        Context ctx = getActivity();
        mNoHistory = ctx.getString(R.string.hotel_search_nohistory);
        mClearHistory = ctx.getString(R.string.hotel_search_clear);
        searchBtn = (TextView) searchLayout.findViewById(R.id.search_btn);
        searchBtn.setOnClickListener(searchButtonClickListener);

        resultList = (ListView) searchLayout.findViewById(R.id.auto_fix_result_list);
        resultList.setOnScrollListener(onScrollListener);
        // The adapter is created only after resultList exists, and it is bound before
        // buildListener runs, so listeners built there can rely on both.
        resualtAdapter = creatAdapter();
        resultList.setAdapter(resualtAdapter);

        buildListener();

        return searchLayout;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When an entry animation is attached, the keyboard toggle and focus wait for the
        // animation to end; otherwise they happen at once.
        if(view != null && view.getAnimation() != null) {
            view.getAnimation().setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // toggleSoftInput flips the current keyboard state rather than forcing it
                    // open, so the keyboard appears only if it was hidden when this runs.
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    autoFixEditText.requestFocus();
                }
            });
        }else {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            autoFixEditText.requestFocus();
        }

    }
    
    @Override
    public void onDestroyView() {
        // The keyboard is hidden before super.onDestroyView, while the edit box still has its
        // window token.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(autoFixEditText.getWindowToken(), 0);
        super.onDestroyView();
    }

    /**
     * Called once per onCreateView, before the adapter is bound to resultList.
     */
    public abstract BaseAdapter creatAdapter();

    /**
     * Runs after the adapter is bound and again on each press of the clear icon, so it can run
     * more than once per view.
     */
    public abstract void buildListener();

    public abstract ArrayList<E> getMatchedList(String query);

    public SearchClickListener getSearchClickListener() {
        return searchClickListener;
    }

    public void setSearchClickListener(SearchClickListener searchClickListener) {
        this.searchClickListener = searchClickListener;
    }

    /**
     * Hides the keyboard as soon as the user starts dragging or the list flings; reaching the idle
     * state does nothing.
     */
    public AbsListView.OnScrollListener onScrollListener = new AbsListView.OnScrollListener() {

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL
                    || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
                InputMethodManager in = (InputMethodManager) getActivity().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                in.hideSoftInputFromWindow(autoFixEditText.getWindowToken(), 0);
            }

        }
    };

    private View.OnClickListener clearClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Clearing steps run in order: the text is emptied, the backing list is cleared, the
            // adapter is told to redraw, then buildListener runs again.
            autoFixEditText.setText("");
            resultCityList.clear();
            resualtAdapter.notifyDataSetChanged();
            buildListener();
        }
    };


    private View.OnClickListener searchButtonClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // With no listener registered the press is ignored; the text is passed as a String and
            // may be empty.
            if ( searchClickListener != null) {
                 searchClickListener.onSearch(autoFixEditText.getText().toString());
            }
        }
    };

    /**
     * onSearch declares its own type parameter, unrelated to the fragment's E; the search button
     * always calls it with a String.
     */
    public interface SearchClickListener {
        
        <E> void onSearch(E city);
    }
}
