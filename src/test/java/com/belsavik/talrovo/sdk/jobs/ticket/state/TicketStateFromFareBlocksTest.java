/*
 * Serves one fare block, id 3 over 07:00 to 09:00, from a loopback server. It builds a locator
 * with the SDK's modules, including FareBlocksModule for Berlin, and refreshes the fare blocks
 * from that server. It then builds GetTicketStateFunction and its usage-period job on clocks fixed
 * to one instant, and computes a live ticket's state at 08:00 and at 12:00. The refresh runs
 * first, so the downloaded block is in place when the state is computed.
 */
package com.belsavik.talrovo.sdk.jobs.ticket.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.belsavik.talrovo.sdk.SdkTestLocator;
import com.belsavik.talrovo.sdk.helpers.ExceptionToErrorConverter;
import com.belsavik.talrovo.sdk.internal.models.config.SdkConfiguration;
import com.belsavik.talrovo.sdk.internal.models.ticket.ActivationDetails;
import com.belsavik.talrovo.sdk.internal.models.ticket.Ticket;
import com.belsavik.talrovo.sdk.internal.models.ticket.TicketState;
import com.belsavik.talrovo.sdk.internal.models.ticket.ValidityPeriod;
import com.belsavik.talrovo.sdk.jobs.JobResult;
import com.belsavik.talrovo.sdk.jobs.authentication.DeviceAuthenticationJobsModule;
import com.belsavik.talrovo.sdk.jobs.brand_data.BrandDataJobsModule;
import com.belsavik.talrovo.sdk.jobs.error_logging.ErrorLogger;
import com.belsavik.talrovo.sdk.jobs.fare_blocks.FareBlocksMatcherJob;
import com.belsavik.talrovo.sdk.jobs.fare_blocks.FareBlocksModule;
import com.belsavik.talrovo.sdk.jobs.fare_blocks.FareBlocksRepository;
import com.belsavik.talrovo.sdk.jobs.info.InfoModule;
import com.belsavik.talrovo.sdk.jobs.network.NetworkJobsModule;
import com.belsavik.talrovo.sdk.jobs.ticket.usage_period.GetUsagePeriodCalculationResultJob;
import com.belsavik.talrovo.sdk.jobs.ticket.usage_period.UsagePeriodProcessorJob;
import standin.InMemoryAndroidKeyStore;
import com.belsavik.talrovo.sdk.service_locator.ServiceLocator;
import com.belsavik.talrovo.usagePeriodCalculator.UsagePeriodCalculator;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A live ticket's state follows the brand's fare blocks, downloaded from a server on this machine
 * and matched through FareBlocksModule's job, with the state function built as TicketJobsModule
 * builds it.
 */
@RunWith(RobolectricTestRunner.class)
public class TicketStateFromFareBlocksTest {

    /** 2026-12-14 08:00 and 12:00 in Berlin (a Monday); the rules start on 2026-12-01. */
    private static final long MONDAY_8 = 1797231600000L;
    /**
     * Four hours of 3,600,000 ms later, which is 12:00.
     */
    private static final long MONDAY_12 = MONDAY_8 + 4 * 3600_000L;
    /**
     * The same instant as the validFrom of the served rule set.
     */
    private static final long VALID_FROM = 1796079600000L;

    /**
     * One rule set that is enabled for the retail SDK, holding only block 3 over 07:00 to 09:00.
     */
    private static final String FARE_BLOCKS = "{\"versionedFareBlocks\":[{\"validFrom\":\"2026/12/01 00:00\","
            + "\"enableForRetailSdk\":true,\"rules\":[{\"id\":3,\"name\":\"morning\",\"externalId\":\"M\","
            + "\"timeRanges\":[\"07:00 - 09:00\"]}]}]}";

    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        InMemoryAndroidKeyStore.install();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/edge/brand-data/demo/fare-blocks", exchange -> {
            final byte[] body = FARE_BLOCKS.getBytes(StandardCharsets.UTF_8);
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
     * Every clock lambda here returns now, so the usage-period calculation and the state function
     * see the same instant.
     */
    private TicketState stateAt(final ServiceLocator locator, final long now) {
        final UsagePeriodProcessorJob usagePeriodProcessorJob = new UsagePeriodProcessorJob(
                new GetUsagePeriodCalculationResultJob(new UsagePeriodCalculator(), () -> now,
                        new ExceptionToErrorConverter(), "Europe/Berlin"),
                () -> now);
        final GetTicketStateFunction function = new GetTicketStateFunction(() -> now,
                usagePeriodProcessorJob, locator.get(ErrorLogger.class),
                locator.get(FareBlocksMatcherJob.class));

        final Ticket ticket = new Ticket("t1", null);
        ticket.setState(TicketState.LIVE);
        ticket.setActivationDetails(new ActivationDetails(null, 30, 0, false));
        final ValidityPeriod validityPeriod = new ValidityPeriod();
        validityPeriod.setValidFromTimestamp(VALID_FROM);
        // 90 × 86,400,000 ms after VALID_FROM. MONDAY_12 lies about 13 days after VALID_FROM, so
        // both instants are within validity and only the fare block decides.
        validityPeriod.setValidToTimestamp(VALID_FROM + 90L * 86_400_000L);
        ticket.setValidityPeriod(validityPeriod);
        // The ticket carries block 3, the only block the server serves.
        ticket.setFareBlocks(Collections.singletonList(3));
        return function.apply(ticket);
    }

    @Test
    public void aLiveTicketIsUsableOnlyWithinItsFareBlock() {
        final SdkConfiguration config = SdkTestLocator.configuration(server.getAddress().getPort());
        final ServiceLocator locator = SdkTestLocator.platformAndConverters(config);
        locator.addModule(new DeviceAuthenticationJobsModule());
        locator.addModule(new InfoModule());
        locator.addModule(new NetworkJobsModule(config));
        locator.addModule(new BrandDataJobsModule(config));
        locator.addModule(new FareBlocksModule("Europe/Berlin"));

        // Asserting that the refresh did not fail keeps a download error from showing up as a
        // wrong state below.
        final JobResult<Void> download = locator.get(FareBlocksRepository.class).refreshFareBlocksIfOld();

        assertNull(String.valueOf(download.getFailure()), download.getFailure());
        // 08:00 is inside block 3, giving LIVE; 12:00 is outside it but still within validity,
        // giving LIVE_UNUSABLE.
        assertEquals(TicketState.LIVE, stateAt(locator, MONDAY_8));
        assertEquals(TicketState.LIVE_UNUSABLE, stateAt(locator, MONDAY_12));
    }
}
