package app.upgrade.steps;

import androidx.annotation.NonNull;

import com.cytadex.request.RequestContext;
import com.cytadex.upgrade.UpgradeStep;

/**
 * The step from version 238 to 239; no file tells its work, so it holds its place in the version
 * sequence and changes nothing.
 */
public final class Upgrader238To239 implements UpgradeStep {

    @Override
    public void upgrade(@NonNull RequestContext requestContext) {
    }

    @Override
    @NonNull
    public String toString() {
        return "Upgrader238To239";
    }
}
