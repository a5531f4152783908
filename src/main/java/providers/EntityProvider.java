package providers;

import android.content.Context;

import androidx.annotation.NonNull;

import com.cytadex.network.model.HasServerId;
import com.cytadex.network.model.ServerId;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The stored entities of one kind of a metro revision, by server id.
 *
 * @param <T> The kind of entity.
 */
public abstract class EntityProvider<T extends HasServerId> {

    private final ConcurrentHashMap<ServerId, T> entities = new ConcurrentHashMap<>();

    /**
     * The stored entities among the given ids, as a set; ids with no stored entity are left out.
     */
    @NonNull
    public Collection<T> getEntities(@NonNull Context context, @NonNull Set<ServerId> ids) {
        HashSet<T> result = new HashSet<>(ids.size());
        for (ServerId id : ids) {
            T entity = entities.get(id);
            if (entity != null) {
                result.add(entity);
            }
        }
        return result;
    }

    /**
     * Stores the given entities of this kind, replacing those with the same server ids.
     */
    public void insert(@NonNull Collection<? extends HasServerId> learned) {
        for (HasServerId entity : learned) {
            //noinspection unchecked
            entities.put(entity.getServerId(), (T) entity);
        }
    }
}
