/*
 * Supplies the search result pager with one fragment per tab, choosing the fragment class by the
 * tab title. items and titles are parallel lists filled by the caller. The page count comes from
 * items, and page N reads items[N] for its search text and titles[N] for its fragment type, so
 * titles must be at least as long as items. Each new fragment gets the shared keyword as its entry
 * and starts its search inside getItem, before the pager attaches it. Returning POSITION_NONE
 * makes every page rebuild on notifyDataSetChanged, so changing keyword or the lists and then
 * notifying refreshes all tabs.
 */
package com.miterix.PhoenixHealth.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.miterix.PhoenixHealth.ui.home.ArticleFragment;
import com.miterix.PhoenixHealth.ui.home.ComicFragment;
import com.miterix.PhoenixHealth.ui.home.DoctorCourseFragment;
import com.miterix.PhoenixHealth.ui.home.ExpertFragment;
import com.miterix.PhoenixHealth.ui.home.ProgramFragment;
import com.miterix.PhoenixHealth.ui.home.ShortVideoFragment;
import com.miterix.PhoenixHealth.ui.search.SearchAllFragment;

import java.util.ArrayList;
import java.util.HashMap;

public class SearchPageAdapter extends FragmentStatePagerAdapter {

    /**
     * Each map supplies its tab's search text under "searchContent"; no other key is read here.
     */
    public ArrayList<HashMap> items = new ArrayList<>();
    public ArrayList<String> titles = new ArrayList<>();

    /**
     * Copied into each fragment's entry or searchEntry field only when non-null, so a null keyword
     * leaves those fields at the fragment's own default.
     */
    public String keyword;

    public SearchPageAdapter(@NonNull FragmentManager fm) {
        // BEHAVIOR_SET_USER_VISIBLE_HINT keeps setUserVisibleHint callbacks for the fragments this
        // pager creates.
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
    }

    @NonNull
    @Override
    public final Fragment getItem(int position) {
        HashMap item = items.get(position);
        String title = titles.get(position);
        // Titles are matched exactly. The program and expert fragments take searchEntry and
        // searchKey, while the others take entry and keyword. Each branch then calls that
        // fragment's own search method before returning it.
        if (title.equals("文章")){
            ArticleFragment articleFragment = new ArticleFragment();
            if (keyword != null){
                articleFragment.entry = keyword;
            }
            articleFragment.keyword = (String)item.get("searchContent");
            articleFragment.searchArticles();
            return articleFragment;
        }
        else if (title.equals("漫画")){
            ComicFragment comicFragment = new ComicFragment();
            if (keyword != null){
                comicFragment.entry = keyword;
            }
            comicFragment.keyword = (String)item.get("searchContent");
            comicFragment.searchComics();
            return comicFragment;
        }
        else if (title.equals("短视频")){
            ShortVideoFragment shortVideoFragment = new ShortVideoFragment();
            if (keyword != null){
                shortVideoFragment.entry = keyword;
            }
            shortVideoFragment.keyword = (String)item.get("searchContent");
            shortVideoFragment.searchVideos();
            return shortVideoFragment;
        }
        else if (title.equals("节目")){
            ProgramFragment programFragment = new ProgramFragment();
            if (keyword != null){
                programFragment.searchEntry = keyword;
            }
            programFragment.searchKey = (String)item.get("searchContent");
            programFragment.searchVideos();
            return programFragment;
        }
        else if (title.equals("课程")){
            DoctorCourseFragment courseFragment = new DoctorCourseFragment();
            if (keyword != null){
                courseFragment.entry = keyword;
            }
            courseFragment.keyword = (String)item.get("searchContent");
            courseFragment.searchCourses();
            return courseFragment;
        }
        else if (title.equals("专家")){
            ExpertFragment expertFragment = new ExpertFragment();
            if (keyword != null){
                expertFragment.searchEntry = keyword;
            }
            expertFragment.searchKey = (String)item.get("searchContent");
            expertFragment.searchDoctors();
            return expertFragment;
        }
        else if (title.equals("全部")){
            SearchAllFragment fragment = new SearchAllFragment();
            if (keyword != null){
                fragment.entry = keyword;
            }
            fragment.keyword = (String)item.get("searchContent");
            fragment.loadData();
            return fragment;
        }
        else {
            return null;
        }
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final int getItemPosition(@NonNull Object object) {
        // With POSITION_NONE, the pager treats every existing page as gone after
        // notifyDataSetChanged and calls getItem again for each, so no page keeps a fragment built
        // with an old keyword.
        return POSITION_NONE;
    }
}
