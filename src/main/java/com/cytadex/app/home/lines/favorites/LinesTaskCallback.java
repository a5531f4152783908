package com.cytadex.app.home.lines.favorites;

import app.clicks.ClickDispatcher2;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;

import androidx.recyclerview.widget.RecyclerView;

import app.util.TextUtilities;

import com.appsflyer.AppsFlyerLib;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.cytadex.CytadexActivity;
import com.cytadex.CytadexApplication;
import com.cytadex.CytadexExecutors;
import com.cytadex.ads.AdvertisingInfo;
import com.cytadex.analytics.AnalyticsAttributeKey;
import com.cytadex.analytics.AnalyticsEventKey;
import com.cytadex.app.mot.purchase.MotQrCodeActivationActivity;
import com.cytadex.commons.geo.LatLonE6;
import com.cytadex.commons.view.FormatTextView;
import com.cytadex.commons.view.pager.ViewPager;
import com.cytadex.domain.core.installation.GetBrazeUniqueIdSyncUseCase;
import com.cytadex.image.model.Image;
import com.cytadex.map.MapFragment;
import com.cytadex.map.MapMarkers;
import com.cytadex.metroentities.MetroEntitiesResult;
import com.cytadex.request.RequestContext;
import com.cytadex.search.SearchLocationMapActivity;
import com.cytadex.ticketing.activation.BaseTicketActivationActivity;
import com.cytadex.transit.LocationDescriptor;
import com.cytadex.view.cc.CreditCardForm;

import app.bridge.ErrorMessageFactory;
import app.mot.activation2.MotQrCodeSelectionFragment;
import app.mot.activation2.MotQrCodeSuggestionsFragment;
import app.marketing.MarketingEvent;
import app.analytics3.AnalyticsEvent;
import app.collections3.CollectionUtils2;
import app.analytics4.LifecycleBinder;
import app.ads4.AdFullScreenCallback;
import app.ads4.AdsSectionFragment;
import rewards.RewardListener;
import core.ItemBinder;
import app.resources7.ViewIds;
import paging.PagerAdapterWrapper;
import activation.TicketActivator;
import tickets.ActivationTicket;
import config.Configuration;
import braze.BrazeSettings;
import geocoding.ResolvedLocationResult;
import logging.Logger2;
import adloading.AdResult;
import adloading.RewardedAdResult;
import transport.EncodedData;
import transport.EventContext;
import transport.EventRecord;
import encoding.Encoding;
import payment.PaymentTemplate;
import cards.CardRequestCallable;
import results.ResultMapper;
import pairs.ValuePair;
import persistence.EventStore;
import persistence.StoredEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * One class serving several unrelated task callbacks; kind picks the body, and owner, first and
 * second change meaning with each kind.
 */
public final class LinesTaskCallback implements OnCompleteListener, OnSuccessListener, SuccessContinuation, EventStore.CursorFunction, Continuation {
    /** Selects which callback body runs in {@link #onComplete} and {@link #onSuccess}. */
    public final int kind;
    public final Object owner;
    public final Object first;
    public final Object second;

    public LinesTaskCallback(Object owner, Object first, Object second, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.first = first;
        this.second = second;
    }

