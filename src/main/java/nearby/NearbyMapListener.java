/*
 * Runs as a map task for the nearby home fragment, and only once the activity and app
 * configuration are present. When the configuration and a taxi provider allow it, it creates or
 * removes the floating taxi button on the map overlays. That choice depends on the user setting
 * and the provider's visibility at the map centre. While the button exists it logs an exposure
 * event, and it hands the button to the card coordinator, whose hidden flag picks the enter or
 * exit animation. It then either reloads nearby data for the visible box, when a reload is
 * pending, or starts a fresh data load.
 */
package nearby;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

import app.analytics3.AnalyticsEvent;
import app.bridge.RequestManager;
import app.taxi.TaxiFloatingButton;
import app.util.MiscUtils;
import app.viewmodel.ComponentContextWrapper;

import com.cytadex.analytics.AnalyticsAttributeKey;
import com.cytadex.analytics.AnalyticsEventKey;
import com.cytadex.app.AppLocator;
import com.cytadex.app.CytadexAppActivity;
import com.cytadex.app.CytadexAppApplication;
import com.cytadex.app.taxi.TaxiProviderUtils;
import com.cytadex.app.taxi.providers.TaxiFabConfig;
import com.cytadex.app.taxi.providers.TaxiProvider;
import com.cytadex.commons.geo.LatLonE6;
import com.cytadex.data.taxiconfig.model.TaxiAppInfo;
import com.cytadex.map.MapFragment;
import com.cytadex.map.MapOverlaysLayout;
import com.cytadex.network.model.ServerId;

import config.ConfigKeys;

import logging.Logger2;

import mapsettings.MapSettingsPrefs;

import services.ServiceRegistry;

import java.util.Collections;

public final class NearbyMapListener implements MapFragment.MapTask {

    public final NearbyHomeFragment host;

    public NearbyMapListener(NearbyHomeFragment fragment) {
        host = fragment;
    }

    @Override
    public final void execute() {
        // Requires an attached activity
        if (host.activity == null) {
            return;
        }

        // Requires the app configuration
        if (host.appConfig == null) {
            // Both checks return before any taxi or data work, so a run without an activity or
            // configuration loads nothing.
            return;
        }

        TaxiProvider taxiProvider = host.taxiProvider;
        if (taxiProvider != null && host.appConfig.get(ConfigKeys.SHOW_TAXI_FAB)) {
            Context context = host.getContext();
            TaxiFabConfig taxiFabConfig = taxiProvider.fabConfig;

            // Without a context or a FAB config, the button and the coordinator are left as they
            // are.
            if (context != null && taxiFabConfig != null) {
                LatLonE6 mapCenter = LatLonE6.from(host.getMapCenter());

                MapSettingsPrefs settings = MapSettingsPrefs.getInstance(context);
                // Both the stored setting and the provider's visibility at the map centre must
                // hold. Otherwise, an existing button is removed from the overlays and its click
                // listener is cleared.
                if (MapSettingsPrefs.showTaxiButtonKey.read(settings.prefs) && TaxiProviderUtils.isProviderVisible(context, taxiProvider, taxiFabConfig.flow, null, mapCenter)) {
                    // The button is created only once; later runs keep the existing one.
                    if (host.taxiButton == null) {
                        ServerId metroId = taxiProvider.serverId;

                        // The context is cast to ComponentContextWrapper, so any other context
                        // type throws here.
                        host.taxiButton = new TaxiFloatingButton((ComponentContextWrapper) context, metroId, taxiFabConfig);
                        host.taxiButton.setOnClickListener(host.taxiClickListener);

                        ViewGroup mapOverlays = host.getMapFragment().getOverlaysParent();
                        // The gravity places the button in the bottom end corner of the map overlays.
                        mapOverlays.addView(host.taxiButton, new MapOverlaysLayout.LayoutParams(Gravity.BOTTOM | Gravity.END));
                    }
                } else if (host.taxiButton != null) {
                    host.getMapFragment().getOverlaysParent().removeView(host.taxiButton);
                    host.taxiButton.setOnClickListener(null);
                    host.taxiButton = null;
                }

                // The exposure event is logged on every run while the button exists, not only when
                // it is first created.
                if (host.taxiButton != null) {
                    TaxiAppInfo appInfo = taxiProvider.appInfo;
                    boolean isAppInstalled = MiscUtils.isPackageInstalled(context, appInfo.getApplicationId());

                    AnalyticsEvent.AnalyticsEventBuilder builder = new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.TAXI_EXPOSED);
                    builder.setString(AnalyticsAttributeKey.PROVIDER, taxiProvider.name);
                    builder.setBoolean(AnalyticsAttributeKey.TAXI_APP_INSTALLED, isAppInstalled);
                    host.logEvent(builder.build());
                }

                NearbyCardCoordinator cardCoordinator = host.cardCoordinator;
                // Passes the current button, or null after removal, so the coordinator's
                // animations act on the right view.
                cardCoordinator.taxiButton = host.taxiButton;

                if (cardCoordinator.hidden) {
                    cardCoordinator.animateTaxiButtonExit();
                } else {
                    cardCoordinator.animateTaxiButtonEnter();
                }
            }
        }

        if (host.reloadPending) {
            // (re)load nearby data
            host.updateTaxi();
            host.updateCards();
            CytadexAppActivity activity = host.activity;
            // The loader needs all four of these. If any is missing, updateTaxi and updateCards
            // still run but no loader starts.
            if (activity != null && host.metroContext != null && host.appConfig != null && host.favorites != null) {
                Logger2.log("NearbyHomeFragment", "initialZoomLevel");

                MapFragment mapFragment = host.getMapFragment();
                ServiceRegistry serviceRegistry = AppLocator.get(activity, CytadexAppApplication.class).serviceRegistry;

                NearbyDataLoader task = new NearbyDataLoader(host.metroContext, host.appConfig, (RequestManager) activity.getSystemService("request_manager"), mapFragment, host.favorites, host.activity.getTracer(), serviceRegistry, host);
                // Passes read-only views of the current stop and line items together with the
                // map's visible box.
                task.executeOnExecutor(host.executor, null, new NearbyDataLoader.NearbyDataParams(Collections.unmodifiableList(host.stopHolder.items), Collections.unmodifiableList(host.lineHolder.items)), mapFragment.getVisibleBox());
                host.dataLoader = task;
            }
        }
        // Otherwise start loading the nearby data
        else {
            host.startDataLoad(null);
        }
    }
}
