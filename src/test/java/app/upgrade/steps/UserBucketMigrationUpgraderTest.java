package app.upgrade.steps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.Application;

import com.cytadex.commons.request.BadResponseException;
import com.cytadex.domain.user.GetUserSyncUseCase;
import com.cytadex.upgrade.FullTransitStopRepository;
import com.passportparking.mobile.transit.jta.R;
import com.sun.net.httpserver.HttpServer;
import com.telmezo.cytadex.protocol.conf.MVGetUserBucketResponse;
import com.telmezo.cytadex.protocol.metroinfo.MVUnsupportedLocation;

import org.apache.thrift.TBase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import testing.LocalServer;
import testing.StoredUserApplication;

/**
 * The stored user's percentage bucket becomes the one a stand-in app server gives for the user's
 * key; an answer without a bucket fails the step and keeps the stored bucket.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StoredUserApplication.class)
public class UserBucketMigrationUpgraderTest {

    private final Application application = RuntimeEnvironment.getApplication();
    private HttpServer server;
    private volatile TBase<?, ?> reply;
    private volatile String userKey;

    @Before
    public void setUp() throws Exception {
        server = LocalServer.create();
        server.createContext("/services/", exchange -> {
            userKey = exchange.getRequestHeaders().getFirst("USER_KEY");
            LocalServer.answer(exchange, reply);
        });
        server.start();
        LocalServer.pointApplicationAt(LocalServer.url(server, "/services/"), R.string.server_path_app_server_url);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void theServersBucketIsStored() throws Exception {
        reply = new MVGetUserBucketResponse((short) 55);

        new UserBucketMigrationUpgrader().upgrade(new FullTransitStopRepository(application));

        assertEquals("user-1", userKey);
        // The repository's cached user follows the store a moment later.
        int bucket = 0;
        for (int i = 0; i < 500 && (bucket = GetUserSyncUseCase.invoke(application).getUserPercentageBucket()) != 55; i++) {
            Thread.sleep(10);
        }
        assertEquals(55, bucket);
    }

    @Test
    public void anAnswerWithoutABucketFails() {
        // A struct with no fields: an answer that leaves the bucket out.
        reply = new MVUnsupportedLocation();
        assertThrows(BadResponseException.class, () -> new UserBucketMigrationUpgrader().upgrade(new FullTransitStopRepository(application)));
        assertEquals(1234, GetUserSyncUseCase.invoke(application).getUserPercentageBucket());
    }
}
