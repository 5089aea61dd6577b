/*
 * Only the top-layout, left-text and right-text setters return this for chaining. mHasService has
 * no setter, so ismHasService answers false.
 */
package ctrip.base.logical.component.commonview.citylist.util;

import java.io.Serializable;

/**
 * Stand-in for the host app's city-list screen settings: title, tab texts, search hint and the
 * chosen layout and tab codes.
 */
public class CityListEntity implements Serializable {
    private int mTopLayoutType;
    private int mTabType;
    private int mBusinessType;
    private boolean mHasService;
    private String mTitle = "";
    private String mLeftText = "";
    private String mRightText = "";
    private String mSearchHint = "";

    public int getmTopLayoutType() {
        return mTopLayoutType;
    }

    public CityListEntity setmTopLayoutType(int mTopLayoutType) {
        this.mTopLayoutType = mTopLayoutType;
        return this;
    }

    public int getmTabType() {
        return mTabType;
    }

    public void setmTabType(int mTabType) {
        this.mTabType = mTabType;
    }

    public void setmBusinessType(int mBusinessType) {
        this.mBusinessType = mBusinessType;
    }

    public boolean ismHasService() {
        return mHasService;
    }

    public void setmTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public CityListEntity setmLeftText(String mLeftText) {
        this.mLeftText = mLeftText;
        return this;
    }

    public CityListEntity setmRightText(String mRightText) {
        this.mRightText = mRightText;
        return this;
    }

    public void setmSearchHint(String mSearchHint) {
        this.mSearchHint = mSearchHint;
    }
}
