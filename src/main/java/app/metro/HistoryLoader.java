/*
 * Loads a metro's history items, keeps only those whose trip-plan itineraries can all be resolved,
 * and returns a HistorySyncManager built over the remaining items. The list is read and copied
 * while holding the data provider's lock. The ItineraryExtractor visitor pulls the itinerary lists
 * out of each item. Those lists are resolved in a single ItineraryResolver call, and the items are
 * then filtered against the result. Store items matching a WalletPredicate are then passed to
 * addHistoryItems, and a failure in that step is logged rather than failing the load.
 */
package app.metro;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Tasks;
import com.cytadex.app.AppLocator;
import com.cytadex.app.CytadexAppApplication;
import com.cytadex.app.history.model.HistoryItem;
import com.cytadex.app.history.model.OfflineTripPlanHistoryItem;
import com.cytadex.app.history.model.TripPlanHistoryItem;
import com.cytadex.commons.appdata.AppDataManager;
import com.cytadex.commons.appdata.AppDataPartLoadFailedException;
import com.cytadex.commons.request.ServerException;
import com.cytadex.itinerary.model.Itinerary;
import com.cytadex.network.model.ServerId;
import com.cytadex.request.RequestContext;
import com.cytadex.ticketing.wallet.WalletPredicate;

import app.collections3.CollectionFilters;
import app.core.MetroContext;
import dataparts.AppDataPart;
import history.HistorySyncManager;
import app.itinerary2.ItineraryResolver;
import logging.Logger2;
import providers.MetroDataProvider;
import storage.HistoryItemList;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class HistoryLoader extends AppDataPart {
    /**
     * The visitor holds no state, so one instance serves both the collection pass and the
     * filtering pass.
     */
    public final ItineraryExtractor extractor = new ItineraryExtractor();

    @Override
    public final Object loadData(@NonNull RequestContext requestContext, @NonNull AppDataManager appDataManager, @NonNull ServerId metroId, long revision)
            throws IOException, AppDataPartLoadFailedException, ServerException {
        Context context = requestContext.appContext;
        MetroDataProvider metroDataProvider = AppLocator.get(context, CytadexAppApplication.class).services.get(MetroDataProvider.class);
        List<HistoryItem> historyItems;
        // The load and the copy happen under the provider's monitor, so they are not interleaved
        // with other code synchronized on it; later steps work on the unmodifiable snapshot.
        synchronized (metroDataProvider) {
            HistoryItemList historyItemList = metroDataProvider.getHistoryItems(context, metroId);
            historyItemList.load();
            historyItems = Collections.unmodifiableList(new ArrayList<>(historyItemList.items));
        }
        ArrayList<HistoryItem> filteredItems = new ArrayList(historyItems);
        ArrayList<Itinerary> itineraries = new ArrayList<>();
        for (HistoryItem item : filteredItems) {
            // The visitor returns null for items it does not handle, and such items add nothing to
            // the list being resolved.
            List<? extends Itinerary> itemItineraries = (List<? extends Itinerary>) item.accept(extractor);
            if (itemItineraries != null) {
                itineraries.addAll(itemItineraries);
            }
        }
        List<Itinerary> resolvedItineraries;
        try {
            MetroContext metroContext = (MetroContext) appDataManager.get("METRO_CONTEXT");
            // All itineraries from every item are resolved in one call; any exception, including a
            // failed METRO_CONTEXT cast, becomes a part load failure.
            resolvedItineraries = ItineraryResolver.resolveAll(requestContext, metroContext, itineraries);
        } catch (Exception ex) {
            // A failed resolution fails the part, so that the history is not pruned of every trip plan.
            throw new AppDataPartLoadFailedException(ex, null, ex);
        }
        // Keep only the items whose itineraries were all resolved
        Iterator<HistoryItem> iterator = filteredItems.iterator();
        while (iterator.hasNext()) {
            HistoryItem item = iterator.next();
            List<Itinerary> itemItineraries = (List<Itinerary>) item.accept(extractor);
            // Items are compared using Itinerary.equals: if an item holds A and B and only A was
            // resolved, it is removed. Items with a null or empty list are kept, because
            // containsAll on an empty list is true.
            if (itemItineraries != null && !resolvedItineraries.containsAll(itemItineraries)) {
                iterator.remove();
            }
        }
        HistorySyncManager syncManager = new HistorySyncManager(context, metroId, filteredItems);
        try {
            List<HistoryItem> expiredItems = CollectionFilters.filter(Collections.unmodifiableList(syncManager.store.items), new WalletPredicate(23));
            // Tasks.await blocks this loader thread until the task finishes, and it throws if the
            // task fails or the wait is interrupted.
            Tasks.await(syncManager.addHistoryItems(expiredItems));
        } catch (Exception e) {
            Logger2.i("HistoryLoader", e, "Failed to remove expired items");
        }
        return syncManager;
    }

    /**
     * Each visit returns the item's own itineraries field directly, so the two loops in loadData
     * see the same list for a given item.
     */
    public static final class ItineraryExtractor implements HistoryItem.Visitor {
        @Override
        public final Object getOfflineItineraries(@NonNull OfflineTripPlanHistoryItem item) {
            return item.itineraries;
        }

        @Override
        public final Object getTripPlanItineraries(@NonNull TripPlanHistoryItem item) {
            return item.itineraries;
        }
    }
}
