package com.miterix.PhoenixHealth.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.miterix.PhoenixHealth.bean.DoctorInfoObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import network.ApiRequest;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class DoctorListActivityTest {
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

    @Test
    public void withoutASourceListsAllSpecialistsAndATapOpensTheDoctor() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DoctorListActivity.class);
        DoctorListActivity activity = Robolectric.buildActivity(DoctorListActivity.class, intent).setup().get();
        for (int i = 0; i < 500 && activity.doctorAdapter.getData().isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertNotNull(server.last("/layout/all_specialist"));
        DoctorInfoObject.DoctorInfo first = (DoctorInfoObject.DoctorInfo) activity.doctorAdapter.getData().get(0);
        activity.doctorAdapter.getOnItemClickListener().onItemClick(activity.doctorAdapter, activity.recyclerView, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DoctorDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(first.id, next.getStringExtra("doctorId"));
    }
}
