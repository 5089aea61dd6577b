/*
 * Sends a list of supplement card arguments over HTTP. Unlike the service-code beans here, it
 * extends BaseHTTPRequest and names its endpoint through getPath(). The constructor starts the
 * list empty, and clone() swaps it for the result of BusinessListUtil.cloneList.
 */
package ctrip.android.schedule.business.generate;

import ctrip.android.http.BaseHTTPRequest;
import ctrip.android.schedule.business.generate.model.SupplementCardArgModel;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

/**
 * 获取补充卡片
 */
public class SupplementCardGetRequest extends BaseHTTPRequest implements Cloneable {
    ///// -- < Model Properties > -------------------------------------------------------------------
    @SerializeField(format = "", index = 0, length = 0, require = false, serverType = "SupplementCardArg", type = SerializeType.List)
    public ArrayList<SupplementCardArgModel> args;

    ///// -- < Constructor > ------------------------------------------------------------------------
    public SupplementCardGetRequest() {
        this.args = new ArrayList<SupplementCardArgModel>();
    }

    ///// -- < Util Methods > -----------------------------------------------------------------------
    @Override
    public String getPath() {
        // A fixed path with no parameters; the arguments are carried in args, not in the path.
        return "/14912/ViceCardGet";
    }

    @Override
    public SupplementCardGetRequest clone() {
        // Null is returned only if super.clone() throws; if cloneList throws, the copy is returned
        // with args as super.clone() left it.
        SupplementCardGetRequest resultObject = null;
        try {
            resultObject = (SupplementCardGetRequest) super.clone();
            resultObject.args = BusinessListUtil.cloneList(this.args);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return resultObject;
    }
}
