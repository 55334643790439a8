/*
 * Robolectric tests that drive the doctor list screen against the ServerTestBase server. They
 * check which list path each launch extra makes the screen request, how many doctors it shows, and
 * that a row tap opens the doctor's detail. Each test builds the activity from an intent, then
 * polls the main looper until the adapter holds data before asserting.
 */
package com.miterix.PhoenixHealth.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.miterix.PhoenixHealth.ServerTestBase;
import com.miterix.PhoenixHealth.bean.DoctorInfoObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DoctorListActivityTest extends ServerTestBase {
    @Test
    public void withoutASourceListsAllSpecialistsAndATapOpensTheDoctor() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DoctorListActivity.class);
        DoctorListActivity activity = Robolectric.buildActivity(DoctorListActivity.class, intent).setup().get();
        // Polls up to 500 times at 10 ms, about five seconds, and stops as soon as the adapter has
        // data. The sleep lets the background response arrive, and idling the main looper runs its
        // posted callbacks. If the adapter is still empty when the limit is reached, get(0) below
        // throws.
        for (int i = 0; i < 500 && activity.doctorAdapter.getData().isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertNotNull(server.last("/layout/all_specialist"));
        DoctorInfoObject.DoctorInfo first = (DoctorInfoObject.DoctorInfo) activity.doctorAdapter.getData().get(0);
        // Calls the adapter's click listener directly for position 0, so no measure or layout pass
        // is needed to get a clickable row.
        activity.doctorAdapter.getOnItemClickListener().onItemClick(activity.doctorAdapter, activity.recyclerView, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DoctorDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(first.id, next.getStringExtra("doctorId"));
    }

    @Test
    public void eachSourceAsksItsOwnListAndShowsItsDoctors() throws Exception {
        // Each row holds the source extra, the id extra's name, the id value, the path that must
        // be requested, and the expected doctor count as text. category_all sends its id as
        // groupId, while the others use menuId or categoryId.
        String[][] cases = {
                {"menu", "menuId", "904", "/menu_bar/list/904/1", "3"},
                {"category", "categoryId", "17", "/info/list/category/17/1", "1"},
                {"category_group", "categoryId", "13", "/category_group/list", "2"},
                {"category_all", "groupId", "g3", "/category_group/all", "3"},
        };
        for (String[] c : cases) {
            // Clearing recorded requests keeps server.last for this case from matching a request
            // left by an earlier iteration.
            server.clearRequests();
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), DoctorListActivity.class)
                    .putExtra("source", c[0]).putExtra(c[1], c[2]);
            DoctorListActivity activity = Robolectric.buildActivity(DoctorListActivity.class, intent).setup().get();
            for (int i = 0; i < 500 && activity.doctorAdapter.getData().isEmpty(); i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }

            // The source name is the assertion message, so a failure names the case that broke.
            assertNotNull(c[0], server.last(c[3]));
            assertEquals(c[0], Integer.parseInt(c[4]), activity.doctorAdapter.getData().size());
        }
    }
}
