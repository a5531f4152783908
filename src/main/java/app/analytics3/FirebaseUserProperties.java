/*
 * Pushes the signed-in user's identity and a fixed set of user properties to the Firebase
 * Analytics client. setUserProperties sets the id, bucket and metro, and resets both payment and
 * subscription flags to false; a later setPaymentAccountId call then records the account id and
 * brings has_payment_account back in line with it.
 */
package app.analytics3;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.core.RequestHolder;
import userupload.UserAccount2;

/**
 * User properties for firebase.
 */
public final class FirebaseUserProperties {

    public static void setUserProperties(@NonNull Context context, @NonNull RequestHolder rh) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        UserAccount2 userAccount = rh.request;
        String userId = userAccount.userId;
        // The user id is handed to the analytics client before any property is set.
        firebaseAnalytics.setUserId(userId);
        // Bucket the user by the user bucket modulo 100
        firebaseAnalytics.setUserProperty("user_bucket", String.valueOf(userAccount.userBucket % 100));
        // userAccount.metro must be non-null here, or this line throws before the remaining
        // properties are set.
        firebaseAnalytics.setUserProperty("metro_id", Integer.toString(userAccount.metro.id));
        firebaseAnalytics.setUserProperty("flavor_type", "world");
        firebaseAnalytics.setUserProperty("has_payment_account", String.valueOf(false));
        firebaseAnalytics.setUserProperty("has_subscription", String.valueOf(false));
    }

    public static void setPaymentAccountId(@NonNull Context context, String paymentAccountId) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        firebaseAnalytics.setUserProperty("payment_account_id", paymentAccountId);
        // Derived from the argument: null gives "false", any non-null id gives "true".
        firebaseAnalytics.setUserProperty("has_payment_account", String.valueOf(paymentAccountId != null));
    }
}
