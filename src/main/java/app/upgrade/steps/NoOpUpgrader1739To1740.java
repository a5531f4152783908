/*
 * Defines an upgrade step with an empty upgrade body, so running it leaves all preferences, files
 * and databases as they were; toString returns the fixed label that identifies the step.
 */
package app.upgrade.steps;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import com.cytadex.commons.request.BadResponseException;
import com.cytadex.commons.request.ServerException;
import com.cytadex.request.RequestContext;
import com.cytadex.upgrade.UpgradeStep;

import java.io.IOException;

public final class NoOpUpgrader1739To1740 implements UpgradeStep {

    @Override
    @SuppressLint("ApplySharedPref")
    public final void upgrade(@NonNull RequestContext requestContext) throws BadResponseException, ServerException, IOException {
    }

    @Override
    @NonNull
    public final String toString() {
        return "Upgrader1739To1740";
    }
}
