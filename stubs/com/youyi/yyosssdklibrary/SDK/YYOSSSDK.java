/*
 * Stand-in for the vendor's cloud storage (OSS). The app's storage is kept in a local folder,
 * "oss/<user>" under the app's temporary folder (java.io.tmpdir, the app's cache folder on
 * Android); init answers whether that folder is usable.
 */
package com.youyi.yyosssdklibrary.SDK;

import java.io.File;

public class YYOSSSDK {
    private static final YYOSSSDK sInstance = new YYOSSSDK();
    private File mDir;

    public interface OnOssInitListener {
        void result(boolean isSuccess, String message);
    }

    public static YYOSSSDK getInstance() {
        return sInstance;
    }

    public void init(String user, String password, boolean b, OnOssInitListener listener) {
        mDir = new File(System.getProperty("java.io.tmpdir"), "oss/" + user);
        boolean ok = (mDir.isDirectory() || mDir.mkdirs()) && mDir.canWrite();
        listener.result(ok, ok ? mDir.getAbsolutePath() : "存储目录不可用：" + mDir.getAbsolutePath());
    }
}
