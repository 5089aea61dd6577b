/*
 * Converts between the PassengerInfo records that SchedulePersonalFilterHelper keeps in shared
 * preferences and PassengerChoice rows, field by field: Chinese name, English name and selected
 * flag. Reading turns stored records into rows, saving turns rows back into records for the
 * helper, and sameness is decided by the helper on converted records.
 */
package ctrip.android.schedule.util;

import ctrip.android.schedule.common.model.PassengerInfo;
import ctrip.android.schedule.model.PassengerChoice;
import ctrip.android.schedule.module.passengerfilter.SchedulePersonalFilterHelper;

import java.util.ArrayList;

/**
 * The older passenger filter's name for the "me" selection that SchedulePersonalFilterHelper
 * stores, read and written as PassengerChoice rows.
 */
public class PassengerSelectionUtil {

    public static ArrayList<PassengerChoice> getSelections() {
        ArrayList<PassengerChoice> list = new ArrayList<PassengerChoice>();
        // Order follows the stored list, and each call builds new PassengerChoice objects, so
        // edits to them reach storage only through saveSelections.
        for (PassengerInfo info : SchedulePersonalFilterHelper.getMyInfoFromSharedPre()) {
            PassengerChoice choice = new PassengerChoice();
            choice.nameCN = info.nameCn;
            choice.nameEN = info.nameEn;
            choice.isSelected = info.selected;
            list.add(choice);
        }
        return list;
    }

    public static void saveSelections(ArrayList<PassengerChoice> list) {
        ArrayList<PassengerInfo> infos = new ArrayList<PassengerInfo>();
        // list must not be null, or the loop throws before anything is saved.
        for (PassengerChoice choice : list) {
            infos.add(toInfo(choice));
        }
        SchedulePersonalFilterHelper.saveMyInfoToSharedPre(infos);
    }

    public static boolean isSamePassenger(PassengerChoice p1, PassengerChoice p2) {
        // Both choices are converted first, so the comparison sees only the names and the selected
        // flag.
        return SchedulePersonalFilterHelper.isTheSamePersonal(toInfo(p1), toInfo(p2));
    }

    private static PassengerInfo toInfo(PassengerChoice choice) {
        PassengerInfo info = new PassengerInfo();
        info.nameCn = choice.nameCN;
        info.nameEn = choice.nameEN;
        info.selected = choice.isSelected;
        return info;
    }
}
