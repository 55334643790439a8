/*
 * Receives the media picker's result for the publish screen and fills in missing dimensions before
 * showing the selection. On RESULT_OK it reads the chosen LocalMedia list from the result intent;
 * each item whose width or height is zero is measured from its file, as an image or a video by
 * MIME type, and a side still unknown falls back to 165 wide or 220 high. The list then replaces
 * the adapter's list and the adapter redraws; any other result code leaves the adapter untouched.
 */
package app.home.listeners;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.MediaExtraInfo;
import com.luck.picture.lib.tools.MediaUtils;
import com.miterix.PhoenixHealth.activity.home.CommunityPublishActivity;

import java.util.List;

public final class CommunityPublishResultCallback implements ActivityResultCallback {
    public final CommunityPublishActivity activity;

    public CommunityPublishResultCallback(CommunityPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object o) {
        ActivityResult result = (ActivityResult) o;
        if (result.getResultCode() == Activity.RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(result.getData());
            for (LocalMedia media : selectList) {
                // Only items with a zero side are measured, so sizes the picker already gave are
                // kept; an item that is neither image nor video keeps its zeros.
                if (media.getWidth() == 0 || media.getHeight() == 0) {
                    if (PictureMimeType.isHasImage(media.getMimeType())) {
                        MediaExtraInfo imageExtraInfo = MediaUtils.getImageSize(media.getPath());
                        media.setWidth(imageExtraInfo.getWidth());
                        media.setHeight(imageExtraInfo.getHeight());
                        // Each side falls back on its own: an image measured as 0×600 ends up
                        // 165×600.
                        if (imageExtraInfo.getWidth() == 0) {
                            media.setWidth(165);
                        }
                        if (imageExtraInfo.getHeight() == 0) {
                            media.setHeight(220);
                        }
                    }
                    else if (PictureMimeType.isHasVideo(media.getMimeType())) {
                        MediaExtraInfo videoExtraInfo = MediaUtils.getVideoSize(activity, media.getPath());
                        media.setWidth(videoExtraInfo.getWidth());
                        media.setHeight(videoExtraInfo.getHeight());
                        if (videoExtraInfo.getWidth() == 0) {
                            media.setWidth(165);
                        }
                        if (videoExtraInfo.getHeight() == 0) {
                            media.setHeight(220);
                        }
                    }
                }
                media.isCompressed();
                media.getCompressPath();
                media.getPath();
                media.getRealPath();
                media.isCut();
                media.getCutPath();
                media.isOriginal();
                media.getOriginalPath();
                media.getAndroidQToPath();
                media.getWidth();
                media.getHeight();
                media.getSize();
            }
            // The new selection replaces the previous one rather than being added to it.
            activity.adapter.list = selectList;
            activity.adapter.notifyDataSetChanged();
        }
    }
}
