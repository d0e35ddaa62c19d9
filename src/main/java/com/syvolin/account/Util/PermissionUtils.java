/*
 * Checks and requests the app's runtime permissions and special access grants, and opens the
 * system screens where the user can change them. The has and check methods answer synchronously
 * from PackageManager, AppOpsManager or a secure setting. The request methods (sensor, record,
 * location and the rest) hand a permission set to Acp with the application context from MyApp.
 * They report back later through OnBasicListener.result(granted, ""), showing a warning toast
 * first when the request is denied. The goto launchers add FLAG_ACTIVITY_NEW_TASK so they can
 * start from a non-Activity context, and they print launch failures instead of rethrowing them.
 */
package com.syvolin.account.Util;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;

import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.syvolin.account.AD.MyApp;
import com.syvolin.account.inteface.OnBasicListener;

import java.lang.reflect.Method;
import java.util.List;

public class PermissionUtils {

    /**
     * Holds the intent that gotoSelfSetting last built; each call replaces it, and no other method
     * in the class reads it.
     */
    private static Intent intent;

    // 是否有后台运行弹窗权限
    public static boolean hasOp(Context context) {
        // Below KITKAT the method returns true without asking. Otherwise it checks op code 24 for
        // Binder.getCallingUid() and this package through the hidden checkOp(int, int, String),
        // called by reflection. Any reflection failure, such as a missing method or an access or
        // invocation error, counts as granted. Any mode other than MODE_ALLOWED, including
        // MODE_IGNORED and MODE_DEFAULT, gives false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            AppOpsManager appOpsMgr = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            int mode = 0;
            try {
                // Resolves the service object's runtime class by name. getDeclaredMethod finds
                // checkOp only if that exact class declares it, and a miss falls into the catch
                // below.
                Class appOpsMgrClazz = Class.forName(appOpsMgr.getClass().getName());
                Method checkOpMethod = appOpsMgrClazz.getDeclaredMethod("checkOp", Integer.TYPE, Integer.TYPE, String.class);
                mode = (int) checkOpMethod.invoke(appOpsMgr, 24, Binder.getCallingUid(), context.getPackageName());
            } catch (Exception e) {
                return true;
            }
            return mode == AppOpsManager.MODE_ALLOWED;
        } else {
            return true;
        }
    }

    // 打开后台运行弹窗权限
    public static void gotoOpenOp(Context context) {
        try {
            // The package: URI opens this app's entry on the overlay-permission screen instead of
            // the full list. Failures, such as no activity for the action, are printed and
            // ignored.
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
            intent.setData(Uri.parse("package:" + context.getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 是否通知使用权限
    public static boolean hasNoitc(Context context) {
        // The secure setting holds the enabled notification listener components as one string, and
        // null means none are enabled, which gives false. Otherwise the result is a plain
        // substring test of this package name against the whole string.
        String pkgName = context.getPackageName();
        final String flat = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
        if (flat != null) {
            return flat.contains(pkgName);
        }
        return false;
    }

    //跳转通知开启页面
    public static void gotoNoticSetting(Context context) {
        try {
            // Only an ActivityNotFoundException switches to the explicit Settings component below;
            // any other exception from this first launch propagates to the caller.
            Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            try {
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The fallback targets the Settings app's notification access activity directly
                // and asks it to show the NotificationAccessSettings fragment; a failure here is
                // printed and swallowed.
                ComponentName cn = new ComponentName("com.android.settings",
                        "com.android.settings.Settings$NotificationAccessSettingsActivity");
                intent.setComponent(cn);
                intent.putExtra(":settings:show_fragment",
                        "NotificationAccessSettings");
                context.startActivity(intent);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

    }

    //判断SD是否有权限
    public static boolean hasSD() {
        // True only when both storage permissions are granted, because checkHasPermission stops at
        // the first permission that is not granted.
        return checkHasPermission(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    //判断录音是否有权限
    public static boolean hasRecord() {
        return checkHasPermission(Manifest.permission.RECORD_AUDIO);
    }

    //判断相机是否有权限
    public static boolean hasCamera() {
        return checkHasPermission(Manifest.permission.CAMERA);
    }

    /**
     * Asks Acp for BODY_SENSORS. The answer arrives later on one of the two callbacks, not as a
     * return value. onDenied ignores which permissions were refused, shows a fixed warning toast,
     * and then passes false with an empty message. A null listener is allowed and only skips the
     * report. The request methods below follow this same flow with other permission sets.
     */
    public static void sensor(OnBasicListener onBasicListener) {
        Acp.getInstance(MyApp.getContext()).request(new AcpOptions.Builder()
                        .setPermissions(Manifest.permission.BODY_SENSORS)
                        .build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        if (onBasicListener != null) {
                            onBasicListener.result(true, "");
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        // The toast appears even when onBasicListener is null, so the user always
                        // sees a denial.
                        XYToast.warning("缺少必要权限");

                        if (onBasicListener != null) {
                            onBasicListener.result(false, "");
                        }
                    }
                });
    }

    public static void record(OnBasicListener onBasicListener) {
        // Same flow as sensor for RECORD_AUDIO; hasRecord is the matching synchronous check.
        Acp.getInstance(MyApp.getContext()).request(new AcpOptions.Builder()
                        .setPermissions(Manifest.permission.RECORD_AUDIO)
                        .build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        if (onBasicListener != null) {
                            onBasicListener.result(true, "");
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        XYToast.warning("缺少必要权限");

                        if (onBasicListener != null) {
                            onBasicListener.result(false, "");
                        }
                    }
                });
    }


    public static void location(OnBasicListener onBasicListener) {
        // Coarse and fine location are requested as one set, and the caller gets a single boolean
        // for the whole set.
        Acp.getInstance(MyApp.getContext()).request(new AcpOptions.Builder()
                        .setPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                        .build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        if (onBasicListener != null) {
                            onBasicListener.result(true, "");
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        XYToast.warning("缺少必要权限");

                        if (onBasicListener != null) {
                            onBasicListener.result(false, "");
                        }
                    }
                });
    }

    public static void sd(OnBasicListener onBasicListener) {
        // Requests read and write storage together, the same pair that hasSD checks.
        Acp.getInstance(MyApp.getContext()).request(new AcpOptions.Builder()
                        .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        if (onBasicListener != null) {
                            onBasicListener.result(true, "");
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        XYToast.warning("缺少必要权限");

                        if (onBasicListener != null) {
                            onBasicListener.result(false, "");
                        }
                    }
                });
    }

    public static void sendMsg(OnBasicListener onBasicListener) {
        // Same flow as sensor, for SEND_SMS.
        Acp.getInstance(MyApp.getContext()).request(new AcpOptions.Builder()
                        .setPermissions(Manifest.permission.SEND_SMS)
                        .build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        if (onBasicListener != null) {
                            onBasicListener.result(true, "");
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        XYToast.warning("缺少必要权限");

                        if (onBasicListener != null) {
                            onBasicListener.result(false, "");
                        }
                    }
                });
    }

    public static void sdAndCamera(OnBasicListener onBasicListener) {
        // Requests camera and both storage permissions in one call, and reports one boolean for
        // all three.
        Acp.getInstance(MyApp.getContext()).request(new AcpOptions.Builder()
                        .setPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        if (onBasicListener != null) {
                            onBasicListener.result(true, "");
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        XYToast.warning("缺少必要权限");

                        if (onBasicListener != null) {
                            onBasicListener.result(false, "");
                        }
                    }
                });
    }

    public static void call(OnBasicListener onBasicListener) {
        // Same flow as sensor, for CALL_PHONE.
        Acp.getInstance(MyApp.getContext()).request(new AcpOptions.Builder()
                        .setPermissions(Manifest.permission.CALL_PHONE)
                        .build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        if (onBasicListener != null) {
                            onBasicListener.result(true, "");
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        XYToast.warning("缺少必要权限");

                        if (onBasicListener != null) {
                            onBasicListener.result(false, "");
                        }
                    }
                });
    }

    public static void camera(OnBasicListener onBasicListener) {
        // Same flow as sensor, for CAMERA alone; hasCamera is the synchronous check.
        Acp.getInstance(MyApp.getContext()).request(new AcpOptions.Builder()
                        .setPermissions(Manifest.permission.CAMERA)
                        .build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        if (onBasicListener != null) {
                            onBasicListener.result(true, "");
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        XYToast.warning("缺少必要权限");

                        if (onBasicListener != null) {
                            onBasicListener.result(false, "");
                        }
                    }
                });
    }


    /**
     * Checks each named permission for this package through PackageManager and returns false at
     * the first one not granted. For example, hasSD with READ granted and WRITE refused returns
     * false on the second name. With no arguments the loop never runs and the result is true. Any
     * exception is printed and counted as not granted.
     */
    public static boolean checkHasPermission(String... permissions) {
        PackageManager packageManager = null;
        try {
            packageManager = MyApp.getContext().getPackageManager();
            for (String s : permissions) {
                boolean denied = (packageManager.checkPermission(s, MyApp.getContext().getPackageName()) != PackageManager.PERMISSION_GRANTED);
                if (denied) {
                    return false;
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * 跳转到本应用设置中心
     */
    public static void gotoSelfSetting(Context context) {

        // API 9 and up use the app-details action with a package URI. API 8 and below target the
        // InstalledAppDetails activity and pass the package name as an extra. Launch failures are
        // printed and ignored.
        try {
            intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", context.getPackageName(), null));
            } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
                intent.setAction(Intent.ACTION_VIEW);
                intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                intent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
            }

            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static boolean hasAPPUse(Context context) {
        // checkOpNoThrow returns a mode for the usage-stats op and this process's uid instead of
        // throwing. Only MODE_ALLOWED counts, so MODE_DEFAULT also reads as false.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
//            表明是5.1以下的设备
            return true;
        }

        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        int mode = appOps.checkOpNoThrow("android:get_usage_stats", Process.myUid(), context.getPackageName());
        return mode == AppOpsManager.MODE_ALLOWED;
    }


    public static void gotoAPPUse(Context context) {

        try {
            // Opens the system list of apps with usage access; unlike the overlay screen, no
            // package URI is attached.
            Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean checkXiaoMiOP(Context context) {
        // Looks up the public checkOpNoThrow(int, int, String) by reflection and asks about op
        // code 10021 for this process's uid. Unlike hasOp, every failure path returns false: below
        // KITKAT, a missing method, or any invocation error.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            AppOpsManager appOpsManager =
                    (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            try {
                Method method =
                        appOpsManager.getClass()
                                .getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String.class);
                int result =
                        (int)
                                method.invoke(
                                        appOpsManager,
                                        10021,
                                        Process.myUid(),
                                        context.getPackageName());

                if (AppOpsManager.MODE_ALLOWED == result) {
                    return true;
                } else {
                    return false;
                }
            } catch (Exception e) {
                return false;
            }
        } else {
            return false;
        }
    }
}
