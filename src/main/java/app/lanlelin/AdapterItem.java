/*
 * Bundles the references one row of an itinerary results list may carry: a trip, a show-more
 * entry, a nested horizontal section, three kinds of banner and an ad source. Every field is final
 * and any of them may be null; the constructor stores them as given, and toString reports only
 * which ones are present.
 */
package app.lanlelin;

import androidx.annotation.NonNull;

import com.cytadex.app.ads.AdSource;
import com.cytadex.itinerary.TripPlanFlexTimeBanner;
import com.cytadex.itinerary.TripPlanPromotionBanner;
import com.cytadex.itinerary.TripPlanTodBanner;
import com.cytadex.itinerary.model.Itinerary;

public final class AdapterItem {
    public final Itinerary itinerary;

    public final ShowMoreItem showMoreItem;

    public final ItineraryItemList horizontalSection;

    public final TripPlanTodBanner todBanner;

    public final TripPlanFlexTimeBanner flexTimeBanner;

    public final TripPlanPromotionBanner promotionBanner;

    public final AdSource adSource;

    /**
     * No argument is checked, so callers decide which references are set, and passing null leaves
     * that field null.
     */
    public AdapterItem(Itinerary itinerary, ShowMoreItem showMoreItem, ItineraryItemList horizontalSection, TripPlanTodBanner todBanner, TripPlanFlexTimeBanner flexTimeBanner, TripPlanPromotionBanner promotionBanner, AdSource adSource) {
        this.itinerary = itinerary;
        this.showMoreItem = showMoreItem;
        this.horizontalSection = horizontalSection;
        this.todBanner = todBanner;
        this.flexTimeBanner = flexTimeBanner;
        this.promotionBanner = promotionBanner;
        this.adSource = adSource;
    }

    @Override
    @NonNull
    public final String toString() {
        // Prints presence flags rather than values, e.g. an item holding only a trip prints
        // itinerary=true and false for the other six fields.
        StringBuilder sb = new StringBuilder("AdapterItem{itinerary=");
        sb.append(this.itinerary != null);
        sb.append(", showMoreItem=");
        sb.append(this.showMoreItem != null);
        sb.append(", horizontalSection=");
        sb.append(this.horizontalSection != null);
        sb.append(", todBanner=");
        sb.append(this.todBanner != null);
        sb.append(", flexTimeBanner=");
        sb.append(this.flexTimeBanner != null);
        sb.append(", promotionBanner=");
        sb.append(this.promotionBanner != null);
        sb.append(", adSource=");
        sb.append(this.adSource != null);
        sb.append('}');
        return sb.toString();
    }
}
