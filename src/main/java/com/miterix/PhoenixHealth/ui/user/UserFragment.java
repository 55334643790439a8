/*
 * Builds the user page as a RecyclerView with a header, a body and a footer. The header holds the
 * avatar, the name and the collect and course entries. The body lists three fixed rows (messages,
 * settings, feedback), and the footer holds the elder-mode and dark-mode switches plus an about
 * entry. Text sizes and switch states are read from the storage flags old_mode and dark_mode when
 * the view is created. onResume refreshes the header from UserPrefs and, when logged in, sends
 * three GET requests whose callbacks receive this fragment. The click and response listeners are
 * given the fragment itself and reach its public fields, such as session, badgeCount and the two
 * switches.
 */
package com.miterix.PhoenixHealth.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;

import com.bumptech.glide.Glide;
import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.adapter.UserAdapter;
import com.miterix.PhoenixHealth.base.BaseFragment;
import com.miterix.PhoenixHealth.bean.SettingItem;
import com.miterix.PhoenixHealth.bean.UserInfo;
import com.miterix.PhoenixHealth.utils.DisplayUtils;
import com.miterix.PhoenixHealth.utils.SharedPrefs;
import com.miterix.PhoenixHealth.utils.UserPrefs;
import com.miterix.PhoenixHealth.view.CircleImageView;

import java.util.ArrayList;
import java.util.Map;

import user.page.listeners.LoginStateCallback;
import user.page.listeners.MenuClickListener;
import user.page.listeners.SettingsClickListener;
import user.page.listeners.UnreadCountCallback;
import user.page.listeners.UserInfoCallback;
import user.page.listeners.UserItemClickListener;

