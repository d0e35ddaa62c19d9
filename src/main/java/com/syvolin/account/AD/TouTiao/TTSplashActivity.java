/*
 * Runs a full-screen splash ad from the openadsdk library and then closes itself. onCreate sets up
 * the window, gets a TTAdNative from TTAdManagerHolder and calls loadSplashAd. The load callback
 * shows the ad in mSplashContainer, and the render callback attaches the SplashAdListener, an
 * optional download listener and the click-eye wiring. Load failure, render failure, ad close and
 * a resume after onStop all end in goToMainActivity, which reports to ADSDK.mOnADResultListener,
 * empties the container and finishes. Click-eye state is shared through the SplashClickEyeManager
 * singleton: support is switched off before loading and switched on only when the SDK reports the
 * click-eye view is ready.
 */
package com.syvolin.account.AD.TouTiao;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.syvolin.account.AD.ADSDK;
import com.syvolin.account.AD.MyApp;
import com.syvolin.account.R;

import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;

public class TTSplashActivity extends Activity {

    /**
     * Also used by the static nested listener classes, so every log line from this screen shares
     * one tag.
     */
    private static final String TAG="SplashActivity00";

    private TTAdNative mTTAdNative;
    private FrameLayout mSplashContainer;
    /**
     * 页面停止后再次回到前台时是否直接跳转到主页面
     */
    private boolean mForceGoMain;

    //开屏广告加载超时时长(ms)
    private static final int AD_TIME_OUT = 3000;

    private FrameLayout mSplashSplashContainer;
    /**
     * Assigned only in onSplashLoadSuccess; onSplashRenderSuccess calls methods on this field
     * rather than on its own argument, so it depends on load success having been delivered first.
     */
    private CSJSplashAd mSplashAd;
    private SplashClickEyeManager mSplashClickEyeManager;
    private CSJSplashAd.SplashClickEyeListener mSplashClickEyeListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The title feature must be requested before setContentView, otherwise the window throws
        // when content is already present.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.ad_splash_tt);
        //获取开屏广告的容器控件
        mSplashContainer = (FrameLayout) findViewById(R.id.splash_container);

