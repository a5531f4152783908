/*
 * Shows a promotion banner that invites users to register a payment account, and reports
 * impressions, clicks and dismissals as analytics events. The fragment waits for the CONFIGURATION
 * app data and reads a configuration ID from it. That ID is attached to click and dismiss events
 * and to the registration intent. The banner's callbacks arrive through the listener set in
 * onCreateView. Once the view exists, the fragment asks its parent WalletWidgetFragment to update
 * the header's visibility.
 */
package com.cytadex.payment.wallet.widget;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.analytics3.AnalyticsEvent;

import com.cytadex.analytics.AnalyticsAttributeKey;
import com.cytadex.analytics.AnalyticsEventKey;
import com.cytadex.payment.registration.PaymentRegistrationActivity;
import com.cytadex.payment.registration.PaymentRegistrationType;
import com.cytadex.view.PromotionBannerView;

import java.util.Collections;
import java.util.Set;

import config.ConfigKeys;

import config.AppConfiguration;

public class JoinBannerFragment extends WalletBaseFragment implements PromotionBannerView.PromotionListener {

    /**
     * Null until onAppDataReady runs; the click and dismiss handlers return early before then, so
     * their events only carry the value read from configuration.
     */
    public String configurationId;

    /**
     * Runs once the CONFIGURATION data key from getRequiredAppDataParts is available; until then
     * configurationId is null.
     */
    @Override
    public final void onAppDataReady() {
        super.onAppDataReady();
        // The cast assumes the CONFIGURATION part is an AppConfiguration, and the key must match
        // the one declared in getRequiredAppDataParts.
        configurationId = ((AppConfiguration) getAppDataPart("CONFIGURATION")).getString(ConfigKeys.CONFIGURATION_ID);
    }

    @Override
    public final void onJoinBannerClicked() {
        // A click that comes before the configuration arrives is dropped entirely: no event is
        // sent and registration does not open.
        if (!isAppDataReady()) return;
        AnalyticsEvent.AnalyticsEventBuilder builder = new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK);
        builder.addAttribute(AnalyticsAttributeKey.TYPE, "wallet_section_join_banner_clicked");
        builder.addAttribute(AnalyticsAttributeKey.ID, configurationId);
        submitEvent(builder.build());
        // Passes the same configuration ID that was just logged, so the event and the registration
        // flow refer to one configuration.
        startActivity(PaymentRegistrationActivity.createIntent(requireContext(), PaymentRegistrationType.REGISTRATION, configurationId));
    }

    @Override
    public final void onJoinBannerDismissed() {
        if (!isAppDataReady()) return;
        AnalyticsEvent.AnalyticsEventBuilder builder = new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK);
        builder.addAttribute(AnalyticsAttributeKey.TYPE, "wallet_section_join_banner_dismissed");
        builder.addAttribute(AnalyticsAttributeKey.ID, configurationId);
        submitEvent(builder.build());
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching because the fragment manager adds the view itself; the
        // layout's root must be a PromotionBannerView or the cast throws.
        PromotionBannerView root = (PromotionBannerView) inflater.inflate(LayoutIds.wallet_widget_join_banner_view, container, false);
        root.setListener(this);
        return root;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Sent on every resume without the readiness check, so it carries no ID and repeats each
        // time the user comes back to the screen.
        AnalyticsEvent.AnalyticsEventBuilder builder = new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.CONTENT_SHOWN);
        builder.addAttribute(AnalyticsAttributeKey.TYPE, "wallet_section_join_banner_impression");
        submitEvent(builder.build());
    }

    @Override
    public final void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notifies the parent WalletWidgetFragment once the banner view exists.
        // Kind 1 of the compiler-merged MetroDispatcher: the header shows only while a
        // WalletBaseFragment sits in the container.
        notifyCallback(WalletWidgetFragment.class, walletWidgetFragment -> {
            // This banner is itself a WalletBaseFragment, so while it sits in the container the
            // header is made visible.
            boolean isChildFragmentActive = walletWidgetFragment.getChildFragmentManager().findFragmentById(ViewIds.container) instanceof WalletBaseFragment;
            if (walletWidgetFragment.headerView != null) {
                walletWidgetFragment.headerView.setVisibility(isChildFragmentActive ? View.VISIBLE : View.GONE);
            }
            return true;
        });
    }

    /**
     * Declares the only data this fragment waits for before onAppDataReady and the readiness
     * checks pass.
     */
    @NonNull
    @Override
    public final Set<String> getRequiredAppDataParts() {
        return Collections.singleton("CONFIGURATION");
    }

}
