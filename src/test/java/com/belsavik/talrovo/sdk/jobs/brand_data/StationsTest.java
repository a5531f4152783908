/*
 * Serves a fixed stations document from a loopback HTTP server and builds a locator from the SDK's
 * own modules aimed at that port. The origin and destination use cases run through that locator. A
 * request counter on the server tells whether a use case downloaded or read what an earlier
 * locator stored. JUnit makes a new instance per test, so the server, counter and reply start
 * fresh each time.
 */
package com.belsavik.talrovo.sdk.jobs.brand_data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import com.belsavik.talrovo.sdk.SdkTestLocator;
import com.belsavik.talrovo.sdk.error.brand_data.BrandDataError;
import com.belsavik.talrovo.sdk.internal.models.config.SdkConfiguration;
import com.belsavik.talrovo.sdk.jobs.JobResult;
import com.belsavik.talrovo.sdk.jobs.authentication.DeviceAuthenticationJobsModule;
import com.belsavik.talrovo.sdk.jobs.brand_data.get.GetDestinationStationsUseCase;
import com.belsavik.talrovo.sdk.jobs.brand_data.get.GetOriginStationsUseCase;
import com.belsavik.talrovo.sdk.jobs.info.InfoModule;
import com.belsavik.talrovo.sdk.jobs.network.NetworkJobsModule;
import standin.InMemoryAndroidKeyStore;
import com.belsavik.talrovo.sdk.models.brand_data.Station;
import com.belsavik.talrovo.sdk.service_locator.ServiceLocator;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The brand's stations, downloaded from a server on this machine and stored, through the SDK's
 * own modules: the origin list and the destinations that share a line with an origin.
 */
@RunWith(RobolectricTestRunner.class)
public class StationsTest {

    /**
     * Four stations, Depot hidden, and two lines. Red joins 1 and 2; Works joins 1 and 3 but is
     * flagged ignoreForReachability. The tests expect Depot absent from the origins and Harbour
     * absent from Central's destinations.
     */
    private static final String STATIONS = "{\"stations\":["
            + "{\"id\":1,\"name\":\"Central\"},{\"id\":2,\"name\":\"Airport\"},"
            + "{\"id\":3,\"name\":\"Harbour\"},{\"id\":4,\"name\":\"Depot\",\"hidden\":true}],"
            + "\"lines\":[{\"id\":10,\"name\":\"Red\",\"stations\":[1,2]},"
            + "{\"id\":11,\"name\":\"Works\",\"stations\":[1,3],\"ignoreForReachability\":true}]}";

    private HttpServer server;
    /**
     * Counts requests to the stations path, starting at zero for each test instance.
     */
    private int downloads;
    /**
     * The handler reads this on every request, so a test can replace it before anything is
     * downloaded.
     */
    private String stationsReply = STATIONS;

    @Before
    public void startServer() throws Exception {
        InMemoryAndroidKeyStore.install();
        // Port 0 lets the system pick a free port, which sdkLocator reads back through getAddress.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Only this path is answered and counted, so a request elsewhere does not raise downloads.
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

    /**
     * Each call builds a new locator. Calling it twice, as the second test does, makes two starts
     * that share only what the first one stored. Platform and converters come first, then the
     * authentication, info, network and brand-data modules.
     */
    private ServiceLocator sdkLocator() {
        final SdkConfiguration config = SdkTestLocator.configuration(server.getAddress().getPort());
        final ServiceLocator locator = SdkTestLocator.platformAndConverters(config);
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
        // Destinations are asked for origin id 1, which is Central.
        final JobResult<List<Station>> destinations =
                locator.get(GetDestinationStationsUseCase.Factory.class).create(1).execute();

        assertNull(String.valueOf(origins.getFailure()), origins.getFailure());
        // The document lists Central, Airport, Harbour, but the expected list is in name order
        // without the hidden Depot.
        assertEquals(Arrays.asList("Airport", "Central", "Harbour"), names(origins.getSuccess()));
        // The works line is not for riders, so Harbour is not reachable from Central.
        assertEquals(Arrays.asList("Airport"), names(destinations.getSuccess()));
        // Both use cases together caused a single download.
        assertEquals(1, downloads);
    }

    @Test
    public void storedStationsServeANewStartWithoutDownloading() {
        // This first locator downloads and stores the stations. The second, new locator below must
        // find them without another request.
        sdkLocator().get(GetOriginStationsUseCase.class).execute();

        final JobResult<List<Station>> origins = sdkLocator().get(GetOriginStationsUseCase.class).execute();

        // Three is the number of visible stations: four in the document minus the hidden Depot.
        assertEquals(3, origins.getSuccess().size());
        assertEquals(1, downloads);
    }

    @Test
    public void anEmptyStationsFileIsNotLoaded() {
        // Set before any request, so the very first download already returns empty lists.
        stationsReply = "{\"stations\":[],\"lines\":[]}";

        final JobResult<List<Station>> origins = sdkLocator().get(GetOriginStationsUseCase.class).execute();

        // Empty station data fails with the not-loaded code and carries an underlying error as its
        // cause.
        assertEquals(BrandDataError.CODE_STATIONS_DATA_NOT_LOADED, origins.getFailure().getCode());
        assertTrue(origins.getFailure().getUnderlyingError() != null);
    }
}
