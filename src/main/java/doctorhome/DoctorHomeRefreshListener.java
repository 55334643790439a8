/*
 * Retry action behind the refresh view. It restores the app bar and the list to wrap-content
 * height, then re-sends both home requests, for the layout and for the specialist categories. Each
 * request gets a fresh callback bound to the fragment.
 */
package doctorhome;

import android.view.View;
import android.view.ViewGroup;

import com.miterix.PhoenixHealth.bean.NewsNavObject;
import com.miterix.PhoenixHealth.bean.OperationObject;
import com.miterix.PhoenixHealth.ui.doctor.DoctorHomeFragment;

public final class DoctorHomeRefreshListener implements View.OnClickListener {
    public final DoctorHomeFragment fragment;

    public DoctorHomeRefreshListener(DoctorHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ViewGroup.LayoutParams layoutParams = fragment.appBarLayout.getLayoutParams();
        // -2 is WRAP_CONTENT, which undoes the MATCH_PARENT set by the error callbacks. It is
        // applied before the requests so that a new failure can set it again.
        layoutParams.height = -2;
        fragment.appBarLayout.setLayoutParams(layoutParams);
        ViewGroup.LayoutParams layoutParams2 = fragment.recyclerView.getLayoutParams();
        layoutParams2.height = -2;
        fragment.recyclerView.setLayoutParams(layoutParams2);
        // The two requests are independent and may complete in either order.
        fragment.getPresenter().get("/layout/doctor_homepage", true, null, OperationObject.class).enqueue(new DoctorHomeOperationCallback(fragment));
        fragment.getPresenter().get("/info/category_list/SPECIALIST", false, null, NewsNavObject.NavObject.class).enqueue(new DoctorHomeNavCallback(fragment));
    }
}
