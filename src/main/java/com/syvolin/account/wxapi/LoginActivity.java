/*
 * Shows a login screen with a wx login and a device ("phone") login, both allowed only once the
 * consent checkbox is ticked. A wx click starts YYPaySDK's login. A device click asks for storage
 * permission and then posts a LoginDevSuccessBean on EventBus. The activity registers with
 * EventBus in onCreate and unregisters in onDestroy, so its two onMessageEvent handlers receive
 * success events on the main thread. Each handler records the login type, calls
 * HttpUtilXYPro.regist with "wx" or "phone", and closes the screen when that call succeeds. Other
 * taps open agreement pages in WebViewActivity or a help bottom dialog.
 */
package com.syvolin.account.wxapi;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lmiot.floatviewsdklibrary.StateBarUtil;
import com.syvolin.account.AD.ADSDK;
import com.syvolin.account.AD.MyApp;
import com.syvolin.account.AD.OnBasicListener;
import com.syvolin.account.Activity.BaseActivity;
import com.syvolin.account.Activity.WebViewActivity;
import com.syvolin.account.R;
import com.syvolin.account.Util.DataUtil;
import com.syvolin.account.Util.LayoutDialogUtil;
import com.syvolin.account.wxapi.Bean.LoginDevSuccessBean;
import com.syvolin.account.wxapi.Bean.LoginWxSuccessBean;
import com.youyi.yypermissionlibrary.SDK.OnPerListener;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.LoadingDialog;
import com.youyi.yyviewsdklibrary.View.MyButtomView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "LoginActivity";
    LinearLayout mIdRemain;
    ImageView mIdBack;
    LinearLayout mIdLoginWx;
    LinearLayout mIdLoginPhone;
    CheckBox mIdCheckbox;
    TextView mDServer;
    TextView mDPrivate;
    LinearLayout mIdCheckboxLayout;
    private ImageView mLoginHelp;
    /**
     * Shared by the two agreement-page clicks; each click builds a new Intent and overwrites the
     * previous one.
     */
    private Intent mIntent;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.http_login);
        // Must run before StateBarUtil.setPadding, which is given mIdRemain; that field stays null
        // until initView assigns it.
        initView();
        // 状态栏适配(主要是设置状态栏为透明的)
        StateBarUtil.immersive(this);
        StateBarUtil.setPadding(this, mIdRemain);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = getWindow().getDecorView();
            // LAYOUT_FULLSCREEN lets content extend behind the status bar, and LIGHT_STATUS_BAR
            // draws dark status icons. The second flag needs API 23, which is why this block is
            // guarded by the M check.
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(option);
        }
        // Registered last, so events arrive only once the views exist; paired with the unregister
        // in onDestroy.
        EventBus.getDefault().register(this);
    }




    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginWxSuccessBean event) {
        // Stores the wx flag as true before the server call, so it stays set even if regist fails.
        YYPaySDK.setLoginByWx(MyApp.getContext(), true);
        LoadingDialog.show(LoginActivity.this, LoadingDialog.DialogType.CENTER, true, "登录中……");
        // The callback always hides the loading dialog. On success it closes the activity and then
        // toasts. On failure the screen stays open and shows a fixed error text rather than the
        // callback message.
        HttpUtilXYPro.getInstance().regist("wx", new OnBasicListener() {
            @Override
            public void result(boolean success, String message) {
                LoadingDialog.hidden();
                if (success) {
                    finish();
                    ToastUtil.success("微信登录成功！");
                } else {
                    ToastUtil.err("登录失败，请检查手机网络或重启一次APP！");
                }
            }
        });

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginDevSuccessBean event) {
        // Same flow as the wx handler, but it stores false and registers with "phone".
        YYPaySDK.setLoginByWx(MyApp.getContext(), false);
        LoadingDialog.show(LoginActivity.this, LoadingDialog.DialogType.CENTER, true, "登录中……");
        HttpUtilXYPro.getInstance().regist("phone", new OnBasicListener() {
            @Override
            public void result(boolean success, String message) {
                LoadingDialog.hidden();
                if (success) {
                    ToastUtil.success("登录本机成功！");
                    finish();
                } else {
                    // Unlike the wx handler, this shows the message passed back by regist.
                    ToastUtil.err(message);
                }
            }
        });
    }




    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, EventBus would keep a reference to the destroyed activity and keep calling
        // its handlers.
        EventBus.getDefault().unregister(this);//反注册EventBus
    }


    private void initView() {
        mIdRemain = (LinearLayout) findViewById(R.id.id_remain);
        mIdBack = (ImageView) findViewById(R.id.id_back);
        mIdLoginWx = (LinearLayout) findViewById(R.id.id_login_wx);
        mIdLoginPhone = (LinearLayout) findViewById(R.id.id_login_phone);
        mIdCheckbox = (CheckBox) findViewById(R.id.id_checkbox);
        mDServer = (TextView) findViewById(R.id.d_server);
        mDPrivate = (TextView) findViewById(R.id.d_private);
        mIdCheckboxLayout = (LinearLayout) findViewById(R.id.id_checkbox_layout);
        mIdBack.setOnClickListener(this);
        mIdLoginWx.setOnClickListener(this);
        mIdLoginPhone.setOnClickListener(this);
        // onClick has no case for the checkbox id, so these clicks fall to default; the CheckBox
        // toggles its own state.
        mIdCheckbox.setOnClickListener(this);
        mDServer.setOnClickListener(this);
        mDPrivate.setOnClickListener(this);
        mIdCheckboxLayout.setOnClickListener(this);
        mLoginHelp = findViewById(R.id.login_help);
        mLoginHelp.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_login_wx: {
                // Both login buttons check the same consent box before doing anything else.
                if (!mIdCheckbox.isChecked()) {
                    ToastUtil.err("请先勾选并阅读隐私政策后再登录");
                } else {
                    // If the package is not found, the user is sent to its store page instead of
                    // starting the login.
                    if (!hasInstallWx(this)) {
                        ToastUtil.warning("请先下载安装微信！");
                        String app_market = "com.tencent.mm";
                        openAPPByMark(this, app_market);
                    } else {

                        YYPaySDK.getInstance().loginWx();
                    }
                }

                break;
            }
            case R.id.id_login_phone:
                //本机登录
                if (!mIdCheckbox.isChecked()) {
                    ToastUtil.err("请先勾选并阅读隐私政策后再登录");
                } else {
                    // The device login only goes ahead when the storage permission is granted; if
                    // it is denied, nothing else happens. On success the stored user ID is cleared
                    // to an empty string, and the posted bean is picked up by this activity's own
                    // LoginDevSuccessBean handler.
                    YYPerUtils.sdThree(LoginActivity.this, "本机登录需要申请存储权限哦", new OnPerListener() {
                        @Override
                        public void result(boolean success, String err) {
                            if (success) {
                                DataUtil.setUserID(MyApp.getContext(), "");//清空用户信息
                                EventBus.getDefault().post(new LoginDevSuccessBean(true));//本机登录
                            }
                        }
                    });
                }

                break;
            case R.id.id_back:
                finish();
                break;
            case R.id.id_checkbox_layout: {
                // Lets a tap anywhere on the row flip the checkbox, not just a tap on the box
                // itself.
                if (mIdCheckbox.isChecked()) {
                    mIdCheckbox.setChecked(false);
                } else {
                    mIdCheckbox.setChecked(true);
                }
                break;
            }
            case R.id.d_server: {
                mIntent = new Intent(LoginActivity.this, WebViewActivity.class);
                mIntent.putExtra("title", "《服务协议》");
                // Page addresses are ADSDK.HOST plus a fixed path; the title extra is shown by
                // WebViewActivity.
                mIntent.putExtra("url", ADSDK.HOST + "/server.html");
                startActivity(mIntent);
                break;
            }
            case R.id.d_private: {
                mIntent = new Intent(LoginActivity.this, WebViewActivity.class);
                mIntent.putExtra("title", "《隐私政策》");
                mIntent.putExtra("url", ADSDK.HOST + "/private.html");
                startActivity(mIntent);
                break;
            }
            case R.id.login_help: {
                Dialog dialog = LayoutDialogUtil.createBottomDailog(this, R.layout.http_dialog_buttom_vip_help);
                LinearLayout vip_helper = (LinearLayout) dialog.findViewById(R.id.id_hide_vip_help);
                // The help section inside the dialog is hidden when ADSDK.mIsGDT is true and shown
                // otherwise.
                if (ADSDK.mIsGDT) {
                    vip_helper.setVisibility(View.GONE);
                } else {
                    vip_helper.setVisibility(View.VISIBLE);
                }
                MyButtomView mybuttom = (MyButtomView) dialog.findViewById(R.id.id_my_buttomview);
                // Both buttons only dismiss the dialog; neither one triggers any other action.
                mybuttom.setOnItemClickListener(new MyButtomView.onItemClickListener() {
                    @Override
                    public void onCancelClick(View v) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onSureClick(View v) {
                        dialog.dismiss();
                    }
                });
                break;
            }
            default:
                break;
        }
    }

    /**
     * 判断微信是否安装
     */
    public boolean hasInstallWx(Context context) {
        // Flag 0 asks for basic package info only. The loop compares each packageName exactly and
        // returns on the first match. A null or empty list gives false.
        List<PackageInfo> packageInfo = context.getPackageManager().getInstalledPackages(0);
        if (packageInfo != null) {
            for (int i = 0; i < packageInfo.size(); i++) {
                String packageName = packageInfo.get(i).packageName;
                if (packageName.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * 打开应用商店中该应用的详情页
     */
    public void openAPPByMark(Context context, String packageName) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?" + "id=" + packageName));
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
