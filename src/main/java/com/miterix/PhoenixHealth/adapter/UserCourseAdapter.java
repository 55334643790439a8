/*
 * Creates one course list fragment per tab of the user course pager, telling each one which course
 * type to show based on its position.
 */
package com.miterix.PhoenixHealth.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.miterix.PhoenixHealth.ui.user.UserCourseFragment;

import java.util.ArrayList;

public class UserCourseAdapter extends FragmentStatePagerAdapter {

    /**
     * Only its size is read, as the page count; the tab text itself is not used here.
     */
    public ArrayList<String> tabs = new ArrayList<>();

    public UserCourseAdapter(@NonNull FragmentManager fm) {
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
    }

    @NonNull
    @Override
    public final Fragment getItem(int position) {
        UserCourseFragment courseFragment = new UserCourseFragment();
        // Positions 0, 1 and 2 map to "all", "notFree" and "free". Any later position leaves
        // courseType at the fragment's default, so a fourth tab would add a page with no type set.
        if (position == 0) {
            courseFragment.courseType = "all";
        }
        else if (position == 1){
            courseFragment.courseType = "notFree";
        }
        else if (position == 2){
            courseFragment.courseType = "free";
        }
        return courseFragment;
    }

    @Override
    public final int getCount() {
        return tabs.size();
    }
}
