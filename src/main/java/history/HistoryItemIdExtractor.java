/*
 * A HistoryItem visitor that returns the id field of either item kind, trip plan or offline trip
 * plan, typed as Object so callers must cast it.
 */
package history;

import androidx.annotation.NonNull;

import com.cytadex.app.history.model.HistoryItem;
import com.cytadex.app.history.model.OfflineTripPlanHistoryItem;
import com.cytadex.app.history.model.TripPlanHistoryItem;

/**
 * A {@link HistoryItem.Visitor} that extracts the item id.
 */
public final class HistoryItemIdExtractor implements HistoryItem.Visitor {
    @Override
    public Object forTripPlan(@NonNull TripPlanHistoryItem historyItemTripPlan) {
        return historyItemTripPlan.id;
    }

    @Override
    public Object forOfflineTripPlan(@NonNull OfflineTripPlanHistoryItem historyItem) {
        return historyItem.id;
    }
}
