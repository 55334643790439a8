/*
 * Shares a doctor column as a webpage to the timeline. On click, Glide loads the column logo as a
 * bitmap; once it is ready, the share utility is called and loading is hidden. Alongside the image
 * load, a GET to the column's share path is sent, and its response goes to BaseBeanCallback4.
 */
package app.home.listeners;

import android.graphics.Bitmap;
import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import com.miterix.PhoenixHealth.activity.home.DoctorColumnActivity;
import com.miterix.PhoenixHealth.bean.BaseBean;
import com.miterix.PhoenixHealth.utils.BaseBeanCallback4;
import com.miterix.PhoenixHealth.utils.UserPrefs;
import com.miterix.PhoenixHealth.utils.WxShareUtils;

import image.BitmapCallback;
import network.ApiRequest;

public final class DoctorColumnShareListener implements View.OnClickListener
{
    public final DoctorColumnActivity activity;
    /**
     * Passed as the second argument of shareWebpageToTimeline; the column's own title is passed
     * separately.
     */
    public final String shareTitle;

    @Override
    public final void onClick(View view)
    {
        StringBuilder builder = new StringBuilder();
        // Plain string concatenation, so a null logoUrl turns into the text "null" followed by the
        // resize query.
        String imageUrl = activity.columnDetail.logoUrl + "?x-oss-process=image/resize,w_400";
        RequestBuilder<Bitmap> requestBuilder = Glide.with(activity).asBitmap().load(imageUrl);
        // BitmapCallback hands over an Object, hence the cast to Bitmap below.
        requestBuilder.into(new BitmapCallback<Bitmap>()
        {
            @Override
            public final void onResourceReady(@NonNull Object o)
            {
                Bitmap bitmap = (Bitmap) o;
                String title = activity.columnDetail.title;
                WxShareUtils.shareWebpageToTimeline(activity, shareTitle, title, "我在晴空医苑发现了一篇不错的内容，赶快来看看吧。", bitmap);
                // Loading is hidden only after the share call, on the success path.
                DoctorColumnActivity.hideLoading(activity);
            }
        });
        new UserPrefs();
        // For example, columnId 5 gives "/column_list/share/5".
        String sharePath = "/column_list/share/" + activity.columnId;
        ApiRequest request = new ApiRequest<>();
        request.context = activity;
        request.get(sharePath, false, null, BaseBean.class).subscribe(new BaseBeanCallback4());
    }

    public DoctorColumnShareListener(DoctorColumnActivity activity, String shareTitle)
    {
        this.activity = activity;
        this.shareTitle = shareTitle;
    }
}
