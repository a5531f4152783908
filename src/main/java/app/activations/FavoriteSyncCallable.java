/*
 * Background job with two behaviours picked by kind. Kind 0 reads the recorded recent stops for
 * each given line from the recorder's store and returns them as one list, newest first. Any other
 * kind adds a stop to the synced favorites for the manager's metro and returns null. The three
 * object fields are cast per branch, so constructor arguments must match that branch or call
 * throws ClassCastException.
 */
package app.activations;

import android.content.Context;

import app.collections3.CollectionConverters;
import app.collections3.CollectionUtils2;
import app.favorites.FavoritesManager;
import app.files2.FavoriteMappers;

import com.cytadex.app.useraccount.manager.favorites.FavoriteSource;
import com.cytadex.domain.favorites.stops.AddFavoriteStopSyncUseCase;
import com.cytadex.network.model.ServerId;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

public final class FavoriteSyncCallable implements Callable {
    public final int kind;
    public final Object owner;
    public final Object input;
    public final Object extra;

    public FavoriteSyncCallable(Object obj, Object obj2, Object obj3, int i2) {
        this.kind = i2;
        this.owner = obj;
        this.input = obj2;
        this.extra = obj3;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        switch (this.kind) {
            case 0:
                RecentActivationsRecorder recentActivationsRecorder = (RecentActivationsRecorder) this.owner;
                Context context = (Context) this.input;
                Collection collection = (Collection) this.extra;
                Context applicationContext = context.getApplicationContext();
                ArrayList arrayList = new ArrayList();
                Iterator it = collection.iterator();
                while (it.hasNext()) {
                    ServerId serverId = (ServerId) it.next();
                    List list = (List) recentActivationsRecorder.getRecorder(applicationContext).get("line_id_" + serverId.id);
                    if (!CollectionUtils2.isNullOrEmpty(list)) {
                        // Each entry becomes a SortableEntry holding this line id and the entry's
                        // stop id and timestamp, and is appended to the shared result list.
                        CollectionConverters.mapInto(list, null, new RideLookupContinuation(serverId), arrayList);
                    }
                }
                // SortableEntry orders by descending timestamp, so the most recent use across all
                // lines comes first.
                Collections.sort(arrayList);
                return arrayList;
            default:
                FavoritesManager favoritesManager = (FavoritesManager) this.owner;
                ServerId serverId2 = (ServerId) this.input;
                // The stop id is sent as its decimal string, and the favorite source is mapped to
                // its data-layer form before the call.
                AddFavoriteStopSyncUseCase.INSTANCE.invoke(favoritesManager.appContext, favoritesManager.metroId, Integer.toString(serverId2.id), FavoriteMappers.toDataSource((FavoriteSource) this.extra));
                return null;
        }
    }
}
