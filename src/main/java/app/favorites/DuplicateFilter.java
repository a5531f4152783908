/*
 * Wraps one list of location holders for two jobs: as an edit action it hands the list to a batch
 * editor, and as a predicate it reports whether a tested holder has another entry with the same
 * model id.
 */
package app.favorites;

import app.edits.EditBatch;
import app.payment.certificate.EditAction;
import app.util.Predicate;

import java.util.ArrayList;
import java.util.Iterator;

public final class DuplicateFilter implements EditAction, Predicate {
    public final ArrayList items;

    public DuplicateFilter(ArrayList items) {
        this.items = items;
    }

    @Override // app.payment.certificate.EditAction
    public boolean invoke(Object edit) {
        ((EditBatch.Editor) edit).setLocationHolders(this.items);
        // Always reports success once the editor has received the list.
        return true;
    }

    @Override // app.util.Predicate
    public boolean test(Object value) {
        FavoritesManager.LocationHolder other = (FavoritesManager.LocationHolder) value;
        Iterator it = this.items.iterator();
        boolean z;
        do {
            z = false;
            if (!it.hasNext()) {
                return false;
            }
            FavoritesManager.LocationHolder item = (FavoritesManager.LocationHolder) it.next();
            // An entry equal to the tested holder is skipped, so only a different holder sharing
            // the model id counts; an empty list gives false.
            if (item.model.id.equals(other.model.id) && !item.equals(other)) {
                z = true;
            }
        } while (!z);
        return true;
    }
}
