/*
 * Removes the cytadex_bucket entry from the com.cytadex.braze.profile preferences when the step
 * runs; toString returns the fixed label that identifies this step.
 */
package app.upgrade.steps;

import android.content.Context;

import androidx.annotation.NonNull;

import com.cytadex.commons.request.BadResponseException;
import com.cytadex.commons.request.ServerException;
import com.cytadex.request.RequestContext;
import com.cytadex.upgrade.UpgradeStep;

import java.io.IOException;

public final class BrazeBucketUpgrader implements UpgradeStep {

    @Override
    public final void upgrade(@NonNull RequestContext requestContext) throws BadResponseException, ServerException, IOException {
        // apply() updates the in-memory preferences at once and writes to disk in the background;
        // removing a key that is absent does nothing, so running the step again is harmless.
        requestContext.context.getSharedPreferences("com.cytadex.braze.profile", Context.MODE_PRIVATE).edit().remove("cytadex_bucket").apply();
    }

    @Override
    @NonNull
    public final String toString() {
        return "Upgrader1725To1726";
    }
}
