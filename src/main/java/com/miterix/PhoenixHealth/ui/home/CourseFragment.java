/*
 * Shows a static course screen: it only inflates fragment_course and loads no data.
 */
package com.miterix.PhoenixHealth.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.base.BaseFragment;

public class CourseFragment extends BaseFragment {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Returns the inflated layout without attaching it, because the container adds it itself.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_course, container, false);
    }
}
