/*
 * Bound and started service that plays course files through an MLPlayer and mirrors playback in an
 * ongoing custom notification with prev, play, next and close buttons. onStartCommand builds the
 * RemoteViews, wires each button to a package-scoped broadcast handled by MusicReceiver, and
 * enters the foreground. MusicBinder.play and playContent set up the player and refresh the
 * notification, while the player's state listener swaps the play icon and moves on to the next
 * file when one finishes. remoteViews, notification and notificationManager are static and shared
 * by all these paths, so onStartCommand has to run before a state change or image load touches
 * them.
 */
package com.miterix.PhoenixHealth.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import cn.jzvd.JZDataSource;
import cn.jzvd.Jzvd;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.activity.discovery.CourseFileActivity;
import com.miterix.PhoenixHealth.bean.BaseBean;
import com.miterix.PhoenixHealth.bean.CourseFileContentObject;
import com.miterix.PhoenixHealth.bean.CourseFileObject;
import com.miterix.PhoenixHealth.media.JZMediaAliyun;
import com.miterix.PhoenixHealth.media.MLPlayer;
import com.miterix.PhoenixHealth.receiver.NotificationClickReceiver;
import com.miterix.PhoenixHealth.utils.StudyProgressUpdater;
import com.miterix.PhoenixHealth.utils.SilentBeanCallback;
import com.miterix.PhoenixHealth.utils.UserPrefs;

import event.CoursePlayEvent;

import image.BitmapCallback;

import app.course.listeners.CourseFileStepListener;

import java.util.ArrayList;

import network.ApiRequest;
import org.greenrobot.eventbus.EventBus;

public class MusicService extends Service {

    /**
     * Registered once in onStartCommand and set back to null in onDestroy after it is
     * unregistered.
     */
    public MusicReceiver receiver;
    /**
     * Created on first use by initPlayer and shared by the binder, playContent and the button
     * receiver.
     */
    public MLPlayer player;
    public static RemoteViews remoteViews;
    /**
     * Last state reported by the player listener. The play button uses it to choose between pause,
     * restart and resume.
     */
    public int playState;
    public boolean nightMode;
    /**
     * When true, "?ali_audio_only=1" is appended to each file URL before setup.
     */
    public boolean audioOnly;
    public static Notification notification;
    public CourseFileObject courseFile;
    /**
     * Position of the current item in courseFile.fileList, used by playPrev and playNext when no
     * live activity handles the buttons.
     */
    public int fileIndex;
    /**
     * While this is set and not destroyed, prev and next are delegated to it; it is also the
     * context given to MLPlayer.
     */
    public CourseFileActivity activity;
    /**
     * Only assigned on API 26 and above, so on older devices every notify and cancel call here is
     * skipped.
     */
    public static NotificationManager notificationManager;
    /**
     * Same id for startForeground, notify and cancel, so each update replaces the one
     * notification.
     */
    public final int notificationId = 100;
    /**
     * Set only after startForeground succeeds. It decides whether onStartCommand rebuilds the
     * RemoteViews and notification or only rewires the buttons.
     */
    public boolean foreground = false;


    public MusicService() {}

    /**
     * Each bind returns a fresh MusicBinder, all of which act on this same service.
     */
    @Nullable
    @Override
    public final IBinder onBind(Intent intent) {
        return new MusicBinder();
    }

    @Override
    public final void onCreate() {
        super.onCreate();
    }

