package com.cytadex.app.taxi.providers;

import androidx.annotation.NonNull;

import java.util.List;

import app.files2.FavoriteMappers;

import com.cytadex.commons.utils.Color;
import com.cytadex.data.taxiconfig.model.TaxiAppInfo;
import com.cytadex.data.taxiconfig.model.TaxiDashboardConfig;
import com.cytadex.data.taxiconfig.model.TaxiOrderExtra;
import com.cytadex.data.taxiconfig.model.TaxiProviderConfiguration;
import com.cytadex.data.taxiconfig.model.TaxiProviderConfigurationPolygons;
import com.cytadex.data.taxiconfig.model.TaxiTripPlanConfig;
import com.cytadex.image.model.Image;
import com.cytadex.network.model.ServerId;

/**
 * A taxi provider of the metro's taxi configuration, known by its server id (the taxi id of its
 * configuration) and shown under its name.
 */
public final class TaxiProvider {

    @NonNull
    public final ServerId serverId;

    @NonNull
    public final String name;

    /** The colour, logo and trip plan settings (wait leg caption and button) of its configuration; null on a provider made without one. */
    public final Color color;

    public final Image image;

    public final TaxiTripPlanConfig tripPlanConfig;

    /** Its floating map button; null when the configuration has none. */
    public final TaxiFabConfig fabConfig;

    /** How the app hands a ride to the provider; set from the provider's configuration. */
    public TaxiAffiliationType affiliationType;

    /** How long an on-demand order of this provider stays open, in milliseconds; 0 (the configuration gives none): it does not expire. */
    public long orderTimeout;

    /** The extras an on-demand order of this provider may ask for (its configuration's order extras); null when none. */
    public List<TaxiOrderExtra> orderExtras;

    /** Its app, analytic name, payment context, dashboard entry and regions, as its configuration gives them; null on a provider made without one. */
    public TaxiAppInfo appInfo;

    public String analytic;

    public String paymentContext;

    public TaxiDashboardConfig dashboardConfig;

    public TaxiProviderConfigurationPolygons polygons;

    public TaxiProvider(@NonNull ServerId serverId, @NonNull String name) {
        this(serverId, name, null, null, null);
    }

    public TaxiProvider(@NonNull ServerId serverId, @NonNull String name, Color color, Image image, TaxiTripPlanConfig tripPlanConfig) {
        this(serverId, name, color, image, tripPlanConfig, null);
    }

    public TaxiProvider(@NonNull ServerId serverId, @NonNull String name, Color color, Image image, TaxiTripPlanConfig tripPlanConfig, TaxiFabConfig fabConfig) {
        this.serverId = serverId;
        this.name = name;
        this.color = color;
        this.image = image;
        this.tripPlanConfig = tripPlanConfig;
        this.fabConfig = fabConfig;
    }

    /** The provider of a loaded configuration entry, whose entity id is the provider's taxi id. */
    @NonNull
    public static TaxiProvider from(@NonNull TaxiProviderConfiguration configuration) {
        TaxiProvider provider = new TaxiProvider(ServerId.parse(configuration.getMetroEntityId().getId()), configuration.getAssets().getName(),
                new Color(configuration.getAssets().getColor()), FavoriteMappers.toImage(configuration.getAssets().getImage()),
                configuration.getTripPlanConfig(),
                configuration.getFabConfig() != null ? TaxiFabConfig.from(configuration.getFabConfig()) : null);
        provider.affiliationType = TaxiAffiliationType.valueOf(configuration.getTaxiAffiliationType().name());
        provider.orderExtras = configuration.getOrderConfig() != null ? configuration.getOrderConfig().getExtras() : null;
        provider.appInfo = configuration.getAppInfo();
        provider.analytic = configuration.getAnalytic();
        provider.paymentContext = configuration.getPaymentContext();
        provider.dashboardConfig = configuration.getDashboardConfig();
        provider.polygons = configuration.getPolygons();
        return provider;
    }
}
