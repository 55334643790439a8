/*
 * Item click handler for the search content list. It copies the adapter's current data into the
 * fragment's items, takes the item at the clicked position, maps its resourceTypeName to a detail
 * screen with the id under a key for that type, and starts the screen from the fragment.
 */
package searchlisteners;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.miterix.PhoenixHealth.activity.home.ArticleDetailActivity;
import com.miterix.PhoenixHealth.activity.home.ComicDetailActivity;
import com.miterix.PhoenixHealth.activity.home.ProgramDetailActivity;
import com.miterix.PhoenixHealth.activity.home.ShortVideoActivity;
import com.miterix.PhoenixHealth.bean.SearchAllObject;
import com.miterix.PhoenixHealth.ui.search.SearchAllFragment;

import java.util.ArrayList;

public final class ContentClickListener implements OnItemClickListener {

    private final SearchAllFragment fragment;

    public ContentClickListener(SearchAllFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // items is replaced with the adapter's own data on every click, so position indexes the
        // list the adapter shows; the cast is unchecked, and the adapter argument is not used.
        fragment.items = (ArrayList<SearchAllObject.SearchContentObject>) fragment.searchAllContentAdapter.getData();
        SearchAllObject.SearchContentObject item = fragment.items.get(position);
        Intent intent;
        // A String switch needs a non-null resourceTypeName; a null value throws before any case
        // is matched.
        switch (item.resourceTypeName) {
            case "ARTICLE":
                intent = new Intent(fragment.getActivity(), ArticleDetailActivity.class);
                intent.putExtra("infoId", item.id);
                break;
            case "COMIC":
                intent = new Intent(fragment.getActivity(), ComicDetailActivity.class);
                intent.putExtra("infoId", item.id);
                break;
            case "VIDEO":
                intent = new Intent(fragment.getActivity(), ProgramDetailActivity.class);
                intent.putExtra("infoId", item.id);
                break;
            // VLOG passes videoId with playIndex and pageIndex both 0, the same extras
            // FeedbackInnerAppClickListener sends.
            case "VLOG":
                intent = new Intent(fragment.getActivity(), ShortVideoActivity.class);
                intent.putExtra("videoId", item.id);
                intent.putExtra("playIndex", 0);
                intent.putExtra("pageIndex", 0);
                break;
            // Types with no case, COURSE among them, return without starting anything; courses are
            // opened from the fragment's own courses list by CourseClickListener.
            default:
                return;
        }
        fragment.startActivity(intent);
    }

}
