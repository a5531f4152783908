/*
 * Defines an upgrade step that does no work when run; its only behaviour is the fixed label from
 * toString, written with a lower-case "to" unlike the labels of the other steps.
 */
package app.upgrade.steps;

import androidx.annotation.NonNull;

import com.cytadex.commons.request.BadResponseException;
import com.cytadex.commons.request.ServerException;
import com.cytadex.request.RequestContext;
import com.cytadex.upgrade.UpgradeStep;

import java.io.IOException;

public final class NoOpUpgrader538To539 implements UpgradeStep {
    @Override
    public final void upgrade(@NonNull RequestContext requestContext) throws BadResponseException, ServerException, IOException {
    }

    @Override
    @NonNull
    public final String toString() {
        return "Upgrader538to539";
    }
}
