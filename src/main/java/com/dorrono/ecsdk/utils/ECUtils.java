package com.dorrono.ecsdk.utils;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Address;
import android.provider.Settings;

import com.dorrono.ecsdk.ECSDKConfig;
import com.dorrono.ecsdk.api.model.AddressGSONAdapter;
import com.dorrono.ecsdk.api.model.UTCDateGSONAdapter;
import com.dorrono.ecsdk.utils.model.ECAppInfo;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

/**
 * Generic tools and methods for use in Apps.
 */
@SuppressWarnings({"unused", "RedundantSuppression"})
public class ECUtils {

    /**
     * AppInfo object for this App's info
     */
    protected static ECAppInfo appInfo = null;

    /**
     * Convert an object to JSON with expose filter with Address and UTC Date
     * converters
     *
     * @param object object to convert to JSON
     * @return JsonObject
     */
    public static JsonObject getAsJSONObject(Object object) {
        return getAsJSONObject(object, false);
    }

    /**
     * Convert an object to JSON string with expose filter with Address and UTC
     * Date converters
     *
     * @param object object to convert to JSON string
     * @return JSON
     */
    public static String getAsJSONString(Object object) {
        // Only @Expose fields are written. Dates go through the UTC adapter and Addresses through
        // the address adapter.
        Gson gson = new GsonBuilder().registerTypeAdapter(Date.class, new UTCDateGSONAdapter()).registerTypeAdapter(Address.class, new AddressGSONAdapter()).registerTypeAdapter(Boolean.class, booleanAsIntAdapter).registerTypeAdapter(boolean.class, booleanAsIntAdapter).excludeFieldsWithoutExposeAnnotation().create();
        return gson.toJson(object);
    }

