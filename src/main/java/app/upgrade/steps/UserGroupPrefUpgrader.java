/*
 * Removes the user_group entry from the user_onboarding preferences; toString returns the fixed
 * label that identifies the step.
 */
package app.upgrade.steps;

import android.content.Context;

import androidx.annotation.NonNull;

import com.cytadex.commons.request.BadResponseException;
import com.cytadex.commons.request.ServerException;
import com.cytadex.request.RequestContext;
import com.cytadex.upgrade.UpgradeStep;

import java.io.IOException;

public final class UserGroupPrefUpgrader implements UpgradeStep {

    @Override
    public final void upgrade(@NonNull RequestContext requestContext) throws BadResponseException, ServerException, IOException {
        Context context = requestContext.context;
        // Removing a key that is missing does nothing, so running the step again changes nothing;
        // apply() writes the change to disk in the background.
        context.getSharedPreferences("user_onboarding", Context.MODE_PRIVATE).edit().remove("user_group").apply();
    }

    @Override
    @NonNull
    public final String toString() {
        return "Upgrader533To534";
    }
}
