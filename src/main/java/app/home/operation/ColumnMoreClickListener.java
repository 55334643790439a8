/*
 * Opens the doctor column screen from a column section's "view all" footer, passing the section
 * item's columnId as the extra.
 */
package app.home.operation;

import android.content.Intent;
import android.view.View;

import com.miterix.PhoenixHealth.activity.home.DoctorColumnActivity;

import model.HomeItem;

public final class ColumnMoreClickListener implements View.OnClickListener {
    public final ColumnSectionProvider section;
    public final HomeItem item;

    public ColumnMoreClickListener(ColumnSectionProvider section, HomeItem item) {
        this.section = section;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Uses the provider's context, so the activity starts from whatever context the adapter is
        // attached to.
        Intent intent = new Intent(section.getContext(), DoctorColumnActivity.class);
        intent.putExtra("columnId", item.columnId);
        section.getContext().startActivity(intent);
    }

}
