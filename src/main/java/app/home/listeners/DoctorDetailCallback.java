/*
 * Doctor detail response handler. It stores the detail on the activity, fills the name, hospital
 * and rank texts and the avatar, then builds the tab list for the pager. An introduction tab
 * always comes first, followed by one tab for each content type found in showContentsType, in the
 * fixed order article, course, video, vlog. The same list feeds both the pager adapter and the tab
 * navigator, and the indicator is then bound to the view pager so that swipes and tab taps stay in
 * sync.
 */
package app.home.listeners;

import com.miterix.PhoenixHealth.activity.home.DoctorDetailActivity;
import com.miterix.PhoenixHealth.adapter.DoctorDetailAdapter;
import com.miterix.PhoenixHealth.bean.DoctorDetailObject;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import network.ResponseCallback;

import java.util.ArrayList;
import java.util.HashMap;

public final class DoctorDetailCallback extends ResponseCallback {
    public final DoctorDetailActivity activity;

    public DoctorDetailCallback(DoctorDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataLoaded(Object response) {
        DoctorDetailObject detail = (DoctorDetailObject) response;
        activity.doctorDetail = detail;
        activity.primaryTextView.setText(detail.doctorName);
        activity.secondaryTextView.setText(activity.doctorDetail.hospital);
        activity.tertiaryTextView.setText(activity.doctorDetail.doctorRank);
        int radium = com.xiaomi.push.w0_2.f(activity, 68.0f);
        activity.avatarView.loadImage(radium, 8, activity.doctorDetail.doctorHeadImg);
        ArrayList<HashMap> tabs = new ArrayList<>();
        // Each tab is a map with a title; the introduction tab also carries the introduction HTML
        // under describeWeb, and each content tab carries the activity's doctorId.
        HashMap<String, Object> tab1 = new HashMap<>(java.util.Collections.singletonMap("title", "医生介绍"));
        tab1.put("describeWeb", activity.doctorDetail.doctorIntroduction);
        tabs.add(tab1);
        // Tab order comes from the order of these checks, not from the list: showContentsType
        // [VLOG, ARTICLE] gives introduction, article, short video. showContentsType must be
        // non-null here.
        if (activity.doctorDetail.showContentsType.contains("ARTICLE")) {
            HashMap<String, Object> item = new HashMap<>(java.util.Collections.singletonMap("title", "文章"));
            item.put("doctorId", activity.doctorId);
            tabs.add(item);
        }
        if (activity.doctorDetail.showContentsType.contains("COURSE")) {
            HashMap<String, Object> item = new HashMap<>(java.util.Collections.singletonMap("title", "课程"));
            item.put("doctorId", activity.doctorId);
            tabs.add(item);
        }
        if (activity.doctorDetail.showContentsType.contains("VIDEO")) {
            HashMap<String, Object> item = new HashMap<>(java.util.Collections.singletonMap("title", "节目"));
            item.put("doctorId", activity.doctorId);
            tabs.add(item);
        }
        if (activity.doctorDetail.showContentsType.contains("VLOG")) {
            HashMap<String, Object> item = new HashMap<>(java.util.Collections.singletonMap("title", "短视频"));
            item.put("doctorId", activity.doctorId);
            tabs.add(item);
        }
        DoctorDetailAdapter adapter = activity.pagerAdapter;
        // The tabs list is replaced before notifyDataSetChanged, so the pager rebuilds from the
        // new list.
        adapter.tabs = tabs;
        adapter.notifyDataSetChanged();
        // The navigator adapter gets the same list, so tab indices line up with pager pages.
        activity.commonNavigator.setAdapter(new DoctorTabAdapter(activity, tabs));
        activity.magicIndicator.setNavigator(activity.commonNavigator);
        ViewPagerHelper.bind(activity.magicIndicator, activity.viewPager);
    }
}
