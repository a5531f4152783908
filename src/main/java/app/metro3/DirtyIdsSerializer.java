/*
 * Reads and writes one DirtyIds record in a fixed field order: the name, the target-revision size,
 * the id set as a count followed by each raw int id, and then the offline flag. No field tags are
 * written, so readBody and writeBody must keep exactly the same order and types.
 */
package app.metro3;

import androidx.annotation.NonNull;

import app.metro3.MetroMigrationInfo.DirtyIds;
import app.serialization.DataReader;
import app.serialization.DataWriter;
import app.serialization.VersionedSerializer;

import com.cytadex.network.model.ServerId;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

public final class DirtyIdsSerializer extends VersionedSerializer {
    public DirtyIdsSerializer(int currentVersion, Class<?> valueClass) {
        super(currentVersion, valueClass);
    }

    @Override
    public final boolean isSupportedVersion(int version) {
        // Version 0 is the only body layout this class knows.
        return version == 0;
    }

    @NonNull
    @Override
    public final Object readBody(DataReader in, int version) throws IOException {
        String name = in.readString();
        int toMetroRevisionSize = in.readInt();
        Set<ServerId> ids;
        int idsSize = in.readInt();
        // A size of -1 marks a missing set
        if (idsSize == -1) {
            ids = null;
        } else {
            // Presized to the stored count; a negative count other than -1 would make the HashSet
            // constructor throw IllegalArgumentException.
            ids = new HashSet<>(idsSize);
            for (int i = 0; i < idsSize; i++) {
                int serverId = in.readInt();
                ids.add(new ServerId(serverId));
            }
        }
        boolean shouldMarkAsFullyOffline = in.readBoolean();

        return new DirtyIds(name, toMetroRevisionSize, ids, shouldMarkAsFullyOffline);
    }

    @Override
    public final void writeBody(@NonNull Object value, DataWriter out) throws IOException {
        DirtyIds dirtyIds = (DirtyIds) value;
        out.writeString(dirtyIds.name);
        out.writeInt(dirtyIds.toMetroRevisionSize);
        if (dirtyIds.ids == null) {
            out.writeInt(-1);
        } else {
            // Each id goes out as its raw int and comes back as a new ServerId. Set order does not
            // matter because the reader rebuilds a set.
            out.writeInt(dirtyIds.ids.size());
            for (ServerId id : dirtyIds.ids) {
                out.writeInt(id.id);
            }
        }
        out.writeBoolean(dirtyIds.shouldMarkAsFullyOffline);
    }
}
