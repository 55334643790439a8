/*
 * Builds a bar of fixed height with three children: a single-line title and two vertical side
 * layouts pinned to start and end. Every measure pass recomputes the title's gravity and margins
 * from the side widths before the normal FrameLayout measuring runs. setTitleView can put a custom
 * view in the centre and hide the text title.
 */
package com.miterix.PhoenixHealth.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miterix.PhoenixHealth.R;

// The title bar that BaseActivity puts above every page: one item on the left, the title in the
// middle, and the right items in the order they are added.
public class NavigationBar extends FrameLayout {
    public final LinearLayout leftLayout;
    public final LinearLayout rightLayout;
    public final TextView titleView;
    public View customTitleView;

    public NavigationBar(Context context) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) context.getResources().getDimension(R.dimen.navigationbar_height)));
        titleView = new TextView(context);
        titleView.setTextColor(context.getColor(R.color.base_text_primary));
        titleView.setTextSize(17);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        // Added first, so the side layouts are drawn over the title where they overlap.
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        leftLayout = new LinearLayout(context);
        leftLayout.setGravity(Gravity.CENTER_VERTICAL);
        addView(leftLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START));
        rightLayout = new LinearLayout(context);
        rightLayout.setGravity(Gravity.CENTER_VERTICAL);
        addView(rightLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END));
    }

    // The title stays centred while it fits between the side items as wide on both sides;
    // otherwise it starts after the left items and ends before the right ones.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int left = leftLayout.getMeasuredWidth(), right = rightLayout.getMeasuredWidth(), side = Math.max(left, right);
        // Example: width 1080, left 120, right 300 gives side 300; a title up to 480 wide stays
        // centred with 300 margins on both sides, a wider one gets margins 120 and 300.
        boolean centred = titleView.getMeasuredWidth() <= MeasureSpec.getSize(widthMeasureSpec) - 2 * side;
        LayoutParams params = (LayoutParams) titleView.getLayoutParams();
        params.gravity = centred ? Gravity.CENTER : Gravity.START | Gravity.CENTER_VERTICAL;
        params.setMargins(centred ? side : left, 0, centred ? side : right, 0);
        // Called after the margins are set, so this pass already lays the title out with them.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setTitleView(View view) {
        if (customTitleView != null) {
            removeView(customTitleView);
        }
        customTitleView = view;
        // Passing null removes the custom view and shows the text title again.
        titleView.setVisibility(view == null ? View.VISIBLE : View.GONE);
        if (view != null) {
            addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
    }

    public void setLeftBarItem(BarButtonItem item) {
        // The left side holds one item: any earlier ones are removed.
        leftLayout.removeAllViews();
        leftLayout.addView(item);
    }

    public void addRightBarItem(BarButtonItem item) {
        // Appends after the existing right items, so they show in the order added.
        rightLayout.addView(item);
    }

    public void setRightBarItem(BarButtonItem item) {
        rightLayout.removeAllViews();
        rightLayout.addView(item);
    }
}
