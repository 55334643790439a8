/*
 * Supplies one pager page per entry in categories. getItem picks the fragment type from the
 * entry's resourceTypeName, hands the entry to the fragment and starts its load before returning
 * it.
 */
package com.miterix.PhoenixHealth.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.miterix.PhoenixHealth.bean.DoctorColumnObject;
import com.miterix.PhoenixHealth.ui.home.ColumnContentFragment;
import com.miterix.PhoenixHealth.ui.home.ProgramFragment;
import com.miterix.PhoenixHealth.ui.home.ShortVideoFragment;

import java.util.ArrayList;

public class DoctorColumnAdapter extends FragmentStatePagerAdapter {

    /**
     * The pager reads this list directly, so it must be filled before pages are requested;
     * getCount is its size.
     */
    public ArrayList<DoctorColumnObject.DoctorColumnCategoryList> categories = new ArrayList<>();

    public DoctorColumnAdapter(FragmentManager fm) {
        super(fm, 0);
    }

    @Override
    public final int getCount() {
        return categories.size();
    }

    @Override
    public final Fragment getItem(int position) {
        // A null entry or a null resourceTypeName throws NullPointerException at the equals calls
        // below.
        DoctorColumnObject.DoctorColumnCategoryList columnCategory = categories.get(position);
        // "VLOG" gives a short-video page, "VIDEO" gives a program page, and any other value falls
        // through to a column-content page.
        if(columnCategory.resourceTypeName.equals("VLOG")) {
            ShortVideoFragment fragment = new ShortVideoFragment();
            fragment.columnCategory = columnCategory;
            fragment.loadColumnVideos();

            return fragment;
        } else if(columnCategory.resourceTypeName.equals("VIDEO")) {
            ProgramFragment fragment = new ProgramFragment();
            fragment.columnCategory = columnCategory;
            fragment.loadColumnContent();

            return fragment;
        } else {
            ColumnContentFragment fragment = new ColumnContentFragment();
            fragment.category = columnCategory;
            fragment.loadColumnContent();

            return fragment;
        }
    }
}
