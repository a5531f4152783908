package app.cyrazo;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.ads4.AdsManager;
import app.analytics3.AnalyticsEvent;

import com.cytadex.CytadexExecutors;
import com.cytadex.analytics.AnalyticsAttributeKey;
import com.cytadex.analytics.AnalyticsEventKey;
import com.cytadex.app.ads.AdSource;
import com.cytadex.app.ads.CytadexBannerAdView;
import com.cytadex.app.home.HomeActivity;
import com.passportparking.mobile.transit.jta.R;

/**
 * Bottom-sheet exit popup that is tied to HomeActivity and shows an exit-popup banner ad.
 */
public class ExitPopupDialogFragment extends com.cytadex.ActivityBoundFragment<HomeActivity> {
    public ExitPopupDialogFragment() {
        super(HomeActivity.class);
    }

    @Override
    @NonNull
    public final Dialog onCreateDialog(Bundle bundle) {
        // A bottom sheet dialog is used in place of the default centred dialog.
        return new com.google.android.material.bottomsheet.BottomSheetDialog(requireContext());
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return inflater.inflate(R.layout.exit_popup_dialog_fragment, container, false);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // A CONTENT_SHOWN event with type exit_popup_dialog is sent on every start, so it is sent
        // again each time the popup is shown.
        AnalyticsEvent.AnalyticsEventBuilder builder = new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.CONTENT_SHOWN);
        builder.putString(AnalyticsAttributeKey.TYPE, "exit_popup_dialog");
        submitEvent(builder.build());
    }

    @Override
    public final void onViewCreated(@NonNull View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        CytadexBannerAdView adView = view.findViewById(R.id.ad_view);
        AdsManager adsManager = AdsManager.getInstance();
        // Ads are initialised first; the banner's ad unit is read on the computation executor
        // (app.dispatch.SwitchCallback's kind 12) and the banner is bound to the view on the main
        // thread: an empty ad unit leaves the popup without a banner.
        adsManager.requestAdConfig(false).continueWith(CytadexExecutors.COMPUTATION,
                task -> adsManager.isEnabled() ? adsManager.getAdUnitId(AdSource.EXIT_POPUP_BANNER) : "")
                .addOnCompleteListener(CytadexExecutors.MAIN_THREAD, task -> {
                    if (task.isSuccessful() && !task.getResult().isEmpty()) {
                        adView.setAdSource(AdSource.EXIT_POPUP_BANNER);
                    } else {
                        adView.setVisibility(View.GONE);
                    }
                });
        view.findViewById(R.id.exit_popup_dismiss).setOnClickListener(v -> onDismissClick());
        view.findViewById(R.id.exit_popup_confirm).setOnClickListener(v -> onConfirmClick());
    }

    /** Closes the popup and stays in the app (app.clicks.DispatchingClickListener's kind 23). */
    public final void onDismissClick() {
        AnalyticsEvent.AnalyticsEventBuilder builder = new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK);
        builder.putString(AnalyticsAttributeKey.TYPE, "exit_popup_dialog_dismiss");
        submitEvent(builder.build());
        dismissAllowingStateLoss();
    }

    /**
     * Closes the popup and hands the back press on to the home screen's default handling, which
     * leaves it (app.clicks.ActionClickListener2's last kind): the home screen's intercepting
     * callback is switched off around that dispatch only.
     */
    public final void onConfirmClick() {
        HomeActivity homeActivity = (HomeActivity) getActivity();
        if (homeActivity == null) {
            return;
        }
        AnalyticsEvent.AnalyticsEventBuilder builder = new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK);
        builder.putString(AnalyticsAttributeKey.TYPE, "exit_popup_dialog_confirmed");
        submitEvent(builder.build());
        dismissAllowingStateLoss();
        homeActivity.backPressedCallback.setEnabled(false);
        homeActivity.getOnBackPressedDispatcher().onBackPressed();
        homeActivity.backPressedCallback.setEnabled(true);
    }
}
