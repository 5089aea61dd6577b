/*
 * Abstract base for an order detail card built on a TravelOrderInformationModel and an
 * offline-data flag. Subclasses build the content view and wire the title bar. They then handle
 * clicks in onViewClick, which onClick reaches only when ClickUtil does not report a fast repeat
 * click. setCallBack stores the callback before calling the onCallbackSet hook, so subclasses can
 * pass it on. Serialization writes the model and then the flag, and reads them back in the same
 * order.
 */
package ctrip.android.schedule.card;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import ctrip.android.schedule.business.generate.model.TravelOrderInformationModel;
import ctrip.android.schedule.util.ClickUtil;
import ctrip.android.schedule.util.ScheduleSwitchUtil;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public abstract class ScheduleCardDetail implements View.OnClickListener, Externalizable {

    private static final long serialVersionUID = 1L;

    public TravelOrderInformationModel model;

    public boolean mIsOffLineData;

    protected CardActionCallback callBack;

    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    public ScheduleCardDetail(TravelOrderInformationModel model, boolean isOffLineData) {
        this.model = model;
        this.mIsOffLineData = isOffLineData;
    }

    /**
     * 设置回调及其他处理
     * 
     * @param callBack
     */
    public void setCallBack(CardActionCallback callBack) {
        this.callBack = callBack;
        // The field is assigned first, so the hook can read callBack, which the constructor does
        // not set.
        onCallbackSet();
    }

    public abstract void onCallbackSet();

    /**
     * 创建详情卡片内容view
     * 
     * @param inflater
     * @return
     */
    public abstract View getDetailView(LayoutInflater inflater);

    /**
     * 设置标题栏的view
     * 
     * @param parent
     */
    public abstract void configTitleView(View parent);

    /**
     * 点击事件回调
     * 
     * @param view
     */
    protected void onViewClick(View view) {
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        // Field order here must match readExternal exactly: the model object first, then the
        // boolean.
        out.writeObject(model);
        out.writeBoolean(mIsOffLineData);
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        this.model = (TravelOrderInformationModel) in.readObject();
        this.mIsOffLineData = in.readBoolean();
    }

    /**
     * 是否需要加载发现模块数据
     * 
     * @return
     */
    public boolean isNeedLoadDiscovery() {
        // The default follows the global discovery switch; subclasses may override it with a fixed
        // answer.
        return ScheduleSwitchUtil.isDiscoveryOpen();
    }

    /**
     * 目的地城市名称,用于加载发现模块使用
     * 
     * @return
     */
    public String getDiscoveryCityName() {
        // An empty name is the default when a card has no destination city to offer.
        return "";
    }

    /**
     * 防多次点击逻辑
     * 
     * @param v
     */
    public void onClick(View v) {
        // Every click on a view using this listener goes through this check, so a quick second tap
        // is dropped before onViewClick.
        if (!ClickUtil.isFastDoubleClick()) {
            onViewClick(v);
        }

    }
}
