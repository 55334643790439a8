/*
 * Opens a preview when an item in CommunityPublishActivity's media grid is tapped. It reads the
 * activity's adapter list and asks PictureSelector for the item's media type code. Depending on
 * that code it starts the video player, the audio player or the image gallery preview.
 */
package androidx.camera.core.impl.utils.futures;

import android.text.TextUtils;
import android.view.View;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnItemClickListener;
import com.miterix.PhoenixHealth.activity.home.CommunityPublishActivity;

import app.image.ImageEngineFactory;

import java.util.List;

// Of the kinds this click handler was merged with, only 7 (the media preview of
// CommunityPublishActivity) is used by the app; the library-internal kinds are left out.
public final class MediaPreviewClickListener implements OnItemClickListener {
    public final int kind;
    public final Object target;

    public MediaPreviewClickListener(Object target, int t) {
        this.kind = t;
        this.target = target;
    }

    @Override
    public final void onItemClick(View view, int position) {
        CommunityPublishActivity communityPublishActivity = (CommunityPublishActivity) this.target;
        List<LocalMedia> data = communityPublishActivity.adapter.getData();
        // With no media picked there is nothing to preview, so the tap is ignored.
        if (data.size() <= 0) {
            return;
        }
        LocalMedia localMedia = data.get(position);
        int mimeType = PictureMimeType.getMimeType(localMedia.getMimeType());
        if (mimeType != 2) {
            if (mimeType != 3) {
                // Any code other than the video and audio ones falls to the gallery preview, which
                // gets the whole list and starts at the tapped position so the user can swipe
                // through it.
                PictureSelector.create(communityPublishActivity).themeStyle(2132017880).setPictureStyle(communityPublishActivity.pictureStyle).setRequestedOrientation(-1).isNotPreviewDownload(true).imageEngine(ImageEngineFactory.getInstance()).openExternalPreview(position, data);
                return;
            } else {
                // A content-scheme path is swapped for the Android Q path before it goes to the
                // audio player.
                PictureSelector.create(communityPublishActivity).externalPictureAudio(PictureMimeType.isContent(localMedia.getPath()) ? localMedia.getAndroidQToPath() : localMedia.getPath());
                return;
            }
        }
        // Video playback prefers the Android Q path and falls back to the plain path when that is
        // empty.
        PictureSelector.create(communityPublishActivity).themeStyle(2132017880).setPictureStyle(communityPublishActivity.pictureStyle).externalPictureVideo(TextUtils.isEmpty(localMedia.getAndroidQToPath()) ? localMedia.getPath() : localMedia.getAndroidQToPath());
    }
}
