package app.update;

import android.content.ComponentName;
import android.content.Intent;

/**
 * Intents of device settings screens that the app sends the user to.
 */
public final class SettingsIntents {

    /** Huawei's settings screen of the apps that are kept running in the background (protected apps). */
    public static final Intent PROTECTED_APPS_INTENT = new Intent().setComponent(
            new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity"));

    private SettingsIntents() {
    }
}
