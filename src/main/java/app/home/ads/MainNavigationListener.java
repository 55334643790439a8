/*
 * Handles bottom-navigation taps by switching the activity to the matching tab, setting the player
 * container's visibility and reporting a statistics event for some tabs. Tabs are addressed by
 * index: home 0, promo 1, education 2, profile 3.
 */
package app.home.ads;

import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.miterix.PhoenixHealth.MainActivity;
import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.ui.home.OperationFragment;
import com.miterix.PhoenixHealth.utils.StatisticsReporter;

public final class MainNavigationListener implements BottomNavigationView.OnNavigationItemSelectedListener {

    public final MainActivity activity;

    public MainNavigationListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onNavigationItemSelected(@NonNull MenuItem item) {

        StatisticsReporter statistics = new StatisticsReporter(activity);

        switch (item.getItemId()) {
            case R.id.navigation_promo:
                activity.switchTab(1);
                activity.playerContainer.setVisibility(View.VISIBLE);
                statistics.reportStatistics("FAMOUS_DOCTOR_COURSE");
                break;

            case R.id.navigation_profile:
                activity.switchTab(3);
                // The profile tab is the only one that hides the player container; INVISIBLE still
                // keeps its space in the layout, unlike GONE.
                activity.playerContainer.setVisibility(View.INVISIBLE);
                break;

            case R.id.navigation_home:
                OperationFragment fragment = (OperationFragment) activity.fragments.get(0);

                // currentTab is read before switchTab(0) runs, so the data check and the report
                // happen only when arriving at home from another tab, not on a repeat tap of home.
                if (fragment != null && activity.currentTab != 0) {
                    fragment.checkIfUpdateData();
                    statistics.reportStatistics("HOMEPAGE_CLICK");
                }

                activity.switchTab(0);
                activity.playerContainer.setVisibility(View.VISIBLE);
                break;

            case R.id.navigation_education:
                activity.switchTab(2);
                activity.playerContainer.setVisibility(View.VISIBLE);
                statistics.reportStatistics("COURSE");
                break;

            default:
                break;
        }

        // Returning true for every item, including unknown ids, lets the navigation view mark the
        // tapped item as selected.
        return true;
    }
}
