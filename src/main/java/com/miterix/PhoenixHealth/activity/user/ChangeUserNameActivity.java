/*
 * Lets the user edit their nickname. The text view starts with the name from UserPrefs, and the
 * save button hands that view to NickNameClickListener. That listener posts the new name and, on
 * success, stores it and finishes this activity.
 */
package com.miterix.PhoenixHealth.activity.user;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.base.BaseActivity;
import com.miterix.PhoenixHealth.utils.UserPrefs;

public class ChangeUserNameActivity extends BaseActivity {
    public final UserPrefs userInfo = new UserPrefs();

    @Override
    public final void initView() {
        TextView nickName = findViewById(R.id.nick_name_view);
        nickName.setText(userInfo.getUserName());
        Button saveBtn = findViewById(R.id.save_btn);
        saveBtn.setOnClickListener(new NickNameClickListener(this, nickName));
        // When the inherited storage has old_mode set, both views become three points larger: 19
        // and 20 instead of 16 and 17.
        if (storage.getBoolean("old_mode")) {
            nickName.setTextSize(19.0F);
            saveBtn.setTextSize(20.0F);
        } else {
            nickName.setTextSize(16.0F);
            saveBtn.setTextSize(17.0F);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_nick_name);
    }

}
