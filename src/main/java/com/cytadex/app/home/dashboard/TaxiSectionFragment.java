/*
 * Lists taxi providers on the dashboard below a header, one row per provider. refreshTaxiProviders
 * runs when the view is ready, on start, and whenever the receiver fires while the fragment is
 * started. It fetches the payment account and passes it to updateProviders, or passes null if the
 * fetch fails. updateProviders keeps the providers that have a dashboard config and pass the
 * visibility check for that account and the current location. It then grows or shrinks the rows to
 * match, binds each row and submits one exposure event per row. A row click tries to launch the
 * provider's app and otherwise opens its download link.
 */
package com.cytadex.app.home.dashboard;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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
import com.cytadex.app.taxi.TaxiButtonUtils;
import com.cytadex.app.taxi.TaxiProviderUtils;
import com.cytadex.app.taxi.providers.TaxiProvider;
import com.cytadex.app.taxi.providers.TaxiProvidersManager;
import com.cytadex.commons.geo.LatLonE6;
import com.cytadex.data.taxiconfig.model.TaxiAppInfo;
import com.cytadex.data.taxiconfig.model.TaxiDashboardConfig;
import com.cytadex.extension.ContextExtKt;
import com.cytadex.design.view.list.ListItemView;
import com.cytadex.payment.account.model.PaymentAccount;
import com.passportparking.mobile.transit.jta.R;

import app.analytics3.AnalyticsEvent.AnalyticsEventBuilder;
import app.image.glide.ImageLoadHelper;
import app.home.clicks.PaymentAccountManager;
import app.util.MiscUtils;
import com.cytadex.core.analytics.extension.FragmentKt;
import taxi.DefaultTaxiLauncher;
import taxi.launcher.TaxiLauncherParams;

import java.util.Collections;
import java.util.List;
import java.util.Set;

public class TaxiSectionFragment extends CytadexFragment<CytadexActivity> {

