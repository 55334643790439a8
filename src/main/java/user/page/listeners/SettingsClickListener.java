package user.page.listeners;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.promo.DialogHelper;

import cn.jzvd.Jzvd;

import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.activity.user.AboutActivity;
import com.miterix.PhoenixHealth.bean.CareModeInfo;
import com.miterix.PhoenixHealth.ui.user.UserFragment;
import com.miterix.PhoenixHealth.utils.CareModeInfoCallback;
import com.miterix.PhoenixHealth.utils.CareModeSwitcher;
import com.miterix.PhoenixHealth.utils.DarkModeUtils;
import com.miterix.PhoenixHealth.utils.UserPrefs;

import network.ApiRequest;

import java.util.HashMap;

public final class SettingsClickListener implements View.OnClickListener {

    public final UserFragment fragment;

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        if (id == R.id.item_about) {// 关于我们
            fragment.startActivity(new Intent(fragment.getActivity(), AboutActivity.class));
        } else if (id == R.id.darkMode_switch) {// 深色模式
            AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getContext());
            builder.setTitle(null).setMessage("深色模式相关设置需要重启App才能生效").setCancelable(false).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    if (fragment.storage.getBoolean("dark_mode")) {// 关闭深色模式
                        DarkModeUtils.setDarkModeEnabled(fragment.getContext(), false);
                    } else {// 开启深色模式
                        DarkModeUtils. setDarkModeEnabled(fragment.getContext(), true);
                    }
                    Jzvd.releaseAllVideos();
                    DialogHelper.showLoadingDialog(fragment.getContext());
                    new Thread(new ApplyDarkModeTask(fragment)).start();
                }
            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialog, int which) {
                    fragment.darkModeSwitch.setChecked(fragment.storage.getBoolean("dark_mode"));// 还原开关
                }
            });
            AlertDialog dialog = builder.create();
            dialog.show();
            // 修改弹出对话框的按钮风格
            Button but_yes = dialog. getButton(AlertDialog.BUTTON_POSITIVE);
            but_yes.setTextColor(Color.parseColor("#333333"));//设置按钮颜色
            but_yes.setBackgroundColor(Color.WHITE);
            but_yes.setTextSize(18);
            Button but_no = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
            but_no.setTextColor(Color.parseColor("#999999"));//设置按钮颜色
            but_no.setBackgroundColor(Color.WHITE);
            but_no.setTextSize(18);
        } else if (id == R.id.oldMode_switch || id == R.id.item_oldMode) {// 关怀模式
            if (fragment.storage.getBoolean("old_mode")) {// 关闭关怀模式
                AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getContext());
                builder.setTitle(null).setMessage("关闭关怀模式相关设置需要重启App才能生效").setCancelable(false).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        fragment.storage.putBoolean("old_mode", false);
                        DialogHelper.showLoadingDialog(fragment.getContext());
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                UserFragment.restartApp(fragment);// 重启App
                                new CareModeSwitcher(fragment.getContext()).switchCareMode("position_userpage", Boolean.FALSE);
                            }
                        }, 1500L);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        fragment.oldModeSwitch.setChecked(true);// 还原开关
                    }
                });
                AlertDialog dialog = builder.create();
                dialog.show();
                // 修改弹出对话框的按钮风格
                Button but_yes = dialog. getButton(AlertDialog.BUTTON_POSITIVE);
                but_yes.setTextColor(Color.parseColor("#333333"));//设置按钮颜色
                but_yes.setBackgroundColor(Color.WHITE);
                but_yes.setTextSize(18);
                Button but_no = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                but_no.setTextColor(Color.parseColor("#999999"));//设置按钮颜色
                but_no.setBackgroundColor(Color.WHITE);
                but_no.setTextSize(18);
            } else {// 开启关怀模式
                // 1.弹出详细说明 2.再次确认使用关怀模式 3.App重启生效
                final View dialogView = LayoutInflater.from(fragment.getContext()).inflate(R.layout.care_mode_guide, null);
                final RelativeLayout container = (RelativeLayout) fragment.getActivity().findViewById(R.id.container);
                container.addView(dialogView);
                Context context = fragment.getContext();
                new UserPrefs();
                HashMap map = new HashMap<>();
                map.put("showPosition", "position_userpage");
                ApiRequest request = new ApiRequest<>();
                request.context = context;
                request.request("/care_mode/show", false, map, CareModeInfo.class)
                        .subscribe(new CareModeInfoCallback());
                com.miterix.PhoenixHealth.view.Button okButton = (com.miterix.PhoenixHealth.view.Button) dialogView.findViewById(R.id.button_open);
                okButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        container.removeView(dialogView);
                        AlertDialog.Builder secondBuilder = new AlertDialog.Builder(fragment.getContext());
                        secondBuilder.setTitle(null).setMessage("开启关怀模式相关设置需要重启App才能生效").setCancelable(false).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                fragment.storage.putBoolean("old_mode", true);
                                DialogHelper.showLoadingDialog(fragment.getContext());
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        UserFragment.restartApp(fragment);// 重启App
                                        new CareModeSwitcher(fragment.getContext()).switchCareMode("position_userpage", Boolean.TRUE);
                                    }
                                }, 1500L);
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public final void onClick(DialogInterface dialog, int which) {
                                fragment.oldModeSwitch.setChecked(false);// 点击取消后开关状态改为关闭
                            }
                        });
                        AlertDialog secondDialog = secondBuilder.create();
                        secondDialog.show();
                        // 修改弹出对话框的按钮风格
                        Button but_yes = secondDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                        but_yes.setTextColor(Color.parseColor("#333333"));//设置按钮颜色
                        but_yes.setBackgroundColor(Color.WHITE);
                        but_yes.setTextSize(18);
                        Button but_no = secondDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                        but_no.setTextColor(Color.parseColor("#999999"));//设置按钮颜色
                        but_no.setBackgroundColor(Color.WHITE);
                        but_no.setTextSize(18);
                    }
                });
                TextView backView = (TextView) dialogView.findViewById(R.id.btn_cancel);
                backView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        container.removeView(dialogView);
                        fragment.oldModeSwitch.setChecked(false);// 退出详细说明时 开关状态改为关闭
                    }
                });
            }
        }
    }

    public SettingsClickListener(UserFragment fragment) {
        this.fragment = fragment;
    }

}
