/*
 * Settings screen for the "old_mode" care flag. The button's title reflects the stored flag, and
 * tapping it opens the confirm dialog from ModeSwitchClickListener.
 */
package com.miterix.PhoenixHealth.activity.user;

import android.os.Bundle;

import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.base.BaseActivity;
import com.miterix.PhoenixHealth.view.Button;

public class FontSizeSettingActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void initView() {
        // This is the app's own Button widget, which has setTitle; it is not
        // android.widget.Button.
        Button button = findViewById(R.id.button_open);
        if (storage.getBoolean("old_mode")) {
            button.setTitle("关闭关怀模式");
        } else {
            button.setTitle("开启");
        }
        button.setOnClickListener(new ModeSwitchClickListener(this));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_font_size_setting);
    }
}