public class UserFragment extends BaseFragment {
    /**
     * Starting value for badgeCount.
     */
    public static final int DEFAULT_VALUE = 0;
    public RecyclerView recyclerView;
    public UserAdapter adapter;
    /**
     * Login state and cached profile data. It is created in onCreate, so it already exists when
     * onCreateView and onResume run.
     */
    public UserPrefs session;
    public Integer badgeCount = DEFAULT_VALUE;
    public CircleImageView avatar;
    public TextView nameText;
    /**
     * Kept as fields so the click and response handlers that hold this fragment can read and
     * change the switches.
     */
    public Switch oldModeSwitch;
    public Switch darkModeSwitch;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        session = new UserPrefs();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user, container, false);
        recyclerView = view.findViewById(R.id.recylerView_user);
        View toolbar = view.findViewById(R.id.toolbar);
        // The cast requires the toolbar's layout params to be RelativeLayout params. The top
        // margin equals the status bar height, so the toolbar starts below the status bar.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) toolbar.getLayoutParams();
        params.setMargins(0, DisplayUtils.getStatusBarHeight(), 0, 0);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // Three fixed rows in the order messages, settings, feedback. Each starts with a count of
        // 0, no new-tips marker and no detail text.
        ArrayList<SettingItem> userList = new ArrayList<>();
        SettingItem messageItem = new SettingItem();
        messageItem.item_img = R.drawable.ic_message;
        messageItem.item_name = "消息中心";
        messageItem.info_num = 0;
        messageItem.new_tips = false;
        messageItem.item_detail = null;
        userList.add(messageItem);
        SettingItem settingsItem = new SettingItem();
        settingsItem.item_img = R.drawable.ic_setting;
        settingsItem.item_name = "设置";
        settingsItem.info_num = 0;
        settingsItem.new_tips = false;
        settingsItem.item_detail = null;
        userList.add(settingsItem);
        SettingItem feedbackItem = new SettingItem();
        feedbackItem.item_img = R.drawable.ic_feedback;
        feedbackItem.item_name = "意见反馈";
        feedbackItem.info_num = 0;
        feedbackItem.new_tips = false;
        feedbackItem.item_detail = null;
        userList.add(feedbackItem);
        adapter = new UserAdapter(userList);
        recyclerView.setAdapter(adapter);
        // A single MenuClickListener serves the header, collect and course views.
        MenuClickListener menuListener = new MenuClickListener(this);
        LayoutInflater headerInflater = LayoutInflater.from(getActivity());
        // Inflated against the RecyclerView's parent for its layout params but not attached. The
        // adapter adds it as the header further down.
        View headerElement = headerInflater.inflate(R.layout.user_header_view, (ViewGroup) recyclerView.getParent(), false);
        avatar = headerElement.findViewById(R.id.user_headerImg);
        nameText = headerElement.findViewById(R.id.user_name);
        // Placeholder label (login/register) that stays until onResume finds a logged-in user.
        nameText.setText("登录/注册");
        View editProfile = headerElement.findViewById(R.id.user_header);
        editProfile.setOnClickListener(menuListener);
        View collectView = headerElement.findViewById(R.id.item_collect);
        collectView.setOnClickListener(menuListener);
        View studyView = headerElement.findViewById(R.id.item_course);
        studyView.setOnClickListener(menuListener);
        TextView collectText = collectView.findViewById(R.id.user_like_collect_title);
        TextView studyText = studyView.findViewById(R.id.user_study_ll_title);
        // larger text sizes in elder mode
        if (storage.getBoolean("old_mode")) {
            // Elder mode makes each header text 2 sp larger: 20 instead of 18 for the name, and 17
            // instead of 15 for the two entries.
            nameText.setTextSize(20.0f);
            collectText.setTextSize(17.0f);
            studyText.setTextSize(17.0f);
        } else {
            nameText.setTextSize(18.0f);
            collectText.setTextSize(15.0f);
            studyText.setTextSize(15.0f);
        }
        adapter.addHeaderView(headerElement);
        // This listener handles the old-mode switch, the old-mode row, the dark-mode switch and
        // the about row. The dark-mode row itself gets no click listener.
        SettingsClickListener settingsListener = new SettingsClickListener(this);
        LayoutInflater settingsInflater = LayoutInflater.from(getActivity());
        View settingsElement = settingsInflater.inflate(R.layout.settings_view, (ViewGroup) recyclerView.getParent(), false);
        TextView oldModeTitle = settingsElement.findViewById(R.id.settings_item_3_title);
        TextView oldModeDetail = settingsElement.findViewById(R.id.settings_item_3_detail);
        TextView oldModeStatus = settingsElement.findViewById(R.id.oldMode_tips);
        oldModeSwitch = settingsElement.findViewById(R.id.oldMode_switch);
        oldModeSwitch.setOnClickListener(settingsListener);
        RelativeLayout oldModeContainer = settingsElement.findViewById(R.id.item_oldMode);
        oldModeContainer.setOnClickListener(settingsListener);
        TextView darkModeTitle = settingsElement.findViewById(R.id.settings_item_2_title);
        TextView darkModeDetail = settingsElement.findViewById(R.id.settings_item_2_detail);
        TextView darkModeStatus = settingsElement.findViewById(R.id.darkMode_tips);
        darkModeSwitch = settingsElement.findViewById(R.id.darkMode_switch);
        darkModeSwitch.setOnClickListener(settingsListener);
        settingsElement.findViewById(R.id.item_about).setOnClickListener(settingsListener);
        // Each status text reads "enabled" when its stored flag is set and "tap to enable"
        // otherwise, and the switch is checked to match.
        if (storage.getBoolean("old_mode")) {
            oldModeStatus.setText("已开启");
            oldModeSwitch.setChecked(true);
        } else {
            oldModeStatus.setText("点击开启");
            oldModeSwitch.setChecked(false);
        }
        if (storage.getBoolean("dark_mode")) {
            darkModeStatus.setText("已开启");
            darkModeSwitch.setChecked(true);
        } else {
            darkModeStatus.setText("点击开启");
            darkModeSwitch.setChecked(false);
        }
        // Footer text sizes: in elder mode titles are 20 and details and status are 15, otherwise
        // titles are 18 and the rest 13.
        if (storage.getBoolean("old_mode")) {
            oldModeTitle.setTextSize(20.0f);
            oldModeDetail.setTextSize(15.0f);
            oldModeStatus.setTextSize(15.0f);
            darkModeTitle.setTextSize(20.0f);
            darkModeDetail.setTextSize(15.0f);
            darkModeStatus.setTextSize(15.0f);
        } else {
            oldModeTitle.setTextSize(18.0f);
            oldModeDetail.setTextSize(13.0f);
            oldModeStatus.setTextSize(13.0f);
            darkModeTitle.setTextSize(18.0f);
            darkModeDetail.setTextSize(13.0f);
            darkModeStatus.setTextSize(13.0f);
        }
        adapter.addFooterView(settingsElement);
        // Taps on the three body rows go to UserItemClickListener, which receives this fragment.
        UserItemClickListener itemListener = new UserItemClickListener(this);
        adapter.setOnItemClickListener(itemListener);
        return view;
    }

    /**
     * Copies the cached user name and avatar URL from UserPrefs into the header. A null URL falls
     * back to the bundled default avatar. Any non-null string, even an empty one, is passed to
     * Glide, which loads it into the avatar view.
     */
    public final void refreshUserInfo() {
        String userName = session.getUserName();
        nameText.setText(userName);
        String headPic = session.getHeadPic();
        if (headPic != null) {
            Glide.with(this).load(headPic)
                    .into(avatar);
        } else {
            Drawable icon = this.getResources().getDrawable(R.drawable.ic_default_avatar);
            avatar.setImageDrawable(icon);
        }
    }

    // relaunches the app from its launcher activity
    public static void restartApp(UserFragment fragment) {
        Jzvd.releaseAllVideos();
        // Must be called while the fragment is attached, because the activity is dereferenced
        // without a null check.
        Activity activity = fragment.getActivity();
        PackageManager packageManager = activity.getPackageManager();
        // The launch intent comes from the package manager for this app's own package.
        // FLAG_ACTIVITY_CLEAR_TOP finishes activities above an existing launcher instance in the
        // task.
        Intent intent = packageManager.getLaunchIntentForPackage(activity.getPackageName());
        int flag = Intent.FLAG_ACTIVITY_CLEAR_TOP;
        intent.addFlags(flag);
        fragment.startActivity(intent);
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs each time the page returns. When logged in, it shows cached info at once and then
        // requests /my/home, handled by UserInfoCallback. When logged out, it resets the header to
        // the placeholder label and the default avatar.
        boolean loginStatus = session.isLogin();
        if (loginStatus) {
            refreshUserInfo();
            UserInfoCallback callback = new UserInfoCallback(this);
            getPresenter().get("/my/home", false, null, UserInfo.class)
                    .subscribe(callback);
        } else {
            nameText.setText("登录/注册");
            Drawable icon = this.getResources().getDrawable(R.drawable.ic_default_avatar);
            avatar.setImageDrawable(icon);
        }
        // The unread inbox check and the feedback check also run only when logged in. isLogin is
        // read again for each check, and the results are parsed as Map and Boolean respectively.
        if (session.isLogin()) {
            UnreadCountCallback countCallback = new UnreadCountCallback(this);
            getPresenter().get("/user_inbox/check", false, null, Map.class)
                    .subscribe(countCallback);
        }
        if (session.isLogin()) {
            LoginStateCallback feedbackCallback = new LoginStateCallback(this);
            getPresenter().get("/my/check_suggestion_feedback", false, null, Boolean.class)
                    .subscribe(feedbackCallback);
        }
    }
}
