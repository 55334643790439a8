package com.miterix.PhoenixHealth.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

// A text button whose label is its title: setTitle sets the text, setTitleColor its colour.
public class Button extends AppCompatTextView {

    public Button(Context context) {
        this(context, null);
    }

    public Button(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setClickable(true);
    }

    public void setTitle(CharSequence title) {
        setText(title);
    }

    public void setTitleColor(int color) {
        setTextColor(color);
    }
}
