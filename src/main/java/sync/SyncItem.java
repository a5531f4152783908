package sync;

import com.cytadex.network.model.HasServerId;

/**
 * A metro entity that the metro-entities sync fetches from the server by its server id and keeps
 * by entity type.
 */
public interface SyncItem extends HasServerId {
}
