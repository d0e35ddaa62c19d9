/*
 * Runs a callback once on the main thread after a delay; done is always true, and no handle is
 * kept for cancelling the post.
 */
package com.syvolin.account.Util;

import android.os.Handler;
import android.os.Looper;

public class HandlerUtil {

    public interface OnTimeResult {
        void result(boolean done);
    }

    /**
     * 延时 delay 毫秒后在主线程回调。
     */
    public static void start(long delay, final OnTimeResult onTimeResult) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> onTimeResult.result(true), delay);
    }
}
