package app.clicks2;

import androidx.annotation.NonNull;

import com.cytadex.home.stops.search.SearchStopItem;
import com.cytadex.transit.TransitType;

/**
 * Hears the stop that the user picks in a stop search list (StopsSearchFragment), with the transit
 * type of the list it was picked from.
 */
public interface StopSearchListener {

    void onSearchStopItemClicked(@NonNull SearchStopItem searchStopItem, TransitType transitType, boolean isRecent);
}