    /**
     * Can run many times. Each call points the four buttons at broadcasts, and only the first
     * call, or a later one made after leaving the foreground, builds and shows the notification.
     */
    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // 已在前台时沿用通知正在显示的控制栏，之后的标题与播放状态更新仍落在它上面
        if (!foreground) {
            remoteViews = new RemoteViews(getPackageName(), R.layout.notification_layout);
        }
        Intent closeIntent = new Intent("close").setPackage(getPackageName());
        // All four PendingIntents use request code 0. They stay distinct because their actions
        // differ, and FLAG_UPDATE_CURRENT refreshes an existing one instead of adding another.
        PendingIntent closePi = PendingIntent.getBroadcast(this, 0, closeIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.control_close, closePi);
        Intent prevIntent = new Intent("prev").setPackage(getPackageName());
        PendingIntent prevPi = PendingIntent.getBroadcast(this, 0, prevIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.control_prev, prevPi);
        Intent playIntent = new Intent("play").setPackage(getPackageName());
        PendingIntent playPi = PendingIntent.getBroadcast(this, 0, playIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.control_play, playPi);
        Intent nextIntent = new Intent("next").setPackage(getPackageName());
        PendingIntent nextPi = PendingIntent.getBroadcast(this, 0, nextIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.control_next, nextPi);
        // 动态注册
        if (receiver == null) {
            receiver = new MusicReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("play");
            intentFilter.addAction("prev");
            intentFilter.addAction("next");
            intentFilter.addAction("close");
            try {
                if (Build.VERSION.SDK_INT >= 33) {
                    registerReceiver(receiver, intentFilter, RECEIVER_NOT_EXPORTED);
                } else {
                    registerReceiver(receiver, intentFilter);
                }
            } catch (Exception e) {
                // A registration failure is swallowed, and the notification buttons then have no
                // effect.
                e.getMessage();
            }
        }

        // Already in the foreground: the current notification keeps its content, and only the
        // button intents were refreshed.
        if (foreground) {
            return START_STICKY;
        }

