// Stand-in for the mylhyl Acp permission library: an invisible screen that shows the system permission request and reports to Acp.
package com.mylhyl.acp;

import android.app.Activity;
import android.os.Bundle;

import java.util.List;

public class AcpActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            requestPermissions(getIntent().getStringArrayExtra("permissions"), 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        finish();
        AcpListener listener = Acp.mListener;
        Acp.mListener = null;
        List<String> denied = Acp.denied(this, getIntent().getStringArrayExtra("permissions"));
        if (listener == null) {
            return;
        }
        if (denied.isEmpty()) {
            listener.onGranted();
        } else {
            listener.onDenied(denied);
        }
    }
}
