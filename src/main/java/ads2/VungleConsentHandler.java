/*
 * Forwards consentRequired as the GDPR status, with no consent message version, and personalized
 * as the CCPA status to the Vungle privacy settings.
 */
package ads2;

import androidx.annotation.NonNull;

import com.cytadex.app.CytadexAppApplication;
import com.vungle.ads.VunglePrivacySettings;

public final class VungleConsentHandler implements ConsentHandler {
    @Override
    public final void applyConsent(@NonNull CytadexAppApplication application, boolean consentRequired, boolean personalized) {
        VunglePrivacySettings.setGDPRStatus(consentRequired, null);
        VunglePrivacySettings.setCCPAStatus(personalized);
    }
}