        // Tapping the notification body goes to NotificationClickReceiver rather than straight to
        // an activity.
        Intent notificationIntent = new Intent(getApplicationContext(), NotificationClickReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        // 创建notification实例
        String id = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            id = "play_control";
            String name = "播放控制";
            NotificationChannel mChannel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_DEFAULT);
            mChannel.setLightColor(Color.BLUE);
            mChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(mChannel);
        }

        notification = new NotificationCompat.Builder(this, id)
                .setOngoing(true)    // 不可手动滑动移除通知
                .setSmallIcon(R.mipmap.ic_launcher)
                .setPriority(Notification.PRIORITY_DEFAULT)
                .setCategory(NotificationCompat.CATEGORY_SERVICE)
                .setCustomContentView(remoteViews)
                .setContentIntent(pendingIntent)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setAutoCancel(false)
                .setOnlyAlertOnce(true)   // 只传输一次消息
                .setWhen(System.currentTimeMillis())
                .build();

        // On API 29 and above the media-playback service type is declared. If this fails,
        // foreground stays false, so the next start tries again with a new notification.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                startForeground(notificationId, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
            } else {
                startForeground(notificationId, notification);
            }
            foreground = true;
        } catch (Exception e) {
            e.getMessage();
        }

        return START_STICKY;
    }

    /**
     * Unregisters the receiver, releases playback only if a player was ever created, removes the
     * notification and clears the foreground flag.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            unregisterReceiver(receiver);
            receiver = null;
        }
        if (player != null) {
            Jzvd.releaseAllVideos();
            player = null;
        }
        try {
            stopForeground(true);
        } catch (Exception e) {
            e.getMessage();
        }
        foreground = false;
    }

    /**
     * Handles the four notification button actions. Play pauses while playing, restarts the
     * current file after auto-complete, and resumes otherwise. Prev and next go through the open
     * activity when it is alive, or through this service's own list otherwise. Close stops
     * playback and removes the notification, but leaves the receiver registered and the service
     * running.
     */
    public class MusicReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            Notification notification = MusicService.notification;

            switch (action) {
                case "play":
                    if (playState == Jzvd.STATE_PLAYING) {
                        Jzvd.goOnPlayOnPause();
                    } else if (playState == Jzvd.STATE_AUTO_COMPLETE) {
                        player.startVideo();
                    } else {
                        Jzvd.goOnPlayOnResume();
                    }
                    break;

                case "prev":
                    if (activity != null && !activity.isDestroyed()) {
                        // With a live activity, prev only acts for a course marked mine and when
                        // the activity's selectedIndex is at least 1. It stores the decremented
                        // index back and plays that lesson.
                        if (!activity.isDestroyed() && activity.courseFile.mine) {
                            int index = activity.selectedIndex;
                            if (index >= 1) {
                                activity.playLesson(activity.selectedIndex = index - 1);
                            }
                        }
                    } else {
                        playPrev();
                    }
                    break;

                case "next":
                    if (activity != null && !activity.isDestroyed()) {
                        if (!activity.isDestroyed()) {
                            // Next reports progress for the current file and lets
                            // CourseFileStepListener move the activity on, so this service does
                            // not change fileIndex here.
                            new StudyProgressUpdater(activity).updateStudyProgress(activity.courseId, activity.currentFileId, 0, true, new CourseFileStepListener(activity));
                        }
                    } else {
                        playNext();
                    }
                    break;

                case "close":
                    Jzvd.releaseAllVideos();
                    stopForeground(true);
                    foreground = false;
                    if (notificationManager != null) {
                        notificationManager.cancel(notificationId);
                    }
                    break;
            }
        }
    }

    /**
     * Builds the player only once, turns on the global Jzvd SAVE_PROGRESS flag, and installs the
     * listener that keeps the notification's play icon in step with the player.
     */
    public final void initPlayer() {
        if (player == null) {
            player = new MLPlayer(activity);
            Jzvd.SAVE_PROGRESS = true;
            // The stop icon is shown while playing and the play icon in any other state, each in a
            // green or black variant chosen by nightMode. The shared notification is then posted
            // again so the change shows.
            player.setOnStateChangedListener(state -> {
                playState = state;
                if (state == Jzvd.STATE_PLAYING){
                    if (nightMode) {
                        remoteViews.setImageViewResource(R.id.control_play, R.mipmap.stop_green);
                    } else {
                        remoteViews.setImageViewResource(R.id.control_play, R.mipmap.stop_black);
                    }
                } else {
                    if (nightMode) {
                        remoteViews.setImageViewResource(R.id.control_play, R.mipmap.play_green);
                    } else {
                        remoteViews.setImageViewResource(R.id.control_play, R.mipmap.play_black);
                    }
                }
                if (notificationManager != null) {
                    notificationManager.notify(notificationId, notification);
                }
                // 播放完成且页面不在时自动播放下一个
                if (playState == Jzvd.STATE_AUTO_COMPLETE) {
                    // Auto-advance happens here only when no live activity is present, so the
                    // service can work through the list by itself in the background.
                    if (activity == null || activity.isDestroyed()) {
                        playNext();
                    }
                }
            });
        }
    }

    /**
     * Only for courses marked mine. Reports progress for the current file, then steps back one
     * place. At index 0 it stays there and plays the first file again.
     */
    private void playPrev() {
        if (!courseFile.mine) {
            return;
        }
        StudyProgressUpdater reporter = new StudyProgressUpdater(this);
        reporter.updateStudyProgress(courseFile.courserId, courseFile.fileId, 0, true, null);
        ArrayList<CourseFileContentObject> fileList = courseFile.fileList;
        if (fileIndex >= 1) {
            fileIndex--;
        }
        playContent(fileList.get(fileIndex));
    }

    /**
     * Only for courses marked mine. Progress is reported even on the last item, but nothing new
     * plays: with 3 files and fileIndex 2, the check 2 < 2 fails.
     */
    public final void playNext() {
        if (!courseFile.mine) {
            return;
        }
        StudyProgressUpdater reporter = new StudyProgressUpdater(this);
        reporter.updateStudyProgress(courseFile.courserId, courseFile.fileId, 0, true, null);
        ArrayList<CourseFileContentObject> fileList = courseFile.fileList;
        if (fileIndex < fileList.size() - 1) {
            fileIndex++;
            playContent(fileList.get(fileIndex));
        }
    }

    /**
     * MLPlayer.CURRENTTYPE is read before the global release and written back after initPlayer, so
     * the type that was active before the release is kept.
     */
    public final void playContent(CourseFileContentObject contentObject) {
        int previousType= MLPlayer.CURRENTTYPE;
        Jzvd.releaseAllVideos();
        // 播放课程内容
        initPlayer();
        if (player == null || contentObject == null) {
            return;
        }
        MLPlayer.setCURRENTTYPE(previousType);
        JZDataSource url = new JZDataSource(contentObject.fileUrl);
        if (audioOnly) {
            url = new JZDataSource(contentObject.fileUrl + "?ali_audio_only=1");
        }
        player.setUp(url, Jzvd.SCREEN_NORMAL, JZMediaAliyun.class);
        // Copies the item's fields into the shared courseFile, so courseFile always describes the
        // file now playing, which is what the play-count report, the notification and the posted
        // event use.
        courseFile.fileId = contentObject.courseFileId;
        courseFile.fileTitle = contentObject.fileTitle;
        courseFile.fileUrl = contentObject.fileUrl;
        courseFile.playProcess = contentObject.playProcess;
        player.setCourseFileObject(courseFile);
        player.startVideo();
        // playProcess is scaled by 1000 and set as seekToInAdvance after startVideo; for example,
        // 95 becomes 95000.
        long previousProcess = courseFile.playProcess * 1000L;
        player.seekToInAdvance = previousProcess;
        notifyPlayback(courseFile);
        // 更新课程文件推送数据
        EventBus.getDefault().post(new CoursePlayEvent(courseFile));
    }

    /**
     * Reports a play for the file, then loads its detail image and updates the notification with
     * it.
     */
    public final void notifyPlayback(CourseFileObject file) {
        new UserPrefs();
        // 上报播放次数
        String url = "/course/add_play_count/" + file.courserId + "/" + file.fileId;
        // The response goes to SilentBeanCallback, with the bound activity, which may be null, as
        // the request context.
        ApiRequest apiRequest = new ApiRequest<>();
        apiRequest.context = activity;
        apiRequest.get(url, false, null, BaseBean.class).subscribe(new SilentBeanCallback());
        // 加载控制栏文件信息
        RequestBuilder<Bitmap> request = Glide.with(this)
                .asBitmap()
                .load(file.detailImagePath);
        request.into(new BitmapCallback<Bitmap>() {
            // Image, title, colours and button icons are applied only when the bitmap arrives. The
            // play button is set to stop because playback has just started.
            @Override
            public final void onResourceReady(@NonNull Object t) {
                Bitmap bitmap = (Bitmap) t;
                remoteViews.setImageViewBitmap(R.id.control_image, bitmap);
                remoteViews.setTextViewText(R.id.control_title, file.fileTitle);
                if (nightMode) {
                    remoteViews.setTextColor(R.id.control_title, Color.parseColor("#ffffff"));
                    remoteViews.setImageViewResource(R.id.control_play, R.mipmap.stop_green);
                    remoteViews.setImageViewResource(R.id.control_prev, R.mipmap.prev_green);
                    remoteViews.setImageViewResource(R.id.control_next, R.mipmap.next_green);
                } else {
                    remoteViews.setTextColor(R.id.control_title, Color.parseColor("#333333"));
                    remoteViews.setImageViewResource(R.id.control_play, R.mipmap.stop_black);
                    remoteViews.setImageViewResource(R.id.control_prev, R.mipmap.prev_black);
                    remoteViews.setImageViewResource(R.id.control_next, R.mipmap.next_black);
                }
                if (notificationManager != null) {
                    notificationManager.notify(notificationId, notification);
                }
            }
        });
    }

    /**
     * Returned from onBind. The service field gives bound clients direct access to the running
     * service.
     */
    public final class MusicBinder extends Binder {
        public final MusicService service = MusicService.this;

        /**
         * fileIndex is stored even when the call then returns early on a null player or file.
         * Setup happens for any non-null file, but playback, resume seek and the play report only
         * happen when the URL is non-empty.
         */
        public final void play(CourseFileObject courseFile, int fileIndex) {

            Notification notification = MusicService.notification;
            // 播放课程内容
            initPlayer();
            MusicService.this.fileIndex = fileIndex;
            if (player == null || courseFile == null) {
                return;
            }
            MusicService.this.courseFile = courseFile;
            JZDataSource url = new JZDataSource(courseFile.fileUrl);
            if (audioOnly) {
                url = new JZDataSource(courseFile.fileUrl + "?ali_audio_only=1");
            }
            player.setUp(url, Jzvd.SCREEN_NORMAL, JZMediaAliyun.class);
            player.setCourseFileObject(courseFile);
            if (!TextUtils.isEmpty(courseFile.fileUrl)) {
                player.startVideo();
                long previousProcess = courseFile.playProcess * 1000L;
                player.seekToInAdvance = previousProcess;
                notifyPlayback(courseFile);
            }
        }

    }
}
