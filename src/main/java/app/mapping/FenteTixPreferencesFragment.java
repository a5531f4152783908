/*
 * Fills the shared trip-planner preference screen with the fenteTixTypes list of the
 * OnboardingConfig kept in appData under ONBOARDING_CONFIGURATION, saved under the
 * "micro_mobility_types" key with preference type 0. It also shows a skip button that logs a click
 * event and then asks the host activity to end onboarding.
 */
package app.mapping;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;

import app.analytics3.AnalyticsEvent;

import com.cytadex.analytics.AnalyticsAttributeKey;
import com.cytadex.analytics.AnalyticsEventKey;
import com.cytadex.tripplanner.TripPlannerTransportTypeInfo;
import com.passportparking.mobile.transit.jta.R;

import java.util.List;

public class FenteTixPreferencesFragment extends TripPlannerFragment {

    @NonNull
    @Override
    public final List<TripPlannerTransportTypeInfo> getTransportTypes() {
        // Assumes the onboarding part has loaded with a non-null value. Otherwise the cast result
        // is null and reading fenteTixTypes throws.
        return ((OnboardingConfig) appData.get("ONBOARDING_CONFIGURATION")).fenteTixTypes;
    }

    @NonNull
    @Override
    public final String getPreferenceKey() {
        return "micro_mobility_types";
    }

    @Override
    public final int getPreferenceType() {
        return 0;
    }

    @Override
    public final int getTitleResId() {
        return R.string.onboarding_mm_preferences_title;
    }

    @Override
    public final int getSubtitleResId() {
        // The inherited optOut flag picks the opt-out subtitle wording; otherwise the standard
        // subtitle is used.
        return optOut ? R.string.onboarding_mm_preferences_optout_subtitle : R.string.onboarding_mm_preferences_subtitle;
    }

    @Override
    public final void setupSkipButton() {
        // The base setup runs first. The button is then forced visible, and its click listener is
        // set here, so it replaces any listener the base set, since a view holds one click
        // listener.
        super.setupSkipButton();

        Button skipButton = (Button) findView(R.id.skip_button);
        skipButton.setVisibility(View.VISIBLE);
        // The merged app/adapters/ClickDispatcher.kt's kind 25: the skip ends the onboarding.
        skipButton.setOnClickListener(v -> {
            // The analytics event is submitted before finishOnboarding is called.
            submitEvent(new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                    .put(AnalyticsAttributeKey.TYPE, "micro_mobility_preferences_dismiss_clicked").build());
            requireCytadexActivity().finishOnboarding();
        });
    }

}
