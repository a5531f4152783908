/*
 * Moves the last_purchase_pref long from the mobile_ads_manager preferences to
 * payment_account_manager under the same key, then deletes it from the source file.
 */
package app.upgrade.steps;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.cytadex.commons.request.BadResponseException;
import com.cytadex.commons.request.ServerException;
import com.cytadex.request.RequestContext;
import com.cytadex.upgrade.UpgradeStep;

import java.io.IOException;

public final class PurchasePrefUpgrader implements UpgradeStep {

    @Override
    @SuppressLint("ApplySharedPref")
    public final void upgrade(@NonNull RequestContext requestContext) throws BadResponseException, ServerException, IOException {
        Context context = requestContext.context;

        SharedPreferences sharedPreferences = context.getSharedPreferences("mobile_ads_manager", Context.MODE_PRIVATE);
        // When the key is missing, -1L is read, and that value is still written to the
        // destination.
        long longValue = sharedPreferences.getLong("last_purchase_pref", -1L);

        context.getSharedPreferences("payment_account_manager", Context.MODE_PRIVATE).edit().putLong("last_purchase_pref", longValue).apply();

        // The removal comes after the copy, so the value is already in the destination by the time
        // the source loses it.
        sharedPreferences.edit().remove("last_purchase_pref").apply();
    }

    @Override
    @NonNull
    public final String toString() {
        return "Upgrader1744To1745";
    }
}
