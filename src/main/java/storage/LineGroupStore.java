package storage;

import androidx.annotation.NonNull;

import com.cytadex.network.model.ServerId;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;

import app.livedata.ObservableList;
import logging.Logger2;

/**
 * A metro revision's stored list of line group ids, kept in a file of the revision's folder:
 * {@link #load} reads it into {@link #ids}, {@link #save} writes {@link #ids} back.
 */
public final class LineGroupStore {

    @NonNull
    public final File file;

    @NonNull
    public final ObservableList<ServerId> ids = new ObservableList<>(new ArrayList<>());

    public LineGroupStore(@NonNull File file) {
        this.file = file;
    }

    /** Reads the stored ids; none while nothing is stored or the file cannot be read. */
    public void load() {
        ids.clear();
        if (!file.exists()) {
            return;
        }
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            int count = in.readInt();
            for (int i = 0; i < count; i++) {
                ids.add(new ServerId(in.readInt()));
            }
        } catch (IOException e) {
            Logger2.e("LineGroupStore", e, "Failed to read %s", file);
            ids.clear();
        }
    }

    /** Writes the ids; a failure is thrown on, so that a database job that saves them rolls back. */
    public void save() {
        File dir = file.getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
            out.writeInt(ids.size());
            for (ServerId id : ids) {
                out.writeInt(id.id);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
