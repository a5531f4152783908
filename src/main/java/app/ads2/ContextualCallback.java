/*
 * Bundles six unrelated callbacks behind one class, and each reads the same three captured objects
 * as different types. The rewarded-ad callback stores the ad, shows a toast, records an analytics
 * event and rebinds the ads cell. The database callback groups dropped-event rows by log source
 * and builds a LogEventStore from upload state, storage size and namespace. The others map an
 * activation, build a ConfigExecutorComponent from three qualified executors, log and clear a
 * failed location search, and pick a matching wallet ride. Every method casts the fields when it
 * runs, so the constructor's argument order must match the interface the instance is used through.
 */
package app.ads2;

import app.analytics3.AnalyticsEvent;
import app.analytics3.AnalyticsKeyMapper;
import app.analytics3.AnalyticsRecorder;
import app.ads4.AdsManager;
import app.ads4.AdsSectionFragment;
import app.ads.adfree.AdFreeRewardAd;
import app.collections3.Converter;
import app.core.MetroContext;
import app.mot.activation.ActivationMapper;
import app.support2.ConfigService;
import app.util.ImmutablePair;
import app.util.MiscUtils;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.Toast;

import clientmetrics.DroppedEvents;
import clientmetrics.LimitChecker;
import clientmetrics.LogEventState;
import clientmetrics.LogEventStore;
import clientmetrics.StorageLimit;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.cytadex.CytadexActivity;
import com.cytadex.CytadexApplication;
import com.cytadex.analytics.AnalyticsAttributeKey;
import com.cytadex.analytics.AnalyticsEventKey;
import com.cytadex.analytics.AnalyticsFlowKey;
import com.cytadex.app.ads.AdSource;
import com.cytadex.app.AppLocator;
import com.cytadex.app.cmp.CmpManager;
import com.cytadex.commons.geo.LatLonE6;
import com.cytadex.core.common.util.ApplicationBugException;
import com.cytadex.metroentities.MetroEntityIndex;
import com.cytadex.fentetix.ride.FenteTixRide;
import com.cytadex.search.SearchLocationProvider;
import com.passportparking.mobile.transit.jta.R;
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBActivation;

import components.ComponentContainer;
import components.EventListener2;
import components.ExecutorQualifier;

import eventlog.EventLogger;

import log.Logger2;

import rewards.RewardOffer;

import service.ConfigExecutorComponent;

import storage.DatabaseConfig;
import storage.DatabaseHolder;

import textutil.StringConcat;

import tracing.TraceLog;

import wallet.WalletRides;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

// One callback object shared by several call sites; the three captured values are read per implemented interface.
public final class ContextualCallback implements EventListener2, Converter, OnFailureListener, DatabaseHolder.Callback, OnUserEarnedRewardListener, SuccessContinuation {
    /**
     * Its type depends on the interface in use: AdsSectionFragment for the reward callback,
     * DatabaseHolder for apply, MetroContext for convert, an ExecutorQualifier for create,
     * SearchLocationProvider for onFailure, and the service id String for then.
     */
    public final Object primary;
    /**
     * Second value: CytadexActivity, the HashMap that apply fills, the String passed to
     * ActivationMapper, the second ExecutorQualifier, the search query, or the item id.
     */
    public final Object secondary;
    /**
     * Third value: RewardOffer, LogEventStore.Snapshot, MetroEntityIndex, the third
     * ExecutorQualifier, the LatLonE6 used to rebuild the request key, or the set of accepted ride
     * status codes.
     */
    public final Object tertiary;

