package com.dorrono.ecsdk.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.dorrono.ecsdk.ECSDK;
import com.dorrono.ecsdk.api.model.event.ECGPSData;
import com.dorrono.ecsdk.ui.activity.ECMessageDetailActivity;
import com.dorrono.ecsdk.ui.activity.ECMessageListActivity;
import com.dorrono.ecsdk.ui.activity.ECMessageThreadActivity;
import com.dorrono.ecsdk.ui.activity.ECThreadListActivity;
import com.dorrono.ecsdk.ui.location.ECLocationHelper;
import com.dorrono.ecsdk.utils.ECLocaleManager;

/**
 * The messaging SDK's screens: starts the SDK for the application, picks the message list and
 * message details screens (threads or single messages, as USE_THREAD_ACTIVITIES says), and runs
 * the location updates that reports and messages carry.
 */
public class ECUISDK {

    /** The SDK's main screen while it exists; list screens go back to it. */
    public static Activity mainActivity;

    /** True while the SDK's location service runs. */
    public static boolean appRunning;

    /** Messages the rider writes count as read when they are created. */
    public static boolean createdMessagesRead = true;

    private static Application application;

    /** Starts the SDK with the API key and product that the app's manifest meta-data give. */
    public ECUISDK(@NonNull Application application) {
        ECUISDK.application = application;
        if (!ECSDK.isInitialized) {
            Bundle metaData = metaData(application);
            ECSDK.initialize(metaData.getString("com.cytadex.app.dorrono.apiKey", ""),
                    metaData.getString("com.cytadex.app.dorrono.product", application.getPackageName()),
                    application);
        }
    }

    private static Bundle metaData(Application application) {
        try {
            Bundle metaData = application.getPackageManager().getApplicationInfo(application.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
            return metaData != null ? metaData : Bundle.EMPTY;
        } catch (PackageManager.NameNotFoundException e) {
            return Bundle.EMPTY;
        }
    }

    /** The application context in the SDK's language. */
    public static Context getBaseContext(@NonNull Application application) {
        if (ECSDK.localeManager == null) {
            ECSDK.localeManager = new ECLocaleManager(application);
        }
        return ECSDK.localeManager.setLocale(application);
    }

    /** Applies the SDK's language again after the configuration changed. */
    public void onConfigurationChanged(@NonNull Context context) {
        ECSDK.localeManager.setLocale(context);
    }

    private static boolean useThreadActivities() {
        return application == null || application.getResources().getBoolean(R.bool.USE_THREAD_ACTIVITIES);
    }

    public static Class<? extends Activity> getMessageListClass() {
        return useThreadActivities() ? ECThreadListActivity.class : ECMessageListActivity.class;
    }

    public static Class<? extends Activity> getMessageDetailsClass() {
        return useThreadActivities() ? ECMessageThreadActivity.class : ECMessageDetailActivity.class;
    }

    public static boolean areCreatedMessagesRead() {
        return createdMessagesRead;
    }

    public static void startGPS() {
        if (application != null) {
            ECLocationHelper.getInstance(application).start();
        }
    }

    public static void stopGPS() {
        if (application != null) {
            ECLocationHelper.getInstance(application).close();
        }
    }

    /** The last known position, or null when there is none. */
    public static ECGPSData getGPSData() {
        return application == null ? null : ECLocationHelper.getInstance(application).getGpsData();
    }
}
