/*
 * A Callable that adds one favorite when called: a stop goes to the manager by its id, and any
 * other location is saved through AddFavoriteLocationSyncUseCase with the manager's context and
 * metro id.
 */
package app.favorites;

import com.cytadex.app.useraccount.manager.favorites.FavoriteLocation;
import com.cytadex.app.useraccount.manager.favorites.FavoriteSource;
import com.cytadex.domain.favorites.locations.AddFavoriteLocationSyncUseCase;
import com.cytadex.transit.LocationDescriptor;

import java.util.concurrent.Callable;

import app.files2.FavoriteMappers;

public final class AddFavoriteLocationTask implements Callable<Void> {
    public final FavoritesManager favoritesManager;
    public final LocationDescriptor location;
    public final FavoriteSource source;
    public final FavoriteLocation favoriteLocation;
    public AddFavoriteLocationTask(FavoritesManager manager, LocationDescriptor locationDescriptor, FavoriteSource favoritesSource, FavoriteLocation favoritesLocation){
        favoritesManager = manager;
        location = locationDescriptor;
        source = favoritesSource;
        favoriteLocation = favoritesLocation;
    }
    @Override
    public Void call() throws InterruptedException {
        // Stops are added as favorite stops, anything else as a favorite location
        if (FavoriteMappers.isStop(location)) {
            // Only the descriptor's id and the source are used on this branch; favoriteLocation is
            // not read.
            favoritesManager.addStop(location.id, source);
        } else {
            // The entity gets the time of the call, not of construction, so a task that runs late
            // carries the later time; source is not passed on this branch.
            AddFavoriteLocationSyncUseCase.addFavoriteLocation(favoritesManager.appContext, favoritesManager.metroId, FavoriteMappers.toLocationEntity(favoriteLocation, System.currentTimeMillis()));
        }
        return null;
    }
}
