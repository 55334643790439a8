/*
 * Starts MainActivity under Robolectric against the stub server from ServerTestBase and checks
 * which prompt is added to its R.id.container, and when: the user survey, the care-mode and
 * dark-mode guides, the notification ask, the daily popup ad with its firework, and the survey
 * card in the home list. Each test first seeds the app preferences (open count, the day of the
 * last start, a saved survey id, sign-in) and sometimes the server. It then calls start and moves
 * the main looper's clock forward with after, so that timed prompts appear. Confirmation dialogs
 * are accepted through the latest shown dialog.
 */
package com.miterix.PhoenixHealth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.gson.JsonParser;
import com.miterix.PhoenixHealth.activity.discovery.CourseContentActivity;
import com.miterix.PhoenixHealth.activity.other.SplashActivity;
import com.miterix.PhoenixHealth.ui.home.OperationFragment;
import com.miterix.PhoenixHealth.utils.AlertPrefs;
import com.miterix.PhoenixHealth.view.UserSurveyView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;

import model.HomeItem;

// The prompts MainActivity lays over the home screen as it starts, each by its own rule.
@RunWith(RobolectricTestRunner.class)
public class StartPromptsTest extends ServerTestBase {
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() {
        sp.edit().putBoolean("agree_policy", true).commit();
        // AlertPrefs keeps the preferences of the first application of this JVM: clear what earlier tests left there
        AlertPrefs.prefs.editor.clear().commit();
    }

