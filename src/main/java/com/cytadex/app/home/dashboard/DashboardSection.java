package com.cytadex.app.home.dashboard;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;

/**
 * The sections the home dashboard can show; the configuration's HOMEPAGE_SECTIONS list says which
 * are enabled (see DashboardSectionConverter).
 */
public enum DashboardSection {
    LOCATION_SERVICES_ALERT("com.cytadex.app.home.dashboard.LocationServicesStateSection"),
    CONTENT_CARD("com.cytadex.app.home.dashboard.contentcardsection.ContentCardPromotionSection"),
    PACKAGE("com.cytadex.app.home.dashboard.PackageSection"),
    WEB_PAGES(null),
    TOD(null),
    BUS_ITALIA_TOD("app.brinetor.BusItaliaTodFragment"),
    ADS("app.ads4.AdsSectionFragment"),
    SMS_TICKETS("com.cytadex.feature.ticketing.sms.SmsTicketsSectionFragment"),
    FAVORITE_LOCATIONS(null),
    FAVORITE_STATIONS("com.cytadex.app.home.dashboard.FavoriteStationsSection"),
    FAVORITE_ROUTES("com.cytadex.app.home.dashboard.FavoriteRoutesSectionFragment"),
    TAXI("com.cytadex.app.home.dashboard.TaxiSectionFragment"),
    TOPUP("com.cytadex.app.home.dashboard.TopUpSectionFragment"),
    COMMUNITY("com.cytadex.app.home.dashboard.CommunitySectionFragment"),
    ITINERARY_HISTORY("com.cytadex.app.home.dashboard.ItineraryHistoryBridgeSection"),
    QUICK_PURCHASE("com.cytadex.ticketing.quickpurchase.QuickPurchaseSection"),
    INTERCITY("com.cytadex.app.home.dashboard.intercitysection.IntercitySection"),
    PROMOTION(null),
    TICKETS(null),
    MOT(null),
    SUGGESTIONS("com.cytadex.app.home.dashboard.suggestions.CompactSmartCardsFragment"),
    WALLET("com.cytadex.payment.wallet.widget.WalletWidgetFragment"),
    NAVIGABLE(null);

    /** The class name of the section's fragment; null for a section that has none. */
    @Nullable
    private final String fragmentClassName;

    DashboardSection(@Nullable String fragmentClassName) {
        this.fragmentClassName = fragmentClassName;
    }

    /**
     * Whether the program can show this section (the map home page's filter): a section without a
     * fragment of its own is not supported.
     */
    public boolean isSupported(@NonNull config.AppConfiguration configuration) {
        return fragmentClassName != null;
    }

    /**
     * A new fragment of this section, or null when the section has no fragment in the program.
     */
    @Nullable
    public Fragment instantiate(@NonNull Context context, @NonNull FragmentFactory fragmentFactory) {
        if (fragmentClassName == null) {
            return null;
        }
        try {
            return fragmentFactory.instantiate(context.getClassLoader(), fragmentClassName);
        } catch (Fragment.InstantiationException e) {
            // A section whose fragment class is not in the program gets no fragment.
            return null;
        }
    }
}
