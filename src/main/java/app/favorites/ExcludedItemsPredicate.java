/*
 * Carries a filter type and a list that act as both an edit action and a predicate. As an action
 * it hands the list to a batch editor. As a predicate, type 0 keeps favorite line groups that are
 * neither from a source in FavoritesManager.excludedSources nor in the list. Any other type
 * accepts a ticket only when its id appears among the listed ticket ids.
 */
package app.favorites;

import app.edits.EditBatch;
import app.payment.certificate.EditAction;
import app.util.Predicate;

import com.cytadex.app.useraccount.manager.favorites.Favorite;
import com.cytadex.app.useraccount.manager.favorites.FavoriteLineGroup;
import com.cytadex.ticketing.ticket.Ticket;
import com.cytadex.ticketing.ticket.TicketId;

import java.util.ArrayList;
import java.util.Iterator;

public final class ExcludedItemsPredicate implements EditAction, Predicate {
    public final ArrayList excluded;
    public final int filterType;

    /**
     * The list's element type must follow filterType: favorites for 0 and TicketId values
     * otherwise, or the casts in test fail.
     */
    public ExcludedItemsPredicate(int filterType, ArrayList excluded) {
        this.filterType = filterType;
        this.excluded = excluded;
    }

    @Override // app.payment.certificate.EditAction
    public boolean invoke(Object edit) {
        ((EditBatch.Editor) edit).setItems(this.excluded);
        // Always reports success once the editor holds the list.
        return true;
    }

    @Override // app.util.Predicate
    public boolean test(Object value) {
        // Type 0 filters favorite line groups; any other type matches tickets against the listed ticket ids.
        switch (this.filterType) {
            case 0:
                Favorite favorite = (FavoriteLineGroup) value;
                // Both checks must pass, so a group fails if either its source or the group itself
                // is listed.
                return !FavoritesManager.excludedSources.contains(favorite.source) && !this.excluded.contains(favorite);
            default:
                Ticket ticket = (Ticket) value;
                Iterator it = this.excluded.iterator();
                Object match;
                while (true) {
                    if (it.hasNext()) {
                        match = it.next();
                        TicketId id = (TicketId) match;
                        // Compares the ticket's own id with the id held inside each TicketId, not
                        // with the TicketId object.
                        if (ticket.id.equals(id.id)) {
                            break;
                        }
                    } else {
                        match = null;
                        break;
                    }
                }
                // For tickets this is inclusion, not exclusion: with ids A and B listed, a ticket
                // with id B gives true and one with id C gives false.
                return match != null;
        }
    }
}
