/*
 * Opens a column detail screen with id 1001, waits for the content list to fill, and checks that
 * both the summary and the list requests were made and that the column name comes from the
 * summary.
 */
package com.miterix.PhoenixHealth.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.miterix.PhoenixHealth.ServerTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ColumnDetailActivityTest extends ServerTestBase {
    @Test
    public void aColumnShowsItsHeaderAndItsContentPages() throws Exception {
        Intent intent = new Intent().putExtra("id", "1001");
        ColumnDetailActivity activity = Robolectric.buildActivity(ColumnDetailActivity.class, intent).setup().get();
        // The test waits on the list adapter only; the summary and list requests are then checked
        // separately below.
        await(() -> activity.columnAdapter.getData().size() > 0);

        assertNotNull(server.last("/column/summary/1001"));
        assertEquals("养生专栏", activity.columnObject.columnName);
        assertNotNull(server.last("/column/list/1001"));
        assertTrue(activity.columnAdapter.getData().size() > 0);
    }
}