    /**
     * Registered in onStart and unregistered in onStop, so broadcasts only refresh the rows while
     * the fragment is started.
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
        // Does nothing unless the fragment is also started and app data is ready; the calls from
        // onStart and the receiver cover the other orders.
        refreshTaxiProviders();
    }

    public final void updateProviders(PaymentAccount account) {
        View view = getView();
        if (view == null) {
            return;
        }

        Context context = view.getContext();

        // Child 0 is never treated as a provider row, so rows occupy children 1 onward.
        ViewGroup listView = (ViewGroup) view.findViewById(R.id.list_view);
        if (listView == null) {
            return;
        }

        // Hides every child first. Rows rebound below become visible again, and rows left over
        // stay hidden.
        for (int i = 0, count = listView.getChildCount(); i < count; ++i) {
            listView.getChildAt(i).setVisibility(View.GONE);
        }

        LatLonE6 location = LatLonE6.fromLocation(ContextExtKt.getCurrentLocation(context));
        List<TaxiProvider> providers = CollectionFilters.filter(((TaxiProvidersManager) getAppDataPart("TAXI_PROVIDERS_MANAGER")).providers,
                provider -> provider.dashboardConfig != null && TaxiProviderUtils.isProviderVisible(context, provider, provider.dashboardConfig.getVisibility(), account, location));

        int size = providers.size();
        // One less than the child count because child 0 is not a row, so 4 children means 3 rows.
        int listSize = listView.getChildCount() - 1;
        if (listSize != size) {
            if (listSize > size) {
                // Rows start at child 1, so removal starts after the last provider row. With 3
                // rows and 1 provider it drops children 2 and 3 and keeps children 0 and 1.
                listView.removeViews(size + 1, listSize - size);
            } else {
                LayoutInflater inflater = LayoutInflater.from(getContext());
                // Adds rows until the counts match. Each new row gets the click handler here once,
                // so rows that are reused keep theirs.
                while (listSize < size) {
                    View view2 = inflater.inflate(R.layout.taxi_section_list_item, listView, false);
                    view2.setOnClickListener(this::onProviderClicked);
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
            // The tag hands the provider to onProviderClicked, which ignores a row without one.
            itemView.setTag(provider);

            // The placeholder and the error image are the same taxi icon, so a row still shows an
            // icon when the provider image is missing or fails to load.
            ImageLoadHelper.requestViewDrawable(itemView.getIconView(), provider.image)
                    .placeholder(R.drawable.ic_taxi_box_24_on_surface_emphasis_low)
                    .error(R.drawable.ic_taxi_box_24_on_surface_emphasis_low)
                    .into(itemView.getIconView());

            itemView.setTitle(dashboardConfig.getTitle());
            itemView.setSubtitle(dashboardConfig.getSubtitle());
            TaxiButtonUtils.applySpec((TextView) itemView.getAccessoryView(), dashboardConfig.getButtonSpec());

            itemView.setVisibility(View.VISIBLE);

            TaxiAppInfo appInfo = provider.appInfo;
            // Submitted for each bound row on every update, so each refresh reports all listed
            // providers again.
            AnalyticsEventBuilder aeb = new AnalyticsEventBuilder(AnalyticsEventKey.TAXI_EXPOSED);
            aeb.addAttribute(AnalyticsAttributeKey.PROVIDER, provider.name);
            aeb.addBooleanAttribute(AnalyticsAttributeKey.TAXI_APP_INSTALLED, MiscUtils.isPackageInstalled(context, appInfo.getApplicationId()));
            submitEvent(aeb.build());
        }

        ((ListItemView) view.findViewById(R.id.header)).setVisibility(size > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * A row's click: the provider's app opens at its dashboard link (else at the current location),
     * from the current location; while the app is not installed, its download page opens.
     */
    private void onProviderClicked(View view) {
        TaxiProvider provider = (TaxiProvider) view.getTag();
        if (provider == null) {
            return;
        }
        Context context = view.getContext();
        TaxiAppInfo appInfo = provider.appInfo;
        AnalyticsEventBuilder aeb = new AnalyticsEventBuilder(AnalyticsEventKey.TAXI_CLICKED);
        aeb.addAttribute(AnalyticsAttributeKey.PROVIDER, provider.name);
        aeb.addBooleanAttribute(AnalyticsAttributeKey.TAXI_APP_INSTALLED, MiscUtils.isPackageInstalled(context, appInfo.getApplicationId()));
        submitEvent(aeb.build());
        // The dashboard config's own deep link wins; the app's current-location link format is
        // used only when that link is null.
        String deepLink = provider.dashboardConfig.getDeeplink() != null ? provider.dashboardConfig.getDeeplink() : appInfo.getCurrentLocationDeepLinkUriFormat();
        // Passes the application id, the current location, the provider's analytic value, the
        // chosen link and the download link; every other argument is null.
        TaxiLauncherParams params = new TaxiLauncherParams(appInfo.getApplicationId(), LatLonE6.fromLocation(ContextExtKt.getCurrentLocation(context)), null,
                null, null, provider.analytic, deepLink, appInfo.getDownloadUriLink(), null, null, null);
        // When the launcher reports that it cannot launch, the download link from the same params
        // opens in a viewer instead.
        if (!DefaultTaxiLauncher.INSTANCE.canLaunch(context, FragmentKt.lazyAnalyticsRecorder(this).getValue().getAnalyticsRecorder(), params)) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(params.getDownloadUriLink())));
        }
    }

    public final void refreshTaxiProviders() {
        // Reached from onViewReady, onStart and the receiver in any order, so it waits until the
        // view exists, the fragment is started and app data is ready.
        if (getView() == null || !isStarted() || !isAppDataReady()) {
            return;
        }

        // A failed account fetch still lists providers, with a null account passed to the
        // visibility check.
        PaymentAccountManager.getInstance().getPaymentAccount(false)
                .addOnSuccessListener(requireActivity(), this::updateProviders)
                .addOnFailureListener(requireActivity(), e -> updateProviders(null));
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.taxi_section_fragment, container, false);
    }

    @Override
    public final void onStart() {
        super.onStart();
        PaymentAccountManager.registerReceiver(requireContext(), taxiReceiver);

        refreshTaxiProviders();
    }

    @Override
    public final void onStop() {
        super.onStop();
        PaymentAccountManager.unregisterReceiver(requireContext(), taxiReceiver);
    }

    @Override
    public final @NonNull Set<String> getRequiredAppDataParts() {
        // Names the providers manager that updateProviders reads through getAppDataPart.
        return Collections.singleton("TAXI_PROVIDERS_MANAGER");
    }
}
