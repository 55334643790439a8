package com.miterix.PhoenixHealth.ui.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import network.ApiRequest;
import stubserver.StubServer;

/** Nothing in the app creates the doctor home tab; started in an activity it loads its lists. */
@RunWith(RobolectricTestRunner.class)
public class DoctorHomeFragmentTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.start(0);
        ApiRequest.baseUrl = server.baseUrl();
    }

    @After
    public void tearDown() {
        server.stop();
        ApiRequest.baseUrl = null;
    }

    private void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void startedItShowsTheSpecialistMenuTheCategoryTabsAndTheFirstTabsDoctors() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DoctorHomeFragment fragment = new DoctorHomeFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        await(() -> fragment.navObjects.size() > 0 && !fragment.listItems.isEmpty());

        assertNotNull(server.last("/layout/doctor_homepage"));
        assertEquals("专家", fragment.listItems.get(0).title);
        assertEquals("推荐", fragment.navObjects.get(0).categoryName);
        assertEquals(3, fragment.pageAdapter.getCount());

        DoctorListFragment first = (DoctorListFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DoctorListFragment).findFirst().get();
        await(() -> first.doctorAdapter != null && !first.doctorAdapter.getData().isEmpty());
        assertEquals(3, first.doctorAdapter.getData().size());
        assertNotNull(server.last("/layout/all_specialist"));
    }
}
