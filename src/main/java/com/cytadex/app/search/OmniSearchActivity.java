/*
 * Search screen where picking a location, either a resolved one or an autocomplete suggestion,
 * opens suggested routes with that location as the destination and then closes this screen. Each
 * result's secondary action depends on the item: autocomplete items get none, stops open a details
 * screen, and anything else copies its title into the query. Favorite buttons mark
 * non-autocomplete items as favorites. onSearchItemAction carries out these actions and passes any
 * other action to the parent class.
 */
package com.cytadex.app.search;

import android.content.Intent;

import androidx.annotation.NonNull;

import com.cytadex.app.search.locations.SearchLocationItem;
import com.cytadex.app.selvoro.SelvoRoActivity;
import com.cytadex.app.lanlelin.SuggestRoutesActivity;
import com.cytadex.lanlelin.TripPlanParams;
import com.cytadex.search.SearchAction;
import com.cytadex.transit.LocationDescriptor;

import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Search activity whose selected locations open the suggested routes screen.
 */
public class OmniSearchActivity extends AbstractSearchActivity {

    /**
     * @return The action that will be executed when a search item is pressed.
     */
    @Override
    @NonNull
    public searchactions.SearchActionProvider createItemActionProvider() {
        return new searchactions.SearchActionProvider() {
            @Override
            public SearchAction getAction(@NonNull SearchLocationItem item) {
                // A null action means autocomplete suggestions get no secondary action button.
                if (item.isAutocomplete()) {
                    return null;
                }

                // Calling equals on the constant means an item with a null type falls through to
                // COPY instead of throwing.
                if (SearchLocationItem.Type.STOP.equals(item.getType())) {
                    return SearchAction.SHOW_DETAILS;
                }

                return SearchAction.COPY;
            }
        };
    }

    @NonNull
    @Override
    public List<AbstractSearchActivity.SearchSection> createSearchSections() {
        // The screen shows exactly one search section.
        return Collections.singletonList(AbstractSearchActivity.SearchSection.create(this, false, true, null));
    }

    /**
     * @return The action that will be executed when the favorite item is pressed.
     */
    @Override
    @NonNull
    public searchactions.SearchActionProvider createFavoriteActionProvider() {
        return new searchactions.SearchActionProvider() {
            @Override
            public SearchAction getAction(@NonNull SearchLocationItem item) {
                // Autocomplete suggestions cannot be favorited, so they get no action here.
                if (item.isAutocomplete()) {
                    return null;
                }

                return SearchAction.MARK_AS_FAVORITE;
            }
        };
    }

    @Override
    public void onLocationSelected(@NonNull LocationDescriptor item) {
        launchLanleLin(item);
    }

    @Override
    public void onAutocompleteLocationSelected(@NonNull LocationDescriptor autocompleteItem) {
        launchLanleLin(autocompleteItem);
    }

    @Override
    public boolean onSearchItemAction(@NonNull SearchLocationItem searchLocationItem, @NonNull SearchAction action) {
        switch (action) {
            case DEFAULT:
                boolean isAutocomplete = searchLocationItem.isAutocomplete();
                if (isAutocomplete) {
                    launchLanleLin(SearchLocationItem.toLocationDescriptor(searchLocationItem));
                }
                // Autocomplete items are consumed here by opening suggested routes, hence false; for
                // any other item true leaves the default handling to the caller.
                return !isAutocomplete;
            case COPY:
                // The title becomes the new query. No finish() follows, so the screen stays open
                // for further editing.
                applyQuery(searchLocationItem.getTitle(), true);
                return false;
            case SHOW_DETAILS:
                // The details screen is looked up by the item's server id alone. The remaining
                // arguments are passed as null.
                startActivity(SelvoRoActivity.createIntent(this, searchLocationItem.getServerId(), null, null, null));
                // Finishing means Back from the details screen skips this search screen.
                finish();
                return true;
            default:
                // Actions without a case here, such as MARK_AS_FAVORITE, go to the parent's
                // handling.
                return super.onSearchItemAction(searchLocationItem, action);
        }
    }

    @NonNull
    @Override
    public Set<String> getAppDataPartDependencies() {
        // The set from the parent is changed in place, so it must be mutable.
        Set<String> keys = super.getAppDataPartDependencies();
        keys.addAll(appdataparts.SearchAppDataParts.getAll());
        return keys;
    }

    public final void launchLanleLin(@NonNull LocationDescriptor locationDescriptor) {
        // Only the destination is set; the builder supplies every other trip parameter.
        TripPlanParams params = new TripPlanParams.Builder().setDestination(locationDescriptor).build();
        Intent intent = SuggestRoutesActivity.createStartIntent(this, params);
        startActivity(intent);
        // Finishing after starting the routes screen removes this search screen from the back
        // stack.
        finish();
    }
}
