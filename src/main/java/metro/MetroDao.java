package metro;

import androidx.annotation.NonNull;

import com.cytadex.home.lines.search.SearchLines;
import com.cytadex.network.model.ServerId;

import java.util.concurrent.ConcurrentHashMap;

import providers.EntityProvider;
import providers.TransitLineGroupProvider;
import providers.TransitPatternProvider;
import providers.TransitStopProvider;

/**
 * Access to one metro revision's stored entities; the application hands it out per metro and
 * revision. Each entity kind has its provider, which the metro-entities sync reads and its learner
 * fills.
 */
public class MetroDao {

    @NonNull
    public final ServerId metroId;
    public final long metroRevision;

    private final ConcurrentHashMap<Class<?>, EntityProvider<?>> providers = new ConcurrentHashMap<>();

    public MetroDao(@NonNull ServerId metroId, long metroRevision) {
        this.metroId = metroId;
        this.metroRevision = metroRevision;
    }

    /**
     * The provider of the given kind of this metro revision, made on first use.
     */
    @NonNull
    public <P extends EntityProvider<?>> P getProvider(@NonNull Class<P> type) {
        return type.cast(providers.computeIfAbsent(type, key -> {
            try {
                return (EntityProvider<?>) key.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("No provider of type " + key, e);
            }
        }));
    }

    @NonNull
    public TransitStopProvider getStopProvider() {
        return getProvider(TransitStopProvider.class);
    }

    @NonNull
    public TransitLineGroupProvider getLineGroupProvider() {
        return getProvider(TransitLineGroupProvider.class);
    }

    @NonNull
    public TransitPatternProvider getPatternProvider() {
        return getProvider(TransitPatternProvider.class);
    }

    /**
     * The line groups that the line search finds in this metro revision.
     */
    @NonNull
    public SearchLines getSearchLines() {
        return new SearchLines(metroId, metroRevision);
    }

    @NonNull
    @Override
    public String toString() {
        return "MetroDao{metroId=" + metroId + ", metroRevision=" + metroRevision + "}";
    }
}
