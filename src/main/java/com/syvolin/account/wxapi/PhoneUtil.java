/*
 * Reads the device brand and model from Build, and clears the stored user ID by writing an empty
 * value through DataUtil.
 */
package com.syvolin.account.wxapi;

import android.content.Context;
import android.os.Build;

import com.syvolin.account.Util.DataUtil;

import java.util.Locale;

public class PhoneUtil {

    /**
     * 品牌，小写（如 xiaomi）。
     */
    public static String getBrand() {
        // Locale.ROOT keeps lowercasing independent of the device language.
        return Build.BRAND.toLowerCase(Locale.ROOT);
    }

    public static String getModel() {
        return Build.MODEL;
    }

    /**
     * 删除本地保存的设备标识：本机登录的用户ID。
     */
    public static void DelIMEIOld(Context context) {
        DataUtil.setUserID(context, "");
    }
}
