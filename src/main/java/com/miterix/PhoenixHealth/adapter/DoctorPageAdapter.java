/*
 * Gives one DoctorListFragment per navigation item; getItem hands the fragment its item and calls
 * loadDoctors.
 */
package com.miterix.PhoenixHealth.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.miterix.PhoenixHealth.bean.NewsNavObject;
import com.miterix.PhoenixHealth.ui.doctor.DoctorListFragment;

import java.util.ArrayList;

public class DoctorPageAdapter extends FragmentStatePagerAdapter {
    public ArrayList<NewsNavObject.NavObject> navItems = new ArrayList<>();

    public DoctorPageAdapter(@NonNull FragmentManager fm) {
        super(fm, 0);
    }

    @NonNull
    @Override
    public final Fragment getItem(int position) {
        DoctorListFragment fragment = new DoctorListFragment();

        NewsNavObject.NavObject category = navItems.get(position);
        // A null entry still yields a page, but that page is an empty fragment with no category
        // and no load.
        if(category != null) {
            fragment.category = category;
            fragment.loadDoctors();
        }

        return fragment;
    }

    @Override
    public final int getCount() {
        return navItems.size();
    }
}
