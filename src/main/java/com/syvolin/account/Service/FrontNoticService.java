/*
 * Keeps a started service running and, on Android O and later, has NoticSDK show a persistent
 * notification when the service is created. Binding is refused, and START_STICKY asks the system
 * to recreate the service after it is killed, which runs onCreate and the notification setup
 * again.
 */
package com.syvolin.account.Service;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.syvolin.account.AD.MyApp;
import com.syvolin.account.R;
import com.syvolin.noticlibrary.SDK.NoticSDK;

public class FrontNoticService  extends Service {
    private static final String TAG = "FrontNoticService";
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Below O no notification is posted and the service simply stays started.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setFrontService();
        }
    }

    private void setFrontService() {
        // A tap on the notification sends a broadcast whose action is the package name followed by
        // "OpenList".
        PendingIntent pendingIntent= PendingIntent.getBroadcast(this,0,new Intent(MyApp.getContext().getPackageName()+"OpenList"),0);
        NoticSDK.getInstance().setFrontNoticByShow(MyApp.getContext(),2089,
                MyApp.getContext().getString(R.string.app_name),
                "点此优奕速记,您可前往主页关闭",
                R.drawable.icon,
                pendingIntent,
                this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

}
