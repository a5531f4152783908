/*
 * Holds the rows of one itinerary section and maps adapter positions onto them, inserting a header
 * row at the section's show-more point or appending a footer row when more entries are expected
 * than are shown. Additions pass through a duplicate filter that, when the section enables it,
 * drops itineraries whose guid already appears among the held items. getItemCount decides how many
 * positions exist and getItem resolves each one, so both must follow the same header, footer and
 * size rules.
 */
package app.lanlelin;

import androidx.annotation.NonNull;

import adapter.BaseItemAdapter;
import app.util.MiscUtils;

import com.cytadex.app.feature.FeatureGate;
import com.cytadex.itinerary.model.Itinerary;
import com.cytadex.itinerary.model.ItinerarySection;
import app.collections3.CollectionFilters;
import app.collections3.Predicate;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ItineraryItemList extends BaseItemAdapter.Section2<AdapterItem> {

    @NonNull
    public final ItinerarySection itinerarySection;

    public final AdapterItem headerItem;

    public final AdapterItem footerItem;

    public final FeatureGate feature;

    @NonNull
    public final DuplicateItineraryFilter filter;

    /** Rejects itineraries whose feed id is already present in the section, when the section asks for it. */
    public static final class DuplicateItineraryFilter implements Predicate<AdapterItem> {
        @NonNull
        public final ItineraryItemList owner;

        public DuplicateItineraryFilter(@NonNull ItineraryItemList owner) {
            this.owner = owner;
        }

        @Override
        public final boolean test(AdapterItem value) {
            ItineraryItemList owner = this.owner;
            // The section flag is read on every test, so it governs each addition; an item without
            // an itinerary always passes.
            if (owner.itinerarySection.filterDuplicates) {
                Itinerary itinerary2 = value.itinerary;
                if (itinerary2 != null) {
                    String itineraryFeedId = itinerary2.guid;
                    for (AdapterItem existingItem : owner.items) {
                        Itinerary existingItinerary = existingItem.itinerary;
                        if (existingItinerary != null) {
                            // The first match among the current items rejects the candidate, so
                            // each test scans the whole section.
                            if (MiscUtils.equalsNullSafe(existingItinerary.guid, itineraryFeedId))
                                return false;
                        }
                    }
                }
            }
            return true;
        }
    }

    public ItineraryItemList(@NonNull ItinerarySection itinerarySection, List<AdapterItem> itineraryList, AdapterItem headerItem, AdapterItem footerItem, FeatureGate feature) {
        super(itinerarySection.title, itineraryList);
        this.itinerarySection = itinerarySection;
        this.headerItem = headerItem;
        this.footerItem = footerItem;
        this.feature = feature;
        // The filter keeps a back-reference to this list so it reads the live items and section
        // settings.
        this.filter = new DuplicateItineraryFilter(this);
    }

    @Override
    public final void add(int index, AdapterItem object) {
        if (this.filter.test(object)) {
            super.add(index, object);
        }
    }

    @Override
    public final AdapterItem getItem(int i) {
        AdapterItem adapterItem;
        if (this.headerItem != null) {
            // With a header, it sits at min(size, showMoreIndex); e.g. 5 items and showMoreIndex 3
            // give items 0 to 2, the header at 3, and positions 4 and 5 mapped to items 3 and 4.
            if (i == Math.min(this.items.size(), this.itinerarySection.showMoreIndex))
                return this.headerItem;
            return items.get(i > Math.min(this.items.size(), this.itinerarySection.showMoreIndex) ? i - 1 : i);
        }
        // Without a header, the footer takes the last position only when getItemCount counts it;
        // e.g. 2 items, expectedItemCount 6 and maxVisibleItems 4 give a count of 3, and position
        // 2 returns the footer.
        if (this.footerItem == null || getMinItemCount() <= this.itinerarySection.maxVisibleItems || i != getItemCount() - 1)
            adapterItem = this.items.get(i);
        else
            adapterItem = this.footerItem;
        return adapterItem;
    }

    @Override
    public final int getItemCount() {
        int size2 = this.items.size();
        int oneInt = 1;
        if (this.headerItem != null)
            return size2 + 1;
        // Visible items are capped at maxVisibleItems here, while the header case above shows
        // every item plus one row.
        int i = (Math.min(size2, this.itinerarySection.maxVisibleItems));
        int i2 = this.footerItem != null && getMinItemCount() > this.itinerarySection.maxVisibleItems ? oneInt : 0;
        return i + i2;
    }

    @Override
    public final boolean addAll(int index, @NonNull Collection<? extends AdapterItem> c) {
        // The whole batch is filtered before insertion, so each element is tested against the
        // items already held, not against earlier elements of the same batch.
        ArrayList<AdapterItem> filteredCollection = CollectionFilters.filter(c, this.filter);
        return items.addAll(index, filteredCollection);
    }

    @Override
    public final boolean add(AdapterItem object) {
        boolean add = false;
        if (this.filter.test(object)) {
            add = items.add(object);
        }
        return add;
    }

    @Override
    public final boolean addAll(@NonNull Collection<? extends AdapterItem> c) {
        ArrayList<AdapterItem> filteredCollection = CollectionFilters.filter(c, this.filter);
        return items.addAll(filteredCollection);
    }

    public final int getMinItemCount() {
        // Counts expected entries as well as held ones, so the footer is counted whenever
        // expectedItemCount exceeds maxVisibleItems, even when fewer items are held.
        return Math.max(this.items.size(), this.itinerarySection.expectedItemCount);
    }
}
