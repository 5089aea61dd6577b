/*
 * Tests how CtsCardExpandableAdapter.updateData pairs group headers with card lists when their
 * counts differ. Card lists beyond the group count are merged into the last group, and groups
 * beyond the card-list count are dropped, as the group and child counts show.
 */
package ctrip.android.schedule.module.mainlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ctrip.android.schedule.business.generate.model.ScheduleCardInformationModel;
import ctrip.android.schedule.business.generate.model.ScheduleGroupInformationModel;

@RunWith(RobolectricTestRunner.class)
public class CtsCardExpandableAdapterTest {

    @Test
    public void surplusCardListsGoUnderTheLastGroup() {
        // The adapter starts with empty lists, so only updateData supplies the content checked
        // below.
        CtsCardExpandableAdapter adapter = new CtsCardExpandableAdapter(RuntimeEnvironment.getApplication(),
                new ArrayList<ScheduleGroupInformationModel>(), new ArrayList<List<ScheduleCardInformationModel>>());
        ScheduleCardInformationModel a = new ScheduleCardInformationModel();
        ScheduleCardInformationModel b = new ScheduleCardInformationModel();
        ScheduleCardInformationModel c = new ScheduleCardInformationModel();
        ArrayList<List<ScheduleCardInformationModel>> cardLists = new ArrayList<>();
        cardLists.add(new ArrayList<>(Arrays.asList(a)));
        cardLists.add(new ArrayList<>(Arrays.asList(b)));
        cardLists.add(new ArrayList<>(Arrays.asList(c)));

        // Two groups and three lists: group 0 gets [a], and group 1 gets [b, c]. Child (1, 1) is
        // therefore c, and assertSame shows it is the same object, not a copy.
        adapter.updateData(new ArrayList<>(Arrays.asList(new ScheduleGroupInformationModel(), new ScheduleGroupInformationModel())), cardLists, null);

        assertEquals(2, adapter.getGroupCount());
        assertEquals(1, adapter.getChildrenCount(0));
        assertEquals(2, adapter.getChildrenCount(1));
        assertSame(c, adapter.getChild(1, 1));
    }

    @Test
    public void surplusGroupsAreAllDropped() {
        CtsCardExpandableAdapter adapter = new CtsCardExpandableAdapter(RuntimeEnvironment.getApplication(),
                new ArrayList<ScheduleGroupInformationModel>(), new ArrayList<List<ScheduleCardInformationModel>>());
        ArrayList<List<ScheduleCardInformationModel>> cardLists = new ArrayList<>();
        cardLists.add(new ArrayList<>(Arrays.asList(new ScheduleCardInformationModel())));
        cardLists.add(new ArrayList<>(Arrays.asList(new ScheduleCardInformationModel())));

        // Four groups and two lists leave two groups, and group 1 keeps only its own single card.
        adapter.updateData(new ArrayList<>(Arrays.asList(new ScheduleGroupInformationModel(), new ScheduleGroupInformationModel(),
                new ScheduleGroupInformationModel(), new ScheduleGroupInformationModel())), cardLists, null);

        assertEquals(2, adapter.getGroupCount());
        assertEquals(1, adapter.getChildrenCount(1));
    }
}
