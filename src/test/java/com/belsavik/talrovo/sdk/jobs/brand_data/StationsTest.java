package com.belsavik.talrovo.sdk.jobs.brand_data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.belsavik.talrovo.sdk.converters.ConvertersModule;
import com.belsavik.talrovo.sdk.crypto.AndroidCryptoModule;
import com.belsavik.talrovo.sdk.crypto.AndroidKeyStoreModule;
import com.belsavik.talrovo.sdk.crypto.AndroidObfuscationModule;
import com.belsavik.talrovo.sdk.error.brand_data.BrandDataError;
import com.belsavik.talrovo.sdk.filepaths.FilePathsModule;
import com.belsavik.talrovo.sdk.helpers.HelperModule;
import com.belsavik.talrovo.sdk.internal.models.config.SdkConfiguration;
import com.belsavik.talrovo.sdk.jobs.JobResult;
import com.belsavik.talrovo.sdk.jobs.authentication.DeviceAuthenticationJobsModule;
import com.belsavik.talrovo.sdk.jobs.brand_data.get.GetDestinationStationsUseCase;
import com.belsavik.talrovo.sdk.jobs.brand_data.get.GetOriginStationsUseCase;
import com.belsavik.talrovo.sdk.jobs.config.ApiEntitlements;
import com.belsavik.talrovo.sdk.jobs.config.ConfigModule;
import com.belsavik.talrovo.sdk.jobs.config.PurchaseModes;
import com.belsavik.talrovo.sdk.jobs.error_logging.ErrorLoggingModule;
import com.belsavik.talrovo.sdk.jobs.info.InfoModule;
import com.belsavik.talrovo.sdk.jobs.info_logging.InfoLoggingModule;
import com.belsavik.talrovo.sdk.jobs.network.NetworkJobsModule;
import com.belsavik.talrovo.sdk.jobs.token.InMemoryAndroidKeyStore;
import com.belsavik.talrovo.sdk.models.brand_data.Station;
import com.belsavik.talrovo.sdk.platform.AndroidPlatformModule1;
import com.belsavik.talrovo.sdk.platform.AndroidPlatformModule2;
import com.belsavik.talrovo.sdk.platform.info.AndroidInfoModule;
import com.belsavik.talrovo.sdk.platform.storage.AndroidStorageModule;
import com.belsavik.talrovo.sdk.service_locator.ServiceLocator;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The brand's stations, downloaded from a server on this machine and stored, through the SDK's
 * own modules: the origin list and the destinations that share a line with an origin.
 */
@RunWith(RobolectricTestRunner.class)
public class StationsTest {

    private static final String STATIONS = "{\"stations\":["
            + "{\"id\":1,\"name\":\"Central\"},{\"id\":2,\"name\":\"Airport\"},"
            + "{\"id\":3,\"name\":\"Harbour\"},{\"id\":4,\"name\":\"Depot\",\"hidden\":true}],"
            + "\"lines\":[{\"id\":10,\"name\":\"Red\",\"stations\":[1,2]},"
            + "{\"id\":11,\"name\":\"Works\",\"stations\":[1,3],\"ignoreForReachability\":true}]}";

    private HttpServer server;
    private int downloads;
    private String stationsReply = STATIONS;

    @Before
    public void startServer() throws Exception {
        InMemoryAndroidKeyStore.install();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/edge/brand-data/demo/stations", exchange -> {
            downloads++;
            final byte[] body = stationsReply.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private ServiceLocator sdkLocator() {
        final Application application = RuntimeEnvironment.getApplication();
        final SdkConfiguration config = new SdkConfiguration(
                "demo", "Demo", "test", "127.0.0.1:" + server.getAddress().getPort(), "",
                Collections.emptyList(), "GB", "Europe/London", "app", "organic", false,
                new ApiEntitlements(false, false, true, false, false), new PurchaseModes(true, false));
        final ServiceLocator locator = new ServiceLocator();
        locator.addModule(new AndroidPlatformModule1(application));
        locator.addModule(new ConfigModule(config));
        locator.addModule(new FilePathsModule(config));
        locator.addModule(new HelperModule());
        locator.addModule(new InfoLoggingModule(config));
        locator.addModule(new ErrorLoggingModule(config));
        locator.addModule(new AndroidInfoModule(application));
        locator.addModule(new AndroidObfuscationModule());
        locator.addModule(new AndroidKeyStoreModule());
        locator.addModule(new AndroidStorageModule(application));
        locator.addModule(new AndroidCryptoModule());
        locator.addModule(new AndroidPlatformModule2(config, application));
        locator.addModule(new ConvertersModule());
        locator.addModule(new DeviceAuthenticationJobsModule());
        locator.addModule(new InfoModule());
        locator.addModule(new NetworkJobsModule(config));
        locator.addModule(new BrandDataJobsModule(config));
        return locator;
    }

    private static List<String> names(final List<Station> stations) {
        final List<String> names = new ArrayList<>();
        for (final Station station : stations) {
            names.add(station.getName());
        }
        return names;
    }

    @Test
    public void listsTheVisibleStationsAndTheDestinationsOnTheOriginsLines() {
        final ServiceLocator locator = sdkLocator();

        final JobResult<List<Station>> origins = locator.get(GetOriginStationsUseCase.class).execute();
        final JobResult<List<Station>> destinations =
                locator.get(GetDestinationStationsUseCase.Factory.class).create(1).execute();

        assertNull(String.valueOf(origins.getFailure()), origins.getFailure());
        assertEquals(Arrays.asList("Airport", "Central", "Harbour"), names(origins.getSuccess()));
        // The works line is not for riders, so Harbour is not reachable from Central.
        assertEquals(Arrays.asList("Airport"), names(destinations.getSuccess()));
        assertEquals(1, downloads);
    }

    @Test
    public void storedStationsServeANewStartWithoutDownloading() {
        sdkLocator().get(GetOriginStationsUseCase.class).execute();

        final JobResult<List<Station>> origins = sdkLocator().get(GetOriginStationsUseCase.class).execute();

        assertEquals(3, origins.getSuccess().size());
        assertEquals(1, downloads);
    }

    @Test
    public void anEmptyStationsFileIsNotLoaded() {
        stationsReply = "{\"stations\":[],\"lines\":[]}";

        final JobResult<List<Station>> origins = sdkLocator().get(GetOriginStationsUseCase.class).execute();

        assertEquals(BrandDataError.CODE_STATIONS_DATA_NOT_LOADED, origins.getFailure().getCode());
        assertTrue(origins.getFailure().getUnderlyingError() != null);
    }
}
