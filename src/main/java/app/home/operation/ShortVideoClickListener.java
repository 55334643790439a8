/*
 * Handles taps inside a horizontal short-video row. It turns every entry of the row's HomeItem
 * into a ShortVideo and starts ShortVideoActivity with that list and the tapped index. The
 * HomeItem is fixed at construction, so each bound row needs its own listener.
 */
package app.home.operation;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miterix.PhoenixHealth.activity.home.ShortVideoActivity;
import com.miterix.PhoenixHealth.bean.OperationObject;
import com.miterix.PhoenixHealth.bean.ShortVideoObject;

import java.util.ArrayList;

import model.HomeItem;

public final class ShortVideoClickListener implements OnItemClickListener {
    /**
     * The row whose contentList becomes the playlist.
     */
    public final HomeItem item;
    /**
     * Supplies the Context used to build and start the Intent.
     */
    public final ShortVideoRowProvider provider;

    public ShortVideoClickListener(ShortVideoRowProvider shortVideoRowProvider, HomeItem homeItem) {
        this.provider = shortVideoRowProvider;
        this.item = homeItem;
    }

    @Override
    public final void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
        // hand the whole row to the player, starting at the clicked video
        ArrayList videoList = new ArrayList();
        // The list follows contentList order, and the tapped position is passed as playIndex into
        // it. Only category name and id, media URL, id, image and title are copied.
        for (int index = 0; index < this.item.contentList.size(); index++) {
            OperationObject.OperationContent operationContent = this.item.contentList.get(index);
            // ShortVideo is an inner class, so each one needs an enclosing ShortVideoObject; a new
            // one is made for every entry.
            ShortVideoObject.ShortVideo shortVideo = new ShortVideoObject().new ShortVideo();
            shortVideo.categoryName = operationContent.categoryName;
            shortVideo.mediaUrl = operationContent.mediaUrl;
            shortVideo.id = operationContent.id;
            shortVideo.categoryId = operationContent.categoryId;
            shortVideo.imgUrl = operationContent.imagePath;
            shortVideo.title = operationContent.title;
            videoList.add(shortVideo);
        }
        Intent intent = new Intent(this.provider.getContext(), ShortVideoActivity.class);
        // The ArrayList goes in as a Serializable extra, and pageIndex is 0 on every call.
        intent.putExtra("videoList", videoList);
        intent.putExtra("playIndex", position);
        intent.putExtra("pageIndex", 0);
        this.provider.getContext().startActivity(intent);
    }
}
