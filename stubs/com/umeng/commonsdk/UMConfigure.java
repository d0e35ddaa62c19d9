/*
 * Stand-in for the Umeng analytics set-up. Nothing is collected or sent: with logging on, init
 * only notes that analytics is off.
 */
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    private static boolean sLogEnabled;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        if (sLogEnabled) {
            Log.d("UMConfigure", "analytics off: " + appKey + "/" + channel);
        }
    }

    public static void setLogEnabled(boolean enabled) {
        sLogEnabled = enabled;
    }
}
