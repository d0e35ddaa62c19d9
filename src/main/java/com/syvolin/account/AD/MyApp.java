/*
 * Sets up the app's libraries and shared state when the process starts. onCreate stores the
 * instance and application context in static fields, sets up the permission and view SDKs, and
 * then calls init. init brings up the ad, crash-report, analytics, database, notice, OCR, pay and
 * storage SDKs in a fixed sequence and registers the float-button gesture handler. Other code
 * reaches the app through getInstance, getContext, the screen-size fields and the activity list
 * used by exit. Those statics stay null or 0 until onCreate has run.
 */
package com.syvolin.account.AD;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.StrictMode;
import android.view.Display;
import android.view.WindowManager;

import com.lmiot.floatviewsdklibrary.SDK.YYFloatButton;
import com.lmiot.floatviewsdklibrary.View.FloatView;
import com.tencent.bugly.Bugly;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.syvolin.account.Action.DoActionUtils;
import com.syvolin.account.Bean.SQL.AccountBeanSqlUtil;
import com.syvolin.account.Bean.SQL.DebtBeanSqlUtil;
import com.syvolin.account.Bean.SQL.DiaryBeanSqlUtil;
import com.syvolin.account.Bean.SQL.ImportantBeanSqlUtil;
import com.syvolin.account.Bean.SQL.LockBeanSqlUtil;
import com.syvolin.account.Bean.SQL.NoteBeanSqlUtil;
import com.syvolin.account.Bean.SQL.PayDetailBeanSqlUtil;
import com.syvolin.account.Bean.SQL.PlanBeanSqlUtil;
import com.syvolin.account.Bean.SQL.PlanDetailBeanSqlUtil;
import com.syvolin.account.Bean.SQL.SecretBeanSqlUtil;
import com.syvolin.account.Bean.SQL.TodoBeanSqlUtil;
import com.syvolin.account.Enum.ActionEnum;
import com.syvolin.account.Enum.FloatActionEnum;
import com.syvolin.account.OCR.OCRSDK;
import com.syvolin.account.Util.DataUtil;
import com.syvolin.account.wxapi.YYPaySDK;
import com.syvolin.slideviewlibrary.SlideViewSDK;
import com.youyi.yynoticlibrary.YYNoticSDK;
import com.youyi.yyosssdklibrary.SDK.YYOSSSDK;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.util.LinkedList;
import java.util.List;

public class MyApp extends Application {
    private static final String TAG = MyApp.class.getSimpleName();
    /**
     * Filled only through addActivity and read only by exit; nothing here removes entries.
     */
    private List<Activity> activityList = new LinkedList<>();
    private static MyApp myApp;
    private static Context mContext;
    private static Intent intent;
    public static int mWidth;
    public static int mHeight;

    @Override
    public void onCreate() {
        super.onCreate();
        // Both statics are set before any other step because YYPerUtils and init read
        // getContext(), which returns null until the next line has run.
        myApp = this;
        mContext = getApplicationContext();
        YYPerUtils.initContext(getContext());
        YYSDK.getInstance().init(this);
        init();
    }

