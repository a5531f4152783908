/*
 * A titled group of location items from one provider. It can optionally carry a header accessory,
 * and a view shown as an extra row after the items.
 */
package app.clicks3;

import android.view.View;

import androidx.annotation.NonNull;

import adapters.BaseItemAdapter;
import app.util.ImmutablePair;
import app.util.Preconditions2;

import java.util.List;

public final class SearchSection extends BaseItemAdapter.Section2<SearchLocationItem2> {
    @NonNull
    public final String providerId;
    public final ImmutablePair<Integer, View.OnClickListener> accessory;
    public final View view;

    // An extra row is reserved for the section's view, if any
    public final int getItemCount() {
        // The count is the items plus one when a view is set, otherwise just the items, so three
        // items with a view report four. The adapter's extra row of type 11 depends on this extra
        // count.
        int i = -1;
        if (this.view != null) {
            i = getItems().size() + 1;
        } else if (this.view == null) {
            i = getItems().size();
        }
        return i;
    }

    public SearchSection(String providerId, String title, @NonNull List<SearchLocationItem2> arrayList, ImmutablePair<Integer, View.OnClickListener> accessory, View view) {
        super(title, arrayList);
        Preconditions2.checkNotNull(providerId, "providerId");
        this.providerId = providerId;
        this.accessory = accessory;
        this.view = view;
    }
}
