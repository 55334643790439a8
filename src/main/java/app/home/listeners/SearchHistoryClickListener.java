/*
 * Runs a search from a tapped history entry. It puts the word into the input and rebuilds one page
 * tab for each suggestWords entry, each tab carrying the word as searchContent. It then shows the
 * indicator and pager, moves the word to the front of hotWords, hides the history panel and closes
 * the keyboard.
 */
package app.home.listeners;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.miterix.PhoenixHealth.activity.home.SearchActivity;

import java.util.HashMap;

public final class SearchHistoryClickListener implements OnItemClickListener {
    public final SearchActivity activity;

    public SearchHistoryClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
        // Read before hotWords is reordered below, so the position still matches the tapped row.
        String hotWord = activity.hotWords.get(i);
        activity.searchInput.setText(hotWord);

        activity.searchInput.clearFocus();

        activity.pageTabs.clear();
        // The tab count follows suggestWords.size(), but every tab gets the same word; for
        // example, 3 suggest words give 3 maps, each with searchContent set to the tapped word.
        for (int j = 0; j < activity.suggestWords.size(); j++) {
            HashMap<String, String> map = new HashMap<>();
            map.put("searchContent", hotWord);
            activity.pageTabs.add(map);
        }
        activity.pageAdapter.notifyDataSetChanged();
        activity.indicator.setVisibility(View.VISIBLE);
        activity.viewPager.setVisibility(View.VISIBLE);

        // Move the clicked word to the top of the list
        if (activity.hotWords.contains(hotWord)) {
            activity.hotWords.remove(hotWord);
        }
        activity.hotWords.add(0,hotWord);
        activity.historyAdapter.notifyDataSetChanged();
        activity.historyLayout.setVisibility(View.GONE);

        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the input's window token, so the keyboard opened for searchInput is the one that
        // gets hidden.
        imm.hideSoftInputFromWindow(activity.searchInput.getWindowToken(), 0);
    }
}
