package testing;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * The host's part of a device with Google Play services: installs the Play services package
 * (com.google.android.gms) and the Play Store (com.android.vending), enabled, at the version that the
 * app's manifest declares, signed with the first certificate that play-services-basement accepts as
 * Google's (the library's own list). With them, GoogleApiAvailability answers SUCCESS as on a phone
 * with Play services; without them Robolectric's device has none and it answers SERVICE_MISSING.
 */
public final class PlayServicesDevice {

    private PlayServicesDevice() {
    }

    public static void install() {
        Signature google = new Signature(googleCertificate());
        for (String name : new String[] {"com.google.android.gms", "com.android.vending"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            info.versionCode = com.google.android.gms.common.GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE;
            info.signatures = new Signature[] {google};
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = name;
            info.applicationInfo.enabled = true;
            Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
    }

    private static byte[] googleCertificate() {
        try {
            Field known = Class.forName("com.google.android.gms.common.zzm").getDeclaredField("zza");
            known.setAccessible(true);
            Object first = ((Object[]) known.get(null))[0];
            Method bytes = Class.forName("com.google.android.gms.common.zzj").getDeclaredMethod("zzf");
            bytes.setAccessible(true);
            return (byte[]) bytes.invoke(first);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("play-services-basement's certificate list moved", e);
        }
    }
}
