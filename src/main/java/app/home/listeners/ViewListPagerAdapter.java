/*
 * PagerAdapter over a fixed list of prebuilt Views. instantiateItem adds the page at that position
 * to the container and returns the View itself as the key. Because of that, isViewFromObject is a
 * plain identity check, and destroyItem removes the same View again.
 */
package app.home.listeners;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

public final class ViewListPagerAdapter extends PagerAdapter {
    /**
     * Each element must be a View, since the elements are cast to View when they are added or
     * removed.
     */
    public final ArrayList pages;

    @Override
    @NonNull
    public final Object instantiateItem(@NonNull ViewGroup container, int position) {
        Object obj = this.pages.get(position);
        container.addView((View) obj);
        return obj;
    }

    public ViewListPagerAdapter(ArrayList pages) {
        this.pages = pages;
    }

    @Override
    public final void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public final int getCount() {
        // The page count follows the list's current size.
        return this.pages.size();
    }

    @Override
    public final boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
