/*
 * Turns each favorites change that FavoritesManager reports into a refresh of the search view
 * model for the "favorite_locations" provider id. The reported changes are an added or removed
 * location, a changed list, and a new home or work. The favorites section is then rebuilt from
 * current data. The listener holds no state beyond the view model, and every callback ignores its
 * arguments.
 */
package app.favorites.search;

import androidx.annotation.NonNull;

import com.cytadex.app.useraccount.manager.favorites.FavoriteLocation;
import com.cytadex.search.SearchViewModel;

import app.favorites.FavoritesManager;
import app.util.Preconditions2;

/**
 * Registered by {@link FavoritesSearchProvider} to refresh the {@link SearchViewModel} whenever the
 * favorites list, or an item in the list, is changed.
 */
public final class FavoritesRefreshListener implements FavoritesManager.LocationListener2 {

    @NonNull
    public final SearchViewModel viewModel;

    public FavoritesRefreshListener(@NonNull SearchViewModel viewModel) {
        // Rejects a null view model up front, so callbacks that fire long after construction
        // always have a model to refresh.
        Preconditions2.checkNotNull(viewModel, "viewModel");
        this.viewModel = viewModel;
    }

    @Override
    public void onLocationRemoved(@NonNull FavoritesManager ufm, @NonNull FavoriteLocation location) {
        // Uses the same id literal that FavoritesSearchProvider passes to its superclass and puts
        // on every result item.
        viewModel.refresh("favorite_locations");
    }

    @Override
    public void onLocationsChanged(@NonNull FavoritesManager ufm) {
        viewModel.refresh("favorite_locations");
    }

    @Override
    public void onWorkChanged(@NonNull FavoritesManager ufm, FavoriteLocation location) {
        viewModel.refresh("favorite_locations");
    }

    @Override
    public void onHomeChanged(@NonNull FavoritesManager ufm, FavoriteLocation location) {
        viewModel.refresh("favorite_locations");
    }

    @Override
    public void onLocationAdded(@NonNull FavoritesManager ufm, @NonNull FavoriteLocation location) {
        viewModel.refresh("favorite_locations");
    }
}