    /**
     * Turns each event row into a StoredEvent and appends it to first; column indexes follow the
     * query order the cursor was built with.
     */
    @Override
    public Object apply(Object obj) {
        EventStore store = (EventStore) this.owner;
        ArrayList events = (ArrayList) this.first;
        EventContext eventContext = (EventContext) this.second;
        Cursor cursor = (Cursor) obj;
        while (cursor.moveToNext()) {
            long id = cursor.getLong(0);
            // A non-zero column 7 means the payload bytes sit in the row itself; otherwise they
            // are split across event_payloads rows.
            boolean inline = cursor.getInt(7) != 0;
            EventRecord.Builder builder = new EventRecord.Builder();
            builder.metadata = new HashMap();
            String string = cursor.getString(1);
            if (string != null) {
                builder.transportName = string;
                builder.eventMillis = cursor.getLong(2);
                builder.uptimeMillis = cursor.getLong(3);
                if (inline) {
                    String encodingName = cursor.getString(4);
                    // A null encoding name falls back to the store's default encoding.
                    builder.payload = new EncodedData(encodingName == null ? EventStore.DEFAULT_ENCODING : new Encoding(encodingName), cursor.getBlob(5));
                } else {
                    String encodingName = cursor.getString(4);
                    Encoding encoding = encodingName == null ? EventStore.DEFAULT_ENCODING : new Encoding(encodingName);
                    // Chunks are read in sequence_num order so joining them rebuilds the payload
                    // in its stored order.
                    Cursor query = store.getDb().query("event_payloads", new String[]{"bytes"}, "event_id = ?", new String[]{String.valueOf(id)}, null, null, "sequence_num");
                    byte[] bytes;
                    try {
                        ArrayList<byte[]> chunks = new ArrayList();
                        int totalLength = 0;
                        while (query.moveToNext()) {
                            byte[] blob = query.getBlob(0);
                            chunks.add(blob);
                            totalLength += blob.length;
                        }
                        // Sized from the summed chunk lengths, for example chunks of 3 and 5 bytes
                        // give an 8-byte array; no chunks give an empty array.
                        bytes = new byte[totalLength];
                        int offset = 0;
                        for (int index = 0; index < chunks.size(); index++) {
                            byte[] chunk = (byte[]) chunks.get(index);
                            System.arraycopy(chunk, 0, bytes, offset, chunk.length);
                            offset += chunk.length;
                        }
                    } finally {
                        // Closed even when reading a chunk throws, so the inner cursor is never
                        // leaked.
                        query.close();
                    }
                    builder.payload = new EncodedData(encoding, bytes);
                }
                // Optional columns stay unset on the builder when the column is SQL NULL.
                if (!cursor.isNull(6)) {
                    builder.code = cursor.getInt(6);
                }
                if (!cursor.isNull(8)) {
                    builder.intTag = cursor.getInt(8);
                }
                if (!cursor.isNull(9)) {
                    builder.stringTag = cursor.getString(9);
                }
                if (!cursor.isNull(10)) {
                    builder.firstBytes = cursor.getBlob(10);
                }
                if (!cursor.isNull(11)) {
                    builder.secondBytes = cursor.getBlob(11);
                }
                events.add(new StoredEvent(id, eventContext, builder.build()));
            } else {
                // A row without a transport name stops the whole read; events already added stay
                // in the list.
                throw new NullPointerException("Null transportName");
            }
        }
        return null;
    }

