/*
 * Shows each past search string as one row of the search history list. Items must be Strings,
 * because convert casts them directly.
 */
package com.miterix.PhoenixHealth.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.miterix.PhoenixHealth.R;

import java.util.ArrayList;

public class SearchHistoryAdapter extends BaseQuickAdapter {

    public SearchHistoryAdapter(ArrayList data){
        super(R.layout.item_search_history,data);
    }
    @Override
    public final void convert(@NonNull BaseViewHolder helper, Object item) {
        String history = (String)item;
        TextView tvhis = (TextView) helper.findView(R.id.tv_historical_search_index);
        tvhis.setText(history);
    }
}
