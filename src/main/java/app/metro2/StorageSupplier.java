/*
 * Lazily supplies one storage location: the store and kind fixed at construction decide whether
 * calling invoke opens the user preferences file or the itinerary entity directory.
 */
package app.metro2;

import app.files.AppFileStore;
import kotlin.jvm.functions.Function0;

public final class StorageSupplier implements Function0 {
    public final int kind;
    public final AppFileStore storage;

    public StorageSupplier(AppFileStore appFileStore, int i) {
        this.kind = i;
        this.storage = appFileStore;
    }

    /**
     * Nothing is cached here, so every call goes back to the store for a fresh result.
     */
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // kind 0 supplies the preferences store, any other kind the itinerary store
        switch (this.kind) {
            case 0:
                return this.storage.preferencesFile("gtfs_user_preferences");
            default:
                return this.storage.directory("itinerary_entities");
        }
    }
}
