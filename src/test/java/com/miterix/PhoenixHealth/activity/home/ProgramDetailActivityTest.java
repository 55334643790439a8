/*
 * Robolectric tests of the program detail screen. They cover resuming saved play progress,
 * choosing a speed, saving progress on pause, toggling wow and favourite, and the share and report
 * buttons. The first test seeds progress with a real HTTP form post to the test server. It then
 * reaches the detail through the program list's click, so the intent is the one the app builds.
 * The server records each request's path, params and token for the asserts.
 */
package com.miterix.PhoenixHealth.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.ServerTestBase;
import com.miterix.PhoenixHealth.activity.user.FeedBackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class ProgramDetailActivityTest extends ServerTestBase {
    @Test
    public void aProgramResumesWhereItWasLeftChangesSpeedAndSavesItsProgressOnPause() throws Exception {
        // The token returned by signIn goes on the seeding request and is later compared with the
        // token the app sends.
        String token = signIn();
        // an earlier visit left program 301 at 42 s
        HttpURLConnection earlier = (HttpURLConnection) new URL(server.baseUrl() + "/info/update_play_progress").openConnection();
        earlier.setDoOutput(true);
        earlier.setRequestProperty("token", token);
        earlier.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = earlier.getOutputStream()) {
            // A form body of infoId 301 and progress 42 stores 42 seconds, which the player later
            // expects as 42000.
            out.write("infoId=301&progress=42".getBytes(StandardCharsets.UTF_8));
        }
        // Reading the response code completes the request, and the 200 check makes sure progress
        // is stored before the app runs.
        assertEquals(200, earlier.getResponseCode());

        ProgramListActivity list = Robolectric.buildActivity(ProgramListActivity.class).setup().get();
        await(() -> list.adapter.getData().size() > 0);
        assertNotNull(server.last("/layout/all_video"));
        // Clicking row 0 of the all_video list must open program 301.
        list.adapter.getOnItemClickListener().onItemClick(list.adapter, list.recyclerView, 0);
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(ProgramDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("301", next.getStringExtra("infoId"));

        ActivityController<ProgramDetailActivity> controller = Robolectric.buildActivity(ProgramDetailActivity.class, next).setup();
        ProgramDetailActivity activity = controller.get();
        await(() -> activity.player != null);
        assertEquals("节目：认识糖尿病", activity.titleView.getText().toString());
        // The 42 seconds saved earlier become a 42000 seek before playback.
        assertEquals(42000L, activity.player.seekToInAdvance);

        activity.speedText.performClick();
        AlertDialog speeds = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Item 4 of the speed dialog is 1.5x. The screen keeps it as playbackSpeed and reports it
        // to /button_click as the operator.
        shadowOf(speeds).clickOnItem(4);
        await(() -> server.last("/button_click") != null);
        assertEquals(1.5f, activity.playbackSpeed, 0f);
        assertEquals("1.5", server.last("/button_click").params.get("operator"));

        controller.pause();
        // Pausing saves progress, so the server ends with two progress posts, the seeding one and
        // the app's. The last one carries program 301 and the signed-in token.
        await(() -> server.requests().stream().filter(r -> r.path.equals("/info/update_play_progress")).count() == 2);
        assertEquals("301", server.last("/info/update_play_progress").params.get("infoId"));
        assertEquals(token, server.last("/info/update_play_progress").token);
    }

    @Test
    public void wowAndFavouriteOfAProgramToggle() throws Exception {
        signIn();
        ProgramDetailActivity activity = Robolectric.buildActivity(ProgramDetailActivity.class,
                new Intent().putExtra("infoId", "302")).setup().get();
        // Once settled, the screen has asked whether the user already gave program 302 a wow.
        settle();
        assertNotNull(server.last("/info/is_my_wow/302"));

        // The first tap sends wow and sets liked; the second sends un_wow and clears it.
        activity.likeLayout.performClick();
        await(() -> activity.liked);
        assertNotNull(server.last("/info/wow/302"));
        activity.likeLayout.performClick();
        await(() -> !activity.liked);
        assertNotNull(server.last("/info/un_wow/302"));

        activity.favoriteLayout.performClick();
        await(() -> activity.favorited);
        // Favourite posts the type VIDEO with the program id as the resource id.
        assertEquals("VIDEO", server.last("/user/fav/add_v1.3").params.get("typeName"));
        assertEquals("302", server.last("/user/fav/add_v1.3").params.get("resourceId"));
    }

    @Test
    public void theShareButtonOpensTheSharePanelAndTheReportButtonTheFeedback() throws Exception {
        signIn();
        ProgramDetailActivity activity = Robolectric.buildActivity(ProgramDetailActivity.class,
                new Intent().putExtra("infoId", "302")).setup().get();
        settle();
        activity.findViewById(R.id.share_view).performClick();
        // On this screen share only shows the share mask and starts no activity, while report
        // starts the feedback screen.
        assertEquals(View.VISIBLE, activity.shareMask.getVisibility());
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.findViewById(R.id.report_view).performClick();
        assertEquals(FeedBackActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
