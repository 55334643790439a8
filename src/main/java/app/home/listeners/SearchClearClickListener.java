/*
 * Clears the search history: empties the in-memory hotWords list, refreshes historyAdapter and
 * saves an empty list to storage.
 */
package app.home.listeners;

import android.view.View;

import com.miterix.PhoenixHealth.activity.home.SearchActivity;

import java.util.ArrayList;

public final class SearchClearClickListener implements View.OnClickListener {
    public final SearchActivity activity;

    public SearchClearClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The history rows are read from hotWords by position (see SearchHistoryClickListener), so
        // clearing it before the notify empties the view.
        activity.hotWords.clear();
        activity.historyAdapter.notifyDataSetChanged();
        // Persist the now empty history
        ArrayList<String> words = new ArrayList<>();
        activity.storage.saveSearchList(words);
    }
}
