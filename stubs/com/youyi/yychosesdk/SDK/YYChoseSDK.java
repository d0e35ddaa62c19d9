// Stand-in for the yychosesdk picture chooser: the system camera or picture picker, answered with the path of a file of the app.
package com.youyi.yychosesdk.SDK;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.youyi.yychosesdk.models.album.entity.Photo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class YYChoseSDK {

    public interface OnSelectListener {
        void onResult(ArrayList<Photo> images, boolean isOriginalImage);

        void onCancel();
    }

    static OnSelectListener mListener;
    static File mFile;
    private final Activity mActivity;

    private YYChoseSDK(Activity activity) {
        mActivity = activity;
    }

    public static YYChoseSDK getInstance(Activity activity) {
        return new YYChoseSDK(activity);
    }

    /**
     * Asks for the camera permission, then the camera writes the photo into the app's cache.
     */
    public void camera(final OnSelectListener listener) {
        Acp.getInstance(mActivity).request(new AcpOptions.Builder().setPermissions(Manifest.permission.CAMERA).build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        File file = newFile();
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                                FileProvider.getUriForFile(mActivity, mActivity.getPackageName() + ".yychose", file));
                        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        start(intent, file, listener);
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        listener.onCancel();
                    }
                });
    }

    /**
     * The picked picture is copied into the app's cache; only one is picked.
     */
    public void chosePic(boolean showCamera, int maxCount, OnSelectListener listener) {
        start(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), newFile(), listener);
    }

    private File newFile() {
        File dir = new File(mActivity.getCacheDir(), "yychose");
        dir.mkdirs();
        return new File(dir, System.currentTimeMillis() + ".jpg");
    }

    private void start(Intent intent, File file, OnSelectListener listener) {
        mListener = listener;
        mFile = file;
        mActivity.startActivity(new Intent(mActivity, ChoseActivity.class).putExtra(Intent.EXTRA_INTENT, intent));
    }
}
