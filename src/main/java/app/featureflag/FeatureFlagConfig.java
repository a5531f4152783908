/*
 * Setting whose string value is read as the name of a protocol feature-flag constant and turned
 * into the app's FeatureFlag, with OFF as the default.
 */
package app.featureflag;

import androidx.annotation.NonNull;

import com.cytadex.app.feature.FeatureFlag;
import com.telmezo.cytadex.protocol.conf.MVFeatureFlag;

import app.settings2.ConfigSetting;

public final class FeatureFlagConfig extends ConfigSetting
{
    public FeatureFlagConfig(@NonNull String key)
    {
        super(key, FeatureFlag.OFF);
    }

    @Override
    public final Object parseValue(@NonNull String value) throws Exception
    {
        // valueOf throws IllegalArgumentException for an unknown name; every known constant except
        // ON and SUBSCRIPTION maps to OFF.
        switch (MVFeatureFlag.valueOf(value))
        {
            default:
                return FeatureFlag.OFF;
            case ON:
                return FeatureFlag.ON;
            case SUBSCRIPTION:
                return FeatureFlag.SUBSCRIPTION;
        }
    }
}
