/*
 * A single test runs login, favouriting and the favourites list in order, and each step waits for
 * state the one before it wrote. Login stores isLogin and a token in the "SP" preferences. The
 * article screen then checks and sets its favourite. The collect screen's article tab must list
 * that article, fetched with the same token.
 */
package com.miterix.PhoenixHealth.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.ServerTestBase;
import com.miterix.PhoenixHealth.activity.home.ArticleDetailActivity;
import com.miterix.PhoenixHealth.bean.InfoContentObject;
import com.miterix.PhoenixHealth.ui.user.CollectArticleFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// Through the request layer end to end: a phone login, then a favourite, which the favourites list shows.
@RunWith(RobolectricTestRunner.class)
public class FavouriteAfterLoginTest extends ServerTestBase {
    @Test
    public void loginThenFavouriteShowsInTheFavouritesList() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.text_phone)).setText("13800000000");
        ((EditText) login.findViewById(R.id.text_code)).setText("1234");
        // The agreement box is ticked before login is pressed.
        login.findViewById(R.id.agree_button).performClick();
        login.findViewById(R.id.button_login).performClick();
        // "SP" is opened from the application, the same preferences file the login writes.
        SharedPreferences sp = RuntimeEnvironment.getApplication().getSharedPreferences("SP", Context.MODE_PRIVATE);
        await(() -> sp.getBoolean("isLogin", false));

        ArticleDetailActivity article = Robolectric.buildActivity(ArticleDetailActivity.class,
                new android.content.Intent().putExtra("infoId", "101")).setup().get();
        // The click waits for both the article content and the is_my_favorite answer, so it starts
        // from the server's state.
        await(() -> article.contentDetail != null && server.last("/user/fav/is_my_favorite_v1.3") != null);
        article.favoriteButton.performClick();
        await(() -> article.favorite);

        UserCollectActivity collect = Robolectric.buildActivity(UserCollectActivity.class).setup().get();
        // More than one page means the article tab at index 1 exists.
        await(() -> collect.pageAdapter.getCount() > 1);
        collect.viewPager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        CollectArticleFragment articles = null;
        // The last CollectArticleFragment found is kept; if none is attached, articles stays null.
        for (Fragment fragment : collect.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CollectArticleFragment) {
                articles = (CollectArticleFragment) fragment;
            }
        }
        assertNotNull(articles);
        // The result is copied to a final local so the lambda can capture it.
        CollectArticleFragment list = articles;
        await(() -> !list.adapter.getData().isEmpty());
        assertEquals(1, list.adapter.getData().size());
        assertEquals("101", ((InfoContentObject.InfoContent) list.adapter.getData().get(0)).id);
        // The token stored at login is the one sent with /my/favorite.
        assertEquals(sp.getString("token", null), server.last("/my/favorite").token);
    }
}
