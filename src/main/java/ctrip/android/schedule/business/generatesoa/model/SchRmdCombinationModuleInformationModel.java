/*
 * Carries a module's index, title and subtitle; clone copies them through super.clone() alone,
 * since all three are an int or an immutable String and need no separate copy.
 */
package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;

/**
 * 日程推荐中,组合计划模块的信息模型
 */
public class SchRmdCombinationModuleInformationModel extends CtsBeanModel implements Cloneable {

    public int index = 0;
    public String title = "";
    public String subtitle = "";

    @Override
    public SchRmdCombinationModuleInformationModel clone() {
        // Stays null and is returned as null when super.clone() throws.
        SchRmdCombinationModuleInformationModel ret = null;
        try {
            ret = (SchRmdCombinationModuleInformationModel) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }
}
