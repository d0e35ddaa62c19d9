/*
 * Shows a static help layout whose title bar responds only to the back button, which closes the
 * screen; menu and title clicks are ignored.
 */
package com.syvolin.account.Side;

import android.os.Bundle;
import android.view.View;

import com.syvolin.account.Activity.BaseActivity;
import com.syvolin.account.R;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

/**
 * 快捷入口（悬浮球、通知栏、侧边栏）的使用说明。
 */
public class SideHelpActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain a TitleBarView with id id_title_bar; otherwise findViewById
        // returns null and setting the listener below throws.
        setContentView(R.layout.activity_side_help);
        TitleBarView titleBar = findViewById(R.id.id_title_bar);
        titleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View view) {
                finish();
            }

            @Override
            public void onMenuClick(View view) {

            }

            @Override
            public void onTitleClick(View view) {

            }
        });
    }
}
