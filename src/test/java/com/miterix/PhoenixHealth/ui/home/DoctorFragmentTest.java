/*
 * Attaches DoctorFragment to a bare AppCompatActivity and polls until its adapter holds the
 * specialists requested through /layout/all_specialist. It then taps the first row through the
 * adapter's click listener and checks the DoctorDetailActivity intent for that doctor. The wait is
 * a hand-written loop that idles the main looper itself instead of using ServerTestBase.await.
 */
package com.miterix.PhoenixHealth.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.miterix.PhoenixHealth.ServerTestBase;
import com.miterix.PhoenixHealth.activity.home.DoctorDetailActivity;
import com.miterix.PhoenixHealth.bean.DoctorInfoObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Nothing in the app creates DoctorFragment; started in an activity it lists the specialists. */
@RunWith(RobolectricTestRunner.class)
public class DoctorFragmentTest extends ServerTestBase {
    @Test
    public void startedItListsTheSpecialistsAndATapOpensTheDoctor() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DoctorFragment fragment = new DoctorFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Up to 500 rounds of 10 ms, about five seconds; each round idles the main looper so the
        // response callback can fill the adapter, and on timeout the loop just ends and the size
        // assertion fails.
        for (int i = 0; i < 500 && fragment.adapter.getData().isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertNotNull(server.last("/layout/all_specialist"));
        assertEquals(3, fragment.adapter.getData().size());
        DoctorInfoObject.DoctorInfo first = (DoctorInfoObject.DoctorInfo) fragment.adapter.getData().get(0);
        fragment.adapter.getOnItemClickListener().onItemClick(fragment.adapter, fragment.recyclerView, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DoctorDetailActivity.class.getName(), next.getComponent().getClassName());
        // The doctorId extra must be the id of the item at the tapped position 0.
        assertEquals(first.id, next.getStringExtra("doctorId"));
    }
}
