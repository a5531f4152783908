/*
 * Resets the rate-us prompt state by emptying the rate_us_prefs preferences and deleting the
 * popups.dat file from internal storage.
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

public final class RateUsPrefsUpgrader implements UpgradeStep {
    @Override
    public void upgrade(@NonNull RequestContext requestContext) throws BadResponseException, ServerException, IOException {
        final Context context = requestContext.context;
        SharedPreferences preferences = context.getSharedPreferences("rate_us_prefs", Context.MODE_PRIVATE);
        // apply() commits the cleared preferences asynchronously, so the deleteFile below does not
        // wait for that write.
        preferences.edit()
                .clear()
                .apply();
        context.deleteFile("popups.dat");
    }

    @Override
    public String toString() {
        return "Upgrader144To145";
    }
}
