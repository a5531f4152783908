/*
 * Converts a stored agreement timestamp in the privacy settings preferences into a serialized
 * CarbonAgreementInfo record. upgrade reads CARBON_AGREEMENT_TIMESTAMP and wraps it as an accepted
 * agreement. It serializes the record with the class codec and stores it Base64-encoded as
 * CARBON_AGREEMENT_INFO. It then drops the old key and calls PrivacySettingsManager.refresh().
 */
package app.upgrade.steps;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import androidx.annotation.NonNull;

import com.cytadex.commons.request.BadResponseException;
import com.cytadex.commons.request.ServerException;
import com.cytadex.request.RequestContext;
import com.cytadex.upgrade.UpgradeStep;

import app.carbon.CarbonAgreementInfo;
import com.cytadex.app.general.settings.privacy.PrivacySettingsManager;
import app.serialization.SerializationUtils;

import java.io.IOException;

public final class CarbonAgreementUpgrader implements UpgradeStep {

    @Override
    public final void upgrade(@NonNull RequestContext requestContext) throws BadResponseException, ServerException, IOException {
        Context context = requestContext.context;
        SharedPreferences sharedPreferences = context.getSharedPreferences("com.cytadex.general.settings.privacy.PrivacySettingsPref", Context.MODE_PRIVATE);
        // Without the old key there is nothing to convert, and because the key is removed below, a
        // second run of the step exits here.
        if (!sharedPreferences.contains("CARBON_AGREEMENT_TIMESTAMP")) return;

        long timestamp = sharedPreferences.getLong("CARBON_AGREEMENT_TIMESTAMP", -1L);
        CarbonAgreementInfo carbonAgreementInfo = new CarbonAgreementInfo(true, timestamp);
        // Flag 0 is Base64.DEFAULT.
        String s = Base64.encodeToString(SerializationUtils.toBytes(carbonAgreementInfo, CarbonAgreementInfo.codec), 0);

        // One editor carries both the put and the remove, so the new record and the loss of the
        // old key are applied together.
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString("CARBON_AGREEMENT_INFO", s);
        edit.remove("CARBON_AGREEMENT_TIMESTAMP");
        edit.apply();

        // The refresh comes after apply(), which has already updated the in-memory preferences, so
        // reads made from here on see CARBON_AGREEMENT_INFO.
        PrivacySettingsManager.refresh();
    }

    @Override
    @NonNull
    public final String toString() {
        return "Upgrader1653To1654";
    }
}
