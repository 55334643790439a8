/*
 * Task for SearchActivity that focuses the search input and asks the input method manager to show
 * the soft keyboard for it.
 */
package app.home.listeners;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.miterix.PhoenixHealth.activity.home.SearchActivity;

public final class SearchFocusRunnable implements Runnable {
    public final SearchActivity activity;

    public SearchFocusRunnable(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.searchInput.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 1 is InputMethodManager.SHOW_IMPLICIT.
        imm.showSoftInput(activity.searchInput, 1);
    }
}
