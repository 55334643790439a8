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
        SearchActivity a = activity;
        a.searchInput.requestFocus();
        InputMethodManager imm = (InputMethodManager) a.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(a.searchInput, 1);
    }
}
