/*
 * Reads and writes one metro revision's MetroAreaInfo as a single marshalled Parcel in the file
 * metro_context, and its migration info through MetroMigrationInfo.serializer in the file
 * migration_info, both under getRevisionDir. save writes the context's fields in a fixed order,
 * and load reads them back in that same order, relinks each agency to its transit type and
 * attaches whatever loadMigrationInfo finds. Both files go through writeFile and are read through
 * readFile. Reading reports every failure as null, while saving throws IOException.
 */
package metro;

import android.content.Context;
import android.os.Parcel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.metro3.MetroAreaInfo;
import app.metro3.MetroMigrationInfo;
import app.serialization.StreamDataReader;
import serialization.ParcelReader;
import serialization.ParcelWriter;
import com.cytadex.data.gtfs.templates.model.AgencyPresentationConfig;
import com.cytadex.data.gtfs.templates.model.FrozenLineTextTemplate;
import app.serialization.StreamDataWriter;

import com.cytadex.commons.geo.LatLonE6;
import com.cytadex.commons.geo.Polylon;
import com.cytadex.image.model.Image;
import com.cytadex.network.model.ServerId;
import com.cytadex.transit.TransitAgency;
import com.cytadex.transit.TransitType;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The metro context (MetroAreaInfo) of one metro revision, kept in the revision's folder of the
 * app's files, with the migration info that leads to the revision in a file of its own.
 */
public final class MetroContextStore {

    /**
     * Used by readParcelable to find the Image and TransitAgency classes stored in the parcel.
     */
    private static final ClassLoader LOADER = MetroContextStore.class.getClassLoader();

    @NonNull
    public final ServerId metroId;
    public final long revision;

    public MetroContextStore(@NonNull ServerId metroId, long revision) {
        this.metroId = metroId;
        this.revision = revision;
    }

    /** The folder of the metro revision's stored data. */
    @NonNull
    public static File getRevisionDir(@NonNull Context context, @NonNull ServerId metroId, long revision) {
        // For example, metroId.id 5 and revision 12 give <filesDir>/metro/5/12, which holds both
        // metro_context and migration_info.
        return new File(context.getFilesDir(), "metro/" + metroId.id + "/" + revision);
    }

