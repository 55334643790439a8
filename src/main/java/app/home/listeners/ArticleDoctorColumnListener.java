/*
 * Click handler that opens DoctorColumnActivity for the column the current article belongs to, and
 * passes that column's id as the "columnId" extra.
 */
package app.home.listeners;

import android.content.Intent;
import android.view.View;

import com.miterix.PhoenixHealth.activity.home.ArticleDetailActivity;
import com.miterix.PhoenixHealth.activity.home.DoctorColumnActivity;

public final class ArticleDoctorColumnListener implements View.OnClickListener {
    public final ArticleDetailActivity activity;

    public ArticleDoctorColumnListener(ArticleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, DoctorColumnActivity.class);
        // The id is read from contentDetail.columnListInfo when the click happens, so both must be
        // non-null by then or the click throws.
        intent.putExtra("columnId", activity.contentDetail.columnListInfo.id);
        activity.startActivity(intent);
    }
}