    /**
     * Values are stored without checks, so a wrong order only shows up as a ClassCastException
     * when the callback fires.
     */
    public ContextualCallback(Object primary, Object secondary, Object tertiary) {
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    /**
     * Runs when the user earns the reward: it saves the ad through the fragment's AdFreeRewardAd,
     * shows a toast, sends an "ad_reward_given" AD event under the ADS flow, and refreshes the
     * rewarded cell.
     */
    @Override // com.google.android.gms.ads.OnUserEarnedRewardListener
    public final void onUserEarnedReward(RewardItem rewardItem) {
        AdsSectionFragment adsSectionFragment = (AdsSectionFragment) this.primary;
        CytadexActivity cytadexActivity = (CytadexActivity) this.secondary;
        RewardOffer rewardOffer = (RewardOffer) this.tertiary;
        AdFreeRewardAd adFreeRewardAd = adsSectionFragment.rewardConfig;
        // The reward is stored before the toast and analytics, so an exception in those later
        // steps leaves it already saved.
        adFreeRewardAd.storeAd(cytadexActivity);
        TraceLog.log("AdsSection", "onUserRewarded");
        String toastText = adsSectionFragment.getString(R.string.remove_ads_rv_popup_toast);
        // Duration 1 is Toast.LENGTH_LONG.
        Toast.makeText(cytadexActivity, toastText, 1).show();
        AdsManager adsManager = AdsManager.getInstance();
        // The pair's first element is sent as the A/B variable name and its second element as the
        // value, and both are cast to String.
        ImmutablePair abTestingVariable = adsManager.getAbTestingVariable();
        AnalyticsFlowKey analyticsFlowKey = cytadexActivity.analyticsFlowKey;
        AdSource adSource = adFreeRewardAd.adSource;
        AnalyticsRecorder analyticsRecorder = AppLocator.get(cytadexActivity, CytadexApplication.class).analyticsRecorder;
        AnalyticsFlowKey adsFlowKey = AnalyticsFlowKey.ADS;
        AnalyticsEvent.AnalyticsEventBuilder analyticsEventBuilder = new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.AD);
        analyticsEventBuilder.putString(AnalyticsAttributeKey.TYPE, "ad_reward_given");
        analyticsEventBuilder.putBoolean(AnalyticsAttributeKey.IS_TEST_DEVICE, rewardOffer.isTestDevice);
        analyticsEventBuilder.putString(AnalyticsAttributeKey.SOURCE, rewardOffer.source);
        analyticsEventBuilder.putString(AnalyticsAttributeKey.AD_ID, rewardOffer.adId);
        analyticsEventBuilder.putString(AnalyticsAttributeKey.AD_ID_KEY, adSource.adUnitIdKey);
        analyticsEventBuilder.putString(AnalyticsAttributeKey.ID, rewardOffer.id);
        analyticsEventBuilder.putString(AnalyticsAttributeKey.CMP_PROVIDER, CmpManager.getInstance().getLauncher().getProviderType().getAnalyticType());
        analyticsEventBuilder.putValue(AnalyticsAttributeKey.PROVIDER, rewardOffer.getProvider());
        // If the activity has no flow key, a null flow id is sent and the mapper is not called.
        analyticsEventBuilder.putFlowKeyId(AnalyticsAttributeKey.ANALYTICS_FLOW_KEY_ID, analyticsFlowKey != null ? AnalyticsKeyMapper.toMvFlowKey(analyticsFlowKey) : null);
        analyticsEventBuilder.putValue(AnalyticsAttributeKey.SESSION_ID, adsManager.getSessionId());
        analyticsEventBuilder.putValue(AnalyticsAttributeKey.AB_TESTING_VARIABLE_NAME, (String) abTestingVariable.first);
        analyticsEventBuilder.putValue(AnalyticsAttributeKey.AB_TESTING_VARIABLE_VALUE, (String) abTestingVariable.second);
        analyticsRecorder.getClass();
        AnalyticsRecorder.sendEvents(cytadexActivity, adsFlowKey, true, analyticsEventBuilder.build());
        // Fragment.getView returns null when the fragment has no view, so the cell is rebound only
        // while a view exists.
        View view = adsSectionFragment.getView();
        if (view != null) {
            adsSectionFragment.bindRewardedAdCell(view);
        }
    }

