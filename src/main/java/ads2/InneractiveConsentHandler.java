/*
 * Drives the Inneractive SDK's global settings: initialize sets it up with the application and
 * mutes video, applyConsent forwards the GDPR flag and picks a US privacy string by the
 * personalized flag, and clearConsent removes both values.
 */
package ads2;

import androidx.annotation.NonNull;

import com.fyber.inneractive.sdk.external.InneractiveAdManager;
import com.cytadex.app.CytadexAppApplication;

public final class InneractiveConsentHandler implements ConsentHandler {
    @Override
    public final void initialize(@NonNull CytadexAppApplication application) {
        InneractiveAdManager.initialize(application, "");
        // Video muting is set once at initialization, not on each consent change.
        InneractiveAdManager.setMuteVideo(true);
    }

    @Override
    public final void applyConsent(@NonNull CytadexAppApplication application, boolean consentRequired, boolean personalized) {
        InneractiveAdManager.setGdprConsent(consentRequired);
        InneractiveAdManager.setUSPrivacyString(personalized ? "" : "");
    }

    @Override
    public final void clearConsent(@NonNull CytadexAppApplication application) {
        InneractiveAdManager.clearGdprConsentData();
        InneractiveAdManager.clearUSPrivacyString();
    }
}
