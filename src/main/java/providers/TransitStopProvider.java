/*
 * Keeps a metro revision's transit stops by server id; getStops is getEntities under a
 * stop-specific name.
 */
package providers;

import android.content.Context;

import androidx.annotation.NonNull;

import com.cytadex.network.model.ServerId;
import com.cytadex.transit.TransitStop;

import java.util.Collection;
import java.util.Set;

/**
 * The stored transit stops of a metro revision.
 */
public final class TransitStopProvider extends EntityProvider<TransitStop> {

    @NonNull
    public Collection<TransitStop> getStops(@NonNull Context context, @NonNull Set<ServerId> ids) {
        // Ids with no stored stop are skipped, so the result can be smaller than ids.
        return getEntities(context, ids);
    }
}
