/*
 * Keeps the search page in its typing state. On each text change, search history is shown when the
 * field is empty and hidden otherwise. The result indicator and pager are always hidden, so
 * results stay hidden until the next search action shows them again.
 */
package app.home.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.miterix.PhoenixHealth.activity.home.SearchActivity;

/**
 * 搜索页 - 文字变化监听
 */
public final class SearchTextWatcher implements TextWatcher {

    public final SearchActivity activity;

    public SearchTextWatcher(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        charSequence.toString();
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        charSequence.toString();
        // For example, clearing the field brings back history, while typing one character hides
        // it; neither case shows results.
        if (charSequence.toString().isEmpty()) {
            activity.historyLayout.setVisibility(View.VISIBLE);
        } else {
            activity.historyLayout.setVisibility(View.GONE);
        }
        activity.indicator.setVisibility(View.GONE);
        activity.viewPager.setVisibility(View.GONE);
    }

    @Override
    public void afterTextChanged(Editable editable) {
        editable.toString();
    }
}
