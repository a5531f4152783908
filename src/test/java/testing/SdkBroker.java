package testing;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.robolectric.Shadows;

import standin.BrokerStandIn;

/**
 * The mobile-ticket SDK's broker stand-in (stubs/standin/BrokerStandIn) named by the application's
 * deployment meta-data, as a build that names a brand and a broker holds it, and a wait for what the
 * broker answers.
 */
public final class SdkBroker {

    private SdkBroker() {
    }

    /** Gives the application the SDK settings of the manifest meta-data: the broker's brand on it. */
    public static void configure(final BrokerStandIn broker, final Application application) {
        final ApplicationInfo info = Shadows.shadowOf(application.getPackageManager())
                .getInternalMutablePackageInfo(application.getPackageName()).applicationInfo;
        if (info.metaData == null) {
            info.metaData = new Bundle();
        }
        broker.putSettings(info.metaData);
    }

    /** Runs the main looper until check holds (the broker answers on its own threads), for up to ten seconds. */
    public static void waitFor(final BooleanSupplier check) throws InterruptedException {
        for (int i = 0; i < 200 && !check.getAsBoolean(); i++) {
            Thread.sleep(50);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
