/*
 * Collects the ids of transit lines that serve a list of stops, optionally narrowed to lines whose
 * line group id equals a given id. call fetches the stop entities for the metro area held in
 * MetroContext through MetroEntitiesRepository, then walks the stops in input order and each
 * stop's line refs. Ids go into a LinkedHashSet, so duplicates collapse and first-seen order is
 * kept. A null or empty stop list returns an empty set before any check or fetch.
 */
package app.mot.activation3;

import androidx.annotation.NonNull;

import app.collections3.CollectionUtils2;
import app.core.MetroContext;
import app.metro3.MetroAreaInfo;
import app.util.Preconditions2;

import com.cytadex.database.DbEntityRef;
import com.cytadex.metroentities.EntityIdsCollection;
import com.cytadex.metroentities.MetroEntitiesRepository;
import com.cytadex.metroentities.MetroEntityIndex;
import com.cytadex.metroentities.MetroEntityType;
import com.cytadex.network.model.ServerId;
import com.cytadex.request.RequestContext;
import com.cytadex.transit.TransitLine;
import com.cytadex.transit.TransitStop;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

public final class LineIdsFetchTask
    implements Callable
{

    @NonNull
    public final RequestContext requestContext;

    @NonNull
    public final MetroContext metroContext;

    public final List<ServerId> stopIds;

    public final ServerId lineId;

    /**
     * stopIds may be null or empty, and a null lineId means every line of every found stop is
     * kept.
     */
    public LineIdsFetchTask(@NonNull RequestContext requestContext, @NonNull MetroContext metroContext, List<ServerId> stopIds, ServerId lineId)
    {
        this.requestContext = requestContext;
        this.metroContext = metroContext;
        this.stopIds = stopIds;
        this.lineId = lineId;
    }

    @Override
    public final Object call()
        throws Exception
    {
        List<ServerId> stopIds = this.stopIds;
        if (CollectionUtils2.isNullOrEmpty(stopIds)) {
            return Collections.EMPTY_SET;
        }
        MetroAreaInfo metroInfo = this.metroContext.metroInfo;
        EntityIdsCollection entityIds = new EntityIdsCollection();
        RequestContext requestContext = this.requestContext;
        // These checks come after the empty-list shortcut, so an empty request never reaches them.
        Preconditions2.checkNotNull(requestContext, "requestContext");
        Preconditions2.checkNotNull(metroInfo, "metroInfo");
        MetroEntityType type = MetroEntityType.TRANSIT_STOP;
        entityIds.addAll(type, stopIds);
        ServerId lineId = this.lineId;
        if (lineId != null) {
            entityIds.markResolved(type);
        }
        MetroEntityIndex entities = MetroEntitiesRepository.fetchMetroEntities(requestContext, "MotQrCodeFetchLineIdsTask", metroInfo, entityIds, true);
        Set<ServerId> lineIds = new LinkedHashSet<>();
        for (ServerId stopId : stopIds) {
            TransitStop stop = entities.findStop(stopId);
            // Stops that the fetched index does not contain are skipped silently.
            if (stop == null) {
                continue;
            }
            for (DbEntityRef<TransitLine> ref : stop.lineRefs) {
                // Without a filter, the ref's server id is added without calling ref.get, so lines
                // that are not loaded still count.
                if (lineId != null) {
                    // Lines that cannot be resolved or do not match the filter are skipped
                    TransitLine line = ref.get();
                    // Keeps a line only when its line group's id equals the requested line id.
                    if (line == null ? true : !lineId.equals(line.lineGroupRef.getServerId())) {
                        continue;
                    }
                }
                // Duplicates collapse here: stops serving lines {1, 2} and {2, 3} yield {1, 2, 3}
                // in that order.
                lineIds.add(ref.getServerId());
            }
        }
        return lineIds;
    }
}
