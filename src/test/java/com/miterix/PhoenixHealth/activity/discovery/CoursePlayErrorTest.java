/*
 * Checks how the lesson screen reacts when the JZMediaAliyun engine behind the current Jzvd player
 * reports an error, by calling onError directly with an ErrorInfo. One test reads the
 * /error_log/upload request that the app sends for an audio lesson. The other test brings a video
 * lesson to the playing state, fails it, and checks that the retry button prepares playback again
 * on JZMediaExo.
 */
package com.miterix.PhoenixHealth.activity.discovery;

import static org.junit.Assert.assertEquals;

import android.graphics.SurfaceTexture;
import android.view.View;

import com.aliyun.player.bean.ErrorInfo;
import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.media.JZMediaAliyun;
import com.miterix.PhoenixHealth.media.JZMediaExo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.jzvd.Jzvd;
import stubserver.StubServer;

/** A play error reported by the engine reaches the app's own error log (/error_log/upload). */
@RunWith(RobolectricTestRunner.class)
public class CoursePlayErrorTest extends LessonTestBase {
    @Test
    public void aPlayErrorFromTheEngineIsLoggedToTheServer() throws Exception {
        openLesson("502", "5021");
        // The error can be injected only after the lesson's player uses JZMediaAliyun and its
        // aliPlayer exists.
        await(() -> Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.mediaInterface instanceof JZMediaAliyun
                && ((JZMediaAliyun) Jzvd.CURRENT_JZVD.mediaInterface).aliPlayer != null);

        ErrorInfo error = new ErrorInfo();
        error.setCode(4001);
        error.setMsg("network timeout");
        ((JZMediaAliyun) Jzvd.CURRENT_JZVD.mediaInterface).onError(error);
        await(() -> server.last("/error_log/upload") != null);
        StubServer.Recorded logged = server.last("/error_log/upload");
        // The log identifies the resource as a course with the course id and lesson id, and it
        // carries the engine's code as a string.
        assertEquals("COURSE", logged.params.get("resourceType"));
        assertEquals("502", logged.params.get("resourceId"));
        assertEquals("5021", logged.params.get("subSourceId"));
        assertEquals("4001", logged.params.get("errorCode"));
        assertEquals("音频课程播放页", logged.params.get("errorPage"));
    }

    @Test
    public void afterAVideoPlayErrorTheRetryButtonPlaysAgainOnTheNextEngine() throws Exception {
        openLesson("501", "5011");
        await(() -> Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.mediaInterface instanceof JZMediaAliyun);
        settle();
        Jzvd player = Jzvd.CURRENT_JZVD;
        // the video surface appears (no drawing under Robolectric), so the engine prepares
        player.textureView.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 180);
        // The error is raised only once the player is playing, so the transition observed is from
        // playing to error.
        await(() -> player.state == Jzvd.STATE_PLAYING);
        ((JZMediaAliyun) player.mediaInterface).onError(new ErrorInfo());
        await(() -> player.state == Jzvd.STATE_ERROR);
        assertEquals(View.VISIBLE, player.findViewById(R.id.retry_layout).getVisibility());

        Jzvd.WIFI_TIP_DIALOG_SHOWED = true; // mobile data already allowed: no Wi-Fi prompt before the retry
        player.findViewById(R.id.retry_btn).performClick();
        // The static flag is reset right after the click so that it does not carry into later
        // tests.
        Jzvd.WIFI_TIP_DIALOG_SHOWED = false;
        // After the error, the retry switches the player's engine from JZMediaAliyun to JZMediaExo
        // and starts preparing again.
        await(() -> player.mediaInterface instanceof JZMediaExo);
        assertEquals(Jzvd.STATE_PREPARING, player.state);
    }
}
