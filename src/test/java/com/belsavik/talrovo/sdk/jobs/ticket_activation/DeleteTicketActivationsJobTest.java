/*
 * Saves activation records for two tickets with the save job, deletes up to a timestamp with the
 * delete job, and reads back what is left with the get job, all taken from one service locator.
 * The helpers save and starts turn lists of timestamps into records and back, so each test
 * compares plain timestamp lists.
 */
package com.belsavik.talrovo.sdk.jobs.ticket_activation;

import static org.junit.Assert.assertEquals;

import com.belsavik.talrovo.sdk.SdkTestLocator;
import com.belsavik.talrovo.sdk.jobs.ticket_activation.delete.DeleteTicketActivationsJob;
import com.belsavik.talrovo.sdk.jobs.ticket_activation.get.GetTicketActivationsJob;
import com.belsavik.talrovo.sdk.jobs.ticket_activation.save.SaveTicketActivationsJob;
import standin.InMemoryAndroidKeyStore;
import com.belsavik.talrovo.sdk.models.ticket_activation.TicketActivationRecord;
import com.belsavik.talrovo.sdk.service_locator.ServiceLocator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * After a sync the activations the server has are deleted from the device, and later ones stay.
 */
@RunWith(RobolectricTestRunner.class)
public class DeleteTicketActivationsJobTest {

    private ServiceLocator locator;

    @Before
    public void setUp() {
        InMemoryAndroidKeyStore.install();
        locator = SdkTestLocator.platformAndConverters(SdkTestLocator.configuration(1));
        locator.addModule(new TicketActivationJobsModule());
    }

    /**
     * Each timestamp becomes one record for the ticket, and all of them are saved in a single
     * call.
     */
    private void save(final String ticketId, final Long... starts) {
        final List<TicketActivationRecord> records = new ArrayList<>();
        for (final Long start : starts) {
            records.add(new TicketActivationRecord(ticketId, start, 1));
        }
        locator.get(SaveTicketActivationsJob.class).execute(ticketId, records);
    }

    /**
     * Collects the timestamps in the order the get job returns them.
     */
    private List<Long> starts(final String ticketId) {
        final List<Long> starts = new ArrayList<>();
        for (final TicketActivationRecord record
                : locator.get(GetTicketActivationsJob.class).execute(ticketId).getSuccess()) {
            starts.add(record.getTimestamp());
        }
        return starts;
    }

    @Test
    public void keepsTheActivationsAfterTheUploadedOnes() {
        save("T1", 100L, 200L, 300L);
        save("T2", 50L);

        // Deleting T1 up to 200 removes 100 and 200 but keeps 300, so the bound is inclusive, and
        // the record of T2 at 50 is untouched.
        locator.get(DeleteTicketActivationsJob.class).execute("T1", 200L);

        assertEquals(Arrays.asList(300L), starts("T1"));
        assertEquals(Arrays.asList(50L), starts("T2"));
    }

    @Test
    public void noActivationLeftDeletesTheTicketsRecords() {
        save("T1", 100L);

        // Deleting the only record leaves an empty list rather than a failed read.
        locator.get(DeleteTicketActivationsJob.class).execute("T1", 100L);

        assertEquals(Arrays.asList(), starts("T1"));
    }
}
