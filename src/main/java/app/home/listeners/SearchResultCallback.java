/*
 * Takes the list of searchable content types and builds the search screen from it. The type codes
 * are mapped to tab titles in a fixed order, and the course tab may be moved to the front. The
 * pager, indicator, history list and input listeners are then set up on the activity. Saved
 * history is read from SharedPrefs as JSON, and input focus is requested after a short delay.
 */
package app.home.listeners;

import android.os.Handler;
import android.widget.TextView;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.gson.Gson;
import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.activity.home.SearchActivity;
import com.miterix.PhoenixHealth.adapter.SearchHistoryAdapter;
import com.miterix.PhoenixHealth.adapter.SearchPageAdapter;
import com.miterix.PhoenixHealth.utils.StringListTypeToken;
import com.miterix.PhoenixHealth.utils.SharedPrefs;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import network.ResponseCallback;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public final class SearchResultCallback extends ResponseCallback {
    public final SearchActivity activity;

    public SearchResultCallback(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataLoaded(Object response) {
        // historyWords receives type codes such as ARTICLE and COURSE; saved search history goes
        // to hotWords further down.
        activity.historyWords = (ArrayList<String>) response;
        // An empty list returns before any setup, so the search button and input listeners stay
        // unwired.
        if (activity.historyWords.size() == 0) {
            return;
        }
        activity.suggestWords = new ArrayList<>();
        // Title order comes from these checks, not from the response: [COURSE, ALL] gives the all
        // title first, then the course title.
        if (activity.historyWords.contains("ALL")) {
            activity.suggestWords.add("全部");
        }
        if (activity.historyWords.contains("ARTICLE")) {
            activity.suggestWords.add("文章");
        }
        if (activity.historyWords.contains("COMIC")) {
            activity.suggestWords.add("漫画");
        }
        if (activity.historyWords.contains("VLOG")) {
            activity.suggestWords.add("短视频");
        }
        if (activity.historyWords.contains("VIDEO")) {
            activity.suggestWords.add("节目");
        }
        if (activity.historyWords.contains("COURSE")) {
            activity.suggestWords.add("课程");
        }
        if (activity.historyWords.contains("DOCTOR")) {
            activity.suggestWords.add("专家");
        }
        // For a phoenix_class or doctor_course entry point, the course title moves to index 0, the
        // pager's first page: [all, article, course] becomes [course, all, article].
        if (activity.priType != null) {
            if ((activity.priType.equals("phoenix_class") || activity.priType.equals("doctor_course")) && activity.suggestWords.contains("课程")) {
                activity.suggestWords.remove("课程");
                activity.suggestWords.add(0, "课程");
            }
        }
        activity.viewPager = activity.findViewById(R.id.pager);
        activity.pageAdapter = new SearchPageAdapter(activity.getSupportFragmentManager());
        if (activity.priType != null) {
            // priType is also handed to the pager adapter as its keyword.
            activity.pageAdapter.keyword = activity.priType;
        }
        activity.viewPager.setAdapter(activity.pageAdapter);
        activity.indicator = activity.findViewById(R.id.indicator);
        activity.navigator = new CommonNavigator(activity);
        activity.navigator.setSkimOver(true);
        activity.navigator.setReselectWhenLayout(false);
        // titles and items are the activity's own suggestWords and pageTabs lists, so
        // SearchClickListener's later edits to pageTabs reach the adapter through
        // notifyDataSetChanged.
        activity.pageAdapter.titles = activity.suggestWords;
        activity.pageAdapter.items = activity.pageTabs;
        TextView searchView = activity.findViewById(R.id.search);
        searchView.setOnClickListener(new SearchClickListener(activity));
        SharedPrefs prefs = activity.storage;
        // History is stored as a JSON string array under search_list; an empty value parses to
        // null, which leaves the existing hotWords in place.
        String searchList = prefs.getString("search_list", "");
        ArrayList<String> list = new Gson().fromJson(searchList, new StringListTypeToken(prefs).getType());
        if (list != null && list.size() > 0) {
            activity.hotWords = list;
        }
        activity.hotWords.toString();
        activity.historyLayout = activity.findViewById(R.id.history_layout);
        activity.historyList = activity.historyLayout.findViewById(R.id.history_list);
        // With wrapping rows, the history words flow left to right and break onto new lines as
        // needed.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(activity);
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        activity.historyList.setLayoutManager(layoutManager);
        activity.historyAdapter = new SearchHistoryAdapter(activity.hotWords);
        activity.historyList.setAdapter(activity.historyAdapter);
        activity.historyAdapter.setOnItemClickListener(new SearchHistoryClickListener(activity));
        TextView deleteView = activity.historyLayout.findViewById(R.id.delete);
        deleteView.setOnClickListener(new SearchClearClickListener(activity));
        activity.getWindow().setSoftInputMode(4);
        activity.searchInput.setOnEditorActionListener(new SearchEditorActionListener(activity));
        activity.searchInput.addTextChangedListener(new SearchTextWatcher(activity));
        activity.navigator.setAdapter(new SearchTabAdapter(activity));
        activity.indicator.setNavigator(activity.navigator);
        ViewPagerHelper.bind(activity.indicator, activity.viewPager);
        // The old_mode flag selects text size 17 for the search button instead of 15.
        if (prefs.getBoolean("old_mode")) {
            searchView.setTextSize(17.0f);
        } else {
            searchView.setTextSize(15.0f);
        }
        // Handler() binds to the current thread's looper, which runs SearchFocusRunnable 200 ms
        // later.
        new Handler().postDelayed(new SearchFocusRunnable(activity), 200L);
    }
}
