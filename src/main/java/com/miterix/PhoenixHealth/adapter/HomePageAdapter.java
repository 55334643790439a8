/*
 * Feeds the news tab pager from navList, with one page per entry titled by that entry's
 * categoryName. Each fragment is chosen by the entry's categoryProperty and told which category to
 * load before it is returned.
 */
package com.miterix.PhoenixHealth.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.miterix.PhoenixHealth.bean.NewsNavObject;
import com.miterix.PhoenixHealth.ui.home.ArticleFragment;
import com.miterix.PhoenixHealth.ui.home.ExpertFragment;
import com.miterix.PhoenixHealth.ui.home.ProgramFragment;
import com.miterix.PhoenixHealth.ui.home.RecommendFragment;

import java.util.ArrayList;

// 资讯首页的分页：第一页是推荐，其余按栏目属性（0 文章，1 节目，2 专家）显示该栏目的内容
public class HomePageAdapter extends FragmentStatePagerAdapter {
    public ArrayList<NewsNavObject.NavObject> navList = new ArrayList<>();

    public HomePageAdapter(@NonNull FragmentManager fm) {
        super(fm, 0);
    }

    @NonNull
    @Override
    public final Fragment getItem(int position) {
        if (position == 0) {
            // Page 0 is always the recommend page, whatever navList's first entry holds; that
            // entry still supplies the tab title.
            return new RecommendFragment();
        }
        NewsNavObject.NavObject nav = navList.get(position);
        // Putting the constant first copes with a null categoryProperty, which, like any value
        // other than "1" or "2", ends up as an article page.
        if ("1".equals(nav.categoryProperty)) {
            ProgramFragment fragment = new ProgramFragment();
            fragment.navigateId = nav.categoryId;
            fragment.loadNavigateContent();
            return fragment;
        } else if ("2".equals(nav.categoryProperty)) {
            ExpertFragment fragment = new ExpertFragment();
            fragment.category = nav.categoryId;
            fragment.loadNavigateList();
            return fragment;
        }
        ArticleFragment fragment = new ArticleFragment();
        fragment.navigateId = nav.categoryId;
        fragment.loadNavigateArticles();
        return fragment;
    }

    @Override
    public final int getCount() {
        // Counts navList only, so an empty list shows no pages at all, not even the recommend
        // page.
        return navList.size();
    }

    @Nullable
    @Override
    public final CharSequence getPageTitle(int position) {
        return navList.get(position).categoryName;
    }
}
