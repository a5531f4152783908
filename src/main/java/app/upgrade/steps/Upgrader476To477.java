package app.upgrade.steps;

import androidx.annotation.NonNull;

import com.cytadex.request.RequestContext;
import com.cytadex.upgrade.UpgradeStep;

/**
 * The step from version 476 to 477; no file tells its work, so it holds its place in the version
 * sequence and changes nothing.
 */
public final class Upgrader476To477 implements UpgradeStep {

    @Override
    public void upgrade(@NonNull RequestContext requestContext) {
    }

    @Override
    @NonNull
    public String toString() {
        return "Upgrader476To477";
    }
}
