package app.privacy;

import androidx.annotation.NonNull;

/**
 * A section of the privacy settings (such as the contacts section), known by its id.
 */
public final class PackageSectionTypes {

    @NonNull
    public final String id;

    public PackageSectionTypes(@NonNull String id) {
        this.id = id;
    }
}