    /**
     * Given a date String, convert it to a Date object
     * Format: yyyy-MM-dd HH:mm:ss as GMT/UTC
     *
     * @param dateString date String to convert
     * @return Date
     */
    public static Date getDateFromGMTString(String dateString) {
        // A new formatter is made on each call because SimpleDateFormat holds mutable state and
        // cannot be shared across threads.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        df.setTimeZone(TimeZone.getTimeZone("GMT"));
        if (dateString == null) return null;
        try {
            // DateFormat.parse(String) reads from the start of the string and ignores trailing
            // text, so "2020-01-02 03:04:05Z" still parses. Text that does not match the pattern
            // returns null, the same as null input.
            return df.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Get Date and Time with seconds Offset from now
     *
     * @param secondsOffset seconds to add to the current time
     * @return String formatted as "yyyy-MM-dd HH:mm:ss" in GMT
     */
    public static String getDateTimeWithOffset(int secondsOffset) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        df.setTimeZone(TimeZone.getTimeZone("GMT"));
        Date date = new Date();
        // The offset may be negative to give a time in the past. For example, -60 gives one minute
        // ago, formatted in GMT.
        date.setTime(date.getTime() + (secondsOffset * 1000L));
        return df.format(date);
    }

    /**
     * Device ID for this device
     *
     * @param ctx Context
     * @return device_id (String) the configured override ID, a random UUID based ID when configured, or the Secure Android ID
     */
    public static String getDeviceId(Context ctx) {
        if (ECSDKConfig.getOverrideDeviceId() != null)
            return ECSDKConfig.getOverrideDeviceId();
        else if (ECSDKConfig.useUUIDForDeviceId())
            return "device-" + UUID.randomUUID().toString();
        // This is the fallback when there is no override and UUID mode is off.
        return android.provider.Settings.Secure.getString(ctx.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
    }

    /**
     * Convert JSON to an object
     *
     * @param json  json
     * @param clazz Class - Type
     * @return Object
     */
    public static <T> T getFromJSON(JsonElement json, Class<T> clazz) {
        // This uses the same configuration as getAsJSONString, so output from it can be read back
        // here with the same field rules.
        Gson gson = new GsonBuilder().registerTypeAdapter(Date.class, new UTCDateGSONAdapter()).registerTypeAdapter(Address.class, new AddressGSONAdapter()).registerTypeAdapter(Boolean.class, booleanAsIntAdapter).registerTypeAdapter(boolean.class, booleanAsIntAdapter).excludeFieldsWithoutExposeAnnotation().create();
        return gson.fromJson(json, clazz);
    }

    /**
     * Convert JSON to an object
     *
     * @param jsonString String to convert
     * @param clazz      Class - Type
     * @return Object
     */
    public static <T> T getFromJSONString(String jsonString, Class<T> clazz) {
        // The top level must be a JSON object. An array or primitive fails this cast with
        // ClassCastException, and malformed text makes parseString throw.
        JsonObject jsonObject = (JsonObject) JsonParser.parseString(jsonString);
        return getFromJSON(jsonObject, clazz);
    }

    /**
     * Get GMT date and time as a Date object
     *
     * @return Date object
     */
    public static Date getGMTDateTime() {
        // The value is formatted and then parsed again, so it drops the milliseconds. For example,
        // 12:00:05.987 becomes 12:00:05.000.
        return getDateFromGMTString(getGMTDateTimeAsString());
    }

    /**
     * Get GMT date and time as a string.
     * Format: yyyy-MM-dd HH:mm:ss
     *
     * @return String
     */
    public static String getGMTDateTimeAsString() {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        df.setTimeZone(TimeZone.getTimeZone("GMT"));
        Date now = new Date();
        return df.format(now);
    }

    /**
     * UTC Offset of Device's local time from GMT
     *
     * @return UTC offset formatted as +/-hhmm
     */
    public static String getGMTOffset() {
        // A Date is a bare instant, so the Calendar's GMT zone has no effect on it. The "Z"
        // pattern formats with the formatter's default zone, giving the device's local offset,
        // e.g. "-0500" or "+0530".
        Date date = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault()).getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("Z");
        return sdf.format(date);
    }

    /**
     * Get the SDK/App Info object
     *
     * @return ECAppInfo AppInfo
     */
    public static ECAppInfo getAppInfo() {
        // The result is cached after the first call, including when reflection failed and both
        // fields stayed empty. Later calls never retry. There is no locking, so concurrent first
        // calls may each build an instance, with the last one kept.
        if (appInfo == null) {
            String bundleId = "";
            String version = "";
            Class<?> thread = null;
            // Get App info from the App
            try {
                // ActivityThread is reached by reflection, so any failure here is swallowed.
                // bundleId and version then stay as empty strings.
                thread = Class.forName("android.app.ActivityThread");
            } catch (Exception ignored) {
            }
            if (thread != null) {
                // First get the package
                try {
                    Method currentPackageName = thread.getDeclaredMethod("currentPackageName");
                    // The methods called here are static, so the receiver passed to invoke is
                    // ignored.
                    bundleId = (String) currentPackageName.invoke(thread);
                } catch (Exception ignored) {
                }
                // Second get the App
                try {
                    Method currentApplication = thread.getDeclaredMethod("currentApplication");
                    Application application = (Application) currentApplication.invoke(thread);
                    PackageManager manager = application.getPackageManager();
                    // If the package name lookup failed, bundleId is "" and this throws. The catch
                    // below then leaves version as "".
                    PackageInfo info = manager.getPackageInfo(bundleId, 0);
                    version = info.versionName;
                } catch (Exception ignored) {
                }
            }
            // Overlay App info with SDK info
            appInfo = new ECAppInfo(bundleId, version, "com.dorrono.ecsdk", "2.2.6");
        }
        return appInfo;
    }

    /**
     * Get context data directory as a string
     *
     * @param contextObj Application Context
     * @return String
     */
    public static String getfilePath(Context contextObj) {
        if (contextObj == null)
            return null;
        // The result of mkdirs is not checked. The path is returned even if the directory could
        // not be created.
        File file = new File(contextObj.getFilesDir().getPath());
        file.mkdirs();
        return file.getPath();
    }

    // This returns true only when the system setting under that key is exactly "true". A missing
    // setting gives null, which returns false.
    public static boolean isTestDevice(Context context) {
        String testLabSetting = Settings.System.getString(context.getContentResolver(), "firebase.test.lab");
        return "true".equals(testLabSetting);
    }

    /**
     * Check whether an image URL is one of the known placeholder or default images
     *
     * @param image image URL
     * @return true when the image is on the ignore list
     */
    public static boolean isIgnoreListImage(String image) {
        // Null and empty URLs are never treated as ignore-list images.
        if (image == null || image.isEmpty()) {
            return false;
        }
        List<String> imageList = Arrays.asList("http://cdn.example/images/report_images/logos/report-chat-thumb.png", "https://cdn.example/images/report_images/logos/report-chat-thumb.png", "http://cdn.example/images/report_images/logos/no-image-large.jpg", "https://cdn.example/images/report_images/logos/no-image-large.jpg", "http://cdn.example/images/report_images/logos/ic-lockdown-reason.png", "https://cdn.example/images/report_images/logos/ic-lockdown-reason.png", "http://cdn.example/images/report_images/logos/waiting-for-image.png", "https://cdn.example/images/report_images/logos/waiting-for-image.png", "https://cdn.example/images/report_images/logos/waiting-for-media.png", "http://cdn.example/images/report_images/logos/waiting-for-media.png", "http://cdn.example/images/report_images/logos/image_place_holder.png", "https://cdn.example/images/report_images/logos/image_place_holder.png", "https://cdn.example/images/customers/2/thumbs/1360606064.jpg", "https://cdn.example/images/report_images/logos/agency-logo.png", "https://cdn.example/images/customers/2/logos/logo.jpg", "https://cdn.example/images/customers/18/other_images/police_patch-02.png", "https://cdn.example/images/customers/21/other_images/shield.png", "https://cdn.example/images/customers/24/other_images/default.png", "https://cdn.example/images/customers/27/mediccross.jpeg", "https://cdn.example/images/customers/31/alert/31-alert-20210520131040.png", "https://cdn.example/images/customers/85/other_images/default-lid-image.png", "https://cdn.example/images/customers/122/logos/logo_rgb.jpg", "https://cdn.example/images/customers/138/logos/badge.jpg", "https://cdn.example/images/customers/232/logos/logo.png", "https://cdn.example/images/customers/281/logos/application_icon_campus_safety.png", "https://cdn.example/images/customers/285/logos/logo.jpg", "https://cdn.example/images/customers/302/alert/302-alert-20200901155743.png", "https://cdn.example/images/report_images/logos/agency-icon.jpg", "https://cdn.example/images/customers/482/logos/badge.png", "https://cdn.example/images/customers/484/logos/logo.jpg", "https://cdn.example/images/customers/488/logos/logo1.jpg", "https://cdn.example/images/customers/519/logos/logo.png", "https://cdn.example/images/customers/533/logos/logo.png", "https://cdn.example/images/customers/540/alert/540-alert-20221004181713.png", "https://cdn.example/images/customers/541/logos/logo_2019.png", "https://cdn.example/images/customers/545/logos/logo.png", "https://cdn.example/images/customers/554/logos/logo.png", "https://cdn.example/images/customers/562/logos/LOGO.png", "https://cdn.example/images/customers/571/logos/logo-small.png", "https://cdn.example/images/customers/572/logo/badge.jpg", "https://cdn.example/images/customers/575/logo/logo-small.png", "https://cdn.example/images/customers/576/alert/576-alert-20220623152040.png", "https://cdn.example/images/customers/586/logos/logo.png", "https://cdn.example/images/customers/587/alert/587-alert-20220624190554.png", "https://cdn.example/images/customers/589/logo.png", "https://cdn.example/images/customers/592/logos/console_logo.png", "https://cdn.example/images/customers/596/alert/596-alert-20200908215908.png", "https://cdn.example/images/customers/606/thumbs/alert-default.jpg", "https://cdn.example/images/customers/609/thumbs/default-alert.png", "https://cdn.example/images/customers/615/thumbs/default_alert.png", "https://cdn.example/images/customers/617/alert/617-alert-20200625172756.png", "https://cdn.example/images/customers/618/logo/dispatcher-2.png", "https://cdn.example/images/customers/625/alert/625-alert-20200901172758.png", "https://cdn.example/images/customers/629/alert/629-alert-20201203193824.png", "https://cdn.example/images/customers/630/alert/630-alert-20221004181852.png", "https://cdn.example/images/customers/632/alert/632-alert-20220315203542.png", "https://cdn.example/images/customers/635/alert/635-alert-20221004181803.png", "https://cdn.example/images/customers/643/alert/643-alert-20210521173459.png", "https://cdn.example/images/customers/647/alert/647-alert-20220628192731.png", "https://cdn.example/images/customers/648/alert/648-alert-20211130133425.png", "https://cdn.example/images/customers/649/alert/649-alert-20211130134319.png", "https://cdn.example/images/customers/650/alert/650-alert-20211220153109.png", "https://cdn.example/images/customers/651/alert/651-alert-20220307172402.png", "https://cdn.example/images/customers/652/alert/652-alert-20220801205914.png", "https://cdn.example/images/customers/653/alert/653-alert-20220630131856.png", "https://cdn.example/images/customers/655/alert/655-alert-20221109123431.png", "https://cdn.example/images/customers/656/alert/656-alert-20220801210153.png", "https://cdn.example/images/customers/659/alert/659-alert-20221116164051.png", "https://cdn.example/images/customers/660/alert/660-alert-20230113193149.png", "https://cdn.example/images/customers/665/alert/665-alert-20230327172627.png", "https://cdn.example/images/customers/609/alert/609-alert-20230728134721.png");
        // Matching is exact and case-sensitive, with no normalization. Some entries appear only
        // with the https scheme, so the http form of those URLs does not match.
        return imageList.contains(image);
    }

    /**
     * Boolean Adapter
     */
    private static final TypeAdapter<Boolean> booleanAsIntAdapter = new TypeAdapter<Boolean>() {
        @Override
        public Boolean read(JsonReader in) throws IOException {
            // Null is accepted in any position, and JSON booleans, numbers and strings are all
            // read as Boolean so the server may send either true/false or 0/1.
            switch (in.peek()) {
                case BOOLEAN:
                    return in.nextBoolean();
                case NULL:
                    in.nextNull();
                    return null;
                case NUMBER:
                    // Any nonzero integer reads as true, e.g. 2 or -1. A fractional number such as
                    // 1.5 is not an int, so nextInt throws NumberFormatException.
                    return in.nextInt() != 0;
                case STRING:
                    // Only the string "1" reads as true. The strings "true" and "0" both read as
                    // false.
                    return in.nextString().equalsIgnoreCase("1");
                default:
                    // Arrays and objects end up here. The message names only BOOLEAN and NUMBER,
                    // though strings are accepted too.
                    throw new IllegalStateException("Expected BOOLEAN or NUMBER but was " + in.peek());
            }
        }

        @Override
        public void write(JsonWriter out, Boolean value) throws IOException {
            if (value == null) {
                out.nullValue();
            } else {
                // Output is always a JSON boolean literal, so a value read from 1 is written back
                // as true.
                out.value(value);
            }
        }
    };

    /**
     * Convert an object to JSON with expose filter with Address and UTC Date
     * converters
     *
     * @param object    object to convert to JSON
     * @param nonexpose when true, do not require expose rules in the messages
     * @return JsonObject
     */
    public static JsonObject getAsJSONObject(Object object, boolean nonexpose) {
        GsonBuilder gson = new GsonBuilder().registerTypeAdapter(Date.class, new UTCDateGSONAdapter()).registerTypeAdapter(Address.class, new AddressGSONAdapter()).registerTypeAdapter(Boolean.class, booleanAsIntAdapter).registerTypeAdapter(boolean.class, booleanAsIntAdapter);
        // Turning this filter off includes every field, @Expose or not. Dates, Addresses and
        // Booleans still use the same adapters.
        if (!nonexpose) {
            // do *not* include non-exposed fields in JSON generation
            gson.excludeFieldsWithoutExposeAnnotation();
        }
        // If the object does not serialize to a JSON object, getAsJsonObject throws
        // IllegalStateException. This covers null, a primitive or a collection.
        return gson.create().toJsonTree(object).getAsJsonObject();
    }
}
