package ctrip.android.schedule.business.viewmodel;

import ctrip.android.schedule.module.operationbar.OperationAction;

/**
 * One button of a card's operation bar (RecommendItemBean.items): its text, where a tap goes
 * (action first, else the url) and what is logged.
 */
public class OperationItem {
    public String title = "";
    public String name = "";
    public String jumpUrl = "";
    public String url = "";
    public String iconUrl = "";
    public String couponLabel = "";
    public OperationAction action;
    public String actionCode = "";
    public String logCode = "";
    public String clickEvent = "";
    public boolean showRedPoint = false;
    public boolean isShowRedPoint = false;
    public boolean highlighted = false;
    public boolean isHighlight = false;
    public boolean visible = true;
    public boolean enabled = true;
}
