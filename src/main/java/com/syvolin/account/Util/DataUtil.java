/*
 * Reads and writes app settings as typed key-value pairs in one private preferences file, which
 * sp() fetches fresh on every call. Each getter supplies its own default when the key is absent.
 * Every setter uses commit(), so the value is on disk before the setter returns. Float-gesture
 * bindings are stored under a prefix plus the gesture's name and hold the action's name, which is
 * turned back into an ActionEnum on read.
 */
package com.syvolin.account.Util;

import android.content.Context;
import android.content.SharedPreferences;

import com.syvolin.account.Enum.ActionEnum;
import com.syvolin.account.Enum.FloatActionEnum;

/**
 * Settings in the private "DataUtil_1" file, shared with SPUtils and OCRSDK.
 */
public class DataUtil {

    //识别结果，由下一个页面读取
    public static String OCRResult;

    private static SharedPreferences sp(Context context) {
        // Android hands back the same cached instance for a given name, so calling this on each
        // access does not reopen the file.
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
    }

    //悬浮球手势绑定的动作，没绑定时返回null
    public static ActionEnum getShowAction(Context context, FloatActionEnum floatActionEnum) {
        String name = sp(context).getString("ShowAction_" + floatActionEnum.toString(), null);
        // The stored string came from actionEnum.toString() in setShowAction, so valueOf maps it
        // back only while that toString returns the constant's name.
        return name == null ? null : ActionEnum.valueOf(name);
    }

    //actionEnum 为null时解除绑定
    public static void setShowAction(Context context, FloatActionEnum floatActionEnum, ActionEnum actionEnum) {
        String key = "ShowAction_" + floatActionEnum.toString();
        if (actionEnum == null) {
            // Removing the key, rather than storing a marker, is what makes getShowAction return
            // null again.
            sp(context).edit().remove(key).commit();
        } else {
            sp(context).edit().putString(key, actionEnum.toString()).commit();
        }
    }

    //首次打开（写入示例数据）
    public static boolean getFisrtData(Context context) {
        // Defaults to true until setFisrtData(context, false) is written, so a fresh install
        // reports a first run.
        return sp(context).getBoolean("FisrtData", true);
    }

    public static void setFisrtData(Context context, boolean value) {
        sp(context).edit().putBoolean("FisrtData", value).commit();
    }

    public static boolean getSwitchData(Context context, String key) {
        return sp(context).getBoolean("SwitchData_" + key, false);
    }

    public static boolean getLockVibrary(Context context) {
        return sp(context).getBoolean("LockVibrary", false);
    }

    public static void setLockVibrary(Context context, boolean value) {
        sp(context).edit().putBoolean("LockVibrary", value).commit();
    }

    public static boolean getHideRecent(Context context) {
        return sp(context).getBoolean("HideRecent", false);
    }

    public static void setHideRecent(Context context, boolean value) {
        sp(context).edit().putBoolean("HideRecent", value).commit();
    }

    //双击间隔，毫秒
    public static int getDoubleHomeTime(Context context) {
        return sp(context).getInt("DoubleHomeTime", 500);
    }

    public static void setDoubleHomeTime(Context context, int value) {
        sp(context).edit().putInt("DoubleHomeTime", value).commit();
    }

    public static int getDoubleLauncherTime(Context context) {
        return sp(context).getInt("DoubleLauncherTime", 500);
    }

    public static void setDoubleLauncherTime(Context context, int value) {
        sp(context).edit().putInt("DoubleLauncherTime", value).commit();
    }

    //锁屏悬浮球的透明度、大小（拖动条进度）
    public static int getLockFloatAlpha(Context context) {
        // Defaults to 100, which FloatButtomUtils divides by 100 into a fully opaque alpha of 1.0;
        // the width default of 50 becomes 45dp there.
        return sp(context).getInt("LockFloatAlpha", 100);
    }

    public static int getLockFloatWidth(Context context) {
        return sp(context).getInt("LockFloatWidth", 50);
    }

    public static void setLockFloatAlpha(Context context, int value) {
        sp(context).edit().putInt("LockFloatAlpha", value).commit();
    }

    public static void setLockFloatWidth(Context context, int value) {
        sp(context).edit().putInt("LockFloatWidth", value).commit();
    }

    //侧边栏是否在显示
    public static boolean getShowFlow(Context context) {
        return sp(context).getBoolean("ShowFlow", false);
    }

    public static void setUserID(Context context, String value) {
        sp(context).edit().putString("UserID", value).commit();
    }
}
