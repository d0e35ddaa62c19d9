/*
 * Stand-in for the vendor's notification-bar library: init posts the app's resident notification,
 * which opens the app (its launcher screen); destroy removes it.
 */
package com.youyi.yynoticlibrary;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

public class YYNoticSDK {
    private static final YYNoticSDK sInstance = new YYNoticSDK();
    private static final int NOTIFY_ID = 1089;
    private static final String CHANNEL_ID = "yy_notic";
    private NotificationManager mManager;

    public static YYNoticSDK getInstance() {
        return sInstance;
    }

    public void init(Application app) {
        mManager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        String name = app.getPackageManager().getApplicationLabel(app.getApplicationInfo()).toString();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_LOW));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(app, CHANNEL_ID)
                .setSmallIcon(app.getApplicationInfo().icon)
                .setContentTitle(name)
                .setContentText("点此打开" + name)
                .setOngoing(true);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (launch != null) {
            builder.setContentIntent(PendingIntent.getActivity(app, 0, launch, PendingIntent.FLAG_UPDATE_CURRENT));
        }
        mManager.notify(NOTIFY_ID, builder.build());
    }

    public void destroy() {
        if (mManager != null) {
            mManager.cancel(NOTIFY_ID);
        }
    }
}
