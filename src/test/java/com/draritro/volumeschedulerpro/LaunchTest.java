/*
 * Checks that the main screen on a fresh install lists exactly the two seeded schedules, Office
 * and Home.
 */
package com.draritro.volumeschedulerpro;

import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void freshInstallListsTheSeededOfficeAndHomeSchedules() throws Exception {
        // setup() takes the activity through create, start and resume before the list is read.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.settle(activity);

        ListView list = activity.findViewById(R.id.listSchedule);
        // Exactly two rows are expected, so the seed must add nothing more and duplicate nothing.
        assertEquals(2, list.getCount());
        List<String> texts = Ui.texts(list);
        assertTrue(texts.toString(), texts.contains("Office") && texts.contains("Home"));
    }
}
