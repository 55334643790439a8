/*
 * Gives each grid position its span size by reading the matching HomeItem in the fragment's
 * listItems; a position past the end of the list throws IndexOutOfBoundsException.
 */
package doctorhome;

import com.miterix.PhoenixHealth.ui.doctor.DoctorHomeFragment;

public final class DoctorHomeSpanSizeLookup implements h1.a_2 {
    public final DoctorHomeFragment fragment;

    public DoctorHomeSpanSizeLookup(DoctorHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final int a(int position) {
        return fragment.listItems.get(position).spanSize;
    }
}
