package app.cyrazo;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.ads4.AdsManager;
import app.analytics3.AnalyticsEvent;
import app.dispatch.SwitchCallback;
import app.map.overlay.BannerLoadListener;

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
        submitAnalyticsEvent(builder.build());
    }

    @Override
    public final void onViewCreated(@NonNull View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        CytadexBannerAdView adView = view.findViewById(R.id.ad_view);
        AdsManager adsManager = AdsManager.get();
        // Ads are initialised first; the banner source is picked on the computation executor and
        // the banner is bound to the view on the main thread.
        adsManager.initAds(false).continueWith(CytadexExecutors.COMPUTATION, new SwitchCallback(12, adsManager, AdSource.EXIT_POPUP_BANNER)).addOnCompleteListener(CytadexExecutors.MAIN_THREAD, new BannerLoadListener(this, view, adView));
    }
}