    public void initAD(){
        try {
            ADSDK.getInstance().init(this);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Heavier start-up, run once at the end of onCreate. Every step runs each time this is called,
     * and an ad SDK failure does not stop the steps after it.
     */
    public void init() {
        try {
            // The ad SDK is initialised here with the application context, and again after the pay
            // SDK with this Application object.
            ADSDK.getInstance().init(getContext());
        }catch (Exception e){
            e.printStackTrace();
        }

        // The VM policy is process-wide, so replacing it before the other SDKs start means it is
        // already in place for everything init starts afterwards.
        reslovePorvideFile();
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        // Screen size is read only here, so later rotation or display changes do not update mWidth
        // and mHeight.
        setWidthAndHeight();
        // 初始化友盟统计
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY"
                , "Umeng_channel", UMConfigure.DEVICE_TYPE_PHONE,"");
        //统计获取自动页面
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        //禁止产生日志
        UMConfigure.setLogEnabled(false);
        // The eleven table helpers are initialised one after another with the same application
        // context; a new table helper needs its own line here.
        NoteBeanSqlUtil.getInstance().initDbHelp(getContext());
        TodoBeanSqlUtil.getInstance().initDbHelp(getContext());
        DiaryBeanSqlUtil.getInstance().initDbHelp(getContext());
        LockBeanSqlUtil.getInstance().initDbHelp(getContext());
        AccountBeanSqlUtil.getInstance().initDbHelp(getContext());
        SecretBeanSqlUtil.getInstance().initDbHelp(getContext());
        DebtBeanSqlUtil.getInstance().initDbHelp(getContext());
        PayDetailBeanSqlUtil.getInstance().initDbHelp(getContext());
        PlanBeanSqlUtil.getInstance().initDbHelp(getContext());
        PlanDetailBeanSqlUtil.getInstance().initDbHelp(getContext());
        ImportantBeanSqlUtil.getInstance().initDbHelp(getContext());
        YYNoticSDK.getInstance().init(this);
        OCRSDK.getInstance().init();
        ClickFloat();
        YYPaySDK.getInstance().init(getContext());

        try {
            ADSDK.getInstance().init(this);
        }catch (Exception e){
            e.printStackTrace();
        }

        YYOSSSDK.getInstance().init("YOUR_OSS_USER", "YOUR_OSS_PASSWORD", false,
                new YYOSSSDK.OnOssInitListener() {
                    @Override
                    public void result(boolean isSuccess, String message) {

                        // Only a failure is reported, as an error toast; success is silent.
                        if (!isSuccess) {
                            YYSDK.toast(YYSDK.YToastEnum.err, "服务器连接失败！");
                        }
                    }
                });
    }

    public  void ClickFloat() {
        // Each of the five float-button gestures is turned into its FloatActionEnum and passed to
        // bindMethod. The switch has no default, so any other mode does nothing.
        YYFloatButton.setOnDirectListener(new YYFloatButton.OnDirectListener() {
            @Override
            public void result(FloatView.Mode mode) {

                switch (mode) {
                    case CLICK:
                        bindMethod(FloatActionEnum.click);
                        break;
                    case LEFT:
                        bindMethod(FloatActionEnum.left);
                        break;
                    case RIGHT:
                        bindMethod(FloatActionEnum.right);
                        break;
                    case UP:
                        bindMethod(FloatActionEnum.up);
                        break;
                    case DOWN:
                        bindMethod(FloatActionEnum.down);
                        break;
                }
            }
        });
    }

    private void bindMethod(FloatActionEnum fae) {
        // DataUtil returns the action stored for this gesture, or null when there is none. For
        // example, a LEFT swipe with nothing stored only shows the warning toast.
        ActionEnum showAction = DataUtil.getShowAction(getContext(), fae);
        if (showAction == null) {
            ToastUtil.warning("您还没绑定动作哦！");
            return;
        }

        DoActionUtils.doAction(showAction);
    }

    private void reslovePorvideFile() {
        try {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            // 使用空的VmPolicy，避免通过Intent分享file:// Uri时报FileUriExposedException
            StrictMode.setVmPolicy(builder.build());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                builder.detectFileUriExposure();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Context getContext() {
        return mContext;
    }

    /**
     * 获取屏幕的高和宽
     */
    private void setWidthAndHeight() {
        WindowManager manager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        // Raw pixel size of the default display, as reported by the deprecated Display getters.
        mHeight = display.getHeight();
        mWidth = display.getWidth();
    }

    /**
     * 单例模式中获取唯一的MyApplication实例
     */
    public static MyApp getInstance() {
        return myApp;
    }

    //显示侧边栏（需要悬浮窗权限）
    public void showSlideView() {
        SlideViewSDK.showFloatView(this);
    }

    /**
     * 添加Activity到容器中
     */
    public void addActivity(Activity activity) {
        activityList.add(activity);
    }

    /**
     * 遍历所有Activity并finish
     */
    public void exit() {
        // If finishing an activity or destroying the notice SDK throws, the catch still calls
        // System.exit(0), so the process ends either way.
        try {
            for (Activity activity : activityList) {
                activity.finish();
            }
            YYNoticSDK.getInstance().destroy();
            System.exit(0);
        } catch (Exception e) {
            e.printStackTrace();
            System.exit(0);
        }
    }

}