    @Override
    public void onComplete(Task task) {
        switch (kind) {
            case 0: {
                FavoriteLinesFragment fragment = (FavoriteLinesFragment) owner;
                ArrayList lineGroupIds = (ArrayList) first;
                ArrayList stopIds = (ArrayList) second;
                // Any earlier load is cancelled first so an older result cannot overwrite this
                // one.
                AsyncTask previousTask = fragment.loadTask;
                MetroEntitiesResult entities = null;
                if (previousTask != null) {
                    previousTask.cancel(true);
                    fragment.loadTask = null;
                }
                fragment.entitiesTask = null;
                // A cancelled task changes nothing; a failed or null result shows an error adapter
                // instead.
                if (!task.isCanceled()) {
                    if (task.isSuccessful()) {
                        entities = (MetroEntitiesResult) task.getResult();
                    }
                    if (entities != null) {
                        ArrayList lineGroups = entities.lineGroups.getAll(lineGroupIds);
                        ArrayList stops = entities.stops.getAll(stopIds);
                        FavoriteLinesFragment.LoadLinesTask loadTask = fragment.new LoadLinesTask(fragment.metroInfo, lineGroupIds, lineGroups, stops, fragment.getDisplayOptions());
                        // Stored only after execute, so loadTask always points at the running
                        // load.
                        loadTask.execute(new Context[]{fragment.getContext()});
                        fragment.loadTask = loadTask;
                    } else {
                        RecyclerView recyclerView = fragment.recyclerView;
                        recyclerView.setAdapter(ErrorMessageFactory.createErrorAdapter(recyclerView.getContext(), task.getException()));
                    }
                }
                return;
            }
            case 1: {
                SearchLocationMapActivity activity = (SearchLocationMapActivity) owner;
                List locations = (ArrayList) first;
                ArrayList resolveTasks = (ArrayList) second;
                // 8 is View.GONE.
                activity.progressView.setVisibility(8);
                ArrayList descriptors = new ArrayList<>();
                for (int i = 0; i < resolveTasks.size(); i++) {
                    Task resolveTask = (Task) resolveTasks.get(i);
                    LocationDescriptor descriptor;
                    if (!resolveTask.isSuccessful()) {
                        // A failed resolve falls back to the original location at the same index,
                        // so resolveTasks and locations must line up one to one.
                        descriptor = (LocationDescriptor) locations.get(i);
                    } else {
                        ResolvedLocationResult resolved = (ResolvedLocationResult) resolveTask.getResult();
                        descriptor = resolved.resolvedLocation;
                        if (descriptor == null) {
                            descriptor = resolved.originalLocation;
                        }
                    }
                    // Removes duplicate descriptors while keeping the first-seen order.
                    if (!descriptors.contains(descriptor)) {
                        descriptors.add(descriptor);
                    }
                }
                ArrayList items = new ArrayList<>();
                LatLonE6 currentLocation = LatLonE6.fromLocation(activity.locationSource.getLastLocation());
                for (LocationDescriptor descriptor : (ArrayList<LocationDescriptor>) descriptors) {
                    // Distance stays null when there is no last known location.
                    Integer distance = currentLocation == null ? null : Integer.valueOf((int) currentLocation.distanceTo(descriptor.getLatLon()));
                    SearchLocationMapActivity.LocationItem item = new SearchLocationMapActivity.LocationItem();
                    item.location = descriptor;
                    item.distance = distance;
                    items.add(item);
                }
                activity.setLocationItems(items);
                MapFragment mapFragment = (MapFragment) activity.getFragment(ViewIds.map_fragment);
                // The first location starts out selected.
                for (int i = 0; i < items.size(); i++) {
                    SearchLocationMapActivity.LocationItem item = (SearchLocationMapActivity.LocationItem) items.get(i);
                    Image image = item.location.image;
                    Object marker = mapFragment.addMarker(item, item, MapMarkers.createLocationMarker(image, i == 0));
                    if (i == 0) {
                        activity.selectedMarker = new ValuePair<>(item, marker);
                    }
                    activity.markers.put(item, marker);
                }
                activity.pagerAdapter = activity.new LocationsPagerAdapter(items);
                ViewPager viewPager = (ViewPager) activity.findViewById(ViewIds.places);
                activity.viewPager = viewPager;
                viewPager.setAdapter(new PagerAdapterWrapper(activity.pagerAdapter, viewPager));
                activity.viewPager.addOnPageChangeListener(activity.pageChangeListener);
                (activity.sliderIndicator = (FormatTextView) activity.findViewById(ViewIds.slider_indicator)).setArguments(1, activity.pagerAdapter.getCount());
                activity.selectButton.setEnabled(true);
                activity.selectButton.setOnClickListener(new ClickDispatcher2(activity, 19));
                return;
            }
            default: {
                TicketActivator activator = (TicketActivator) owner;
                ActivationTicket ticket = (ActivationTicket) first;
                BaseTicketActivationActivity activity = (BaseTicketActivationActivity) second;
                activator.onActivationTaskComplete(task.getException(), ticket, activity);
                return;
            }
        }
    }

