package app.upgrade.steps;

import androidx.annotation.NonNull;

import com.cytadex.request.RequestContext;
import com.cytadex.upgrade.UpgradeStep;

/**
 * The step from version 507 to 508; no file tells its work, so it holds its place in the version
 * sequence and changes nothing.
 */
public final class Upgrader507To508 implements UpgradeStep {

    @Override
    public void upgrade(@NonNull RequestContext requestContext) {
    }

    @Override
    @NonNull
    public String toString() {
        return "Upgrader507To508";
    }
}
