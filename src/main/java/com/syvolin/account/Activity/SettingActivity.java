/*
 * Shows a settings screen whose rows open the privacy policy or the bundled service agreement in
 * WebViewActivity, trigger an upgrade check, show a contact dialog, or close the screen. onCreate
 * inflates the layout, and initView registers this activity as the click listener for every row,
 * so each tap ends up in onClick and is dispatched by view id. initView also fills the version
 * label from getAppVersionName, which reads the installed package's versionName.
 */
package com.syvolin.account.Activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.bugly.beta.Beta;
import com.syvolin.account.AD.ADSDK;
import com.syvolin.account.R;

/**
 * Acts as the single click listener for all five clickable views bound in initView.
 */
public class SettingActivity extends AppCompatActivity implements View.OnClickListener {

    private LinearLayout mIdBtQuetion;
    private TextView mIdVersion;
    private LinearLayout mIdBtUpdate;
    private LinearLayout mIdServer;
    private LinearLayout mIdPrivate;
    private TextView mIdBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        initView();


    }

    /**
     * Shared by the two web-page cases in onClick, and each tap builds a fresh Intent into it
     * before starting WebViewActivity.
     */
    private Intent intent;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_back:
                finish();
                break;
            case R.id.id_private:
                // WebViewActivity reads the "title" and "url" extras, so these keys must match the
                // names it requests.
                intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("title", "《隐私政策》");
                // The remote page path includes ADSDK.appFlag, so the address changes with that
                // flag's value.
                intent.putExtra("url", "https://app-site.example/download/" + ADSDK.appFlag + "/private.html");
                startActivity(intent);
                break;
            case R.id.id_server:
                intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("title", "《服务协议》");
                // Loads the agreement from the app's own assets folder instead of the network.
                intent.putExtra("url", "file:///android_asset/server.html");
                startActivity(intent);
                break;
            case R.id.id_bt_update:
                // Hands the whole update check, and any prompt that follows it, to the Beta
                // library.
                Beta.checkUpgrade();
                break;
            case R.id.id_bt_quetion:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("软件使用过程中，如有问题、建议、个性化定制，欢迎联系作者:\n微信：demo_wechat\nQQ：10000001");
                // The positive button only dismisses the dialog, because its handler does nothing
                // more.
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });

                builder.create().show();
                break;
        }
    }

    /**
     * 获取当前app的版本名字
     *
     * @param context : 当前上下文
     * @return : 返回的版本名如1.0.0
     */
    public static String getAppVersionName(Context context) {
        // Returns null when the package lookup throws, and initView passes that result straight to
        // setText.
        String versionName;
        try {
            versionName = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
            versionName = null;
        }
        return versionName;
    }

    /**
     * Must run after setContentView, because every findViewById here searches that layout.
     */
    private void initView() {
        mIdBtQuetion = (LinearLayout) findViewById(R.id.id_bt_quetion);
        mIdVersion = (TextView) findViewById(R.id.id_version);
        mIdVersion.setText(getAppVersionName(this));
        mIdBtUpdate = (LinearLayout) findViewById(R.id.id_bt_update);
        mIdServer = (LinearLayout) findViewById(R.id.id_server);
        mIdPrivate = (LinearLayout) findViewById(R.id.id_private);
        mIdBack = (TextView) findViewById(R.id.id_back);

        mIdBtQuetion.setOnClickListener(this);
        mIdBtUpdate.setOnClickListener(this);
        mIdServer.setOnClickListener(this);
        mIdPrivate.setOnClickListener(this);
        mIdBack.setOnClickListener(this);
    }
}
