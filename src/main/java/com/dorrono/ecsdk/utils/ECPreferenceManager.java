/*
 * Wraps Android SharedPreferences so that writes go under keys carrying the prefix from the string
 * resource R.string.shared_prefs_prefix, while reads still find values stored under the bare key.
 * Each getter tries the prefixed key first, then the bare key, then the caller's default. The two
 * static fields choose the preference file that every method shares. Each put commits
 * synchronously before it returns.
 */
package com.dorrono.ecsdk.utils;


import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.dorrono.ecsdk.R;

import java.util.Map;

public class ECPreferenceManager {

    /**
     * Mutable static file name used while useNameSpace is true; reassigning it redirects all later
     * reads and writes.
     */
    public static String DEFAULT_NAMESPACE = "com.dorrono.sdk";
    /**
     * When false, the app's default preference file is used instead, named as the package name
     * plus "_preferences".
     */
    public static boolean useNameSpace = true;

    /**
     * defValue is unboxed for the primitive lookup, so a null default throws instead of being
     * returned.
     */
    public static Boolean getBoolean(Context context, String key, Boolean defValue) {
        String finalKey = getFinalKey(context,key);
        SharedPreferences prefs = getSharedPreferences(context);
        // The bare-key lookup runs first and becomes the default of the prefixed one. With only
        // "k" stored as true and no prefixed entry, true is returned; when both exist, the
        // prefixed value wins.
        boolean value = prefs.getBoolean(finalKey,prefs.getBoolean(key,defValue)); // Inital value won't have prefix
        return value;
    }

    public static Editor getEditor(Context context) {
        SharedPreferences prefs = getSharedPreferences(context);
        return prefs.edit();
    }

    /**
     * Adds the prefix unless the key already contains it anywhere, not only at the start. An
     * already prefixed key, as passed by removeAllPreferences, is therefore never prefixed twice.
     */
    private static String getFinalKey(Context context, String key) {
        String finalKey = key;
        String prefix = context.getString(R.string.shared_prefs_prefix);
        if (!key.contains(prefix)) {
            finalKey = prefix + key;
        }
        return finalKey;
    }

    public static Float getFloat(Context context, String key, Float defValue) {
        String finalKey = getFinalKey(context,key);
        SharedPreferences prefs = getSharedPreferences(context);
        float value = prefs.getFloat(finalKey,prefs.getFloat(key,defValue)); // Inital value won't have prefix
        return value;
    }

    public static Integer getInt(Context context, String key, Integer defValue) {
        String finalKey = getFinalKey(context,key);
        SharedPreferences prefs = getSharedPreferences(context);
        int value = prefs.getInt(finalKey,prefs.getInt(key,defValue)); // Inital value won't have prefix
        return value;
    }

    public static Long getLong(Context context, String key, Long defValue) {
        String finalKey = getFinalKey(context,key);
        SharedPreferences prefs = getSharedPreferences(context);
        long value = prefs.getLong(finalKey,prefs.getLong(key,defValue)); // Inital value won't have prefix
        return value;
    }

    public static SharedPreferences getSharedPreferences(Context context){
        SharedPreferences prefs;
        if (useNameSpace) {
            prefs = context.getSharedPreferences(DEFAULT_NAMESPACE, Context.MODE_PRIVATE);
        } else {
            // Same name that Android gives an app's default shared preferences file.
            prefs = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        }
        return prefs;
    }

    public static String getString(Context context, String key, String defValue) {
        String finalKey = getFinalKey(context,key);
        SharedPreferences prefs = getSharedPreferences(context);
        String value = prefs.getString(finalKey,prefs.getString(key,defValue)); // Inital value won't have prefix
        return value;
    }

    /**
     * Like every put method, this writes only the prefixed key and unboxes the value, so a null
     * value throws. An older bare-key value stays on disk, but the getters shadow it.
     */
    public static void putBoolean(Context context, String key, Boolean value) {
        Editor prefsEditor = getEditor(context);
        prefsEditor.putBoolean(getFinalKey(context,key), value);
        prefsEditor.commit();
    }

    public static void putFloat(Context context, String key, Float value) {
        Editor prefsEditor = getEditor(context);
        prefsEditor.putFloat(getFinalKey(context,key), value);
        prefsEditor.commit();
    }

    public static void putInt(Context context, String key, Integer value) {
        Editor prefsEditor = getEditor(context);
        prefsEditor.putInt(getFinalKey(context,key), value);
        prefsEditor.commit();
    }

    public static void putLong(Context context, String key, Long value) {
        Editor prefsEditor = getEditor(context);
        prefsEditor.putLong(getFinalKey(context,key), value);
        prefsEditor.commit();
    }

    /**
     * All entries share one editor and one commit, so they are stored together. Values of other
     * types, such as Double, and null values are skipped without error.
     */
    public static void putMultiple(Context context, Map<String, Object> valueMap) {
        Editor prefsEditor = getEditor(context);
        for (String key : valueMap.keySet()) {
            Object object = valueMap.get(key);
            String finalKey = getFinalKey(context,key);
            if (object instanceof String) {
                prefsEditor.putString(finalKey, (String)object);
            } else if (object instanceof Integer) {
                prefsEditor.putInt(finalKey, (Integer)object);
            } else if (object instanceof Boolean) {
                prefsEditor.putBoolean(finalKey, (Boolean)object);
            } else if (object instanceof Float) {
                prefsEditor.putFloat(finalKey, (Float)object);
            } else if (object instanceof Long) {
                prefsEditor.putLong(finalKey, (Long)object);
            }
        }
        prefsEditor.commit();
    }

    public static void putString(Context context, String key, String value) {
        Editor prefsEditor = getEditor(context);
        prefsEditor.putString(getFinalKey(context,key), value);
        prefsEditor.commit();
    }

    /**
     * Deletes both the bare and the prefixed form in one commit, so no getter can fall back to an
     * older unprefixed value.
     */
    public static void remove(Context context, String key) {
        Editor prefsEditor = getEditor(context);
        String finalKey = getFinalKey(context,key);
        prefsEditor.remove(key);  // Removes the old, non-prefixed value
        prefsEditor.remove(finalKey);
        prefsEditor.commit();
    }

    /**
     * Removes only keys that start with the prefix, each through remove with its own commit; bare
     * keys are kept.
     */
    public static void removeAllPreferences(Context context){
        SharedPreferences prefs = getSharedPreferences(context);
        Map<String, ?> allPreferences = prefs.getAll();
        for (String key : allPreferences.keySet()) {
            if (key.startsWith(context.getString(R.string.shared_prefs_prefix))) {
                remove(context,key);
            }
        }
    }
}
