/*
 * Holds app-wide ad switches and the saved ad slot IDs, and opens the splash or reward-video
 * screen. init(context) loads the slot IDs from SharedPreferences into the static mXyNoticBean,
 * and the static getters read from that bean. So init should run before any getter is expected to
 * return saved IDs. showAD stores a bridge to the caller's listener in the static
 * mOnADResultListener before it starts the screen.
 */
package com.syvolin.account.AD;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.syvolin.account.AD.Bean.XyNoticBean;
import com.syvolin.account.AD.GDT.GdtRewardVideoActivity;
import com.syvolin.account.AD.TouTiao.TTSplashActivity;

/**
 * 广告入口：广告开关、广告位ID，以及打开开屏/激励视频页面并回调结果
 */
public class ADSDK {
    /**
     * true：不弹广告，OCR不限次数
     */
    public static boolean mIsGDT;
    /**
     * 审核中：不弹广告
     */
    public static boolean isCheck;
    /**
     * true：隐藏"找回密码"
     */
    public static boolean findLock;
    /**
     * 本应用的目录名、文件名前缀
     */
    public static String appFlag = "account";
    /**
     * 本应用网站地址
     */
    public static String HOST = "https://app-site.example";
    /**
     * 广告页面结束时回调
     */
    public static OnBasicListener mOnADResultListener;

    private static final String SP_NAME = "ADSDK";
    /**
     * Created eagerly; the private constructor keeps it the only instance.
     */
    private static final ADSDK ourInstance = new ADSDK();
    /**
     * Starts as an empty bean, so before init, or with nothing saved, the getters return whatever
     * a fresh XyNoticBean holds.
     */
    private static XyNoticBean mXyNoticBean = new XyNoticBean();

    public interface OnADFinishListener {
        void result(boolean result);
    }

    public static ADSDK getInstance() {
        return ourInstance;
    }

    private ADSDK() {
    }

    /**
     * 读取保存的广告配置（广告位ID）；没有保存时ID为空
     */
    public void init(Context context) {
        // Stored as Gson JSON under the "XyNoticBean" key in the private "ADSDK" preferences; a
        // missing key leaves the current bean as it is.
        String json = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getString("XyNoticBean", null);
        if (json != null) {
            mXyNoticBean = new Gson().fromJson(json, XyNoticBean.class);
        }
    }

    /**
     * 打开开屏广告（isSplash）或激励视频页面，页面结束时回调 onADFinishListener
     */
    public void showAD(Context context, boolean isSplash, final OnADFinishListener onADFinishListener) {
        // Replaced on every call, so only the most recent caller's listener is reached; the
        // message part of the result is dropped and only the success flag is passed on.
        mOnADResultListener = new OnBasicListener() {
            @Override
            public void result(boolean isSuccess, String message) {
                onADFinishListener.result(isSuccess);
            }
        };
        Intent intent = new Intent(context, isSplash ? TTSplashActivity.class : GdtRewardVideoActivity.class);
        // Starting an activity from a non-Activity context, such as the Application, needs
        // FLAG_ACTIVITY_NEW_TASK, or Android throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 记录下一次使用的激励视频广告位序号
     */
    public static void setGDTRewardNum(Context context, int num) {
        // apply() writes asynchronously, into the same preferences file as the saved bean.
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().putInt("GDTRewardNum", num).apply();
    }

    /**
     * Reads the in-memory bean, so it returns empty values until init has loaded a saved one.
     */
    public static String getT_SPLASH_ID(Context context) {
        return mXyNoticBean.getT_SPLASH_ID();
    }

    public static String getG_REWARD_VIDEO_ID1(Context context) {
        return mXyNoticBean.getG_REWARD_VIDEO_ID1();
    }

    public static String getG_REWARD_VIDEO_ID2(Context context) {
        return mXyNoticBean.getG_REWARD_VIDEO_ID2();
    }

    public static String getG_REWARD_VIDEO_ID3(Context context) {
        return mXyNoticBean.getG_REWARD_VIDEO_ID3();
    }

    public static String getG_REWARD_VIDEO_ID4(Context context) {
        return mXyNoticBean.getG_REWARD_VIDEO_ID4();
    }

    public static String getG_REWARD_VIDEO_ID5(Context context) {
        return mXyNoticBean.getG_REWARD_VIDEO_ID5();
    }
}
