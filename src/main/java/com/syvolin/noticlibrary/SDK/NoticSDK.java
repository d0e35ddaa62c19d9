/*
 * Puts a service into the foreground with an ongoing notification built from the caller's title,
 * text, small icon and tap intent. The singleton keeps no state, so every call works on its own.
 */
package com.syvolin.noticlibrary.SDK;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

/**
 * 常驻通知栏：把服务设为前台服务并显示通知
 */
public class NoticSDK {
    private static final String CHANNEL_ID = "front_notic";
    private static final NoticSDK ourInstance = new NoticSDK();

    public static NoticSDK getInstance() {
        return ourInstance;
    }

    private NoticSDK() {
    }

    public void setFrontNoticByShow(Context context, int notifyId, String title, String text, int smallIcon,
                                    PendingIntent pendingIntent, Service service) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // From O on, a notification must name an existing channel, so the channel is created
            // before startForeground. Creating it again on a later call only updates its name,
            // which is the title passed in.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, title, NotificationManager.IMPORTANCE_LOW));
        }
        // Below O the builder ignores the channel id. setOngoing keeps the user from swiping the
        // notification away while the service is in the foreground.
        service.startForeground(notifyId, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(smallIcon)
                .setContentTitle(title)
                .setContentText(text)
                .setContentIntent(pendingIntent)
                .setOngoing(true)
                .build());
    }
}
