/*
 * Applies a new head image once the server has accepted its URL: it shows a success toast, records
 * the URL in the user's preferences and reloads the avatar view from it.
 */
package app.user.callbacks;

import com.miterix.PhoenixHealth.activity.user.UserInfoActivity;
import com.miterix.PhoenixHealth.utils.ToastUtils;

import network.ResponseCallback;

public final class HeadImageSavedHandler extends ResponseCallback {
    public final UserInfoActivity activity;
    public final String headPicUrl;

    public HeadImageSavedHandler(UserInfoActivity activity, String headPicUrl) {
        super();
        this.activity = activity;
        this.headPicUrl = headPicUrl;
    }

    @Override
    public void handleSuccess(Object response) {
        ToastUtils.show("更换头像成功");
        // Stored under "headPic", so later reads of the user's preferences see the new image URL.
        activity.userInfo.prefs.putString("headPic", headPicUrl);
        activity.avatarView.loadImage(120, 20, headPicUrl);
    }
}
