// Stand-in for the yychosesdk picture chooser: an invisible screen that runs the camera or picker and hands the file to YYChoseSDK's listener.
package com.youyi.yychosesdk.SDK;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.youyi.yychosesdk.models.album.entity.Photo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class ChoseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            startActivityForResult((Intent) getIntent().getParcelableExtra(Intent.EXTRA_INTENT), 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        finish();
        File file = YYChoseSDK.mFile;
        YYChoseSDK.OnSelectListener listener = YYChoseSDK.mListener;
        YYChoseSDK.mListener = null;
        if (listener == null) {
            return;
        }
        // The camera has written the file already; a picked picture is copied into it.
        if (resultCode == RESULT_OK && file.length() == 0 && data != null && data.getData() != null) {
            try (InputStream in = getContentResolver().openInputStream(data.getData());
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (resultCode == RESULT_OK && file.length() > 0) {
            ArrayList<Photo> images = new ArrayList<>();
            images.add(new Photo(file.getAbsolutePath()));
            listener.onResult(images, false);
        } else {
            listener.onCancel();
        }
    }
}
