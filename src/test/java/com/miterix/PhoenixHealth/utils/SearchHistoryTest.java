/*
 * Checks that SharedPrefs.saveSearchList stores the list as JSON under "search_list", and that
 * Gson, given the type from StringListTypeToken, reads it back as an equal list with the entries
 * still in saved order: "sleep" first, then "diet".
 */
package com.miterix.PhoenixHealth.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchHistoryTest {
    @Test
    public void savedSearchHistoryReadsBackInOrder() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPrefs prefs = new SharedPrefs(context);
        prefs.saveSearchList(new ArrayList<>(Arrays.asList("sleep", "diet")));
        ArrayList<String> back = new Gson().fromJson(prefs.getString("search_list", null),
                new StringListTypeToken(prefs).getType());
        assertEquals(Arrays.asList("sleep", "diet"), back);
    }
}
