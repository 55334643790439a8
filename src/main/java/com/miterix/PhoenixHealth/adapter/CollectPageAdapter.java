/*
 * Builds the pages of the favourites pager from the titles list. Each position's title is matched
 * against five fixed labels, and a new fragment of the matching kind is created. The page count is
 * the list size, so titles must be filled before the pager uses this adapter. After changing
 * titles, notifyDataSetChanged must be called for the pager to see the new count.
 */
package com.miterix.PhoenixHealth.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.miterix.PhoenixHealth.ui.user.CollectArticleFragment;
import com.miterix.PhoenixHealth.ui.user.CollectComicFragment;
import com.miterix.PhoenixHealth.ui.user.CollectCourseFragment;
import com.miterix.PhoenixHealth.ui.user.CollectProgramFragment;
import com.miterix.PhoenixHealth.ui.user.CollectShortVideoFragment;

import java.util.ArrayList;

// adapter/CollectPageAdapter
// 收藏列表的分页适配器
public class CollectPageAdapter extends FragmentStatePagerAdapter {

    // 标题数组
    public ArrayList<String> titles = new ArrayList<>();

    public CollectPageAdapter(@NonNull FragmentManager fm) {
        // With this behavior, pages receive setUserVisibleHint calls as the user switches tabs,
        // and every fragment added to the pager is resumed, not just the current one.
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
    }

    @NonNull
    @Override
    public final Fragment getItem(int position) {
        // The page order follows the titles order. For example, titles ["文章", "课程"] put the
        // article page at position 0 and the course page at position 1.
        String title = titles.get(position);
        // Each call returns a new instance. The state adapter may destroy off-screen pages and ask
        // for them again, so a fragment must not depend on being created only once.
        if (title.equals("课程")) {
            return new CollectCourseFragment();
        }
        if (title.equals("文章")) {
            return new CollectArticleFragment();
        }
        if (title.equals("漫画")) {
            return new CollectComicFragment();
        }
        if (title.equals("节目")) {
            return new CollectProgramFragment();
        }
        if (title.equals("短视频")) {
            return new CollectShortVideoFragment();
        }
        return null;
    }

    @Override
    public final int getCount() {
        return titles.size();
    }
}
