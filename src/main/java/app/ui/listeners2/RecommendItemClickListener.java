/*
 * Handles taps on the recommend feed by item type. The tapped item is looked up in the fragment's
 * item list; type 2 opens an article, 3 a program and 4 a doctor, each with its id rewritten as an
 * integer string. Type 1 forwards the tap to the item's detail text view, whose listener posts the
 * category id on the EventBus. Any other type is ignored.
 */
package app.ui.listeners2;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.activity.home.ArticleDetailActivity;
import com.miterix.PhoenixHealth.activity.home.DoctorDetailActivity;
import com.miterix.PhoenixHealth.activity.home.ProgramDetailActivity;
import com.miterix.PhoenixHealth.bean.DoctorInfoObject;
import com.miterix.PhoenixHealth.bean.InfoContentObject;
import com.miterix.PhoenixHealth.ui.home.RecommendFragment;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import model.RecommendItem;

public final class RecommendItemClickListener implements OnItemClickListener {

    private final RecommendFragment fragment;

    public RecommendItemClickListener(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        RecommendItem item = fragment.items.get(position);

        switch (item.itemType) {
            case 2: {
                InfoContentObject.InfoContent article = item.infoContent;
                Intent intent = new Intent(fragment.getActivity(), ArticleDetailActivity.class);
                // The id is parsed as a float and truncated to int, so "12.0" becomes "12" and
                // "12.7" also becomes "12"; a non-numeric or null id throws before the activity
                // starts.
                intent.putExtra("infoId", String.valueOf((int) Float.parseFloat(article.id)));
                fragment.startActivity(intent);
                break;
            }

            case 3: {
                InfoContentObject.InfoContent post = item.infoContent;
                Intent intent = new Intent(fragment.getActivity(), ProgramDetailActivity.class);
                intent.putExtra("infoId", String.valueOf((int) Float.parseFloat(post.id)));
                fragment.startActivity(intent);
                break;
            }

            case 4: {
                DoctorInfoObject.DoctorInfo doctor = item.doctorInfo;
                Intent intent = new Intent(fragment.getActivity(), DoctorDetailActivity.class);
                intent.putExtra("doctorId", String.valueOf((int) Float.parseFloat(doctor.id)));
                fragment.startActivity(intent);
                break;
            }

            case 1: {
                // The detail text view is found inside the tapped item view; a fresh listener is
                // attached and performClick runs it at once, so the event is posted on this same
                // tap, and the view keeps that listener afterwards.
                TextView textView = view.findViewById(R.id.tv_detail);
                textView.setOnClickListener(new FeedItemClickListener(item));
                textView.performClick();
                break;
            }
        }
    }

}
