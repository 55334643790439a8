/*
 * Handles the response to the specialist category list request. A failure shows the same
 * full-height refresh view as the layout callback does. A success puts a fixed first category with
 * id "all" ahead of the received ones and feeds the list to the page adapter and to a new
 * DoctorNavAdapter. Finally it links the indicator to the view pager.
 */
package doctorhome;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.bean.NewsNavObject;
import com.miterix.PhoenixHealth.ui.doctor.DoctorHomeFragment;
import com.xiaomi.push.w0_2;

import api.ApiError;
import network.ResponseCallback;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

import java.util.ArrayList;

public final class DoctorHomeNavCallback extends ResponseCallback {
    public final DoctorHomeFragment fragment;

    public DoctorHomeNavCallback(DoctorHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onError(Context context, ApiError apiError) {
        super.onError(context, apiError);
        ViewGroup.LayoutParams layoutParams = fragment.appBarLayout.getLayoutParams();
        layoutParams.height = -1;
        fragment.appBarLayout.setLayoutParams(layoutParams);
        ViewGroup.LayoutParams layoutParams2 = fragment.recyclerView.getLayoutParams();
        layoutParams2.height = -1;
        fragment.recyclerView.setLayoutParams(layoutParams2);
        View refreshView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.refresh_layout, (ViewGroup) null, false);
        refreshView.setOnClickListener(new DoctorHomeRefreshListener(fragment));
        // Both home callbacks install this view on failure, so either request failing alone leads
        // to the retry screen.
        fragment.operationAdapter.setEmptyView(refreshView);
    }

    @Override
    public final void onSuccess(Object obj) {
        ArrayList<NewsNavObject.NavObject> data = (ArrayList) obj;
        ViewGroup headerLayout = fragment.operationAdapter.getHeaderLayout();
        if (headerLayout != null) {
            headerLayout.removeAllViews();
        }
        NewsNavObject.NavObject navObject = new NewsNavObject.NavObject();
        navObject.categoryName = "推荐";
        navObject.categoryId = "all";
        // navObjects is emptied first, so the fixed entry always becomes tab 0.
        fragment.navObjects.clear();
        fragment.navObjects.add(navObject);
        fragment.navObjects.addAll(data);
        // The page adapter and the nav adapter read the same list instance, so tab i and page i
        // always refer to the same category.
        fragment.pageAdapter.navItems = fragment.navObjects;
        fragment.pageAdapter.notifyDataSetChanged();
        DoctorNavAdapter navAdapter = new DoctorNavAdapter(fragment);
        fragment.commonNavigator.setAdapter(navAdapter);
        fragment.magicIndicator.setNavigator(fragment.commonNavigator);
        // The title container is read only after setNavigator has attached the navigator to the
        // indicator.
        LinearLayout titleContainer = fragment.commonNavigator.getTitleContainer();
        // 1 is LinearLayout.SHOW_DIVIDER_BEGINNING.
        titleContainer.setShowDividers(1);
        titleContainer.setDividerPadding(w0_2.f(fragment.getActivity(), 15.0f));
        ViewPagerHelper.bind(fragment.magicIndicator, fragment.viewPager);
    }
}
