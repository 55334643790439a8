/*
 * Tests of the version check run when MainActivity opens, against a StubServer on port 18080.
 * openHomeAs sets the installed versionName, opens the home screen and waits for the check
 * request. It then returns the latest dialog, or null when none was shown. One test accepts an
 * offer and checks that the downloaded file is opened with a package-archive VIEW intent. The
 * other two check that an equal version gets no dialog and that 1.10.0 is offered over an
 * installed 1.9.0.
 */
package com.miterix.PhoenixHealth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.miterix.PhoenixHealth.bean.CheckVersionObject;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import app.home.ads.VersionCheckCallback;
import stubserver.StubServer;

// The version check when the home screen opens: a newer version is offered, downloaded and handed to the installer.
@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {
    private StubServer server;

    @Before
    public void startServer() {
        // Each test gets a fresh server, which is stopped after the test, so requests recorded by
        // one test never reach the next.
        server = StubServer.start(18080);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private AlertDialog openHomeAs(String versionName) throws InterruptedException {
        String packageName = RuntimeEnvironment.getApplication().getPackageName();
        // Overwrites the versionName Robolectric reports for this package, so the check sees the
        // version the test passes in.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(packageName).versionName = versionName;
        Robolectric.buildActivity(MainActivity.class).setup();
        // Polls up to 100 times at 50 ms, about five seconds, until the check request has arrived.
        for (int i = 0; i < 100 && server.last("/operation/check_version/android") == null; i++) {
            Thread.sleep(50);
        }
        // The extra 300 ms gives the response time to come back. Idling the main looper then runs
        // the posted code that shows the dialog.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void newerVersionIsDownloadedAndOpenedInTheInstaller() throws Exception {
        AlertDialog offer = openHomeAs("0.9.0");
        assertNotNull(offer);
        // Accepting the offer starts the download; idle runs whatever the click posted to the main
        // thread.
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent install = null;
        // The download runs off the main thread. The loop idles the looper every 50 ms, for about
        // five seconds at most, until the install Intent is recorded.
        for (int i = 0; i < 100 && install == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull(install);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The file is expected at download/app.apk under getExternalFilesDir(null). Its 16 bytes
        // are the size of the file the server hands out.
        File apk = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "download/app.apk");
        assertTrue(apk.isFile());
        assertEquals(16, apk.length());
    }

    @Test
    public void sameVersionIsNotOffered() throws Exception {
        // A null result means no dialog appeared for an installed 1.0.0, the version the server
        // reports.
        assertNull(openHomeAs("1.0.0"));
    }

    @Test
    public void aTwoDigitMinorVersionIsOfferedOverAOneDigitOne() throws Exception {
        // After the server's reply, 1.9.0 gets no offer. The callback is then fed 1.10.0 directly,
        // where minor 10 has to beat 9. A plain string comparison would rank "1.10.0" below
        // "1.9.0".
        assertNull(openHomeAs("1.9.0"));
        CheckVersionObject info = new CheckVersionObject();
        info.version = "1.10.0";
        info.type = "1";
        // Calling onSuccess directly skips the network, so only the comparison and the dialog are
        // exercised.
        new VersionCheckCallback(Robolectric.buildActivity(MainActivity.class).setup().get()).onSuccess(info);
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
