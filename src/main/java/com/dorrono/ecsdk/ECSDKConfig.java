/*
 * All settings are static, so every part of the SDK reads one process-wide copy, through the
 * getters or the public fields. The development addresses start out as ECSDK's dev hosts when the
 * class is loaded, and anyone can reassign them. The enableDev methods set the matching in-memory
 * flag and store it in preferences, and getUseDevApi, getUseDevPoi and getUseDevTask then report
 * the new value.
 */
package com.dorrono.ecsdk;

import android.content.Context;

import com.dorrono.ecsdk.utils.ECPreferenceManager;

/**
 * The SDK's settings: the API key and product sent with each request, the debug switches, the
 * development server addresses that replace the built-in hosts while debugging, and how the
 * device is identified.
 */
public class ECSDKConfig {

    /**
     * Public and unset until assigned, so getApiKey returns null before then.
     */
    public static String API_KEY;
    public static boolean IS_DEBUG = false;
    /**
     * Copied from ECSDK's fields when this class is first loaded; a later change to those fields
     * does not reach these copies.
     */
    public static String DEV_API_URL = ECSDK.apiDevHost;
    public static String DEV_POI_URL = ECSDK.poiDevHost;
    public static String DEV_TASK_URL = ECSDK.taskDevHost;

    /**
     * All three start false in each process and change only through enableDevApi, enableDevPoi and
     * enableDevTask.
     */
    private static boolean useDevApi = false;
    private static boolean useDevPoi = false;
    private static boolean useDevTask = false;
    private static boolean maxGPSData = true;
    private static boolean useUUIDForDeviceId = false;
    /**
     * Null until setOverrideDeviceId stores a value.
     */
    private static String overrideDeviceId;
    private static String product;

    public static String getApiKey() {
        return API_KEY;
    }

    public static boolean getIsDebug() {
        return IS_DEBUG;
    }

    public static String getProduct() {
        return product;
    }

    public static void setProduct(String product) {
        ECSDKConfig.product = product;
    }

    public static boolean getMaxGPSData() {
        return maxGPSData;
    }

    public static String getOverrideDeviceId() {
        return overrideDeviceId;
    }

    public static void setOverrideDeviceId(String deviceId) {
        overrideDeviceId = deviceId;
    }

    public static boolean useUUIDForDeviceId() {
        return useUUIDForDeviceId;
    }

    public static void setUseUUIDForDeviceId(boolean useUUID) {
        useUUIDForDeviceId = useUUID;
    }

    public static boolean getUseDevApi() {
        return useDevApi;
    }

    public static boolean getUseDevPoi() {
        return useDevPoi;
    }

    public static boolean getUseDevTask() {
        return useDevTask;
    }

    public static String getDevApiURL() {
        return DEV_API_URL;
    }

    public static String getDevPoiURL() {
        return DEV_POI_URL;
    }

    public static String getDevTaskURL() {
        return DEV_TASK_URL;
    }

    /** The choice is stored, so ECSDK.initialize restores it on the next start. */
    public static void enableDevApi(boolean enable, Context context) {
        // The flag is set in memory first, so it takes effect in this process whatever the
        // preference write does.
        useDevApi = enable;
        ECPreferenceManager.putBoolean(context, "USE_DEV_API", enable);
    }

    public static void enableDevPoi(boolean enable, Context context) {
        // Stored under "USE_DEV_POI", next to the "USE_DEV_API" and "USE_DEV_TASK" keys of the
        // other two switches.
        useDevPoi = enable;
        ECPreferenceManager.putBoolean(context, "USE_DEV_POI", enable);
    }

    public static void enableDevTask(boolean enable, Context context) {
        useDevTask = enable;
        ECPreferenceManager.putBoolean(context, "USE_DEV_TASK", enable);
    }
}
