package cn.jzvd;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

// The rate prompt's positive button (kind 1): opens the app's store page and remembers that the
// user rated, so the prompt is not shown again.
public final class RatePromptClickListener implements DialogInterface.OnClickListener {
    public final Object owner;
    public final int kind;

    public RatePromptClickListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (kind == 1) {
            Activity activity = (Activity) owner;
            activity.getSharedPreferences("app_prefs", Activity.MODE_PRIVATE).edit().putBoolean("has_rated", true).apply();
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
            } catch (ActivityNotFoundException e) {
                e.getMessage();
            }
        }
    }
}