    @Override
    public void onSuccess(Object result) {
        switch (kind) {
            case 2: {
                MotQrCodeSuggestionsFragment fragment = (MotQrCodeSuggestionsFragment) owner;
                ItemBinder binder = (ItemBinder) first;
                RecyclerView recyclerView = (RecyclerView) second;
                List suggestions = (List) result;
                Logger2.debug("MotQrCodeSuggestionsSelectionFragment", "onSuggestions: %s", new Object[]{suggestions});
                // With no suggestions the activity moves straight to the trip selection screen.
                if (CollectionUtils2.isEmpty(suggestions)) {
                    MotQrCodeActivationActivity activity = fragment.activationActivity;
                    activity.switchToFragment(new MotQrCodeSelectionFragment(), "trip", false);
                } else {
                    AnalyticsEvent.AnalyticsEventBuilder eventBuilder = new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.CONTENT_SHOWN);
                    eventBuilder.putString(AnalyticsAttributeKey.TYPE, "mot_suggestions_impression");
                    eventBuilder.putInt(AnalyticsAttributeKey.COUNT, suggestions.size());
                    fragment.submit(eventBuilder.build());
                    MarketingEvent.Builder marketingBuilder = new MarketingEvent.Builder("recent_rides_view");
                    marketingBuilder.put(suggestions.size(), "number_of_items");
                    MarketingEvent marketingEvent = marketingBuilder.build();
                    IdentityHashMap registry = LifecycleBinder.observersByOwner;
                    LifecycleBinder.bind(fragment.requireContext(), fragment, marketingEvent);
                    fragment.onSuggestionsShown();
                    recyclerView.setAdapter(fragment.new SuggestionsAdapter(binder, suggestions));
                }
                return;
            }
            default: {
                AdsSectionFragment fragment = (AdsSectionFragment) owner;
                CytadexApplication application = (CytadexApplication) first;
                CytadexActivity activity = (CytadexActivity) second;
                AdResult adResult = (AdResult) result;
                // Anything other than a rewarded result counts as a load failure and shows an
                // error dialog.
                if (adResult instanceof RewardedAdResult) {
                    AdResult rewardedResult = (RewardedAdResult) adResult;
                    Logger2.debug("AdsSection", "rewardAd loaded");
                    RewardedAd rewardedAd = (RewardedAd) rewardedResult.ad;
                    rewardedAd.setFullScreenContentCallback(new AdFullScreenCallback(application, activity, fragment.adConfig.adUnitId, rewardedResult));
                    rewardedAd.show(activity, new RewardListener(fragment, activity, rewardedResult));
                } else {
                    Logger2.error("AdsSection", "Failed to load the rewarded ad!");
                    fragment.showAlertDialog(ErrorMessageFactory.createErrorDialog(fragment.requireContext(), null, null));
                }
                return;
            }
        }
    }

    @Override
    public Task then(Object result) {
        RequestContext requestContext = (RequestContext) owner;
        CreditCardForm form = (CreditCardForm) first;
        Context context = (Context) second;
        PaymentTemplate template = (PaymentTemplate) result;
        // A template without a session id fails the task before any card request is sent.
        if (template.sessionId == null) {
            throw new IllegalStateException("Session id can't be null");
        }
        CardRequestCallable callable = new CardRequestCallable(requestContext, template, form, 0);
        ExecutorService executor = CytadexExecutors.IO;
        // Both the request and its result mapping run on the IO executor.
        return Tasks.call(executor, callable).continueWith(executor, new ResultMapper(context, callable));
    }

    @Override
    public Object then(Task task) {
        Task appSetTask = (Task) owner;
        Task advertisingTask = (Task) first;
        CytadexApplication application = (CytadexApplication) second;
        boolean successful = appSetTask.isSuccessful();
        AdvertisingIdClient.Info info = null;
        // The app set id is optional and stays null if its task failed.
        String appSetId = successful ? ((AppSetIdInfo) appSetTask.getResult()).getId() : null;
        if (advertisingTask.isSuccessful()) {
            info = (AdvertisingIdClient.Info) advertisingTask.getResult();
        }
        // Unlike the app set id, advertising info is required; its failure fails this continuation
        // with the original exception as cause.
        if (info == null) {
            throw new RuntimeException("Advertising info task failed!", advertisingTask.getException());
        }
        String appsFlyerUID = AppsFlyerLib.getInstance().getAppsFlyerUID(application);
        // An empty AppsFlyer id also fails the continuation.
        if (TextUtilities.isEmpty(appsFlyerUID)) {
            throw new RuntimeException("Appsflyer id is empty!");
        }
        Configuration.Key brazeKey = BrazeSettings.UNIQUE_ID_KEY;
        String brazeId = GetBrazeUniqueIdSyncUseCase.getUniqueId(application);
        return new AdvertisingInfo(info.getId(), appsFlyerUID, appSetId, brazeId, info.isLimitAdTrackingEnabled());
    }
}
