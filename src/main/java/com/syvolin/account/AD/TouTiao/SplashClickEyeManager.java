/*
 * Shrinks a finished splash ad view toward the container's bottom-right corner. One shared
 * instance also keeps a support flag and the splash ad with its views. setCSJSplashInfo stores
 * those references and clearCSJSplashStaticData drops them, so the views stop keeping their
 * Activity reachable from this singleton.
 */
package com.syvolin.account.AD.TouTiao;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

/**
 * 开屏点睛：开屏广告关闭时缩小到右下角的小窗
 */
public class SplashClickEyeManager {
    private static final int ANIMATION_TIME = 300;
    private static final SplashClickEyeManager ourInstance = new SplashClickEyeManager();

    private boolean mSupportSplashClickEye;
    private CSJSplashAd mSplashAd;
    private View mSplashView;
    private View mDecorView;

    public interface AnimationCallBack {
        void animationStart(int animationTime);

        void animationEnd();
    }

    public static SplashClickEyeManager getInstance() {
        return ourInstance;
    }

    public void setSupportSplashClickEye(boolean support) {
        mSupportSplashClickEye = support;
    }

    public boolean isSupportSplashClickEye() {
        return mSupportSplashClickEye;
    }

    public void setCSJSplashInfo(CSJSplashAd splashAd, View splashView, View decorView) {
        mSplashAd = splashAd;
        mSplashView = splashView;
        mDecorView = decorView;
    }

    /**
     * 把开屏视图缩小到容器右下角，结束后从父布局移除并回调
     */
    public void startSplashClickEyeAnimation(final View splashView, ViewGroup container, final AnimationCallBack callBack) {
        // With no view or container it returns before animationStart, so the callback gets neither
        // call.
        if (splashView == null || container == null) {
            return;
        }
        callBack.animationStart(ANIMATION_TIME);
        // Pivoting on the container's width and height puts the origin at its bottom-right corner,
        // so scaling to 0.3 pulls the view toward that corner over 300 ms.
        splashView.setPivotX(container.getWidth());
        splashView.setPivotY(container.getHeight());
        splashView.animate().scaleX(0.3f).scaleY(0.3f).setDuration(ANIMATION_TIME).withEndAction(new Runnable() {
            @Override
            public void run() {
                // The view is removed from whatever parent holds it when the animation ends;
                // animationEnd runs either way.
                if (splashView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) splashView.getParent()).removeView(splashView);
                }
                callBack.animationEnd();
            }
        }).start();
    }

    public void clearCSJSplashStaticData() {
        mSplashAd = null;
        mSplashView = null;
        mDecorView = null;
    }
}