    @After
    public void tearDown() {
        // The controller stays null if a test fails before start, so only an activity that was
        // actually built is taken through pause, stop and destroy.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    // a survey the stand-in already holds, as a guest (token null) or a signed-in user answered it
    private String answered(String age, String token) throws Exception {
        // Saves a survey directly on the server, bypassing the app. The age is URL-encoded because
        // a value such as "65+" holds a plus sign, which a query string would otherwise read as a
        // space.
        URLConnection save = new URL(server.baseUrl() + "/questionnaire/save?gender=%E5%A5%B3&age=" + URLEncoder.encode(age, "UTF-8"))
                .openConnection();
        if (token != null) {
            save.setRequestProperty("token", token);
        }
        // Reads the JSON reply as UTF-8 and returns its qid field, which a test may then store
        // locally as user_survey_qid.
        try (InputStreamReader saved = new InputStreamReader(save.getInputStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(saved).getAsJsonObject().get("qid").getAsString();
        }
    }

    // the daily popup ad and the firework come on the day's first start only
    private void openedEarlierToday() {
        // Stores today's date in dd/MM/yyyy form as current_day, so this start is not the day's
        // first. The daily popup ad and the firework are then skipped and cannot cover the prompt
        // under test.
        sp.edit().putString("current_day", new SimpleDateFormat("dd/MM/yyyy").format(Calendar.getInstance().getTime())).commit();
    }

    private void start() throws InterruptedException {
        // setup() takes the activity through create, start and resume. await waits until the
        // homepage request reaches the server. settle then waits until OkGo's dispatcher has no
        // running or queued calls, so a late reply cannot undo later steps.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        await(() -> server.last("/layout/homepage") != null);
        settle();
    }

    private void after(int seconds) {
        // Advances the main looper's clock by the given seconds and runs everything posted up to
        // that time; delayed prompts appear without any real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private ViewGroup container() {
        return main.findViewById(R.id.container);
    }

    private <T extends View> T overlay(Class<T> type) {
        // Returns the first direct child of the container that is an instance of type, or null if
        // there is none. Unlike findViewById, it does not search nested views.
        for (int i = 0; i < container().getChildCount(); i++) {
            if (type.isInstance(container().getChildAt(i))) {
                return type.cast(container().getChildAt(i));
            }
        }
        return null;
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    // the answers reached the stand-in and the app keeps that the survey is done
    private void assertSurveySaved(String age, String gender) throws InterruptedException {
        // The last save request's age and gender params are read only after user_survey_qid has
        // appeared in preferences.
        await(() -> sp.getString("user_survey_qid", null) != null);
        assertEquals(age, server.last("/questionnaire/save").params.get("age"));
        assertEquals(gender, server.last("/questionnaire/save").params.get("gender"));
        assertTrue(sp.getBoolean("finish_user_survey", false));
    }

    @Test
    public void aGuestsFirstStartAsksTheSurveyAndAnElderAnswerLeadsToCareMode() throws Exception {
        openedEarlierToday();
        start();
        // With no OpenNum stored, the survey overlay is expected among the container's children
        // after 5 s of looper time.
        after(5);
        UserSurveyView survey = overlay(UserSurveyView.class);
        assertNotNull(survey);

        survey.findViewById(R.id.b_male).performClick();
        survey.findViewById(R.id.b_56_60).performClick();
        survey.findViewById(R.id.b_submit).performClick();
        assertSurveySaved("56-60", "男");
        assertNull(overlay(UserSurveyView.class));

        // Two more seconds bring the care-mode guide, found by its button_open. Its show report
        // carries position_usersurvey because it follows the survey answer.
        after(2);
        assertNotNull(container().findViewById(R.id.button_open));
        await(() -> server.last("/care_mode/show") != null);
        assertEquals("position_usersurvey", server.last("/care_mode/show").params.get("showPosition"));
    }

    @Test
    public void anElderGuestsLaterStartOffersCareModeWhichRestartsTheApp() throws Exception {
        // The survey is answered on the server as a guest, and its qid is stored locally with
        // OpenNum 4. The start then reports the device under /questionnaire/update_device/<qid>.
        String qid = answered("61-65", null);
        sp.edit().putString("user_survey_qid", qid).putInt("OpenNum", 4).commit();
        openedEarlierToday();
        start();
        assertEquals("/questionnaire/update_device/" + qid, server.last("/questionnaire/update_device/").path);
        // Without a fresh answer, the guide appears after 8 s and is reported with
        // position_homepage.
        after(8);
        View open = container().findViewById(R.id.button_open);
        assertNotNull(open);
        await(() -> server.last("/care_mode/show") != null);
        assertEquals("position_homepage", server.last("/care_mode/show").params.get("showPosition"));

        // Tapping open removes the guide at once. Confirming sets old_mode, and 2 s later
        // SplashActivity is started. The switch report carries switchStatus 1 and the saved qid.
        open.performClick();
        assertNull(container().findViewById(R.id.button_open));
        confirm();
        assertTrue(sp.getBoolean("old_mode", false));
        after(2);
        Intent restart = shadowOf(main).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        await(() -> server.last("/care_mode/switch") != null);
        assertEquals("1", server.last("/care_mode/switch").params.get("switchStatus"));
        assertEquals(qid, server.last("/care_mode/switch").params.get("qid"));
    }

    @Test
    public void aSignedInElderWhoAnsweredGetsTheCareModeGuideAndNoSurvey() throws Exception {
        // The survey is saved under the signed-in token. At start the app fetches it from
        // /questionnaire/my with that token and sets finish_user_survey. As a result no survey
        // overlay appears, and the care-mode guide shows with GUIDE_OPEN_OLDMODE set.
        String token = signIn();
        answered("65+", token);
        openedEarlierToday();
        start();
        await(() -> sp.getBoolean("finish_user_survey", false));
        assertEquals(token, server.last("/questionnaire/my").token);
        after(5);
        assertNull(overlay(UserSurveyView.class));
        assertNotNull(container().findViewById(R.id.button_open));
        assertTrue(sp.getBoolean("GUIDE_OPEN_OLDMODE", false));
    }

    @Test
    @Config(qualifiers = "night")
    public void onADarkSystemThemeTheDarkModeGuideSwitchesAndRestarts() throws Exception {
        // The night qualifier makes the system theme dark. With OpenNum 4 and an earlier start
        // today, the dark-mode guide is in the container after 6 s.
        sp.edit().putInt("OpenNum", 4).commit();
        openedEarlierToday();
        start();
        after(6);
        View switchButton = container().findViewById(R.id.btn_switch_to_darkmode);
        assertNotNull(switchButton);
        await(() -> server.last("/dark_mode/show") != null);

        switchButton.performClick();
        confirm();
        await(() -> server.last("/dark_mode/switch") != null);
        assertEquals("position_homepage", server.last("/dark_mode/switch").params.get("clickPosition"));
        assertTrue(sp.getBoolean("dark_mode", false));
        // A real sleep followed by looper time lets the delayed restart run. The restart is read
        // from the application's shadow rather than the activity's, because that is where the
        // started intent is recorded.
        Thread.sleep(200);
        after(1);
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
    }

    @Test
    public void theSixthStartAsksForNotifications() throws Exception {
        // With OpenNum 5 stored, the notice is absent after 6 s and present after 7 s, so its
        // delay lies between the two.
        sp.edit().putInt("OpenNum", 5).commit();
        openedEarlierToday();
        start();
        after(6);
        assertNull(container().findViewById(R.id.noticeLayout));
        after(1);
        assertNotNull(container().findViewById(R.id.noticeLayout));

        container().findViewById(R.id.openButton).performClick();
        assertNull(container().findViewById(R.id.noticeLayout));
        assertEquals("android.permission.POST_NOTIFICATIONS",
                shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void theDaysFirstStartShowsThePopupAdAndTheFirework() throws Exception {
        // No current_day is stored, so this is the day's first start: need_firework is set, and 2
        // s later a WebView has loaded firework.html from the server.
        start();
        await(() -> sp.getBoolean("need_firework", false));
        after(2);
        WebView firework = overlay(WebView.class);
        assertNotNull(firework);
        assertEquals(server.baseUrl() + "/h5/firework.html", shadowOf(firework).getLastLoadedUrl());
        // The firework stays GONE until its page finishes loading. Calling the WebViewClient's
        // onPageFinished by hand is what makes it VISIBLE.
        assertEquals(View.GONE, firework.getVisibility());
        shadowOf(firework).getWebViewClient().onPageFinished(firework, shadowOf(firework).getLastLoadedUrl());
        assertEquals(View.VISIBLE, firework.getVisibility());

        after(1);
        await(() -> container().findViewById(R.id.id_img) != null);
        // the popup's show is reported (the home feed's flow ad reports its own)
        await(() -> server.last("/ad/list/ad/show/851") != null);
        // Tapping the popup closes it, opens CourseContentActivity for course 502 and reports a
        // click for ad 851, the same ad whose show was reported.
        container().findViewById(R.id.id_img).performClick();
        assertNull(container().findViewById(R.id.id_img));
        Intent course = shadowOf(main).getNextStartedActivity();
        assertEquals(CourseContentActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("502", course.getStringExtra("courseId"));
        await(() -> server.last("/ad/list/ad/click/") != null);
        assertEquals("/ad/list/ad/click/851", server.last("/ad/list/ad/click/").path);

        after(12);
        assertEquals(View.GONE, firework.getVisibility());
    }

    @Test
    public void theSurveyCardInTheHomeListSubmitsAndLeavesTheList() throws Exception {
        openedEarlierToday();
        start();
        // The first fragment is the home OperationFragment. Its RecyclerView is measured and laid
        // out at 1080 by 40000 so that every row, the survey card included, has a bound view
        // holder.
        OperationFragment home = (OperationFragment) main.fragments.get(0);
        await(() -> home.adapter.getData().size() > 0);
        home.rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        home.rv.layout(0, 0, 1080, 40000);
        int size = home.adapter.getData().size();
        HomeItem first = home.adapter.getData().get(0);
        // at ends as the index of the last item with itemType 22, the survey card.
        int at = -1;
        for (int i = 0; i < size; i++) {
            if (home.adapter.getData().get(i).itemType == 22) {
                at = i;
            }
        }
        View card = home.rv.findViewHolderForAdapterPosition(at).itemView;

        card.findViewById(R.id.card_age_female_btn).performClick();
        // 女 is marked chosen, 男 unchosen
        assertEquals(R.drawable.home_survey_female_selected,
                shadowOf(card.findViewById(R.id.card_age_female_btn).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.home_survey_male_unselected,
                shadowOf(card.findViewById(R.id.card_age_male_btn).getBackground()).getCreatedFromResId());
        card.findViewById(R.id.card_age_in46_50_btn).performClick();
        // After submitting, the card leaves the list: the list is one item shorter, its first item
        // is unchanged, and no item of type 22 remains.
        card.findViewById(R.id.card_age_submit_btn).performClick();
        assertSurveySaved("46-50", "女");
        assertEquals(size - 1, home.adapter.getData().size());
        assertEquals(first, home.adapter.getData().get(0));
        for (HomeItem item : home.adapter.getData()) {
            assertFalse(item.itemType == 22);
        }
    }
}
