package app.upgrade.steps;

import androidx.annotation.NonNull;

import com.cytadex.request.RequestContext;
import com.cytadex.upgrade.UpgradeStep;

/**
 * The upgrade steps that the table names by kind (0 to 5), at versions 1631, 296, 380, 428, 481, 583;
 * no file tells their work, so each holds its place in the version sequence and changes nothing.
 */
public final class IndexedUpgrader implements UpgradeStep {

    public final int kind;

    public IndexedUpgrader(int kind) {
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
                return "Upgrader1631To1632";
            case 1:
                return "Upgrader296To297";
            case 2:
                return "Upgrader380To381";
            case 3:
                return "Upgrader428To429";
            case 4:
                return "Upgrader481To482";
            default:
                return "Upgrader583To584";
        }
    }
}
