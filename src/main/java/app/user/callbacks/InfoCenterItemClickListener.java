/*
 * Handles taps on rows in the message-centre list. It points the activity's infoList at the
 * adapter's current data, then opens the tapped message according to its clickType.
 */
package app.user.callbacks;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miterix.PhoenixHealth.activity.other.WebDisplayActivity;
import com.miterix.PhoenixHealth.activity.user.InfoCenterActivity;
import com.miterix.PhoenixHealth.activity.user.InfoContentActivity;
import com.miterix.PhoenixHealth.bean.InfoCenterObject;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;

public final class InfoCenterItemClickListener implements OnItemClickListener {
    public final InfoCenterActivity activity;

    public InfoCenterItemClickListener(InfoCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // current data of the adapter
        ArrayList newList = (ArrayList) adapter.getData();
        // After this assignment, the activity's field refers to the same list the tapped row came
        // from. The cast requires getData to return an ArrayList.
        activity.infoList = newList;
        InfoCenterObject.InfoObject infoObject = (InfoCenterObject.InfoObject) newList.get(position);
        // clickType 1 shows msgContentDetail in InfoContentActivity, and 2 loads h5Homepage in
        // WebDisplayActivity. Any other value, for example 0, makes the tap do nothing.
        int clickType = infoObject.clickType;
        if (clickType == 1) {
            Intent toInfoContent = new Intent(activity, InfoContentActivity.class);
            toInfoContent.putExtra("content", infoObject.msgContentDetail);
            activity.startActivity(toInfoContent);
        } else if (clickType == 2) {
            Intent toWebDisplay = new Intent(activity, WebDisplayActivity.class);
            toWebDisplay.putExtra("url", infoObject.h5Homepage);
            activity.startActivity(toWebDisplay);
        }
    }
}