    /**
     * Reads cursor rows into the shared map and snapshot, then loads upload state and storage size
     * and returns a new LogEventStore. As a side effect, it overwrites the snapshot's state,
     * limitChecker and namespace fields.
     */
    @Override // storage.DatabaseHolder.Callback
    public final Object apply(Object result) {
        DatabaseHolder databaseHolder = (DatabaseHolder) this.primary;
        HashMap eventsBySource = (HashMap) this.secondary;
        LogEventStore.Snapshot snapshot = (LogEventStore.Snapshot) this.tertiary;
        ArrayList list = snapshot.droppedEvents;
        // Columns are read by position: 0 is the log source, 1 the reason number and 2 the dropped
        // count.
        Cursor cursor = (Cursor) result;
        while (cursor.moveToNext()) {
            String logSource = cursor.getString(0);
            int reasonNumber = cursor.getInt(1);
            // Map the stored reason number back to its enum value; unmatched numbers stay REASON_UNKNOWN.
            LogEventDropped.Reason reason = LogEventDropped.Reason.REASON_UNKNOWN;
            // A row that already holds REASON_UNKNOWN's number skips the whole chain, so it is not
            // logged as invalid.
            if (reasonNumber != reason.getNumber()) {
                LogEventDropped.Reason candidate = LogEventDropped.Reason.MESSAGE_TOO_OLD;
                if (reasonNumber != candidate.getNumber()) {
                    candidate = LogEventDropped.Reason.CACHE_FULL;
                    if (reasonNumber != candidate.getNumber()) {
                        candidate = LogEventDropped.Reason.PAYLOAD_TOO_BIG;
                        if (reasonNumber != candidate.getNumber()) {
                            candidate = LogEventDropped.Reason.MAX_RETRIES_REACHED;
                            if (reasonNumber != candidate.getNumber()) {
                                candidate = LogEventDropped.Reason.INVALID_PAYLOD;
                                if (reasonNumber != candidate.getNumber()) {
                                    candidate = LogEventDropped.Reason.SERVER_ERROR;
                                    if (reasonNumber != candidate.getNumber()) {
                                        // Only a number matching none of the six named reasons
                                        // reaches this log. The row is still added, with
                                        // REASON_UNKNOWN.
                                        EventLogger.log(reasonNumber, "SQLiteEventStore", "%n is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN");
                                    } else {
                                        reason = candidate;
                                    }
                                } else {
                                    reason = candidate;
                                }
                            } else {
                                reason = candidate;
                            }
                        } else {
                            reason = candidate;
                        }
                    } else {
                        reason = candidate;
                    }
                } else {
                    reason = candidate;
                }
            }
            long count = cursor.getLong(2);
            // A list is created the first time a source appears, and later rows append to it. For
            // example, two rows for source A with different reasons give one list of two
            // LogEventDropped.
            if (!eventsBySource.containsKey(logSource)) {
                eventsBySource.put(logSource, new ArrayList());
            }
            ((List) eventsBySource.get(logSource)).add(new LogEventDropped(count, reason));
        }
        // Walks the whole map, including any entries it held before this cursor was read, and adds
        // one DroppedEvents per source to the snapshot's list. The order follows HashMap
        // iteration, not cursor order.
        Iterator it = eventsBySource.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            int defaultCount = DroppedEvents.defaultCount;
            new ArrayList();
            list.add(new DroppedEvents((String) entry.getKey(), Collections.unmodifiableList((List) entry.getValue())));
        }
        // The holder's clock supplies the current time, which is paired with the stored last
        // upload time in LogEventState.
        long now = databaseHolder.clock.getTime();
        SQLiteDatabase database = databaseHolder.getDatabase();
        // setTransactionSuccessful is reached only if the read succeeds, while endTransaction runs
        // in every case, so an exception propagates with the transaction already ended.
        database.beginTransaction();
        LogEventState logEventState;
        try {
            Cursor rawQuery = database.rawQuery("SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1", new String[0]);
            try {
                rawQuery.moveToNext();
                long lastUploadMs = rawQuery.getLong(0);
                logEventState = new LogEventState(lastUploadMs, now);
            } finally {
                // The cursor is closed before the transaction ends, even when reading throws.
                rawQuery.close();
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        snapshot.state = logEventState;
        // Size in bytes is page_count times page_size. For example, 250 pages of 4096 bytes give
        // 1,024,000 bytes.
        long storageSize = databaseHolder.getDatabase().compileStatement("PRAGMA page_count").simpleQueryForLong() * databaseHolder.getDatabase().compileStatement("PRAGMA page_size").simpleQueryForLong();
        long maxSize = DatabaseConfig.DEFAULT.maxSizeBytes;
        // The size is checked against the default configuration's maximum rather than any
        // per-holder setting.
        StorageLimit storageLimit = new StorageLimit(storageSize, maxSize);
        snapshot.limitChecker = new LimitChecker(storageLimit);
        snapshot.namespace = databaseHolder.namespaceSupplier.get();
        // The store receives an unmodifiable view of the snapshot's list, so later additions made
        // through the snapshot remain visible through it.
        return new LogEventStore(snapshot.state, Collections.unmodifiableList(list), snapshot.limitChecker, snapshot.namespace);
    }

    /**
     * Passes the captured MetroContext, String and MetroEntityIndex unchanged, so every activation
     * converted through one instance shares them.
     */
    @Override // app.collections3.Converter
    public final Object convert(Object activation) {
        return ActivationMapper.toActivation((MVPTBActivation) activation, (MetroContext) this.primary, (String) this.secondary, (MetroEntityIndex) this.tertiary);
    }

    /**
     * Builds the component from the container's ConfigService, a provider (not an instance) of
     * FullTransitStopRepository, and three executors looked up by the captured qualifiers in
     * first, second, third order. Swapping qualifiers swaps which executor fills which slot.
     */
    @Override // components.EventListener2
    public final Object create(ComponentContainer componentContainer) {
        return new ConfigExecutorComponent(componentContainer.get(ConfigService.class), componentContainer.getProvider(FullTransitStopRepository.class), (Executor) componentContainer.getQualified((ExecutorQualifier) this.primary), (Executor) componentContainer.getQualified((ExecutorQualifier) this.secondary), (Executor) componentContainer.getQualified((ExecutorQualifier) this.tertiary));
    }

    /**
     * Logs the failure with the provider name and query, then drops the pending entry, so a later
     * request with the same location and query finds no entry.
     */
    @Override // com.google.android.gms.tasks.OnFailureListener
    public void onFailure(Exception exception) {
        Object[] args = new Object[2];
        SearchLocationProvider searchLocationProvider = (SearchLocationProvider) this.primary;
        String query = (String) this.secondary;
        args[0] = searchLocationProvider.name;
        args[1] = query;
        Logger2.error("SearchLocationProvider", exception, "%s - onFailure: %s", args);
        // The key is rebuilt from the same location and query. If it differs from the stored key,
        // remove leaves the map unchanged.
        String requestKey = searchLocationProvider.getRequestKey((LatLonE6) this.tertiary, query);
        searchLocationProvider.pendingRequests.remove(requestKey);
    }

    /**
     * Finds the first ride whose service id and item id match the captured ones through
     * MiscUtils.equalsNullSafe and whose status code is in the set. It returns a completed Task
     * with that ride, or a failed Task.
     */
    @Override // com.google.android.gms.tasks.SuccessContinuation
    public Task then(Object result) {
        String serviceId = (String) this.primary;
        String itemId = (String) this.secondary;
        Set statusCodes = (Set) this.tertiary;
        Iterable rides = ((WalletRides) result).rides;
        Object found = null;
        // A null ride list is treated like an empty one and leads to the failed Task.
        if (rides != null) {
            Iterator it = rides.iterator();
            while (it.hasNext()) {
                Object next = it.next();
                FenteTixRide fenteTixRide = (FenteTixRide) next;
                if (MiscUtils.equalsNullSafe(serviceId, fenteTixRide.serviceId) && MiscUtils.equalsNullSafe(itemId, fenteTixRide.itemId) && statusCodes.contains(fenteTixRide.status.code)) {
                    found = next;
                    // Stops at the first match, so later rides that also match are ignored.
                    break;
                }
            }
        }
        FenteTixRide matchingRide = (FenteTixRide) found;
        if (matchingRide != null) {
            return Tasks.forResult(matchingRide);
        }
        // The failure message names both ids, for example "service id= S1, item id=I2".
        return Tasks.forException(new ApplicationBugException(StringConcat.concat("Couldn't find user wallet ride with service id= ", serviceId, ", item id=", itemId)));
    }
}