        //获取开屏广告加载对象
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
        // One load per activity instance; nothing here retries after a failure.
        loadSplashAd();
    }

    @Override
    protected void onResume() {
        //判断是否该跳转到主页面
        if (mForceGoMain) {
            goToMainActivity();
        }
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Any full stop of the page, whatever its cause, arms the jump-out on the next onResume.
        mForceGoMain = true;
    }

    /**
     * 加载开屏广告
     */
    private void loadSplashAd() {
        //important 设置splash 直跳app是否支持点睛功能
        SplashClickEyeManager.getInstance().setSupportSplashClickEye(false);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        Display display = getWindowManager().getDefaultDisplay();
        display.getRealMetrics(displayMetrics);
        // The express size is given in the values from getScreenWidthDp and px2dip, and the image
        // size in the pixel values from getScreenWidthInPx and getScreenHeight, so both describe
        // the whole screen.
        float expressViewWidth = UIUtils.getScreenWidthDp(this);
        int imgMaxWidth = UIUtils.getScreenWidthInPx(this);
        int imgMaxHeight = UIUtils.getScreenHeight(this);;
        float expressViewHeight = UIUtils.px2dip(this, imgMaxHeight);
        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(ADSDK.getT_SPLASH_ID(MyApp.getContext())) //广告位id
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                .setImageAcceptedSize(imgMaxWidth, imgMaxHeight)
                .build();
        // Created once before the request and attached only after rendering succeeds, so show,
        // click and close events arrive only for a rendered ad.
        final CSJSplashAd.SplashAdListener splashAdListener = new SplashAdListener(TTSplashActivity.this);
        //加载开屏广告,设置超时时间
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess(CSJSplashAd ad) {
                Log.e(TAG,"CSJActivity-onSplashLoadSuccess");
                //广告成功加载后添加广告视图到布局
                if (ad == null) {
                    // With a null ad nothing is shown and the page is left open.
                    return;
                }
                mSplashAd = ad;

                // Showing here triggers rendering, whose outcome arrives in onSplashRenderSuccess
                // or onSplashRenderFail.
                mSplashAd.showSplashView(mSplashContainer);
            }

            @Override
            public void onSplashLoadFail(CSJAdError error) {
                Log.e(TAG,"CSJActivity-onSplashLoadFail, errorCode: " + error.getCode() + ", errorMsg: " + error.getMsg());
                showToast(error.getMsg());
                // A failed load still goes through goToMainActivity, which reports true to the
                // result listener.
                goToMainActivity();
            }

            /**
             * 渲染成功后注册广告监听
             * @param ad
             */
            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
                Log.e(TAG,"CSJActivity-onSplashRenderSuccess");
                mSplashAd.setSplashAdListener(splashAdListener);
                // Only an interaction type of 4 gets a download listener; a new listener instance
                // is made on each render success.
                if (ad.getInteractionType() == 4) {
                    SplashDownloadListener downloadListener = new SplashDownloadListener();
                    mSplashAd.setDownloadListener(downloadListener);
                }
                // Hands the rendered splash view to the click-eye setup; a null view skips that
                // setup.
                initSplashClickEyeData(mSplashAd, ad.getSplashView());
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
                Log.e(TAG,"CSJActivity-onSplashRenderFail, errorCode: " + error.getCode() + ", errorMsg: " + error.getMsg());
                showToast(error.getMsg());
                goToMainActivity();
            }
        }, AD_TIME_OUT);
    }


    /**
     * Only writes a debug log entry; nothing is shown to the user.
     */
    private void showToast(String str){
        Log.d(TAG, "ADSDK="+str);
    }

    /**
     * 通知广告结果并关闭当前开屏页面
     */
    private void goToMainActivity() {
        // The listener is a static field on ADSDK; when it is null the page still closes. The
        // result is always true with an empty message, whichever path called this.
        if(ADSDK.mOnADResultListener!=null)
            ADSDK.mOnADResultListener.result(true, "");
        if (mSplashContainer != null) {
            // Clears the ad views before finishing so the container no longer holds the SDK view.
            mSplashContainer.removeAllViews();
        }
        finish();
    }

    /**
     * 初始化点睛数据并设置点睛监听
     * @param splashAd
     * @param view
     */
    private void initSplashClickEyeData(CSJSplashAd splashAd, View view) {

        // Without an ad or a view the click-eye listener is never registered and the manager keeps
        // its previous data.
        if (splashAd == null || view == null) {
            return;
        }
        mSplashClickEyeListener = new SplashClickEyeListener(TTSplashActivity.this,splashAd,mSplashContainer,view);
        splashAd.setSplashClickEyeListener(mSplashClickEyeListener);

        mSplashClickEyeManager = SplashClickEyeManager.getInstance();
        // The manager receives the ad, its splash view and this window's decor view for use in its
        // click-eye handling.
        mSplashClickEyeManager.setCSJSplashInfo(splashAd, view, getWindow().getDecorView());
    }

    public static class SplashDownloadListener implements TTAppDownloadListener {
        /**
         * Keeps the active-download message to a single log entry per listener instance, however
         * many progress callbacks arrive.
         */
        private boolean hasShow = false;

        @Override
        public void onIdle() {
        }

        @Override
        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
            if (!hasShow) {
                Log.d(TAG,"下载中...");
                hasShow = true;
            }
        }

        @Override
        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            Log.d(TAG,"下载暂停...");
        }

        @Override
        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
            Log.d(TAG,"下载失败...");
        }

        @Override
        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            Log.d(TAG,"下载完成...");
        }

        @Override
        public void onInstalled(String fileName, String appName) {
            Log.d(TAG,"安装完成...");
        }
    }

    public class SplashAdListener implements CSJSplashAd.SplashAdListener{

        /**
         * Used only to check that the activity still exists before logging; a cleared reference
         * makes showToast do nothing.
         */
        public WeakReference<Activity> mContextRef;

        public SplashAdListener(Activity activity){
            mContextRef=new WeakReference<Activity>(activity);
        }

        private void showToast(Context context, String str){
            // A null context or an empty or null message logs nothing.
            if(context==null ||  TextUtils.isEmpty(str)) return ;
            Log.d(TAG, "ADSDK="+str);
        }

        @Override
        public void onSplashAdShow(CSJSplashAd ad) {
            Log.d(TAG, "onAdShow");
            showToast( mContextRef.get(),"开屏广告展示");
        }

        @Override
        public void onSplashAdClick(CSJSplashAd ad) {
            Log.d(TAG, "onAdClicked");
            showToast(mContextRef.get(),"开屏广告点击");
        }

        @Override
        public void onSplashAdClose(CSJSplashAd ad, int closeType) {
            // closeType only decides which message is logged; every value, including ones not
            // listed, leads to goToMainActivity.
            if (closeType == 1) {
                showToast(mContextRef.get(),"开屏广告点击跳过 ");
            } else if (closeType == 2) {
                showToast(mContextRef.get(),"开屏广告点击倒计时结束");
            } else if (closeType == 3) {
                showToast(mContextRef.get(),"点击跳转");
            }
            goToMainActivity();
        }
    }

    public static class SplashClickEyeListener implements CSJSplashAd.SplashClickEyeListener {

        /**
         * Soft reference, so the listener does not on its own keep the activity in memory; every
         * use checks for null first.
         */
        private SoftReference<Activity> mActivity;
        private CSJSplashAd mSplashAd;

        private ViewGroup mSplashContainer;
        private View mSplashView;
        public SplashClickEyeListener(Activity mActivity, CSJSplashAd mSplashAd, ViewGroup mSplashContainer,View mSplashView) {
            this.mActivity = new SoftReference<>(mActivity);
            this.mSplashAd = mSplashAd;
            this.mSplashContainer = mSplashContainer;
            this.mSplashView=mSplashView;
        }


        private void finishActivity() {
            if (mActivity.get() == null) return;
            mActivity.get().finish();
        }

        private void startSplashAnimationStart(CSJSplashAd bean){
            // Any missing piece cancels the animation, and the click-eye view is then never shown.
            if (mActivity.get() == null || bean == null || mSplashContainer == null) {
                return;
            }
            SplashClickEyeManager mSplashClickEyeManager = SplashClickEyeManager.getInstance();
            mSplashClickEyeManager.startSplashClickEyeAnimation(mSplashView, mSplashContainer, new SplashClickEyeManager.AnimationCallBack() {
                @Override
                public void animationStart(int animationTime) {

                }

                @Override
                public void animationEnd() {
                    //动画结束后在容器中展示点睛视图
                    bean.showSplashClickEyeView(mSplashContainer);
                    // Static click-eye data is cleared only after the click-eye view has been
                    // placed in the container.
                    mSplashClickEyeManager.clearCSJSplashStaticData();
                }
            });
        }

        @Override
        public void onSplashClickEyeReadyToShow(CSJSplashAd ad) {
            Log.d("TTSplashActivity", "onSplashClickEyeCanShow ");
            SplashClickEyeManager manager = SplashClickEyeManager.getInstance();
            //设置splash 直跳app支持点睛功能
            manager.setSupportSplashClickEye(true);
            startSplashAnimationStart(ad);

        }

        @Override
        public void onSplashClickEyeClick() {
            Log.d("TTSplashActivity", "onSplashClickEyeClick 点睛点击");

        }

        @Override
        public void onSplashClickEyeClose() {
            Log.d("TTSplashActivity", "onSplashClickEyeClose");
            SplashClickEyeManager mgr = SplashClickEyeManager.getInstance();
            mgr.isSupportSplashClickEye();
            // Closing the click-eye view drops the manager's static data, so a later splash starts
            // without leftover state.
            mgr.clearCSJSplashStaticData();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and Home return false without calling super, so the default Activity key handling,
        // which would leave the page on Back, is skipped while the ad runs.
        if ((keyCode == KeyEvent.KEYCODE_BACK) || (keyCode == KeyEvent.KEYCODE_HOME)) {
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


}
