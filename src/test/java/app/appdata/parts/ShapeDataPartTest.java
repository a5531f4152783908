/*
 * Robolectric tests of ShapeDataPart storing a pack's shapes.dat as rows of the shapes table,
 * keyed by metro and revision. pack writes alternating id and polyline arguments as a count, then
 * for each shape an int id, the UTF-8 byte length and the bytes. rows renders metro 3's stored
 * rows for one revision as "id=polyline;" in id order, so whole tables compare as strings.
 */
package app.appdata.parts;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cytadex.database.DatabaseHelper;
import com.cytadex.network.model.ServerId;

import gtfs.AppDataReader;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShapeDataPartTest {

    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    private final Context context = RuntimeEnvironment.getApplication();
    private final SQLiteDatabase db = DatabaseHelper.get(context).getWritableDatabase();
    private final ServerId metroId = new ServerId(3);

    /**
     * Arguments come in pairs of an Integer id and a String polyline; with an odd count, shapes[i
     * + 1] would run past the end.
     */
    private AppDataReader pack(Object... shapes) throws IOException {
        File dir = folder.newFolder();
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(new File(dir, "shapes.dat")))) {
            // The count is the number of pairs: four arguments give 2.
            out.writeInt(shapes.length / 2);
            for (int i = 0; i < shapes.length; i += 2) {
                byte[] polyline = ((String) shapes[i + 1]).getBytes(StandardCharsets.UTF_8);
                out.writeInt((Integer) shapes[i]);
                out.writeInt(polyline.length);
                out.write(polyline);
            }
        }
        return new AppDataReader(dir);
    }

    private String rows(long revision) {
        StringBuilder rows = new StringBuilder();
        try (Cursor cursor = db.rawQuery("SELECT shape_id, shape_polyline FROM shapes WHERE metro_id = ? AND revision = ? ORDER BY shape_id",
                new String[]{"3", Long.toString(revision)})) {
            while (cursor.moveToNext()) {
                // Each row appends "id=polyline;", so an empty string means no rows.
                rows.append(cursor.getInt(0)).append('=').append(cursor.getString(1)).append(';');
            }
        }
        return rows.toString();
    }

    /** The shapes of a data pack are stored for the metro revision. */
    @Test
    public void loadsShapesOfThePack() throws Exception {
        ShapeDataPart part = new ShapeDataPart(1);
        // The non-ASCII polyline has more UTF-8 bytes than chars, which checks that the
        // byte-length framing brings the text back intact.
        part.loadData(context, metroId, 12, db, pack(5, "_p~iF~ps|U", 9, "ågh"));

        assertEquals("5=_p~iF~ps|U;9=ågh;", rows(12));
        // Revision 11 has no rows, because rows are stored only under the revision passed to
        // loadData.
        assertEquals("", rows(11));
    }

    /** The inserts ignore conflicts: loading a pack again keeps the stored shapes and adds the new. */
    @Test
    public void reloadKeepsStoredShapes() throws Exception {
        ShapeDataPart part = new ShapeDataPart(1);
        part.loadData(context, metroId, 12, db, pack(5, "a"));
        part.loadData(context, metroId, 12, db, pack(5, "b", 6, "c"));

        // Shape 5 keeps "a" from the first load, and only shape 6 is added.
        assertEquals("5=a;6=c;", rows(12));
    }
}
