/*
 * Backs the publish page's media grid. Each picked LocalMedia shows as a thumbnail with a delete
 * badge and a video marker. While fewer than selectMax items are picked, one extra trailing cell
 * acts as the add button. Taps on a thumbnail go to onItemClickListener with the current position,
 * and taps on the add cell go to imageListener.
 */
package com.miterix.PhoenixHealth.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnItemClickListener;
import com.miterix.PhoenixHealth.R;

import java.util.ArrayList;
import java.util.List;

// adapter/GridImageAdapter
// 发布页的图片宫格：已选图片/视频，末尾是添加按钮
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {

    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;

    public final LayoutInflater inflater;
    public List<LocalMedia> list = new ArrayList<>();
    /**
     * Cap on picked items; once it is reached, the add cell disappears.
     */
    public int selectMax = 9;
    public final ImageListenerAdapter imageListener;
    public OnItemClickListener onItemClickListener;

    // 点击添加按钮
    public interface ImageListenerAdapter {
        void onAddPicClick();
    }

    public GridImageAdapter(Context context, ImageListenerAdapter imageListener) {
        this.inflater = LayoutInflater.from(context);
        this.imageListener = imageListener;
    }

    public List<LocalMedia> getData() {
        // A null list counts as empty, so the grid then shows just the add cell.
        return list == null ? new ArrayList<>() : list;
    }

    @Override
    public int getItemCount() {
        int size = getData().size();
        // For example, 3 items with the cap of 9 give 4 cells, the last being the add cell; 9
        // items give 9 cells and no add cell.
        return size < selectMax ? size + 1 : size;
    }

    @Override
    public int getItemViewType(int position) {
        // The only cell past the data is the add cell, so its position equals the data size.
        return position == getData().size() ? TYPE_CAMERA : TYPE_PICTURE;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.community_publish_grid_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_CAMERA) {
            holder.imageView.setImageResource(R.drawable.community_publish_add);
            // A recycled holder may have shown a thumbnail, so its badges are reset here.
            holder.deleteView.setVisibility(View.INVISIBLE);
            holder.videoIcon.setVisibility(View.GONE);
            holder.imageView.setOnClickListener(view -> imageListener.onAddPicClick());
            return;
        }
        holder.deleteView.setVisibility(View.VISIBLE);
        holder.deleteView.setOnClickListener(view -> {
            // The position is read at tap time rather than captured at bind, because earlier
            // deletions shift items; the NO_POSITION and size checks skip stale holders.
            int index = holder.getAbsoluteAdapterPosition();
            if (index != RecyclerView.NO_POSITION && list.size() > index) {
                list.remove(index);
                notifyItemRemoved(index);
                // Rebinds the cells after the removed one so that their later taps use the new
                // positions.
                notifyItemRangeChanged(index, list.size());
            }
        });
        LocalMedia media = list.get(position);
        String path;
        // A cropped-only item shows its crop, any compressed item shows its compressed file, and
        // anything else shows the original path.
        if (media.isCut() && !media.isCompressed()) {
            path = media.getCutPath();
        } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
            path = media.getCompressPath();
        } else {
            path = media.getPath();
        }
        holder.videoIcon.setVisibility(PictureMimeType.isHasVideo(media.getMimeType()) ? View.VISIBLE : View.GONE);
        // Only an untouched original with a content-scheme path is loaded as a Uri; crop and
        // compress outputs are loaded as plain path strings.
        Glide.with(holder.itemView.getContext()).load(PictureMimeType.isContent(path) && !media.isCut() && !media.isCompressed() ? android.net.Uri.parse(path) : path).centerCrop().into(holder.imageView);
        holder.itemView.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(view, holder.getAbsoluteAdapterPosition());
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;
        public final ImageView deleteView;
        public final ImageView videoIcon;

        public ViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.grid_image);
            deleteView = view.findViewById(R.id.grid_image_delete);
            videoIcon = view.findViewById(R.id.grid_image_video);
        }
    }
}
