/*
 * Empties two preference files, then copies the stored sequence counter from the SequenceProvider
 * preferences into sequence_ids under the AnalyticsStream key.
 */
package app.upgrade.steps;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;

import com.cytadex.commons.request.BadResponseException;
import com.cytadex.commons.request.ServerException;
import com.cytadex.request.RequestContext;
import com.cytadex.upgrade.UpgradeStep;

import app.util.CompatUtils;

import java.io.IOException;

public final class SequenceIdUpgrader implements UpgradeStep {

    @Override
    @SuppressLint("ApplySharedPref")
    public final void upgrade(@NonNull RequestContext requestContext) throws BadResponseException, ServerException, IOException {
        Context context = requestContext.context;
        CompatUtils.clearSharedPreferences(context, "com.cytadex.general.userprofile.UserProfilePrefs");
        CompatUtils.clearSharedPreferences(context, "com.cytadex.carpool.CarpoolUtils");

        // If the SequenceProvider file or key is absent, 0 is read and copied.
        int sequenceId = context.getSharedPreferences("SequenceProvider", Context.MODE_PRIVATE).getInt("SequenceProvider", 0);
        // commit() writes to disk synchronously, unlike apply(); the ApplySharedPref suppression
        // on the method silences the lint warning for this call.
        context.getSharedPreferences("sequence_ids", Context.MODE_PRIVATE).edit().putInt("AnalyticsStream", sequenceId).commit();
    }

    @Override
    @NonNull
    public final String toString() {
        return "Upgrader1730To1731";
    }
}
