/*
 * Load-more listener for the user's course list: each call moves the fragment's pageNo on by one
 * and has it load that page of courses.
 */
package user.page.listeners;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.miterix.PhoenixHealth.ui.user.UserCourseFragment;

public final class AdListCallback implements OnLoadMoreListener {

    public final UserCourseFragment fragment;

    @Override
    public final void onLoadMore() {
        fragment.pageNo++;
        fragment.loadCourses();
    }

    public AdListCallback(UserCourseFragment fragment) {
        this.fragment = fragment;
    }

}
