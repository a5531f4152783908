/*
 * Maps the two consent flags onto the AdMob library: applyConsent and clearConsent edit one stored
 * entry in the default shared preferences, and addConsentExtras attaches per-request extras for
 * the AdMob adapter.
 */
package ads2;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.cytadex.app.CytadexAppApplication;

public final class AdMobConsentHandler implements ConsentHandler {
    @Override
    public final void applyConsent(@NonNull CytadexAppApplication application, boolean consentRequired, boolean personalized) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(application).edit();
        // Personalized consent removes the stored entry and otherwise it is set to 1, so
        // clearConsent leaves the same state as personalized consent.
        if (personalized) {
            editor.remove("");
        } else {
            editor.putInt("", 1);
        }
        editor.apply();
    }

    @Override
    public final void clearConsent(@NonNull CytadexAppApplication application) {
        PreferenceManager.getDefaultSharedPreferences(application).edit().remove("").apply();
    }

    @Override
    public final void addConsentExtras(@NonNull AdManagerAdRequest.Builder request, boolean consentRequired, boolean personalized) {
        // Capacity 2 covers the at most two entries below; when consent is not required and ads
        // are personalized, the bundle stays empty and the request gets no extras.
        Bundle extras = new Bundle(2);
        if (!consentRequired) {
            extras.putString("", "1");
        }
        if (!personalized) {
            extras.putInt("", 1);
        }
        if (!extras.isEmpty()) {
            request.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        }
    }
}
