package app.clicks4;

import com.cytadex.image.model.Image;
import com.cytadex.ticketing.purchase.filter.PurchaseFilters;
import com.cytadex.util.CurrencyAmount;

import app.adapters.BaseItemAdapter;

/**
 * Section of ticket purchase items of a single agency, used by {@link BaseItemAdapter}.
 */
public final class TicketPurchaseSection<T> extends BaseItemAdapter.Section2<T> {

    /**
     * The agency icon of the purchase.
     */
    public final Image agencyIcon;

    /**
     * The attribution image shown as the last item of the section. Can be {@code null}.
     */
    public final Image headerImage;

    /**
     * The filters applied to the purchase.
     */
    public final PurchaseFilters filters;

    /**
     * The wallet balance (optional).
     */
    public final CurrencyAmount balance;

    /**
     * Agency name becomes the section name; no item list is passed, so items are filled later
     * through the inherited section.
     */
    public TicketPurchaseSection(String agencyName, Image agencyIcon, Image headerImage,
                                 PurchaseFilters filters, CurrencyAmount balance) {
        super(agencyName, null);
        this.agencyIcon = agencyIcon;
        this.headerImage = headerImage;
        this.filters = filters;
        this.balance = balance;
    }

    @Override
    public final int getItemCount() {
        // The attribution image takes one extra slot after the items, so a section with 3 items
        // and an image reports 4.
        return headerImage == null ? items.size() : items.size() + 1;
    }
}
