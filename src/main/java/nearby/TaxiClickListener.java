/*
 * Handles a tap on the taxi button as a map task. It logs a taxi-click event with the provider
 * name and whether the provider's app is installed, and builds a location descriptor from the map
 * centre. It then opens either the provider's app or its download page.
 */
package nearby;

import android.content.Intent;
import android.net.Uri;

import app.analytics3.AnalyticsEvent;
import app.util.MiscUtils;

import com.cytadex.analytics.AnalyticsAttributeKey;
import com.cytadex.analytics.AnalyticsEventKey;
import com.cytadex.app.taxi.TaxiOrder;
import com.cytadex.app.taxi.providers.TaxiProvider;
import com.cytadex.data.taxiconfig.model.TaxiAppInfo;
import com.cytadex.map.MapFragment;
import com.cytadex.transit.LocationDescriptor;

public final class TaxiClickListener implements MapFragment.MapTask {

    public final NearbyHomeFragment host;

    public final TaxiProvider provider;

    public final MapFragment mapFragment;

    public TaxiClickListener(NearbyHomeFragment fragment, TaxiProvider taxiProvider, MapFragment mapFragment) {
        host = fragment;
        provider = taxiProvider;
        this.mapFragment = mapFragment;
    }

    @Override
    public final void execute() {
        TaxiProvider params = provider;
        TaxiAppInfo taxiAppInfo = params.appInfo;

        AnalyticsEvent.AnalyticsEventBuilder builder = new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.TAXI_CLICKED);
        builder.setString(AnalyticsAttributeKey.PROVIDER, params.name);

        AnalyticsAttributeKey key = AnalyticsAttributeKey.TAXI_APP_INSTALLED;
        NearbyHomeFragment fragment = host;

        // requireContext throws while the fragment is detached, so the task must run while the
        // fragment is attached.
        builder.setBoolean(key, MiscUtils.isPackageInstalled(fragment.requireContext(), taxiAppInfo.getApplicationId()));
        fragment.submitEvent(builder.build());

        // The centre is read when the tap is handled, not when the listener was created.
        LocationDescriptor descriptor = LocationDescriptor.fromPoint(mapFragment.getCenter());

        TaxiOrder order = new TaxiOrder(TaxiOrder.Source.NEAR_ME, descriptor, null, null);

        // The provider's app opens at its current-location link (as the order's pick-up is the map's
        // centre); while it is not installed, its download page opens.
        String applicationId = taxiAppInfo.getApplicationId();
        // Installation is checked again here rather than reusing the value sent with the event;
        // both checks use the same application id.
        if (MiscUtils.isPackageInstalled(fragment.requireContext(), applicationId)) {
            // setPackage limits this view intent to the provider's own app, so no other handler of
            // the link is offered.
            fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(taxiAppInfo.getCurrentLocationDeepLinkUriFormat())).setPackage(applicationId));
        } else {
            fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(taxiAppInfo.getDownloadUriLink())));
        }
    }
}
