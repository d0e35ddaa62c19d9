/*
 * Runs the account cancellation flow after the user ticks a confirmation box and taps the start
 * button. The tap shows a loading dialog and calls HttpUtilXYPro.findUserBean. Its callback hides
 * the dialog, then either reports failure or clears local state, logs out and asks whether to exit
 * or open the app's system settings page. The title bar's back button closes the screen.
 */
package com.syvolin.account.wxapi;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.syvolin.account.AD.MyApp;
import com.syvolin.account.AD.OnBasicListener;
import com.syvolin.account.R;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.LoadingDialog;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

public class DelUserActivity extends AppCompatActivity
        implements View.OnClickListener {
    TitleBarView mIdTitleBar;
    /**
     * Must be checked before any request is sent; otherwise onClick rejects the tap with an error
     * toast.
     */
    CheckBox mIdCheckbox;
    TextView mBtStart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.http_del_user);
        initView();
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                finish();
            }

            @Override
            public void onMenuClick(View v) {
            }

            @Override
            public void onTitleClick(View v) {
            }
        });
    }

    private void initView() {
        mIdTitleBar = (TitleBarView) findViewById(R.id.id_title_bar);
        mIdCheckbox = (CheckBox) findViewById(R.id.id_checkbox);
        mBtStart = (TextView) findViewById(R.id.bt_start);
        mBtStart.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_start:
                //检查是否已同意注销内容
                if (!mIdCheckbox.isChecked()) {
                    ToastUtil.err("请先阅读并同意以上注销内容");
                    return;
                }
                // The dialog stays up until the listener below runs; result hides it first, so
                // both outcomes dismiss it.
                LoadingDialog.show(this, LoadingDialog.DialogType.CENTER, false, "注销中……");
                // The OnBasicListener used here is the one from the AD package, not the one in the
                // inteface package.
                HttpUtilXYPro.getInstance().findUserBean(new OnBasicListener() {
                    @Override
                    public void result(boolean successful, String msg) {
                        LoadingDialog.hidden();
                        if (successful) {
                            ToastUtil.success("账号已注销,请卸载APP即可！");
                            //删除本地保存的设备标识
                            PhoneUtil.DelIMEIOld(MyApp.getContext());
                            //退出登录
                            YYPaySDK.getInstance().loginOut();
                            // Shown with this activity as context; the listener's boolean decides
                            // between leaving the whole app and going to settings.
                            YYPaySDK.getInstance().showSureDialog(DelUserActivity.this,
                                    false, "温馨提示",
                                    "账号已注销，请选择一个操作", true,
                                    true, "卸载应用", "退出APP",
                                    new YYPaySDK.OnResultClickListener() {
                                        @Override
                                        public void result(boolean ok) {
                                            // true exits through MyApp.getInstance().exit(); false
                                            // finishes this screen first and then opens the system
                                            // settings page for this package name.
                                            if (ok) {
                                                MyApp.getInstance().exit();
                                            } else {
                                                finish();
                                                YYPerUtils.gotoSettingByPackName(DelUserActivity.this, getPackageName());
                                            }
                                        }
                                    });

                        } else {
                            // Any unsuccessful result, whatever msg holds, gets the same network
                            // error toast.
                            ToastUtil.err("注销失败,请检查手机网络");
                        }
                    }
                }, new HttpUtilXYPro.OnOffLine() {
                    @Override
                    public void result(boolean isOnline) {

                    }
                });
                break;
        }
    }
}
