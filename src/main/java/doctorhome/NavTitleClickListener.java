/*
 * Click handler for one navigation title. It moves the fragment's view pager to the page index
 * captured when the title was built.
 */
package doctorhome;

import android.view.View;

public final class NavTitleClickListener implements View.OnClickListener {
    public final DoctorNavAdapter parent;
    public final int position;

    public NavTitleClickListener(DoctorNavAdapter parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        parent.fragment.viewPager.setCurrentItem(position);
    }
}
