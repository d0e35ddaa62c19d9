/*
 * Settings screen that ties a list of rows to actions: changing or revealing the stored diary
 * password, opening the agreement, privacy and permission pages, checking for upgrades, showing a
 * thank-you ad and closing the screen. onCreate hides the navigation bar, binds views through
 * initView and then hides rows according to the static ADSDK flags. onResume refreshes the version
 * label from the package manager. Every row goes through the single onClick switch, keyed by view
 * id. Both password rows read the first SecretBean returned by SecretBeanSqlUtil, so that record
 * is treated as the one password.
 */
package com.syvolin.account.Activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.bugly.beta.Beta;
import com.syvolin.account.AD.ADSDK;
import com.syvolin.account.Bean.SQL.SecretBean;
import com.syvolin.account.Bean.SQL.SecretBeanSqlUtil;
import com.syvolin.account.R;
import com.syvolin.account.Util.HandlerUtil;
import com.syvolin.account.wxapi.PhoneUtil;
import com.lmiot.floatviewsdklibrary.StateBarUtil;
import com.syvolin.account.Util.XYToast;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnInputConfirmListener;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.io.FileInputStream;
import java.util.List;

public class MyActivity extends BaseActivity implements View.OnClickListener {
    RoundedImageView mImgUserLogo;
    LinearLayout mIdBtZan;
    TextView mIdVersion;
    LinearLayout mIdBtUpdate;
    LinearLayout mIdPermission;
    TextView mIdServerText;
    LinearLayout mIdServer;
    View mIdServerLine;
    LinearLayout mIdPrivate;
    ScrollView mIdRemain;
    TextView mIdBtExit;
    LinearLayout mIdBtQuetion;
    LinearLayout mIdChangeSecret;
    LinearLayout mIdFindSecret;
    private Dialog mDialog;
    private String mFilePath;
    private FileInputStream mInputStream;
    /**
     * Shared by every click case that launches an activity; each case overwrites it before calling
     * startActivity.
     */
    private Intent mIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my);
        //隐藏导航栏
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // HIDE_NAVIGATION hides the navigation bar, and IMMERSIVE keeps it hidden until the user
        // swipes from the screen edge, instead of bringing it back on the first touch.
        params.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE;
        window.setAttributes(params);
        initView();
        // Runs after initView, because mIdRemain is only assigned there.
        StateBarUtil.setPadding(MyActivity.this, mIdRemain);
        // The thank-you ad row is hidden when ADSDK.mIsGDT is set and shown otherwise.
        if (ADSDK.mIsGDT) {
            mIdBtZan.setVisibility(View.GONE);
        } else {
            mIdBtZan.setVisibility(View.VISIBLE);
        }

        // When ADSDK.findLock is set, the reveal-password row is hidden, so the ad-gated branch in
        // onClick cannot be reached from the screen.
        if (ADSDK.findLock) {
            mIdFindSecret.setVisibility(View.GONE);
        } else {
            mIdFindSecret.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilt on every resume; if getVersion fails, the label shows only the prefix because it
        // returns an empty string.
        mIdVersion.setText(getString(R.string.now_version) + getVersion());

    }

    /**
     * Decodes an image scaled for the requested size in two passes. A bounds-only decode reads the
     * original dimensions without allocating pixels, then a second decode applies inSampleSize and
     * returns whatever decodeFile produces for the path.
     */
    public static Bitmap decodeSampledBitmapFromFile(final String filePath,
                                                     final int reqWidth, final int reqHeight) {
        //1.数据加载参数
        final BitmapFactory.Options options = new BitmapFactory.Options();
        //2.仅加载边界尺寸
        options.inJustDecodeBounds = true;
        //3.获取边界数据
        BitmapFactory.decodeFile(filePath, options);
        //4.获取原始图片宽高
        final int originalHeight = options.outHeight;
        final int originalWidth = options.outWidth;

        int inSampleSize = 1;
        // Example: a 4000x3000 image with a 1000x1000 request gives ratios 4 and 3, and the
        // smaller one, 3, is used, giving about 1333x1000. Images already within the request keep
        // 1. When only one side is too large, the other side's ratio can round to 0 and become the
        // sample size; BitmapFactory treats values below 1 as 1.
        if (originalHeight > reqHeight || originalWidth > reqWidth) {
            //计算宽高实际的缩小比例
            final int halfHeight = Math.round((float) originalHeight / (float) reqHeight);
            final int halfWidth = Math.round((float) originalWidth / (float) reqWidth);

            //取最小缩放比
            inSampleSize = halfHeight < halfWidth ? halfHeight : halfWidth;
        }

        //5.根据最小缩放比创建Bitmap
        options.inSampleSize = inSampleSize;
        // Must go back to false, otherwise the second decode would again read only bounds and
        // return no bitmap.
        options.inJustDecodeBounds = false;

        return BitmapFactory.decodeFile(filePath, options);
    }

    /**
     * Shows the first stored password in a confirm dialog whose two buttons only dismiss it. With
     * an empty table it shows an error toast instead, so get(0) is never reached on an empty list.
     */
    private void FindSecret() {
        List<SecretBean> secrethList = SecretBeanSqlUtil.getInstance().searchAll();
        if (secrethList.size() == 0) {
            YYSDK.toast(YYSDK.YToastEnum.err, "您还未设置日记密码！");
        } else {
            YYSDK.getInstance().showSure(this, "您的密码是：", secrethList.get(0).secret,
                    "取消", "确定", true, true, new OnConfirmListener() {
                        @Override
                        public void onConfirm() {

                        }
                    }, new OnCancelListener() {
                        @Override
                        public void onCancel() {

                        }
                    });
        }
    }

    /**
     * Opens a mail composer through a mailto URI, with the app version in the subject and the
     * device brand and model between string resources in the body. ACTION_SENDTO with a mailto URI
     * limits handlers to mail apps; if none is installed, startActivity throws and the catch shows
     * an error toast.
     */
    private void sendMail() {
        try {
            Intent data = new Intent(Intent.ACTION_SENDTO);
            String str = getString(R.string.pbb) + PhoneUtil.getBrand() + "\n"
                    + getString(R.string.pdn) + PhoneUtil.getModel() + "\n" + getString(R.string.qsn);
            data.setData(Uri.parse("mailto:feedback@mail.example"));
            data.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.bmd) + getVersion());
            data.putExtra(Intent.EXTRA_TEXT, str);
            startActivity(data);
        } catch (Exception ex) {
            XYToast.err(getString(R.string.pnsp));
            ex.printStackTrace();
        }
    }

    /**
     * Shares a fixed link as plain text through the system chooser, so the user always picks the
     * target app.
     */
    private void shareapk() {
        Intent intent = new Intent();
        intent.setAction(
                Intent.ACTION_SEND);
        intent.putExtra(
                Intent.EXTRA_TEXT, "http://share.example/app");
        intent.setType(
                "text/plain");
        startActivity(Intent.createChooser(intent, getString(R.string.share_to)));
    }

    /**
     * Returns this package's versionName, or an empty string if the lookup throws.
     */
    private String getVersion() {
        try {
            String pkName = this.getPackageName();
            String versionName = this.getPackageManager().getPackageInfo(
                    pkName, 0).versionName;
            return versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Binds every row and registers this activity as their click listener; the fields stay null
     * until this runs, so it must come first in onCreate.
     */
    private void initView() {
        mImgUserLogo = (RoundedImageView) findViewById(R.id.img_user_logo);
        mIdBtZan = (LinearLayout) findViewById(R.id.id_bt_zan);
        mIdChangeSecret = (LinearLayout) findViewById(R.id.id_change_secret);
        mIdFindSecret = (LinearLayout) findViewById(R.id.id_find_secret);
        mIdBtQuetion = (LinearLayout) findViewById(R.id.id_bt_quetion);
        mIdVersion = (TextView) findViewById(R.id.id_version);
        mIdBtUpdate = (LinearLayout) findViewById(R.id.id_bt_update);
        mIdPermission = (LinearLayout) findViewById(R.id.id_permission);
        mIdServerText = (TextView) findViewById(R.id.id_server_text);
        mIdServer = (LinearLayout) findViewById(R.id.id_server);
        mIdServerLine = findViewById(R.id.id_server_line);
        mIdPrivate = (LinearLayout) findViewById(R.id.id_private);
        mIdBtExit = (TextView) findViewById(R.id.id_bt_exit);
        mIdRemain = (ScrollView) findViewById(R.id.id_remain);
        mIdBtZan.setOnClickListener(this);
        mIdChangeSecret.setOnClickListener(this);
        mIdFindSecret.setOnClickListener(this);
        mIdBtQuetion.setOnClickListener(this);
        mIdBtUpdate.setOnClickListener(this);
        mIdPermission.setOnClickListener(this);
        mIdServer.setOnClickListener(this);
        mIdPrivate.setOnClickListener(this);
        mIdBtExit.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; ids with no case are ignored.
        switch (v.getId()) {
            case R.id.id_change_secret:
                // A password change uses two nested input dialogs: the typed text must match the
                // stored password before the second dialog, for the new password, is shown.
                List<SecretBean> secrethList = SecretBeanSqlUtil.getInstance().searchAll();
                if (secrethList.size() == 0) {
                    YYSDK.toast(YYSDK.YToastEnum.err, "您还未设置日记密码！");
                } else {
                    YYSDK.getInstance().showEdit(this, "请输入原来密码", "请输入", "", new OnInputConfirmListener() {
                        @Override
                        public void onConfirm(String text) {
                            // The comparison is exact and case-sensitive; a mismatch shows an
                            // error toast and ends the flow.
                            if (text.equals(secrethList.get(0).secret)) {
                                YYSDK.getInstance().showEdit(MyActivity.this, "请输入新的密码", "请输入", "", new OnInputConfirmListener() {
                                    @Override
                                    public void onConfirm(String text) {
                                        // Looks the record up again by the old password and keeps
                                        // its id, pairing it with the newly typed text before
                                        // passing it to add. An empty new entry is not rejected
                                        // here.
                                        SecretBean bean = SecretBeanSqlUtil.getInstance().searchOne(secrethList.get(0).secret);
                                        SecretBean secretBean = new SecretBean(bean.getId(),text);
                                        SecretBeanSqlUtil.getInstance().add(secretBean);
                                    }
                                });
                            } else {
                                YYSDK.toast(YYSDK.YToastEnum.err, "您输入的密码不正确！");
                            }
                        }
                    });
                }

                break;
            case R.id.id_find_secret:
                // Warns first, then after a one-second delay shows an ad; FindSecret runs when the
                // ad callback fires, whatever value isAD carries.
                YYSDK.toast(YYSDK.YToastEnum.warn, "您还不是会员，广告后即可找回密码！");
                HandlerUtil.start(1 * 1000, new HandlerUtil.OnTimeResult() {
                    @Override
                    public void result(boolean isOver) {
                        ADSDK.getInstance().showAD(MyActivity.this, false, new ADSDK.OnADFinishListener() {
                            @Override
                            public void result(boolean isAD) {
                                FindSecret();
                            }
                        });
                    }
                });

                break;
            case R.id.id_bt_exit:
                // Closes only this screen and returns to the previous activity in the task.
                finish();
                break;
            case R.id.id_server:
                // The agreement is a bundled asset that WebViewActivity loads from the title and
                // url extras.
                mIntent = new Intent(MyActivity.this, WebViewActivity.class);
                mIntent.putExtra("title", "《服务协议》");
                mIntent.putExtra("url", "file:///android_asset/server.html");
                startActivity(mIntent);
                break;
            case R.id.id_permission:
                mIntent = new Intent(MyActivity.this, PermissionActivity.class);
                startActivity(mIntent);
                break;
            case R.id.id_bt_quetion:

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("软件使用过程中，如有问题、建议、个性化定制，可通过以下方式联系作者:\n微信：wx_contact\nQQ：100000");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                AlertDialog alert = builder.create();
                alert.show();

                break;
            case R.id.id_bt_update:
                // Asks the Bugly upgrade module to check for a newer version.
                Beta.checkUpgrade();
                break;
            case R.id.id_bt_zan:
                // The thank-you toast appears once the ad callback fires, whatever value isAD
                // carries.
                ADSDK.getInstance().showAD(this, false, new ADSDK.OnADFinishListener() {
                    @Override
                    public void result(boolean isAD) {
                        XYToast.success("感谢支持！");
                    }
                });
                break;
            case R.id.id_private:
                mIntent = new Intent(MyActivity.this, WebViewActivity.class);
                mIntent.putExtra("title", "《隐私政策》");
                // The privacy page is loaded online, and its path includes ADSDK.appFlag, so each
                // app flag gets its own page.
                mIntent.putExtra("url", "https://www.vendor.example/download/" + ADSDK.appFlag + "/private_new.html");
                startActivity(mIntent);
                break;
        }
    }
}
