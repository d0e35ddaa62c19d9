/*
 * Drives the login, about and account-deletion screens by clicking their views while the account
 * server cannot be reached. Each flow is checked by its toast, by the stored user id and by
 * whether the activity stays open. Started activities are read from Robolectric's queue of started
 * intents, and the user id is read straight from the DataUtil_1 preferences under UserID.
 */
package com.syvolin.account.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;

import com.syvolin.account.AD.ADSDK;
import com.syvolin.account.Activity.WebViewActivity;
import com.syvolin.account.R;
import com.syvolin.account.wxapi.Bean.LoginWxSuccessBean;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 登录（勾选协议、微信/本机、协议页、帮助）、关于我们、注销账号；账号服务器是连不上的替身。 */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    /**
     * Reads the preferences file directly, so null means no id was ever stored.
     */
    private static String userId() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE)
                .getString("UserID", null);
    }

    private static Intent next(Activity activity) {
        // getNextStartedActivity takes the intent off the queue, so each call gives the next one,
        // or null when nothing was started.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void deviceLoginNeedsConsentThenStorageThenShowsServerAnswer() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.id_login_phone).performClick();
        assertEquals("请先勾选并阅读隐私政策后再登录", ShadowToast.getTextOfLatestToast());
        // Without the consent box ticked, the tap only shows the toast and starts nothing.
        assertNull(next(login));

        Application app = RuntimeEnvironment.getApplication();
        // The storage permissions are granted up front so the device login goes on past its
        // permission step.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // u1 is seeded so the test can see the failed device login overwrite it with an empty
        // string.
        app.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putString("UserID", "u1").commit();
        // Tapping the layout around the box ticks the consent.
        login.findViewById(R.id.id_checkbox_layout).performClick();
        login.findViewById(R.id.id_login_phone).performClick();
        assertEquals("", userId());
        assertEquals("无法连接账号服务器", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
    }

    @Test
    public void wxLoginOpensMarketWithoutWeChatAndStaysOpenWhenRegistFails() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.id_checkbox_layout).performClick();
        login.findViewById(R.id.id_login_wx).performClick();
        // With no com.tencent.mm package installed, the wx tap opens the market page for that
        // package.
        assertEquals("market://details?id=com.tencent.mm", next(login).getDataString());

        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        shadowOf(login.getPackageManager()).installPackage(wx);
        // Once the package manager knows the package, the tap starts no activity.
        login.findViewById(R.id.id_login_wx).performClick();
        assertNull(next(login));

        // Posting LoginWxSuccessBean on the default EventBus plays the login callback; the
        // registration that follows fails, so the error toast shows and the screen stays open.
        EventBus.getDefault().post(new LoginWxSuccessBean());
        assertEquals("登录失败，请检查手机网络或重启一次APP！", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
    }

    @Test
    public void loginAgreementPageAndVipHelp() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.d_server).performClick();
        Intent page = next(login);
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(ADSDK.HOST + "/server.html", page.getStringExtra("url"));

        login.findViewById(R.id.login_help).performClick();
        Dialog help = ShadowDialog.getLatestDialog();
        // The VIP help row is hidden exactly when ADSDK.mIsGDT is set, and the expected visibility
        // follows that flag.
        assertEquals(ADSDK.mIsGDT ? View.GONE : View.VISIBLE, help.findViewById(R.id.id_hide_vip_help).getVisibility());
    }

    @Test
    public void aboutOpensPrivacyAndServicePages() {
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        about.findViewById(R.id.id_private).performClick();
        Intent page = next(about);
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("《隐私政策》", page.getStringExtra("title"));
        assertEquals(ADSDK.HOST + "/private.html", page.getStringExtra("url"));
        about.findViewById(R.id.id_server).performClick();
        assertEquals(ADSDK.HOST + "/server.html", next(about).getStringExtra("url"));
    }

    @Test
    public void deleteNeedsConsentAndKeepsDeviceIdWhenServerFails() {
        RuntimeEnvironment.getApplication().getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE)
                .edit().putString("UserID", "u1").commit();
        DelUserActivity del = Robolectric.buildActivity(DelUserActivity.class).setup().get();
        del.findViewById(R.id.bt_start).performClick();
        assertEquals("请先阅读并同意以上注销内容", ShadowToast.getTextOfLatestToast());
        // This expects no dialog ever to have been shown, which relies on Robolectric clearing
        // recorded dialogs between tests.
        assertNull(ShadowDialog.getLatestDialog());

        del.findViewById(R.id.id_checkbox).performClick();
        del.findViewById(R.id.bt_start).performClick();
        assertEquals("注销失败,请检查手机网络", ShadowToast.getTextOfLatestToast());
        // getLatestDialog still returns the dialog shown during the request after it is dismissed,
        // so isShowing being false shows it was closed once the request failed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // A failed deletion leaves the stored id untouched.
        assertEquals("u1", userId());
    }
}
