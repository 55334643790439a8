/*
 * Attaches DoctorHomeFragment to a plain AppCompatActivity and waits until both its category tabs
 * in navObjects and its menu rows in listItems are filled from the StubServer. The first test then
 * finds the first child DoctorListFragment and waits for that page's own doctor list. The second
 * test runs DoctorHomeRefreshListener, as the retry screen would, and checks that the reload
 * leaves the same number of rows, tabs and pages instead of adding a second copy.
 */
package com.miterix.PhoenixHealth.ui.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import androidx.appcompat.app.AppCompatActivity;

import com.miterix.PhoenixHealth.ServerTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import doctorhome.DoctorHomeRefreshListener;

/** Nothing in the app creates the doctor home tab; started in an activity it loads its lists. */
@RunWith(RobolectricTestRunner.class)
public class DoctorHomeFragmentTest extends ServerTestBase {
    @Test
    public void startedItShowsTheSpecialistMenuTheCategoryTabsAndTheFirstTabsDoctors() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DoctorHomeFragment fragment = new DoctorHomeFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // The tabs and the menu rows are awaited together, and neither alone ends the wait.
        await(() -> fragment.navObjects.size() > 0 && !fragment.listItems.isEmpty());

        assertNotNull(server.last("/layout/doctor_homepage"));
        assertEquals("专家", fragment.listItems.get(0).title);
        assertEquals("推荐", fragment.navObjects.get(0).categoryName);
        // One pager page per category tab.
        assertEquals(3, fragment.pageAdapter.getCount());

        // The first DoctorListFragment among the child fragments is the first tab's page; it fills
        // its own adapter later, hence the second await.
        DoctorListFragment first = (DoctorListFragment) fragment.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DoctorListFragment).findFirst().get();
        await(() -> first.doctorAdapter != null && !first.doctorAdapter.getData().isEmpty());
        assertEquals(3, first.doctorAdapter.getData().size());
        assertNotNull(server.last("/layout/all_specialist"));
    }

    @Test
    public void theRetryScreenReloadsTheMenuAndTheCategoryTabsWithoutRepeatingThem() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DoctorHomeFragment fragment = new DoctorHomeFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        await(() -> fragment.navObjects.size() > 0 && !fragment.listItems.isEmpty());
        // Settling first means rows is counted from the final list, not one a late response could
        // still change.
        settle();
        int rows = fragment.listItems.size();
        // Cleared so the await below matches only requests made by the retry.
        server.clearRequests();

        // Called with a null view, as no retry button is clicked here.
        new DoctorHomeRefreshListener(fragment).onClick(null);
        await(() -> server.last("/info/category_list/SPECIALIST") != null && server.last("/layout/doctor_homepage") != null);
        settle();
        assertEquals(rows, fragment.listItems.size());
        assertEquals(3, fragment.navObjects.size());
        assertEquals(3, fragment.pageAdapter.getCount());
    }
}