    /**
     * The stored metro context with its stored migration info, or null when none is stored or it
     * cannot be read.
     */
    @Nullable
    public MetroAreaInfo load(@NonNull Context context) {
        // A missing file and a failed read both arrive here as null, so neither is told apart from
        // "nothing stored".
        byte[] data = readFile(new File(getRevisionDir(context, metroId, revision), "metro_context"));
        if (data == null) {
            return null;
        }
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(data, 0, data.length);
            // unmarshall leaves the read position at the end of the data, so it is rewound before
            // the first read.
            parcel.setDataPosition(0);
            // Fields are read in exactly the order and types that save writes them; a change on
            // one side must be mirrored on the other, or stored files are misread.
            ServerId storedMetroId = new ServerId(parcel.readInt());
            long storedRevision = parcel.readLong();
            String metroName = parcel.readString();
            String language = parcel.readString();
            String countryCode = parcel.readString();
            String cityCode = parcel.readString();
            // Latitude is read before longitude, as save writes them.
            LatLonE6 defaultLocation = new LatLonE6(parcel.readInt(), parcel.readInt());
            // Count-prefixed list: the count written by save decides how many type records follow.
            int typeCount = parcel.readInt();
            List<TransitType> transitTypes = new ArrayList<>(typeCount);
            for (int i = 0; i < typeCount; i++) {
                ServerId typeId = new ServerId(parcel.readInt());
                String name = parcel.readString();
                Image image = parcel.readParcelable(LOADER);
                // Both enums are stored by name, so an unknown name makes valueOf throw, and the
                // catch below turns that into a null result.
                transitTypes.add(new TransitType(typeId, name, image, TransitType.VehicleType.valueOf(parcel.readString()),
                        TransitType.ViewType.valueOf(parcel.readString())));
            }
            int agencyCount = parcel.readInt();
            List<TransitAgency> agencies = new ArrayList<>(agencyCount);
            for (int i = 0; i < agencyCount; i++) {
                // The stored agency carries only its type's id; it is resolved to the matching
                // type loaded above, and stays unresolved when none matches.
                TransitAgency agency = parcel.readParcelable(LOADER);
                // The agency's type is one of the metro's types.
                for (TransitType type : transitTypes) {
                    if (type.serverId.equals(agency.typeRef.getServerId())) {
                        agency.typeRef.resolveTo(type);
                    }
                }
                agencies.add(agency);
            }
            // The boundary is stored as its length followed by its encoded string, and decode
            // needs both.
            float boundaryLength = parcel.readFloat();
            Polylon boundary = Polylon.decode(boundaryLength, parcel.readString());
            // The reader wraps the same parcel, so it continues from the current read position.
            ParcelReader reader = new ParcelReader(parcel);
            List<AgencyPresentationConfig> presentationConfigs = reader.readNonNullCollectionNonNull(AgencyPresentationConfig.Companion.getCODER());
            List<FrozenLineTextTemplate> lineTemplates = reader.readNonNullCollectionNonNull(FrozenLineTextTemplate.Companion.getCODER());
            // The metro id and revision come from the file, not from this store's fields; a
            // missing or unreadable migration_info only leaves migrationInfo null and does not
            // fail the load.
            return new MetroAreaInfo(storedMetroId, storedRevision, metroName, language, countryCode, cityCode, defaultLocation,
                    transitTypes, agencies, loadMigrationInfo(context), boundary, presentationConfigs, lineTemplates);
        } catch (IOException | RuntimeException e) {
            return null;
        } finally {
            // Returns the parcel to its pool on every path; it must not be touched afterwards.
            parcel.recycle();
        }
    }

    /**
     * Stores the metro context, and its migration info when it has one.
     */
    public void save(@NonNull Context context, @NonNull MetroAreaInfo metroAreaInfo) throws IOException {
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeInt(metroAreaInfo.metroId.id);
            parcel.writeLong(metroAreaInfo.revision);
            parcel.writeString(metroAreaInfo.metroName);
            parcel.writeString(metroAreaInfo.language);
            parcel.writeString(metroAreaInfo.countryCode);
            parcel.writeString(metroAreaInfo.cityCode);
            parcel.writeInt(metroAreaInfo.defaultLocation.latitudeE6);
            parcel.writeInt(metroAreaInfo.defaultLocation.longitudeE6);
            parcel.writeInt(metroAreaInfo.transitTypes.size());
            for (TransitType type : metroAreaInfo.transitTypes) {
                parcel.writeInt(type.serverId.id);
                parcel.writeString(type.name);
                parcel.writeParcelable(type.image, 0);
                parcel.writeString(type.vehicleType.name());
                parcel.writeString(type.viewType.name());
            }
            parcel.writeInt(metroAreaInfo.agencies.size());
            for (TransitAgency agency : metroAreaInfo.agencies) {
                parcel.writeParcelable(agency, 0);
            }
            // Length first, then the encoded boundary, matching the order load reads.
            parcel.writeFloat(metroAreaInfo.boundary.getLength());
            parcel.writeString(Polylon.encode(metroAreaInfo.boundary));
            ParcelWriter writer = new ParcelWriter(parcel);
            writer.writeList(metroAreaInfo.presentationConfigs, AgencyPresentationConfig.Companion.getCODER());
            writer.writeList(metroAreaInfo.lineTemplates, FrozenLineTextTemplate.Companion.getCODER());
            // The file is written only after the whole parcel is built, so a throw during
            // serialisation leaves the stored file unchanged.
            writeFile(new File(getRevisionDir(context, metroId, revision), "metro_context"), parcel.marshall());
        } finally {
            parcel.recycle();
        }
        // Written after metro_context, so a failure here throws with the new context already
        // stored; a null migrationInfo leaves any earlier migration_info file in place, and load
        // still attaches it.
        if (metroAreaInfo.migrationInfo != null) {
            saveMigrationInfo(context, metroAreaInfo.migrationInfo);
        }
    }

    /**
     * Stores the migration info that leads to this revision.
     */
    public void saveMigrationInfo(@NonNull Context context, @NonNull MetroMigrationInfo migrationInfo) throws IOException {
        // Serialised fully in memory so that writeFile receives the complete bytes.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        MetroMigrationInfo.serializer.write(migrationInfo, new StreamDataWriter(bytes));
        writeFile(new File(getRevisionDir(context, metroId, revision), "migration_info"), bytes.toByteArray());
    }

    @Nullable
    private MetroMigrationInfo loadMigrationInfo(@NonNull Context context) {
        // No file gives null, which load passes on as a context without migration info.
        byte[] data = readFile(new File(getRevisionDir(context, metroId, revision), "migration_info"));
        if (data == null) {
            return null;
        }
        try {
            // Any read or cast failure gives null rather than an exception.
            return (MetroMigrationInfo) MetroMigrationInfo.serializer.read(new StreamDataReader(new ByteArrayInputStream(data)));
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    @Nullable
    private static byte[] readFile(@NonNull File file) {
        // A missing file gives null, the same result as a read error.
        if (!file.exists()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Copies in chunks of up to 8192 bytes until read returns -1 at the end of the file.
            for (int read; (read = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, read);
            }
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        }
    }

    private static void writeFile(@NonNull File file, @NonNull byte[] data) throws IOException {
        File dir = file.getParentFile();
        // isDirectory is checked first, so an existing folder is not an error; mkdirs creates
        // metro/<id>/<revision> as needed.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Unable to create " + dir);
        }
        // Written aside and renamed, so a failed write leaves the stored file as it was.
        File temp = new File(dir, file.getName() + ".tmp");
        try (OutputStream out = new FileOutputStream(temp)) {
            out.write(data);
        }
        // On a false return the IOException is thrown and the .tmp file stays beside the stored
        // one.
        if (!temp.renameTo(file)) {
            throw new IOException("Unable to write " + file);
        }
    }
}
