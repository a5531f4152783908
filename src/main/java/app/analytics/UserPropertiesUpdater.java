/*
 * Periodic background job that copies the signed-in user's account details into Firebase Analytics
 * user properties. getRequestBuilder schedules it to repeat daily, and only while a network is
 * connected. createWorker reads the stored user context, the payment account id and the subscribed
 * SKUs, logs a summary, and writes each value to FirebaseAnalytics. When no user context is
 * stored, the worker writes nothing.
 */
package app.analytics;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Constraints;
import androidx.work.ListenableWorker;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkRequest;
import androidx.work.impl.utils.NetworkRequestCompat;

import app.core.RequestHolder;
import app.home.clicks.PaymentAccountManager;
import app.util.TextUtilities;
import app.collections3.CollectionUtils2;
import logging.Logger2;
import util.WorkRequests;
import subscription.SubscriptionManager;
import userupload.UserAccount2;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.cytadex.app.CytadexAppApplication;
import com.cytadex.appdata.UserContextLoader;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import kotlin.collections.CollectionsKt;

import maintenance.PeriodicWorkJob;

public final class UserPropertiesUpdater implements PeriodicWorkJob {
    @Override // maintenance.PeriodicWorkJob
    @NonNull
    public final String getWorkName() {
        return "firebase_user_properties_updater";
    }

    @Override // maintenance.PeriodicWorkJob
    @NonNull
    public final PeriodicWorkRequest getRequestBuilder() {
        TimeUnit unit = TimeUnit.DAYS;
        TimeUnit hoursUnit = TimeUnit.HOURS;
        // Repeats every 1 day; the trailing 6 is passed unchanged to createPeriodicRequest.
        WorkRequest.Builder builder = PeriodicWorkJob.createPeriodicRequest(this, 1L, unit, 6L);
        NetworkRequestCompat requestFlags = new NetworkRequestCompat();
        NetworkType defaultType = NetworkType.NOT_REQUIRED;
        LinkedHashSet triggers = new LinkedHashSet<>();
        NetworkType networkType = NetworkType.CONNECTED;
        // Builds the network request for the constraints, using the CONNECTED type.
        NetworkRequestCompat networkRequest = WorkRequests.networkRequest(networkType, "networkType", null);
        // No entries are ever added to triggers, so the constraints receive an empty trigger set.
        Set triggerSet = CollectionsKt.toSet(triggers);
        // Runs only while a network connection is available
        return ((PeriodicWorkRequest.Builder) builder.setConstraints(new Constraints(networkRequest, networkType, false, false, false, false, -1L, -1L, triggerSet))).build();
    }

    @Override // maintenance.PeriodicWorkJob
    @NonNull
    public final ListenableWorker.Result createWorker(@NonNull Context context) {
        boolean hasProductIds = false;
        // The USER_CONTEXT entry is read only when hasUserContext reports that one exists;
        // otherwise requestHolder stays null and the whole update is skipped.
        RequestHolder requestHolder = UserContextLoader.hasUserContext(context) ? (RequestHolder) CytadexAppApplication.getInstance().appDataManager.get("USER_CONTEXT", false) : null;
        if (requestHolder != null) {
            UserAccount2 mResult = requestHolder.request;
            String paymentAccountId = PaymentAccountManager.getInstance().getPaymentAccountId();
            Set<String> subscribedSkus = SubscriptionManager.factory.get(context).getSubscribedSkus();
            Integer metroId = Integer.valueOf(mResult.metro.id);
            boolean hasPaymentAccount = paymentAccountId != null;
            if (!CollectionUtils2.isNullOrEmpty(subscribedSkus)) {
                hasProductIds = true;
            }
            Logger2.log("CytadexFirebaseUserPropertiesUpdater", "Update firebase state: mi=%s, ub=%s, hasPaymentAccount=%s, hasProductIds=%s", Integer.toString(metroId.intValue()), mResult.userBucket, Boolean.valueOf(hasPaymentAccount), Boolean.valueOf(hasProductIds));
            FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(context);
            String userId = mResult.userId;
            analytics.setUserId(userId);
            // The bucket is reduced modulo 100 before upload, so a bucket of 1234 is sent as "34".
            analytics.setUserProperty("user_bucket", String.valueOf(mResult.userBucket % 100));
            analytics.setUserProperty("metro_id", Integer.toString(mResult.metro.id));
            // A null id is passed on as is, and Firebase treats a null value as removing the
            // property.
            analytics.setUserProperty("payment_account_id", paymentAccountId);
            analytics.setUserProperty("has_payment_account", paymentAccountId != null ? "true" : "false");
            // SKUs are sent as one comma-separated string, so {"a","b"} becomes "a,b"; the set's
            // iteration order decides the order.
            analytics.setUserProperty("subscriptions", TextUtilities.join(",", subscribedSkus));
            analytics.setUserProperty("has_subscription", !CollectionUtils2.isNullOrEmpty(subscribedSkus) ? "true" : "false");
        }
        // Success is returned even when nothing was written, so WorkManager does not retry this
        // run.
        return new ListenableWorker.Result.Success();
    }
}
