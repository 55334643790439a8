package com.miterix.PhoenixHealth.activity.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.aliyun.player.bean.ErrorInfo;
import com.miterix.PhoenixHealth.media.JZMediaAliyun;
import com.miterix.PhoenixHealth.base.BaseActivity;
import com.miterix.PhoenixHealth.service.MusicService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import app.AppContainer;
import cn.jzvd.Jzvd;
import network.ApiRequest;
import stubserver.StubServer;

/** A play error reported by the engine reaches the app's own error log (/error_log/upload). */
@RunWith(RobolectricTestRunner.class)
public class CoursePlayErrorTest extends LessonTestBase {

    @Test
    public void aPlayErrorFromTheEngineIsLoggedToTheServer() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseFileActivity.class)
                .putExtra("courseId", "502").putExtra("fileId", "5021");
        Robolectric.buildActivity(CourseFileActivity.class, intent).setup();
        await(() -> Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.mediaInterface instanceof JZMediaAliyun
                && ((JZMediaAliyun) Jzvd.CURRENT_JZVD.mediaInterface).aliPlayer != null);

        ErrorInfo error = new ErrorInfo();
        error.setCode(4001);
        error.setMsg("network timeout");
        ((JZMediaAliyun) Jzvd.CURRENT_JZVD.mediaInterface).onError(error);
        await(() -> server.last("/error_log/upload") != null);
        StubServer.Recorded logged = server.last("/error_log/upload");
        assertEquals("COURSE", logged.params.get("resourceType"));
        assertEquals("502", logged.params.get("resourceId"));
        assertEquals("5021", logged.params.get("subSourceId"));
        assertEquals("4001", logged.params.get("errorCode"));
        assertEquals("音频课程播放页", logged.params.get("errorPage"));
    }
}
