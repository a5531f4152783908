/*
 * An upgrade step that clears the "dynamic_link_manager" shared preferences through the request
 * context's Context. It makes no request despite the declared exceptions, and toString returns the
 * step's fixed label.
 */
package app.upgrade.steps;

import androidx.annotation.NonNull;

import com.cytadex.commons.request.BadResponseException;
import com.cytadex.commons.request.ServerException;
import com.cytadex.request.RequestContext;
import com.cytadex.upgrade.UpgradeStep;

import java.io.IOException;

import app.util.CompatUtils;

public final class DynamicLinkUpgrader implements UpgradeStep {
    @Override // com.cytadex.upgrade.UpgradeStep
    public final void upgrade(@NonNull RequestContext requestContext) throws BadResponseException, ServerException, IOException {
        CompatUtils.clearSharedPreferences(requestContext.context, "dynamic_link_manager");
    }

    @Override
    @NonNull
    public final String toString() {
        return "Upgrader497To498";
    }
}
