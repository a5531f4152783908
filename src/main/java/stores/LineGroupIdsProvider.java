/*
 * Holds a metro id and revision and derives the syncable line group store from them: a file named
 * syncable_line_groups in the folder MetroContextStore gives for that revision.
 */
package stores;

import android.content.Context;

import androidx.annotation.NonNull;

import com.cytadex.network.model.ServerId;

import java.io.File;

import metro.MetroContextStore;
import storage.LineGroupStore;

/**
 * The line group ids of one metro revision: the syncable ones are stored in the revision's folder.
 */
public final class LineGroupIdsProvider {

    @NonNull
    private final ServerId metroId;
    private final long revision;

    public LineGroupIdsProvider(@NonNull ServerId metroId, long revision) {
        this.metroId = metroId;
        this.revision = revision;
    }

    @NonNull
    public ServerId getMetroId() {
        return metroId;
    }

    public long getRevision() {
        return revision;
    }

    @NonNull
    public LineGroupStore getSyncableLineGroupIdsDal(@NonNull Context context) {
        // Each call makes a new LineGroupStore with empty ids, so callers load it before reading
        // and do not share ids between calls.
        return new LineGroupStore(new File(MetroContextStore.getRevisionDir(context, metroId, revision), "syncable_line_groups"));
    }
}
