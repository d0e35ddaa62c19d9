/*
 * Stand-in for the ByteDance (CSJ) ad SDK's ad loader. There is no ad service here: every splash
 * request answers "no ad" through onSplashLoadFail, on the main thread, as a network answer would.
 */
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;

public class TTAdNative {

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess(CSJSplashAd ad);

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    public void loadSplashAd(AdSlot adSlot, final CSJSplashAdListener listener, int timeout) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // adSlot and timeout go unused; the real loader requests that slot and fails after
                // timeout.
                listener.onSplashLoadFail(new CSJAdError(-1, "没有广告服务"));
            }
        });
    }
}
