/*
 * Defines the per-network consent hooks as no-op defaults, so each network handler overrides only
 * the steps it needs: initialization, applying or clearing stored consent, per-request consent
 * extras or location extras.
 */
package ads2;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.cytadex.app.CytadexAppApplication;

import app.ads4.AdViewStates;

public interface ConsentHandler {
    default void initialize(@NonNull CytadexAppApplication application) {
    }

    default void applyConsent(@NonNull CytadexAppApplication application, boolean consentRequired, boolean personalized) {
    }

    default void addConsentExtras(@NonNull AdManagerAdRequest.Builder builder, boolean consentRequired, boolean personalized) {
    }

    default void clearConsent(@NonNull CytadexAppApplication application) {
    }

    default void addLocationExtras(@NonNull AdManagerAdRequest.Builder request, @NonNull AdViewStates state) {
    }
}
