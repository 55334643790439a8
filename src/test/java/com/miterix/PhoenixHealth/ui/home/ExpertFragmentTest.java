/*
 * Sets a search key on a new ExpertFragment before attaching it, calls searchDoctors directly and
 * polls until the adapter fills. The recorded /search request must carry dataSrc=special and the
 * key inside its searchInput. Tapping the second result must open DoctorDetailActivity for that
 * doctor.
 */
package com.miterix.PhoenixHealth.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.miterix.PhoenixHealth.ServerTestBase;
import com.miterix.PhoenixHealth.activity.home.DoctorDetailActivity;
import com.miterix.PhoenixHealth.bean.DoctorInfoObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExpertFragmentTest extends ServerTestBase {
    @Test
    public void searchListsTheExpertsAndATapOpensTheDoctor() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ExpertFragment fragment = new ExpertFragment();
        // Set before commitNow, so the key is in place when searchDoctors builds its request.
        fragment.searchKey = "医生";
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        fragment.searchDoctors();
        // Up to 500 rounds of 10 ms with the main looper idled each time, so the response can
        // reach the adapter.
        for (int i = 0; i < 500 && fragment.adapter.getData().isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        String searchInput = server.last("/search").params.get("searchInput");
        // searchInput doubles as the failure message, so a failed check prints the whole query.
        assertTrue(searchInput, searchInput.contains("dataSrc=special") && searchInput.contains("key=医生"));
        assertTrue(fragment.adapter.getData().size() > 1);
        // The second row is used, so the test shows that the tapped position, not just the first
        // row, decides the doctor.
        DoctorInfoObject.DoctorInfo second = (DoctorInfoObject.DoctorInfo) fragment.adapter.getData().get(1);
        fragment.adapter.getOnItemClickListener().onItemClick(fragment.adapter, fragment.recyclerView, 1);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(DoctorDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(second.id, next.getStringExtra("doctorId"));
    }
}
