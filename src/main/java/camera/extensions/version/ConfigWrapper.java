/*
 * Holds a c1_2 in its config field and returns it from b() as a Config, serving as the k1_2
 * implementation.
 */
package camera.extensions.version;

import androidx.annotation.NonNull;
import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.c1_2;
import androidx.camera.core.impl.k1_2;

public final class ConfigWrapper implements k1_2 {

    @NonNull
    public c1_2 config;

    @NonNull
    @Override
    public final Config b() {
        return config;
    }
}
