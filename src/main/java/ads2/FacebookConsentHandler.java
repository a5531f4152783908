/*
 * Sets the audience network's data processing options from the personalized flag: an empty option
 * list when personalized, otherwise one option with two numeric arguments; consentRequired is not
 * used.
 */
package ads2;

import androidx.annotation.NonNull;

import com.facebook.ads.AdSettings;
import com.cytadex.app.CytadexAppApplication;

public final class FacebookConsentHandler implements ConsentHandler {
    @Override
    public final void applyConsent(@NonNull CytadexAppApplication application, boolean consentRequired, boolean personalized) {
        if (personalized) {
            AdSettings.setDataProcessingOptions(new String[0]);
        } else {
            AdSettings.setDataProcessingOptions(new String[]{""}, 1, 1000);
        }
    }
}
