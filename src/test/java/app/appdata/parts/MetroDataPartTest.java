/*
 * Robolectric tests of MetroDataPart reading metro.dat through an AppDataReader and storing the
 * result as a revision's metro context. writeMetroPack writes the file field by field with
 * DataOutputStream, and string writes each text as an int byte length followed by its UTF-8 bytes.
 * pack puts the file in a fresh temporary folder for the reader; GtfsDataPartTest reuses
 * writeMetroPack to serve the same bytes. One test reads the stored context back through
 * MetroContextStore. The other passes a revision 13 pack for revision 12 and expects a failure
 * that stores nothing.
 */
package app.appdata.parts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.metro3.MetroAreaInfo;

import com.cytadex.commons.appdata.AppDataPartLoadFailedException;
import com.cytadex.database.DatabaseHelper;
import com.cytadex.network.model.ServerId;
import com.cytadex.transit.TransitAgency;
import com.cytadex.transit.TransitType;

import gtfs.AppDataReader;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import metro.MetroContextStore;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The metro part of a revision's data pack (metro.dat) read and stored as the revision's metro
 * context.
 */
@RunWith(RobolectricTestRunner.class)
public class MetroDataPartTest {

    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Both tests write through the application's own database, the one MetroContextStore reads
     * back from.
     */
    private final SQLiteDatabase db = DatabaseHelper.get(context).getWritableDatabase();
    private final ServerId metroId = new ServerId(3);

    /**
     * The length written is the UTF-8 byte count, not the char count, so text with multibyte
     * characters is framed correctly.
     */
    private static void string(DataOutputStream out, String value) throws IOException {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        out.writeInt(bytes.length);
        out.write(bytes);
    }

    /** A pack of metro 3 at the given revision: one bus route type, one bus agency, one of each list. */
    private AppDataReader pack(long revision) throws IOException {
        // Each call gets a new folder, so packs of different revisions never share a file.
        File dir = folder.newFolder();
        // The file is named metro.dat inside the folder that AppDataReader is given, which is
        // where the part reads it from.
        writeMetroPack(new File(dir, "metro.dat"), revision);
        return new AppDataReader(dir);
    }

    /** Writes metro.dat of metro 3 "Haifa" at the given revision. */
    static void writeMetroPack(File file, long revision) throws IOException {
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
            // Metro id 3 comes first, then the revision as a long; the rejection test makes this
            // long differ from the revision it asks for.
            out.writeInt(3);
            out.writeLong(revision);
            string(out, "Asia/Jerusalem");
            string(out, "_p~iF~ps|U_ulLnnqC");
            string(out, "Haifa");
            out.writeInt(972);
            string(out, "Israel");
            string(out, "IL");
            // Latitude and longitude in E6 units, which come back as defaultLocation.
            out.writeInt(32794000);
            out.writeInt(34989000);
            out.writeInt(14400);
            // route types: Bus, with two bytes of extra data after its type
            out.writeInt(1);
            out.writeByte(3);
            // A length of 2 and then two bytes of extra data; the reader has to step over them to
            // reach server id 21, which the test checks.
            out.writeInt(2);
            out.write(new byte[]{7, 7});
            out.writeInt(21);
            out.writeInt(0);
            out.writeInt(0);
            // agencies: a bus agency without an image, with one presentation template
            out.writeInt(1);
            // Agency server id 40 and its name, then byte 3, the same value as the bus route type,
            // so the agency links to that type.
            out.writeInt(40);
            string(out, "Egged");
            out.writeByte(3);
            // -1 where the image would go; the test expects the stored agency's image to be null.
            out.writeInt(-1);
            out.writeInt(1);
            out.writeInt(0);
            out.writeInt(5);
            out.writeInt(200);
            // line templates: one, with two detail tokens
            out.writeInt(1);
            out.writeInt(5);
            string(out, "number and name");
            for (int i = 0; i < 10; i++) {
                out.writeInt(0);
            }
            out.writeBoolean(true);
            out.writeInt(0);
            // A token count of 2, then tokens 0 and 1.
            out.writeInt(2);
            out.writeInt(0);
            out.writeInt(1);
            // bicycle providers
            out.writeInt(1);
            out.writeInt(8);
            string(out, "Bikes");
            out.writeInt(0);
            out.writeInt(0xff0000);
            out.writeBoolean(false);
            out.writeInt(0);
            // line and stop report categories
            out.writeInt(1);
            out.writeInt(1);
            out.writeInt(1);
            out.writeInt(1);
        }
    }

    @Test
    public void thePackMetroIsStoredAsTheRevisionMetroContext() throws Exception {
        // The pack's revision equals the requested revision, 12, so the load is accepted and
        // stored.
        new MetroDataPart(1).loadData(context, metroId, 12, db, pack(12));

        MetroAreaInfo stored = new MetroContextStore(metroId, 12).load(context);
        assertEquals(metroId, stored.metroId);
        assertEquals(12, stored.revision);
        assertEquals("Haifa", stored.metroName);
        assertEquals("IL", stored.countryCode);
        assertEquals(32794000, stored.defaultLocation.latitudeE6);
        assertEquals(34989000, stored.defaultLocation.longitudeE6);
        // The route type after its extra data, and the agency of its vehicle type.
        TransitType bus = stored.transitTypes.get(0);
        assertEquals(new ServerId(21), bus.serverId);
        assertEquals(TransitType.VehicleType.BUS, bus.vehicleType);
        TransitAgency agency = stored.agencies.get(0);
        assertEquals("Egged", agency.name);
        assertEquals(new ServerId(40), agency.serverId);
        assertNull(agency.image);
        // assertSame: the agency's type reference resolves to the very BUS constant of the stored
        // route type.
        assertSame(TransitType.VehicleType.BUS, agency.typeRef.get().vehicleType);
    }

    @Test
    public void aPackOfAnotherRevisionIsRejectedAndNothingIsStored() throws Exception {
        try {
            // A pack of revision 13 against the requested 12 has to fail with
            // AppDataPartLoadFailedException.
            new MetroDataPart(1).loadData(context, metroId, 12, db, pack(13));
            fail("a pack of revision 13 was taken for revision 12");
        } catch (AppDataPartLoadFailedException expected) {
        }

        // No context is stored under either the requested revision or the pack's own.
        assertNull(new MetroContextStore(metroId, 12).load(context));
        assertNull(new MetroContextStore(metroId, 13).load(context));
    }
}
