package app.settings2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytadex.image.ImageUtils;

/**
 * A configuration setting whose integer value is converted to an image.
 */
public final class ColorSetting extends ConfigSetting<Object> {

    public ColorSetting(@NonNull String key, @Nullable Object defaultValue) {
        super(key, defaultValue);
    }

    @Override
    public Object parseValue(@NonNull String value) throws Exception {
        // Parsed as signed decimal, so a color with the top bit set must be written negative, for
        // example "-16777216" for 0xFF000000.
        int color = Integer.parseInt(value);
        return ImageUtils.toImage(color);
    }
}
