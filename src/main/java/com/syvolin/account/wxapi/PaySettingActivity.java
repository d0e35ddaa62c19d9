/*
 * Settings screen showing membership status, with rows that open login, about, account deletion,
 * feedback, the update check and two agreement pages. onCreate points every row at onClick, which
 * routes by view id. onResume rewrites the membership label each time the screen returns to the
 * front, and the title bar acts only on back.
 */
package com.syvolin.account.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.syvolin.account.AD.ADSDK;
import com.syvolin.account.Activity.BaseActivity;
import com.syvolin.account.Activity.WebViewActivity;
import com.syvolin.account.R;
import com.tencent.bugly.beta.Beta;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.YYSDK;

/**
 * 付费版的设置页：会员状态、登录、关于、注销，和 SettingActivity 的几行（反馈、更新、协议、隐私）。
 */
public class PaySettingActivity extends BaseActivity implements View.OnClickListener {

    private TextView mIdVip;
    /**
     * Reused by the two web-page rows; each click builds a fresh Intent into it.
     */
    private Intent mIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_setting);
        TitleBarView titleBar = findViewById(R.id.id_title_bar);
        mIdVip = findViewById(R.id.id_vip);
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
        // Each id here needs a case in onClick; an id without one is clicked with no effect.
        int[] ids = {R.id.id_login, R.id.id_about, R.id.id_del_user, R.id.id_bt_quetion, R.id.id_bt_update,
                R.id.id_server, R.id.id_private};
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //登录或付费后回到这里时刷新
        mIdVip.setText(YYPaySDK.getVip(this) ? "会员：已开通" : "会员：未开通");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_login:
                startActivity(new Intent(this, LoginActivity.class));
                break;
            case R.id.id_about:
                startActivity(new Intent(this, AboutUsActivity.class));
                break;
            case R.id.id_del_user:
                startActivity(new Intent(this, DelUserActivity.class));
                break;
            case R.id.id_bt_quetion:
                // The confirm callback does nothing, so this dialog only displays the contact
                // text.
                YYSDK.getInstance().showSure(this, "问题反馈", "软件使用过程中，如有问题、建议、个性化定制，欢迎联系作者:\n微信：demo_wechat\nQQ：10000001",
                        "", "确定", true, true, () -> {
                        }, null);
                break;
            case R.id.id_bt_update:
                // Update checking is left entirely to Beta.checkUpgrade; no result is handled
                // here.
                Beta.checkUpgrade();
                break;
            case R.id.id_server:
                // WebViewActivity reads the title and url extras; the service agreement loads from
                // the app's bundled assets, while the address of the privacy page depends on
                // ADSDK.appFlag.
                mIntent = new Intent(this, WebViewActivity.class);
                mIntent.putExtra("title", "《服务协议》");
                mIntent.putExtra("url", "file:///android_asset/server.html");
                startActivity(mIntent);
                break;
            case R.id.id_private:
                mIntent = new Intent(this, WebViewActivity.class);
                mIntent.putExtra("title", "《隐私政策》");
                mIntent.putExtra("url", "https://app-site.example/download/" + ADSDK.appFlag + "/private.html");
                startActivity(mIntent);
                break;
        }
    }
}
