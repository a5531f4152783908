/*
 * Packs the layout direction, font scale, density and UI mode of a Configuration into a byte-array
 * key. DEFAULT holds only the version byte until update builds a full key.
 */
package app.config;

import android.content.res.Configuration;
import android.view.View;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;

public final class ConfigurationKey {

    private static final byte KEY_VERSION = 26;

    public static final ConfigurationKey DEFAULT;

    /**
     * The field is volatile so other threads see the array update last assigned. update always
     * builds a new array rather than writing into the old one.
     */
    @NonNull
    public volatile byte[] key;

    static {
        ConfigurationKey defaultKey = new ConfigurationKey();
        defaultKey.key = new byte[]{KEY_VERSION};
        DEFAULT = defaultKey;
    }

    public void update(@NonNull Configuration configuration) {
        // The RTL flag is 1 for right-to-left and 0 otherwise. The key is 1 + 1 + 4 + 4 + 4 = 14
        // bytes, sized exactly, so array() returns the whole key.
        int displayMetricsKey = configuration.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL ? 1 : 0;
        // version, RTL flag, font scale, density and UI mode
        key = ByteBuffer.allocate(1 + Byte.BYTES + Float.BYTES + Integer.BYTES + Integer.BYTES)
                .put(KEY_VERSION)
                .put((byte) displayMetricsKey)
                .putFloat(configuration.fontScale)
                .putInt(configuration.densityDpi)
                .putInt(configuration.uiMode)
                .array();
    }
}
