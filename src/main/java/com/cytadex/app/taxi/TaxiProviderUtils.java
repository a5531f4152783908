package com.cytadex.app.taxi;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.MiscUtils;

import com.cytadex.app.taxi.providers.TaxiProvider;
import com.cytadex.commons.geo.LatLonE6;
import com.cytadex.data.taxiconfig.model.TaxiPolygon;
import com.cytadex.data.taxiconfig.model.TaxiPolygonsVisibilityAffect;
import com.cytadex.data.taxiconfig.model.TaxiProviderConfigurationPolygons;
import com.cytadex.data.taxiconfig.model.TaxiVisibility;
import com.cytadex.payment.account.model.PaymentAccount;
import com.cytadex.payment.account.model.PaymentAccountContextStatus;

/** Which taxi providers the app offers, by their configuration's visibility and regions. */
public final class TaxiProviderUtils {

    private TaxiProviderUtils() {
    }

    /**
     * Whether the provider is offered: ALWAYS; NOT_INSTALLED while its app is not installed;
     * PAYMENT_ACCOUNT_CONNECTED while the account is connected in the provider's payment context.
     * A provider visible only inside its regions is offered only at a known location inside one.
     */
    public static boolean isProviderVisible(@NonNull Context context, @NonNull TaxiProvider provider, @NonNull TaxiVisibility visibility,
                                            @Nullable PaymentAccount account, @Nullable LatLonE6 location) {
        TaxiProviderConfigurationPolygons polygons = provider.polygons;
        if (polygons != null && polygons.getPolygonsVisibilityAffect() == TaxiPolygonsVisibilityAffect.VISIBLE_INSIDE
                && polygons.getSupportedRegions() != null && !isInside(polygons, location)) {
            return false;
        }
        switch (visibility) {
            case NOT_INSTALLED:
                return !MiscUtils.isPackageInstalled(context, provider.appInfo.getApplicationId());
            case PAYMENT_ACCOUNT_CONNECTED:
                return PaymentAccount.hasContextStatus(account, provider.paymentContext, PaymentAccountContextStatus.CONNECTED);
            default:
                return true;
        }
    }

    private static boolean isInside(@NonNull TaxiProviderConfigurationPolygons polygons, @Nullable LatLonE6 location) {
        if (location == null) {
            return false;
        }
        for (TaxiPolygon region : polygons.getSupportedRegions()) {
            if (region.getPolygon().contains(location)) {
                return true;
            }
        }
        return false;
    }
}
