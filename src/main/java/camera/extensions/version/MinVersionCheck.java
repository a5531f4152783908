/*
 * Holds a shared minimum version parsed from 1.4.0 and tests other versions against its major and
 * minor numbers.
 */
package camera.extensions.version;

import androidx.annotation.NonNull;

public final class MinVersionCheck {

    public static final MinVersionCheck instance = new MinVersionCheck();

    public final SemanticVersion minVersion;
    public MinVersionCheck(){
        minVersion = AbstractVersion.parse("1.4.0");
    }

    public static boolean isSupported(@NonNull final AbstractVersion version){

        SemanticVersion min = instance.minVersion;

        int major = version.getMajor();
        int minor = version.getMinor();
        int result = min.getMajor() == major ?
                Integer.compare(min.getMinor(), minor) : Integer.compare(min.getMajor(), major);

        // True when the minimum is at or above the argument: 1.3.0 gives true and 1.5.0 gives
        // false; patch is ignored.
        return result >= 0;

    }
}
