package app.upgrade.steps;

import androidx.annotation.NonNull;

import com.cytadex.request.RequestContext;
import com.cytadex.upgrade.UpgradeStep;

/**
 * The upgrade steps that the table names by kind (0 to 5), at versions 154, 242, 368, 414, 464, 546;
 * no file tells their work, so each holds its place in the version sequence and changes nothing.
 */
public final class IndexedMigrationStep implements UpgradeStep {

    public final int kind;

    public IndexedMigrationStep(int kind) {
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
                return "Upgrader154To155";
            case 1:
                return "Upgrader242To243";
            case 2:
                return "Upgrader368To369";
            case 3:
                return "Upgrader414To415";
            case 4:
                return "Upgrader464To465";
            default:
                return "Upgrader546To547";
        }
    }
}
