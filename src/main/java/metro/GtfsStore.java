package metro;

import android.content.Context;

import androidx.annotation.NonNull;

import com.cytadex.network.model.ServerId;

import app.appdata.parts.GtfsDataPart;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * The GTFS data packs stored for one metro revision; the pack download records in the revision's
 * folder the pack format version it stored them in.
 */
public final class GtfsStore {

    @NonNull
    public final ServerId metroId;
    public final long revision;

    public GtfsStore(@NonNull ServerId metroId, long revision) {
        this.metroId = metroId;
        this.revision = revision;
    }

    /**
     * False when the revision's packs are stored in another format version than the given one
     * (or their record cannot be read); true when none are stored.
     */
    public boolean isCompatible(@NonNull Context context, int gtfsVersion) {
        File versionFile = new File(MetroContextStore.getRevisionDir(context, metroId, revision), "gtfs_version");
        if (!versionFile.exists()) {
            return true;
        }
        try (DataInputStream in = new DataInputStream(new FileInputStream(versionFile))) {
            return in.readInt() == gtfsVersion;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * True when every part of the given parts (bits of GtfsDataPart.getAvailableParts) is stored
     * for the revision.
     */
    public boolean hasParts(@NonNull Context context, int parts) {
        return (GtfsDataPart.getAvailableParts(context, MetroTables.INSTANCE, metroId, revision) & parts) == parts;
    }
}
