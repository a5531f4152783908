/*
 * Implements several unrelated predicates in one class, chosen by id. With id 0 it tests whether a
 * search location's id is among the candidates. With id 1 it accepts favorite line groups from an
 * allowed source that are not already candidates. With id 2 it accepts a route holder when some
 * candidate shares its model id but is not equal to it. Any other id matches a ticket whose id
 * equals the id of some candidate TicketId.
 */
package app.metro;

import com.cytadex.app.search.locations.SearchLocationItem;
import com.cytadex.app.useraccount.manager.favorites.Favorite;
import com.cytadex.app.useraccount.manager.favorites.FavoriteLineGroup;
import com.cytadex.ticketing.ticket.Ticket;
import com.cytadex.ticketing.ticket.TicketId;

import app.collections3.Predicate;
import app.favorites.FavoritesManager;

import java.util.ArrayList;

/**
 * Holds several predicates over a candidate list; the id selects which one is applied.
 */
public final class ItemFilter implements Predicate {
    public final int id;
    /**
     * The element type must match the mode chosen by id (ids, line groups, route holders or
     * TicketIds), or the casts in test throw ClassCastException.
     */
    public final ArrayList candidates;

    public ItemFilter(int i, ArrayList arraylist) {
        id = i;
        candidates = arraylist;
    }

    @Override
    public final boolean test(Object obj) {
        switch (id) {
            case 0: {
                SearchLocationItem searchlocationitem = (SearchLocationItem) obj;
                return candidates.contains(searchlocationitem.id);
            }
            case 1: {
                // The cast is to FavoriteLineGroup, so any other Favorite passed in mode 1 throws.
                Favorite favoriteLinegroup = (FavoriteLineGroup) obj;
                return FavoritesManager.ALLOWED_SOURCES.contains(favoriteLinegroup.source)
                        && !candidates.contains(favoriteLinegroup);
            }
            case 2: {
                FavoritesManager.RouteHolder favoritesmanager_routeholder = (FavoritesManager.RouteHolder) obj;
                boolean flag = false;
                int j = 0;
                // Every candidate is scanned with no early exit. For example, one candidate with
                // the same model id that is equal gives false, but adding a second same-id
                // candidate that differs gives true.
                do {
                    if (j < candidates.size()) {
                        FavoritesManager.RouteHolder routeholder = (FavoritesManager.RouteHolder) candidates.get(j);
                        if (routeholder.model.id.equals(favoritesmanager_routeholder.model.id)) {
                            if (!routeholder.equals(favoritesmanager_routeholder)) {
                                flag = true;
                            }
                        }
                    } else {
                        break;
                    }
                    j++;
                } while (true);
                return flag;
            }
            default: {
                Ticket ticket = (Ticket) obj;
                TicketId ticketid = null;
                int j = 0;
                // The last matching candidate overwrites earlier ones; only whether any match was
                // found decides the result, so an empty list gives false.
                do {
                    if (j < candidates.size()) {
                        TicketId candidateticketid = (TicketId) candidates.get(j);
                        if (ticket.id.equals(candidateticketid.id)) {
                            ticketid = candidateticketid;
                        }
                    } else {
                        break;
                    }
                    j++;
                } while (true);
                return ticketid != null;
            }
        }
    }
}
