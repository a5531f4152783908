/*
 * Decides whether the device's camera extension library reports at least a requested major.minor
 * version. A shared provider is created lazily with double-checked locking on a volatile field:
 * the vendor provider if its library class links, otherwise a fallback that reports no version,
 * which makes every check return false.
 */
package camera.extensions.version;

import androidx.annotation.NonNull;
import androidx.camera.extensions.impl.ExtensionVersionImpl;

import e0.g0_2;

import java.util.Objects;

public abstract class ExtenderVersionSupport {
    private static final String TAG = "ExtenderVersion";
    public static volatile ExtenderVersionSupport instance;

    public static boolean isVersionSupported(@NonNull final AbstractVersion version) {

        ExtenderVersionSupport provider;
        if (instance != null) {
            provider = instance;
        } else {
            synchronized (ExtenderVersionSupport.class) {
                if (instance == null) {
                    try {
                        instance = new VendorVersionProvider();
                    } catch (NoClassDefFoundError ex) {
                        g0_2.b(TAG);
                        instance = new FallbackVersionProvider();
                    }
                }
            }
            provider = instance;
        }
        AbstractVersion current = provider.getVersion();
        if (current == null) {
            return false;
        }

        int major = version.getMajor();
        int minor = version.getMinor();
        // Patch is ignored: with current 1.3.x, asking for 1.4.0 gives compare(3, 4) = -1 and
        // false, while asking for 1.3.5 gives 0 and true.
        int supported = current.getMajor() == major ?
                Integer.compare(current.getMinor(), minor) : Integer.compare(current.getMajor(), major);

        return supported >= 0;
    }

    public abstract AbstractVersion getVersion();

    public static final class VendorVersionProvider extends ExtenderVersionSupport {

        public static ExtensionVersionImpl impl;
        public SemanticVersion version;
        public VendorVersionProvider() {

            if (impl == null) {
                impl = new ExtensionVersionImpl();
            }

            SemanticVersion minVersion = MinVersionCheck.instance.minVersion;

            // The library is asked with the minimum version string; its answer is kept only when
            // it parses and shares the minimum's major number, otherwise version stays null.
            final SemanticVersion tmp = AbstractVersion.parse(impl.checkApiVersion(minVersion.toString()));
            if (tmp != null && minVersion.getMajor() == tmp.getMajor()) {
                version = tmp;
            }

            Objects.toString(version);
            g0_2.b(TAG);
        }

        @Override
        public final AbstractVersion getVersion() {
            return version;
        }
    }

    public static final class FallbackVersionProvider extends ExtenderVersionSupport {

        @Override
        public final AbstractVersion getVersion() {
            return null;
        }
    }
}
