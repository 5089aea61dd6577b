/*
 * Describes one scene card: id, type, template category and the template1 display data. clone
 * copies the numbers directly and gives the copy its own template1 object, unless template1 is
 * null.
 */
package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;

public class ViceCardInformationModel extends  CtsBeanModel implements Cloneable {
    /**
     * 场景卡ID
     */
    public long cardId = 0;

    /**
     * 场景卡类型
     */
    public int cardType = 0;

    /**
     * 模板类别
     */
    public int templateType = 0;

    /**
     * 模板1
     */
    public ViceCardTemplateInformationModel template1 = new ViceCardTemplateInformationModel();

    @Override
    public ViceCardInformationModel clone() {
        ViceCardInformationModel newobj = null;
        try {
            // If this throws, null is returned; if template1.clone fails instead, the partly done
            // copy still shares template1.
            newobj = (ViceCardInformationModel) super.clone();
            if (this.template1 != null) {
                newobj.template1 = this.template1.clone();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return newobj;
    }
}
