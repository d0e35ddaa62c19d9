/*
 * Creates and removes a home-screen shortcut that leads back into the app. On API 26 and up it
 * asks ShortcutManager to pin a shortcut whose id is the package name and whose intent goes
 * through IntentActivity. Below that it broadcasts the launcher install action instead.
 * deleteShortCut removes a dynamic shortcut by that same id.
 */
package com.syvolin.account.Util;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.os.Build;

import com.syvolin.account.Activity.IntentActivity;
import com.syvolin.account.Activity.MainActivity;
import com.syvolin.account.R;

import java.util.ArrayList;
import java.util.List;

public class ShortCutUtils {

    /**
     * On older devices the shortcut intent carries only the custom action string. The newer path
     * sends that same value as the flag extra, so both routes hand over the same marker.
     */
    public static void addShortcut(Activity context, String name) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            addShortCut(context, name);
        } else {
            try {
                Intent addShortcutIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");//类似广播的概念，发送一个带参数的意图包，让供应商根据参数创建快捷方式
                addShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_DUPLICATE, false); //是否重复添加
                addShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, name);// 获取快捷键的显示名字
                Intent.ShortcutIconResource iconRes = Intent.ShortcutIconResource.fromContext(context, R.drawable.lock_launch);
                addShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconRes);// 快捷图标
                Intent intent = new Intent("com.syvolin.account.lockscreen");
                addShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent);// 快捷图标是在干什么
                context.sendBroadcast(addShortcutIntent);// 发送广播
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }


    //android 8.0
    private static void addShortCut(Context context, String name) {
        // Returns silently when the launcher cannot pin. The fixed id means a repeated request
        // refers to the same shortcut. The PendingIntent opens MainActivity after the pin
        // succeeds.
        ShortcutManager shortcutManager = (ShortcutManager) context.getSystemService(Context.SHORTCUT_SERVICE);
        if (shortcutManager.isRequestPinShortcutSupported()== false) return;

//通过中间跳转Activity判断
        Intent shortcutInfoIntent = new Intent(context, IntentActivity.class);
        shortcutInfoIntent.setAction(Intent.ACTION_VIEW);//action必须设置，不然报错
        shortcutInfoIntent.putExtra("flag", "com.syvolin.account.lockscreen");
        ShortcutInfo info = new ShortcutInfo.Builder(context, context.getPackageName())
                .setIcon(Icon.createWithResource(context, R.drawable.lock_launch))
                .setShortLabel(name)//快捷方式的简单描述
                .setIntent(shortcutInfoIntent)//设置Intent，必须设置，不然报错
                .build();
        PendingIntent shortcutCallbackIntent  = PendingIntent.getActivity(context, 0,
                new Intent(context, MainActivity.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        shortcutManager.requestPinShortcut(info, shortcutCallbackIntent.getIntentSender());
    }

    /**
     * 删除桌面快捷方式
     */
    public static void deleteShortCut(Context context, String name){
        // Removal goes by the package-name id alone, and name is not read. Any exception, such as
        // a null ShortcutManager, is printed and ignored.
        try {
            ShortcutManager shortcutManager = (ShortcutManager) context.getSystemService(Context.SHORTCUT_SERVICE);
            List<String> shortcutIds = new ArrayList<>();
            shortcutIds.add(context.getPackageName());
            shortcutManager.removeDynamicShortcuts(shortcutIds);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
