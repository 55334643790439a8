/*
 * Tests posting pictures and videos to a topic, from picking a file in the album through uploading
 * it over HTTPS to the test server and sending the post. chooseFromAlbum drives the bottom button,
 * the choice dialog and a picker result, and returns the publish screen's intent. setUp points the
 * JVM trust store at the server's PKCS12 file so HTTPS to localhost can be verified, and tearDown
 * clears those properties. Two shadows, installed per test with Config, make localhost count as a
 * host name and give the video a frame to use as its cover.
 */
package com.miterix.PhoenixHealth.activity.home;

import static com.miterix.PhoenixHealth.activity.home.CommunityActivityTest.openTopic;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.InetAddresses;
import android.os.Process;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;
import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.ServerTestBase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class CommunityImagePublishTest extends ServerTestBase {
    @Before
    public void setUp() {
        // These are JVM-wide system properties, so each one set here is cleared again in tearDown
        // for later tests in the same run.
        System.setProperty("javax.net.ssl.trustStore", new File("stubs/server/stubserver-tls.p12").getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", "stubserver");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        signIn();
    }

    @After
    public void tearDown() {
        System.clearProperty("javax.net.ssl.trustStore");
        System.clearProperty("javax.net.ssl.trustStorePassword");
        System.clearProperty("javax.net.ssl.trustStoreType");
    }

    /** Robolectric's own answer takes every host for a numeric address, which makes the storage SDK refuse any https endpoint. */
    @Implements(InetAddresses.class)
    public static final class ShadowInetAddresses {
        @Implementation
        public static boolean isNumericAddress(String address) {
            return address.matches("[0-9.]+") || address.contains(":");
        }
    }

    /** Robolectric's retriever answers the frames a test gives it for a data source: here the first frame of the video the app reads. */
    @Implements(MediaMetadataRetriever.class)
    public static final class ShadowVideoFrames extends ShadowMediaMetadataRetriever {
        /**
         * The data source is recorded here and read later by the test thread, and volatile makes
         * the write visible across threads.
         */
        static volatile String source;

        @Implementation
        @Override
        protected void setDataSource(String path) {
            source = path;
            // A 32×18 bitmap is registered as the frame at time 1 for whatever path is set, so a
            // frame request on that source gets an image rather than none.
            addFrame(path, 1, Bitmap.createBitmap(32, 18, Bitmap.Config.ARGB_8888));
            super.setDataSource(path);
        }
    }

    // with storage access granted, picks one file in the topic's album and gives the publish screen's intent
    private Intent chooseFromAlbum(CommunityActivity topic, String name, String mimeType) throws Exception {
        // Adds an external storage directory and allows the manage-external-storage app op for
        // this app, so storage access counts as granted.
        ShadowEnvironment.addExternalDir("sdcard");
        shadowOf((AppOpsManager) RuntimeEnvironment.getApplication().getSystemService(Context.APP_OPS_SERVICE)).setMode(
                "android:manage_external_storage", Process.myUid(), RuntimeEnvironment.getApplication().getPackageName(), AppOpsManager.MODE_ALLOWED);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // The file holds the PNG signature followed by three more bytes. The video test writes
        // these same bytes under an .mp4 name, so only the name and mimeType tell the two apart.
        Files.write(file.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});

        // the picker library ignores an opening within 800 ms (wall clock) of the last one, which may be another test's
        ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClickTime", 0L);
        topic.findViewById(R.id.bottom_button).performClick();
        androidx.appcompat.app.AlertDialog choice = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        choice.getListView().performItemClick(null, 1, 1); // 本地相册
        // Choosing the album entry starts the picker for a result, and its intent is needed to
        // deliver the picked media back.
        Intent album = shadowOf(topic).getNextStartedActivityForResult().intent;
        LocalMedia media = new LocalMedia();
        media.setPath(file.getAbsolutePath());
        media.setMimeType(mimeType);
        media.setFileName(name);
        media.setWidth(300);
        media.setHeight(400);
        // The picker's result is built with the library's own putIntentResult around a single
        // 300×400 LocalMedia and delivered as RESULT_OK. The topic reacts by starting the publish
        // screen for a result.
        shadowOf(topic).receiveResult(album, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        Intent next = shadowOf(topic).getNextStartedActivityForResult().intent;
        assertEquals(CommunityPublishActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    @Config(shadows = ShadowInetAddresses.class)
    public void picturesFromTheAlbumAreUploadedToStorageAndPosted() throws Exception {
        CommunityActivity topic = openTopic("702");
        Intent next = chooseFromAlbum(topic, "walk.png", "image/png");

        CommunityPublishActivity publish = Robolectric.buildActivity(CommunityPublishActivity.class, next).setup().get();
        publish.contentEdit.setText("晨跑打卡");
        publish.rightButton.findViewById(R.id.publishButton).performClick();
        await(() -> server.last("/topic/post/send") != null);
        // A storage token is requested from /sts/token/0 before the upload.
        assertNotNull(server.last("/sts/token/0"));
        // The upload is the first PUT recorded. Its path ends in "_walk.png", so the stored object
        // name is a prefix, an underscore and the original file name.
        StubServer.Recorded upload = server.requests().stream().filter(r -> r.method.equals("PUT")).findFirst().get();
        assertTrue(upload.path, upload.path.endsWith("_walk.png"));
        StubServer.Recorded post = server.last("/topic/post/send");
        assertEquals("IMAGE", post.params.get("topicType"));
        assertEquals("702", post.params.get("topicId"));
        // The posted imageUrl must point at the HTTPS test server on localhost and name the
        // uploaded object.
        assertTrue(post.params.get("imageUrl"), post.params.get("imageUrl").contains("https://localhost:"));
        assertTrue(post.params.get("imageUrl"), post.params.get("imageUrl").contains("_walk.png"));

        // back in the topic, the new picture post is listed first
        shadowOf(topic).receiveResult(next, 200, new Intent());
        await(() -> topic.contentList.size() > 0 && "晨跑打卡".equals(topic.contentList.get(0).content));
        assertEquals("晨跑打卡", topic.contentList.get(0).content);
        // Each imageUrl entry is a map whose "url" value is the stored picture's address.
        assertTrue(String.valueOf(((java.util.Map) topic.contentList.get(0).imageUrl.get(0)).get("url")).endsWith("_walk.png"));
    }

    @Test
    @Config(shadows = {ShadowInetAddresses.class, ShadowVideoFrames.class})
    public void aVideoIsUploadedWithItsFirstFrameAsCoverAndPosted() throws Exception {
        CommunityActivity topic = openTopic("702");
        // The same album path is used with a video/mp4 type, which makes the publish screen treat
        // the file as a video.
        CommunityPublishActivity publish = Robolectric.buildActivity(CommunityPublishActivity.class, chooseFromAlbum(topic, "run.mp4", "video/mp4")).setup().get();
        publish.contentEdit.setText("晨跑视频");
        publish.rightButton.findViewById(R.id.publishButton).performClick();
        await(() -> server.last("/topic/post/send") != null);

        assertNotNull(server.last("/sts/token/0"));
        StubServer.Recorded post = server.last("/topic/post/send");
        assertEquals("VIDEO", post.params.get("topicType"));
        String video = post.params.get("videoUrl");
        assertTrue(video, video.startsWith("https://localhost:") && video.endsWith("_run.mp4"));
        // the cover is the first frame of the uploaded video, stored beside it
        assertEquals(video, ShadowVideoFrames.source);
        // Exactly two PUTs are recorded: the video and its cover.
        assertEquals(2, server.requests().stream().filter(r -> r.method.equals("PUT")).count());
        // The cover is sent as imageUrl and is a .jpg on the same HTTPS server.
        assertTrue(post.params.get("imageUrl"), post.params.get("imageUrl").matches(".*https://localhost:.*\\.jpg.*"));
    }
}
