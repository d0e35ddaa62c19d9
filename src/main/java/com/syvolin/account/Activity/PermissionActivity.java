/*
 * Shows the permission screen under an immersive title bar. Its back button closes the screen and
 * its menu button opens the privacy policy page in WebViewActivity.
 */
package com.syvolin.account.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lmiot.floatviewsdklibrary.StateBarUtil;
import com.lmiot.tiblebarlibrary.LmiotTitleBar;
import com.syvolin.account.R;

public class PermissionActivity extends BaseActivity {


    LmiotTitleBar mIdTitleBar;
    private Intent mIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission);
        initView();
        // initView must have run first so mIdTitleBar is set. The title bar is padded only after
        // the window goes immersive.
        StateBarUtil.immersive(this);
        StateBarUtil.setPadding(this, mIdTitleBar);
        mIdTitleBar.setOnItemClickListener(new LmiotTitleBar.onItemClickListener() {
            @Override
            public void onBackClick(View view) {
                finish();
            }

            @Override
            public void onMenuClick(View view) {
                // WebViewActivity receives the page title under the key title and a local asset
                // page under the key url.
                mIntent = new Intent(PermissionActivity.this, WebViewActivity.class);
                mIntent.putExtra("title", "《隐私政策》");
                mIntent.putExtra("url", "file:///android_asset/private.html");
                startActivity(mIntent);
            }

            @Override
            public void onTitleClick(View view) {

            }
        });
    }

    private void initView() {
        mIdTitleBar = (LmiotTitleBar) findViewById(R.id.id_title_bar);
    }
}
