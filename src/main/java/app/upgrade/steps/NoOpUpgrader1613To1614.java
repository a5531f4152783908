/*
 * Defines an upgrade step whose upgrade body is empty, so running it changes no preferences, files
 * or databases; toString returns the fixed label that identifies the step.
 */
package app.upgrade.steps;

import androidx.annotation.NonNull;

import com.cytadex.commons.request.BadResponseException;
import com.cytadex.commons.request.ServerException;
import com.cytadex.request.RequestContext;
import com.cytadex.upgrade.UpgradeStep;

import java.io.IOException;

public final class NoOpUpgrader1613To1614 implements UpgradeStep {
    @Override
    public final void upgrade(@NonNull RequestContext requestContext) throws BadResponseException, ServerException, IOException {
    }

    @Override
    @NonNull
    public final String toString() {
        return "Upgrader1613To1614";
    }
}
