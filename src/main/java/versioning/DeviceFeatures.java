/*
 * Builds Component registrations that supply an AbstractLibraryVersion, either from fixed strings
 * or from a detector run against a Context.
 */
package versioning;

import android.content.Context;

import androidx.compose.ui.graphics.colorspace.q_2;

import com.google.firebase.messaging.h_2;

import components.Component;
import components.Dependency;

public final class DeviceFeatures {

    /**
     * Returns a string worked out from the given Context.
     */
    public interface FormFactorDetector<T> {
        String detect(Context context);
    }

    public static Component<?> createStaticVersion(String libraryName, String version) {
        // LibraryVersion throws NullPointerException here when version is null, so no component is
        // built.
        LibraryVersion libraryVersion = new LibraryVersion(libraryName, version);
        Component.Builder builder = Component.builder(AbstractLibraryVersion.class);
        builder.type = 1;
        builder.factory = new q_2(libraryVersion, 26);
        return builder.build();
    }

    public static Component<?> createDynamicVersion(String libraryName,
                                             FormFactorDetector<Context> formFactorDetector) {
        Component.Builder builder = Component.builder(AbstractLibraryVersion.class);
        builder.type = 1;
        // Declares Context as a dependency, so this component needs a Context to be available.
        builder.add(Dependency.of(Context.class));
        builder.factory = new h_2(4, libraryName, formFactorDetector);
        return builder.build();
    }

}
