/*
 * Builds the tabs of a doctor detail pager from the maps in tabs. Each map carries a "title", plus
 * "describeWeb" for the first tab or "doctorId" for the others. getItem creates the fragment that
 * matches the tab, copies the needed value into it and starts its load.
 */
package com.miterix.PhoenixHealth.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.miterix.PhoenixHealth.ui.home.ArticleFragment;
import com.miterix.PhoenixHealth.ui.home.DoctorCourseFragment;
import com.miterix.PhoenixHealth.ui.home.DoctorIntroFragment;
import com.miterix.PhoenixHealth.ui.home.ProgramFragment;
import com.miterix.PhoenixHealth.ui.home.ShortVideoFragment;

import java.util.ArrayList;
import java.util.HashMap;

public class DoctorDetailAdapter extends FragmentStatePagerAdapter {

    /**
     * These are raw maps keyed by strings; their values are cast to String, so a value of another
     * type throws ClassCastException.
     */
    public ArrayList<HashMap> tabs = new ArrayList<>();

    public DoctorDetailAdapter(@NonNull FragmentManager fm) {
        super(fm, 0);
    }

    @NonNull
    @Override
    public final Fragment getItem(int position) {
        HashMap map = tabs.get(position);
        String key = (String)map.get("title");
        // Position 0 is always the intro page whatever its title; at any other position a null
        // title throws NullPointerException at equals.
        if(position == 0) {
            DoctorIntroFragment fragment = new DoctorIntroFragment();
            fragment.htmlContent = (String)map.get("describeWeb");

            return fragment;
        } else if(key.equals("节目")) {
            ProgramFragment fragment = new ProgramFragment();
            fragment.doctorId = (String)map.get("doctorId");
            fragment.loadDoctorVideos();
            return fragment;
        } else if(key.equals("短视频")) {
            ShortVideoFragment fragment = new ShortVideoFragment();
            fragment.doctorId = (String)map.get("doctorId");
            fragment.loadDoctorVideos();
            return fragment;
        } else if(key.equals("文章")) {
            ArticleFragment fragment = new ArticleFragment();
            fragment.doctorId = (String)map.get("doctorId");
            fragment.loadDoctorArticles();
            return fragment;
        } else if(key.equals("课程")) {
            DoctorCourseFragment fragment = new DoctorCourseFragment();
            fragment.doctorId = (String)map.get("doctorId");
            fragment.loadDoctorCourses();
            return fragment;
        } else {
            // An unknown title still gets a blank Fragment, so every tab has a page and getCount
            // stays equal to tabs.size().
            Fragment fragment = new Fragment();
            return fragment;
        }
    }

    @Override
    public final int getCount() {
        return tabs.size();
    }
}
