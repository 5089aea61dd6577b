/*
 * Serializable settings for a city list screen, set by the caller and read back through getters.
 * They cover the top layout mode, the selected tab, the texts shown around the list, and flags for
 * the GPS tip, a middle tab, departure versus arrival and a ticket page. The first group of
 * setters returns this so calls can be chained; the later setters return void.
 */
package ctrip.android.schedule.module.addcard.model.citylist;

import java.io.Serializable;

public class CtsCityListEntity implements Serializable {
    private static final long serialVersionUID = 5952439741595150915L;

    /**
     * Top layout modes use the 0x1000 range and tab values use the 0x2000 range, so the two sets
     * never share a number.
     */
    public static final int TOP_LAYOUT_SEARCH = 0x1001;
    public static final int TOP_LAYOUT_SWITCH = 0x1002;
    public static final int TOP_LAYOUT_ALL = 0x1003;

    public static final int TAB_SELECT_LEFT = 0x2001;
    public static final int TAB_SELECT_RIGHT = 0x2002;
    public static final int TAB_SELECT_NONE = 0x2003;
    public static final int TAB_SELECT_MIDDLE = 0x2004;

    /**
     * The defaults equal TOP_LAYOUT_ALL and, for mTabType, TAB_SELECT_NONE, but they are written
     * as literals rather than the constants.
     */
    private int mTopLayoutType = 0x1003;
    private String mTitle = "";
    private String mSearchHint = "";
    private String mLeftText = "";
    private String mRightText = "";
    private String mMiddleText = "";
    private int mTabType = 0x2003;
    private boolean mShowGpsTipText = false;
    private boolean mHasService;    //国内是否有服务
    private boolean mShowMiddleTab = false;
    /**
     * No constants or range are defined for this value; it defaults to 0.
     */
    private int mBusinessType;
    private boolean mIsDepart; //离开页面还是到达页面
    private boolean mIsTicketPage;  //是机票订单页

    public int getmTopLayoutType() {
        return mTopLayoutType;
    }

    /**
     * Any int is stored without a check against the TOP_LAYOUT constants, and this is returned so
     * a configuration can be built in one chained expression.
     */
    public CtsCityListEntity setmTopLayoutType(int mTopLayoutType) {
        this.mTopLayoutType = mTopLayoutType;
        return this;
    }

    public String getmTitle() {
        return mTitle;
    }

    public CtsCityListEntity setmTitle(String mTitle) {
        this.mTitle = mTitle;
        return this;
    }

    public String getmSearchHint() {
        return mSearchHint;
    }

    public CtsCityListEntity setmSearchHint(String mSearchHint) {
        this.mSearchHint = mSearchHint;
        return this;
    }

    public String getmLeftText() {
        return mLeftText;
    }

    public CtsCityListEntity setmLeftText(String mLeftText) {
        this.mLeftText = mLeftText;
        return this;
    }

    public String getmRightText() {
        return mRightText;
    }

    public CtsCityListEntity setmRightText(String mRightText) {
        this.mRightText = mRightText;
        return this;
    }

    public int getmTabType() {
        return mTabType;
    }

    /**
     * Like the layout setter, this accepts any int without checking it against the TAB_SELECT
     * constants and returns this for chaining.
     */
    public CtsCityListEntity setmTabType(int mTabType) {
        this.mTabType = mTabType;
        return this;
    }

    public boolean ismShowGpsTipText() {
        return mShowGpsTipText;
    }

    public CtsCityListEntity setmShowGpsTipText(boolean mShowGpsTipText) {
        this.mShowGpsTipText = mShowGpsTipText;
        return this;
    }

    public boolean ismHasService() {
        return mHasService;
    }

    public CtsCityListEntity setmHasService(boolean mHasService) {
        this.mHasService = mHasService;
        return this;
    }

    /**
     * This setter and every setter after it return void, so they cannot continue a chain and must
     * be called as separate statements.
     */
    public void setmMiddleText(String mMiddleText) {
        this.mMiddleText = mMiddleText;
    }

    public String getmMiddleText() {
        return mMiddleText;
    }

    public void setmShowMiddleTab(boolean mShowMiddleTab) {
        this.mShowMiddleTab = mShowMiddleTab;
    }

    public boolean ismShowMiddleTab() {
        return mShowMiddleTab;
    }

    public void setmBusinessType(int mBusinessType) {
        this.mBusinessType = mBusinessType;
    }

    public int getmBusinessType() {
        return mBusinessType;
    }

    public void setmIsDepart(boolean mIsDepart) {
        this.mIsDepart = mIsDepart;
    }

    public boolean ismIsDepart() {
        return mIsDepart;
    }

    public boolean ismIsTicketPage() {
        return mIsTicketPage;
    }

    public void setmIsTicketPage(boolean mIsTicketPage) {
        this.mIsTicketPage = mIsTicketPage;
    }
}
