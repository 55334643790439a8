/*
 * Gives each grid position its span size by reading the matching HomeItem in the fragment's
 * listItems; a position past the end of the list throws IndexOutOfBoundsException.
 */
package doctorhome;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.miterix.PhoenixHealth.ui.doctor.DoctorHomeFragment;

public final class DoctorHomeSpanSizeLookup implements com.chad.library.adapter.base.listener.GridSpanSizeLookup {
    public final DoctorHomeFragment fragment;

    public DoctorHomeSpanSizeLookup(DoctorHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final int getSpanSize(@NonNull GridLayoutManager gridLayoutManager, int viewType, int position) {
        return fragment.listItems.get(position).spanSize;
    }
}
