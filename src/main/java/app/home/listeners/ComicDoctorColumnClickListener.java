/*
 * Opens DoctorColumnActivity for the column attached to the comic currently shown in
 * ComicDetailActivity.
 */
package app.home.listeners;

import android.content.Intent;
import android.view.View;

import com.miterix.PhoenixHealth.activity.home.ComicDetailActivity;
import com.miterix.PhoenixHealth.activity.home.DoctorColumnActivity;

public final class ComicDoctorColumnClickListener implements View.OnClickListener {
    public final ComicDetailActivity activity;

    public ComicDoctorColumnClickListener(ComicDetailActivity comicDetailActivity) {
        this.activity = comicDetailActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, DoctorColumnActivity.class);
        // Reads activity.detail.columnListInfo.id at click time, so the comic detail must already
        // be loaded or this throws a NullPointerException.
        intent.putExtra("columnId", activity.detail.columnListInfo.id);
        activity.startActivity(intent);
    }
}
