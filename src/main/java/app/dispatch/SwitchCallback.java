/*
 * Bundles many unrelated callbacks into one class: each instance carries an integer kind plus an
 * owner and a payload object, and most interface methods switch on kind to decide how to cast
 * those two fields and what to do with the argument they receive. The database function and the
 * future provider ignore kind and always use their own fixed owner and payload types. The other
 * methods handle the listed kinds and send every other kind to a default branch. That branch casts
 * to its own types, so a caller must pair each kind with owner and payload objects of exactly the
 * types that branch expects, or the casts throw ClassCastException.
 */
package app.dispatch;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ImmutablePair;
import app.util.MiscUtils;
import util.Predicate;
import app.util.Preconditions2;

import fentetix.DamageReportsRequest;
import fentetix.DamageReportsResponse;

import com.google.android.datatransport.Priority;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.cytadex.CytadexBaseComponentActivity;
import com.cytadex.CytadexExecutors;
import com.cytadex.analytics.AnalyticsAttributeKey;
import com.cytadex.analytics.AnalyticsEventKey;
import com.cytadex.app.ads.AdSource;
import com.cytadex.app.home.dashboard.DashboardFragment;
import com.cytadex.app.home.dashboard.TripPlannerDashboardFragment;
import com.cytadex.app.home.dashboard.TripPlannerDashboardSecondaryFragment;
import com.cytadex.app.home.dashboard.TripPlannerDashboardTertiaryFragment;
import com.cytadex.app.home.dashboard.TripPlannerDashboardHomeFragment;
import com.cytadex.app.home.homepage2.HomepageDeepLinkFragment;
import com.cytadex.app.home.tab.HomeTab;
import com.cytadex.app.home.tab.HomeTabSpec;
import com.cytadex.app.mot.purchase.MotQrCodeActivationActivity;
import com.cytadex.app.mot.purchase.model.MotQrCodeStationFare;
import com.cytadex.app.selvoro.CrowdednessReportDialog;
import com.cytadex.app.tod.FavoriteRouteSyncCallable;
import com.cytadex.app.tod.shuttle.model.TodShuttleStop;
import com.cytadex.app.useraccount.manager.favorites.FavoriteRoute;
import com.cytadex.app.useraccount.manager.favorites.FavoriteSource;
import com.cytadex.commons.request.BadResponseException;
import com.cytadex.location.LocationSettingsFixer;
import com.cytadex.fentetix.FenteTixIntegrationItem;
import com.cytadex.fentetix.integration.FenteTixIntegrationView;
import com.cytadex.fentetix.ride.FenteTixRide;
import com.cytadex.network.model.ServerId;
import com.cytadex.offline.GtfsConfiguration;
import com.cytadex.payment.registration.steps.input.InputFieldsInstructions;
import com.cytadex.request.RequestContext;
import com.cytadex.search.SearchLocationActivity;
import com.cytadex.ticketing.activation.ActivationScreen;
import com.cytadex.ticketing.ticket.Ticket;
import com.cytadex.transit.TransitLine;
import com.cytadex.transit.TransitStop;
import com.cytadex.tripplanner.TripPlannerRoute;
import com.cytadex.util.time.CongestionLevel;
import com.passportparking.mobile.transit.jta.R;
import com.telmezo.cytadex.protocol.fentetix.MVFenteTixDamageReportsRequest;
import com.telmezo.cytadex.protocol.tod.shuttles.MVTodShuttlePattern;

