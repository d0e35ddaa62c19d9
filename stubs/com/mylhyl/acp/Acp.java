// Stand-in for the mylhyl Acp permission library: answers at once when all are granted, else asks through AcpActivity.
package com.mylhyl.acp;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class Acp {
    static AcpListener mListener;
    private final Context mContext;

    private Acp(Context context) {
        mContext = context;
    }

    /**
     * This stub returns a fresh Acp on each call, unlike the mylhyl library, which keeps and
     * returns one shared instance.
     */
    public static Acp getInstance(Context context) {
        return new Acp(context.getApplicationContext());
    }

    public void request(AcpOptions options, AcpListener listener) {
        List<String> denied = denied(mContext, options.mPermissions);
        if (denied.isEmpty()) {
            listener.onGranted();
            return;
        }
        mListener = listener;
        mContext.startActivity(new Intent(mContext, AcpActivity.class)
                .putExtra("permissions", denied.toArray(new String[0]))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    static List<String> denied(Context context, String[] permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }
}
