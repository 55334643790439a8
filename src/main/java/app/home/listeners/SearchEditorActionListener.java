/*
 * Handles the keyboard search action on the search page. When the action is search and the trimmed
 * text is not empty, the text becomes the keyword, the result tabs are rebuilt and shown, the
 * keyword moves to the front of the history list, and the list is saved. Whatever the action, it
 * then toggles the soft keyboard, clears focus from the search input, and reports the action as
 * handled.
 */
package app.home.listeners;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.miterix.PhoenixHealth.activity.home.SearchActivity;

import java.util.HashMap;

/**
 * 搜索页 - 键盘回车搜索
 */
public final class SearchEditorActionListener implements TextView.OnEditorActionListener {

    public final SearchActivity activity;

    public SearchEditorActionListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // Trimmed text that is blank, such as "   ", skips the search but still falls through to
        // the keyboard handling below.
        if (actionId == EditorInfo.IME_ACTION_SEARCH && !TextUtils.isEmpty(textView.getText().toString().trim())) {
            activity.keyword = textView.getText().toString().trim();
            activity.pageTabs.clear();

            // One tab per suggestWords entry, each holding the same searchContent. For example,
            // three suggest words give three tabs that all search the keyword, so an empty
            // suggestWords leaves the pager with no tabs.
            for (int i = 0; i < activity.suggestWords.size(); i++) {
                HashMap item = new HashMap<>();
                item.put("searchContent", activity.keyword);
                activity.pageTabs.add(item);
            }

            activity.pageAdapter.notifyDataSetChanged();
            activity.indicator.setVisibility(View.VISIBLE);
            activity.viewPager.setVisibility(View.VISIBLE);

            // Removing first and then inserting at 0 moves a repeated keyword to the front without
            // duplicating it. For example, [a, b, c] searched with b becomes [b, a, c].
            if (activity.hotWords.contains(activity.keyword)) {
                activity.hotWords.remove(activity.keyword);
            }
            activity.hotWords.add(0, activity.keyword);

            activity.historyAdapter.notifyDataSetChanged();
            activity.historyLayout.setVisibility(View.GONE);
            // The whole history list is saved after each search, so the stored copy matches what
            // the history adapter shows.
            activity.storage.saveSearchList(activity.hotWords);
        }

        // 切换软键盘
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput toggles rather than forces a hide, and it runs for every editor action,
        // search or not.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        activity.searchInput.clearFocus();

        // Returning true consumes every action, so the editor's default handling never runs.
        return true;
    }
}
