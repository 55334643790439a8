/*
 * Robolectric tests drive SearchActivity against the stub server from ServerTestBase. Each test
 * builds the activity and waits until suggestWords is non-null, after the activity has asked
 * /search/should_show. It then types a keyword and fires the IME search action. The checks read
 * the activity's fields directly (the page tabs, the hotWords history, the "search_list" JSON in
 * its storage) or find the hosted fragments through the support FragmentManager. The main looper
 * is idled after a search so that posted UI work runs before anything is checked.
 */
package com.miterix.PhoenixHealth.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.inputmethod.EditorInfo;

import com.google.gson.Gson;
import com.miterix.PhoenixHealth.ServerTestBase;
import com.miterix.PhoenixHealth.ui.home.ComicFragment;
import com.miterix.PhoenixHealth.ui.search.SearchAllFragment;
import com.miterix.PhoenixHealth.utils.StringListTypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import searchlisteners.RefreshListener;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest extends ServerTestBase {
    @Test
    public void tabsComeFromTheServerAndASearchIsKeptInTheHistory() throws Exception {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // Waiting is needed because the tabs depend on the server's words; without it, the size
        // checks below would run against a null list.
        await(() -> activity.suggestWords != null);

        assertNotNull(server.last("/search/should_show"));
        assertTrue(activity.suggestWords.size() > 0);

        activity.searchInput.setText("血压");
        activity.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();

        // There is one page tab per suggested word, so the tabs follow the server's list and not a
        // fixed set.
        assertEquals(activity.suggestWords.size(), activity.pageTabs.size());
        assertEquals("血压", activity.hotWords.get(0));
        // The history is stored as a JSON string array under "search_list". With the empty
        // default, Gson gives null, so a missing entry fails at saved.get(0).
        ArrayList<String> saved = new Gson().fromJson(activity.storage.getString("search_list", ""),
                new StringListTypeToken(activity.storage).getType());
        // The newest search is at index 0, both in hotWords and in the stored list.
        assertEquals("血压", saved.get(0));
    }

    @Test
    public void aSearchOfOnlySpacesIsNotKeptInTheHistory() throws Exception {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        await(() -> activity.suggestWords != null);
        // Counting before the search lets the check hold whatever history already exists.
        int before = activity.hotWords.size();

        activity.searchInput.setText("   ");
        activity.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Both ways of starting a search are tried, the keyboard action and the search button, so
        // a blank query must be refused on each path.
        activity.findViewById(com.miterix.PhoenixHealth.R.id.search).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(before, activity.hotWords.size());
    }

    @Test
    public void aComicFoundOpensInTheComicScreen() throws Exception {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        await(() -> activity.suggestWords != null);
        activity.searchInput.setText("漫画");
        activity.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The comic tab is picked by the keyword's position in suggestWords. indexOf returns -1 if
        // the server never offered that word.
        activity.viewPager.setCurrentItem(activity.suggestWords.indexOf("漫画"));
        shadowOf(Looper.getMainLooper()).idle();
        // findFirst().get() throws NoSuchElementException if no ComicFragment is attached, which
        // fails the test before the adapter wait.
        ComicFragment comics = (ComicFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ComicFragment).findFirst().get();
        await(() -> comics.comicAdapter.getData().size() > 0);

        // Calling the adapter's click listener on row 0 skips touch dispatch. The next started
        // intent must then name ComicDetailActivity.
        comics.comicAdapter.getOnItemClickListener().onItemClick(comics.comicAdapter, comics.recyclerView, 0);
        assertEquals(ComicDetailActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSearchWithNoCoursesOrDoctorsDropsTheEarlierOnesHeader() throws Exception {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        await(() -> activity.suggestWords != null);
        activity.searchInput.setText("睡");
        activity.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
        SearchAllFragment all = (SearchAllFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SearchAllFragment).findFirst().get();
        // A header count of 1 is waited for first, so the drop to 0 after the second keyword is a
        // real change.
        await(() -> all.searchAllContentAdapter.getHeaderLayoutCount() == 1);

        // The keyword is swapped directly on the fragment and a RefreshListener is run by hand to
        // reload with it. settle() lets that answer land before the header count is read.
        all.keyword = "漫画";
        new RefreshListener(all).onRefresh();
        settle();
        assertEquals(0, all.searchAllContentAdapter.getHeaderLayoutCount());
    }
}
