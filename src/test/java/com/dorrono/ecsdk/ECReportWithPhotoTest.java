/*
 * Exercises the report-with-photo path below the UI: a report holding one photo is saved through
 * ECDBLoader.saveCreatedMessage, its event reaches the StandInServer, and once the stored media
 * row has an eventId the media sender uploads the photo. storedPhoto reads the first media row for
 * an echoId from ECDatabase, and the tests poll it with ECSDKTestSupport.waitFor. offlineMedia
 * reads the WorkManager unique work named send_offline_media, which the failure test polls under
 * waitForConnected.
 */
package com.dorrono.ecsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import android.content.Context;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.dorrono.ecsdk.api.model.event.ECMediaData;
import com.dorrono.ecsdk.api.model.event.ECReportEventData;
import com.dorrono.ecsdk.database.ECDBLoader;
import com.dorrono.ecsdk.database.ECDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class ECReportWithPhotoTest {

    private StandInServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer();
        context = ECSDKTestSupport.start(server);
    }

    @After
    public void tearDown() {
        server.close();
    }

    /**
     * Returns null while no media row exists yet, so the wait conditions can poll before the save
     * has been written.
     */
    private ECMediaData storedPhoto(String echoId) {
        List<ECMediaData> media = ECDatabase.loadMedia(context, echoId);
        return media.isEmpty() ? null : media.get(0);
    }

    /** Saves a report with one photo, as the report screen does, and returns it. */
    private ECReportEventData saveReportWithPhoto() throws Exception {
        File photo = File.createTempFile("report", ".jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        ECMediaData media = new ECMediaData();
        media.type = "photo";
        media.localUrl = photo.getPath();
        media.sendingStatus = 0;
        ECReportEventData report = new ECReportEventData();
        report.echoId = UUID.randomUUID().toString();
        report.message = "Broken seat in car 3";
        report.timestamp = new Date();
        report.incoming = false;
        // A mutable ArrayList copy, since List.of by itself gives an immutable list.
        report.media = new ArrayList<>(List.of(media));
        // Saves as the report screen does; callers then poll storedPhoto rather than expect
        // results when this returns.
        ECDBLoader.getInstance(context).saveCreatedMessage(report);
        return report;
    }

    @Test
    public void reportIsSentAndItsPhotoUploadedAfterwards() throws Exception {
        ECReportEventData report = saveReportWithPhoto();

        ECSDKTestSupport.waitFor(() -> storedPhoto(report.echoId) != null && storedPhoto(report.echoId).eventId != 0);
        ECSDK.startMediaSenderService();
        ECSDKTestSupport.waitFor(() -> storedPhoto(report.echoId).sendingStatus == 2);

        String sent = server.events.get(0).getAsJsonObject("data").toString();
        assertTrue(sent.contains("\"media\":1"));
        assertTrue(sent.contains("\"message\":\"Broken seat in car 3\""));
        // The second request the server recorded has to be the media upload.
        assertEquals("/event.media.send", server.paths.get(1));
        assertTrue(server.uploads.get(0).contains("name=\"photo\"; filename=\"ImageFile.jpg\""));
        assertTrue(server.uploads.get(0).contains("name=\"eventId\""));
        // The multipart body must hold a part whose value is 100, matched together with its CRLF
        // framing.
        assertTrue(server.uploads.get(0).contains("\r\n\r\n100\r\n"));
        // After the upload the stored row's url points under the server's media path.
        assertTrue(storedPhoto(report.echoId).url.startsWith("http://127.0.0.1/media/"));
    }

    @Test
    public void refusedPhotoUploadIsLeftToTheOfflineMediaWorkerWhichRetriesIt() throws Exception {
        // Every upload to /event.media.send is refused with server-busy, so both the direct send
        // and the WorkManager run fail.
        server.failWith("/event.media.send", "server-busy");
        ECReportEventData report = saveReportWithPhoto();
        ECSDKTestSupport.waitFor(() -> storedPhoto(report.echoId) != null && storedPhoto(report.echoId).eventId != 0);
        ECSDK.startMediaSenderService();

        // The offline run is refused too; it asks WorkManager for another try instead of failing.
        ECSDKTestSupport.waitForConnected(context, () -> offlineMedia() != null && offlineMedia().getRunAttemptCount() >= 1 && offlineMedia().getState() == WorkInfo.State.ENQUEUED);
        // Exactly two upload attempts: one from the media sender and one from the offline worker.
        assertEquals(2, server.paths.stream().filter("/event.media.send"::equals).count());
        // The photo never reaches status 2 while uploads are refused.
        assertNotEquals(2, storedPhoto(report.echoId).sendingStatus);
    }

    /**
     * Blocks on the future from getWorkInfosForUniqueWork and returns null until that unique work
     * exists; any failure becomes an AssertionError that fails the test.
     */
    private WorkInfo offlineMedia() {
        try {
            List<WorkInfo> work = WorkManager.getInstance(context).getWorkInfosForUniqueWork("send_offline_media").get();
            return work.isEmpty() ? null : work.get(0);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
