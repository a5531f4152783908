/*
 * Empties the trip_plan_prefs shared preferences as a single upgrade step.
 */
package app.upgrade.steps;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.cytadex.commons.request.BadResponseException;
import com.cytadex.commons.request.ServerException;
import com.cytadex.request.RequestContext;
import com.cytadex.upgrade.UpgradeStep;

import java.io.IOException;

public final class TripPlanPrefsUpgrader implements UpgradeStep {
    @Override
    public void upgrade(@NonNull RequestContext requestContext) throws BadResponseException, ServerException, IOException {
        SharedPreferences preferences = requestContext.context.getSharedPreferences("trip_plan_prefs", Context.MODE_PRIVATE);
        // clear() followed by apply() removes every key and saves asynchronously, so the step
        // returns before the write reaches disk.
        preferences.edit()
                .clear()
                .apply();
    }

    @Override
    public String toString() {
        return "Upgrader132To133";
    }
}
