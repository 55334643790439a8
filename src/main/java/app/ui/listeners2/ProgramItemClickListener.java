/*
 * Opens the program detail screen for a tapped program row, passing the item's id as the infoId
 * extra.
 */
package app.ui.listeners2;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miterix.PhoenixHealth.activity.home.ProgramDetailActivity;
import com.miterix.PhoenixHealth.bean.InfoContentObject;
import com.miterix.PhoenixHealth.ui.home.ProgramFragment;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;

public final class ProgramItemClickListener implements OnItemClickListener {
    public final ProgramFragment fragment;

    public ProgramItemClickListener(ProgramFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i10) {
        final ProgramFragment self2 = fragment;
        // The data is taken from the fragment's own adapter rather than the callback parameter.
        // The ArrayList cast throws ClassCastException if that adapter holds another list type.
        self2.programList = (ArrayList)self2.adapter.getData();
        // i10 is the tapped position; an out-of-range position throws IndexOutOfBoundsException.
        InfoContentObject.InfoContent infoContent2 = self2.programList.get(i10);
        Intent intent3 = new Intent(self2.getActivity(), ProgramDetailActivity.class);
        intent3.putExtra("infoId", infoContent2.id);
        self2.startActivity(intent3);
    }
}
