/*
 * Creates the ad manager lazily on the first get() and returns that same instance on every later
 * call.
 */
package com.syvolin.account.AD.TouTiao;

import com.bytedance.sdk.openadsdk.TTAdManager;

/**
 * 穿山甲广告管理类的持有者
 */
public class TTAdManagerHolder {
    private static TTAdManager sTTAdManager;

    public static TTAdManager get() {
        if (sTTAdManager == null) {
            sTTAdManager = new TTAdManager();
        }
        return sTTAdManager;
    }
}
