package app.upgrade.steps;

import androidx.annotation.NonNull;

import com.cytadex.request.RequestContext;
import com.cytadex.upgrade.UpgradeStep;

/**
 * The upgrade steps that the table names by kind (0 to 5), at versions 121, 188, 338, 401, 450, 518;
 * no file tells their work, so each holds its place in the version sequence and changes nothing.
 */
public final class IndexedUpgradeStep implements UpgradeStep {

    public final int kind;

    public IndexedUpgradeStep(int kind) {
        this.kind = kind;
    }

    @Override
    public void upgrade(@NonNull RequestContext requestContext) {
    }

    @Override
    @NonNull
    public String toString() {
        switch (kind) {
            case 0:
                return "Upgrader121To122";
            case 1:
                return "Upgrader188To189";
            case 2:
                return "Upgrader338To339";
            case 3:
                return "Upgrader401To402";
            case 4:
                return "Upgrader450To451";
            default:
                return "Upgrader518To519";
        }
    }
}
