/*
 * Handles the result of the media picker launched from CommunityActivity. On RESULT_OK it reads
 * the chosen LocalMedia list and fills in the size of every item whose width or height is zero,
 * measuring images from their path and videos via MediaUtils. It then opens
 * CommunityPublishActivity with the topic id, topic title and the list, using request code 100.
 * Any other result code does nothing.
 */
package app.home.listeners;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.MediaExtraInfo;
import com.luck.picture.lib.tools.MediaUtils;
import com.miterix.PhoenixHealth.activity.home.CommunityActivity;
import com.miterix.PhoenixHealth.activity.home.CommunityPublishActivity;

import java.util.ArrayList;
import java.util.List;

public final class CommunityPickResultCallback implements ActivityResultCallback {

    public final CommunityActivity activity;

    public CommunityPickResultCallback(CommunityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Object object) {
        ActivityResult result = (ActivityResult) object;
        if (result.getResultCode() == Activity.RESULT_OK) {
            List<LocalMedia> list = PictureSelector.obtainMultipleResult(result.getData());
            for (LocalMedia m : list) {
                // Items are measured only when the picker left a dimension at zero. Items that
                // already have both sizes pass through unchanged.
                if (m.getWidth() == 0 || m.getHeight() == 0) {
                    if (PictureMimeType.isHasImage(m.getMimeType())) {
                        //图片
                        MediaExtraInfo info = MediaUtils.getImageSize(m.getPath());
                        m.setWidth(info.getWidth());
                        m.setHeight(info.getHeight());
                        // A zero from measuring is replaced by a fixed fallback in each dimension
                        // independently. A 0×0 result becomes 165×220, and 300×0 becomes 300×220.
                        if (info.getWidth() == 0) {
                            m.setWidth(165);
                        }
                        if (info.getHeight() == 0) {
                            m.setHeight(220);
                        }
                    } else if (PictureMimeType.isHasVideo(m.getMimeType())) {
                        //视频
                        MediaExtraInfo info = MediaUtils.getVideoSize(activity, m.getPath());
                        // Videos have no fallback, so a video whose size cannot be read keeps zero
                        // dimensions.
                        m.setWidth(info.getWidth());
                        m.setHeight(info.getHeight());
                    }
                }
            }
            //发布内容
            Intent intent = new Intent(activity, CommunityPublishActivity.class);
            intent.putExtra("id", activity.topicId);
            intent.putExtra("title", activity.topic.topicTitle);
            // The cast requires obtainMultipleResult to return an ArrayList. The extra can carry
            // the items because they are Parcelable.
            intent.putParcelableArrayListExtra("dataList", (ArrayList<? extends Parcelable>) list);
            activity.startActivityForResult(intent, 100);
        }
    }

}
