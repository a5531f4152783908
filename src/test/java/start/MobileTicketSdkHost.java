package start;

import android.app.Application;

import java.io.IOException;
import java.io.UncheckedIOException;

import org.json.JSONException;

import standin.BrokerStandIn;
import standin.InMemoryAndroidKeyStore;
import testing.SdkBroker;

/**
 * The start command's part for the mobile-ticket SDK (com.belsavik.talrovo), done before the application is
 * created, whose onCreate builds the SDK (com.cytadex.ticketing.belsavik.BelsavikSdkStarter): the device's key
 * store (stubs/standin/InMemoryAndroidKeyStore), the brand's broker (stubs/standin/BrokerStandIn on this machine,
 * holding the example's SDK ticket 6101, which the example wallet lists under the SDK's name "demo-app") and the
 * deployment meta-data (com.cytadex.app.belsavik.*) that names the brand on that broker.
 */
final class MobileTicketSdkHost {

    private MobileTicketSdkHost() {
    }

    static void start(Application application) {
        InMemoryAndroidKeyStore.install();
        try {
            BrokerStandIn broker = new BrokerStandIn();
            broker.addTicket("6101", 30L * 86_400_000L, 2);
            SdkBroker.configure(broker, application);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
