/*
 * Holds the settings for a departure/destination city picker screen: the top layout type, the
 * title, the search hint, the tab labels, which tab is selected, and flags for the GPS tip, search
 * adding, the middle tab, the ticket page and the departure side. The setters for the first group
 * of fields return this, so they can be chained, while the later setters for middle text, middle
 * tab, business type, departure side and ticket page return void. Unset fields keep their
 * defaults: the full top layout, empty strings and no tab selected.
 */
package ctrip.android.schedule.module.addcard.model.citylist;

import java.io.Serializable;

/**
 * 选择出发地、目的地实体类
 */
public class CityListEntity implements Serializable {

    // 标题顶部布局类型
    public static final int TOP_LAYOUT_SEARCH = 0x1001;  // 搜索
    /**
     * The layout and tab constants sit in separate hex ranges (0x100x and 0x200x), so a layout
     * value cannot be mistaken for a tab value.
     */
    public static final int TOP_LAYOUT_SWITCH = 0x1002; // 搜索 + 中部带切换
    public static final int TOP_LAYOUT_ALL = 0x1003;  // 搜索 + 全部带切换

    // 标题选项卡类型，默认为都不选中
    public static final int TAB_SELECT_LEFT = 0x2001;  // 左边选项卡
    public static final int TAB_SELECT_RIGHT = 0x2002;  // 右边选项卡
    /**
     * TAB_SELECT_NONE is numbered before TAB_SELECT_MIDDLE, so the numeric order of these
     * constants does not follow left-to-right tab position.
     */
    public static final int TAB_SELECT_NONE = 0x2003;  // 都不选中
    public static final int TAB_SELECT_MIDDLE = 0x2004;  // 中部选项卡

    /**
     * Changing this value makes earlier serialized instances fail to deserialize, because Java
     * checks it against the stored stream.
     */
    private static final long serialVersionUID = 5952439741595150915L;
    //标题布局类型
    private int mTopLayoutType = TOP_LAYOUT_ALL;
    // 标题
    private String mTitle = "";
    // 搜索提示语
    private String mSearchHint = "";
    // 左边选项卡文本
    private String mLeftText = "";
    // 右边选项卡文本
    private String mRightText = "";
    // 中间选项卡文本
    private String mMiddleText = "";
    // 标题选项卡选中类型
    private int mTabType = TAB_SELECT_NONE;
    // 是否显示底部GPS提示信息
    private boolean mShowGpsTipText = false;
    // 是否满足搜索添加
    private boolean mHasService;

    /**
     * It has no initializer, so it is false unless setmIsTicketPage is called.
     */
    private boolean mIsTicketPage;

    // 是否显示中间页
    private boolean mShowMiddleTab;
    // 业务类型
    private int mBusinessType;
    // 标记当前选的是出发城市还是目的城市，true代表出发城市，false代表目的城市
    private boolean mIsDepart;

    public int getmTopLayoutType() {
        return mTopLayoutType;
    }

    /**
     * Returns this so settings can be chained, for example new
     * CityListEntity().setmTitle(t).setmTabType(TAB_SELECT_LEFT).
     */
    public CityListEntity setmTopLayoutType(int mTopLayoutType) {
        this.mTopLayoutType = mTopLayoutType;
        return this;
    }

    public String getmTitle() {
        return mTitle;
    }

    public CityListEntity setmTitle(String mTitle) {
        this.mTitle = mTitle;
        return this;
    }

    public String getmSearchHint() {
        return mSearchHint;
    }

    public CityListEntity setmSearchHint(String mSearchHint) {
        this.mSearchHint = mSearchHint;
        return this;
    }

    public String getmLeftText() {
        return mLeftText;
    }

    public CityListEntity setmLeftText(String mLeftText) {
        this.mLeftText = mLeftText;
        return this;
    }

    public String getmRightText() {
        return mRightText;
    }

    public CityListEntity setmRightText(String mRightText) {
        this.mRightText = mRightText;
        return this;
    }

    public int getmTabType() {
        return mTabType;
    }

    /**
     * No range check is made, so any int is stored, not only the TAB_SELECT_* values.
     */
    public CityListEntity setmTabType(int mTabType) {
        this.mTabType = mTabType;
        return this;
    }

    public boolean ismShowGpsTipText() {
        return mShowGpsTipText;
    }

    public CityListEntity setmShowGpsTipText(boolean mShowGpsTipText) {
        this.mShowGpsTipText = mShowGpsTipText;
        return this;
    }


    public boolean ismHasService() {
        return mHasService;
    }

    public CityListEntity setmHasService(boolean mHasService) {
        this.mHasService = mHasService;
        return this;
    }

    /**
     * Returns void unlike the setters above, so a builder chain must end before this call.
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
