/*
 * A predicate that delivers a search selection to a listener, with its meaning set by type. Type 0
 * treats target as a SearchLineFragment and item as a SearchLineItem, and calls
 * LineAlertListener.onLineSelected with the fragment's current transit type and agency. Any other
 * type treats target as a SearchStopItem and item as a TransitType, and calls
 * StopSearchListener.onSearchStopItemClicked. invoke returns true in both cases.
 */
package app.adapters;

import app.clicks2.StopSearchListener;
import app.util.Predicate;

import com.cytadex.home.lines.search.SearchLineFragment;
import com.cytadex.home.lines.search.SearchLineItem;
import com.cytadex.home.stops.search.SearchStopItem;
import com.cytadex.transit.TransitType;

public final class SearchActionTask implements Predicate {
    public final int type;
    public final Object target;
    public final Object item;
    public final boolean selected;

    public SearchActionTask(int type, Object target, Object item, boolean selected) {
        this.type = type;
        this.target = target;
        this.item = item;
        this.selected = selected;
    }

    @Override
    public final boolean invoke(Object t) {
        switch (type) {
            case 0: {
                final var fragment = (SearchLineFragment) this.target;
                final var line = (SearchLineItem) this.item;
                var listener = (LineAlertListener) t;
                listener.onLineSelected(line, fragment.transitType, fragment.transitAgency, selected);
            }
            break;
            default: {
                // In this branch the fields swap roles: target holds the stop item and item holds
                // the transit type.
                final var item = (SearchStopItem) this.target;
                final var source = (TransitType) this.item;
                final var isUserNavigation = this.selected;
                final var listener = (StopSearchListener) t;
                listener.onSearchStopItemClicked(item, source, isUserNavigation);
            }
        }
        return true;
    }
}
