/*
 * Extends the Braze user attribute callback so that each successful attribute sync also carries
 * the stored marketing consent. The consent is read from the privacy settings preferences and
 * added to the result as a device update.
 */
package app.listeners2;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.cytadex.CytadexApplication;
import com.cytadex.app.general.settings.privacy.PrivacySettingsManager;
import com.cytadex.braze.BrazeUserAttributeSync;
import com.cytadex.braze.BrazeUserAttributesCallback;
import com.cytadex.braze.MarketingConsentUpdate;
import preferences.PackageSectionTypes;

public final class BrazeConsentAttributeSync extends BrazeUserAttributesCallback {
    @Override
    public final void onSuccess(@NonNull BrazeUserAttributeSync.TaskResult result) {
        // The base callback runs first, so its handling of the result happens before the consent
        // entry is added.
        super.onSuccess(result);
        SharedPreferences prefs = PrivacySettingsManager.getInstance(this.application).getPreferences();
        PackageSectionTypes.PrivacyPreferenceKey key = PrivacySettingsManager.marketingConsentKey;
        Boolean consentValue = prefs.contains(key.getKey()) ? key.get(prefs) : null; // null when the preference is not set
        // A null consentValue is passed through unchanged, so an unset preference is kept distinct
        // from an explicit false.
        result.put(BrazeUserAttributeSync.MARKETING_CONSENT, new MarketingConsentUpdate.BrazeDeviceUpdateMarketingConsent(consentValue));
    }

    public BrazeConsentAttributeSync(CytadexApplication application) {
        super(application);
    }
}
