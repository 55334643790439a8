/*
 * A bar item that holds one transparent ImageButton and can swap it for any custom view and back.
 * Clicks set on the item go to the button. getTitle and getTintColor return fixed values: null and
 * transparent.
 */
package com.miterix.PhoenixHealth.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;


public class BarButtonItem extends LinearLayout {
  public ImageButton imageButton;
  // the same button, under the names other screens use for it
  public ImageButton imageView;
  public ImageButton iconView;
  /**
   * Null until setCustomView is given a view; while set, it is shown in place of the button.
   */
  public View customView;

  public BarButtonItem(Context context) {
    super(context);
    this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    imageButton = new ImageButton(this.getContext());
    imageButton.setBackgroundColor(Color.TRANSPARENT);
    LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    // Sets 16dp margins on each side, converted to pixels; at density 2.75 that is 44.5, truncated
    // to 44px.
    layoutParams.leftMargin = (int) (16 * this.getContext().getResources().getDisplayMetrics().density + 0.5F);
    layoutParams.rightMargin = (int) (16 * this.getContext().getResources().getDisplayMetrics().density + 0.5F);
    imageButton.setLayoutParams(layoutParams);
    this.addView(imageButton);
    imageView = imageButton;
    iconView = imageButton;
  }

  @Nullable
  public String getTitle() {
    return  null;
  }

  public int getTintColor() {
    return Color.TRANSPARENT;
  }

  public ImageButton getTitleButton() {
    return imageButton;
  }

  /**
   * The listener goes on the button, so it does not fire while a custom view has replaced it.
   */
  @Override
  public void setOnClickListener(View.OnClickListener listener) {
    imageButton.setOnClickListener(listener);
  }

  public void setCustomView(View view) {
    if (view != null) {
      this.removeView(customView);
      this.addView(view);
      this.removeView(imageButton);
    } else {
      this.removeView(customView);
      // The button is re-added only if detached, since adding a view that already has a parent
      // throws.
      if (imageButton.getParent() == null) this.addView(imageButton);
    }
    customView = view;
  }

  public View getCustomView() {
    return customView;
  }
}