import app.bridge.DispatchAdapter;
import app.bridge.ErrorMessageFactory;
import app.clicks3.SearchLocationItem2;
import app.clicks3.SearchTasksMerger;
import searchitems.TextQueryState;
import app.core.MetroContext;
import core.Strings;
import app.resources7.CrashReporter;
import app.resources7.LayoutIds;
import app.resources7.ViewIds;
import app.fentetix.ui.ApiPaths;
import app.activations.RecentActivationsRecorder;
import app.activations.RecentLineRecorder;
import app.analytics3.AnalyticsEvent;
import app.favorites.FavoritesManager;
import app.ads4.AdsManager;
import app.callbacks4.RegistrationPresenter;
import c80.AspectRatioMediaPlayer;
import app.mot.activation2.MotQrCodeDestinationFragment;
import app.collections3.Converter;
import app.map.items.SearchStopsHomeFragment;
import app.explore.ExploreHomeFragment;
import app.wallet.WalletHomeFragment;
import app.cyrazo.ZalririxHomeFragment;
import ui.recycler.LineGroupDecoration;
import recycler.LayoutDividerDecoration;
import app.mot.qrfare.QrLineRoute;
import app.mot.qrfare.LineActivationFare;
import converters2.AppConfigKeys;
import ticketing.purchase.station.PurchaseStationSelectionFragment;
import requests.ContentUiState;
import nearby.NearbyHomeFragment;
import logging.Logger2;
import diagnostics.LogUtils;
import transport.Leg2;
import transport.Request2;
import eventstore.DocklessRouteLeg;
import eventstore.Endpoint;
import eventstore.PersistedLeg;
import eventstore.StoreConfig;
import config.AppConfiguration;
import config.ConfigKeys;
import lines.LinesHomeFragment;
import lines.TransitTypeLinesHomeFragment;
import activation.MultipleActivationsInfo;
import accounts.LookupRequest;
import purchase.RequestParams;
import futures.DelayedResolver;
import futures.Provider;
import camera.SessionController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Shared callback object; {@link #kind} selects what each callback method does with {@link #owner} and
 * {@link #payload}.
 */
public final class SwitchCallback implements OnSuccessListener, SuccessContinuation, Converter, OnFailureListener, Continuation, Predicate, Endpoint.DatabaseFunction, Provider {
    /**
     * Selects the branch inside convert, invoke, onFailure, onSuccess and both then methods;
     * applyFunction and apply never read it, and any value not listed in a method's switch takes
     * that method's default branch.
     */
    public final int kind;
    /**
     * The object the callback acts on or reads from, cast to a different type in each branch, for
     * example an Endpoint in applyFunction or a FavoritesManager in the default branch of
     * onSuccess.
     */
    public final Object owner;
    /**
     * The extra value bound in when the callback was built, such as a Request2, a Ticket or a
     * Date, cast per branch alongside owner.
     */
    public final Object payload;

    /**
     * Stores the three values without checking them; type mismatches only surface later as
     * ClassCastException when the matching callback method runs.
     */
    public SwitchCallback(int kind, Object owner, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    /**
     * Loads one batch of stored events for an Endpoint, attaches their metadata rows, and returns
     * the list, with owner as the Endpoint, payload as the Request2 and the argument as an open
     * SQLiteDatabase.
     */
    @Override
    public Object applyFunction(Object obj) {
        Endpoint endpoint = (Endpoint) this.owner;
        Request2 request2 = (Request2) this.payload;
        SQLiteDatabase database = (SQLiteDatabase) obj;
        StoreConfig storeConfig = endpoint.config;
        // The first load takes up to the full batch size from the request's own priority, so that
        // priority is always served before any other.
        int batchSize = storeConfig.loadBatchSize();
        ArrayList events = endpoint.loadEvents(database, request2, batchSize);
        // Fill the remaining batch room with events of the other priorities
        for (Priority priority : Priority.values()) {
            if (priority != request2.priority) {
                // Room is recomputed after each extra load; with a batch size of 100 and 60 events
                // already loaded, the next priority may add up to 40, and if it adds all 40 the
                // loop breaks before querying any further priority.
                int remaining = storeConfig.loadBatchSize() - events.size();
                if (remaining <= 0) {
                    break;
                }
                Request2 other = request2.withPriority(priority);
                events.addAll(endpoint.loadEvents(database, other, remaining));
            }
        }
        // Maps each event id to the set of name and value pairs found for it, so one metadata
        // query serves the whole batch instead of one query per event.
        HashMap hashMap = new HashMap();
        // Builds a comma-separated id list; for events with ids 5, 9 and 12 the selection becomes
        // event_id IN (5,9,12), with no comma after the last id.
        StringBuilder sb = new StringBuilder("event_id IN (");
        for (int i2 = 0; i2 < events.size(); i2++) {
            sb.append(((DocklessRouteLeg) events.get(i2)).getId());
            if (i2 < events.size() - 1) {
                sb.append(',');
            }
        }
        sb.append(')');
        // Reads only the three columns that are later accessed by index 0, 1 and 2, so their order
        // here must match the getLong and getString calls below.
        Cursor query = database.query("event_metadata", new String[]{"event_id", "name", "value"}, sb.toString(), null, null, null, null);
        try {
            while (query.moveToNext()) {
                // The first set for an id is created lazily, so ids with no metadata rows never
                // get an entry and their events stay untouched below.
                long j = query.getLong(0);
                Set set = (Set) hashMap.get(j);
                if (set == null) {
                    set = new HashSet();
                    hashMap.put(j, set);
                }
                set.add(new Endpoint.Metadata(query.getString(1), query.getString(2)));
            }
        } finally {
            // Closing in finally releases the cursor even when a row read throws.
            query.close();
        }
        // A ListIterator is used so events can be replaced in place, keeping the original load
        // order and list size.
        ListIterator listIterator = events.listIterator();
        while (listIterator.hasNext()) {
            DocklessRouteLeg docklessRouteLeg = (DocklessRouteLeg) listIterator.next();
            // Only events that have metadata are rebuilt; the rest keep their original objects.
            if (hashMap.containsKey(docklessRouteLeg.getId())) {
                Leg2.Builder builder = docklessRouteLeg.getLeg().toBuilder();
                for (Endpoint.Metadata entry : (Set<Endpoint.Metadata>) hashMap.get(docklessRouteLeg.getId())) {
                    builder.addMetadata(entry.name, entry.value);
                }
                // The replacement keeps the same id and request and carries a copy of the leg with
                // every metadata pair added through its builder.
                listIterator.set(new PersistedLeg(docklessRouteLeg.getId(), docklessRouteLeg.getRequest(), builder.build()));
            }
        }
        // The same list object created by the first load is returned, now holding the extra
        // priorities and the rebuilt entries.
        return events;
    }

    /**
     * Kind 4 turns a HomeTab into the HomeTabSpec naming its fragment class and arguments; every
     * other kind looks up a shuttle stop by id.
     */
    @Override
    public Object convert(Object obj) {
        switch (this.kind) {
            case 4: {
                // Owner supplies feature flags and payload reports whether GTFS data is available;
                // both are only read for the NEARBY and TRIP_PLANNER tabs.
                AppConfiguration appConfiguration = (AppConfiguration) this.owner;
                GtfsConfiguration gtfsConfiguration = (GtfsConfiguration) this.payload;
                HomeTab tab = (HomeTab) obj;
                switch (tab) {
                    case DASHBOARD:
                        return new HomeTabSpec(tab, DashboardFragment.class, null);
                    case NEARBY: {
                        // Only this tab receives arguments, a Bundle with the smaller map flag
                        // read from the app configuration; the other tabs pass null.
                        boolean smallerMapSupported = appConfiguration.get(AppConfigKeys.IS_SMALLER_MAP_SUPPORTED).booleanValue();
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("is_smaller_map_supported", smallerMapSupported);
                        return new HomeTabSpec(tab, NearbyHomeFragment.class, bundle);
                    }
                    case LINES:
                        return new HomeTabSpec(tab, LinesHomeFragment.class, null);
                    case EXPLORE:
                        return new HomeTabSpec(tab, ExploreHomeFragment.class, null);
                    case UNIFIED_WALLET:
                        return new HomeTabSpec(tab, WalletHomeFragment.class, null);
                    case TRIP_PLANNER: {
                        // Mode 0 when the trip planner mode is off, 3 when GTFS data is available, otherwise 1
                        int mode;
                        // The enabled flag is checked first, so GTFS availability only matters
                        // when trip planner mode is on; for example, enabled with GTFS available
                        // gives mode 3 and TripPlannerDashboardSecondaryFragment, while enabled
                        // without it gives mode 1 and TripPlannerDashboardHomeFragment.
                        if (!appConfiguration.get(ConfigKeys.TRIP_PLANNER_MODE_ENABLED).booleanValue()) {
                            mode = 0;
                        } else if (gtfsConfiguration.isAvailable()) {
                            mode = 3;
                        } else {
                            mode = 1;
                        }
                        Class fragmentClass;
                        switch (mode) {
                            case 0:
                                fragmentClass = TripPlannerDashboardFragment.class;
                                break;
                            case 1:
                                fragmentClass = TripPlannerDashboardHomeFragment.class;
                                break;
                            case 2:
                                fragmentClass = TripPlannerDashboardTertiaryFragment.class;
                                break;
                            case 3:
                                fragmentClass = TripPlannerDashboardSecondaryFragment.class;
                                break;
                            default:
                                throw new IllegalStateException(DispatchAdapter.concatInt(mode, "Unknown trip planner mode: "));
                        }
                        return new HomeTabSpec(tab, fragmentClass, null);
                    }
                    case TRANSIT_TYPE_STATIONS:
                        return new HomeTabSpec(tab, SearchStopsHomeFragment.class, null);
                    case TRANSIT_TYPE_LINES:
                        return new HomeTabSpec(tab, TransitTypeLinesHomeFragment.class, null);
                    case ZALRIRIX:
                        return new HomeTabSpec(tab, ZalririxHomeFragment.class, null);
                    case DASHBOARD_MAP:
                        return new HomeTabSpec(tab, HomepageDeepLinkFragment.class, null);
                    default:
                        // Any HomeTab value without a case here fails loudly instead of producing
                        // a spec with no fragment.
                        throw new IllegalStateException("Unknown home tab: " + tab);
                }
            }
            default:
                // Owner is a SparseArray of stops keyed by stop id and the argument is the boxed
                // id, so a null or non-Integer argument fails at this cast or unboxing.
                TodShuttleStop todShuttleStop = (TodShuttleStop) ((SparseArray) this.owner).get(((Integer) obj).intValue());
                if (todShuttleStop != null) {
                    return todShuttleStop;
                }
                // A missing stop is reported as a BadResponseException naming both the stop id and
                // the pattern id held in payload, which stops decoding of that pattern.
                throw new BadResponseException(String.format("Shuttle stop(%1$s) not found in meta data while decoding pattern(%2$s)", (Integer) obj, ((MVTodShuttlePattern) this.payload).patternId));
        }
    }

    /**
     * Applies this callback to a listener passed as the argument; kind 9 reports crowdedness,
     * every other kind asks the listener to activate a ticket, and each branch returns a fixed
     * boolean.
     */
    @Override
    public boolean invoke(Object obj) {
        int kind = this.kind;
        Object payload = this.payload;
        Object owner = this.owner;
        switch (kind) {
            // Owner is the reported item's ServerId and payload the chosen CongestionLevel, both
            // forwarded unchanged to the dialog callback.
            case 9: {
                ServerId id = (ServerId) owner;
                CongestionLevel level = (CongestionLevel) payload;
                ((CrowdednessReportDialog.Callback) obj).onCrowdednessReported(id, level);
                // This branch always returns false, whatever the listener did.
                return false;
            }
            default: {
                // The ticket is activated with a MultipleActivationsInfo only when it supports
                // multiple activations and the counter view is not GONE (visibility 8), so a
                // hidden counter or a single-activation ticket passes null.
                ActivationScreen activationScreen = (ActivationScreen) owner;
                Ticket ticket = (Ticket) payload;
                ((ActivationScreen.Listener) obj).onActivateTicket(ticket,
                        ticket.multipleActivations != null && activationScreen.counterView.getVisibility() != 8
                                ? new MultipleActivationsInfo(activationScreen.counterView.getCounter()) : null);
                // The activation branch always returns true.
                return true;
            }
        }
    }

    /**
     * Handles a failed task; kind 5 and kind 13 concern search items and registration
     * instructions, every other kind a failed station text query.
     */
    @Override
    public void onFailure(Exception exc) {
        switch (this.kind) {
            case 5:
                SearchLocationActivity searchLocationActivity = (SearchLocationActivity) this.owner;
                SearchLocationItem2 searchLocationItem2 = (SearchLocationItem2) this.payload;
                int i2 = SearchLocationActivity.REQUEST_CODE;
                Logger2.e(searchLocationActivity.getLogTag(), exc, "Failed to fetch item id: %s", new Object[]{searchLocationItem2.itemId});
                // Logs the failing item id with the exception, then shows a long toast (duration
                // 1) with a generic read error.
                Toast.makeText(searchLocationActivity, Strings.response_read_error_message, 1).show();
                return;
            case 13:
                ((RegistrationPresenter) this.owner).onInstructionsFailure(exc, (InputFieldsInstructions) this.payload);
                return;
            default:
                // Payload is the query string that was sent, compared below with the fragment's
                // current query.
                PurchaseStationSelectionFragment purchaseStationSelectionFragment = (PurchaseStationSelectionFragment) this.owner;
                String str = (String) this.payload;
                LogUtils.d("PurchaseStationSelectionStepFragment", exc, "onTextQueryErrorResult: query=%s", new Object[]{str});
                Map singletonMap = Collections.singletonMap(AnalyticsAttributeKey.TYPE, purchaseStationSelectionFragment.step.analyticType);
                TextQueryState queryState = purchaseStationSelectionFragment.queryState;
                // The error state is recorded only if the failed query is still the current one,
                // so a late failure of an older query does not overwrite the state of a newer
                // search.
                if (MiscUtils.safeEquals(queryState.query, str)) {
                    queryState.status = -2;
                    queryState.attributes = singletonMap;
                }
                // Progress is set to INVISIBLE (4) whether or not the state was updated.
                purchaseStationSelectionFragment.progressView.setVisibility(4);
                RecyclerView recyclerView = purchaseStationSelectionFragment.recyclerView;
                // The adapter passed on is built by ErrorMessageFactory from the recycler view's
                // context and this exception.
                recyclerView.u0(ErrorMessageFactory.createErrorAdapter(recyclerView.getContext(), exc));
                return;
        }
    }

    /**
     * Handles a successful task result; kinds 0 and 3 delegate directly, kind 6 fills the QR
     * destination screen, and any other kind saves a trip planner route as a favorite.
     */
    @Override
    public void onSuccess(Object obj) {
        switch (this.kind) {
            case 0:
                // Kind 0 uses break instead of return, but nothing follows the switch, so both end
                // the method the same way.
                FenteTixIntegrationView.onRideResult((FenteTixIntegrationView) this.owner, (FenteTixIntegrationItem) this.payload, (FenteTixRide) obj);
                break;
            case 3:
                ((LocationSettingsFixer) this.owner).onSettingsResult((CytadexBaseComponentActivity) this.payload, (com.cytadex.location.LocationProvider2.LocationSettingsResult) obj);
                // Owner handles the result and payload is the activity it needs; the argument is
                // the settings result.
                return;
            case 6:
                MetroContext metroContext = (MetroContext) this.payload;
                ImmutablePair immutablePair = (ImmutablePair) obj;
                QrLineRoute qrLineRoute = (QrLineRoute) immutablePair.first;
                LineActivationFare lineActivationFare = (LineActivationFare) immutablePair.second;
                MotQrCodeDestinationFragment motQrCodeDestinationFragment = (MotQrCodeDestinationFragment) this.owner;
                // A null route means there is nothing to choose from, which leads to the empty
                // state at the end of this branch.
                if (qrLineRoute != null) {
                    TransitLine transitLine = qrLineRoute.line;
                    List<TransitStop> list = qrLineRoute.altStops;
                    MotQrCodeActivationActivity motQrCodeActivationActivity = motQrCodeDestinationFragment.activity;
                    // With both the activity and a fixed line fare present, the destination step
                    // is skipped: a STEP_SKIPPED event is sent and activation completes right away
                    // without building the list.
                    if (motQrCodeActivationActivity != null && lineActivationFare != null) {
                        TransitLine transitLine2 = lineActivationFare.line;
                        AnalyticsEvent.AnalyticsEventBuilder analyticsEventBuilder = new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.STEP_SKIPPED);
                        analyticsEventBuilder.putString(AnalyticsAttributeKey.TYPE, "mot_dest_stop_selection_step");
                        motQrCodeDestinationFragment.submitEvent(analyticsEventBuilder.build());
                        // The recent line is recorded on the single-thread executor, separate from
                        // completing the activation, and its result is not awaited.
                        Tasks.call(CytadexExecutors.SINGLE, new RecentLineRecorder(RecentActivationsRecorder.INSTANCE, motQrCodeActivationActivity, transitLine2.serverId, null));
                        // The fare and line are taken from the LineActivationFare, not from the QR
                        // route.
                        motQrCodeActivationActivity.completeActivation(lineActivationFare.activationFare, transitLine2, null, true);
                        return;
                    }
                    // Without an activity or a line fare, the picker is shown; the impression
                    // event reports success and the number of alternative stops.
                    AnalyticsEvent.AnalyticsEventBuilder analyticsEventBuilder2 = new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.CONTENT_SHOWN);
                    analyticsEventBuilder2.putString(AnalyticsAttributeKey.TYPE, "mot_dest_stop_selection_impression");
                    analyticsEventBuilder2.putBoolean(AnalyticsAttributeKey.SUCCESS, true);
                    analyticsEventBuilder2.putInt(AnalyticsAttributeKey.COUNT, list.size());
                    motQrCodeDestinationFragment.submitEvent(analyticsEventBuilder2.build());
                    motQrCodeDestinationFragment.prepareList();
                    RecyclerView recyclerView = motQrCodeDestinationFragment.recyclerView;
                    Context context = recyclerView.getContext();
                    // Both the title row and the line row layouts map to the same full-width
                    // horizontal divider; other row layouts are not in this map.
                    SparseIntArray sparseIntArray = new SparseIntArray(2);
                    sparseIntArray.put(R.layout.mot_qr_code_activation_destination_title_list_item, R.drawable.divider_horizontal_full);
                    sparseIntArray.put(R.layout.mot_qr_code_activation_destination_line_list_item, R.drawable.divider_horizontal_full);
                    recyclerView.i(new LayoutDividerDecoration(context, sparseIntArray, false));
                    recyclerView.i(LineGroupDecoration.fromLineGroup(context, 3, transitLine.getGroup()));
                    // Capacity is exact: four fixed rows (handle, title, line, origin stop) plus
                    // one row per alternative stop, so 5 stops give 9 rows.
                    ArrayList arrayList = new ArrayList(list.size() + 4);
                    arrayList.add(new MotQrCodeDestinationFragment.ListItem(R.layout.mot_qr_code_activation_destination_handle_list_item, null, null));
                    arrayList.add(new MotQrCodeDestinationFragment.ListItem(R.layout.mot_qr_code_activation_destination_title_list_item, null, null));
                    arrayList.add(new MotQrCodeDestinationFragment.ListItem(R.layout.mot_qr_code_activation_destination_line_list_item, null, null));
                    TransitStop transitStop = qrLineRoute.originStop;
                    // The origin stop must be present, since it becomes a fixed row of the list.
                    Preconditions2.checkNotNull(transitStop, "stop");
                    arrayList.add(new MotQrCodeDestinationFragment.ListItem(R.layout.mot_qr_code_activation_destination_origin_stop_list_item, transitStop, null));
                    for (TransitStop transitStop2 : list) {
                        // Each alternative stop must have a fare keyed by its serverId in
                        // stationFares; a missing fare is rejected by the not-null check before
                        // the adapter is set.
                        MotQrCodeStationFare motQrCodeStationFare = qrLineRoute.stationFares.get(transitStop2.serverId);
                        Preconditions2.checkNotNull(motQrCodeStationFare, "fare");
                        arrayList.add(new MotQrCodeDestinationFragment.ListItem(R.layout.mot_qr_code_activation_destination_stop_list_item, transitStop2, motQrCodeStationFare));
                    }
                    // The adapter is created as an inner class of the fragment, so it is tied to
                    // that fragment instance and gets the MetroContext from payload.
                    recyclerView.setAdapter(motQrCodeDestinationFragment.new DestinationAdapter(metroContext, arrayList));
                    motQrCodeDestinationFragment.updateState(motQrCodeDestinationFragment.getCurrentState(), qrLineRoute);
                    return;
                }
                // Reached only when the route is null.
                motQrCodeDestinationFragment.showEmptyState();
                return;
            default:
                FavoritesManager favoritesManager = (FavoritesManager) this.owner;
                FavoriteSource favoriteSource = (FavoriteSource) this.payload;
                TripPlannerRoute tripPlannerRoute = (TripPlannerRoute) obj;
                // A null route, or one whose id is already among the favorites, is skipped, so the
                // same route is never synced twice through this path.
                if (tripPlannerRoute != null && favoritesManager.findRoute(tripPlannerRoute.id) == null) {
                    // The new favorite wraps the route and the source from payload and is synced
                    // on the IO executor; the returned task is not observed.
                    Tasks.call(CytadexExecutors.IO, new FavoriteRouteSyncCallable(1, favoritesManager, new FavoriteRoute(null, tripPlannerRoute, favoriteSource)));
                    return;
                }
                return;
        }
    }

    /**
     * Kind 7 records the outcome of a remote config fetch and returns the task; kind 12 returns an
     * ad unit id; any other kind falls back to a reload when the task failed.
     */
    @Override // com.google.android.gms.tasks.Continuation
    public Object then(Task task) {
        switch (this.kind) {
            case 7:
                ConfigFetchHandler configFetchHandler = (ConfigFetchHandler) this.owner;
                Date date = (Date) this.payload;
                // A successful fetch stores status -1 and the fetch time taken from payload,
                // inside a block synchronized on the client's b field.
                if (task.isSuccessful()) {
                    com.google.firebase.remoteconfig.internal.d_2 prefsClient = configFetchHandler.h;
                    synchronized (prefsClient.b) {
                        prefsClient.a.edit().putInt("last_fetch_status", -1).putLong("last_fetch_time_in_millis", date.getTime()).apply();
                    }
                } else {
                    Exception exception = task.getException();
                    // A failed task with no exception writes nothing, so the last stored status
                    // stays as it was.
                    if (exception != null) {
                        // A throttled fetch stores status 2; any other exception stores status 1.
                        if (exception instanceof FirebaseRemoteConfigFetchThrottledException) {
                            com.google.firebase.remoteconfig.internal.d_2 prefsClient2 = configFetchHandler.h;
                            synchronized (prefsClient2.b) {
                                prefsClient2.a.edit().putInt("last_fetch_status", 2).apply();
                            }
                        } else {
                            com.google.firebase.remoteconfig.internal.d_2 prefsClient3 = configFetchHandler.h;
                            synchronized (prefsClient3.b) {
                                prefsClient3.a.edit().putInt("last_fetch_status", 1).apply();
                            }
                        }
                    }
                }
                // Falls through to return the incoming task unchanged, so callers chain on the
                // original fetch result.
                break;
            case 12:
                AdsManager adsManager = (AdsManager) this.owner;
                // When ads are disabled the result is an empty string instead of a lookup for the
                // AdSource in payload.
                return adsManager.isEnabled() ? adsManager.getAdUnitId((AdSource) this.payload) : "";
            default:
                CrashReporter crashReporter = (CrashReporter) this.owner;
                ArrayList arrayList = (ArrayList) this.payload;
                // A successful task is passed through as is; a failed one is replaced by a fresh
                // load with argument false, whose success is then combined with the ArrayList from
                // payload by SearchTasksMerger on the computation executor.
                return !task.isSuccessful() ? crashReporter.load(false).onSuccessTask(CytadexExecutors.COMPUTATION, new SearchTasksMerger(arrayList)) : task;
        }
        return task;
    }

    /**
     * Starts the next task after a success; kind 1 builds a video view, and kinds 15, 17 and the
     * default send a request built from the RequestContext argument on the IO executor.
     */
    @Override // com.google.android.gms.tasks.SuccessContinuation
    public Task then(Object obj) {
        switch (this.kind) {
            case 1:
                ViewGroup viewGroup = (ViewGroup) this.owner;
                Context context = (Context) this.payload;
                Uri uri = (Uri) obj;
                // Inflating with attachToRoot false uses the parent only for layout params; the
                // view is returned instead of being added to the parent.
                View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.receipt_media_video_view, viewGroup, false);
                TextureView textureView = (TextureView) inflate.findViewById(ViewIds.video);
                AspectRatioMediaPlayer aspectRatioMediaPlayer = new AspectRatioMediaPlayer(context, uri, textureView);
                // The player is built from payload's context and the Uri argument and rendered
                // into the inflated TextureView, then registered as that view's surface texture
                // listener.
                aspectRatioMediaPlayer.startPlayback();
                textureView.setSurfaceTextureListener(aspectRatioMediaPlayer);
                // The work here is synchronous, so the result is an already completed task holding
                // the inflated view.
                return Tasks.forResult(inflate);
            case 15:
                String key = (String) this.owner;
                Long value = (Long) this.payload;
                // Owner and payload supply the key and the number passed with the request.
                return Tasks.call(CytadexExecutors.IO, new LookupRequest((RequestContext) obj, key, value));
            case 17:
                // Owner's data goes through CrashReporter.prepare before it is put into the
                // request next to the RequestParams from payload.
                return Tasks.call(CytadexExecutors.IO, new ContentUiState((RequestContext) obj, CrashReporter.prepare(((CrashReporter) this.owner).data), (RequestParams) this.payload));
            default:
                String str = (String) this.owner;
                String str2 = (String) this.payload;
                RequestContext requestContext = (RequestContext) obj;
                ExecutorService executorService = CytadexExecutors.IO;
                DamageReportsRequest damageReportsRequest = new DamageReportsRequest(requestContext, ApiPaths.server_path_app_server_secured_url,
                        ApiPaths.api_path_micro_mobility_reported_damages, true, DamageReportsResponse.class);
                // The body carries owner and payload in that order, so swapping them when the
                // callback is built would swap the two request fields.
                damageReportsRequest.setRequestBody(new MVFenteTixDamageReportsRequest(str, str2));
                return Tasks.call(executorService, damageReportsRequest);
        }
    }

    /**
     * Ignores kind and its argument; owner provides the scheduled executor and payload is the
     * completer handed to DelayedResolver.
     */
    @Override
    public ListenableFuture apply(Object obj) {
        SessionController.Config sessionConfig = (SessionController.Config) this.owner;
        CallbackToFutureAdapter.c_2 callbackFuture = (CallbackToFutureAdapter.c_2) this.payload;
        // The delay is three seconds, passed on as 3000 milliseconds.
        long millis = TimeUnit.SECONDS.toMillis(3L);
        ScheduledExecutorService scheduledExecutorService = sessionConfig.scheduledExecutor;
        // CallbackToFutureAdapter.getFuture returns a ListenableFuture that finishes when the
        // resolver sets or fails the completer it receives.
        return CallbackToFutureAdapter.getFuture(new DelayedResolver(callbackFuture, scheduledExecutorService, millis));
    }
}
