/*
 * Lets the user pick one of four home sections. Each menu view returns its code through setResult
 * and then closes the screen.
 */
package com.miterix.PhoenixHealth.activity.home;

import android.os.Bundle;
import android.view.View;

import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.base.BaseActivity;

// 首页助手入口：选择要去的版块，结果码交给首页处理（0 名家课堂，1 发现，2 医生列表，3 科普节目）
public class EmmaActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emma);
        // 未选择就返回时结果码为 -1，不是任何版块，首页不跳转（默认的 0 会被当成名家课堂）
        setResult(-1);
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.home_emma_title));
        findViewById(R.id.menu_1).setOnClickListener(view -> choose(0));
        findViewById(R.id.menu_2).setOnClickListener(view -> choose(1));
        findViewById(R.id.menu_3).setOnClickListener(view -> choose(2));
        findViewById(R.id.menu_btn_1).setOnClickListener(view -> choose(3));
    }

    /**
     * setResult has to come before finish so the caller receives this code instead of the -1 set
     * in onCreate.
     */
    public void choose(int resultCode) {
        setResult(resultCode);
        finish();
    }
}
