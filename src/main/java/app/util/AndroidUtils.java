/*
 * Stateless static helpers that read app and device facts from the Android framework: the locale,
 * manifest meta-data, the process name, how long ago the app was installed, whether to ask for the
 * camera permission, and the app standby bucket. Most helpers turn a framework failure into a
 * neutral result (an empty Bundle, null, false or 0) instead of throwing. getInstallAgeSeconds is
 * the only one that throws on failure.
 */
package app.util;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Application;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import app.collections3.CollectionUtils2;
import logging.Logger2;

import com.cytadex.CytadexApplication;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class AndroidUtils {

    @NonNull
    public static Locale getLocale(@NonNull Context context) {
        return CompatUtils.getLocale(context.getResources().getConfiguration());
    }

    @NonNull
    public static Bundle getAppMetaData(@NonNull Context context) {
        // Any failure in the lookup is swallowed, and the method falls back to the empty Bundle
        // below.
        PackageManager packageManager = context.getPackageManager();
        Bundle metaData = null;
        try {
            String packageName = context.getPackageName();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            metaData = applicationInfo.metaData;
        } catch (Exception ignored) {
        }
        // An application with no meta-data tag has a null metaData field, so callers always get a
        // Bundle and never need a null check.
        if (metaData == null) metaData = new Bundle();
        return metaData;
    }

    @NonNull
    public static Bundle getActivityMetaData(@NonNull FragmentActivity activity) {
        PackageManager packageManager = activity.getPackageManager();
        Bundle metaData = null;
        try {
            ComponentName componentName = activity.getComponentName();
            ActivityInfo activityInfo = packageManager.getActivityInfo(componentName, PackageManager.GET_META_DATA);
            metaData = activityInfo.metaData;
        } catch (Exception ignored) {
        }
        // The same fallback as getAppMetaData: an activity that is missing or has no meta-data
        // yields an empty Bundle.
        if (metaData == null) metaData = new Bundle();
        return metaData;
    }

    public static String getProcessName(@NonNull CytadexApplication application) {
        // On API 28 and later the framework reports the name directly. Older versions scan the
        // running processes for the one whose pid matches this process.
        if (CompatUtils.isApiAtLeast(Build.VERSION_CODES.P)) {
            return Application.getProcessName();
        } else {
            ActivityManager activityManager = (ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE);
            if (activityManager == null) {
                return null;
            }
            List<RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
            // No service, an empty process list or no matching pid all return null, so callers
            // must handle null.
            if(CollectionUtils2.isNullOrEmpty(processes)) {
                return null;
            }
            int pid = Process.myPid();
            for (RunningAppProcessInfo processInfo : processes) {
                if (processInfo.pid == pid) {
                    return processInfo.processName;
                }
            }
        }
        return null;
    }

    public static long getInstallAgeSeconds(@NonNull Context context) {
        PackageManager pm = context.getPackageManager();
        String packageName = context.getPackageName();
        PackageInfo info;
        try {
            info = pm.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package should always be found, so a miss is raised as an unchecked
            // exception.
            throw new IllegalStateException(e);
        }

        long firstInstallTime = info.firstInstallTime;
        long ageMillis = System.currentTimeMillis() - firstInstallTime;
        // toSeconds truncates. For example, an age of 1,999 ms becomes 1 second.
        long ageSeconds = TimeUnit.MILLISECONDS.toSeconds(ageMillis);
        // The age is negative when the device clock reads earlier than the recorded install time,
        // for example after the clock was set back. Such values are clamped to 0.
        if (ageSeconds < 0) ageSeconds = 0;
        return ageSeconds;
    }

    /* True when the camera permission is declared in the manifest but not yet granted */
    public static boolean shouldRequestCameraPermission(@NonNull Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            String[] requestedPermissions = packageInfo.requestedPermissions;
            // A manifest that declares no permissions cannot need the camera permission.
            if (requestedPermissions == null || requestedPermissions.length <= 0) return false;
            boolean permissionDeclared = false;
            for (String permission : requestedPermissions) {
                // The match ignores case, and the loop stops at the first match.
                if (permission.equalsIgnoreCase(android.Manifest.permission.CAMERA)) {
                    permissionDeclared = true;
                    break;
                }
            }
            if (!permissionDeclared) return false;
        } catch (Exception e) {
            Logger2.logException("AndroidUtils", e);
            return false;
        }
        return context.checkSelfPermission(android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED;
    }

    public static String getStandbyBucket(@NonNull Context context) {
        String bucket = null;
        // Standby buckets exist only from API 28, so older devices get null.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return bucket;
        UsageStatsManager usageStatsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        if (usageStatsManager == null) return bucket;
        int standbyBucket = usageStatsManager.getAppStandbyBucket();
        switch (standbyBucket) {
            case UsageStatsManager.STANDBY_BUCKET_WORKING_SET:
                bucket = "STANDBY_BUCKET_WORKING_SET";
                break;
            case UsageStatsManager.STANDBY_BUCKET_FREQUENT:
                bucket = "STANDBY_BUCKET_FREQUENT";
                break;
            case UsageStatsManager.STANDBY_BUCKET_RARE:
                bucket = "STANDBY_BUCKET_RARE";
                break;
            case UsageStatsManager.STANDBY_BUCKET_ACTIVE:
                bucket = "STANDBY_BUCKET_ACTIVE";
                break;
            // Any bucket value not listed above yields null instead of a name.
            default:
                break;
        }
        return bucket;
    }
}
