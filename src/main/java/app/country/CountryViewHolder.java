/*
 * Holds one row's name and code TextViews, found once when the holder is created so binding can
 * reuse them.
 */
package app.country;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sahooz.library.countryregionpicker.R;

public class CountryViewHolder extends RecyclerView.ViewHolder {
    public final TextView nameView;
    public final TextView codeView;

    public CountryViewHolder(View itemView) {
        super(itemView);
        // findViewById returns null when the inflated row lacks that id, so the row layout must
        // contain tv_name and tv_code.
        nameView = itemView.findViewById(R.id.tv_name);
        codeView = itemView.findViewById(R.id.tv_code);
    }
}
