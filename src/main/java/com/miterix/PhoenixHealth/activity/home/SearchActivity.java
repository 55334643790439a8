/*
 * Builds the search screen. It hides the shared navigation bar, pushes the content below the
 * status bar, makes the cancel button close the screen and sizes the text from a stored flag. On
 * creation it reads "priType" and asks "/search/should_show" for a String answer, which goes to
 * SearchResultCallback.
 */
package com.miterix.PhoenixHealth.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.adapter.SearchHistoryAdapter;
import com.miterix.PhoenixHealth.adapter.SearchPageAdapter;
import com.miterix.PhoenixHealth.base.BaseActivity;
import com.miterix.PhoenixHealth.utils.DisplayUtils;

import app.home.listeners.SearchResultCallback;

import java.util.ArrayList;
import java.util.HashMap;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class SearchActivity extends BaseActivity {
    public RelativeLayout historyLayout;
    public RecyclerView historyList;
    public EditText searchInput;

    public SearchHistoryAdapter historyAdapter;
    public SearchPageAdapter pageAdapter;
    public MagicIndicator indicator;
    public CommonNavigator navigator;
    public ViewPager viewPager;

    public final ArrayList<HashMap> pageTabs = new ArrayList<>();
    public ArrayList<String> hotWords = new ArrayList<>();
    public ArrayList<String> historyWords;
    public ArrayList<String> suggestWords;

    public String keyword;
    public String priType;

    @Override
    public final void initView() {
        navigationBar.setVisibility(View.GONE);
        // After hiding it the field is set to null, so later code in this screen must not rely on
        // navigationBar.
        navigationBar = null;

        LinearLayout wrapper = findViewById(R.id.wrapper);
        RelativeLayout.LayoutParams wrapperLp = (RelativeLayout.LayoutParams) wrapper.getLayoutParams();
        // Top margin equals the status bar height, so the wrapper starts below the status bar.
        wrapperLp.setMargins(0, DisplayUtils.getStatusBarHeight(), 0, 0);

        TextView cancelButton = findViewById(R.id.cancelButton);
        cancelButton.setOnClickListener(v -> finish());

        searchInput = findViewById(R.id.edit);

        // When the stored "old_mode" flag is set, the cancel button and the input each grow by 2
        // sp (17 and 15 instead of 15 and 13).
        if (storage.getBoolean("old_mode")) {
            cancelButton.setTextSize(17);
            searchInput.setTextSize(15);
        } else {
            cancelButton.setTextSize(15);
            searchInput.setTextSize(13);
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        Intent intent = getIntent();
        // Read once and kept in priType; it is not sent with the request below.
        priType = intent.getStringExtra("priType");

        String path = "/search/should_show";
        getPresenter().get(path, true, null, String.class).execute(new SearchResultCallback(this));
    }
}
