package com.cytadex.app.home.dashboard;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.collections3.CollectionFilters;

import com.cytadex.CytadexActivity;
import com.cytadex.CytadexFragment;
import com.cytadex.analytics.AnalyticsAttributeKey;
import com.cytadex.analytics.AnalyticsEventKey;
import com.cytadex.app.taxi.TaxiViewUtils;
import com.cytadex.app.taxi.providers.TaxiAppInfo;
import com.cytadex.app.taxi.providers.TaxiDashboardConfig;
import com.cytadex.app.taxi.providers.TaxiProvider;
import com.cytadex.app.taxi.providers.TaxiProvidersManager;
import com.cytadex.commons.geo.LatLonE6;
import com.cytadex.design.view.list.ListItemView;
import com.cytadex.location.LocationProvider2;
import com.cytadex.payment.account.model.PaymentAccount;
import com.passportparking.mobile.transit.jta.R;

import app.analytics3.AnalyticsEvent.AnalyticsEventBuilder;
import app.map.overlay.BannerLoadListener;
import app.image.glide.ImageLoadHelper;
import app.clicks.CallbackRouter;
import app.clicks.DispatchingClickListener;
import locations.LocationSource;
import app.home.clicks.PaymentAccountManager;
import app.util.MiscUtils;

import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Dashboard section with one list row per taxi provider that passes the filter for the current
 * payment account and location.
 */
public class TaxiSectionFragment extends CytadexFragment<CytadexActivity> {

    /**
     * A change to the payment accounts triggers a new fetch of the accounts and a rebuild of the
     * list.
     */
    @NonNull public final BroadcastReceiver taxiReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            refreshTaxiProviders();
        }
    };

    public TaxiSectionFragment() {
        super(CytadexActivity.class);
    }

    @Override
    public final void onViewReady(@NonNull View view) {
        refreshTaxiProviders();
    }

    public final void updateProviders(PaymentAccount account) {
        View view = getView();
        if (view == null) {
            return;
        }

        Context context = view.getContext();

        ViewGroup listView = (ViewGroup) view.findViewById(R.id.list_view);
        if (listView == null) {
            return;
        }

        // Every child is hidden first, so rows that no provider fills in below stay hidden.
        for (int i = 0, count = listView.getChildCount(); i < count; ++i) {
            listView.getChildAt(i).setVisibility(View.GONE);
        }

        LatLonE6 location = LatLonE6.fromLocation(getLastLocation());
        // Only providers accepted by the filter for this account and location get a row.
        List<TaxiProvider> providers = CollectionFilters.filter(((TaxiProvidersManager) getAppDataPart("TAXI_PROVIDERS_MANAGER")).providers, new BannerLoadListener(context, account, location));

        int size = providers.size();
        // Child 0 is not a provider row, so the row count is one less than the child count.
        int listSize = listView.getChildCount() - 1;
        if (listSize != size) {
            if (listSize > size) {
                // This removes from index size, which counts child 0 as well. With 3 rows and 1
                // provider it drops children 1 and 2 and keeps child 3, which is hidden by the
                // loop above.
                listView.removeViews(size, listSize - size);
            } else {
                LayoutInflater inflater = LayoutInflater.from(getContext());
                while (listSize < size) {
                    View view2 = inflater.inflate(R.layout.taxi_section_list_item, listView, false);
                    // Clicks on a row go through the fragment's dispatcher; the provider is read
                    // back from the row's tag.
                    view2.setOnClickListener(new DispatchingClickListener(this, 9));
                    listView.addView(view2);
                    ++listSize;
                }
            }
        }

        for (int i = 0; i < size; ++i) {
            TaxiProvider provider = providers.get(i);
            TaxiDashboardConfig dashboardConfig = provider.dashboardConfig;
            // Provider items start after the list's first child
            ListItemView itemView = (ListItemView) listView.getChildAt(i + 1);
            // The tag tells the click handler which provider the row stands for.
            itemView.setTag(provider);

            // The same placeholder is used while loading and on error, so a missing or failing
            // icon still shows a taxi box.
            ImageLoadHelper.loadImage(itemView.getIconView(), provider.icon)
                    .n(R.drawable.ic_taxi_box_24_on_surface_emphasis_low)
                    .g(R.drawable.ic_taxi_box_24_on_surface_emphasis_low)
                    .into(itemView.getIconView());

            itemView.setTitle(dashboardConfig.title);
            itemView.setSubtitle(dashboardConfig.subtitle);
            TaxiViewUtils.setAccessoryText((TextView) itemView.getAccessoryView(), dashboardConfig.accessory);

            itemView.setVisibility(View.VISIBLE);

            TaxiAppInfo appInfo = provider.appInfo;
            // One exposure event is sent per visible provider each time the list is rebuilt.
            AnalyticsEventBuilder aeb = new AnalyticsEventBuilder(AnalyticsEventKey.TAXI_EXPOSED);
            aeb.addAttribute(AnalyticsAttributeKey.PROVIDER, provider.name);
            aeb.addBooleanAttribute(AnalyticsAttributeKey.TAXI_APP_INSTALLED, MiscUtils.isPackageInstalled(context, appInfo.packageName));
            submitEvent(aeb.build());
        }

        ((ListItemView) view.findViewById(R.id.header)).setVisibility(size > 0 ? View.VISIBLE : View.GONE);
    }

    public final void refreshTaxiProviders() {
        // Nothing happens until the view exists, the fragment is active and the services are
        // ready, and onStart tries again later.
        if (getView() == null || !active || !isAppDataReady()) {
            return;
        }

        // Cached accounts may be used. Both listeners are tied to the activity, so they are
        // dropped once it stops.
        PaymentAccountManager.getInstance().fetchAccounts(false)
                .addOnSuccessListener(requireActivity(), new CallbackRouter(this, 15))
                .addOnFailureListener(requireActivity(), new androidx.compose.ui.graphics.colorspace.m_2(this, 13));
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.taxi_section_fragment, container, false);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The receiver is registered only between onStart and onStop, so background changes never
        // touch the view.
        PaymentAccountManager.registerReceiver(requireContext(), taxiReceiver);

        refreshTaxiProviders();
    }

    @Override
    public final void onStop() {
        super.onStop();
        PaymentAccountManager.unregisterReceiver(requireContext(), taxiReceiver);
    }

    @Override
    public final LocationSource getLocationUpdateRequest() {
        return LocationProvider2.get(getContext()).getPermissionAwareLowAccuracyRareUpdates();
    }

    @Override
    public final @NonNull Set<String> getConfigKeys() {
        // The taxi providers manager must be ready before the list is built.
        return Collections.singleton("TAXI_PROVIDERS_MANAGER");
    }
}
