package com.cytadex.braze;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.braze.BrazeActivityLifecycleCallbackListener;
import com.braze.ui.inappmessage.BrazeInAppMessageManager;
import com.cytadex.core.components.CytadexComponentActivity;

import java.util.HashSet;

/**
 * Limits Braze in-app messages to CytadexComponentActivity screens and asks for a message on each
 * resume.
 */
public final class BrazeActivityCallbacks extends BrazeActivityLifecycleCallbackListener {

    @NonNull
    public final HashSet<Class<?>> blockedActivityClasses = new HashSet<>();

    public BrazeActivityCallbacks() {
        // The first two flags enable session handling and in-app message registration; the null
        // sets leave both unrestricted at first.
        super(true, true, null, null);
    }

    @Override
    public void onActivityPreCreated(@NonNull Activity activity, Bundle savedInstanceState) {
        super.onActivityPreCreated(activity, savedInstanceState);

        // Activities that are not CytadexComponentActivity are excluded from in-app message registration
        if (!(activity instanceof CytadexComponentActivity)) {
            Class<?> activityClass = activity.getClass();
            // add returns false for a class already seen, so the blocklist is only pushed again
            // when it grows.
            if (blockedActivityClasses.add(activityClass)) {
                setInAppMessagingRegistrationBlocklist(blockedActivityClasses);
            }
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        super.onActivityResumed(activity);

        BrazeInAppMessageManager inAppMessageManager = BrazeInAppMessageManager.getInstance();

        // Only request in-app messages when Braze isn't currently displaying one
        if (!inAppMessageManager.isCurrentlyDisplayingInAppMessage()) {
            // Asking while a message is shown could queue or stack a second one.
            inAppMessageManager.requestDisplayInAppMessage();
        }
    }
}
