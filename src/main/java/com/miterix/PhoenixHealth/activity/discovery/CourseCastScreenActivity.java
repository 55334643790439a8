/*
 * Lets the user pick a DLNA device and cast a course video to it. onCreate reads the video URL and
 * title from the intent into mediaInfo. initView builds the device list and initializes
 * DLNAManager with a CastConnectionCallback. The refresh button tears down the player and manager
 * and then initializes them again. Tapping a device connects dlnaPlayer; onConnect with the
 * success code sets the media and starts playback with a CastControlCallback. This class never
 * assigns dlnaPlayer or dlnaListener itself; both are public, and teardown checks each for null.
 */
package com.miterix.PhoenixHealth.activity.discovery;

import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.adapter.CourseCastAdapter;
import com.miterix.PhoenixHealth.base.BaseActivity;
import com.miterix.PhoenixHealth.utils.ToastUtils;
import com.miterix.PhoenixHealth.view.BarButtonItem;
import com.ykbjson.lib.screening.DLNAManager;
import com.ykbjson.lib.screening.DLNAPlayer;
import com.ykbjson.lib.screening.bean.DeviceInfo;
import com.ykbjson.lib.screening.bean.MediaInfo;
import com.ykbjson.lib.screening.listener.DLNADeviceConnectListener;

import app.course.listeners.CastConnectionCallback;
import app.course.listeners.CastControlCallback;
import app.course.listeners.CastDeviceListener;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class CourseCastScreenActivity extends BaseActivity implements DLNADeviceConnectListener {

    public RecyclerView deviceList;
    public CourseCastAdapter adapter;

    //投屏用参数
    public final MediaInfo mediaInfo = new MediaInfo();
    public DLNAPlayer dlnaPlayer;
    public final static int DEFAULT_CODE = 0;
    public static int logTag;

    public CastDeviceListener dlnaListener;

    //投屏的设备列表
    public List<DeviceInfo> devices = new ArrayList<>();


    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_courses_cast_screen);   //加载布局


        //标题
        setTitle("选择投屏设备");

        Intent intent = getIntent();
        String videoUrl = intent.getStringExtra("video_url");
        String videoTitle = intent.getStringExtra("video_title");

        // If either extra is missing, mediaInfo keeps no id, URI or name.
        if (videoUrl == null || videoTitle == null) {
            return;
        }

        //用视频地址生成媒体id
        final String mediaId = Base64.encodeToString(videoUrl.getBytes(), Base64.NO_WRAP);

        //投屏用信息
        mediaInfo.setMediaId(mediaId);
        mediaInfo.setUri(videoUrl);
        mediaInfo.setMediaName(videoTitle);
    }


    @Override
    public final void initView() {
        BarButtonItem refreshItem = new BarButtonItem(this);
        refreshItem.imageView.setImageDrawable(getDrawable(R.drawable.ic_24_refresh));
        navigationBar.setRightBarItem(refreshItem);


        refreshItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {

                // The list is emptied and handed back to the adapter so the old devices disappear
                // before discovery starts again.
                devices.clear();
                adapter.setList((devices));

                // Teardown follows the same order as onDestroy: player first, then the listener is
                // unregistered and the manager destroyed; the manager is only destroyed when a
                // listener was set.
                if (dlnaPlayer != null) {
                    dlnaPlayer.destroy();
                }

                if (dlnaListener != null) {
                    DLNAManager.getInstance().unregisterListener(dlnaListener);
                    DLNAManager.getInstance().destroy();
                }

                //初始化前关闭调试模式
                DLNAManager.setIsDebugMode(false);
                // A fresh CastConnectionCallback is created for each new manager session.
                DLNAManager.getInstance().init(CourseCastScreenActivity.this, new CastConnectionCallback(CourseCastScreenActivity.this));

            }
        });


        deviceList = findViewById(R.id.deviceList);
        deviceList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CourseCastAdapter(devices);
        deviceList.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public final void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

                // Guards against taps while the list is empty; otherwise position indexes the same
                // list the adapter displays.
                if (devices.size() == 0) return;

                DeviceInfo deviceInfo = devices.get(position);
                //选择投屏设备后进行连接
                dlnaPlayer.connect(deviceInfo);


            }
        });


        //初始化前关闭调试模式
        DLNAManager.setIsDebugMode(false);
        // Discovery starts only after the adapter exists, so devices found later have a list to be
        // shown in.
        DLNAManager.getInstance().init(CourseCastScreenActivity.this, new CastConnectionCallback(CourseCastScreenActivity.this));

    }



    /**
     * 连接设备回调
     */
    @Override
    public final void onConnect(DeviceInfo deviceInfo, int errorCode) {
        // Only 100000 counts as connected here; any other code leaves the player idle, and this
        // method shows no message for it.
        if (errorCode == 100000) {
            //连接成功了，可进行投放
            mediaInfo.setMediaType(2);
            //设置需要播放的媒体
            dlnaPlayer.setDataSource(mediaInfo);
            //开始播放
            dlnaPlayer.start(new CastControlCallback(CourseCastScreenActivity.this));
        }
    }



    /**
     * 无法连接设备回调
     */
    @Override
    public final void onDisconnect(DeviceInfo deviceInfo, int errorCode, int extra) {
        // The same toast is shown for every errorCode and extra value.
        ToastUtils.show("连接设备失败,请重试");
    }

    @Override
    public final void onDestroy() {
        if (dlnaPlayer != null) {
            //销毁投屏播放器
            dlnaPlayer.destroy();
        }

        if (dlnaListener != null) {
            //注销监听器
            DLNAManager.getInstance().unregisterListener(dlnaListener);
            //销毁DLNAManager
            DLNAManager.getInstance().destroy();
        }

        // Casting resources are freed before the base class finishes destroying the activity.
        super.onDestroy();
    }
}
