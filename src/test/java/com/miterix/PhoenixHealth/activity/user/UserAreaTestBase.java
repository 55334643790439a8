package com.miterix.PhoenixHealth.activity.user;

import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.ServerTestBase;

import org.junit.Before;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import stubserver.StubServer;

/** A signed-in user against the server stand-in, for the user area's screen tests. */
public abstract class UserAreaTestBase extends ServerTestBase {
    protected String token;

    @Before
    public void signInTester() {
        token = signIn();
        sp.edit().putString("countryCode", "86").putString("userName", "tester").commit();
    }

    /** The first request under a path (list screens ask for page 2 on their own when page 1 is short). */
    protected StubServer.Recorded first(String pathPrefix) {
        for (StubServer.Recorded recorded : server.requests()) {
            if (recorded.path.startsWith(pathPrefix)) {
                return recorded;
            }
        }
        return null;
    }

    /**
     * On a screen that asks for a code: requests one, sees a malformed code refused (the screen stays),
     * then enters the code the stand-in sent and submits until the screen closes.
     */
    protected void enterTheSentCode(Activity screen, int submitId) throws InterruptedException {
        screen.findViewById(R.id.button_code).performClick();
        await(() -> server.sentCode("13800000000") != null);
        ((EditText) screen.findViewById(R.id.text_code)).setText("12");
        screen.findViewById(submitId).performClick();
        await(() -> "验证码不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        ((EditText) screen.findViewById(R.id.text_code)).setText(server.sentCode("13800000000"));
        screen.findViewById(submitId).performClick();
        await(screen::isFinishing);
    }

    protected static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position);
    }

    /** What the user did elsewhere in the app (a favourite, a purchase), sent straight to the stand-in. */
    protected void call(String path, String... keysAndValues) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(keysAndValues[i]).append('=')
                    .append(URLEncoder.encode(keysAndValues[i + 1], "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("token", token);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        if (connection.getResponseCode() >= 400) {
            throw new IllegalStateException(path + " answered " + connection.getResponseCode());
        }
        connection.getInputStream().close();
    }
}
