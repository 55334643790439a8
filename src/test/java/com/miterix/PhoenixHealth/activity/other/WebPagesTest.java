package com.miterix.PhoenixHealth.activity.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.activity.user.UserAreaTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebPagesTest extends UserAreaTestBase {
    @Test
    public void patientManagerShowsTheDiseaseManagementPage() {
        PatientManagerActivity activity = Robolectric.buildActivity(PatientManagerActivity.class).setup().get();
        WebView webView = activity.findViewById(R.id.webview);
        // The disease-management page is a fixed hash route under the configured web host, not
        // under the stub server.
        assertEquals("http://test.clinic.example/h5/#/diseasemanage", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void aLinkWithTheUrlAndTipsInItsIdOpensThePageUnderTheTips() {
        // The link puts the encoded page URL in "id" with "h5Remark=" joined straight after it and
        // no "&". The activity must therefore split the tips text out of the id value itself.
        Intent link = new Intent(Intent.ACTION_VIEW,
                Uri.parse("app://web?id=" + Uri.encode(server.baseUrl() + "/h5/notice") + "h5Remark=" + Uri.encode("请在家人陪同下填写")));
        WebDisplayActivity web = Robolectric.buildActivity(WebDisplayActivity.class, link).setup().get();
        assertEquals(server.baseUrl() + "/h5/notice", shadowOf(web.webView).getLastLoadedUrl());
        // The tips bar becomes visible and shows the decoded remark text.
        assertEquals(View.VISIBLE, web.findViewById(R.id.tipsView).getVisibility());
        assertEquals("请在家人陪同下填写", ((TextView) web.findViewById(R.id.tips_desc)).getText().toString());
    }

    @Test
    public void aLinkToAPageOfAnotherHostIsNotLoaded() {
        // Only "url" is given and it points at another host; with nothing loaded, getLastLoadedUrl
        // stays null.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("app://web?url=" + Uri.encode("https://other.example/page")));
        WebDisplayActivity web = Robolectric.buildActivity(WebDisplayActivity.class, link).setup().get();
        assertNull(shadowOf(web.webView).getLastLoadedUrl());
    }

    @Test
    public void backFromThePageWhenSignedOutStartsTheAppAgain() {
        // commit() writes synchronously, so the activity sees isLogin false when it is created.
        sp.edit().putBoolean("isLogin", false).commit();
        Intent intent = new Intent().putExtra("url", server.baseUrl() + "/h5/notice");
        WebDisplayActivity web = Robolectric.buildActivity(WebDisplayActivity.class, intent).setup().get();
        // Without h5Remark the tips bar stays gone.
        assertEquals(View.GONE, web.findViewById(R.id.tipsView).getVisibility());
        web.onBackPressed();
        // When signed out with a single page, back starts SplashActivity.
        assertEquals(SplashActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backOnASecondPageWhenSignedOutGoesBackInThePageAlone() {
        sp.edit().putBoolean("isLogin", false).commit();
        Intent intent = new Intent().putExtra("url", server.baseUrl() + "/h5/notice");
        WebDisplayActivity web = Robolectric.buildActivity(WebDisplayActivity.class, intent).setup().get();
        // the user followed a link in the page to a second one
        shadowOf(web.webView).pushEntryToHistory(server.baseUrl() + "/h5/notice");
        shadowOf(web.webView).pushEntryToHistory(server.baseUrl() + "/h5/803.html");
        web.onBackPressed();
        assertNull(shadowOf(web).getNextStartedActivity());
        assertFalse(web.isFinishing());
        // Back triggers exactly one goBack, starts no activity and does not finish the screen.
        assertEquals(1, shadowOf(web.webView).getGoBackInvocations());
    }
}
