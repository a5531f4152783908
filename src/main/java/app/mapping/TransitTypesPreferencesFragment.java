/*
 * Fills the shared trip-planner preference screen with the transitTypes list of the
 * OnboardingConfig in appData, saved under the "transit_types" key with preference type 2, and
 * uses its own title and subtitles.
 */
package app.mapping;

import androidx.annotation.NonNull;

import com.cytadex.tripplanner.TripPlannerTransportTypeInfo;
import com.passportparking.mobile.transit.jta.R;

import java.util.List;

public class TransitTypesPreferencesFragment extends TripPlannerFragment {

    @NonNull
    @Override
    public final List<TripPlannerTransportTypeInfo> getTransportTypes() {
        // As in the FenteTix fragment, this cast needs the ONBOARDING_CONFIGURATION entry to be
        // present and non-null.
        return ((OnboardingConfig) appData.get("ONBOARDING_CONFIGURATION")).transitTypes;
    }

    @NonNull
    @Override
    public final String getPreferenceKey() {
        return "transit_types";
    }

    @Override
    public final int getPreferenceType() {
        return 2;
    }

    @Override
    public final int getTitleResId() {
        return R.string.onboarding_tt_preferences_title;
    }

    @Override
    public final int getSubtitleResId() {
        // The inherited optOut flag picks the opt-out subtitle wording instead of the standard
        // one.
        return optOut ? R.string.onboarding_tt_preferences_optout_subtitle : R.string.onboarding_tt_preferences_subtitle;
    }

}
