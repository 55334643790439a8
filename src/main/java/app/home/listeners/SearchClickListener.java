/*
 * Search button handler. A non-blank trimmed query becomes the keyword, the result tabs are
 * rebuilt with it, the pager and indicator are shown, and the query moves to the front of the
 * history list, which is then saved. The keyboard is hidden and focus is cleared on every tap,
 * even when the query is blank.
 */
package app.home.listeners;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.miterix.PhoenixHealth.activity.home.SearchActivity;

import java.util.HashMap;

public final class SearchClickListener implements View.OnClickListener {
    public final SearchActivity activity;

    public SearchClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!TextUtils.isEmpty(activity.searchInput.getText().toString().trim())) {
            activity.keyword = activity.searchInput.getText().toString().trim();
            activity.pageTabs.clear();
            // The loop adds one tab entry for each entry in suggestWords, each holding the same
            // searchContent, so the number of items matches the number of tab titles.
            for (int i = 0; i < activity.suggestWords.size(); i++) {
                HashMap map = new HashMap();
                map.put("searchContent", activity.keyword);
                activity.pageTabs.add(map);
            }
            activity.pageAdapter.notifyDataSetChanged();
            activity.indicator.setVisibility(View.VISIBLE);
            activity.viewPager.setVisibility(View.VISIBLE);
            // Removing before inserting at 0 keeps the history free of duplicates: searching "a"
            // with history [b, a] gives [a, b].
            if (activity.hotWords.contains(activity.keyword)) {
                activity.hotWords.remove(activity.keyword);
            }
            activity.hotWords.add(0, activity.keyword);
            activity.historyAdapter.notifyDataSetChanged();
            activity.historyLayout.setVisibility(View.GONE);
            activity.storage.saveSearchList(activity.hotWords);
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.searchInput.getWindowToken(), 0);
        activity.searchInput.clearFocus();
    }
}
