/*
 * Runs the avatar flow of UserInfoActivity: cropping a picked image, then uploading the cropped
 * file and saving its URL as the head picture. The JVM trust store points at the stub server's
 * PKCS12 file only during the test. @After clears it so later tests in the same JVM do not inherit
 * it. Address lookup is shadowed with CommunityImagePublishTest.ShadowInetAddresses.
 */
package com.miterix.PhoenixHealth.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.miterix.PhoenixHealth.activity.home.CommunityImagePublishTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class AvatarUploadTest extends UserAreaTestBase {
    @After
    public void forgetTheStorageCertificate() {
        System.clearProperty("javax.net.ssl.trustStore");
        System.clearProperty("javax.net.ssl.trustStorePassword");
        System.clearProperty("javax.net.ssl.trustStoreType");
    }

    @Test
    @Config(shadows = CommunityImagePublishTest.ShadowInetAddresses.class)
    public void theCroppedPictureIsStoredAndBecomesTheAvatar() throws Exception {
        // The relative path resolves against the working directory.
        System.setProperty("javax.net.ssl.trustStore", new File("stubs/server/stubserver-tls.p12").getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", "stubserver");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        File picked = File.createTempFile("picked", ".jpg");
        // cropImage only needs a file URI; the temp file is empty.
        info.cropImage(Uri.fromFile(picked));
        Intent crop = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        info.imageFile.getParentFile().mkdirs();
        // No crop activity runs, so four bytes are written to imageFile, the path the crop result
        // is read from.
        Files.write(info.imageFile.toPath(), new byte[]{1, 2, 3, 4});

        // Returning RESULT_OK for the captured crop request starts the upload.
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, new Intent());
        await(() -> server.last("/user/update/head_img") != null);
        String url = server.last("/user/update/head_img").params.get("paraValue");
        assertTrue(url, url.startsWith("https://localhost:") && url.contains("/prod/user/") && url.endsWith(".jpg"));
        // headPic is written after the head_img answer, so it is waited for separately.
        await(() -> url.equals(sp.getString("headPic", null)));
        assertEquals(url, sp.getString("headPic", null));
    }
}
